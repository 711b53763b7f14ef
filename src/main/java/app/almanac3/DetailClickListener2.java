/*
 * Click handler on the chart result page that turns the strings in texts into ten-god names
 * relative to the owner's day gan, using BaziAnalyzer.lookupPair. Type 0 joins every non-empty
 * lookup into one comma-separated string and shows it in an ActionDialog as both title and body.
 * Any other type uses only the first three entries and shows one "name：description" line for each
 * in a ConfirmDialog.
 */
package app.almanac3;

import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.astrology.ui.UiHelper;
import app.ui4.ActionDialog;
import app.ui4.ConfirmDialog;
import app.bazi.BaziAnalyzer;

public final class DetailClickListener2 implements View.OnClickListener {
    public final int type;
    public final BaziResultFragment owner;
    public final String[] texts;

    public DetailClickListener2(final BaziResultFragment self, final String[] texts, final int type) {
        this.type = type;
        owner = self;
        this.texts = texts;
    }

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0: {
                final StringBuffer buf = new StringBuffer();
                // Empty entries are skipped, and each kept result gets a trailing comma. For texts
                // {A, "", B} with lookups X and Y the text is "X,Y,".
                for (int i = 0; i < texts.length; i++) {
                    if (!TextUtils.isEmpty(texts[i])) {
                        buf.append(BaziAnalyzer.lookupPair(owner.eightChar.getDayGan(), texts[i]) + ",");
                    }
                }
                ActionDialog dialog = new ActionDialog(owner.activity, buf.toString(), buf.toString(), "");
                dialog.build().show();
                break;
            }
            default:
                StringBuffer buf = new StringBuffer();
                // Indices 0 to 2 are read directly, so texts needs at least three elements here or
                // an ArrayIndexOutOfBoundsException is thrown.
                for (int i = 0; i < 3; i++) {
                    if (!TextUtils.isEmpty(texts[i])) {
                        String baseGan = owner.eightChar.getDayGan();
                        String s = BaziAnalyzer.lookupPair(baseGan, texts[i]);
                        buf.append(UiHelper.newBuilderPair(s, "：")
                                .append(BaziAnalyzer.getTenGodDescription(s)).append("\n").toString());
                    }
                }
                ConfirmDialog dialog = new ConfirmDialog(owner.activity, buf.toString(), "");
                dialog.build().show();
                break;
        }
    }
}
