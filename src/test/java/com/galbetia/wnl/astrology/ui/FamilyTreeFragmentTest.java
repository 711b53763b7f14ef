package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.core.family.model.FamilyBean;
import com.galbetia.wnl.core.family.model.FamilyModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我的家谱: a child and a spouse added to the root member through the FAB stand in the family. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreeFragmentTest {
    /** Opens the FAB menu by finger, taps button and fills the form that opens; returns once the form has closed. */
    private static void addThroughFab(AcNormalFragment page, FamilyTreeFragment tree, int button, String name, String call, int gender) {
        DayCalendarFragmentTest.tap(page, tree.addButton);
        DayCalendarFragmentTest.tap(page, tree.findViewById2(button));
        Intent add = shadowOf(page).getNextStartedActivity();
        AcFamilyAdd form = Robolectric.buildActivity(AcFamilyAdd.class, add).setup().get();
        ((TextView) form.findViewById(R.id.et_name)).setText(name);
        ((TextView) form.findViewById(R.id.et_call)).setText(call);
        form.findViewById(gender).performClick();
        form.findViewById(R.id.btn_add).performClick();
        TestRun.waitUntil(form::isFinishing);
    }

    @Test public void childAndSpouseAddedThroughTheFab() {
        TestRun.splash();
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "我的家谱")).setup().get();
        FamilyTreeFragment tree = (FamilyTreeFragment) page.getSupportFragmentManager().getFragments().get(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the tree loads 300 ms after showing
        TestRun.waitUntil(() -> tree.familyBean != null);
        String rootId = tree.familyBean.getId();

        addThroughFab(page, tree, R.id.mAddChild, "小明", "儿子", R.id.rb_male);
        FamilyBean root = new FamilyModel().findByCode(rootId);
        assertEquals("小明", root.getChildren().get(root.getChildren().size() - 1).getName());

        addThroughFab(page, tree, R.id.mAddSpouse, "小红", "妻子", R.id.rb_female);
        root = new FamilyModel().findByCode(rootId);
        assertEquals("小红", root.getSpouse().getName());
    }

    /** 我的家谱 opened by the app and laid out, once its family has loaded; its tree. */
    private static FamilyTreeFragment shownTree() throws Exception {
        AcNormalFragment page = TestRun.shownPage("我的家谱");
        FamilyTreeFragment tree = (FamilyTreeFragment) page.getSupportFragmentManager().getFragments().get(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        TestRun.waitUntil(() -> tree.familyBean != null);
        return tree;
    }

    /** Laid out on a 720x1480 screen, the tree fills the page right under its one title bar, and me, the spouse and the child each show inside it.
     *  On this one visit the add menu opens again after a close by the shade, by the add button and after each add, and the location buttons open again after a close. */
    @Test @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void membersShowAtPhoneSize() throws Exception {
        FamilyTreeFragment tree = shownTree();
        AcNormalFragment page = (AcNormalFragment) tree.requireActivity();
        DayCalendarFragmentTest.tap(page, tree.addButton);
        DayCalendarFragmentTest.tap(page, tree.background); // the shade closes the menu
        DayCalendarFragmentTest.tap(page, tree.addButton);
        org.junit.Assert.assertTrue(tree.addChildButton.isShown());
        DayCalendarFragmentTest.tap(page, tree.addButton); // so does the add button
        org.junit.Assert.assertFalse(tree.addChildButton.isShown());
        addThroughFab(page, tree, R.id.mAddChild, "小明", "儿子", R.id.rb_male);
        addThroughFab(page, tree, R.id.mAddSpouse, "小红", "妻子", R.id.rb_female);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        TestRun.waitUntil(() -> tree.treeView.getChildCount() == 3); // the reload's answer may come later on a busy machine

        // the tree reaches from right under the page's one title bar (no second, blank bar) to the foot of the screen
        Rect area = new Rect(), bar = new Rect();
        tree.treeView.getGlobalVisibleRect(area);
        page.getTitleBar().getGlobalVisibleRect(bar);
        assertEquals("我的家谱", page.getTitleBar().getTitle().toString());
        assertEquals(bar.bottom, area.top);
        assertEquals(page.getWindow().getDecorView().getHeight(), area.bottom);
        java.util.Set<String> shown = new java.util.TreeSet<>();
        for (int i = 0; i < tree.treeView.getChildCount(); i++) {
            View member = tree.treeView.getChildAt(i);
            Rect r = new Rect();
            if (member.getGlobalVisibleRect(r) && area.contains(r) && r.height() == member.getHeight() && r.height() > 0) {
                shown.add(((TextView) member.findViewById(R.id.tv_name)).getText().toString());
            }
        }
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList(tree.familyBean.getName(), "小明", "小红")), shown);
        DayCalendarFragmentTest.tap(page, tree.locationText); // the location buttons open, close and open again
        DayCalendarFragmentTest.tap(page, tree.locationText);
        org.junit.Assert.assertFalse(tree.location1Button.isShown());
        DayCalendarFragmentTest.tap(page, tree.locationText);
        org.junit.Assert.assertTrue(tree.location1Button.isShown());
    }

    /** At phone size, once a spouse is added, a line drawn in the gap between me and the spouse joins us. */
    @Test @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the tree as drawn
    public void spousesAreJoinedByALine() throws Exception {
        FamilyTreeFragment tree = shownTree();
        String me = tree.familyBean.getName();
        addThroughFab((AcNormalFragment) tree.requireActivity(), tree, R.id.mAddSpouse, "小红", "妻子", R.id.rb_female);
        TestRun.waitUntil(() -> names(tree).contains("小红"));
        View a = node(tree, me), b = node(tree, "小红"), left = a.getLeft() < b.getLeft() ? a : b, right = left == a ? b : a;
        View root = (View) tree.treeView.getParent();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(drawn));
        int x = tree.treeView.getLeft() - tree.treeView.getScrollX() + (left.getRight() + right.getLeft()) / 2;
        int y = tree.treeView.getTop() - tree.treeView.getScrollY() + left.getTop() + left.getHeight() / 2;
        org.junit.Assert.assertTrue(right.getLeft() > left.getRight() + 4
                && android.graphics.Color.alpha(drawn.getPixel(x, y - 1)) + android.graphics.Color.alpha(drawn.getPixel(x, y)) > 200);
    }

    /** The tree's member drawn with this name. */
    private static View node(FamilyTreeFragment tree, String name) {
        for (int i = 0; i < tree.treeView.getChildCount(); i++) {
            View member = tree.treeView.getChildAt(i);
            if (name.contentEquals(((TextView) member.findViewById(R.id.tv_name)).getText())) return member;
        }
        throw new AssertionError("no member " + name);
    }

    /** The names of the tree's drawn members. */
    private static java.util.Set<String> names(FamilyTreeFragment tree) {
        java.util.Set<String> names = new java.util.TreeSet<>();
        for (int i = 0; i < tree.treeView.getChildCount(); i++) {
            names.add(((TextView) tree.treeView.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** The form a finger's tap on the member in focus opens, shown; button (修改 or 删除) tapped and its confirm's sure tapped; returns once it has closed. */
    private static void confirmInForm(AcNormalFragment page, FamilyTreeFragment tree, String member, String newName, boolean delete) {
        DayCalendarFragmentTest.tap(page, node(tree, member));
        Intent edit = shadowOf(page).getNextStartedActivity();
        org.junit.Assert.assertNotNull(member + " opens no form", edit);
        AcFamilyAdd form = Robolectric.buildActivity(AcFamilyAdd.class, edit).setup().visible().get();
        assertEquals(member, form.nameInput.getText().toString());
        if (newName != null) form.nameInput.setText(newName);
        DayCalendarFragmentTest.tap(form, delete ? form.deleteButton : form.addButton);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AcHomeTest.tapIn(confirm, ((app.ui4.ConfirmDialog) ((app.base.LoadingDialog) confirm).owner).sureButton);
        TestRun.waitUntil(form::isFinishing);
    }

    /** By finger the user, in focus, is renamed through its form; a child tapped comes into focus, and tapped again, its form deletes it.
     *  The user keeps the new name and the spouse, the other child stays, and so the tree shows them again on reopening. */
    @Test @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void memberRenamedAndChildDeletedByFinger() throws Exception {
        FamilyTreeFragment tree = shownTree();
        AcNormalFragment page = (AcNormalFragment) tree.requireActivity();
        String me = tree.familyBean.getName(), rootId = tree.familyBean.getId();
        addThroughFab(page, tree, R.id.mAddSpouse, "小红", "妻子", R.id.rb_female);
        addThroughFab(page, tree, R.id.mAddChild, "小明", "儿子", R.id.rb_male);
        addThroughFab(page, tree, R.id.mAddChild, "小刚", "儿子", R.id.rb_male);
        TestRun.waitUntil(() -> names(tree).contains("小刚"));

        confirmInForm(page, tree, me, "张三", false);
        TestRun.waitUntil(() -> names(tree).contains("张三"));
        DayCalendarFragmentTest.tap(page, node(tree, "小明")); // 小明 comes into focus
        assertEquals("小明", tree.familyBean.getName());
        confirmInForm(page, tree, "小明", null, true);
        TestRun.waitUntil(() -> !"小明".equals(tree.familyBean.getName())); // the tree goes back to the user

        java.util.Set<String> kept = new java.util.TreeSet<>(java.util.Arrays.asList("张三", "小红", "小刚"));
        FamilyBean user = new FamilyModel().findByCode(rootId);
        assertEquals("张三", user.getName());
        assertEquals("小红", user.getSpouse().getName());
        assertEquals(1, user.getChildren().size());
        assertEquals(kept, names(tree));
        assertEquals("张三", tree.familyBean.getName());
        assertEquals(kept, names(shownTree()));
    }

    /** At phone size the add button shows its plus and a finger opens its menu; the add form's title bar reads whose child is added, and its back closes the form. */
    @Test @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // reads the button as drawn
    public void addFormShowsItsTitleAndBack() throws Exception {
        FamilyTreeFragment tree = shownTree();
        AcNormalFragment page = (AcNormalFragment) tree.requireActivity();
        // the button's middle (its plus) is drawn in another colour than its ring, so it is not a blank circle
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(tree.addButton.getWidth(), tree.addButton.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        tree.addButton.draw(new android.graphics.Canvas(drawn));
        int w = drawn.getWidth(), h = drawn.getHeight();
        org.junit.Assert.assertTrue(w > 0 && tree.addButton.isShown());
        org.junit.Assert.assertNotEquals(Integer.toHexString(drawn.getPixel(w / 2 - w / 6, h / 2 - h / 6)), Integer.toHexString(drawn.getPixel(w / 2, h / 2)));
        View root = (View) tree.background.getParent();
        android.graphics.Bitmap before = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(before));
        DayCalendarFragmentTest.tap(page, tree.addButton);
        org.junit.Assert.assertTrue(tree.findViewById2(R.id.mAddChild).isShown());
        // the shade that fades in behind the open menu covers the whole tree, and once in, the tree shows through it otherwise than before
        Rect shade = new Rect();
        org.junit.Assert.assertTrue(tree.background.getGlobalVisibleRect(shade) && shade.width() == root.getWidth() && shade.height() == root.getHeight());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        android.graphics.Bitmap after = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(after));
        org.junit.Assert.assertNotEquals(before.getPixel(root.getWidth() / 4, root.getHeight() / 2), after.getPixel(root.getWidth() / 4, root.getHeight() / 2));
        tree.findViewById2(R.id.mAddChild).performClick();
        AcFamilyAdd form = Robolectric.buildActivity(AcFamilyAdd.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        com.hjq.bar.TitleBar bar = form.getTitleBar();
        assertEquals(String.format(form.getString(R.string.add_who_s_child), tree.familyBean.getName()), bar.titleView.getText().toString());
        org.junit.Assert.assertTrue(bar.titleView.isShown() && bar.titleView.getWidth() > 0 && bar.leftView.isShown() && bar.leftView.getWidth() > 0);
        org.junit.Assert.assertFalse(form.deleteButton.isShown()); // nobody to delete yet: only 添加 stands under the form
        org.junit.Assert.assertTrue(form.addButton.isShown() && "添加".contentEquals(form.addButton.getText()));
        // one finger tap on 生日 opens the date picker, not the keyboard
        DayCalendarFragmentTest.tap(form, form.birthdayInput);
        org.junit.Assert.assertTrue(!form.birthdayInput.isFocused() && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        bar.leftView.performClick();
        org.junit.Assert.assertTrue(form.isFinishing());
    }
}
