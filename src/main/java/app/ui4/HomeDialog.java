/*
 * Dialog with exit, rating, feedback and membership actions, plus an ad banner. onClick chooses by
 * view id. Exit closes the dialog, cancels all WnlApi requests and finishes the other tracked
 * activities. The other three actions first dismiss this dialog, then open a SettingsDialog or a
 * named page through AdNavigator. setupBanner configures a BannerViewPager fully before it hands
 * over the ad list.
 */
package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.api.WnlApi;
import app.base.BaseDialog;
import app.work.migration.PeriodCountMigration;
import app.ui2.TextFormatter;
import banner.IndicatorAdapter;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.ActivityTracker;
import com.galbetia.almanac.util.AdNavigator;
import compat.ColorCompat;

import java.util.ArrayList;

public final class HomeDialog extends BaseDialog implements View.OnClickListener {

    public PeriodCountMigration presenter;

    public ArrayList adList;

    public BannerViewPager banner;
    public RespAd ad;

    public HomeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Exit dismisses the inherited dialog field rather than calling dismissDialog, and
            // then cancels every pending WnlApi request before finishing the other activities.
            case R.id.exit: {
                dialog.dismiss();
                WnlApi.cancelAll();
                ActivityTracker.getInstance().finishOtherActivities();
                break;
            }
            case R.id.goodComment: {
                // Each of the remaining actions dismisses this dialog before opening the next
                // screen, so the two never stand stacked.
                dismissDialog();
                new SettingsDialog((FragmentActivity) TextFormatter.getActivity(this)).show();
                break;
            }
            case R.id.feedback: {
                dismissDialog();
                AdNavigator.openNormalPage(TextFormatter.getActivity(this), "让中智万年历更好");
                break;
            }
            case R.id.tvVip: {
                dismissDialog();
                AdNavigator.openNormalPage(TextFormatter.getActivity(this), "我的会员");
                break;
            }
            default:
                break;
        }
    }

    /**
     * The adList parameter shadows the field of the same name; only the list passed in is shown.
     */
    public final void setupBanner(BannerViewPager banner2, ArrayList adList) {
        banner2.setVisibility(View.VISIBLE);
        banner2.setIndicatorStyle(2);
        Context ctx = context;
        // The indicator uses the normal and checked red colors and the dimen5 width for both of
        // its width arguments.
        banner2.setIndicatorSliderColor(ColorCompat.getColor(ctx, R.color.red_normal_color),
                ColorCompat.getColor(ctx, R.color.red_checked_color));
        banner2.setIndicatorSliderWidth(
                ctx.getResources().getDimensionPixelOffset(R.dimen.dimen5),
                ctx.getResources().getDimensionPixelOffset(R.dimen.dimen5));
        IndicatorAdapter iv = new IndicatorAdapter();
        banner2.setAdapter(iv);

        // BannerPageListener receives this dialog and the banner, so page taps can reach both.
        banner2.setOnPageClickListener(new BannerPageListener(this, banner2));
        banner2.setInterval(5000);

        // With two or more ads, a dimen10 margin and reveal width let the neighbouring pages show
        // at the edges; a single ad gets zero for both so it fills the width.
        if (adList.size() > 1) {
            banner2.setPageMargin(ctx.getResources().getDimensionPixelOffset(R.dimen.dimen10));
            banner2.setRevealWidth(ctx.getResources().getDimensionPixelOffset(R.dimen.dimen10));
        } else {
            banner2.setPageMargin(0);
            banner2.setRevealWidth(0);
        }

        // create is called last so that the adapter, listener, interval and margins are all set
        // before the pages are built.
        banner2.create(adList);
    }

    public TintTextView vipText;
    public TintTextView feedbackText;
    public TintTextView commentText;
    public TintTextView exitText;
}
