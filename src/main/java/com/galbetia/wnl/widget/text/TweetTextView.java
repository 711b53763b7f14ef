/*
 * Routes touches on spanned text to the view's movement method. A down or up event that lands on a
 * ClickableSpan or CalendarViewHolder span is not forwarded, so only the base TextView handling
 * runs for it. The touch point is turned into a character offset through the current Layout, and
 * the span lookup at that offset decides whether the movement method sees the event.
 */
package com.galbetia.wnl.widget.text;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import span.CalendarViewHolder;

public class TweetTextView extends AppCompatTextView {

    public TweetTextView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        // A highlight color of 0 is fully transparent, so tapping a span paints no selection
        // background behind it.
        setHighlightColor(0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionevent) 
    {
        android.text.method.MovementMethod movementmethod = getMovementMethod();
        CharSequence charsequence = getText();
        if (movementmethod != null && 
            (charsequence instanceof Spannable)) 
        {
            int action = motionevent.getAction();
            // Only down and up are hit-tested; moves and cancels
            // always reach the movement method.
            if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_DOWN) 
            {
                int x = (int)motionevent.getX();
                int y = (int)motionevent.getY();
                // Touch coordinates are relative to the view, so subtracting the total padding and
                // adding the scroll gives layout coordinates. For example, x=120 with padding 20
                // and scrollX 0 gives layoutX 100.
                int textX = x - getTotalPaddingLeft();
                int textY = y - getTotalPaddingTop();
                int layoutX = getScrollX() + textX;
                int layoutY = getScrollY() + textY;
                Layout layout = getLayout();
                int line = layout.getLineForVertical(layoutY);
                int offset = layout.getOffsetForHorizontal(line, layoutX);
                // A touch to the right of a line's text would otherwise map to that line's last
                // character; -1 keeps taps in the empty space from matching a span there.
                if (layoutX > layout.getLineWidth(line)) offset = -1;

                if (getText() instanceof Spannable) 
                {
                    Spannable sp = (Spannable) this.getText();
                    ClickableSpan click[] = sp.getSpans(offset, offset, ClickableSpan.class);
                    // When a span of either type covers the offset, the event is withheld from the
                    // movement method.
                    if (click == null || click.length == 0) 
                    {
                        CalendarViewHolder holderSpans[] = sp.getSpans(offset, offset, CalendarViewHolder.class);
                        if (holderSpans == null || holderSpans.length == 0) 
                        {
                            movementmethod.onTouchEvent(this, (Spannable) charsequence, motionevent);
                        }
                    }
                    
                } else {
                    movementmethod.onTouchEvent(this, (Spannable) charsequence, motionevent);
                }
            } else {
                movementmethod.onTouchEvent(this, (Spannable) charsequence, motionevent);
            }
        }
        // super.onTouchEvent runs for every event, forwarded or not, so the normal click and
        // long-click handling is kept.
        return super.onTouchEvent(motionevent);
    }

    @Override
    public final boolean performLongClick() {
        android.text.method.MovementMethod old = getMovementMethod();
        return super.performLongClick();
    }
}
