package com.galbetia.wnl.ui.zyxz.lorletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.model.StarDetailBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 星座大全 → a sign's detail (星座详解, content from the stand-in) → one of its articles. */
@RunWith(RobolectricTestRunner.class)
public class StarDetailTest {
    @Test public void signListOpensTheSignsDetail() throws Exception {
        TestRun.splash();
        Activity list = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "星座大全")).setup().get();
        RecyclerView grid = list.findViewById(R.id.rcv_zeri);
        RecyclerView.Adapter<RecyclerView.ViewHolder> cells = grid.getAdapter();
        assertEquals(12, cells.getItemCount());
        for (int i = 0; i < 12; i++) {
            RecyclerView.ViewHolder holder = cells.createViewHolder(grid, 0);
            cells.bindViewHolder(holder, i);
            View cell = holder.itemView;
            if ("天秤座".contentEquals(((TextView) cell.findViewById(com.alipay.sdk.R.id.title)).getText())) {
                cell.findViewById(R.id.ll_content).performClick();
            }
        }
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityStarDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("天秤座", next.getStringExtra("star"));

        TestRun.server();
        ActivityStarDetail detail = Robolectric.buildActivity(ActivityStarDetail.class, next).setup().get();
        assertTrue(detail.starDetailText.getText().toString().startsWith("天秤座"));
        // the page's content, down to its last line, scrolls inside sv_container
        android.view.ViewParent up = detail.findViewById(R.id.tv_db).getParent();
        while (up != null && up != detail.findViewById(R.id.sv_container)) up = up.getParent();
        assertTrue(up != null);
        TestRun.waitUntil(() -> detail.loveAdapter.getCount() > 0);
        // the libra file: its love topics name the sign
        assertTrue(((StarDetailBean.AiQing) detail.loveAdapter.items.get(0)).getTitle().contains("天秤座"));

        detail.loveAdapter.getView(0, null, detail.loveGrid).performClick();
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityStarDetails.class.getName(), article.getComponent().getClassName());
        assertEquals(((StarDetailBean.AiQing) detail.loveAdapter.items.get(0)).getTitle(), article.getStringExtra("title"));
        ActivityStarDetails page = Robolectric.buildActivity(ActivityStarDetails.class, article).setup().get();
        TestRun.waitUntil(() -> page.tvDetail.getText().length() > 0);
        String path = article.getStringExtra("url").replaceFirst("^https?://[^/]+", "");
        assertTrue(page.tvDetail.getText().toString(), page.tvDetail.getText().toString().contains(path));
    }
}
