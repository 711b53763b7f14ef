/*
 * Click handler for the daily word screen. Type 0 starts a ShareTask on the screen's content
 * layout. Any other type requests the day's news for the screen's wordType through
 * WnlApi.getDayNews and hands the result to an EveryDayWordCallback.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.api.WnlApi;
import com.galbetia.almanac.util.ShareTask;

public final class WordClickListener implements View.OnClickListener {
    public final int type;
    public final AcEveryDayWord word;

    public WordClickListener(AcEveryDayWord word, int type) {
        this.type = type;
        this.word = word;
    }

    @Override
    public final void onClick(View view) {
        WnlApi wnlapi;
        switch (type) {
            // Only 0 shares; every other type value falls to the reload branch.
            case 0:
                AcEveryDayWord word;
                new ShareTask(word = this.word, word.contentLayout, false).execute(new String[]{""});
                break;
            default:
                AcEveryDayWord host = this.word;
                int wordType = host.wordType;
                wnlapi = WnlApi.getInstance();
                EveryDayWordCallback callback = new EveryDayWordCallback(host);
                wnlapi.getDayNews(wordType, 21, callback);
                break;
        }
    }
}
