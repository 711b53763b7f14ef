/*
 * One listener class serves several FraQian controls, selected by the action code passed in. Codes
 * 0 to 3 each toggle one topic: the check image's visibility is the state, and the matching text
 * field holds the topic word when it is shown or an empty string when it is hidden. Code 4 toggles
 * sound on and off. Any other code starts the endlessly swinging stick animation, plays the sound
 * if it is enabled, and schedules a TaskRunnable after 2000 ms.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.galbetia.wnl.R;
import app.ui2.TextFormatter;

public final class QianTagClickListener implements View.OnClickListener {
    public final int action;
    public final FraQian owner;

    public QianTagClickListener(FraQian fra, int i) {
        action = i;
        owner = fra;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                FraQian fra = this.owner;
                // The image's visibility is the toggle state, so the text field always follows it:
                // visible becomes hidden with empty text, and hidden becomes visible with the
                // word.
                if (fra.yinyuanImage.getVisibility() == View.VISIBLE) {
                    fra.yinyuanImage.setVisibility(View.GONE);
                    fra.yinyuanText = "";
                } else {
                    fra.yinyuanImage.setVisibility(View.VISIBLE);
                    fra.yinyuanText = "姻缘";
                }
                break;
            case 1:
                FraQian fra1 = this.owner;
                if (fra1.caifuImage.getVisibility() == View.VISIBLE) {
                    fra1.caifuImage.setVisibility(View.GONE);
                    fra1.caifuText = "";
                } else {
                    fra1.caifuImage.setVisibility(View.VISIBLE);
                    fra1.caifuText = "财富";
                }
                break;
            case 2:
                FraQian fra2 = this.owner;
                if (fra2.shiyeImage.getVisibility() == View.VISIBLE) {
                    fra2.shiyeImage.setVisibility(View.GONE);
                    fra2.shiyeText = "";
                } else {
                    fra2.shiyeImage.setVisibility(View.VISIBLE);
                    fra2.shiyeText = "事业";
                }
                break;
            case 3:
                FraQian fra3 = this.owner;
                if (fra3.jiankangImage.getVisibility() == View.VISIBLE) {
                    fra3.jiankangImage.setVisibility(View.GONE);
                    fra3.jiankangText = "";
                } else {
                    fra3.jiankangImage.setVisibility(View.VISIBLE);
                    fra3.jiankangText = "健康";
                }
                break;
            case 4:
                FraQian fra4 = this.owner;
                if (fra4.soundEnabled) {
                    MultiActionHandler.getInstance(fra4.getContext()).stopPlayer();
                    fra4.soundImage.setImageDrawable(fra4.getResources().getDrawable(R.drawable.sh));
                    fra4.soundEnabled = false;
                } else {
                    // The sound only starts here once the stick animation has been created by the
                    // default branch. Turning sound on before the first shake just sets the flag.
                    if (fra4.rotateAnimation != null) {
                        MultiActionHandler.getInstance(fra4.getContext()).playSound(R.raw.qiuqian);
                    }
                    fra4.soundEnabled = true;
                    fra4.soundImage.setImageDrawable(fra4.getResources().getDrawable(R.drawable.sh_shengyin_kai));
                }
                break;
            default:
                FraQian fra5 = this.owner;
                // The stick area is shown before the animation starts on its button.
                fra5.stickLayout.setVisibility(View.VISIBLE);
                final View stickButton = fra5.stickButton;
                // Swings between -20 and 20 degrees around the bottom center of the view: the
                // pivot is at 0.5 of its width and 1.0 of its height.
                fra5.rotateAnimation = new RotateAnimation(-20.0f, 20.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
                // One 600 ms sweep each way gives a 1200 ms back-and-forth cycle.
                fra5.rotateAnimation.setRepeatCount(Animation.INFINITE);
                fra5.rotateAnimation.setRepeatMode(Animation.REVERSE);
                fra5.rotateAnimation.setDuration(600);
                stickButton.startAnimation(fra5.rotateAnimation);
                if (fra5.soundEnabled) {
                    MultiActionHandler.getInstance(fra5.getContext()).playSound(R.raw.qiuqian);
                }
                // TaskRunnable with code 8 and this listener runs after 2000 ms, which is about
                // 1.67 of the 1200 ms swing cycles. The animation itself repeats without end until
                // something else stops it.
                TextFormatter.postDelayed(fra5, new TaskRunnable(8, this), 2000);
                break;
        }
    }
}
