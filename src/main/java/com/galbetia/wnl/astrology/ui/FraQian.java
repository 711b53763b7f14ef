/*
 * Runs a draw screen. initView finds four tag panels and a sound icon, and gives each one a
 * QianTagClickListener holding this fragment and an index. The submit button gets its listener
 * each time the fragment becomes visible. The four text fields hold per-tag strings.
 * startResultActivity joins them and sends them with a RespHdx.Hdx to AcQianResult, after storing
 * lingqian under the current record key. CustomAttachPopup shows the Hdx's xiongji and hands its
 * confirm button to FraQianPopupClickListener. onDestroyView stops shared sound playback and
 * cancels any rotateAnimation.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespHdx;
import com.galbetia.almanac.util.AppUtils;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundRelativeLayout;

import app.base.LazyFragment;
import app.core.PrefsTaskHandler;
import app.main.Dispatcher;
import settings.AppSettings;

public class FraQian extends LazyFragment {
    public Button submitButton;
    public Button stickButton;
    public LinearLayout stickLayout;

    public RoundRelativeLayout yinyuanLayout;
    public ImageView yinyuanImage;
    /**
     * Each per-tag string starts empty, not null, so a tag that was never set adds nothing to the
     * joined items string.
     */
    public String yinyuanText = "";

    public RoundRelativeLayout caifuLayout;
    public ImageView caifuImage;
    public String caifuText = "";

    public RoundRelativeLayout shiyeLayout;
    public ImageView shiyeImage;
    public String shiyeText = "";

    public RoundRelativeLayout jiankangLayout;
    public ImageView jiankangImage;
    public String jiankangText = "";
    public RoundImageView soundImage;
    /**
     * Defaults to on. onDestroyView stops MultiActionHandler's player only while this is true.
     */
    public boolean soundEnabled = true;
    public RespHdx respHdx;
    public RespHdx.Hdx hdx;

    @Override
    public final int getLayoutId() {
        return R.layout.fra_qian;
    }

    @Override
    public final void initView() {
        submitButton = findViewById(R.id.btnSubmit);
        stickButton = findViewById(R.id.btnStick);
        stickLayout = findViewById(R.id.llStick);
        // The stick area starts hidden, and nothing in initView shows it again.
        stickLayout.setVisibility(View.GONE);

        yinyuanLayout = findViewById(R.id.rlYinyuan);
        yinyuanImage = findViewById(R.id.imgYinyuan);
        caifuLayout = findViewById(R.id.rlCaifu);
        caifuImage = findViewById(R.id.imgCaifu);
        shiyeLayout = findViewById(R.id.rlShiye);
        shiyeImage = findViewById(R.id.imgShiye);
        jiankangLayout = findViewById(R.id.rlJiankang);
        jiankangImage = findViewById(R.id.imgJiankang);

        soundImage = findViewById(R.id.imgShengyin);

        // Indices 0–3 mark the four tag panels, 4 marks the sound icon, and 5 is used for the
        // submit button in onVisibleChanged.
        yinyuanLayout.setOnClickListener(new QianTagClickListener(this, 0));
        caifuLayout.setOnClickListener(new QianTagClickListener(this, 1));
        shiyeLayout.setOnClickListener(new QianTagClickListener(this, 2));
        jiankangLayout.setOnClickListener(new QianTagClickListener(this, 3));

        soundImage.setOnClickListener(new QianTagClickListener(this, 4));
    }

    public static void startResultActivity(FraQian fraQian, RespHdx.Hdx hdx) {
        // The strings are joined with no separator in the order yinyuan, shiye, caifu, jiankang;
        // for example "A" + "" + "B" + "" gives "AB".
        String items = fraQian.yinyuanText + fraQian.shiyeText + fraQian.caifuText + fraQian.jiankangText;
        Dispatcher dispatcher = AppSettings.dispatcher;
        String key = AppUtils.getRecordKey();
        // The preference is written before the activity starts, so it is stored even if the result
        // screen never opens.
        dispatcher.putPreference(key, "lingqian");
        Intent intent = new Intent();
        // This putExtra overload accepts only Serializable or Parcelable values, so RespHdx.Hdx
        // must be one of them.
        intent.putExtra("hdx", hdx);
        intent.putExtra("items", items);
        intent.setClass(fraQian.activity, AcQianResult.class);
        fraQian.startActivity(intent);
    }


    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            // The listener is set on every change to visible. setOnClickListener replaces the old
            // one, so repeated visibility never stacks handlers.
            submitButton.setOnClickListener(new QianTagClickListener(this, 5));
        }
    }

    @Override
    public final void onDestroyView() {
        // The base class's teardown runs first, before sound and animation are stopped.
        super.onDestroyView();
        if (soundEnabled) {
            MultiActionHandler.getInstance(getContext()).stopPlayer();
        }
        if (rotateAnimation != null) {
            // The animation is cancelled and the field cleared, so a second teardown skips this
            // block.
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
    }

    public class CustomAttachPopup extends CenterPopupView {

        public Button confirmButton;
        public final RespHdx.Hdx hdx;
        /**
         * Gives listeners that only hold the popup a way to reach the enclosing fragment.
         */
        public final FraQian owner = FraQian.this;

        public CustomAttachPopup(Context context, RespHdx.Hdx hdx) {
            super(context);
            this.hdx = hdx;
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
            // If hdx is null, the text keeps its layout value and the confirm button gets no
            // listener, so tapping it does nothing.
            if (hdx != null) {
                tvXiongji.setText(hdx.getXiongji() + "\u7b7e");
                confirmButton.setOnClickListener(new FraQianPopupClickListener(this));
            }
        }
    }

    public RotateAnimation rotateAnimation;

}
