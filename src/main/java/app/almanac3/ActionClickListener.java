/*
 * Handles taps on a bazi result screen by running one of six actions, chosen by the fixed id given
 * at construction. The actions are an info dialog, expanding or collapsing the shensha rows, a
 * payment dialog, two in-app pages, and a web page opened only under free activation. Each
 * listener keeps the fragment it serves and reads that fragment's views and fields only when
 * clicked. The fragment's pillar layouts, label view, activity and collapsed height must therefore
 * be set before any tap reaches it.
 */
package app.almanac3;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.work.migration.ToastUtil;
import app.ui4.ActionDialog;
import app.ui4.VipPayDialog;
import android.view.ViewGroup;

// Click handlers of BaziResultFragment, selected by id.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: values 0 to 4 each have their own case, and any other value,
     * negative ones included, runs the default branch.
     */
    public final int id;
    /**
     * Fragment whose views, activity and shenShaHeight are looked up at click time, not captured
     * when the listener is built.
     */
    public final BaziResultFragment host;

    public ActionClickListener(BaziResultFragment host, int id) {
        this.id = id;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 0 -> {
                // The dialog gets the same text as its second and third arguments and an empty
                // fourth, and it is built and shown in one step, so each tap creates a new dialog.
                ActionDialog actionDialog = new ActionDialog(host.activity, "日主", "日主", "");
                actionDialog.build().show();
            }
            case 1 -> {
                // toggle the shensha rows between collapsed and full height
                String text = host.shenShaLeftText.getText().toString();
                // Each of the nine pillar layouts is searched for its own tvShengsha view; a
                // layout without one yields null, and that row is then skipped in both branches.
                TextView yearView = host.yearPillarLayout.findViewById(R.id.tvShengsha);
                TextView monthView = host.monthPillarLayout.findViewById(R.id.tvShengsha);
                TextView dayView = host.dayPillarLayout.findViewById(R.id.tvShengsha);
                TextView hourView = host.hourPillarLayout.findViewById(R.id.tvShengsha);
                TextView daYunView = host.daYunPillarLayout.findViewById(R.id.tvShengsha);
                TextView liuNianView = host.liuNianPillarLayout.findViewById(R.id.tvShengsha);
                TextView liuYueView = host.liuYuePillarLayout.findViewById(R.id.tvShengsha);
                TextView liuRiView = host.liuRiPillarLayout.findViewById(R.id.tvShengsha);
                TextView liuShiView = host.liuShiPillarLayout.findViewById(R.id.tvShengsha);
                if (text.contains("神煞↓")) {
                    host.shenShaLeftText.setText("神煞↑");
                    // The label is resized only
                    // together with the year row, so it keeps its size when that row is missing or
                    // empty.
                    if (yearView != null && !TextUtils.isEmpty(yearView.getText())) {
                        // Expanding swaps in fresh LinearLayout params of full width and content
                        // height; new params replace any margins or weight the old ones carried.
                        host.shenShaLeftText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        yearView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    // A row whose text is null or empty keeps its current params in both branches,
                    // so blank pillars are never resized.
                    if (monthView != null && !TextUtils.isEmpty(monthView.getText())) {
                        // The remaining rows go through UiHelper.setLayoutSize with the same width
                        // and height that the year row gets directly.
                        UiHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, monthView);
                    }
                    if (dayView != null && !TextUtils.isEmpty(dayView.getText())) {
                        UiHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dayView);
                    }
                    if (hourView != null && !TextUtils.isEmpty(hourView.getText())) {
                        UiHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, hourView);
                    }
                    if (daYunView != null && !TextUtils.isEmpty(daYunView.getText())) {
                        UiHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, daYunView);
                    }
                    if (liuNianView != null && !TextUtils.isEmpty(liuNianView.getText())) {
                        UiHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, liuNianView);
                    }
                    if (liuYueView != null && !TextUtils.isEmpty(liuYueView.getText())) {
                        UiHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, liuYueView);
                    }
                    if (liuRiView != null && !TextUtils.isEmpty(liuRiView.getText())) {
                        UiHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, liuRiView);
                    }
                    if (liuShiView != null && !TextUtils.isEmpty(liuShiView.getText())) {
                        UiHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, liuShiView);
                    }
                } else {
                    // Collapsing gives the label and every non-empty row a height of
                    // host.shenShaHeight, in pixels, so all shown rows line up. For example, a
                    // value of 120 sets each shown row to 120 pixels whatever its text length.
                    host.shenShaLeftText.setText("神煞↓");
                    if (yearView != null && !TextUtils.isEmpty(yearView.getText())) {
                        host.shenShaLeftText.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.shenShaHeight));
                        yearView.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.shenShaHeight));
                    }
                    if (monthView != null && !TextUtils.isEmpty(monthView.getText())) {
                        monthView.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.shenShaHeight));
                    }
                    if (dayView != null && !TextUtils.isEmpty(dayView.getText())) {
                        dayView.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.shenShaHeight));
                    }
                    if (hourView != null && !TextUtils.isEmpty(hourView.getText())) {
                        hourView.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.shenShaHeight));
                    }
                    if (daYunView != null && !TextUtils.isEmpty(daYunView.getText())) {
                        daYunView.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.shenShaHeight));
                    }
                    if (liuNianView != null && !TextUtils.isEmpty(liuNianView.getText())) {
                        liuNianView.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.shenShaHeight));
                    }
                    if (liuYueView != null && !TextUtils.isEmpty(liuYueView.getText())) {
                        liuYueView.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.shenShaHeight));
                    }
                    if (liuRiView != null && !TextUtils.isEmpty(liuRiView.getText())) {
                        liuRiView.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.shenShaHeight));
                    }
                    if (liuShiView != null && !TextUtils.isEmpty(liuShiView.getText())) {
                        liuShiView.setLayoutParams(
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.shenShaHeight));
                    }
                }
            }
            case 2 -> {
                // Opens the payment dialog on the host activity; this handler does not wait for or
                // read its outcome.
                VipPayDialog vipPayDialog = new VipPayDialog(host.activity);
                vipPayDialog.build().show();
            }
            case 3 -> {
                // Cases 3 and 4 differ only in the page title string passed to
                // AdNavigator.openNormalPage.
                AdNavigator.openNormalPage(host.activity, "让中智万年历更好");
            }
            case 4 -> {
                AdNavigator.openNormalPage(host.activity, "易学图解宝典");
            }
            default -> {
                // The web page opens only when free activation is on; otherwise a short toast is
                // shown and nothing is navigated.
                if (TimeAndVipUtil.isFreeActivation()) {
                    AdNavigator.openWebUrl(host.activity,
                            "https://h5.example/app/#/pagesOther/other/bazi", "辅助解盘");
                } else {
                    ToastUtil.show("会员专享");
                }
            }
        }
    }
}
