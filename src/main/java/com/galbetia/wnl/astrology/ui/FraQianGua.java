/*
 * Runs a draw screen whose result is a Gua64Bean.Data. initView finds four tag panels, a sound
 * icon and guanyinImage, and sizes that image from the screen width. It gives each view a
 * GuaClickListener with indices 0–4, and the submit button gets index 5 each time the fragment
 * becomes visible. startResultActivity stores lingqian under the record key, then sends the joined
 * tag strings and the data to AcQianResultGua. CustomAttachPopup picks its background from the
 * data's jixiong value and sizes itself and its button from the stored width. onDestroyView stops
 * shared sound and a running shakeDrawable.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundRelativeLayout;

import app.base.LazyFragment;
import app.core.PrefsTaskHandler;
import app.main.Dispatcher;
import settings.AppSettings;

public class FraQianGua extends LazyFragment {
    public Button submitButton;
    public Button stickButton;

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

    public ImageView guanyinImage;
    /**
     * Holds the screen width in pixels from AppUtils.getScreenWidth. It is set in initView, and
     * the popup reuses it for its sizes, so the popup must be built after initView.
     */
    public int wordsCount;
    /**
     * Only used in onDestroyView, which stops it if it is present and running.
     */
    public AnimationDrawable shakeDrawable;


    @Override
    public final int getLayoutId() {
        return R.layout.fra_qian_gua;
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
        wordsCount = AppUtils.getScreenWidth(getContext());
        // full width, keeping the image's 750:998 aspect ratio
        int height = wordsCount * 998 / 750;
        // Example: a width of 1080 gives 1080 * 998 / 750 = 1437, with integer division dropping
        // the .12.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wordsCount, height);
        guanyinImage.setLayoutParams(layoutParams);

        // Each listener gets this fragment and an index: 0–3 for the tag panels and 4 for the
        // sound icon.
        yinyuanLayout.setOnClickListener(new GuaClickListener(this, 0));
        caifuLayout.setOnClickListener(new GuaClickListener(this, 1));
        shiyeLayout.setOnClickListener(new GuaClickListener(this, 2));
        jiankangLayout.setOnClickListener(new GuaClickListener(this, 3));
        soundImage.setOnClickListener(new GuaClickListener(this, 4));
    }

    public static void startResultActivity(FraQianGua f, Gua64Bean.Data data) {
        // The strings are joined with no separator in the order yinyuan, caifu, shiye, jiankang,
        // and tags never set add nothing.
        String items = f.yinyuanText + f.caifuText + f.shiyeText + f.jiankangText;
        Dispatcher dispatcher = AppSettings.dispatcher;
        String key = AppUtils.getRecordKey();
        dispatcher.putPreference(key, "lingqian");
        Intent intent = new Intent();
        // The data travels as an extra, so Gua64Bean.Data must be Serializable or Parcelable for
        // this overload.
        intent.putExtra("gua", data);
        intent.putExtra("items", items);
        intent.setClass(f.activity, AcQianResultGua.class);
        f.startActivity(intent);
    }


    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            // Index 5 is the submit button. Setting the listener on every visibility change
            // replaces the previous one.
            submitButton.setOnClickListener(new GuaClickListener(this, 5));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The shared player from MultiActionHandler is stopped only while sound is enabled.
        if (soundEnabled) {
            MultiActionHandler.getInstance(getContext()).stopPlayer();
        }
        // The isRunning check skips a drawable that was never started or has already finished.
        if (shakeDrawable != null && shakeDrawable.isRunning()) {
            shakeDrawable.stop();
        }
    }

    public class CustomAttachPopup extends CenterPopupView {

        public Button confirmButton;
        public final Gua64Bean.Data data;
        /**
         * Gives listeners that only hold the popup a way to reach the enclosing fragment,
         * including wordsCount.
         */
        public final FraQianGua owner = FraQianGua.this;
        public RelativeLayout resultLayout;

        public CustomAttachPopup(Context context, Gua64Bean.Data data) {
            super(context);
            this.data = data;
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
            resultLayout = findViewById(R.id.rlResult);
            // Each of the five jixiong values picks its own bg_gua_* background. Any other value
            // matches no case and leaves the layout's background as it is.
            switch (data.getJixiong()) {
                case "\u4e0a\u4e0a":
                    resultLayout.setBackgroundResource(R.drawable.bg_gua_ss);
                    break;
                case "\u4e2d\u4e0a":
                    resultLayout.setBackgroundResource(R.drawable.bg_gua_zs);
                    break;
                case "\u4e2d\u4e2d":
                    resultLayout.setBackgroundResource(R.drawable.bg_gua_zz);
                    break;
                case "\u4e2d\u4e0b":
                    resultLayout.setBackgroundResource(R.drawable.bg_gua_zx);
                    break;
                case "\u4e0b\u4e0b":
                    resultLayout.setBackgroundResource(R.drawable.bg_gua_xx);
                    break;
            }

            // The result panel is a square two thirds of the screen width; for example, 1080 gives
            // 720 by 720 pixels.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wordsCount * 2 / 3, wordsCount * 2 / 3);
            resultLayout.setLayoutParams(layoutParams);

            // Replaces the shared dialog layout's button text and background with the ones for
            // this popup.
            confirmButton.setText("\u7acb\u5373\u89e3\u5366");
            confirmButton.setBackgroundResource(R.drawable.bg_wnl2);

            // Width is two fifths of the screen width (1080 gives 432 pixels), and height is 40 dp
            // converted to pixels by AppUtils.dp2px.
            final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(wordsCount * 2 / 5, AppUtils.dp2px(getContext(), 40));
            confirmButton.setLayoutParams(params2);
            // Unlike the other popups, the listener is attached without a null check on the data.
            confirmButton.setOnClickListener(new DrawClickListener(this));
        }
    }


}
