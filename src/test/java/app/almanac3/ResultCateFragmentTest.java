package app.almanac3;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import settings.AppSettings;

/** 分类详解 for a signed-in user: the two top grids list the topics the stand-in gives for types 0 and 2. */
@RunWith(RobolectricTestRunner.class)
public class ResultCateFragmentTest {

    @After
    public void logout() {
        AppSettings.instance.setLoginId(0);
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) {
            if (v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    @Test
    public void topGridsListTheTopicsOfTypes0And2() throws Exception {
        BaziFragmentTest.login("13800002721");
        ResultCateFragment f = ActivityZysmCoreTabTest.open("分类详解", "否").resultCateFragment;
        TestRun.waitUntil(() -> texts(f.wxLayout0).contains("十神解析") && texts(f.wxLayout2).contains("正财"));
        assertEquals("[十神解析, 五行喜忌, 日主强弱, 流年运势]", texts(f.wxLayout0).toString());
        assertEquals("[正财, 七杀, 正印, 食神]", texts(f.wxLayout2).toString());
    }
}
