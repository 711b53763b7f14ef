package common;

import android.content.Intent;
import android.view.View;

import app.almanac2.YijiGridAdapter;

import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetail;

/**
 * Click on a grid cell, told apart by kind. Kind 4: a 宜 keyword of the yi/ji grid
 * ({@link YijiGridAdapter}, payload the keyword) opens the list of days that suit it
 * ({@link ActivityJiriDetail}, type "宜"); 搬家 is looked up as 移徙, as the 忌 grid does.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ClickDispatcher(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        YijiGridAdapter grid = (YijiGridAdapter) owner;
        String keyword = (String) payload;
        Intent intent = new Intent();
        intent.putExtra("name", "搬家".equals(keyword) ? "移徙" : keyword);
        intent.putExtra("type", "宜");
        intent.setClass(grid.context, ActivityJiriDetail.class);
        grid.context.startActivity(intent);
    }
}
