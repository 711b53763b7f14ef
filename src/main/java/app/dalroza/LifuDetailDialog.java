/*
 * Dialog that shows one text string in a centred window sized from the host activity's screen, and
 * closes when a touch reaches it.
 */
package app.dalroza;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galbetia.wnl.R;

public final class LifuDetailDialog extends Dialog {
    /**
     * Both activity and content must be set before show(), because onCreate reads them; a null
     * activity fails at getWindowManager.
     */
    public Activity activity;
    public String content;
    
    public LifuDetailDialog(Context context, int themResId) {
        super(context, themResId);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jxdetail);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = this.activity;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenOrientation = activity.getResources().getConfiguration().orientation; // 横竖方向
        // For example, 1080x1920 gives 864x720. Other orientations keep the theme's
        // size.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
          wl.width = dm.widthPixels * 16/20;
          wl.height = dm.heightPixels * 3/8;
        }
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        // The window animation uses the same style that MagicDetailClickListener passes in as the
        // dialog theme.
        getWindow().setWindowAnimations(R.style.BaseDialogTheme);
        TextView textView = this.findViewById(R.id.mContenttv);
        textView.setText(this.content);// 设置内容
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) { // 点击后消失
      // Dialog only receives touches that its views do not consume; dismissing first means the
      // dialog closes whatever the superclass returns.
      dismiss();
      return super.onTouchEvent(event);
    }
}
