/*
 * One click listener class serves several buttons of a FortuneFragment, chosen by action. Action 0
 * copies the built share text to the clipboard when free activation is on. Otherwise it shows a
 * members-only toast and opens the membership page. Actions 1 to 5, and any other value, each call
 * copyResult with their own fixed package name.
 */
package app.almanac3;

import android.view.View;

import bazi.ShareTextBuilder;
import app.work.migration.ToastUtil;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class ShareAppClickListener implements View.OnClickListener {

    /**
     * Fixed per button when the listener is created; it picks the branch in onClick.
     */
    public final int action;
    public final FortuneFragment owner;

    public ShareAppClickListener(FortuneFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FortuneFragment fragment = this.owner;
        switch(this.action) {
            case 0:
                // Copying is allowed only with free activation. Without it the user is sent to the
                // membership page instead.
                if(TimeAndVipUtil.isFreeActivation()) {
                    String name = fragment.name;
                    String gender = fragment.gender;
                    com.nlf.calendar.EightChar lunarCalendar = fragment.lunarCalendar;
                    String question = fragment.questionInput.getText().toString();
                    // The share text is built from the fragment's name, gender, eight-character
                    // data and the question typed in at click time.
                    String shareText = ShareTextBuilder.buildShareText(fragment.getContext(), name, gender, lunarCalendar, question);
                    AppUtils.copyToClipboard(fragment.activity, shareText);
                    ToastUtil.show("复制成功，去粘贴");
                } else {
                    ToastUtil.show("会员专享");
                    AdNavigator.openNormalPage(fragment.activity, "我的会员");
                }

                return;
            case 1:
                fragment.copyResult("com.larus.nova");
                return;
            case 2:
                fragment.copyResult("com.baidu.newapp");
                return;
            case 3:
                fragment.copyResult("com.tencent.hunyuan.app.chat");
                return;
            case 4:
                fragment.copyResult("com.aliyun.tongyi");
                return;
            case 5:
                fragment.copyResult("com.deepseek.chat");
                return;
            // Catches action 6 and every other value not listed above, negatives included.
            default:
                fragment.copyResult("com.moonshot.kimichat");
                return;
        }
    }
}
