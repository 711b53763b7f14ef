/*
 * Runs a draw screen with a full-width guanyinImage. initView gives the four tag panels and the
 * sound icon FraQianGuanyinClickListener indices 0–4. On each change to visible, the stick gets
 * index 5 and submit gets index 6. startShakeAnimation rocks the stick endlessly, may play a
 * sound, and posts a TaskRunnable two seconds later. The animation is kept in rotateAnimation so
 * onDestroyView can cancel it. startResultActivity stores lingqian under the record key and sends
 * the joined tag strings with a GuanyinBean.GuanyinTx to AcQianResultGuanyin. CustomAttachPopup
 * shows the result's jixiong.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.GuanyinBean;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundRelativeLayout;

import app.base.LazyFragment;
import app.core.PrefsTaskHandler;
import app.main.Dispatcher;
import app.ui2.TextFormatter;
import settings.AppSettings;

public class FraQianGuanyin extends LazyFragment {
    public Button submitButton;
    public Button stickButton;
    public ImageView guanyinImage;

    public RoundRelativeLayout yinyuanLayout;
    public ImageView yinyuanImage;
    public String yinyuanText = "";

    public RoundRelativeLayout caifuLayout;
    public ImageView caifuImage;
    public String shiyeText = "";

    public RoundRelativeLayout shiyeLayout;
    public ImageView shiyeImage;
    public String caifuText = "";

    public RoundRelativeLayout jiankangLayout;
    public ImageView jiankangImage;
    public String jiankangText = "";
    public RoundImageView soundImage;
    public boolean soundEnabled = true;

    @Override
    public final int getLayoutId() {
        return R.layout.fra_qian_guanyin;
    }

    @Override
    public final void initView() {
        submitButton = findViewById(R.id.btnSubmit);
        stickButton = findViewById(R.id.btnStick);


        yinyuanLayout = findViewById(R.id.rlYinyuan);
        yinyuanImage = findViewById(R.id.imgYinyuan);
        caifuLayout = findViewById(R.id.rlCaifu);
        caifuImage = findViewById(R.id.imgCaifu);
        shiyeLayout = findViewById(R.id.rlShiye);
        shiyeImage = findViewById(R.id.imgShiye);
        jiankangLayout = findViewById(R.id.rlJiankang);
        jiankangImage = findViewById(R.id.imgJiankang);
        guanyinImage = findViewById(R.id.imgGuanyin);

        soundImage = findViewById(R.id.imgShengyin);


        final int w = AppUtils.getScreenWidth(getContext());
        final DisplayMetrics dm = AppUtils.getDisplayMetrics(getContext());
        // full width, keeping the image's 674:1381 aspect ratio
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w * 1381 / 674);
        // Example: a width of 1080 gives a height of 1080 * 1381 / 674 = 2212 after integer
        // division.
        guanyinImage.setLayoutParams(params);

        // Indices 0–3 mark the four tag panels and 4 the sound icon. Indices 5 and 6 are assigned
        // in onVisibleChanged.
        yinyuanLayout.setOnClickListener(new FraQianGuanyinClickListener(this, 0));
        caifuLayout.setOnClickListener(new FraQianGuanyinClickListener(this, 1));
        shiyeLayout.setOnClickListener(new FraQianGuanyinClickListener(this, 2));
        jiankangLayout.setOnClickListener(new FraQianGuanyinClickListener(this, 3));
        soundImage.setOnClickListener(new FraQianGuanyinClickListener(this, 4));
    }

    public static void startResultActivity(FraQianGuanyin f, GuanyinBean.GuanyinTx guanyin) {
        Dispatcher dispatcher = AppSettings.dispatcher;
        String key = AppUtils.getRecordKey();
        // The lingqian record is written first, before the items string is built and the activity
        // starts.
        dispatcher.putPreference(key, "lingqian");

        // The strings are joined with no separator in the order yinyuan, caifu, shiye, jiankang,
        // and tags never set add nothing.
        String items = f.yinyuanText + f.caifuText + f.shiyeText + f.jiankangText;
        Intent intent = new Intent();
        // GuanyinBean.GuanyinTx must be Serializable or Parcelable for this putExtra overload.
        intent.putExtra("guanyin", guanyin);
        intent.putExtra("items", items);
        intent.setClass(f.activity, AcQianResultGuanyin.class);
        f.startActivity(intent);
    }


    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            // Both buttons get new listeners on every change to visible, and each new listener
            // replaces the previous one.
            stickButton.setOnClickListener(new FraQianGuanyinClickListener(this, 5));
            submitButton.setOnClickListener(new FraQianGuanyinClickListener(this, 6));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The shared player from MultiActionHandler is stopped only while sound is enabled.
        if (soundEnabled) {
            MultiActionHandler.getInstance(getContext()).stopPlayer();
        }
        if (rotateAnimation != null) {
            // Clearing the field after cancel makes a second teardown skip this block.
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
    }

    // swings the stick back and forth around its bottom center, then continues after two seconds
    public static void startShakeAnimation(FraQianGuanyin f) {
        final View stick = f.stickButton;
        // Pivot fractions 0.5 and 1.0 are relative to the stick's own size, and the swing covers
        // 40 degrees, from -20 to 20.
        f.rotateAnimation = new RotateAnimation(-20, 20, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        // INFINITE with REVERSE swings forth and then back. At 600 ms per sweep, one round trip
        // takes 1200 ms, and it never ends unless cancelled through the stored field.
        f.rotateAnimation.setRepeatCount(Animation.INFINITE);
        f.rotateAnimation.setRepeatMode(Animation.REVERSE);
        f.rotateAnimation.setDuration(600);
        stick.startAnimation(f.rotateAnimation);

        if (f.soundEnabled) {
            // The sound starts together with the animation, and only while sound is enabled.
            MultiActionHandler.getInstance(f.getContext()).playSound(R.raw.qiuqian);
        }
        // A TaskRunnable built with 10 and this fragment is posted through
        // TextFormatter.postDelayed after 2000 ms, while the stick keeps swinging.
        TextFormatter.postDelayed(f, new TaskRunnable(10, f), 2000L);
    }

    public class CustomAttachPopup extends CenterPopupView {

        public Button confirmButton;
        public final GuanyinBean.GuanyinTx gtx;
        /**
         * Gives listeners that only hold the popup a way to reach the enclosing fragment.
         */
        public final FraQianGuanyin owner = FraQianGuanyin.this;

        public CustomAttachPopup(Context context, GuanyinBean.GuanyinTx guanyinTx) {
            super(context);
            this.gtx = guanyinTx;
        }

        public static final int TYPE_DEFAULT = 0;

        @Override
        public final int getImplLayoutId() {
            return R.layout.dialog_qian;
        }

        @Override
        public final void onCreate() {
            confirmButton = findViewById(R.id.btnJie);
            TextView tvXiongji = findViewById(R.id.tvXiongji);
            // If gtx is null, the text keeps its layout value and the confirm button gets no
            // listener.
            if (gtx != null) {
                // Appending "" turns getJixiong()'s result into a String for setText.
                tvXiongji.setText(gtx.getJixiong() + "");
                confirmButton.setOnClickListener(new LingqianClickListener(this));
            }
        }
    }

    public RotateAnimation rotateAnimation;

}
