package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.util.CacheUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 编辑模块 and 黄历编辑模块: the module list of the almanac slot; saving a new module order is for members, an
 * unpaid user is sent to the membership page.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleEditTest {
    static java.util.List<String> titles(WnlModuleFragment modules) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : modules.adapter.items) out.add(((com.galbetia.wnl.model.resp.RespAd.AdMsg) o).getTitle());
        return out;
    }

    /** 黄历编辑模块, as the 黄历 day page's 编辑模块 opens it: the almanac's modules, as the server's slot lists them, each switched by its mark. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void almanacModuleEditorListsTheModules() throws Exception {
        TestRun.server();
        TestRun.splash();
        Intent day = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "黄历");
        AcNormalFragment almanac = Robolectric.buildActivity(AcNormalFragment.class, day).setup().get();
        almanac.findViewById(R.id.tvSetModule).performClick();
        Intent intent = shadowOf(almanac).getNextStartedActivity();
        assertEquals("黄历编辑模块", intent.getStringExtra("flag"));
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().visible().get();
        WnlModuleFragment modules = (WnlModuleFragment) page.currentFragment;
        TestRun.waitUntil(() -> modules.adapter.getItemCount() > 0);
        assertEquals(com.galbetia.wnl.astrology.ui.ServerSlots.field("wnl_wnlmodule", "title"), titles(modules));
        // a tap on the first module's mark switches that module
        String code = ((com.galbetia.wnl.model.resp.RespAd.AdMsg) modules.adapter.items.get(0)).getCode();
        boolean before = settings.AppSettings.instance.isModuleEnabled(code);
        android.view.View mark = ((android.view.ViewGroup) page.findViewById(R.id.wrvModules)).getChildAt(0).findViewById(R.id.imgCheck);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, mark);
        assertEquals(!before, settings.AppSettings.instance.isModuleEnabled(code));
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(page, mark);
        assertEquals(before, settings.AppSettings.instance.isModuleEnabled(code));
    }

    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void unpaidUserCannotSaveTheModuleOrder() throws Exception {
        AcNormalFragment page = TestRun.shownPage("编辑模块");
        WnlModuleFragment modules = (WnlModuleFragment) page.currentFragment;
        TestRun.waitUntil(() -> modules.adapter.getItemCount() > 0);
        // each module's on/off mark has a size on the screen, beside its title
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.View row = ((android.view.ViewGroup) page.findViewById(R.id.wrvModules)).getChildAt(0);
        android.view.View mark = row.findViewById(R.id.imgCheck);
        assertTrue(mark.getWidth() > 0 && mark.getHeight() > 0);
        assertTrue(mark.getLeft() > row.findViewById(R.id.tvTitle).getLeft());
        assertEquals(com.galbetia.wnl.astrology.ui.ServerSlots.field("wnl_wnlmodule", "title"), titles(modules));
        page.findViewById(R.id.llSubmit).performClick();
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("我的会员", next.getStringExtra("flag"));
        assertTrue(CacheUtil.readFile(page, "wnlmoduledata").isEmpty());
    }
}
