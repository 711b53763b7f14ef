/*
 * Shows traditional health advice for the two-hour period that contains a given moment. A time key
 * of the form year-month-day-hour-minute is built from a caller's date key plus the current clock.
 * loadShichen parses that key into a solar date, converts it to a lunar time, and the period's
 * earthly branch selects the heading, organ, title, description, do and don't texts. The key is
 * set by fromKey or by a TextHolder event, and it is read again whenever the fragment becomes
 * visible or an event arrives. initView must bind the six text views before bindLunarHour can fill
 * them.
 */
package app.almanac;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.StringHelper;
import com.galbetia.almanac.util.AppUtils;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import event.TextHolder;
import shichen.ShichenHelper;

/**
 * class : 每个时辰养生
 */
public class ShichenHealthFragment extends LazyFragment implements OnAdapterPositionListener {

    /**
     * Clock hour and minute captured when a date key was supplied or an event arrived. They stay 0
     * when fromKey gets an empty key, and loadShichen never reads them; it takes the time from
     * timeKey.
     */
    public int hour;
    public int minute;
    public TextView descText;
    public TextView titleText;
    public TextView organText;
    public TextView yiText;
    public TextView jiText;
    /**
     * Heading of the form branch + 时(range)养生小知识, the first view bindLunarHour sets.
     */
    public TintTextView healthText;
    /**
     * Defaults to the current time key when the fragment is built, so a fragment created without
     * fromKey still has something for loadShichen to parse.
     */
    public String timeKey = AppUtils.currentTimeKey();

    public static ShichenHealthFragment fromKey(String key) {
        ShichenHealthFragment fragment = new ShichenHealthFragment();
        // An empty or null key falls back to the current time key and leaves hour and minute at 0.
        if (TextUtils.isEmpty(key)) {
            fragment.timeKey = AppUtils.currentTimeKey();
        } else {
            fragment.hour = AppUtils.currentHour();
            fragment.minute = AppUtils.currentMinute();
            // The current hour and minute are appended after the date key with dashes, so at 14:05
            // the key ends in -14-5. Minutes are not zero-padded, which Integer.parseInt accepts.
            fragment.timeKey = StringHelper.builderOf(key, "-").append(fragment.hour).append("-").append(fragment.minute).toString();
        }
        return fragment;
    }

    /** Same as {@link #fromKey(String)}. */
    public static ShichenHealthFragment newInstance(String key) {
        return fromKey(key);
    }

    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        // Content is recomputed each time the page becomes visible, picking up the latest timeKey;
        // becoming hidden does nothing.
        if (isVisibleToUser) {
            loadShichen();
        }
    }

    public final void loadShichen() {
        try {
            // A timeKey that has become empty or null is rebuilt from the current time before
            // parsing.
            if (TextUtils.isEmpty(this.timeKey)) {
                this.timeKey = AppUtils.currentTimeKey();
            }
            // key format: year-month-day-hour-minute
            String[] parts = this.timeKey.split("-");
            // A key with fewer than five fields leaves the views unchanged, either through this
            // check or through the catch below.
            if (parts != null && parts.length > 2) {
                // For a key y-m-d-14-30 this builds the solar moment 14:30:00 on that date and
                // asks the lunar calendar library for its lunar time, whose stem-branch pair names
                // the period containing 14:30.
                bindLunarHour(new Solar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4]), 0).getLunar().getTime());
            }
        } catch (Exception e) {
            // Parse errors, calendar errors and failures inside bindLunarHour, such as views not
            // yet bound by initView, are only printed and do not propagate.
            e.printStackTrace();
        }
    }

    public final void bindLunarHour(LunarTime time) {
        // earthly branch of the current two-hour period
        String shen = time.getGanZhi().substring(1, 2);
        // ShichenHelper.getTimeRange supplies the clock range shown in brackets after the branch.
        this.healthText.setText(StringHelper.builderOf(shen, "时(").append(ShichenHelper.getTimeRange(shen)).append(")养生小知识").toString());
        // str and str2 are reused across the chains, so each setText must run before the next
        // chain overwrites the variable. str holds the organ, then the title, then the
        // description; str2 holds the do text, then the don't text.
        String str = "";
        String str2 = "";
        // Each chain tests the twelve BRANCHES entries in index order, and the first entry
        // contained in shen wins. Index 0 maps to the gallbladder, 1 to the liver, and so on up to
        // 11 for the triple burner. With an empty shen, or no entry matching, the string keeps its
        // earlier value.
        if (!TextUtils.isEmpty(shen)) {
            if (shen.contains(ShichenHelper.BRANCHES[0])) {
                str = "胆";
            } else if (shen.contains(ShichenHelper.BRANCHES[1])) {
                str = "肝";
            } else if (shen.contains(ShichenHelper.BRANCHES[2])) {
                str = "肺";
            } else if (shen.contains(ShichenHelper.BRANCHES[3])) {
                str = "大肠";
            } else if (shen.contains(ShichenHelper.BRANCHES[4])) {
                str = "胃";
            } else if (shen.contains(ShichenHelper.BRANCHES[5])) {
                str = "脾";
            } else if (shen.contains(ShichenHelper.BRANCHES[6])) {
                str = "心";
            } else if (shen.contains(ShichenHelper.BRANCHES[7])) {
                str = "小肠";
            } else if (shen.contains(ShichenHelper.BRANCHES[8])) {
                str = "膀胱";
            } else if (shen.contains(ShichenHelper.BRANCHES[9])) {
                str = "肾";
            } else if (shen.contains(ShichenHelper.BRANCHES[10])) {
                str = "心包";
            } else if (shen.contains(ShichenHelper.BRANCHES[11])) {
                str = "三焦";
            }
        }
        this.organText.setText(str);
        if (!TextUtils.isEmpty(shen)) {
            if (shen.contains(ShichenHelper.BRANCHES[0])) {
                str2 = "这时要上床睡觉，有利于骨髓造血。有利于胆汁排毒代谢，否则容易生成结晶、结石。";
            } else if (shen.contains(ShichenHelper.BRANCHES[1])) {
                str2 = "熟睡养肝：必须进入熟睡状态，让肝脏得到最充足能量。";
            } else if (shen.contains(ShichenHelper.BRANCHES[2])) {
                str2 = "这个时候是人体气血分配，肺部排毒的时间，也是我们人体深度睡眠时间。";
            } else if (shen.contains(ShichenHelper.BRANCHES[3])) {
                str2 = "此时易排便，反之就容易便秘，所以，清热滑肠最好的时间就是此时。";
            } else if (shen.contains(ShichenHelper.BRANCHES[4])) {
                str2 = "吃早餐，此时吃东西营养吸收最快，也不会发胖。";
            } else if (shen.contains(ShichenHelper.BRANCHES[5])) {
                str2 = "多喝水，慢慢饮，让脾脏处于最活跃的程度。身体会开始整个白天的“水循环”，进入良性新陈代谢。";
            } else if (shen.contains(ShichenHelper.BRANCHES[6])) {
                str2 = "适度午睡：午睡片刻，对于养心大有好处，可使下午乃至晚上精力充沛。但不易睡太久，以免影响晚上睡眠。";
            } else if (shen.contains(ShichenHelper.BRANCHES[7])) {
                str2 = "多喝水稀释血液，帮助小肠经消化。";
            } else if (shen.contains(ShichenHelper.BRANCHES[8])) {
                str2 = "前列腺肥大者在此时喝一杯生冬瓜汁，坚持三个月，可见好。";
            } else if (shen.contains(ShichenHelper.BRANCHES[9])) {
                str2 = "预防肾病最佳时机。对于肾功能有问题的人而言，在这个时候按摩肾经的穴位，效果最为明显。";
            } else if (shen.contains(ShichenHelper.BRANCHES[10])) {
                str2 = "晚饭后的散步不仅起到帮助消化的作用，还有利心脏。";
            } else if (shen.contains(ShichenHelper.BRANCHES[11])) {
                str2 = "此时入睡可长寿：人如果在亥时睡眠，百脉可休养生息，对身体十分有益。百岁老人有个共同特点，即在亥时睡觉。";
            }
        }
        this.yiText.setText(str2);
        if (!TextUtils.isEmpty(shen)) {
            // Cleared before the lookup, so the don't view never repeats the do text when no entry
            // matches.
            str2 = "";
            if (shen.contains(ShichenHelper.BRANCHES[0])) {
                str2 = "熬夜。此时不睡会致胆火上逆，引发失眠、头痛、忧愁易思等多种神经症状，因此宜多休养。";
            } else if (shen.contains(ShichenHelper.BRANCHES[1])) {
                str2 = "忌酒。此时肝解毒，绝对不能喝酒，否则对肝伤害很大、重伤身体。";
            } else if (shen.contains(ShichenHelper.BRANCHES[2])) {
                str2 = "心脏功能不太好的老人、心脏病患者：不提倡晨练，建议晚点起床。";
            } else if (shen.contains(ShichenHelper.BRANCHES[3])) {
                str2 = "忌夫妻生活。肾脏系统此时最弱，此时房事，会一整日精神不振，久之会有阳痿的可能。";
            } else if (shen.contains(ShichenHelper.BRANCHES[4])) {
                str2 = "忌空腹，此时空腹，胃酸、胆汁分泌旺盛。久之，就会有胃溃疡、胃炎、十二指肠炎、胆囊炎等危险。";
            } else if (shen.contains(ShichenHelper.BRANCHES[5])) {
                str2 = "此时不宜食用燥热及辛辣刺激性的食物，以免伤胃败脾。";
            } else if (shen.contains(ShichenHelper.BRANCHES[6])) {
                str2 = "忌剧烈运动：中午不宜剧烈运动，以免造成血脉运行紊乱，血不归经。";
            } else if (shen.contains(ShichenHelper.BRANCHES[7])) {
                str2 = "午餐过晚，午餐应该在下午1：00之前吃完，才能在小肠精力最旺盛的时候把营养物质都吸收进人体。 ";
            } else if (shen.contains(ShichenHelper.BRANCHES[8])) {
                str2 = "膀胱最活跃的时候，适合多喝水，此时不宜憋尿，久了就会有“尿潴留”等情况发生。";
            } else if (shen.contains(ShichenHelper.BRANCHES[9])) {
                str2 = "不宜过劳，肾经是人体协调阴阳能量的经脉，也是维持体内水液平衡的主要经络，此时已工作完毕需稍事休息。";
            } else if (shen.contains(ShichenHelper.BRANCHES[10])) {
                str2 = "晚餐别吃太丰盛：多吃易生亢热而致胸中烦闷、恶心。";
            } else if (shen.contains(ShichenHelper.BRANCHES[11])) {
                str2 = "容易水肿的人睡前不宜多喝水。";
            }
        }
        this.jiText.setText(str2);
        // No reset is needed here: when nothing matches, str still holds the organ result, which
        // is empty in that case because the same entries were tested.
        if (!TextUtils.isEmpty(shen)) {
            if (shen.contains(ShichenHelper.BRANCHES[0])) {
                str = "阳气生发，不宜熬夜";
            } else if (shen.contains(ShichenHelper.BRANCHES[1])) {
                str = "熟睡养肝的最佳时间";
            } else if (shen.contains(ShichenHelper.BRANCHES[2])) {
                str = "通过深度睡眠，完成气血分配";
            } else if (shen.contains(ShichenHelper.BRANCHES[3])) {
                str = "喝杯温水，有利解毒排便";
            } else if (shen.contains(ShichenHelper.BRANCHES[4])) {
                str = "气血充胃经，记得吃早餐";
            } else if (shen.contains(ShichenHelper.BRANCHES[5])) {
                str = "气血驻脾经，精神正值";
            } else if (shen.contains(ShichenHelper.BRANCHES[6])) {
                str = "心主神明，适度午睡";
            } else if (shen.contains(ShichenHelper.BRANCHES[7])) {
                str = "未时分清浊，饮水能降火";
            } else if (shen.contains(ShichenHelper.BRANCHES[8])) {
                str = "适当活动，有助于体内津液循环";
            } else if (shen.contains(ShichenHelper.BRANCHES[9])) {
                str = "注意休息，不宜过劳";
            } else if (shen.contains(ShichenHelper.BRANCHES[10])) {
                str = "宜散步，保持心情舒畅";
            } else if (shen.contains(ShichenHelper.BRANCHES[11])) {
                str = "睡前泡脚，排寒助眠";
            }
        }
        this.titleText.setText(str);
        if (!TextUtils.isEmpty(shen)) {
            if (shen.contains(ShichenHelper.BRANCHES[0])) {
                str = "血气流注于胆，称为「足少阳胆经」，此时天地磁场最强，胆经会引导人体阳气下降，是身体进入休养及修复的开始。 ";
            } else if (shen.contains(ShichenHelper.BRANCHES[1])) {
                str = "血气流注于肝，称为「足厥阴肝经」，此时是肝脏修复的最佳时段。长期熬夜则面色青灰，情志倦怠而躁，易生肝病，脸色晦暗长斑。 ";
            } else if (!shen.contains(ShichenHelper.BRANCHES[2])) {
                if (shen.contains(ShichenHelper.BRANCHES[3])) {
                    str = "血气流注于大肠，称为「手阳明大肠经」。肺将充足的新鲜血液布满全身，紧接着促进大肠经进入兴奋状态，完成吸收食物中水分与营养，排出渣滓的过程。 ";
                } else if (shen.contains(ShichenHelper.BRANCHES[4])) {
                    str = "血气流注于胃，称为「足阳明胃经」。多气多血之经，此时人体的胃肠消化吸收最强，是营养能输送到各器官滋养脏腑的最佳时刻，这也是早餐在中医里很重要的因素。 ";
                } else if (!shen.contains(ShichenHelper.BRANCHES[5])) {
                    if (shen.contains(ShichenHelper.BRANCHES[6])) {
                        str = "气血流注于心经，称「手少阴心经」是人一天中精力最充沛的时候。心推动血液运行，养神、养气、养筋。 ";
                    } else if (shen.contains(ShichenHelper.BRANCHES[7])) {
                        str = "血气流注于小肠，称为「手太阳小肠经」。小肠经进行清、浊及吸收的时刻，营养吸收到体内，浊物送到大肠待消化及排除体外。  ";
                    } else if (shen.contains(ShichenHelper.BRANCHES[8])) {
                        str = "血气流注于膀胱，此为「足太阳膀胱经」，膀胱为肾之腑，两者均属水，因此这段时间要多补充水分，有助膀胱排除体内废物，以促进泌尿系统的代谢。 ";
                    } else if (shen.contains(ShichenHelper.BRANCHES[9])) {
                        str = "血气流注于肾经，称为「足少阴肾经」申时的人泻火排毒，肾在酉时进入贮藏精华的时辰。 ";
                    } else if (shen.contains(ShichenHelper.BRANCHES[10])) {
                        str = "血气流至心包经，称为「手厥阴心包经」戌时护心脏，减压心舒畅；心包是心脏外膜组织，起到保护心脏、保存精力的作用。 ";
                    } else if (shen.contains(ShichenHelper.BRANCHES[11])) {
                        str = "气血流至三焦经，称为「手少阳三焦经」亥时百脉通，养身养娇容。三焦是六腑中最大的腑（三焦指连接五脏六腑的网状膜）。有主持诸气、疏通水道的作用。亥时三焦通百脉。 ";
                    }
                } else {
                    str = "血气流注于脾脏，称为「足太阴脾经」，此时是人体气血最旺时期。如人脾虚新陈代谢差，废物运不出会堆积在心包里和血管里，人就会容易得慢性病。 ";
                }
            } else {
                str = "血气流注于肺，称为「手太阴肺经」，此时是人体气血分配、肺部排毒的时段，也是深度睡眠的时间。 ";
            }
        }
        this.descText.setText(str);
    }

    @Override
    public final boolean usesEventBus() {
        // Tells LazyFragment that this fragment takes EventBus events; onEventMainThread below is
        // its only subscriber method.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder holder) {
        // Delivered on the main thread, so the views can be set directly. holder.text is taken as
        // the date part and completed with the current hour and minute, giving the same key shape
        // fromKey builds. The reload runs at once, even if the page is not visible.
        this.hour = AppUtils.currentHour();
        this.minute = AppUtils.currentMinute();
        this.timeKey = holder.text + "-" + this.hour + "-" + this.minute;
        loadShichen();
    }

    @Override
    public final int getLayoutId() {
        // The layout must contain tvTimeHealth, tvTimeTitle, tvTimeOrgan, tvTimeYi2, tvTimeJi2,
        // tvTimeDesc and tvMore, since initView looks up each of them.
        return R.layout.fra_wnl_scys;
    }

    @Override
    public final void initView() {
        // These bindings must exist before loadShichen runs, because bindLunarHour writes to every
        // one of them.
        this.healthText = findViewById(R.id.tvTimeHealth);
        this.titleText = findViewById(R.id.tvTimeTitle);
        this.organText = findViewById(R.id.tvTimeOrgan);
        this.yiText = findViewById(R.id.tvTimeYi2);
        this.jiText = findViewById(R.id.tvTimeJi2);
        this.descText = findViewById(R.id.tvTimeDesc);
        ((TintTextView) findViewById(R.id.tvMore)).setOnClickListener(new ClickDispatcher(0, this));
    }

    /**
     * Part of OnAdapterPositionListener; this fragment takes no action for a bound position.
     */
    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
    }
}
