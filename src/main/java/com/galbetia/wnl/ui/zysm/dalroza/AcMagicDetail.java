/*
 * Shows the detail screen for one item passed in the launching intent under "Lifu". onCreate reads
 * the item and sets the title, loading text and picture. It sizes the content frame from the
 * screen width, starts a spin on the glow image and hooks each button to a listener that holds
 * this activity and a numeric code. onResume then decides from the item's isBuy flag whether the
 * buy button or the content frame is visible. saveViewAsImage captures an ImageView into a bitmap,
 * shrinks it and stores it in the gallery, reporting the result in a toast.
 */
package com.galbetia.wnl.ui.zysm.dalroza;

import app.almanac.ClickDispatcher;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.work.migration.ToastUtil;

import app.dalroza.MagicDetailClickListener;
import app.dalroza.RotateAnimationListener;
import app.dalroza.FoldAnimationListener;

import net.csdn.roundview.RoundButton;

import app.base.BaseActivity;

public class AcMagicDetail extends BaseActivity {
    /**
     * Filled from the item in onCreate; it stays empty until then.
     */
    public String price = "";
    public FrameLayout contentLayout;
    public RespLifuList.Lifu lifu;
    public Button saveButton;
    public int screenWidth;
    public int screenHeight;
    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;
    public ImageView picImage;
    public RoundButton cancelButton;
    public Button buyButton;
    public String title = "";
    public ImageView handImage;
    public ImageView glowImage;
    /**
     * Used both as the start angle of the rotation and as code 0 for the listeners.
     */
    public static final int ZERO  = 0;
    public TextView loadingText;
    public Button contentButton;
    public Button purifyButton;
@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be present, because the getTitle call below would throw
        // NullPointerException on a null item.
        lifu = (RespLifuList.Lifu) getIntent().getSerializableExtra("Lifu");
        TintLinearLayout customView = findViewById(R.id.ll_toolbar);

        loadingText = findViewById(R.id.mLoading);
        picImage = findViewById(R.id.mImg);
        contentButton = findViewById(R.id.mlifiContent);

        ProgressBar img_pb = findViewById(R.id.img_pb);

        buyButton = findViewById(R.id.set);
        handImage = findViewById(R.id.hand);
        saveButton = findViewById(R.id.save);
        contentLayout = findViewById(R.id.mContent);

        glowImage = findViewById(R.id.fu_guang);
        purifyButton = findViewById(R.id.qing_fu);
        cancelButton = findViewById(R.id.canbai);

        // Concatenating with "" turns a null title into the text "null" instead of passing null to
        // setTitle.
        setTitle(lifu.getTitle() + "");
        loadingText.setText(lifu.getTitle() + "获取中");

        AppUtils.loadImage(lifu.getPicUrl(), picImage);

        screenWidth = AppUtils.getScreenWidth(AcMagicDetail.this);
        screenHeight = getResources().getDisplayMetrics().heightPixels; //获取屏幕宽高



        // The frame's height keeps a 368:440 ratio to the screen width, using integer division.
        // For example, a width of 1080 gives 1080*368/440 = 397440/440, which truncates to 903 px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 368 / 440);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.setLayoutParams(lp);

        // Rotates one full turn about the view's centre in 5000 ms, and the linear interpolator
        // keeps the speed even. The listener receives the animation object itself along with code
        // 0.
        RotateAnimation ra = new RotateAnimation(ZERO, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setInterpolator(new LinearInterpolator());
        ra.setDuration(5000);

        ra.setAnimationListener(new RotateAnimationListener(ZERO,this,ra));
        glowImage.startAnimation(ra);


        title = lifu.getTitle();


        price = lifu.getPrice();


        purifyButton.setOnClickListener(new MagicDetailClickListener(this,ZERO));

        // TextUtils.isEmpty treats null and "" alike, so the content button appears only when the
        // remark has at least one character.
        if (!TextUtils.isEmpty(lifu.getRemark())) {
            this.contentButton.setVisibility(View.VISIBLE);
            this.contentButton.setOnClickListener(new MagicDetailClickListener(this,1));
        } else {
            this.contentButton.setVisibility(View.GONE);
        }


        // This hiding lasts only until onResume, which runs after onCreate and sets the visibility
        // again from isBuy.
        buyButton.setVisibility(View.GONE);

        buyButton.setOnClickListener(new MagicDetailClickListener(this,2));

        saveButton.setOnClickListener(new MagicDetailClickListener(this,3));
        // Fade-in (alpha 0 to 1) and fade-out (alpha 1 to 0) each run for 2000 ms and carry
        // listener codes 0 and 1. onCreate only builds them and does not start them.
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(2000);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(2000);
        fadeInAnimation.setAnimationListener(new FoldAnimationListener(ZERO,this));
        fadeOutAnimation.setAnimationListener(new FoldAnimationListener(1,this));

        cancelButton.setOnClickListener(new ClickDispatcher(26,this));
    }


    @Override
    public final int getLayoutId() {
        return R.layout.magicdetail;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onResume() {
        super.onResume();

        // A nonzero isBuy shows the buy button and hides the content frame, and zero does the
        // reverse. The check runs on every resume, so the two views always match the flag's
        // current value.
        if (lifu.getIsBuy() != 0) {
            buyButton.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            buyButton.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

    }

    public final void saveViewAsImage(ImageView imageView) {
        //对展示的图片截图
        try {
            //获取图像
            Bitmap bmap = ShareImageUtil.captureView(imageView, true);
            // Compression is applied only when the capture returned a bitmap. The limits 1080 and
            // 800 are passed straight to compressToLimit.
            if (bmap != null) {
                //压缩Bitmap
                int maxWidth = 1080; // 设置最大宽度
                long maxSize = 800; // 最大大小
                bmap = ShareImageUtil.compressToLimit(bmap,maxWidth,maxSize);
            }
            //准备文件名
            String fileName = TimeAndVipUtil.currentTimestamp();
            //交给工具类处理
            String path = ShareImageUtil.saveToGallery(this, bmap, fileName);
            ToastUtil.show("已保存到：" + path);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("保存失败：" + e.getMessage());
        }
    }
}
