/*
 * Abstract confirm dialog anchored at the bottom, with a header (cancel, title, OK), a one-pixel
 * divider and a content view that the subclass supplies. It also has a translucent scrim held in a
 * separate panel window over the activity. The constructor calls create(), so onCreate builds the
 * layout and the scrim during construction. Show adds the scrim to the activity's window manager,
 * and dismiss removes it. The dialog listens to its own show and dismiss events, and listeners set
 * later are wrapped so that its own handling runs first.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.window.WindowCompat;

/**
 * 确认对话框
 */
public abstract class ConfirmPickerDialog extends Dialog
        implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    /**
     * The owner activity: its window token anchors the scrim, and its window manager adds and
     * removes it.
     */
    public final Activity activity;

    /**
     * Holds the whole root container, not just the subclass content. It stays null until onCreate
     * builds the views, and once it is set, onCreate does not build them again.
     */
    public LinearLayout contentLayout;

    public View headerView;
    public TextView cancelButton;
    public TextView titleView;
    public TextView okButton;

    /**
     * The scrim view, added as its own window on each show. It stays null if building it failed,
     * and then the dialog runs without a scrim.
     */
    public View keyBlocker;

    public ConfirmPickerDialog(Activity activity) {
        super(activity);

        this.activity = activity;
        setOwnerActivity(activity);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // These are registered through super so the overrides below do not wrap them; a later
        // setter call replaces them with a chain that still calls them first.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);

        Window window = super.getWindow();
        if (window != null) {
            // requestFeature must come before content is set, so it runs before create().
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        // create() runs onCreate now, which calls the abstract createContentView while this
        // constructor is still running, so subclass fields are not yet initialised at that point.
        // It also makes the dialog cancelable and sets bottom gravity, overriding the values
        // above.
        super.create();
    }

    @Override
    public final void dismiss() {
        // The guard and the swallowed exceptions let dismiss be called more than once, for example
        // from the scrim's back key and from a button.
        if (!isShowing()) {
            return;
        }
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The buttons are found in onCreate, which runs before the window is attached, so they
        // exist when binding happens here.
        bindClickListeners();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        if (id == ConfirmPickerIds.confirm_picker_cancel) {
            dismiss();

        } else if (id == ConfirmPickerIds.confirm_picker_ok) {
            // onConfirm runs while the dialog is still showing, and dismiss follows.
            onConfirm();
            dismiss();

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (contentLayout == null) {
            final Activity activity = this.activity;

            // root container
            LinearLayout container = new LinearLayout(activity);

            container.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER);

            // no_padding
            container.setPadding(0, 0, 0, 0);
            container.setBackgroundColor(Color.WHITE);

            // header
            View header = View.inflate(activity, ConfirmPickerLayouts.confirm_picker_header, null);
            headerView = header;
            if (header != null) {
                container.addView(header);
            }

            // line
            View line = new View(activity);
            line.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1
            ));
            line.setBackgroundColor(Color.LTGRAY);
            container.addView(line);

            // content
            View temporary = createContentView(activity);
            // Height 0 with weight 1 lets the content take whatever height is left after the
            // header and the divider.
            container.addView(temporary, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1
            ));
            contentLayout = container;

            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
            setContentView(container);

            // Any failure in this block before keyBlocker is assigned leaves it null, and show and
            // dismiss then skip the scrim.
            try {
                // 获取当前窗口
                Window w = getWindow();
                // 取消窗口背景变暗
                w.setDimAmount(0f);

                // 在Activity之上添加一个半透明遮罩视图
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                Point points = new Point();
                Display display = activity.getWindowManager().getDefaultDisplay();
                // The real size includes the system bars. For example, a real height of 2400 px
                // and a 126 px navigation bar give a scrim 2274 px tall. If the dimen is missing,
                // getIdentifier returns 0 and the size lookup throws, which this block catches.
                display.getRealSize(points);

                // 获取底部导航栏的资源ID
                int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                // 高度为屏幕真实高度减去导航栏高度
                params.height = points.y - activity.getResources().getDimensionPixelSize(resourceId);
                params.gravity = Gravity.TOP;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowCompat.allowCutoutArea(params);
                }
                // 设置全屏布局
                params.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                params.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                params.format = PixelFormat.TRANSLUCENT;

                // The activity's token may still be null at this point, so onShow reads it again
                // before adding the view.
                params.token = activity.getWindow().getDecorView().getWindowToken();

                View v = new View(activity);
                keyBlocker = v;

                v.setBackgroundColor(0x7F000000);
                v.setFitsSystemWindows(false);
                // Back pressed while the scrim has focus dismisses this dialog through kind 0.
                v.setOnKeyListener(new BackKeyListener(0, this));

                // The scrim is added on each show and removed on dismiss.
                v.setLayoutParams(params);
            } catch (Exception ignored) {
            }

            // This overrides the constructor's non-cancelable setting, because onCreate runs
            // later, inside create().
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            int dw = activity.getResources().getDisplayMetrics().widthPixels;
            // The height keeps what the attributes already hold, the WRAP_CONTENT set in the
            // constructor.
            getWindow().setLayout(dw, getWindow().getAttributes().height);
            getWindow().setGravity(Gravity.BOTTOM);

            // A view missing from the header layout leaves its field null, and bindClickListeners
            // skips null fields.
            cancelButton = container.findViewById(ConfirmPickerIds.confirm_picker_cancel);
            titleView = container.findViewById(ConfirmPickerIds.confirm_picker_title);
            okButton = container.findViewById(ConfirmPickerIds.confirm_picker_ok);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (keyBlocker != null) {
            try {
                // Removing a scrim that was never added throws, and the exception is ignored.
                activity.getWindowManager().removeViewImmediate(keyBlocker);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The instanceof check covers the case where building failed after keyBlocker was set but
        // before its window params were applied.
        if (keyBlocker != null && keyBlocker.getLayoutParams() instanceof WindowManager.LayoutParams) {
            try {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) keyBlocker.getLayoutParams();
                params.token = activity.getWindow().getDecorView().getWindowToken();
                activity.getWindowManager().addView(keyBlocker, params);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void setOnDismissListener(OnDismissListener listener) {
        // A null listener is ignored, so it cannot clear the chain, and the dialog's own dismiss
        // handling stays registered.
        if (listener == null) {
            return;
        }

        super.setOnDismissListener(new ChainedDismissListener(this, listener));
    }

    @Override
    public final void setOnShowListener(OnShowListener listener) {
        if (listener == null) {
            return;
        }

        super.setOnShowListener(new ChainedShowListener(this, listener));
    }

    @Override
    public final void show() {
        // Returning when the dialog is already showing keeps onShow from adding the scrim a second
        // time.
        if (isShowing()) {
            return;
        }
        try {
            super.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates the content view placed below the header.
     *
     * @param context the context to create the content with
     * @return the content
     */
    public abstract View createContentView(Activity context);

    public void bindClickListeners() {
        View cb = cancelButton;
        if (cb != null) {
            cb.setOnClickListener(this);
        }
        View cb1 = okButton;
        if (cb1 != null) {
            cb1.setOnClickListener(this);
        }
    }

    /**
     * Applies a white background with rounded top corners.
     */
    public final void applyRoundedBackground() {
        LinearLayout layout = contentLayout;
        // This does nothing before onCreate; because the constructor runs create(), any call after
        // construction finds the layout.
        if (layout == null) {
            return;
        }

        DisplayMetrics metrics = layout.getResources().getDisplayMetrics();
        float density = metrics.density;

        // 25 dp converted to pixels, for example 75 px at density 3.
        float radius = 25.0f * density;
        float offset = 0f;
        // RoundRectShape takes x/y radius pairs clockwise from top-left, so the first four values
        // round the top two corners and the zeros keep the bottom corners square.
        float[] radii = new float[]{radius, radius, radius, radius, offset, offset, offset, offset};

        ShapeDrawable round = new ShapeDrawable(new RoundRectShape(
                radii, null, null
        ));
        Paint paint = round.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);

        // This replaces the plain white background set in onCreate.
        layout.setBackground(round);
    }

    /**
     * Called when OK is clicked, before the dialog dismisses.
     */
    public abstract void onConfirm();
}
