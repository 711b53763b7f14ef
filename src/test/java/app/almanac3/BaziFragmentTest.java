package app.almanac3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.AcRegister;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import settings.AppSettings;

/** 八字排盘 entry form: pick the birth time, type a name, submit; the result screen gets the birth extras. */
@RunWith(RobolectricTestRunner.class)
public class BaziFragmentTest {

    /** Registers and logs in a new user through the app's own screens; returns its id. */
    public static int login(String phone) throws Exception {
        AcRegister reg = Robolectric.buildActivity(AcRegister.class).get();
        reg.register(phone, "pw1234", TestRun.server().smsCode(phone));
        TestRun.waitUntil(reg::isFinishing);
        Robolectric.buildActivity(AcLogin.class).get().loginWithPassword(phone, "pw1234");
        TestRun.waitUntil(() -> AppSettings.instance.getLoginId() != 0);
        return AppSettings.instance.getLoginId();
    }

    @After
    public void logout() {
        AppSettings.instance.setLoginId(0);
    }

    private static AcNormalFragment openForm() {
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "八字排盘");
        return Robolectric.buildActivity(AcNormalFragment.class, in).setup().visible().get();
    }

    private static void submit(AcNormalFragment ac, String name) {
        ((EditText) ac.findViewById(R.id.mNameET)).setText(name);
        ac.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void submitOpensResultWithTheBirthTime() throws Exception {
        login("13800000101");
        AcNormalFragment ac = openForm();
        com.galbetia.wnl.ui.zysm.nameTx.MakeNameTest.pickBirth(ac.getWindow().getDecorView(), 1988, 2, 15, 23);
        ac.findViewById(R.id.radioButton02).performClick();
        android.widget.RadioButton zishi = ac.findViewById(R.id.radioZw1);
        assertEquals("区分早晚子时", zishi.getText().toString());
        zishi.performClick();
        submit(ac, "张 三丰");

        Intent next = shadowOf(ac).getNextStartedActivity();
        assertEquals(ActivityZysmCoreTab.class.getName(), next.getComponent().getClassName());
        assertEquals("1988-2-15 23", next.getStringExtra("syear") + "-" + next.getStringExtra("smonth") + "-"
                + next.getStringExtra("sday") + " " + next.getStringExtra("shour"));
        assertEquals("张三丰", next.getStringExtra("mName"));
        assertEquals("女", next.getStringExtra("mSex"));
        // back on the form, its 大师分析中 loading no longer covers it
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Dialog loading = ShadowDialog.getLatestDialog();
        org.junit.Assert.assertNotNull(loading.findViewById(R.id.pgView));
        assertEquals(false, loading.isShowing());
        // the 子时 choice is kept: the next form opens with it
        ac = openForm();
        assertEquals(true, ((android.widget.RadioButton) ac.findViewById(R.id.radioZw1)).isChecked());

        // 农历 2023 闰二月初十 picked, the picker opened again and closed with 确定: still that leap month, sent as its solar day 2023-3-31
        ac.findViewById(R.id.timell).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn2).performClick(); // 农历
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.year)).setCurrentItem(2023 - 1600);
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.month)).setCurrentItem(2 - 1);
        picker.findViewById(R.id.cb).performClick(); // 闰
        ((com.galbetia.wnl.widget.wheelview.WheelView) picker.findViewById(R.id.day)).setCurrentItem(10 - 1);
        picker.findViewById(R.id.sure).performClick();
        ac.findViewById(R.id.timell).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        android.widget.TextView time = ac.findViewById(R.id.tv_time);
        assertEquals("农历2023年2闰月10日8时30分", time.getText().toString());
        submit(ac, "李四");
        next = shadowOf(ac).getNextStartedActivity();
        assertEquals("2023-3-31", next.getStringExtra("syear") + "-" + next.getStringExtra("smonth") + "-" + next.getStringExtra("sday"));
    }

    /** Refused: logged out goes to login; an empty name, a short name and a missing birth time are toasted. */
    @Test
    public void formRefusesIncompleteInput() throws Exception {
        AcNormalFragment ac = openForm();
        submit(ac, "张三");
        assertEquals(AcLogin.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        login("13800000102");
        submit(ac, " ");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        submit(ac, "张三");
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        ac.findViewById(R.id.radioButton04).performClick();
        submit(ac, "欧阳");
        assertEquals("复姓时姓名长度不能小于3", ShadowToast.getTextOfLatestToast());
    }

    /** On a phone, the 保存 toggle carries its word and is sized to it, not a blank full-width bar. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void saveToggleCarriesItsWord() throws Exception {
        AcNormalFragment ac = TestRun.shownPage("八字排盘");
        android.widget.Button save = ac.findViewById(R.id.btnCb);
        assertEquals("保存", save.getText().toString());
        org.junit.Assert.assertTrue(save.getHeight() > 0 && save.getWidth() > 0
                && save.getWidth() < ac.getWindow().getDecorView().getWidth() / 2);
    }

    /**
     * On a phone the reading chips are boxes that hold their words and switch on a tap, and the 出生时间 row that
     * opens the time picker holds its words, with the form inside the page's scroll view; the line for an unknown hour reads so.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void readingChipsAndTimeRowCanBeTapped() throws Exception {
        AcNormalFragment ac = TestRun.shownPage("八字排盘");
        androidx.recyclerview.widget.RecyclerView chips = ac.findViewById(R.id.rcvItems);
        android.view.View chip = null;
        for (int i = 0; i < chips.getChildCount(); i++) {
            android.widget.TextView word = chips.getChildAt(i).findViewById(R.id.tv_type);
            if ("紫微排盘".equals(word.getText().toString())) chip = chips.getChildAt(i).findViewById(R.id.rlType);
        }
        android.widget.TextView word = chip.findViewById(R.id.tv_type);
        assertEquals(chip, word.getParent());
        org.junit.Assert.assertTrue(chip.getHeight() > word.getHeight() && chip.getWidth() > 0);
        chip.performClick();
        ShadowLooper.idleMainLooper();
        boolean picked = false;
        for (int i = 0; i < chips.getChildCount(); i++) {
            android.widget.TextView w = chips.getChildAt(i).findViewById(R.id.tv_type);
            picked |= "紫微排盘".equals(w.getText().toString()) && w.getCurrentTextColor() == 0xFFFFFFFF;
        }
        org.junit.Assert.assertTrue(picked);

        android.view.View time = ac.findViewById(R.id.timell);
        assertEquals(time, ac.findViewById(R.id.tv_time).getParent());
        org.junit.Assert.assertTrue(time.getHeight() >= ac.findViewById(R.id.tv_time).getHeight() && time.getHeight() > 0);
        org.junit.Assert.assertTrue(ac.findViewById(R.id.tvMore).getParent().getParent() instanceof androidx.core.widget.NestedScrollView);
        time.performClick();
        org.junit.Assert.assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.year));
        // the line under it, for a user who does not know the hour, says so (not 我知道了) and opens the advice
        ShadowDialog.getLatestDialog().dismiss();
        android.widget.TextView unknown = ac.findViewById(R.id.tv_unKnowTime);
        assertEquals("不知道出生时间？", unknown.getText().toString());
        unknown.performClick();
        org.junit.Assert.assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** On a phone the 大师 card (the stand-in's 八字合盘 slot) holds its title and words and, tapped where they show, opens the page it names (八字合盘, AcZY_Hehun). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void dashiCardHoldsItsWordsAndOpensItsPage() throws Exception {
        AcNormalFragment ac = TestRun.shownPage("八字排盘");
        BaziFragment form = (BaziFragment) ac.currentFragment;
        TestRun.waitUntil(() -> form.dashiText.getText().length() > 0);
        assertEquals("八字合盘", form.titleText.getText().toString());
        org.junit.Assert.assertTrue(form.dashiCard.findViewById(R.id.tv_dashi) == form.dashiText && form.dashiCard.findViewById(R.id.tv_title) == form.titleText);
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(ac, form.dashiCard);
        assertEquals(com.galbetia.wnl.astrology.ui.AcZY_Hehun.class.getName(), org.robolectric.Shadows.shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
    }
}
