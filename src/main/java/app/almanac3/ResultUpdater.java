/*
 * Runs one of four updates on a LiuyaoFragment, chosen by an integer fixed at construction. Kind 0
 * queues a kind 1 updater through the fragment and checks the cpPai02 radio button. Kind 1
 * rebuilds the bazi header and the lunar calendar from the stored birth fields. Kind 2 hides
 * loading and reveals the pan layout, and any other kind only checks cpPai02.
 */
package app.almanac3;

import android.text.TextUtils;

import bazi.CareerAnalyzer;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.BaziPanel;
import android.view.View;

public final class ResultUpdater implements Runnable {

    public final int kind;
    public final LiuyaoFragment state;

    public ResultUpdater(LiuyaoFragment state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                this.state.postRunnable(new ResultUpdater(this.state, 1));
                this.state.paiGroup.check(R.id.cpPai02);
                return;
            }
            case 1: {
                // An empty year skips all work; once it is set, month, day, hour and minute must
                // also parse as integers or parseInt throws.
                if (!TextUtils.isEmpty(this.state.year)) {
                    int n = Integer.parseInt(this.state.year);
                    int n2 = Integer.parseInt(this.state.month);
                    int n3 = Integer.parseInt(this.state.day);
                    int n4 = Integer.parseInt(this.state.hour);
                    int n5 = Integer.parseInt(this.state.minute);
                    // displayMode becomes 1 when sex equals the fixed string tested here and 0 for
                    // any other value.
                    if (this.state.sex.equals("\u7537")) {
                        this.state.displayMode = 1;
                    } else {
                        this.state.displayMode = 0;
                    }
                    this.state.baziHeadLayout.removeAllViews();
                    // The header receives the date as entered plus the longitude; the longitude
                    // adjustment below changes only the lunar calendar.
                    this.state.baziHeadLayout.addView(BaziPanel.getInstance().buildHeadView(this.state.activity, this.state.inflater, this.state.danFu, this.state.personName, n, n2, n3, n4, n5, this.state.displayMode, this.state.longitude));
                    if (!TextUtils.isEmpty(this.state.longitude)) {
                        // With a longitude, the five fields are replaced in order by the values
                        // CareerAnalyzer returns before the Solar date is built with seconds fixed
                        // at zero.
                        int[] nArray = CareerAnalyzer.resolveDateFields(n, n2, n3, n4, n5, this.state.longitude);
                        n = nArray[0];
                        n2 = nArray[1];
                        n3 = nArray[2];
                        n4 = nArray[3];
                        n5 = nArray[4];
                    }
                    this.state.cal = new Solar(n, n2, n3, n4, n5, 0).getLunar();
                    this.state.cal.getEightChar();
                }
                return;
            }
            case 2: {
                this.state.hideLoading();
                this.state.liuyaoPanLayout.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                this.state.paiGroup.check(R.id.cpPai02);
            }
        }
    }
}
