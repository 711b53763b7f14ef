package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.core.family.model.FamilyBean;
import com.galbetia.wnl.core.family.model.FamilyModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的家谱: a child added to the root member on AcFamilyAdd stands in the family and the tree reloads. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreeFragmentTest {
    @Test public void childAddedToTheTree() {
        TestRun.splash();
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "我的家谱")).setup().get();
        FamilyTreeFragment tree = (FamilyTreeFragment) page.getSupportFragmentManager().getFragments().get(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the tree loads 300 ms after showing
        TestRun.waitUntil(() -> tree.familyBean != null);
        FamilyTreeFragment.launchAddActivity(tree, "type_add_child");
        Intent add = shadowOf(page).getNextStartedActivity();
        AcFamilyAdd form = Robolectric.buildActivity(AcFamilyAdd.class, add).setup().get();
        ((TextView) form.findViewById(R.id.et_name)).setText("小明");
        ((TextView) form.findViewById(R.id.et_call)).setText("儿子");
        form.findViewById(R.id.btn_add).performClick();
        TestRun.waitUntil(form::isFinishing);
        FamilyBean root = new FamilyModel().findByCode(tree.familyBean.getId());
        assertEquals("小明", root.getChildren().get(root.getChildren().size() - 1).getName());
    }
}
