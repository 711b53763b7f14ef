/*
 * Handles a tap on the bian gua of a meihua result by marking that layout as selected and passing
 * its data to the gua result screen.
 */
package app.almanac3;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcQianResultGua;

// Highlights the bian layout, resets the other four and opens the result
// page for the bian gua.
public final class GuaClickListener implements View.OnClickListener {

    public final MeihuaResultFragment host;

    public GuaClickListener(MeihuaResultFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is never read; the five backgrounds are set by fixed layout, so this
        // listener always selects bian wherever it is attached.
        MeihuaResultFragment f = host;
        f.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        f.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        f.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        f.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        f.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        Intent intent = new Intent();
        // bianData travels under the extra key "gua", and the fragment itself starts the activity.
        intent.putExtra("gua", f.bianData);
        intent.setClass(f.activity, AcQianResultGua.class);
        f.startActivity(intent);
    }
}
