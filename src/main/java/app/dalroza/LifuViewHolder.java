/*
 * Binds one grid cell: the title, an icon sized to the fragment's item width, a cover layer shown
 * only for items not yet bought, and a glow that spins while it is attached to a window. Each bind
 * builds a fresh rotation and replaces the glow's attach listener. The current listener is kept in
 * the view's tag so the next bind can remove it. A tap opens the detail screen for the bound item.
 */
package app.dalroza;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.almanac.util.AppUtils;

import app.base.BaseViewHolder;
import android.view.ViewGroup;

public final class LifuViewHolder extends BaseViewHolder {
    public final LifuAdapter adapter;
    public final ImageView icon;
    public final TextView name;
    public final LinearLayout container;
    public final FrameLayout content;
    public final ImageView glow;
    
    public LifuViewHolder(final LifuAdapter adapter) {
        super(adapter, R.layout.grid_item);
        this.icon = this.itemView.findViewById(R.id.mIcon);// 图标
        this.name = this.itemView.findViewById(R.id.mName);
        this.container = this.itemView.findViewById(R.id.llItem);
        this.content = this.itemView.findViewById(R.id.mContent);
        this.glow = this.itemView.findViewById(R.id.fu_guang);
        this.adapter = adapter;
    }
    
    @Override
    public final void onBind(int position) {
        final LifuAdapter adapter = this.adapter;
        // Items come from the adapter's list as plain objects; anything other than a Lifu at this
        // position fails the cast.
        final RespLifuList.Lifu lifu = (RespLifuList.Lifu)adapter.items.get(position);
        this.name.setText(lifu.getTitle());
        TextView name = this.name;
        name.setSelected(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adapter.fragment.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.icon.setLayoutParams(params);
        // 遮罩与图标等宽，高度按368:440，并上移盖住图标
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(adapter.fragment.itemWidth, adapter.fragment.itemWidth * 368 / 440);
        // With a 216-pixel width, the layer is 216*368/440 = 180 pixels tall and gets a top margin
        // of -180.
        params1.setMargins(0, -adapter.fragment.itemWidth * 368 / 440, 0, 0);
        this.content.setLayoutParams(params1);
        AppUtils.loadImage(lifu.getPicUrl(), this.icon, R.drawable.home_fu_on);
        // Every non-zero isBuy hides the cover and zero shows it. Both branches are needed because
        // a recycled holder keeps the visibility from its previous item.
        if (lifu.getIsBuy() != 0) {
            this.content.setVisibility(View.GONE);
        } else {
            this.content.setVisibility(View.VISIBLE);
        }
        // Pivot type 1 is RELATIVE_TO_SELF, so 0.5f, 0.5f spins the glow about its own centre.
        RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);// 旋转
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(5000L);// 转一圈的毫秒数
        animation.setRepeatCount(RotateAnimation.INFINITE);
        // Without this removal, a recycled glow would gather one listener per bind, and each would
        // restart its own animation on attach.
        if (this.glow.getTag() instanceof View.OnAttachStateChangeListener) {
            final ImageView glow = this.glow;
            glow.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener)glow.getTag());
        }
        RotationAttachListener listener = new RotationAttachListener(this, animation);
        this.glow.addOnAttachStateChangeListener(listener);
        this.glow.setTag(listener);
        this.container.setOnClickListener(new LifuItemClickListener(this, lifu));// 点击事件
    }
}
