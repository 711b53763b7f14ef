package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.R;

/**
 * One listener class serves six controls on the fortune-stick fragment, and the index given at
 * construction picks the action. Indexes 0 to 3 each toggle a marker image and set the matching
 * text field on the fragment to its label or to "", which keeps each text field in step with its
 * image's visibility. Index 4 toggles sound on and off, and index 5 or any other value starts the
 * fragment's shake animation.
 */
public final class FraQianGuanyinClickListener implements View.OnClickListener {
    public final int index;
    public final FraQianGuanyin owner;

    public FraQianGuanyinClickListener(FraQianGuanyin fragment, int i) {
        this.index = i;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                FraQianGuanyin fragment = this.owner;
                // The image's visibility is the toggle state. VISIBLE becomes GONE and clears the
                // label; any other state, INVISIBLE included, becomes VISIBLE and sets the label.
                if (fragment.yinyuanImage.getVisibility() == View.VISIBLE) {
                    fragment.yinyuanImage.setVisibility(View.GONE);
                    fragment.yinyuanText = "";
                    return;
                }
                fragment.yinyuanImage.setVisibility(View.VISIBLE);
                fragment.yinyuanText = "姻缘";
                return;
            }
            case 1: {
                FraQianGuanyin fragment = this.owner;
                if (fragment.caifuImage.getVisibility() == View.VISIBLE) {
                    fragment.caifuImage.setVisibility(View.GONE);
                    fragment.caifuText = "";
                    return;
                }
                fragment.caifuImage.setVisibility(View.VISIBLE);
                fragment.caifuText = "财富";
                return;
            }
            case 2: {
                FraQianGuanyin fragment = this.owner;
                if (fragment.shiyeImage.getVisibility() == View.VISIBLE) {
                    fragment.shiyeImage.setVisibility(View.GONE);
                    fragment.shiyeText = "";
                    return;
                }
                fragment.shiyeImage.setVisibility(View.VISIBLE);
                fragment.shiyeText = "事业";
                return;
            }
            case 3: {
                FraQianGuanyin fragment = this.owner;
                if (fragment.jiankangImage.getVisibility() == View.VISIBLE) {
                    fragment.jiankangImage.setVisibility(View.GONE);
                    fragment.jiankangText = "";
                    return;
                }
                fragment.jiankangImage.setVisibility(View.VISIBLE);
                fragment.jiankangText = "健康";
                return;
            }
            case 4: {
                FraQianGuanyin fragment = this.owner;
                // soundEnabled holds the sound state. Turning sound off stops the shared player
                // and swaps in the muted icon.
                if (fragment.soundEnabled) {
                    MultiActionHandler.getInstance(fragment.getContext()).stopPlayer();
                    fragment.soundImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.sh));
                    fragment.soundEnabled = false;
                    return;
                }
                // Turning sound on plays the draw sound at once only when the fragment already has
                // a rotate animation; otherwise only the flag and the icon change.
                if (fragment.rotateAnimation != null) {
                    MultiActionHandler.getInstance(fragment.getContext()).playSound(R.raw.qiuqian);
                }
                fragment.soundEnabled = true;
                fragment.soundImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.sh_shengyin_kai));
                return;
            }
            // Index 5 and every unrecognised index share the shake action.
            case 5:
            default:
                FraQianGuanyin.startShakeAnimation(this.owner);
                return;
        }
    }
}
