/*
 * Binds one palace's decadal period to a row. It builds an HTML label from the age range and the
 * stem and branch characters, and hands it to UiHelper for the text view. The adapter's selected
 * row gets a different background.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintButton;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.IztroAll;

import app.almanac.ClickListener;
import app.base.BaseFragment;
import app.base.BaseViewHolder;
import app.camera.CommonHelpers;

public final class ZiweiDecadalViewHolder extends BaseViewHolder {
    public final CalendarDayAdapter calendarAdapter;
    public final TextView tvName;
    public final LinearLayout llItem;
    public final TintButton btnJs;

    public ZiweiDecadalViewHolder(CalendarDayAdapter adapter) {
        super(adapter, R.layout.ziwei2_daxian);
        this.calendarAdapter = adapter;
        this.tvName = itemView.findViewById(R.id.tvItem);
        this.llItem = itemView.findViewById(R.id.llItem);
        this.btnJs = itemView.findViewById(R.id.btnJs);
    }

    @Override
    public final void bind(int position) {
        CalendarDayAdapter adapter = this.calendarAdapter;
        IztroAll.AstrolabeBean.PalacesBean.DecadalBeanX decadalBeanX =
                ((IztroAll.AstrolabeBean.PalacesBean) adapter.items.get(position)).getDecadal();
        StringBuffer stringBuffer = new StringBuffer();
        // Stem and branch are joined into one string, and the code below reads exactly one
        // character from each position.
        String ganZhi = decadalBeanX.getHeavenlyStem() + decadalBeanX.getEarthlyBranch();
        // The range must hold at least two values; a range of 2 and 11 produces "2-11岁<br>".
        stringBuffer.append(decadalBeanX.getRange().get(0) + "-" + decadalBeanX.getRange().get(1) + "岁<br>");
        // The colored part is added only when the joined string has two or more characters;
        // otherwise the label holds just the range and the final text.
        if (!TextUtils.isEmpty(ganZhi) && ganZhi.length() > 1) {
            BaseFragment owner = this.calendarAdapter.owner;
            androidx.fragment.app.FragmentActivity context = owner.activity;
            // The result for the first character becomes the color of the first font tag, and the
            // result for the second character the color of the second.
            String stemColor = androidx.transition.h0_2.z(ganZhi.substring(0, 1));
            androidx.fragment.app.FragmentActivity context2 = owner.activity;
            String branchColor = androidx.transition.h0_2.p(ganZhi.substring(1, 2));
            StringBuilder newStringBuilder = CommonHelpers.newStringBuilder("<font  color=", stemColor, ">");
            CommonHelpers.appendSubstring(ganZhi, 0, 1, newStringBuilder, "</font><font  color=");
            // The second span is closed here, so the stem and the branch each end up wrapped in
            // their own font tag.
            stringBuffer.append(newStringBuilder.append(branchColor).append(">").append(ganZhi.substring(1, 2)).append("</font>").toString());
        }
        // "限" is appended last, after the range and the two characters.
        UiHelper.setTextFromBuffer(stringBuffer.append("限"), this.tvName);
        CalendarDayAdapter adapter2 = this.calendarAdapter;
        // The selected row gets the shape_zysm_edittext_bg background and the others get the
        // touming drawable; the button is hidden in both cases.
        if (adapter2.selectedIndex == position) {
            this.llItem.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
            this.btnJs.setVisibility(View.GONE);
            this.btnJs.setOnClickListener(new ClickListener(3));
        } else {
            this.llItem.setBackgroundResource(R.drawable.touming);
            this.btnJs.setVisibility(View.GONE);
        }
    }
}
