/*
 * Handles the reply to a follow or unfollow request from UserDetailFragment. The request state
 * ends on both success and error. On success with a live activity, it posts a LoginHolder on the
 * default EventBus and updates the follow button, its clickability and the follower count kept in
 * adFlag, with a toast in most cases.
 */
package com.galbetia.wnl.astrology.ui;

import org.greenrobot.eventbus.EventBus;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.BaseRespBean;
import error.ErrorInfo;
import event.LoginHolder;
import app.work.migration.ToastUtil;

public final class FollowCallback implements ResultCallback {
   public final UserDetailFragment fragment;

   public FollowCallback(UserDetailFragment f) {
      this.fragment = f;
   }

   @Override
   public final void onSuccess(Object o) {
      this.fragment.endRequest();

      if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
         BaseRespBean r = (BaseRespBean)o;
         // A LoginHolder with a null argument is posted on every success while the activity lives,
         // whatever the result flag says.
         LoginHolder holder = new LoginHolder(null);
         EventBus.getDefault().post(holder);
         String text = "";
         // The button text tells whether this was a follow or an unfollow request
         if (this.fragment.attentionTAButton.getText().equals("关注")) {
            if (r.isResult()) {
               text = "" + "关注成功";
               ToastUtil.show(text);
               UserDetailFragment frag = this.fragment;
               // adFlag acts as the follower count. A successful follow adds one and the label is
               // rebuilt from it, e.g. 12 becomes 13 and the label reads 粉丝 13.
               ++frag.adFlag;
               this.fragment.attentionTAButton.setText("已关注");
               this.fragment.attentionTAButton.setClickable(true);
               this.fragment.fansButton.setText("粉丝 " + this.fragment.adFlag);
            } else {
               // On a failed follow, the server message from getMsg is shown and the button goes
               // back to 关注.
               text = text + r.getMsg();
               ToastUtil.show(text);
               this.fragment.attentionTAButton.setText("关注");
               this.fragment.attentionTAButton.setClickable(true);
            }
         } else if (r.isResult()) {
            text = "" + "已取消关注";
            ToastUtil.show(text);
            UserDetailFragment frag = this.fragment;
            --frag.adFlag;
            this.fragment.attentionTAButton.setText("关注");
            this.fragment.attentionTAButton.setClickable(true);
            this.fragment.fansButton.setText("粉丝 " + this.fragment.adFlag);
         } else {
            this.fragment.attentionTAButton.setText("已关注");
            this.fragment.attentionTAButton.setClickable(true);
         }

      }
   }

   @Override
   public final void onError(ErrorInfo err) {
      String msg = err.toString();
      ToastUtil.show(msg);
      this.fragment.endRequest();
   }
}
