/*
 * Spinner listener that turns a chosen label into a one-digit code. Kind 0 reads
 * AcMakeName.wuxingOptions and sets its wuxingCode. Any other kind reads the GoodNameSetupTask
 * fragment's wuxingNames and sets fortuneFlag. Both sides use the same mapping: 金 1, 木 2, 水 3, 火
 * 4, 土 5, 不缺 0.
 */
package naming;

import android.view.View;
import android.widget.AdapterView;

import com.galbetia.wnl.ui.zysm.nameTx.AcMakeName;

import app.naming.GoodNameSetupTask;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int kind;
    public final Object config;

    public SpinnerSelectionListener(int kind, Object config) {
        this.kind = kind;
        this.config = config;

    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int pos, long id) {
        Object owner = this.config;
        int kind = this.kind;
        if (kind != 0) {
            // pos indexes the label array directly, so the array must list entries in the
            // spinner's order.
            String selected = ((GoodNameSetupTask) owner).fragment.wuxingNames[pos];
            // A label outside the six known ones leaves the previous flag unchanged. Choosing 喜用水,
            // for example, sets 3.
            if (selected.equals("喜用金")) {
                ((GoodNameSetupTask) owner).fragment.fortuneFlag = "1";
            } else if (selected.equals("喜用木")) {
                ((GoodNameSetupTask) owner).fragment.fortuneFlag = "2";
            } else if (selected.equals("喜用水")) {
                ((GoodNameSetupTask) owner).fragment.fortuneFlag = "3";
            } else if (selected.equals("喜用火")) {
                ((GoodNameSetupTask) owner).fragment.fortuneFlag = "4";
            } else if (selected.equals("喜用土")) {
                ((GoodNameSetupTask) owner).fragment.fortuneFlag = "5";
            } else if (selected.equals("不缺")) {
                ((GoodNameSetupTask) owner).fragment.fortuneFlag = "0";
            }
        } else {
            String selected = ((AcMakeName) owner).wuxingOptions[pos];
            if (selected.equals("喜用金")) {
                ((AcMakeName) owner).wuxingCode = "1";
            } else if (selected.equals("喜用木")) {
                ((AcMakeName) owner).wuxingCode = "2";
            } else if (selected.equals("喜用水")) {
                ((AcMakeName) owner).wuxingCode = "3";
            } else if (selected.equals("喜用火")) {
                ((AcMakeName) owner).wuxingCode = "4";
            } else if (selected.equals("喜用土")) {
                ((AcMakeName) owner).wuxingCode = "5";
            } else if (selected.equals("不缺")) {
                ((AcMakeName) owner).wuxingCode = "0";
            }
        }
    }

    /**
     * When nothing is selected, the code that was last set is kept.
     */
    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
