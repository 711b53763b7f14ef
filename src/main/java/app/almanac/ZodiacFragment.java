/*
 * Shows the twelve zodiac signs as a three-row, sideways-scrolling grid backed by ZodiacAdapter.
 * initView creates the RecyclerView, its layout manager and the adapter. Each time the page
 * becomes visible, the list is rebuilt from fixed titles and handed to the adapter.
 * onVisibleChanged therefore relies on initView having run first.
 */
package app.almanac;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

import app.base.LazyFragment;

public class ZodiacFragment extends LazyFragment {
    public ArrayList<RespAd.AdMsg> items;
    public RecyclerView recycler;
    public ZodiacAdapter adapter;

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            this.items = new ArrayList<>();
            // AdMsg is a non-static inner class of RespAd, so each item needs an enclosing RespAd
            // instance, created here for each item.
            RespAd.AdMsg msg = new RespAd().new AdMsg();
            // Titles are added in groups of three. With three spans in a horizontal staggered
            // grid, each group normally fills one column.
            msg.setTitle("白羊座");
            items.add(msg);

            RespAd.AdMsg msg1 = new RespAd().new AdMsg();
            msg1.setTitle("狮子座");
            items.add(msg1);

            RespAd.AdMsg msg2 = new RespAd().new AdMsg();
            msg2.setTitle("射手座");
            items.add(msg2);

            RespAd.AdMsg msg3 = new RespAd().new AdMsg();
            msg3.setTitle("金牛座");
            items.add(msg3);


            RespAd.AdMsg msg4 = new RespAd().new AdMsg();
            msg4.setTitle("处女座");
            items.add(msg4);

            RespAd.AdMsg msg5 = new RespAd().new AdMsg();
            msg5.setTitle("摩羯座");
            items.add(msg5);

            RespAd.AdMsg msg6 = new RespAd().new AdMsg();
            msg6.setTitle("双子座");
            items.add(msg6);

            RespAd.AdMsg msg7 = new RespAd().new AdMsg();
            msg7.setTitle("天秤座");
            items.add(msg7);


            RespAd.AdMsg msg8 = new RespAd().new AdMsg();
            msg8.setTitle("水瓶座");
            items.add(msg8);

            RespAd.AdMsg msg9 = new RespAd().new AdMsg();
            msg9.setTitle("巨蟹座");
            items.add(msg9);

            RespAd.AdMsg msg10 = new RespAd().new AdMsg();
            msg10.setTitle("天蝎座");
            items.add(msg10);


            RespAd.AdMsg msg11 = new RespAd().new AdMsg();
            msg11.setTitle("双鱼座");
            items.add(msg11);
            // The adapter keeps a reference to this new list rather than a copy, then redraws all
            // cells.
            adapter.items = this.items;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_zeri;
    }

    @Override
    public final void initView() {
        this.recycler = (RecyclerView) this.findViewById2(R.id.rcv_zeri);
        // With a horizontal orientation, the three spans are rows and the grid scrolls sideways.
        this.recycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));
        this.adapter = new ZodiacAdapter(this, this.getActivity());
        this.recycler.setAdapter(adapter);
        this.recycler.setFocusable(false);
    }
}
