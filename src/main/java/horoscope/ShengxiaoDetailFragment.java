/*
 * Shows the profile of one Chinese zodiac animal: traits, lucky and unlucky colours, numbers and
 * flowers, directions, fortunes, good and bad matches, birth years, and two rows of buttons that
 * link to text pages. initView binds each view to a public field once. onVisibleChanged then
 * normalises `type`, fills the text through bindZodiac, builds a fourteen-entry array of page
 * addresses and gives each button a listener that carries that array plus an index. applyText
 * swaps the animal by rewriting `type` and replaying the visible path. The profile text is held in
 * bindZodiac's switch, while the links are built from a remote base address.
 */
package horoscope;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.LazyFragment;
import app.net.callback.WeatherConfig;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.ShengxiaoAgeBean;
import com.galbetia.wnl.model.ShengxiaoBean;
import app.api.WnlApi;

import java.util.ArrayList;

import net.csdn.roundview.RoundTextView;

/**
 *生肖
 */
public class ShengxiaoDetailFragment extends LazyFragment {

    /**
     * Animal currently shown, as a single character, starting on the rat. onVisibleChanged also
     * accepts a two-character value, trims it to its second character and stores the trimmed
     * result back here.
     */
    public String type = "鼠";
    /**
     * Profile views, one per text getter of ShengxiaoBean. bindZodiac writes them without null
     * checks, so initView must have assigned them first or those writes throw a
     * NullPointerException.
     */
    public TextView tvdetail,
            tvwuxingfenxi,
            tvbenmingfu,
            tvjixiangyanse,
            tvdaxiongyanse,
            tvxinyunshuzi,
            tvdaxiongshuzi,
            tvxinyunhua,
            tvjixiangfangwei,
            tvshengxiaoyoudian,
            tvshengxiaoquedian,
            tvshiyeyunshi,
            tvaiqingyunshi,
            tvcaifuyunshi,
            tvjiankangyunshi,
            tvyipei,
            tvjipei;
    public ImageView imgShengxiao;
    public TextView tvShengxiao;
    /**
     * Holds the birth years from ZodiacLookup.getZodiacAges, each followed by a full-width space.
     */
    public RoundTextView tvShengxiaoYears;
    /**
     * Seven topic buttons whose labels include the current animal. Their click targets are indexes
     * into the page array built in onVisibleChanged.
     */
    public RoundTextView tvzhuanti1,tvzhuanti2,tvzhuanti3,tvzhuanti4,tvzhuanti5,tvzhuanti6,tvzhuanti7;
    /**
     * Both get a ZodiacPickerClickListener, with codes 0 and 1. The animal image gets code 2.
     */
    public RoundTextView tvGongju1,tvGongju2;
    /**
     * Seven buttons with fixed titles, wired to array slots 1 to 7.
     */
    public RoundTextView tvhuati1,tvhuati2,tvhuati3,tvhuati4,tvhuati5,tvhuati6,tvhuati7;
    public BannerViewPager bvpBanner;

    /**
     * Profile written by the last bindZodiac call. It is replaced by a new instance on every bind,
     * so fields from two animals never mix.
     */
    public  ShengxiaoBean bean;
    @Override
    public final int getLayoutId() {
        // Layout that has to contain every id looked up in initView.
        return R.layout.fra_shengxiaodetail;
    }

    /**
     * Must run before onVisibleChanged, applyText or bindZodiac, since those write through the
     * fields assigned here.
     */
    @Override
    public final void initView() {
        tvdetail = findViewById(R.id.tvDetail);
        tvwuxingfenxi = findViewById(R.id.tvWuxingfenxi);
        tvbenmingfu = findViewById(R.id.tvBenmingfu);
        tvjixiangyanse = findViewById(R.id.tvJixiangyanse);
        tvdaxiongyanse = findViewById(R.id.tvDaxiongyanse);
        tvxinyunshuzi = findViewById(R.id.tvXinyunshuzi);
        tvdaxiongshuzi = findViewById(R.id.tvDaxiongshuzi);
        tvxinyunhua = findViewById(R.id.tvXinyunhua);
        tvjixiangfangwei = findViewById(R.id.tvJixiangfangwei);
        tvshengxiaoyoudian = findViewById(R.id.tvShengxiaoyoudian);
        tvshengxiaoquedian = findViewById(R.id.tvShengxiaoquedian);
        tvshiyeyunshi = findViewById(R.id.tvShiyeyunshi);
        tvaiqingyunshi = findViewById(R.id.tvAiqingyunshi);
        tvcaifuyunshi = findViewById(R.id.tvCaifuyunshi);
        tvjiankangyunshi = findViewById(R.id.tvJiankangyunshi);

        tvyipei = findViewById(R.id.tvYipei);
        tvjipei = findViewById(R.id.tvJipei);


        imgShengxiao = findViewById(R.id.imgShengxiao);
        tvShengxiao = findViewById(R.id.tvShengxiao);

        tvShengxiaoYears = findViewById(R.id.tvShengxiaoYears);
        tvzhuanti1 = findViewById(R.id.tvzhuanti1);
        tvzhuanti2 = findViewById(R.id.tvzhuanti2);
        tvzhuanti3 = findViewById(R.id.tvzhuanti3);
        tvzhuanti4 = findViewById(R.id.tvzhuanti4);
        tvzhuanti5 = findViewById(R.id.tvzhuanti5);
        tvzhuanti6 = findViewById(R.id.tvzhuanti6);
        tvzhuanti7 = findViewById(R.id.tvzhuanti7);
        tvGongju1 = findViewById(R.id.tvGongju1);
        tvGongju2 = findViewById(R.id.tvGongju2);

        tvhuati1 = findViewById(R.id.tvhuati1);
        tvhuati2 = findViewById(R.id.tvhuati2);
        tvhuati3 = findViewById(R.id.tvhuati3);
        tvhuati4 = findViewById(R.id.tvhuati4);
        tvhuati5 = findViewById(R.id.tvhuati5);
        tvhuati6 = findViewById(R.id.tvhuati6);
        tvhuati7 = findViewById(R.id.tvhuati7);

        // Each picker listener receives the fragment itself, which gives it access to this class's
        // public fields and methods, plus a code that tells the three entry points apart.
        tvGongju1.setOnClickListener(new ZodiacPickerClickListener(ShengxiaoDetailFragment.this, 0));
        tvGongju2.setOnClickListener(new ZodiacPickerClickListener(ShengxiaoDetailFragment.this, 1));

        bvpBanner = findViewById(R.id.bvpBanner);
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // Nothing is done when the fragment becomes hidden. Each visible event rebuilds texts,
        // labels and listeners from the current `type`, so repeated showings stay consistent with
        // it.
        if (isVisible) {
            // A null or empty type skips the profile and links but still reaches the advert check
            // below.
            if (!TextUtils.isEmpty(type)) {
                // Keeps only the second character of a two-character value, e.g. "属牛" becomes "牛",
                // so that the single-character switch cases here and in bindZodiac can match.
                if (type.length() == 2) {
                    type = type.substring(1, 2);
                }

                // Profile text is filled before the links are built. bindZodiac also sets the
                // image, the name line and the birth-year row.
                bindZodiac(type);
                // Attached again on each visible event. An Android view holds only its latest
                // click listener, so repeats replace the old listener rather than stack.
                imgShengxiao.setOnClickListener(new ZodiacPickerClickListener(ShengxiaoDetailFragment.this, 2));
                String detailURL = "";
                String configUrl = WeatherConfig.weatherUrl;
                // Base shared by all fourteen pages. Each entry is this prefix plus a relative
                // path.
                String url = "http://h5.almanac.example:8182/m/";
                // Slots 0 to 6 hold the animal's own pages, numbered _1 to _7. Slots 7 to 13 hold
                // the shared pages ht1 to ht7.
                String[] so = new String[14];
                // The cases differ only in the file prefix. Only these twelve characters fill
                // slots 0 to 6; any other value leaves those slots null.
                switch (type) {
                    case "鼠":
                        so[0] = (url + "shengxiao/shu_1.txt");
                        so[1] = (url + "shengxiao/shu_2.txt");
                        so[2] = (url + "shengxiao/shu_3.txt");
                        so[3] = (url + "shengxiao/shu_4.txt");
                        so[4] = (url + "shengxiao/shu_5.txt");
                        so[5] = (url + "shengxiao/shu_6.txt");
                        so[6] = (url + "shengxiao/shu_7.txt");
                        break;
                    case "牛":
                        so[0] = (url + "shengxiao/niu_1.txt");
                        so[1] = (url + "shengxiao/niu_2.txt");
                        so[2] = (url + "shengxiao/niu_3.txt");
                        so[3] = (url + "shengxiao/niu_4.txt");
                        so[4] = (url + "shengxiao/niu_5.txt");
                        so[5] = (url + "shengxiao/niu_6.txt");
                        so[6] = (url + "shengxiao/niu_7.txt");
                        break;
                    case "虎":
                        so[0] = (url + "shengxiao/hu_1.txt");
                        so[1] = (url + "shengxiao/hu_2.txt");
                        so[2] = (url + "shengxiao/hu_3.txt");
                        so[3] = (url + "shengxiao/hu_4.txt");
                        so[4] = (url + "shengxiao/hu_5.txt");
                        so[5] = (url + "shengxiao/hu_6.txt");
                        so[6] = (url + "shengxiao/hu_7.txt");
                        break;
                    case "兔":
                        so[0] = (url + "shengxiao/tu_1.txt");
                        so[1] = (url + "shengxiao/tu_2.txt");
                        so[2] = (url + "shengxiao/tu_3.txt");
                        so[3] = (url + "shengxiao/tu_4.txt");
                        so[4] = (url + "shengxiao/tu_5.txt");
                        so[5] = (url + "shengxiao/tu_6.txt");
                        so[6] = (url + "shengxiao/tu_7.txt");
                        break;
                    case "龙":
                        so[0] = (url + "shengxiao/long_1.txt");
                        so[1] = (url + "shengxiao/long_2.txt");
                        so[2] = (url + "shengxiao/long_3.txt");
                        so[3] = (url + "shengxiao/long_4.txt");
                        so[4] = (url + "shengxiao/long_5.txt");
                        so[5] = (url + "shengxiao/long_6.txt");
                        so[6] = (url + "shengxiao/long_7.txt");
                        break;
                    case "蛇":
                        so[0] = (url + "shengxiao/she_1.txt");
                        so[1] = (url + "shengxiao/she_2.txt");
                        so[2] = (url + "shengxiao/she_3.txt");
                        so[3] = (url + "shengxiao/she_4.txt");
                        so[4] = (url + "shengxiao/she_5.txt");
                        so[5] = (url + "shengxiao/she_6.txt");
                        so[6] = (url + "shengxiao/she_7.txt");
                        break;
                    case "马":
                        so[0] = (url + "shengxiao/ma_1.txt");
                        so[1] = (url + "shengxiao/ma_2.txt");
                        so[2] = (url + "shengxiao/ma_3.txt");
                        so[3] = (url + "shengxiao/ma_4.txt");
                        so[4] = (url + "shengxiao/ma_5.txt");
                        so[5] = (url + "shengxiao/ma_6.txt");
                        so[6] = (url + "shengxiao/ma_7.txt");
                        break;
                    case "羊":
                        so[0] = (url + "shengxiao/yang_1.txt");
                        so[1] = (url + "shengxiao/yang_2.txt");
                        so[2] = (url + "shengxiao/yang_3.txt");
                        so[3] = (url + "shengxiao/yang_4.txt");
                        so[4] = (url + "shengxiao/yang_5.txt");
                        so[5] = (url + "shengxiao/yang_6.txt");
                        so[6] = (url + "shengxiao/yang_7.txt");
                        break;
                    case "猴":
                        so[0] = (url + "shengxiao/hou_1.txt");
                        so[1] = (url + "shengxiao/hou_2.txt");
                        so[2] = (url + "shengxiao/hou_3.txt");
                        so[3] = (url + "shengxiao/hou_4.txt");
                        so[4] = (url + "shengxiao/hou_5.txt");
                        so[5] = (url + "shengxiao/hou_6.txt");
                        so[6] = (url + "shengxiao/hou_7.txt");
                        break;
                    case "鸡":
                        so[0] = (url + "shengxiao/ji_1.txt");
                        so[1] = (url + "shengxiao/ji_2.txt");
                        so[2] = (url + "shengxiao/ji_3.txt");
                        so[3] = (url + "shengxiao/ji_4.txt");
                        so[4] = (url + "shengxiao/ji_5.txt");
                        so[5] = (url + "shengxiao/ji_6.txt");
                        so[6] = (url + "shengxiao/ji_7.txt");
                        break;
                    case "狗":
                        so[0] = (url + "shengxiao/gou_1.txt");
                        so[1] = (url + "shengxiao/gou_2.txt");
                        so[2] = (url + "shengxiao/gou_3.txt");
                        so[3] = (url + "shengxiao/gou_4.txt");
                        so[4] = (url + "shengxiao/gou_5.txt");
                        so[5] = (url + "shengxiao/gou_6.txt");
                        so[6] = (url + "shengxiao/gou_7.txt");
                        break;
                    case "猪":
                        so[0] = (url + "shengxiao/zhu_1.txt");
                        so[1] = (url + "shengxiao/zhu_2.txt");
                        so[2] = (url + "shengxiao/zhu_3.txt");
                        so[3] = (url + "shengxiao/zhu_4.txt");
                        so[4] = (url + "shengxiao/zhu_5.txt");
                        so[5] = (url + "shengxiao/zhu_6.txt");
                        so[6] = (url + "shengxiao/zhu_7.txt");
                        break;
                }

                // These pages are the same for every animal, and detailURL is reused as a scratch
                // variable for each one. A slot index is the page number plus six, e.g. ht3 goes
                // into slot 9.
                detailURL = url + "shengxiao/ht1.txt";
                so[7] = (detailURL);
                detailURL = url + "shengxiao/ht2.txt";
                so[8] = (detailURL);
                detailURL = url + "shengxiao/ht3.txt";
                so[9] = (detailURL);
                detailURL = url + "shengxiao/ht4.txt";
                so[10] = (detailURL);
                detailURL = url + "shengxiao/ht5.txt";
                so[11] = (detailURL);
                detailURL = url + "shengxiao/ht6.txt";
                so[12] = (detailURL);
                detailURL = url + "shengxiao/ht7.txt";
                so[13] = (detailURL);

                // Labels are rebuilt from `type`. For 牛, for example, the first reads 关于属牛的人.
                tvzhuanti1.setText("关于属" + type + "的人");
                tvzhuanti2.setText("属" + type + "爱情婚姻");
                tvzhuanti3.setText("属" + type + "今年多大");
                tvzhuanti4.setText("属" + type + "财富事业");
                tvzhuanti5.setText("属" + type + "月份命运");
                tvzhuanti6.setText("属" + type + "时辰性格");
                tvzhuanti7.setText("属" + type + "属相婚配表");

                // Topic buttons 1 to 6 map to slots 8 to 13, the shared pages ht2 to ht7. Button 7
                // maps to slot 0, the animal's _1 page. Each listener gets the whole array and an
                // index, not a single address, so the array must stay fourteen long for these
                // indexes to hold.
                tvzhuanti1.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 8));
                tvzhuanti2.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 9));
                tvzhuanti3.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 10));
                tvzhuanti4.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 11));
                tvzhuanti5.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 12));
                tvzhuanti6.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 13));
                tvzhuanti7.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 0));

                //显示话题数据
                tvhuati1.setText("哪些生肖耐不住寂寞");
                // Titles here are fixed text, unlike the zhuanti labels, and stay the same for
                // every animal.
                tvhuati2.setText("12生肖如何催旺桃花");
                tvhuati3.setText("十二生肖相爱指南");
                tvhuati4.setText("越看越耐看的生肖女");
                tvhuati5.setText("哪生肖的人用情最深");
                tvhuati6.setText("生肖不合该如何化解");
                tvhuati7.setText("12生肖与时辰的结合");

                // Buttons 1 to 6 point at slots 1 to 6, which are the animal's _2 to _7 pages.
                // Button 7 points at slot 7, the shared page ht1. For 虎, for example, tvhuati3
                // gets slot 3, which is hu_4.txt.
                tvhuati1.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 1));
                tvhuati2.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 2));
                tvhuati3.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 3));
                tvhuati4.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 4));
                tvhuati5.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 5));
                tvhuati6.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 6));
                tvhuati7.setOnClickListener(new StarListClickListener(ShengxiaoDetailFragment.this, so, 7));
            }

            // Runs on every visible event, whatever `type` holds. The advert list is requested
            // only when TimeAndVipUtil.shouldShowWarning() returns true, and the fragment is
            // passed to AdLoadCallback.
            if (TimeAndVipUtil.shouldShowWarning()) {
                WnlApi.getInstance().getAdvertList("qianresult_zysm", new AdLoadCallback(this));
            }

        }
    }

    /** Shows the zodiac animal picked in the picker (one of 鼠 to 猪), with its pages and topics. */
    public final void applyText(String zodiac) {
        // Empty or null input is ignored and keeps the current animal. Otherwise the value
        // replaces `type` and the whole visible path reruns, so the profile, labels, page array,
        // listeners and advert check all follow the new animal. A two-character value is trimmed
        // there.
        if (!TextUtils.isEmpty(zodiac)) {
            type = zodiac;
            onVisibleChanged(true);
        }
    }

    //数据绑定
    public final void bindZodiac(String zodiac) {
        // A fresh bean is built on each call. An animal outside the switch gets a bean with none
        // of its setters called, and that bean still replaces the previous one.
        ShengxiaoBean shengxiaoBean = new ShengxiaoBean();

        // The cases match single characters only. Each of the twelve fills the same seventeen
        // fields and ends with break, so the order of the cases has no effect.
        switch (zodiac) {
            //本地化生肖数据
            case "鼠":
                shengxiaoBean.setWuxingfenxi("子属水");
                shengxiaoBean.setBenmingfu("千手观音菩萨");
                shengxiaoBean.setJixiangyanse("蓝、金、绿");
                shengxiaoBean.setDaxiongyanse("黄、啡色");
                shengxiaoBean.setXinyunshuzi("2、3");
                shengxiaoBean.setDaxiongshuzi("5、9");
                shengxiaoBean.setXinyunhua("百合花,非洲紫罗兰,铃兰");
                shengxiaoBean.setJixiangfangwei("东南、东北方");
                shengxiaoBean.setShengxiaoyoudian("觉悟高反应快，开朗机智，识时务。");
                shengxiaoBean.setShengxiaoquedian("胆小固执，见利妄行，小气爱挑剔。");
                shengxiaoBean.setShiyeyunshi("将星带权，前景乐观。");
                shengxiaoBean.setAiqingyunshi("消极放纵，桃色新闻多。");
                shengxiaoBean.setCaifuyunshi("财星高照，财源茂盛。");
                shengxiaoBean.setJiankangyunshi("小心饮食，关注肝脏健康。");
                // Match strings use '|' to split the partner animals from the reading. The display
                // code below turns it into a line break.
                shengxiaoBean.setYipei("龙、猴、牛|大吉，心心相印，富贵幸福，万事易成功，享福终身");
                shengxiaoBean.setJipei("马、兔、羊|不能富家，灾害并至，甚至骨肉分离，不得安宁");
                shengxiaoBean.setDetail("子年生人，为天贵星，性格非常聪明伶俐，凡事宜有心德，此人志愿颇高，利欲心很强，颇有成就，且有积蓄财富，一生多幸福，不过贵星太多，防欺人太甚，到时则会如命理所说：“四贵克子孙”，多与人和睦，到中年运到来风调雨顺，一切所谋遂意，到老年万事达到成功境界，此时得荣华富贵，若逢破星克命，虽富也不会吉也。");
                break;
            case "牛":
                shengxiaoBean.setWuxingfenxi("丑属土");
                shengxiaoBean.setBenmingfu("虚空藏菩萨");
                shengxiaoBean.setJixiangyanse("蓝、红、紫");
                shengxiaoBean.setDaxiongyanse("白色、绿色");
                shengxiaoBean.setXinyunshuzi("1、9");
                shengxiaoBean.setDaxiongshuzi("3、4");
                shengxiaoBean.setXinyunhua("郁金香、万年青、桃花");
                shengxiaoBean.setJixiangfangwei("东南方、正南方及正北方");
                shengxiaoBean.setShengxiaoyoudian("温厚老实，深思熟虑，有抱负。");
                shengxiaoBean.setShengxiaoquedian("拘谨冷漠，固执己见，不善沟通。");
                shengxiaoBean.setShiyeyunshi("得心应手，大有可为。");
                shengxiaoBean.setAiqingyunshi("爱憎分明，风波曲折，中庸平衡。");
                shengxiaoBean.setCaifuyunshi("运势高涨，偏财小吉。");
                shengxiaoBean.setJiankangyunshi("健康良好，关注耳鼻喉旧病复发。");
                shengxiaoBean.setYipei("鼠、蛇、鸡|大吉，天做良缘，家道大着阵，财盛家宁。");
                shengxiaoBean.setJipei("马、狗、羊|吉凶各有，甘苦共存，无进取心，内心多忧疑苦惨。");
                shengxiaoBean.setDetail("丑年生人，性诚实，富有忍耐心，对事多固执，乏其交际，女人多信他人甜言以致失败，后悔不入及，应该谨慎之，此人沉默寡言，不被人重用，但内心温和，作事勤勉，活动独立，热心坚实，性向钱财等，早离乡白手成家，少年有福，中年交来多少苦劳与精神的麻烦与苦恼，晚景天禀赐福的荣幸，有婚姻上的麻烦等。");
                break;


            case "虎":

                shengxiaoBean.setWuxingfenxi("寅属木");
                shengxiaoBean.setBenmingfu("虚空藏菩萨");
                shengxiaoBean.setJixiangyanse("蓝,灰,白,橙");
                shengxiaoBean.setDaxiongyanse("金,银,棕,黑");
                shengxiaoBean.setXinyunshuzi("1、3、4");
                shengxiaoBean.setDaxiongshuzi("6、7、8");
                shengxiaoBean.setXinyunhua("富贵菊");
                shengxiaoBean.setJixiangfangwei("南方,东方,东南方");
                shengxiaoBean.setShengxiaoyoudian("越挫越猛，雄心万丈，刚毅顽强。");
                shengxiaoBean.setShengxiaoquedian("独来独往，极瑞叛逆，专横霸道。");
                shengxiaoBean.setShiyeyunshi("阻碍较多，提防年底低谷。");
                shengxiaoBean.setAiqingyunshi("好事多磨，易劳燕分飞。");
                shengxiaoBean.setCaifuyunshi("开源节流，不作大投资。");
                shengxiaoBean.setJiankangyunshi("抵抗力较差，小心个人健康。");
                shengxiaoBean.setYipei("马、狗|同心永结,德高望重,家业终成,富贵荣华,子孙昌盛。");
                shengxiaoBean.setJipei("蛇、猴|夫妻不和,忧愁不断,无成功之望,有破财之兆,空虚寂寞。");
                shengxiaoBean.setDetail("寅年生的人，外见宽容、内心刚强，有好勇好誉之性质。但为人慈悲。已深，具舍已成仁之气概。好出风头具有侠义心往往受不利名声留在世间，直要注意，此年生的人平常好大不敬，致受人恶意批评多有事端，对此宜要谨慎，守其信义，自得受人尊敬，女人者多有智达，贞淑。虎年生人的人初年运尚好，中年运浮沉未定，变化多端，中年后渐得良好机会，晚景高德硕望者亦有之。");

                break;

            case "兔":
                shengxiaoBean.setWuxingfenxi("卯属木");
                shengxiaoBean.setBenmingfu("文殊菩萨");
                shengxiaoBean.setJixiangyanse("红,粉红,紫,蓝");
                shengxiaoBean.setDaxiongyanse("深啡,深黄,白");
                shengxiaoBean.setXinyunshuzi("3、4、9");
                shengxiaoBean.setDaxiongshuzi("1、7、8");
                shengxiaoBean.setXinyunhua("兔子花、玉簪花、网纹草");
                shengxiaoBean.setJixiangfangwei("东、东南及南方");
                shengxiaoBean.setShengxiaoyoudian("越挫越猛，雄心万丈，刚毅顽强。");
                shengxiaoBean.setShengxiaoquedian("独来独往，极瑞叛逆，专横霸道。");
                shengxiaoBean.setShiyeyunshi("阻碍较多，提防年底低谷。");
                shengxiaoBean.setAiqingyunshi("好事多磨，易劳燕分飞。");
                shengxiaoBean.setCaifuyunshi("开源节流，不作大投资。");
                shengxiaoBean.setJiankangyunshi("抵抗力较差，小心个人健康。");
                shengxiaoBean.setYipei("羊、猪、狗|功业成就,安居乐业,专利兴家。");
                shengxiaoBean.setJipei("鼠、龙|难有幸福,逆境之象,事业不成,灾祸之致,历尽痛苦。");
                shengxiaoBean.setDetail("卯年生人，性质温和而事业有妖娇，好静不宜好动，缺乏思虑决断，致使遗失了好机会，但富有背叛心而重友情，常浪费金钱，亦为事业上多情屡次失败，此人色情之念深致误招一生的不幸，宜应谨慎之，兔年生的人敏感，记忆力强，有慈悲心。守秩序，坚实、谦让、沉静孤立、审美福渐渐衰微之兆，所以前运应积俭，以待老年之用。");
                break;
            case "龙":
                shengxiaoBean.setWuxingfenxi("辰属土");
                shengxiaoBean.setBenmingfu("普贤菩萨");
                shengxiaoBean.setJixiangyanse("金,银,灰白");
                shengxiaoBean.setDaxiongyanse("红,绿,紫,黑");
                shengxiaoBean.setXinyunshuzi("1、6、7");
                shengxiaoBean.setDaxiongshuzi("3、8、9");
                shengxiaoBean.setXinyunhua("龙吐珠、采雀草");
                shengxiaoBean.setJixiangfangwei("西、西北及北方");
                shengxiaoBean.setShengxiaoyoudian("心思细密，温柔体贴，心地仁厚。");
                shengxiaoBean.setShengxiaoquedian("博爱，缺乏决断力，唯唯是诺。");
                shengxiaoBean.setShiyeyunshi("按部就班，创意多发展少。");
                shengxiaoBean.setAiqingyunshi("脆弱易骗，需带眼识人");
                shengxiaoBean.setCaifuyunshi("一般，粗心易惹祸。");
                shengxiaoBean.setJiankangyunshi("易有小毛病，注意肠胃保养。");
                shengxiaoBean.setYipei("鼠、猴、鸡|大吉，缔结良缘，勤俭发家，日见昌盛，富贵成功。");
                shengxiaoBean.setJipei("狗、免|不能和睦,破坏离别,不得心安。");
                shengxiaoBean.setDetail("辰年生人，其性刚毅活泼之风气，嫌因循傲慢尊大，致与长上之意见不和，善恶断分之癖，故缺圆满交际，且性急乏妨耐与宽大心，作事偏激的反响失败者多。对此欠与矫正修得精术，技艺的意志者，自然得良焉。龙年生人多推论、思索、奋斗、意志强。权威，女子者嫌孤独、自信心强，不容易与他人相处，失去幸福前程，对共同事业难得持久力，少年运为固执、失败，中处恐陷入不正事端惹祸。");

                break;
            case "蛇":
                shengxiaoBean.setWuxingfenxi("已属火");
                shengxiaoBean.setBenmingfu("普贤菩萨");
                shengxiaoBean.setJixiangyanse("红,浅黄,黑");
                shengxiaoBean.setDaxiongyanse("白,金,啡色");
                shengxiaoBean.setXinyunshuzi("2、8、9");
                shengxiaoBean.setDaxiongshuzi("1、6、7");
                shengxiaoBean.setXinyunhua("兰花、仙人掌");
                shengxiaoBean.setJixiangfangwei("东北、西南及南方");
                shengxiaoBean.setShengxiaoyoudian("精力充沛，热情慷慨，智慧过人。");
                shengxiaoBean.setShengxiaoquedian("情绪不稳，傲慢自负，好大喜功。");
                shengxiaoBean.setShiyeyunshi("认真负责，运势平稳。");
                shengxiaoBean.setAiqingyunshi("顺畅无阻，提防第三者。");
                shengxiaoBean.setCaifuyunshi("一般，收支欠佳。");
                shengxiaoBean.setJiankangyunshi("切勿工作过度，注意饮食。");
                shengxiaoBean.setYipei("牛、鸡|大吉,福禄鸳鸯,智勇双全,功业垂成,名利双收,一生幸福功。");
                shengxiaoBean.setJipei("虎、猪|虽无大的困苦和失败,但夫妻离心离德,子息缺少,灾厄百端,晚景不祥。");
                shengxiaoBean.setDetail("巳年生人，其性稳和才智，好安排进退，甚喜交际。有高尚的品质，受朋友好评，但其内心常有阴毒与忌妒心，致难以保持永久交情，心情易造多疑之虑，而且好色，好与人争论而常失去好机会，对此宜应要慎戒之，蛇年生人带有勇敢、亲切，但女子善好家事，易怒短虑，好饮汤癖。少年运多受风霜之苦，中年运多受女色，晚年运渐渐养得幸福进来。");

                break;
            case "马":
                shengxiaoBean.setWuxingfenxi("午属火");
                shengxiaoBean.setBenmingfu("大势至菩萨");
                shengxiaoBean.setJixiangyanse("啡,黄,紫");
                shengxiaoBean.setDaxiongyanse("蓝,白,金");
                shengxiaoBean.setXinyunshuzi("2、8");
                shengxiaoBean.setDaxiongshuzi("1、7");
                shengxiaoBean.setXinyunhua("海芋,慈姑花,茉莉");
                shengxiaoBean.setJixiangfangwei("东北,西南及西北方");
                shengxiaoBean.setShengxiaoyoudian("冷静沈着，灵感丰富，思路敏锐。");
                shengxiaoBean.setShengxiaoquedian("占有欲强，爱慕虚荣，情绪化。");
                shengxiaoBean.setShiyeyunshi("运势旺，商机多。");
                shengxiaoBean.setAiqingyunshi("有苦难言，起伏多变。");
                shengxiaoBean.setCaifuyunshi("应酬多，财运旺。");
                shengxiaoBean.setJiankangyunshi("无大碍，关注情绪和失眠小毛病。");
                shengxiaoBean.setYipei("虎、羊、狗|大吉,夫妻相敬,紫气东来,福乐安详,家道昌隆。");
                shengxiaoBean.setJipei("鼠、牛|中年运气尚可,病弱短寿,难望幸福,一生辛苦,子女别离。");
                shengxiaoBean.setDetail("午年生人，其性好动不好静，多喜出风头，而对社会交际极为巧妙，且多管他人事，备受人敬爱，并有贵人牵引以至成功，此人欲好外观，对内事缺乏观察，又好投机事业，且有怪癖之主张。致所思想及计划之事，难保其机密，此人有伶俐、敏速、为人亲切、好旅行、牺牲、自夸、焦燥、悲观的素质。");

                break;
            case "羊":
                shengxiaoBean.setWuxingfenxi("未属土");
                shengxiaoBean.setBenmingfu("大日如来");
                shengxiaoBean.setJixiangyanse("绿,红,紫");
                shengxiaoBean.setDaxiongyanse("金,啡,黑色");
                shengxiaoBean.setXinyunshuzi("3、4、9");
                shengxiaoBean.setDaxiongshuzi("6、7、8");
                shengxiaoBean.setXinyunhua("康乃馨,报春花,爱丽斯");
                shengxiaoBean.setJixiangfangwei("东、东南及南方");
                shengxiaoBean.setShengxiaoyoudian("浪漫热情，爽朗乐天，英雄主义。");
                shengxiaoBean.setShengxiaoquedian("脾气暴燥，好面子虚荣，半途而废。");
                shengxiaoBean.setShiyeyunshi("克服贪心，必有不俗收效。");
                shengxiaoBean.setAiqingyunshi("顺其自然，不可强求。");
                shengxiaoBean.setCaifuyunshi("稳中见旺，可投资生意。");
                shengxiaoBean.setJiankangyunshi("身体颇佳，不可暴饮暴食。");
                shengxiaoBean.setYipei("兔、马、猪|大吉,天赐良缘,家道谐和,大业成而有德望。");
                shengxiaoBean.setJipei("牛、狗|夫妻一生难得幸福,多灾多难,一生劳碌。");
                shengxiaoBean.setDetail("未年生人，其性温柔，有孝心重礼仪，而对同性之人心甚强，多伶俐，好美观性，常常多舍已成仁，致劳苦困难事常有，此人思虑深沉，又有美术工艺趣味，多热心且向神佛、宗教的信念强，终身喜好居住闲静之处。");
                break;

            case "鸡":
                shengxiaoBean.setWuxingfenxi("酉属金");
                shengxiaoBean.setBenmingfu("不动尊菩萨");
                shengxiaoBean.setJixiangyanse("金,啡,啡黄,黄");
                shengxiaoBean.setDaxiongyanse("绿,红,蓝,灰");
                shengxiaoBean.setXinyunshuzi("5、7、8");
                shengxiaoBean.setDaxiongshuzi("1、3、9");
                shengxiaoBean.setXinyunhua("剑兰,凤仙花,鸡冠花");
                shengxiaoBean.setJixiangfangwei("西,西南,东北方");
                shengxiaoBean.setShengxiaoyoudian("活泼好动，见机行事，能言善道。");
                shengxiaoBean.setShengxiaoquedian("狂妄自大，喜新厌旧，狡滑伪善。");
                shengxiaoBean.setShiyeyunshi("平稳顺利，亲力亲为必有成效。");
                shengxiaoBean.setAiqingyunshi("时好时差，时晴时阴。");
                shengxiaoBean.setCaifuyunshi("大幅增加，当心经济来往圈套。");
                shengxiaoBean.setJiankangyunshi("放松精神，减轻压力。");
                shengxiaoBean.setYipei("牛、龙、蛇|有天赐之福,并有名望,功利荣达,家事亨通。");
                shengxiaoBean.setJipei("狗|合婚双份不可迁,多灾多难。");
                shengxiaoBean.setDetail("酉年生人，其性诚实多智慧兼伶俐，能与人交际，望得贵人提拔，抱大志多计谋，终遂捷径光明，且有带快热冷的心理，致自抱自弃的缺点，对自己不利的时多与计较，致见少利而生大财之嫌。忠告：属鸡的人，远方男性女性都容易受异性引诱，恋爱的次数相当多，而且每一次都会付出真情，自尊心高，讨厌依赖别人，个性直率，所以并不是每种类型的人都合适你，因此在选择伴侣时，一定要三思而后行。特性：保守、热心、漂亮、坦诚、幽默。缺点：傲慢、自大、盲目崇拜。");
                break;

            case "狗":
                shengxiaoBean.setWuxingfenxi("戌属土");
                shengxiaoBean.setBenmingfu("阿弥陀佛");
                shengxiaoBean.setJixiangyanse("绿,红,紫");
                shengxiaoBean.setDaxiongyanse("蓝,白,金");
                shengxiaoBean.setXinyunshuzi("3、4、9");
                shengxiaoBean.setDaxiongshuzi("1、6、7");
                shengxiaoBean.setXinyunhua("玫瑰花,文心兰,惠兰");
                shengxiaoBean.setJixiangfangwei("东、东南及南方");
                shengxiaoBean.setShengxiaoyoudian("勇敢风趣，机智多谋，热情专注。");
                shengxiaoBean.setShengxiaoquedian("刻薄短视，心胸狭窄，傲慢自大。");
                shengxiaoBean.setShiyeyunshi("全力投入必会卓然增色。");
                shengxiaoBean.setAiqingyunshi("易有口角，忽略联系和关心。");
                shengxiaoBean.setCaifuyunshi("收入有突破，应把握分寸。");
                shengxiaoBean.setJiankangyunshi("小心交通意外，及水险、火灾。");
                shengxiaoBean.setYipei("虎、兔、马|大吉,天做之合,处处成功,福碌永久,家运昌隆。");
                shengxiaoBean.setJipei("牛、龙、鸡|灾害垒起,钱财散败,一生艰辛,事与愿违。");
                shengxiaoBean.setDetail("戌年出生人，其性刚直，重义理与信义励业，此人有胆力、奋斗、活动性、聪明、直感性、机敏、大望、热情、费金钱，有稍暴燥性，女子者，富有引人之魅力，易多变自己必理，嫌虚荣、短气、苦劳性、不坚实、忍耐性，对此矫正自然获得良运遁来。");
                break;
            case "猪":
                shengxiaoBean.setWuxingfenxi("亥属水");
                shengxiaoBean.setBenmingfu("阿弥陀佛");
                shengxiaoBean.setJixiangyanse("黄,灰,啡,金");
                shengxiaoBean.setDaxiongyanse("红,绿,蓝");
                shengxiaoBean.setXinyunshuzi("2、5、8");
                shengxiaoBean.setDaxiongshuzi("1、3、9");
                shengxiaoBean.setXinyunhua("绣球花,猪笼草,太阳菊");
                shengxiaoBean.setJixiangfangwei("西南,东北方");
                shengxiaoBean.setShengxiaoyoudian("重情重义，纯朴正直，忠实可靠。");
                shengxiaoBean.setShengxiaoquedian("易燥易怒，杞人忧天，倔强逞勇。");
                shengxiaoBean.setShiyeyunshi("力求谨慎和保守，有转运。");
                shengxiaoBean.setAiqingyunshi("镜花水月难以琢磨。");
                shengxiaoBean.setCaifuyunshi("不理想难积累，不可强求。");
                shengxiaoBean.setJiankangyunshi("多些休息及运动，慎防外游意外。");
                shengxiaoBean.setYipei("羊、兔、虎|大吉,五事其昌,安富尊荣,子孙健壮,积财多福。");
                shengxiaoBean.setJipei("蛇、猴|难以共长久,终生难于幸福。");
                shengxiaoBean.setDetail("亥年生人，其性耿直无弯曲，能向直中取，不可曲中求，心如洁白，无雅量，外观稳重，内心刚毅，好财，好批评他人是非，无忍耐性，依靠性强，不善交际。忠告：过地正直，非常讨厌拐弯抹角，所以在社会上容易与别人引起纠纷，也会被大家敬而远之。");
                break;
            // Monkey is placed after pig here, which is harmless because each case is matched by
            // value.
            case "猴":
                shengxiaoBean.setWuxingfenxi("申属金");
                shengxiaoBean.setBenmingfu("大日如来");
                shengxiaoBean.setJixiangyanse("白,金,蓝色");
                shengxiaoBean.setDaxiongyanse("红,黑,灰,深啡色");
                shengxiaoBean.setXinyunshuzi("1、7、8");
                shengxiaoBean.setDaxiongshuzi("2、5、9");
                shengxiaoBean.setXinyunhua("菊花、葱花");
                shengxiaoBean.setJixiangfangwei("北,西北,及西方");
                shengxiaoBean.setShengxiaoyoudian("考虑周到，人际圆融，温柔大方。");
                shengxiaoBean.setShengxiaoquedian("犹豫不决，阿谀奉承，听天由命。");
                shengxiaoBean.setShiyeyunshi("顺利而成功，防范祸起不测。");
                shengxiaoBean.setAiqingyunshi("心想事成，轻松自在。");
                shengxiaoBean.setCaifuyunshi("收支平稳，有偏财运。");
                shengxiaoBean.setJiankangyunshi("注意饮食卫生，外游不宜。");
                shengxiaoBean.setYipei("鼠、龙|珠联璧合,一帆风顺,富贵成功,子孙兴旺。");
                shengxiaoBean.setJipei("虎、猪、蛇|灾害多起,晚景尚可,但恐寿不到永,疾病困难。");
                shengxiaoBean.setDetail("申年生人，其性多活泼、好动，伶俐，多才且灵巧，有竞争而敏捷的手腕，又有侠义的心肠，多为他人的事，放弃自己的事务，平常好说大话，不合自己的意见都即时反对且急癖，又带有虚言，诈伪的行为终为刑罚之苦的人有之，对此缺点矫正方可以成功发达。");
                break;


        }
        // Stored before any view is written, because the text views below read from this field,
        // not from the local variable.
        bean = shengxiaoBean;
        // Image resource and birth-year list both come from ZodiacLookup, keyed by the same
        // character as the switch.
        imgShengxiao.setBackgroundResource(com.bumptech.glide.ZodiacLookup.icon(zodiac));
        tvShengxiao.setText("生肖："+zodiac);
        //设置年龄范围
        ArrayList<ShengxiaoAgeBean> ages = com.bumptech.glide.ZodiacLookup.getZodiacAges(zodiac);
        // Each year is followed by a full-width space, the last one included. Two entries give
        // year, space, year, space. An empty list leaves the row blank.
        StringBuffer ageString = new StringBuffer();
        for (ShengxiaoAgeBean age: ages){
            ageString.append(age.getYear()+"　");
        }
        tvShengxiaoYears.setText(ageString.toString());

        // These fourteen fields are copied as they are. If a case did not set a field, the bean's
        // value for it is what gets shown.
        tvwuxingfenxi.setText(bean.getWuxingfenxi());
        tvbenmingfu.setText(bean.getBenmingfu());
        tvjixiangyanse.setText(bean.getJixiangyanse());
        tvdaxiongyanse.setText(bean.getDaxiongyanse());
        tvxinyunshuzi.setText(bean.getXinyunshuzi());
        tvdaxiongshuzi.setText(bean.getDaxiongshuzi());
        tvxinyunhua.setText(bean.getXinyunhua());
        tvjixiangfangwei.setText(bean.getJixiangfangwei());
        tvshengxiaoyoudian.setText(bean.getShengxiaoyoudian());
        tvshengxiaoquedian.setText(bean.getShengxiaoquedian());
        tvshiyeyunshi.setText(bean.getShiyeyunshi());
        tvaiqingyunshi.setText(bean.getAiqingyunshi());
        tvcaifuyunshi.setText(bean.getCaifuyunshi());
        tvjiankangyunshi.setText(bean.getJiankangyunshi());

        // Only the good-match value is tested. When it is empty, both match views keep whatever an
        // earlier bind wrote. Otherwise each '|' becomes a newline, e.g. "马、狗|同心永结..." shows the
        // animals on one line and the reading on the next.
        if (!TextUtils.isEmpty(bean.getYipei()))
        {
            tvyipei.setText(bean.getYipei().replace("|", "\n"));
            tvjipei.setText(bean.getJipei().replace("|", "\n"));
        }
        // Detail text is written last and unconditionally, even for a bean with nothing set.
        tvdetail.setText(bean.getDetail());


    }
}
