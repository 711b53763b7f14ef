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
        assertEquals(View.VISIBLE, openRecords().findViewById(R.id.llNoData).getVisibility());
    }
}
