/*
 * Lazy-loaded feedback screen. initView binds the weixinLayout row, the remark text and a web
 * view, and hides the web view. It then asks WnlApi for the wnl_feedback ad list and hands the
 * result to an AdWebCallback that holds this fragment.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galbetia.wnl.R;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.almanac.ClickDispatcher;

import net.csdn.roundview.RoundLinearLayout;

@SuppressLint({"NewApi"})
public class FeedbackFragment extends LazyFragment {
   public TextView remarkText;
   public RoundLinearLayout weixinLayout;
   public WebView webView;
   public String content;

   @Override
   public final int getLayoutId() {
      return R.layout.fra_feedback;
   }

   @Override
   public final void initView() {
      this.weixinLayout = (RoundLinearLayout)this.findView(R.id.llWeixin);
      this.remarkText = (TextView)this.findView(R.id.tvRemark);
      this.webView = (WebView)this.findView(R.id.llWeb);
      // The web view starts hidden.
      this.webView.setVisibility(View.GONE);
      // Clicks on this row go to a ClickDispatcher built with code 12 and this fragment, not to
      // this class's onClick.
      this.weixinLayout.setOnClickListener(new ClickDispatcher(12, this));
      WnlApi.getInstance().getAdvertList("wnl_feedback", new AdWebCallback(this));
   }

   @Override
   public final void onClick(View v) {
      switch(v.getId()) {
      }

   }

   @Override
   public final void onVisibleChanged(boolean visible) {
   }
}
