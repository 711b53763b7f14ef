/*
 * Shows the nine-star chart for a day, month or year, with a chip group to switch between them and
 * a fixed HTML description below. onCreate sizes the image, then takes the three star numbers from
 * the first entry of the serialized "respWnl" extra when it has data, or else from int extras. It
 * then attaches WnlNineCheckListener, built with this activity, and checks the day chip only after
 * that, so the listener sees the initial check. The star numbers are kept in public fields next to
 * the views.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespWnlNew;
import ninestar.NineStarResources;

public class AcWnlNine extends BaseActivity {
    public ImageView nineStarImage;
    public ChipGroup dayChipGroup;
    public TextView descText;

    public RespWnlNew.WnlNewBean wnlBean;
    /**
     * Star numbers; each is 1 when taken from a missing int extra, and all stay 0 when the
     * response entry's day value is not numeric.
     */
    public int nineStarDay;
    public int nineStarMonth;
    public int nineStarYear;
    public RespWnlNew respWnl;

    /**
     * Must run before onCreate touches nineStarImage or dayChipGroup; the toolbar and the three
     * chips are looked up into locals only.
     */
    public final void initViews() {
        TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);
        nineStarImage = findViewById(R.id.imgNine);

        dayChipGroup = findViewById(R.id.cg_type);
        Chip chip_ri = findViewById(R.id.chip_ri);
        Chip chip_yue = findViewById(R.id.chip_yue);
        Chip chip_nian = findViewById(R.id.chip_nian);
        descText = findViewById(R.id.tvNineDesc);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("九宫飞星");
        initViews();
        // Square side of two thirds of the screen width, multiplied before dividing so integer
        // division keeps precision: 1080 px gives 2160 / 3 = 720, while computing 2 / 3 first
        // would give 0.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(AppUtils.getScreenWidth(this)*2/3,AppUtils.getScreenWidth(this)*2/3);
        nineStarImage.setLayoutParams(layoutParams);
        respWnl = (RespWnlNew) getIntent().getSerializableExtra("respWnl");
        // A null response, a null list or an empty list all fall back to the int extras, with 1 as
        // the default for each.
        if (respWnl == null || respWnl.getDataList() == null || respWnl.getDataList().size() <= 0) {
            nineStarDay = getIntent().getIntExtra("nineStarDayN", 1);
            nineStarMonth = getIntent().getIntExtra("nineStarMonthN", 1);
            nineStarYear = getIntent().getIntExtra("nineStarYearN", 1);
        } else {
            wnlBean = respWnl.getDataList().get(0);
            // Only the day value is checked; when it passes, month and year are parsed as well,
            // and when it fails all three fields keep their default 0 and no image is set here.
            if (AppUtils.isNumeric(wnlBean.getJiuXingZhiRi())) {
                nineStarDay = Integer.parseInt(wnlBean.getJiuXingZhiRi());
                nineStarMonth = Integer.parseInt(wnlBean.getFeiXingMonth());
                nineStarYear = Integer.parseInt(wnlBean.getFeiXingYear());

                // The day's chart; the check of chip_ri below sets it again on every path.
                nineStarImage.setBackgroundResource(NineStarResources.getBackgroundRes(nineStarDay));

            }
        }
        //设置类型切换监听
        dayChipGroup.setOnCheckedChangeListener(new WnlNineCheckListener(this));
        // Checked after the listener is attached, so WnlNineCheckListener shows the day's chart on open.
        dayChipGroup.check(R.id.chip_ri);
        //使用Spanned对其中的某几个字体做颜色处理
        String textViewString = "    九星即为一白、二黑、三碧、四绿、五黄、六白、七赤、八白及九紫。九宫按洛书排布，飞星轨迹由中宫作起点，然后按照洛书数序飞移，因此，飞星轨迹又称洛书轨迹(洛书步法)。顺飞：数字由小到大排列。逆飞：数字由大到小排列。顺逆飞排列顺序，按洛书由中为一乾一兑一艮一离一坎一坤一震一巽一中排列。<br><br>" +
                "    九宫飞星实际上也体现出了风水轮流转的道理，主要强调时运， " +
                "\"三元九运\"，即一白星、二黑星、三碧星、四绿星、五黄星、六白星、七赤星、八白星、九紫星，每一颗星管二十年，此为一运。每三颗星一组，共六十年（一个花甲六十年），此为一元。上中下三元组合，共有一百八十年，此为一个正元。<br><br>" +
                "    九星的五行：一白星，为坎卦，属水;二黑星，为坤卦，属土;三碧星，为震卦，属木;四绿星，为巽卦，属木;五黄星，居中宫，无卦对应;六白星，为乾卦，属金;七赤星，为兑卦，属金;八白星，为艮卦，属土;九紫星，为离卦，属火。<br><br>" +
                "1、第一颗星叫[一白贪狼星]<font color=\"0x417505\">【吉星】</font>，五行属水。一白星在得令的时候，代表官升、名气、中状元、官运和财运。失令的时候，此星为桃花劫，破财损家，甚至性病、绝症，异乡流亡。<br>" +
                "2、第二颗星叫[二黑巨门星]<font color=\"0xd04040\">◆凶星◆</font>，五行属土。二黑星代表病符。此星在得令的时候并非病符，代表位列尊崇，能成霸业。但此星失令的时候，是一极大凶星，破财损家，代表死亡绝症、破财横祸，与五黄星并列为最凶之星。此星亦代表招来阴灵。<br>" +
                "3、第三颗星叫[三碧禄存星]<font color=\"0xd04040\">◆凶星◆</font>，五行属木。三碧星代表是非。此星在得令时代表因口材而成名，大利律师、法官急鬼才等职。但此星失令的时候，代表是非官非，破财招刑。<br>" +
                "4、第四颗星叫[四绿文曲星]<font color=\"0x417505\">【吉星】</font>，亦叫[文曲星]，五行属木。文曲星在得令的时代表文化艺术、才华、文思敏捷。但失令时为桃花劫星必招酒色之祸。<br>" +
                "5、第五颗星叫[五黄廉贞星]<font color=\"0xd04040\">◆凶星◆</font>，五行属土。廉贞星得令时代表位处中极、威崇无比，如皇帝之最尊最贵。但此星失令的时，称为五黄煞又名正关煞，代表死亡绝症、血光之灾，家破人亡。此星亦必招邪灵之物。<br>" +
                "6、第六颗星叫[六白武曲星]<font color=\"0x417505\">【吉星】</font>，五行属金。六白是偏财星，与一白、八白合称三大财星。六白得令时丁财两旺，失令时，为失财星，可令倾家荡产。<br>" +
                "7、第七颗星叫[七赤破军星]<font color=\"0xd04040\">◆凶星◆</font>，五行属金。七赤星当运的时候，大利以口才工作的人，包括歌星、演说家、占卜家等，大利通讯传播。但七赤星退运时候，代表口舌是非，刀光剑影，世界大战。又代表火险、及身体上呼吸、肺部的毛病。<br>" +
                "8、第八颗星叫[八白左辅星]<font color=\"0x417505\">【吉星】</font>，五行属土。八白星得令时为太白财星，能带来功名富贵。田宅科发，为九星中第一吉星。此星失令的时，为失财失义，瘟疫流行，失财于刹间。<br>" +
                "9、第九颗星叫[九紫右弼星]<font color=\"0x417505\">【吉星】</font>，五行属火。九紫星当令时为一级喜庆星及爱情星，代表桃花人缘及天乙贵人，大利置业及建筑。但此星失令的时为桃花劫星，损丁破财，亦主火灾、爆炸、心脏病、眼疾、流血等。";
        // The raw string carries <br> breaks and <font color> tags; it goes through formatText
        // rather than straight into setText.
        descText.setText(AppUtils.formatText(textViewString));

        initViews();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_wnlnine;
    }
}
