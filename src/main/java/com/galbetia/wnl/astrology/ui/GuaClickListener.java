package com.galbetia.wnl.astrology.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.galbetia.wnl.R;
import app.ui2.TextFormatter;

/**
 * Click handler for FraQianGua. Modes 0 to 3 toggle a topic image and its label, mode 4 toggles
 * sound, and any other mode starts the shake.
 */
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
                FraQianGua fraQianGua = fragment;
                // The image's visibility is the toggle state. Visible means selected with the
                // label set, and hidden means the label is cleared to empty.
                if (fraQianGua.yinyuanImage.getVisibility() == View.VISIBLE) {
                    fraQianGua.yinyuanImage.setVisibility(View.GONE);
                    fraQianGua.yinyuanText = "";
                } else {
                    fraQianGua.yinyuanImage.setVisibility(View.VISIBLE);
                    fraQianGua.yinyuanText = "姻缘";
                }
                break;
            case 1:
                FraQianGua fraQianGua2 = fragment;
                if (fraQianGua2.caifuImage.getVisibility() == View.VISIBLE) {
                    fraQianGua2.caifuImage.setVisibility(View.GONE);
                    fraQianGua2.caifuText = "";
                } else {
                    fraQianGua2.caifuImage.setVisibility(View.VISIBLE);
                    fraQianGua2.caifuText = "财富";
                }
                break;
            case 2:
                FraQianGua fraQianGua3 = fragment;
                if (fraQianGua3.shiyeImage.getVisibility() == View.VISIBLE) {
                    fraQianGua3.shiyeImage.setVisibility(View.GONE);
                    fraQianGua3.shiyeText = "";
                } else {
                    fraQianGua3.shiyeImage.setVisibility(View.VISIBLE);
                    fraQianGua3.shiyeText = "事业";
                }
                break;
            case 3:
                FraQianGua fraQianGua4 = fragment;
                if (fraQianGua4.jiankangImage.getVisibility() == View.VISIBLE) {
                    fraQianGua4.jiankangImage.setVisibility(View.GONE);
                    fraQianGua4.jiankangText = "";
                } else {
                    fraQianGua4.jiankangImage.setVisibility(View.VISIBLE);
                    fraQianGua4.jiankangText = "健康";
                }
                break;
            case 4: {
                FraQianGua fraQianGua5 = fragment;
                // Turning sound off stops the player and shows the muted icon. Turning it on
                // during a running shake plays the shake sound at once; otherwise sound waits for
                // the next shake.
                if (fraQianGua5.soundEnabled) {
                    MultiActionHandler.getInstance(fraQianGua5.getContext()).stopPlayer();
                    fraQianGua5.soundImage.setImageDrawable(fraQianGua5.getResources().getDrawable(R.drawable.sh));
                    fraQianGua5.soundEnabled = false;
                } else {
                    AnimationDrawable drawable = fraQianGua5.shakeDrawable;
                    if (drawable != null && drawable.isRunning()) {
                        MultiActionHandler.getInstance(fraQianGua5.getContext()).playSound(R.raw.yaogua);
                    }
                    fraQianGua5.soundEnabled = true;
                    fraQianGua5.soundImage.setImageDrawable(fraQianGua5.getResources().getDrawable(R.drawable.sh_shengyin_kai));
                }
                break;
            }
            default: {
                FraQianGua fraQianGua6 = fragment;
                // The animation background is set again on each shake. The started drawable is
                // stored so the sound toggle can check whether it is still running.
                View view2 = fraQianGua6.stickButton;
                view2.setVisibility(View.VISIBLE);
                view2.setBackgroundResource(R.drawable.bg_anim_gua);
                fraQianGua6.shakeDrawable = (AnimationDrawable) view2.getBackground();
                fraQianGua6.shakeDrawable.start();
                if (fraQianGua6.soundEnabled) {
                    MultiActionHandler.getInstance(fraQianGua6.getContext()).playSound(R.raw.yaogua);
                }
                // TaskRunnable mode 9 runs 2000 ms after the animation and sound have started.
                TextFormatter.postDelayed(fraQianGua6, new TaskRunnable(9, fraQianGua6), 2000L);
                break;
            }
        }
    }
}
