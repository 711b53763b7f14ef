package app.almanac3;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.galbetia.wnl.TestRun;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 梅花易数 MeihuaResultFragment (a page of the reading tabs, with their birth arguments): the hexagram cast from the time. */
@RunWith(RobolectricTestRunner.class)
public class MeihuaTest {
    @Test public void hexagramCastFromTime() throws Exception {
        TestRun.splash();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeihuaResultFragment meihua = new MeihuaResultFragment();
        Bundle args = new Bundle();
        for (String[] kv : new String[][]{{"years", "1990"}, {"months", "5"}, {"days", "3"}, {"hours", "8"}, {"minutes", "0"},
                {"mName", "张三"}, {"mSex", "男"}, {"lon", ""}, {"lat", ""}}) {
            args.putString(kv[0], kv[1]);
        }
        meihua.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, meihua).commitNow();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Casting by the time (the birth time it was given).
        meihua.cgPai.check(com.galbetia.wnl.R.id.cpPai04);
        meihua.paipanButton.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);

        // Time casting: upper trigram (year branch + lunar month + lunar day) mod 8, lower adds the hour branch;
        // trigrams in the earlier-heaven order 乾1 兑2 离3 震4 巽5 坎6 艮7 坤8, lines top first, 1 yang 2 yin.
        Lunar lunar = new Solar(1990, 5, 3, 8, 0, 0).getLunar();
        List<String> branches = Arrays.asList("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥");
        String[] trigrams = {"222", "111", "211", "121", "221", "112", "212", "122", "222"};
        int sum = branches.indexOf(lunar.getYearZhi()) + 1 + Math.abs(lunar.getMonth()) + lunar.getDay();
        String lines = trigrams[sum % 8] + trigrams[(sum + branches.indexOf(lunar.getTimeZhi()) + 1) % 8];
        String name = null;
        for (JsonElement e : JsonParser.parseString(new String(host.getAssets().open("wnldb/wnlg64.json").readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("shuzi").getAsString().equals(lines)) {
                name = e.getAsJsonObject().get("name").getAsString();
            }
        }
        assertEquals("《" + name + "》 查看卦辞", meihua.tvGuaMore.getText().toString());
    }
}
