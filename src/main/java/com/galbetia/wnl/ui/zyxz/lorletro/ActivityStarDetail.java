/*
 * Shows a detail page for one zodiac sign, identified by its Chinese name. onCreate binds the
 * views and five grid adapters, decides which sign to show, and then calls refreshStarContent to
 * fill the page. refreshStarContent uses several parallel switch statements on the same name to
 * pick per-sign drawables, a built-in description and a remote text path. It then shows a loading
 * indicator and sends a JSON request whose result goes to a StarDetailLoadCallback that holds this
 * activity. The field star is the state every switch reads, so it must be set before
 * refreshStarContent runs.
 */
package com.galbetia.wnl.ui.zyxz.lorletro;

import app.camera.CommonHelpers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.api.WnlApi;

import com.hjq.bar.TitleBar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.StarDetailBean;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.wnl.widget.MyGridView;

import app.lorletro.AiQingAdapter;
import app.lorletro.GeXingAdapter;
import app.lorletro.GuanJianZiAdapter;
import app.lorletro.StarDetailLoadCallback;
import app.lorletro.StarKaiYunAdapter;
import app.lorletro.YueHuiAdapter;

import app.ui4.StarSelectDialog;

import settings.AppSettings;

import app.net.callback.WeatherConfig;

import app.base.BaseActivity;

/**
 * Screen built on BaseActivity. It takes its layout from getLayoutId and handles title-bar taps in
 * onTitleBarClick, which opens the sign picker.
 */
public class ActivityStarDetail extends BaseActivity {

    public RelativeLayout starBgLayout;
    public TextView dualityText;
    public TextView socialText;
    public TextView skillText;
    public TextView luckyNumberText;
    public TextView strengthsText;
    public TextView bestMatchText;
    public TextView compatibleText;
    public TextView fortuneText;
    public TextView healthText;
    public TextView tipsText;
    public TextView loveFortuneText;
    public TextView careerText;
    public TextView traitsText;
    public TextView starSignText;
    public TextView workText;
    public TextView keywordText;
    public TextView dateText;
    public ImageView bannerBgImage;
    public ImageView symbolImage;
    public ImageView decorImage;
    /**
     * The five grids each get their adapter in onCreate and have focus turned off once the first
     * refresh has started.
     */
    public MyGridView loveGrid;
    public MyGridView traitGrid;
    public MyGridView talentGrid;
    public MyGridView dateGrid;
    public MyGridView keywordGrid;
    public TextView starDetailText;
    /**
     * Starts empty, and onCreate always replaces it with a non-empty name. Every switch in
     * refreshStarContent reads it, and Java throws NullPointerException when a switch is given a
     * null String, so it must never be set to null.
     */
    public String star = "";
    public StarDetailBean starDetail;
    /**
     * Each adapter is built with this activity passed as both constructor arguments and is
     * attached to its grid in onCreate.
     */
    public AiQingAdapter loveAdapter;
    public GeXingAdapter traitAdapter;
    public StarKaiYunAdapter talentAdapter;
    public YueHuiAdapter dateAdapter;
    public GuanJianZiAdapter keywordAdapter;

    /**
     * Twelve built-in descriptions in the order of the switch in refreshStarContent. Index 0 is
     * the fallback for any name the switch does not match, which covers 白羊座, since that sign has
     * no case of its own there.
     */
    public final String[] starDescriptions = new String[]{
            "白羊座的人热情冲动、爱冒险、慷慨、天不怕地不怕而且一旦下定决心，不到黄河心不死，排除万难的要达到目的。大部分属于白羊座的人的脾气都很差，不过只是炮仗颈，绝对不会放在心上的，天蝎座便正好是白羊座的相反。",
            "金牛座是很保守的星座，喜欢稳定，不爱变动。在性格上则比较慢热，对工作、生活、环境都需要比较长的适应期。金牛座又往往是财富的向征，他们在投资理财方面常常有很独到的见解。金牛座的男人往往有大男人的倾向，而金牛女生则喜欢打扮自己，谁让金牛的守护神是维纳斯呢？",
            "双子座的人往往喜好新鲜事物，他们有着小聪明，但做事常常不太专一。与双子座的人聊天也许会让你觉得很兴奋，因为他们脑子中那些新鲜的、稀奇古怪的东西会让有充满好奇。也许是对新鲜事物的追求和好奇，会让人觉得他们很花心，其实不然，他们仅仅是喜欢新鲜而已。",
            "巨蟹座的人往往充满了爱心，他们将母性的本质发挥到了极限。对他们来说，最重要的东西是家庭。他们往往就像蟹一样，在充满坚硬的外壳下面是柔软的内心。巨蟹座是最执着的星座，他们对朋友、对家人的忠实，做事会一直坚持到底。",
            "狮子座的人热情、阳光、大方是他们性格上最大的特色。与他们性格上的优点不同，他们爱面子、自信得有点儿自大，常常会很在乎别人对自己的看法，也常常会因此而使自己不快乐。",
            "处女座追求完美，吹毛求疵是他们的特性。多数的处女座都很谦虚，但也因此给自己造成很大的压力。处女座的人不喜欢闲着，对别人常常乐于服务。缺乏自信的处女座有时候组织能力较差，需要家人与朋友们的鼓励去推动他们。",
            "天秤座常常追求和平和谐的感觉，他们善于交谈，沟通能力极强是他们最大的优点。但他们最大的缺点，往往是犹豫不决。天秤座的人容易将自己的想法加诸到别人身上，天秤座的人要小心这点。天秤座女生常常希望他们的伴侣会时刻陪伴着她。",
            "天蝎座的人精力旺盛、热情、善妒，占有欲极强。他们想要每天过得非常充实，如果失去了目标，他们很难认真地投入精力。天蝎是记仇的，会不顾一切地打击仇人。他们的一个成功优点，就是他们一旦定了目标，就会不达目的誓不罢休。",
            "射手座的人就像那只在弦上的箭一样，他们主动出击。为人乐观、诚实、热情、喜欢挑战。射手是十二星座中的冒险家，热爱旅行、喜欢赌博。意志力薄弱是射手座天生的弱点，如果沉迷赌博与游戏，后果不堪设想。",
            "摩羯座是十二星座中最有耐心，为事最小心、也是最善良的星座。他们做事脚踏实地，也比较固执，不达目的是不会放手的。他们的忍耐力也是出奇的强大，同时也非常勤奋。他们心中总是背负着很多的责任感，但往往又很没有安全感，不会完全地相信别人。",
            "水瓶座的人很聪明，他们最大的特点是创新，追求独一无二的生活，个人主义色彩很浓重的星座。他们对人友善又注重隐私。水瓶座绝对算得上是“友谊之星”，他喜欢结交每一类朋友，但是确很难与他们交心，那需要很长的时间。他们对自己的家人就显得冷淡和疏远很多了。",
            "双鱼座是十二宫最后一个星座，他集合了所有星座的优缺点于一身，同时受水象星座的情绪化影响，使他们原来复杂的性格又添加了更复杂的一笔。双鱼座的人最大的优点是有一颗善良的心，他们愿意帮助别人，甚至是牺牲自己。",
    };

    @Override
    public final int getLayoutId() {
        return R.layout.ac_stardetail;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The findViewById calls below only find views if the content view has been set by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);

        starDetailText = findViewById(R.id.tv_star_detail);

        NestedScrollView scrollView = findViewById(R.id.sv_container);
        starBgLayout = findViewById(R.id.rl_starBg);
        bannerBgImage = findViewById(R.id.img_tu1);
        symbolImage = findViewById(R.id.img_tu2);
        decorImage = findViewById(R.id.img_tu3);
        loveGrid = findViewById(R.id.gv_aq);
        traitGrid = findViewById(R.id.gv_gx);
        talentGrid = findViewById(R.id.gv_ky);
        dateGrid = findViewById(R.id.gv_yh);
        keywordGrid = findViewById(R.id.gv_gjz);
        dateText = findViewById(R.id.tv_yh);
        keywordText = findViewById(R.id.tv_gjz);
        workText = findViewById(R.id.tv_gz);
        starSignText = findViewById(R.id.tv_xz);
        traitsText = findViewById(R.id.tv_sxx);
        careerText = findViewById(R.id.tv_zggw);
        loveFortuneText = findViewById(R.id.tv_yyx);
        tipsText = findViewById(R.id.tv_zdtz);
        healthText = findViewById(R.id.tv_shx);
        fortuneText = findViewById(R.id.tv_ys);
        compatibleText = findViewById(R.id.tv_sfg);
        bestMatchText = findViewById(R.id.tv_zgst);
        strengthsText = findViewById(R.id.tv_zb);
        luckyNumberText = findViewById(R.id.tv_xyhm);
        skillText = findViewById(R.id.tv_js);
        socialText = findViewById(R.id.tv_jj);
        dualityText = findViewById(R.id.tv_db);

        loveAdapter = new AiQingAdapter(this, this);
        traitAdapter = new GeXingAdapter(this, this);
        talentAdapter = new StarKaiYunAdapter(this, this);
        dateAdapter = new YueHuiAdapter(this, this);
        keywordAdapter = new GuanJianZiAdapter(this, this);

        loveGrid.setAdapter(loveAdapter);
        traitGrid.setAdapter(traitAdapter);
        talentGrid.setAdapter(talentAdapter);
        dateGrid.setAdapter(dateAdapter);
        keywordGrid.setAdapter(keywordAdapter);

        // The sign is chosen in three steps. A non-empty "star" extra wins; otherwise the sign
        // stored in AppSettings is used; if that is also empty, the name falls back to "天蝎座". For
        // example, with no extra and nothing stored, star ends up as "天蝎座" and the title shows
        // that name.
        String starTemp = getIntent().getStringExtra("star");
        if (!TextUtils.isEmpty(starTemp)) {
            star = starTemp;
        } else {
            star = AppSettings.instance.getStar();
        }

        if (TextUtils.isEmpty(star)) {
            star = "天蝎座";
        }
        // The title is set from the resolved name before refreshStarContent runs, so the heading
        // and the content always describe the same sign.
        setTitle(star);
        refreshStarContent();
        loveGrid.setFocusable(false);
        traitGrid.setFocusable(false);
        talentGrid.setFocusable(false);
        dateGrid.setFocusable(false);
        keywordGrid.setFocusable(false);

        // The title bar text is set to a prompt. Tapping the bar leads to onTitleBarClick, which
        // opens the sign picker.
        setTitleBarText("选择星座");
    }

    /**
     * Rebuilds every sign-dependent part of the page from the current value of star. Each switch
     * starts from a default and overwrites it on a match. A name that matches no case therefore
     * gets every default: the xx_top12 header, description 0, the first remote path and the _1
     * images.
     */
    public final void refreshStarContent() {

        // Both headings are built by CommonHelpers from the sign name and a fixed word, so they
        // follow star on every refresh.
        CommonHelpers.appendAndShow(new StringBuilder("约会"), star, dateText);
        CommonHelpers.appendTwoAndShow(new StringBuilder(), star, "关键字", keywordText);
        // xx_top12 serves as the header for 双鱼座, which has no case in this switch, and for any
        // unrecognised name. White Ram gets its own explicit case here, unlike in the description
        // switch.
        int bg = R.drawable.xx_top12;
        //获取背景图
        switch (star) {
            case "金牛座":
                bg = R.drawable.xz_top2;
                break;
            case "双子座":
                bg = R.drawable.xz_top3;
                break;
            case "巨蟹座":
                bg = R.drawable.xz_top4;
                break;
            case "狮子座":
                bg = R.drawable.xz_top5;
                break;
            case "处女座":
                bg = R.drawable.xx_top6;
                break;
            case "天秤座":
                bg = R.drawable.xx_top7;
                break;
            case "天蝎座":
                bg = R.drawable.xx_top8;
                break;
            case "射手座":
                bg = R.drawable.xx_top9;
                break;
            case "摩羯座":
                bg = R.drawable.xx_top10;
                break;
            case "水瓶座":
                bg = R.drawable.xx_top11;
                break;
            case "白羊座":
                bg = R.drawable.xz_top1;
                break;
        }

        // The header background is applied before the description and the network request, so it
        // changes at once even while the data is still loading.
        starBgLayout.setBackgroundResource(bg);

        // Picks the description by fixed index. For example, 狮子座 matches the fifth case and reads
        // starDescriptions[4]. The array order must stay in step with these cases.
        String desc = starDescriptions[0];
        switch (star) {
            case "金牛座":
                desc = starDescriptions[1];
                break;
            case "双子座":
                desc = starDescriptions[2];
                break;
            case "巨蟹座":
                desc = starDescriptions[3];
                break;
            case "狮子座":
                desc = starDescriptions[4];
                break;
            case "处女座":
                desc = starDescriptions[5];
                break;
            case "天秤座":
                desc = starDescriptions[6];
                break;

            case "天蝎座":
                desc = starDescriptions[7];
                break;
            case "射手座":
                desc = starDescriptions[8];
                break;
            case "摩羯座":
                desc = starDescriptions[9];
                break;
            case "水瓶座":
                desc = starDescriptions[10];
                break;
            case "双鱼座":
                desc = starDescriptions[11];
                break;
        }
        // Only the built-in description is shown here; the remote details are requested separately
        // below.
        starDetailText.setText(desc);

        String urlConfig = WeatherConfig.weatherUrl;
        // Each sign maps to its own text file on the remote host. The initial value is the path
        // used for 白羊座 and for any name that matches no case.
        String path = "http://h5.calendar.example:8182/m/star/xingzuo/aries.txt";//白羊
        switch (star) {
            case "金牛座":
                path = "http://h5.calendar.example:8182/m/star/xingzuo/taurus.txt";
                break;
            case "双子座":
                path = "http://h5.calendar.example:8182/m/star/xingzuo/gemini.txt";
                break;
            case "巨蟹座":
                path = "http://h5.calendar.example:8182/m/star/xingzuo/cancer.txt";
                break;
            case "狮子座":
                path = "http://h5.calendar.example:8182/m/star/xingzuo/leo.txt";
                break;
            case "处女座":
                path = "http://h5.calendar.example:8182/m/star/xingzuo/virgo.txt";
                break;
            case "天秤座":
                path = "http://h5.calendar.example:8182/m/star/xingzuo/libra.txt";
                break;
            case "天蝎座":
                path = "http://h5.calendar.example:8182/m/star/xingzuo/scorpio.txt";
                break;
            case "射手座":
                path = "http://h5.calendar.example:8182/m/star/xingzuo/sagittarius.txt";
                break;
            case "摩羯座":
                path = "http://h5.calendar.example:8182/m/star/xingzuo/capricorn.txt";
                break;
            case "水瓶座":
                path = "http://h5.calendar.example:8182/m/star/xingzuo/aquarius.txt";
                break;
            case "双鱼座":
                path = "http://h5.calendar.example:8182/m/star/xingzuo/pisces.txt";
                break;
        }

        // The loading indicator is shown before the request is sent. The response is parsed as
        // StarDetailBean and passed to a StarDetailLoadCallback that holds this activity. Each
        // refresh sends a new request.
        showLoadingDelayed("");
        //获取星座详情页面
        WnlApi.getInstance().requestJson(path, new StarDetailLoadCallback(this), StarDetailBean.class);

        // Banner background. bg_tu1_1 is the default and covers 白羊座 and any unmatched name; the
        // other eleven signs get their own numbered drawable.
        int bg2 = R.drawable.bg_tu1_1;
        switch (star) {
            case "金牛座":
                bg2 = R.drawable.bg_tu1_2;
                break;
            case "双子座":
                bg2 = R.drawable.bg_tu1_3;
                break;
            case "巨蟹座":
                bg2 = R.drawable.bg_tu1_4;
                break;
            case "狮子座":
                bg2 = R.drawable.bg_tu1_5;
                break;
            case "处女座":
                bg2 = R.drawable.bg_tu1_6;
                break;
            case "天秤座":
                bg2 = R.drawable.bg_tu1_7;
                break;
            case "天蝎座":
                bg2 = R.drawable.bg_tu1_8;
                break;
            case "射手座":
                bg2 = R.drawable.bg_tu1_9;
                break;
            case "摩羯座":
                bg2 = R.drawable.bg_tu1_10;
                break;
            case "水瓶座":
                bg2 = R.drawable.bg_tu1_11;
                break;
            case "双鱼座":
                bg2 = R.drawable.bg_tu1_12;
                break;
        }
        bannerBgImage.setBackgroundResource(bg2);

        // Symbol image, chosen the same way: zx_tu2_1 is the default, and the remaining signs map
        // in the same order as the banner switch.
        int ft2 = R.drawable.zx_tu2_1;
        switch (star) {
            case "金牛座":
                ft2 = R.drawable.zx_tu2_2;
                break;
            case "双子座":
                ft2 = R.drawable.zx_tu2_3;
                break;
            case "巨蟹座":
                ft2 = R.drawable.zx_tu2_4;
                break;
            case "狮子座":
                ft2 = R.drawable.zx_tu2_5;
                break;
            case "处女座":
                ft2 = R.drawable.zx_tu2_6;
                break;
            case "天秤座":
                ft2 = R.drawable.zx_tu2_7;
                break;
            case "天蝎座":
                ft2 = R.drawable.zx_tu2_8;
                break;
            case "射手座":
                ft2 = R.drawable.zx_tu2_9;
                break;
            case "摩羯座":
                ft2 = R.drawable.zx_tu2_10;
                break;
            case "水瓶座":
                ft2 = R.drawable.zx_tu2_11;
                break;
            case "双鱼座":
                ft2 = R.drawable.zx_tu2_12;
                break;
        }
        symbolImage.setBackgroundResource(ft2);

        // Decorative image, again defaulting to the _1 variant, with the rest following the same
        // sign-to-number order as the two switches above.
        int ft3 = R.drawable.ys_tu3_1;
        switch (star) {
            case "金牛座":
                ft3 = R.drawable.ys_tu3_2;
                break;
            case "双子座":
                ft3 = R.drawable.ys_tu3_3;
                break;
            case "巨蟹座":
                ft3 = R.drawable.ys_tu3_4;
                break;
            case "狮子座":
                ft3 = R.drawable.ys_tu3_5;
                break;
            case "处女座":
                ft3 = R.drawable.ys_tu3_6;
                break;
            case "天秤座":
                ft3 = R.drawable.ys_tu3_7;
                break;
            case "天蝎座":
                ft3 = R.drawable.ys_tu3_8;
                break;
            case "射手座":
                ft3 = R.drawable.ys_tu3_9;
                break;
            case "摩羯座":
                ft3 = R.drawable.ys_tu3_10;
                break;
            case "水瓶座":
                ft3 = R.drawable.ys_tu3_11;
                break;
            case "双鱼座":
                ft3 = R.drawable.ys_tu3_12;
                break;
        }
        decorImage.setBackgroundResource(ft3);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and returns true, so the event is consumed. Every
        // other key goes to the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onTitleBarClick(TitleBar titleBar) {
        // The dialog's listener is assigned before create() is called, so it is already in place
        // when the dialog is built and shown.
        StarSelectDialog dialog = new StarSelectDialog(this);
        dialog.listener = new LoadMoreListener(25, this);
        dialog.create().show();
    }
}
