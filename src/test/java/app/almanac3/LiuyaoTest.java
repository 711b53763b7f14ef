package app.almanac3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import org.robolectric.shadows.ShadowDialog;
import androidx.fragment.app.FragmentActivity;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 六爻 LiuyaoFragment (a page of the reading tabs, with the birth arguments they give it): lines cast with coins or picked by hand, the hexagram and its changed hexagram shown. */
@RunWith(RobolectricTestRunner.class)
public class LiuyaoTest {
    private static LiuyaoFragment open() {
        TestRun.splash();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiuyaoFragment liuyao = new LiuyaoFragment();
        Bundle args = new Bundle();
        for (String[] kv : new String[][]{{"years", "1990"}, {"months", "5"}, {"days", "3"}, {"hours", "8"}, {"minutes", "0"},
                {"mName", "张三"}, {"mSex", "男"}, {"lon", ""}, {"lat", ""}}) {
            args.putString(kv[0], kv[1]);
        }
        liuyao.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, liuyao).commitNow();
        // Once shown, the page turns to coin casting and reads the birth time.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(R.id.cpPai02, liuyao.paiGroup.getCheckedChipId());
        return liuyao;
    }

    /** The hexagram (name2) of the asset with these lines, top line first, 1 yang and 2 yin. */
    private static String hexagram(android.content.Context c, String lines) throws Exception {
        for (JsonElement e : JsonParser.parseString(new String(c.getAssets().open("wnldb/wnlg64.json").readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("shuzi").getAsString().equals(lines)) {
                return e.getAsJsonObject().get("name2").getAsString();
            }
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test public void coinsCastSixLinesAndHexagramShown() throws Exception {
        LiuyaoFragment liuyao = open();
        for (int i = 0; i < 6; i++) {
            liuyao.pai02StartButton.performClick();
            liuyao.pai02StartButton.performClick();
        }
        liuyao.paipanButton.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);

        // The hexagram the six lines make, top line first, 1 yang and 2 yin, looked up in the asset.
        StringBuilder lines = new StringBuilder();
        for (TextView yao : new TextView[]{liuyao.yao6Text, liuyao.yao5Text, liuyao.yao4Text,
                liuyao.yao3Text, liuyao.yao2Text, liuyao.yao1Text}) {
            String text = yao.getText().toString();
            assertTrue(text, text.contains("阳") || text.contains("阴"));
            lines.append(text.contains("阳") ? '1' : '2');
        }
        String name = hexagram(liuyao.activity, lines.toString());
        String title = liuyao.benTitle.getText().toString();
        assertTrue(title, title.contains(name + "("));
    }

    @Test public void linesEnteredByHandGiveHexagramAndChangedHexagram() throws Exception {
        LiuyaoFragment liuyao = open();
        liuyao.paiGroup.check(R.id.cpPai03);
        // Lines 1 to 6 (bottom up): 少阳, 少阴, 老阳 (moving), 老阴 (moving), 少阳, 少阴, each picked on the wheel.
        TextView[] rows = {liuyao.yao1Text, liuyao.yao2Text, liuyao.yao3Text, liuyao.yao4Text, liuyao.yao5Text, liuyao.yao6Text};
        int[] picks = {0, 1, 2, 3, 0, 1};
        for (int i = 0; i < 6; i++) {
            rows[i].performClick();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            find(sheet, WheelView.class, null).setDefaultPosition(picks[i]);
            find(sheet, TextView.class, "确定").performClick();
        }
        liuyao.paipanButton.performClick();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // Top line first: the hexagram as cast, and with the two moving lines turned.
        assertTrue(liuyao.benTitle.getText().toString().contains(hexagram(liuyao.activity, "212121") + "("));
        assertTrue(liuyao.bianTitle.getText().toString().contains(hexagram(liuyao.activity, "211221") + "("));
    }
}
