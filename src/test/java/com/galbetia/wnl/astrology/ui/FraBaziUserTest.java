package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import settings.AppSettings;

/** 我的测算: a reading opened with 保存 is kept on the server for the user, listed, and deleted from the list. */
@RunWith(RobolectricTestRunner.class)
public class FraBaziUserTest {

    @After
    public void logout() {
        AppSettings.instance.setLoginId(0);
    }

    private static AcNormalFragment openRecords() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "我的测算");
        return Robolectric.buildActivity(AcNormalFragment.class, in).setup().get();
    }

    private static int saved(int uid) {
        try {
            return com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.standIn("/svc/reportsCatacory/GetSmRecode.action",
                    "{\"dataList\":[{\"uid\":" + uid + "}]}").getAsJsonArray("dataList").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void savedReadingIsListedAndDeleted() throws Exception {
        app.almanac3.BaziFragmentTest.login("13800000201");
        ActivityZysmCoreTabTest.open("八字命盘", "是");
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);

        AcNormalFragment page = openRecords();
        RecyclerView list = page.findViewById(R.id.rvBazi);
        TestRun.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View item = list.getChildAt(0);
        assertEquals("张三丰", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("公历:1988年2月15日23时30分", ((TextView) item.findViewById(R.id.tv_birthday)).getText().toString());

        item.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestRun.waitUntil(() -> page.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        View noData = openRecords().findViewById(R.id.llNoData);
        TestRun.waitUntil(() -> noData.getVisibility() == View.VISIBLE);
    }

    /**
     * On a phone, 我的测算 shows three saved readings on one screen, each row's four pillars on one line; a name typed with
     * a finger into its search field and 搜索 tapped leave only that person's reading.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void severalReadingsOnOneScreen() throws Exception {
        int uid = app.almanac3.BaziFragmentTest.login("13800000202");
        for (int i = 0; i < 3; i++) {
            ActivityZysmCoreTabTest.open("八字命盘", "是", i < 2 ? "张三丰" : "李四");
            ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // the three saves have reached the stand-in
        TestRun.waitUntil(() -> saved(uid) == 3);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "我的测算");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, in).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.rvBazi);
        TestRun.waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        View last = list.getChildAt(2);
        int[] at = new int[2];
        last.getLocationInWindow(at);
        org.junit.Assert.assertTrue(at[1] + last.getHeight() <= page.getWindow().getDecorView().getHeight());
        View row = list.getChildAt(0);
        assertEquals(row.findViewById(R.id.tvYearGan).getTop(), row.findViewById(R.id.tvTimeZhi).getTop());
        // the page has no title bar: its search row stands below the translucent status bar
        page.findViewById(R.id.etSearch).getLocationInWindow(at);
        org.junit.Assert.assertTrue(at[1] >= StatusBarSpace.statusBarHeight(page.getResources()));
        // the top row's 更多, which nothing on this page wires, does not stand there as a word that takes no tap
        View more = page.findViewById(R.id.tvMore);
        org.junit.Assert.assertTrue(!more.isShown() || more.hasOnClickListeners());
        AccountSteps.typeWithFinger((TextView) page.findViewById(R.id.etSearch), "李");
        app.ui4.ShareDialog3Test.tapWord(page.findViewById(R.id.btnSearch), "搜索");
        TestRun.waitUntil(() -> list.getChildCount() == 1);
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        DayCalendarFragmentTest.pull(page, ((FraBaziUser) page.currentFragment).swipeRefresh); // pulled down: the search word goes, all three back
        TestRun.waitUntil(() -> list.getChildCount() == 3 && ((TextView) page.findViewById(R.id.etSearch)).length() == 0);
        app.ui4.ShareDialog3Test.tapWord(page.findViewById(R.id.imgClose), "关闭");
        org.junit.Assert.assertTrue(page.isFinishing());
    }
}
