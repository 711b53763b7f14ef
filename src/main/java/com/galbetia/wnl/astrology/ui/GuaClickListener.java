/*
 * Click handler for the FraQianGua draw screen, with the action chosen by mode at construction.
 * Modes 0 to 3 each toggle one topic: an image's visibility plus a text field that holds the topic
 * word while shown and is empty while hidden. Mode 4 toggles the sound flag and its icon. Any
 * other mode starts the shaking stick animation, plays the shake sound if enabled, and posts a
 * TaskRunnable on the fragment for 2000 ms later.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.galbetia.wnl.R;
import app.ui2.TextFormatter;

public final class GuaClickListener implements View.OnClickListener {
    public final int mode;
    public final FraQianGua fragment;

    public GuaClickListener(FraQianGua fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The image's current visibility decides the direction of the toggle. yinyuanText
                // is set to match it, so tapping twice returns both to where they were.
                if (fragment.yinyuanImage.getVisibility() == View.VISIBLE) {
                    fragment.yinyuanImage.setVisibility(View.GONE);
                    fragment.yinyuanText = "";
                } else {
                    fragment.yinyuanImage.setVisibility(View.VISIBLE);
                    fragment.yinyuanText = "姻缘";
                }
                break;
            case 1:
                if (fragment.caifuImage.getVisibility() == View.VISIBLE) {
                    fragment.caifuImage.setVisibility(View.GONE);
                    fragment.caifuText = "";
                } else {
                    fragment.caifuImage.setVisibility(View.VISIBLE);
                    fragment.caifuText = "财富";
                }
                break;
            case 2:
                if (fragment.shiyeImage.getVisibility() == View.VISIBLE) {
                    fragment.shiyeImage.setVisibility(View.GONE);
                    fragment.shiyeText = "";
                } else {
                    fragment.shiyeImage.setVisibility(View.VISIBLE);
                    fragment.shiyeText = "事业";
                }
                break;
            case 3:
                if (fragment.jiankangImage.getVisibility() == View.VISIBLE) {
                    fragment.jiankangImage.setVisibility(View.GONE);
                    fragment.jiankangText = "";
                } else {
                    fragment.jiankangImage.setVisibility(View.VISIBLE);
                    fragment.jiankangText = "健康";
                }
                break;
            case 4: {
                // Turning sound off stops the player at once. Turning it on plays the shake sound
                // only if the animation is running, so enabling sound mid-shake starts the audio.
                if (fragment.soundEnabled) {
                    MultiActionHandler.getInstance(fragment.getContext()).stopPlayer();
                    fragment.soundImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.sh));
                    fragment.soundEnabled = false;
                } else {
                    // shakeDrawable stays null until the first shake, which the null check covers.
                    AnimationDrawable drawable = fragment.shakeDrawable;
                    if (drawable != null && drawable.isRunning()) {
                        MultiActionHandler.getInstance(fragment.getContext()).playSound(R.raw.yaogua);
                    }
                    fragment.soundEnabled = true;
                    fragment.soundImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.sh_shengyin_kai));
                }
                break;
            }
            default: {
                View stickButton = fragment.stickButton;
                stickButton.setVisibility(View.VISIBLE);
                stickButton.setBackgroundResource(R.drawable.bg_anim_gua);
                // The cast requires bg_anim_gua to be an animation-list drawable; any other
                // drawable throws ClassCastException.
                fragment.shakeDrawable = (AnimationDrawable) stickButton.getBackground();
                fragment.shakeDrawable.start();
                if (fragment.soundEnabled) {
                    MultiActionHandler.getInstance(fragment.getContext()).playSound(R.raw.yaogua);
                }
                // Nothing here stops the animation; the only follow-up is the TaskRunnable posted
                // to run on the fragment after 2000 ms.
                TextFormatter.postDelayed(fragment, new TaskRunnable(9, fragment), 2000L);
                break;
            }
        }
    }
}
