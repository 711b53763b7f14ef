package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galbetia.wnl.R;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.ui.callback.CallbackRouter;
import app.ui4.PayDialog;

/**
 * 随喜捐赠 (the donation page, opened by AcNormalFragment): a grid of donation amounts from the
 * server's ad list (each row opens {@link #openDonation}), a gift button that donates one of
 * {@link #prices} at random and a close button. A donation goes through {@link PayDialog}; only a
 * paid order reaches the thank-you dialog of {@link CallbackRouter}.
 */
public class RewardWishFragment extends LazyFragment implements View.OnClickListener {
    /** Ad slot with the donation amounts (each item's remark is the amount in yuan). */
    public static final String AD_KEY = "wnl_rewardwish";
    /**
     * CallbackRouter kind for the pay result: it has no own branch in onSuccess, so a paid
     * donation ends in the router's thank-you dialog for this page.
     */
    public static final int PAY_RESULT_KIND = 26;

    /** Amounts (yuan) the gift button picks from. */
    public final String[] prices = {"1.68", "2.88", "5.2", "6.66", "8.8", "9.9", "13.14", "16.8"};

    public LinearLayout rewardLayout;
    public WrapRecyclerView recyclerView;
    public FindPagerAdapter adapter;
    public ImageView giftView;
    public TextView closeView;

    /** Opens the pay dialog for a donation of price yuan. */
    public static void showPayDialog(RewardWishFragment fragment, String title, String price) {
        PayDialog payDialog = new PayDialog(fragment.activity, title, price);
        payDialog.callback = new CallbackRouter(PAY_RESULT_KIND, fragment);
        payDialog.create().show();
    }

    /** Same as {@link #showPayDialog}, the name the list rows use. */
    public static void openDonation(RewardWishFragment fragment, String title, String price) {
        showPayDialog(fragment, title, price);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_reward_wish;
    }

    @Override
    public void initView() {
        rewardLayout = (LinearLayout) findViewById2(R.id.llReward);
        recyclerView = (WrapRecyclerView) findViewById2(R.id.wrvReward);
        giftView = (ImageView) findViewById2(R.id.imgGift);
        closeView = (TextView) findViewById2(R.id.tvClose);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new FindPagerAdapter(this, getActivity());
        recyclerView.setAdapter(adapter);
        giftView.setOnClickListener(new GiftClickListener(this, 0));
        closeView.setOnClickListener(new GiftClickListener(this, 1));
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            scheduleMessage("");
            WnlApi.getInstance().getAdvertList(AD_KEY, new AdRefreshCallback(this));
        }
    }
}
