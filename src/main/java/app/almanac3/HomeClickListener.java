/*
 * Handles three kinds of clicks on the Meihua screen, chosen by kind, all acting on the
 * MeihuaResultFragment reached through the ChipCheckListener2 owner. Kind 0 casts a random
 * hexagram set, stores the five results on the fragment, draws them and binds the first. Kind 1
 * starts a chart from whichever date option is selected. Any other kind checks membership and
 * either offers payment or opens a DivinationDialog; the fragment's fields are the only shared
 * state.
 */
package app.almanac3;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.camera.CommonHelpers;
import app.data.HexagramUtils;
import app.ui2.TextFormatter;
import app.ui4.DivinationDialog;
import app.ui4.VipPayDialog;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.almanac.util.TimeAndVipUtil;

import java.util.Random;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final ChipCheckListener2 owner;

    public HomeClickListener(ChipCheckListener2 cl2, int i) {
        kind = i;
        owner = cl2;
    }

    @Override
    public final void onClick(View view){
        switch (kind){
            case 0:
                MeihuaResultFragment meihuaresultfragment = owner.owner;
                meihuaresultfragment.getClass();
                // six random lines (1 or 2) and a moving line from 1 to 6
                String line1 = "" + (1 + (new Random()).nextInt(2));
                String line2 = "" + (1 + (new Random()).nextInt(2));
                String line3 = "" + (1 + (new Random()).nextInt(2));
                String line4 = "" + (1 + (new Random()).nextInt(2));
                String line5 = "" + (1 + (new Random()).nextInt(2));
                String line6 = "" + (1 + (new Random()).nextInt(2));
                // nextInt(6) yields 0 to 5, so the moving line is 1 to 6.
                int movingLine = 1 + (new Random()).nextInt(6);
                Gua64Bean.Data hexagrams[] = HexagramUtils.findMovingHexagrams(meihuaresultfragment.activity, TextFormatter.join(line1, line2, line3), TextFormatter.join(line4, line5, line6), movingLine);
                // The input panel is hidden while the result is shown.
                meihuaresultfragment.meihuaPanLayout.setVisibility(View.GONE);
                // The fixed message is shown at once, while CalendarTask kind 2 is handed to
                // postDelayed with a 1000 ms value.
                meihuaresultfragment.scheduleMessage("\u9759\u6c14\u51dd\u795e\uff0c\u6e05\u9664\u6742\u5ff5...");
                TextFormatter.postDelayed(meihuaresultfragment, new CalendarTask(meihuaresultfragment, 2), 1000L);
                meihuaresultfragment.benData = hexagrams[0];
                meihuaresultfragment.huData = hexagrams[1];
                meihuaresultfragment.bianData = hexagrams[2];
                // Index 4 goes to zongData and index 3 to cuoData, so the array order differs from
                // the order the fields are assigned in.
                meihuaresultfragment.zongData = hexagrams[4];
                meihuaresultfragment.cuoData = hexagrams[3];
                // Each addYaoView call reads the field just assigned, so all five assignments must
                // come first.
                meihuaresultfragment.addYaoView("\u672C\u5366", meihuaresultfragment.benData, meihuaresultfragment.benLayout);
                meihuaresultfragment.addYaoView("\u4E92\u5366", meihuaresultfragment.huData, meihuaresultfragment.huLayout);
                meihuaresultfragment.addYaoView("\u53D8\u5366", meihuaresultfragment.bianData, meihuaresultfragment.bianLayout);
                meihuaresultfragment.addYaoView("\u7EFC\u5366", meihuaresultfragment.zongData, meihuaresultfragment.zongLayout);
                meihuaresultfragment.addYaoView("\u9519\u5366", meihuaresultfragment.cuoData, meihuaresultfragment.cuoLayout);
                meihuaresultfragment.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                meihuaresultfragment.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                // Only the bian layout gets shape_mengchen_redline; the other four share
                // shape_mengchen_redline2.
                meihuaresultfragment.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
                meihuaresultfragment.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                meihuaresultfragment.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                meihuaresultfragment.bindGuaResult(meihuaresultfragment.benData, TimeAndVipUtil.isFreeActivation());
                return;

            case 1:
            ChipCheckListener2 cl2 = owner;
                // The first option wins if both buttons are selected; with neither selected the
                // click does nothing.
                if(cl2.owner.selectButton.isSelected()){
                    if (TextUtils.isEmpty(cl2.owner.selectText.getText().toString())) {
                        cl2.owner.getClass();
                        // An empty date text only shows a toast, and no chart is started.
                        ToastUtil.show("请输入日期");
                    } else {
                        MeihuaResultFragment fragment = cl2.owner;
                        // Only year, month, day and hour are passed; the minute is not used here.
                        MeihuaResultFragment.startPaipan(fragment, fragment.years, fragment.months, fragment.days, fragment.hours);
                    }
                } else if (cl2.owner.selectButton2.isSelected()) {
                    if (TextUtils.isEmpty(cl2.owner.selectText2.getText().toString())) {
                        cl2.owner.getClass();
                        ToastUtil.show("请输入日期");
                    } else{
                        // Before starting, selectText2 is refilled from the default fields in
                        // 年/月/日/时 order, with the minute and 分 handed to
                        // CommonHelpers.appendTwoAndSetText.
                        TextView textView = cl2.owner.selectText2;
                        StringBuilder builder = new StringBuilder();
                        builder.append(cl2.owner.defaultYear).append("年").append(cl2.owner.defaultMonth).append("月").append(cl2.owner.defaultDay).append("日 ").append(cl2.owner.defaultHour).append("时");
                        CommonHelpers.appendTwoAndSetText(builder,  cl2.owner.defaultMinute, "分", textView);
                        MeihuaResultFragment fragment = cl2.owner;
                        // The chart uses the default fields themselves, not anything parsed back
                        // from the text.
                        MeihuaResultFragment.startPaipan(fragment, fragment.defaultYear, fragment.defaultMonth, fragment.defaultDay, fragment.defaultHour);
                    }
                }
                return;

            default:
                // Without free activation the user gets a members-only toast and a VipPayDialog,
                // and no divination dialog is opened.
                if (!TimeAndVipUtil.isFreeActivation()) {
                    owner.owner.getClass();
                    ToastUtil.show("此功能会员专享");
                    VipPayDialog vippaydialog = new VipPayDialog(owner.owner.activity);
                    vippaydialog.build().show();
                    return;
                } else {
                    // Both date buttons are reset to the setbtn background before the dialog
                    // opens.
                    owner.owner.selectButton.setBackgroundResource(R.drawable.setbtn);
                    owner.owner.selectButton2.setBackgroundResource(R.drawable.setbtn);
                    DivinationDialog divinationdialog = new DivinationDialog(owner.owner.activity);
                    // The listener is a LoadMoreListener of kind 5 wrapping this
                    // HomeClickListener.
                    divinationdialog.listener = new LoadMoreListener(5, this);
                    divinationdialog.build().show();
                    return;
                }
        }
    }
}
