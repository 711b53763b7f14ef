/*
 * When the ben view is clicked, gives benLayout the highlighted red-line background and the other
 * four layouts the plain one, then opens AcQianResultGua with the host's benData as the "gua"
 * extra.
 */
package app.almanac3;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcQianResultGua;

public final class GuaShowClickListener implements View.OnClickListener {
    public final MeihuaResultFragment owner;

    public GuaShowClickListener(final MeihuaResultFragment self) {
        owner = self;
    }

    @Override
    public final void onClick(View v) {
        MeihuaResultFragment host = owner;
        host.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        host.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        host.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        host.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        host.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        // The Intent is aimed at the host activity's context but started through the fragment, so
        // the new screen opens from the fragment.
        Intent intent = new Intent();
        intent.putExtra("gua", host.benData);
        intent.setClass(host.activity, AcQianResultGua.class);
        host.startActivity(intent);
    }
}
