/*
 * Opens the web page of one hexagram entry in the activity held by the Gua64Callback that created
 * it. The page title combines the entry's id and name; for example, id 1 and name 乾 give
 * "第1卦：《乾》".
 */
package app.almanac;

import android.view.View;

import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.AdNavigator;

public final class Gua64ItemClickListener implements View.OnClickListener {
    public final Gua64Callback callback;
    public final Gua64Bean.Data item;

    public Gua64ItemClickListener(Gua64Callback callback, Gua64Bean.Data item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        AdNavigator.openWebUrl(this.callback.activity, this.item.getUrl(), "第" + this.item.getId() + "卦：《" + this.item.getName() + "》");
    }
}
