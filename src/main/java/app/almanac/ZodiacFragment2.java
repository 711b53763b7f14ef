/*
 * A lazily shown page of zodiac signs. initView wires a RecyclerView to a ZodiacAdapter2, and each
 * time the page becomes visible, onVisibleChanged builds a fresh list of twelve AdMsg entries and
 * hands it to that adapter. initView must run before the first visible call, because
 * onVisibleChanged dereferences adapter.
 */
package app.almanac;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.base.LazyFragment;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

public class ZodiacFragment2 extends LazyFragment {
    public ZodiacAdapter2 adapter;
    public RecyclerView recyclerView;

    public ArrayList messages;

    @Override
    public final void onVisibleChanged(boolean b) {
        if(b) {
            // The list is rebuilt on every show, replacing the adapter's previous list rather than
            // adding to it.
            this.messages = new ArrayList();
            
            // AdMsg is a non-static inner class, so each entry needs its own enclosing RespAd
            // instance.
            RespAd.AdMsg m = new RespAd().new AdMsg();
            m.setTitle("子鼠");
            this.messages.add(m);

            m = new RespAd().new AdMsg();
            m.setTitle("辰龙");
            this.messages.add(m);

            m = new RespAd().new AdMsg();
            m.setTitle("申猴");
            this.messages.add(m);

            m = new RespAd().new AdMsg();
            m.setTitle("丑牛");
            this.messages.add(m);

            m = new RespAd().new AdMsg();
            m.setTitle("巳蛇");
            this.messages.add(m);

            m = new RespAd().new AdMsg();
            m.setTitle("酉鸡");
            this.messages.add(m);

            m = new RespAd().new AdMsg();
            m.setTitle("寅虎");
            this.messages.add(m);

            m = new RespAd().new AdMsg();
            m.setTitle("午马");
            this.messages.add(m);

            m = new RespAd().new AdMsg();
            m.setTitle("戌狗");
            this.messages.add(m);

            m = new RespAd().new AdMsg();
            m.setTitle("卯兔");
            this.messages.add(m);

            m = new RespAd().new AdMsg();
            m.setTitle("未羊");
            this.messages.add(m);

            m = new RespAd().new AdMsg();
            m.setTitle("亥猪");
            this.messages.add(m);

            // The adapter takes this list itself, so later changes to messages also change the
            // adapter's data.
            adapter.items = messages;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_zeri;
    }

    @Override
    public final void initView() {
        this.recyclerView = (RecyclerView) this.findViewById2(R.id.rcv_zeri);

        // Three spans with orientation 0 (horizontal) fill each column top to bottom. The
        // insertion order above therefore makes each row read in the usual sequence, for example
        // 子鼠 丑牛 寅虎 卯兔 across the top. Cells a quarter of the screen wide fit four columns.
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, 0));
        this.adapter =  new ZodiacAdapter2(this, this.getActivity());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setFocusable(false);
    }
}
