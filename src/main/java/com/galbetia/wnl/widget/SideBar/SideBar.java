/*
 * Draws a vertical index strip of A to Z plus "#" and turns touches on it into list jumps.
 * dispatchTouchEvent maps the touch's y position to one of the 27 sections and stores it in
 * selectedIndex. It then asks the listener's fragment adapter for the first position of that
 * letter and scrolls the fragment's RecyclerView there. onDraw reads selectedIndex to paint that
 * letter in a highlight color, and releasing or cancelling the touch clears both the selection and
 * the background.
 */
package com.galbetia.wnl.widget.SideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.FraBaziUser;
import com.galbetia.wnl.astrology.ui.BaziUserCallback;
import com.galbetia.almanac.util.AppUtil;

public class SideBar extends View {

    // 触摸事件
    public BaziUserCallback listener;
    // 显示的
    public final static String[] sections = new String[]{"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means no letter is highlighted; a touch sets it and a release or cancel puts it back to
     * -1.
     */
    public int selectedIndex = -1; // 选中
    public final Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldselectedIndex = selectedIndex;
        final BaziUserCallback listener = this.listener;
        // The height is split evenly among the 27 sections: with a height of 540 and y = 100, 100
        // / 540 * 27 = 5.0, so index 5 is "F". Indices outside 0..26 from touches beyond the strip
        // are ignored below.
        final int index = (int) (y / getHeight() * sections.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                break;

            // Every action other than ACTION_UP and ACTION_CANCEL counts as touching.
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // Only a change of letter triggers a scroll, so dragging inside one slot does not
                // scroll again.
                if(oldselectedIndex != index){
                    if (index >= 0 && index < sections.length) {
                        if(listener != null){
                            // 列表滚动到该字母开头的位置
                            String section = sections[index];
                            FraBaziUser fragment = listener.fraBaziUser;
                            int position = fragment.adapter.getPositionForSection(section.charAt(0));
                            // -1 means no entry starts with this letter, so the list stays where
                            // it is.
                            if (position != -1) {
                                fragment.recyclerView.scrollToPosition(position);
                            }
                        }
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer slot height: 540 / 27 = 20, and letter i gets its baseline at the bottom of its
        // slot, e.g. "C" (i = 2) at 60.
        int singleHeight = height / sections.length;

        for (int i = 0; i < sections.length; i++) {
            paint.setColor(Color.parseColor("#3e3e3e"));
            Typeface typeface = Typeface.DEFAULT_BOLD;
            paint.setTypeface(typeface);
            paint.setAntiAlias(true);
            paint.setTextSize(AppUtil.toPx(getContext(), 10));
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#d04040"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(sections[i]) / 2f;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(sections[i], xPos, yPos, paint);
            // Reset clears the highlight color and fake bold, which is why color, typeface,
            // anti-aliasing and size are set again at the top of each pass.
            paint.reset();// 重置画笔
        }

    }

}
