/*
 * Opens the 紫微 chart page with the 紫微排盘 form extras and opens the star list from the title bar. It
 * then taps the list's first row and checks the dialog's two note lines. The expected notes are
 * looked up in the asset wnlzw.txt1, so the test follows whatever that file holds rather than
 * fixed strings.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTabTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** 紫微详解: tapping a star in the title bar's star list shows its palace's note and the star's note there. */
@RunWith(RobolectricTestRunner.class)
public class ZiweiPalaceNoteTest {

    @Test
    public void starTapShowsThePalaceAndStarNotes() throws Exception {
        TestRun.splash();
        // lon is put as an empty string, so the page opens with no place given.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcZiwei.class)
                .putExtras(ActivityZysmCoreTabTest.formExtras("紫微排盘", "否")).putExtra("lon", "");
        AcZiwei z = Robolectric.buildActivity(AcZiwei.class, in).setup().get();
        // A filled 命宫 text marks the chart as loaded; the star list is opened only after that.
        TestRun.waitUntil(() -> z.tvMingGong.getText().length() > 0);
        z.getTitleBar().rightView.performClick();
        ShadowLooper.idleMainLooper();
        View first = z.gridView.getAdapter().getView(0, null, z.gridView);
        String star = ((TextView) first.findViewById(R.id.tv_xing)).getText().toString();
        // The palace label reads as 在 plus the palace name, so dropping 在 leaves the name used as
        // the key into the asset's data array.
        String palace = ((TextView) first.findViewById(R.id.tv_gong)).getText().toString().replace("在", "");
        first.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TestRun.waitUntil(() -> ((TextView) d.findViewById(R.id.tv_ziwei2)).getText().length() > 0
                && ((TextView) d.findViewById(R.id.tv_ziwei1)).getText().length() > 0);

        // The loops keep the last entry whose name matches. If no palace matches, gong stays null
        // and the star loop throws a NullPointerException instead of failing an assertion.
        JsonObject gong = null;
        try (java.io.Reader r = new java.io.InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("wnldb/wnlzw.txt1"), "UTF-8")) {
            for (JsonElement e : com.google.gson.JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("data")) {
                if (e.getAsJsonObject().get("name").getAsString().equals(palace)) gong = e.getAsJsonObject();
            }
        }
        String starNote = null;
        for (JsonElement e : gong.getAsJsonArray("xings")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(star)) starNote = e.getAsJsonObject().get("detail").getAsString();
        }
        // tv_ziwei1 is expected as the palace name, a full-width colon, then the palace detail;
        // tv_ziwei2 as star, 在, palace, then the star's detail.
        assertEquals(palace + "：" + gong.get("detail").getAsString(), ((TextView) d.findViewById(R.id.tv_ziwei1)).getText().toString());
        assertEquals(star + "在" + palace + starNote, ((TextView) d.findViewById(R.id.tv_ziwei2)).getText().toString());
    }
}
