package com.galbetia.wnl.ui.zysm.nameTx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import app.naming.NameFormFragment;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.EventTabFragment;
import com.galbetia.wnl.model.resp.RespGoodName;
import com.galbetia.wnl.model.resp.RespQmlist;
import com.galbetia.wnl.widget.wheelview.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import settings.AppSettings;

/** 起名解名 (AcNormalFragment, flag 起名解名): the 专业起名 tab NameFormFragment, its 起名 (AcMakeNameResult) and 好名精选 (AcGoodName) lists. */
@RunWith(RobolectricTestRunner.class)
public class MakeNameTest {
    private int vipUid;

    @After public void unpaidAgain() throws Exception {
        if (vipUid != 0) {
            TestRun.server().setVip(vipUid, 0, 0, null);
        }
        AppSettings.instance.setLoginId(0);
    }

    /**
     * A member: a user registered and logged in through the app, made a member on the server by the test; the
     * app takes the membership from the profile it loads.
     */
    public static int member(String phone) throws Exception {
        TestRun.splash();
        int uid = app.almanac3.BaziFragmentTest.login(phone);
        TestRun.server().setVip(uid, 1, 12, null);
        Robolectric.buildActivity(AcMyDetail.class).setup();
        TestRun.waitUntil(TimeAndVipUtil::isFreeActivation);
        return uid;
    }

    /** Opens the birth-time picker from the page's time row and picks a solar date and hour on its wheels. */
    public static void pickBirth(android.view.View page, int y, int m, int d, int h) {
        page.findViewById(R.id.timell).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(y - 1600);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(m - 1);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(d - 1);
        ((WheelView) dialog.findViewById(R.id.hour)).setCurrentItem(h);
        dialog.findViewById(R.id.sure).performClick();
    }

    /** The child of group (a radio button, a chip) that reads label. */
    @SuppressWarnings("unchecked")
    public static <T extends android.widget.TextView> T labelled(android.view.ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.widget.TextView && ((android.widget.TextView) group.getChildAt(i)).getText().toString().equals(label)) {
                return (T) group.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** A finger dragging the list in layout (a SmartRefreshLayout) down from its top, or up from its bottom, again and
     *  again (scrolling it to that end, then pulling past it) until done holds after the answers have landed. */
    public static void pullUntil(android.app.Activity page, android.view.View layout, boolean down, java.util.function.BooleanSupplier done) {
        android.view.View window = page.getWindow().getDecorView();
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            int[] at = new int[2];
            layout.getLocationInWindow(at);
            float x = at[0] + layout.getWidth() / 2f, y = down ? at[1] + 5 : at[1] + layout.getHeight() - 5;
            float step = page.getResources().getDisplayMetrics().density * (down ? 40 : -40);
            for (int m = 0; m <= 9; m++) {
                int action = m == 0 ? android.view.MotionEvent.ACTION_DOWN : m == 9 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20 * m, action, x, y + step * Math.min(m, 8), 0));
            }
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            TestRun.landLateAnswers();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The stand-in's own answer to a request, asked directly (not through the app). */
    public static JsonObject standIn(String path, String json) throws Exception {
        URL url = new URL(TestRun.server().baseUrl() + path + "?json=" + URLEncoder.encode(json, StandardCharsets.UTF_8));
        try (InputStream in = url.openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static NameFormFragment openForm() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "起名解名");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, in).setup().get();
        EventTabFragment tabs = (EventTabFragment) page.currentFragment;
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        NameFormFragment form = tabs.fragment1;
        // The kinds of 好名精选 come from the server.
        TestRun.waitUntil(() -> form.typeAdapter.getItemCount() > 0);
        // laid out on a 720x1480 screen, the form's button has a size (the pager had 200dp)
        android.view.View decor = page.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1480, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1480);
        assertTrue(form.queryButton.getHeight() > 0);
        return form;
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void namesMadeForSurnameSexAndOneCharacter() throws Exception {
        vipUid = member("13800002801");
        NameFormFragment form = openForm();
        form.nameEdit.setText("张");
        pickBirth(form.getView(), 1990, 5, 3, 8);
        // A 农历 birth re-picked on the form (闰 ticked for the second) is charted as its solar day; the picker reopens
        // at it, and 确定 unchanged keeps it.
        com.nlf.calendar.Lunar[] lunarPicks = {
                com.nlf.calendar.Lunar.fromYmdHms(1990, 8, 15, 8, 30, 0), com.nlf.calendar.Lunar.fromYmdHms(2025, -6, 6, 8, 30, 0)};
        for (com.nlf.calendar.Lunar picked : lunarPicks) {
            int month = Math.abs(picked.getMonth());
            String shown = "农历" + picked.getYear() + "年" + month + (picked.getMonth() < 0 ? "闰月" : "月") + picked.getDay() + "日8时";
            com.nlf.calendar.Solar solar = picked.getSolar();
            String head = "阳历：" + solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日8时30分";
            com.nlf.calendar.EightChar ec = picked.getEightChar();
            String bazi = "八字：" + ec.getYear() + " " + ec.getMonth() + " " + ec.getDay() + " " + ec.getTime();
            app.ui4.ShareDialog3Test.tapWord(form.timeText, form.timeText.getText().toString());
            com.galbetia.wnl.astrology.ui.CalendarPagesTest.pickLunar(picked.getYear(), month, picked.getMonth() < 0, picked.getDay());
            for (int again = 0; again < 2; again++) {
                assertEquals(shown, form.timeText.getText().toString());
                app.ui4.ShareDialog3Test.tapWord(form.getView().findViewById(R.id.btn_cha), "查看生辰五行");
                com.galbetia.wnl.astrology.ui.AcZY_Wuxing chart = Robolectric.buildActivity(com.galbetia.wnl.astrology.ui.AcZY_Wuxing.class,
                        shadowOf(form.getActivity()).getNextStartedActivity()).setup().get();
                String info = ((TextView) chart.baziHeadLayout.findViewById(R.id.tvHeadInfo)).getText().toString();
                assertTrue(info, info.contains(head) && info.contains(bazi) && info.contains("姓名：张"));
                app.ui4.ShareDialog3Test.tapWord(form.timeText, shown);
                assertPickerAt(picked);
                app.ui4.ShareDialog3Test.tapWord(ShadowDialog.getLatestDialog().findViewById(R.id.sure), "确定");
            }
        }
        labelled(form.sexGroup, "女").performClick();
        form.danRadio.performClick();
        assertEquals("开始起名", form.queryButton.getText().toString());
        form.queryButton.performClick();
        TestRun.waitUntil(() -> shadowOf(form.getActivity()).peekNextStartedActivity() != null);
        Intent next = shadowOf(form.getActivity()).getNextStartedActivity();
        assertEquals(AcMakeNameResult.class.getName(), next.getComponent().getClassName());
        AcMakeNameResult result = Robolectric.buildActivity(AcMakeNameResult.class, next).setup().get();
        assertEquals("姓氏：张        性别：女", result.surnameView.getText().toString());
        TestRun.waitUntil(() -> result.adapter.items != null && result.adapter.items.size() > 0);

        // The stand-in's names for 张, a girl, one given character (keyNum 1), with the element the form's spinner
        // shows for the birth (wx 1 金, 2 木, 3 水, 4 火, 5 土): the same page.
        int wx = java.util.Arrays.asList("不缺", "喜用金", "喜用木", "喜用水", "喜用火", "喜用土")
                .indexOf(form.fiveSpinner.getSelectedItem().toString());
        JsonObject expected = standIn("/api/Sm/QmList.action", "{\"pageSize\":\"20\",\"pageNum\":1,\"dataList\":"
                + "[{\"surname\":\"张\",\"sex\":\"2\",\"keyNum\":\"1\",\"wx\":\"" + wx + "\",\"key\":\"\"}]}");
        List<String> want = new ArrayList<>();
        for (JsonElement e : expected.getAsJsonArray("dataList")) {
            want.add(e.getAsJsonObject().get("surname").getAsString() + e.getAsJsonObject().get("name1").getAsString());
        }
        List<String> shown = new ArrayList<>();
        for (Object o : result.adapter.items) {
            RespQmlist.Qmlist q = (RespQmlist.Qmlist) o;
            assertTrue(android.text.TextUtils.isEmpty(q.getName2()));
            shown.add(q.getSurname() + q.getName1());
        }
        assertTrue(!want.isEmpty());
        assertEquals(want, shown);

        // The result page reads the form's birth as its solar day; a 农历 birth picked on it shows as its solar day,
        // the picker reopens at it, and 确定 unchanged keeps it.
        com.nlf.calendar.Solar formBirth = lunarPicks[1].getSolar();
        assertEquals("公历生日：" + formBirth.getYear() + "年" + formBirth.getMonth() + "月" + formBirth.getDay() + "日8时", result.timeView.getText().toString());
        for (com.nlf.calendar.Lunar picked : lunarPicks) {
            com.nlf.calendar.Solar solar = picked.getSolar();
            String born = "公历生日：" + solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日8时";
            app.ui4.ShareDialog3Test.tapWord(result.timeView, result.timeView.getText().toString());
            com.galbetia.wnl.astrology.ui.CalendarPagesTest.pickLunar(picked.getYear(), Math.abs(picked.getMonth()), picked.getMonth() < 0, picked.getDay());
            for (int again = 0; again < 2; again++) {
                assertEquals(born, result.timeView.getText().toString());
                app.ui4.ShareDialog3Test.tapWord(result.timeView, born);
                assertPickerAt(picked);
                app.ui4.ShareDialog3Test.tapWord(ShadowDialog.getLatestDialog().findViewById(R.id.sure), "确定");
            }
        }
    }

    /** The birth picker last opened shows the 农历 date picked: the 农历 tab, its wheels, and 闰月 ticked for a leap month. */
    static void assertPickerAt(com.nlf.calendar.Lunar picked) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.findViewById(R.id.btn2).isSelected());
        assertEquals(picked.getYear() - 1600, ((WheelView) picker.findViewById(R.id.year)).currentItem);
        assertEquals(Math.abs(picked.getMonth()) - 1, ((WheelView) picker.findViewById(R.id.month)).currentItem);
        assertEquals(picked.getDay() - 1, ((WheelView) picker.findViewById(R.id.day)).currentItem);
        assertEquals(picked.getMonth() < 0, picker.findViewById(R.id.cb).isShown() && ((android.widget.CheckBox) picker.findViewById(R.id.cb)).isChecked());
    }

    /** At phone size the result page's title bar reads 好名推荐 above the list; its 简约视图 hides each name's details. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void resultTitleBarSwitchesToTheShortView() throws Exception {
        vipUid = member("13800002802");
        NameFormFragment form = openForm();
        form.nameEdit.setText("陈");
        pickBirth(form.getView(), 2024, 3, 8, 8);
        form.queryButton.performClick();
        TestRun.waitUntil(() -> shadowOf(form.getActivity()).peekNextStartedActivity() != null);
        Intent next = shadowOf(form.getActivity()).getNextStartedActivity();
        AcMakeNameResult result = Robolectric.buildActivity(AcMakeNameResult.class, next).setup().visible().get();
        TestRun.waitUntil(() -> result.gridView.getChildCount() > 0);
        assertEquals("好名推荐", result.titleBar.titleView.getText().toString());
        TextView action = result.titleBar.rightView;
        assertTrue(action.isShown() && action.getWidth() > 0 && action.getHeight() > 0);
        assertEquals("简约视图", action.getText().toString());
        assertTrue(result.surnameView.getTop() >= result.findViewById(R.id.ll_toolbar).getBottom());
        assertEquals(android.view.View.VISIBLE, result.gridView.getChildAt(0).findViewById(R.id.llDetail).getVisibility());
        action.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("详细视图", action.getText().toString());
        assertEquals(android.view.View.GONE, result.gridView.getChildAt(0).findViewById(R.id.llDetail).getVisibility());
        // pulled up past its end the list gets its second page; pulled down, its first again
        pullUntil(result, result.refreshLayout, false, () -> result.pageNum == 2 && result.adapter.items.size() > 20);
        pullUntil(result, result.refreshLayout, true, () -> result.pageNum == 1 && result.adapter.items.size() == 20);
    }

    /** A surname the server refuses: its message shows and the list's refresh ends, so it can be pulled again. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void refusedSurnameEndsTheRefresh() throws Exception {
        vipUid = member("13800002803");
        NameFormFragment form = openForm();
        form.nameEdit.setText("钱");
        pickBirth(form.getView(), 2024, 3, 8, 8);
        form.queryButton.performClick();
        TestRun.waitUntil(() -> shadowOf(form.getActivity()).peekNextStartedActivity() != null);
        AcMakeNameResult result = Robolectric.buildActivity(AcMakeNameResult.class, shadowOf(form.getActivity()).getNextStartedActivity()).setup().visible().get();
        TestRun.waitUntil(() -> "字库中没有姓氏“钱”的康熙笔画".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(com.scwang.smartrefresh.layout.SmartRefreshLayout.State.None, result.refreshLayout.getState());
    }

    /** The naming form with 李 typed and its kind grid laid out. */
    private static NameFormFragment formWithSurnameLi() throws Exception {
        TestRun.server();
        TestRun.splash();
        NameFormFragment form = openForm();
        form.nameEdit.setText("李");
        form.typeRecycler.measure(0, 0);
        form.typeRecycler.layout(0, 0, 1080, 2000);
        return form;
    }

    /** 好名精选: a kind tapped in the form's grid opens its names (AcGoodName) for the surname typed. */
    @Test public void goodNamesOfAKind() throws Exception {
        NameFormFragment form = formWithSurnameLi();
        TextView kind = (TextView) form.typeRecycler.getChildAt(1).findViewById(R.id.tv_type);
        assertEquals("女孩好名", kind.getText().toString());
        form.typeRecycler.getChildAt(1).performClick();
        Intent next = shadowOf(form.getActivity()).getNextStartedActivity();
        AcGoodName names = Robolectric.buildActivity(AcGoodName.class, next).setup().get();
        assertEquals("女孩好名", names.getTitle().toString());
        TestRun.waitUntil(() -> names.nameAdapter.getItemCount() > 0);
        JsonObject expected = standIn("/YQKJ/Sm/GoodNList.action", "{\"pageSize\":\"90\",\"pageNum\":1,\"dataList\":[{\"type\":\"2\",\"wx\":\"\"}]}");
        RespGoodName.GoodName first = (RespGoodName.GoodName) names.nameAdapter.items.get(0);
        assertEquals(expected.getAsJsonArray("dataList").get(0).getAsJsonObject().get("name1").getAsString(), first.getName1());
    }

    /** At phone size a 五行 kind's names page reads its kind in the title bar, and its 请选择 opens the 五行 choice. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void goodNamesTitleBarOffersTheWuxingChoice() throws Exception {
        NameFormFragment form = formWithSurnameLi();
        form.typeRecycler.getChildAt(7).performClick();
        AcGoodName names = Robolectric.buildActivity(AcGoodName.class, shadowOf(form.getActivity()).getNextStartedActivity()).setup().visible().get();
        assertEquals("男孩五行好名", names.getTitleBar().titleView.getText().toString());
        TextView choice = names.getTitleBar().rightView;
        assertTrue(choice.isShown() && choice.getWidth() > 0 && "请选择".contentEquals(choice.getText()));
        choice.performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // 喜用金 picked: its names 90 a page, pulled up to their end, then down (page 1 again), then up: page 2 again
        app.ui4.ShareDialog3Test.tapWord(ShadowDialog.getLatestDialog().findViewById(R.id.ll_gold), "喜用金");
        String asked = "{\"pageSize\":\"90\",\"pageNum\":2,\"dataList\":[{\"type\":\"" + names.typeId + "\",\"wx\":\"1\"}]}";
        JsonObject page2 = standIn("/YQKJ/Sm/GoodNList.action", asked);
        int all = page2.get("allrowsNum").getAsInt();
        TestRun.waitUntil(() -> names.nameAdapter.getItemCount() == 90);
        for (int end : new int[] {180, all, 90, 180}) {
            pullUntil(names, names.refreshLayout, end == 90, () -> names.nameAdapter.getItemCount() == end);
        }
        assertEquals(page2.getAsJsonArray("dataList").get(0).getAsJsonObject().get("name1").getAsString(),
                ((RespGoodName.GoodName) names.nameAdapter.items.get(90)).getName1());
    }

    /** 起名大师 (AcMakeName, opened by its Intent) at phone size: its two buttons read what they do, 查看生辰五行 opens
     *  the 生辰五行 page for the birth picked (a 农历 birth as its solar day) and 开始起名 the names made for the surname. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void makeNameFormButtonsReadWhatTheyDo() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcMakeName page = Robolectric.buildActivity(AcMakeName.class).setup().visible().get();
        page.nameEdit.setText("张");
        pickBirth(page.getWindow().getDecorView(), 1990, 5, 3, 8);
        app.ui4.ShareDialog3Test.tapWord(page.findViewById(R.id.btn_cha), "查看生辰五行");
        Intent wuxing = shadowOf(page).getNextStartedActivity();
        assertEquals(com.galbetia.wnl.astrology.ui.AcZY_Wuxing.class.getName(), wuxing.getComponent().getClassName());
        assertEquals("1990", wuxing.getStringExtra("syear"));
        app.ui4.ShareDialog3Test.tapWord(page.submitButton, "开始起名");
        TestRun.waitUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        Intent names = shadowOf(page).getNextStartedActivity();
        assertEquals(AcMakeNameResult.class.getName(), names.getComponent().getClassName());
        assertEquals("张", names.getStringExtra("strXing"));

        // A 农历 birth (picked first on a new page, then re-picked, 闰 ticked) is charted as its solar day; the picker
        // reopens at it, and 确定 unchanged keeps it.
        AcMakeName lunarPage = Robolectric.buildActivity(AcMakeName.class).setup().visible().get();
        for (com.nlf.calendar.Lunar picked : new com.nlf.calendar.Lunar[] {
                com.nlf.calendar.Lunar.fromYmdHms(1990, 8, 15, 10, 30, 0), com.nlf.calendar.Lunar.fromYmdHms(2025, -6, 6, 10, 30, 0)}) {
            int month = Math.abs(picked.getMonth());
            String shown = "农历" + picked.getYear() + "年" + month + (picked.getMonth() < 0 ? "闰月" : "月") + picked.getDay() + "日10时";
            com.nlf.calendar.Solar solar = picked.getSolar();
            String head = "阳历：" + solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日10时30分";
            com.nlf.calendar.EightChar ec = picked.getEightChar();
            String bazi = "八字：" + ec.getYear() + " " + ec.getMonth() + " " + ec.getDay() + " " + ec.getTime();
            app.ui4.ShareDialog3Test.tapWord(lunarPage.timeText, lunarPage.timeText.getText().toString());
            ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.hour)).setCurrentItem(10);
            com.galbetia.wnl.astrology.ui.CalendarPagesTest.pickLunar(picked.getYear(), month, picked.getMonth() < 0, picked.getDay());
            for (int again = 0; again < 2; again++) {
                assertEquals(shown, lunarPage.timeText.getText().toString());
                app.ui4.ShareDialog3Test.tapWord(lunarPage.findViewById(R.id.btn_cha), "查看生辰五行");
                com.galbetia.wnl.astrology.ui.AcZY_Wuxing chart = Robolectric.buildActivity(com.galbetia.wnl.astrology.ui.AcZY_Wuxing.class,
                        shadowOf(lunarPage).getNextStartedActivity()).setup().get();
                String info = ((TextView) chart.baziHeadLayout.findViewById(R.id.tvHeadInfo)).getText().toString();
                assertTrue(info, info.contains(head) && info.contains(bazi));
                app.ui4.ShareDialog3Test.tapWord(lunarPage.timeText, shown);
                Dialog picker = ShadowDialog.getLatestDialog();
                assertTrue(picker.findViewById(R.id.btn2).isSelected());
                assertEquals(picked.getYear() - 1600, ((WheelView) picker.findViewById(R.id.year)).currentItem);
                assertEquals(month - 1, ((WheelView) picker.findViewById(R.id.month)).currentItem);
                assertEquals(picked.getDay() - 1, ((WheelView) picker.findViewById(R.id.day)).currentItem);
                assertEquals(picked.getMonth() < 0, picker.findViewById(R.id.cb).isShown() && ((android.widget.CheckBox) picker.findViewById(R.id.cb)).isChecked());
                app.ui4.ShareDialog3Test.tapWord(picker.findViewById(R.id.sure), "确定");
            }
        }
    }

    /** The tab titled 专业起名 shows the 起名 form (its 开始起名) and 姓名详解 the 解名 form (its surname field). */
    @Test public void eachTabShowsTheFormItsTitleNames() throws Exception {
        AcNormalFragment page = TestRun.shownPage("起名解名");
        EventTabFragment tabs = (EventTabFragment) page.currentFragment;
        String[] titles = {"姓名详解", "专业起名"};
        int[] forms = {R.id.et_surname, R.id.btn_cha};
        for (int t = 0; t < 2; t++) {
            for (int i = 0; i < tabs.tabLayout.getTabCount(); i++) {
                TextView label = tabs.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_item);
                if (titles[t].equals(label.getText().toString())) {
                    tabs.tabLayout.getTabAt(i).view.performClick();
                }
            }
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            // the page the pager shows lies at its current item's place
            android.view.View form = page.findViewById(forms[t]);
            while (form.getParent() != tabs.pager) {
                form = (android.view.View) form.getParent();
            }
            assertEquals(titles[t], tabs.pager.getCurrentItem() * tabs.pager.getWidth(), form.getLeft());
        }
    }
}
