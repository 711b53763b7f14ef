/*
 * Page transformer that sinks, fades and shrinks pages by their distance from the centre. At
 * position 0.5 the elevation is -0.5, alpha 0.75 and scale 0.9, and the offset from scaling is
 * minus a tenth of the width. At ±1, alpha reaches 0.5 and scale reaches its 0.85 floor.
 */
package app.ui.transform;

import android.view.View;

import app.ui.pager.HeavenlyStem2;
import app.util.PalaceUtil;

public final class ElevationPageTransformer implements HeavenlyStem2 {
    public float scaleFactor;

    @Override
    public final void transformPage(View page, float position) {
        double distance = 0.85f;
        // distance is fixed at 0.85, so scaleFactor is always 0.2.
        scaleFactor = distance >= 0.8 ? 0.2f :
                (distance >= 0.6 ? 0.3f : 0.4f);

        page.setElevation(-Math.abs(position)); // 左右逐渐下沉

        float alpha = Math.max(1 - Math.abs(position * 0.5f), 0.5f); // 最低0.5透明度
        page.setAlpha(alpha);

        // 动态缩放系数
        float scale = Math.max(1 - Math.abs(scaleFactor * position), 0.85f);
        page.setScaleX(scale);
        page.setScaleY(scale);

        // 平移补偿（保持中心对齐）
        float margin = 0;
        float marginOffset = PalaceUtil.dpToPx((int) margin / 2) * position;
        float horizontalOffset = (1 - scale) * (position > 0 ? -page.getWidth() : page.getWidth());
        page.setTranslationX(marginOffset + horizontalOffset);
    }
}
