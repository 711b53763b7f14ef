/*
 * Holds one of several unrelated things, chosen by kind: a parsed complex color, a panel, or the
 * context for a list row's popup menu or a permission request. inflate reads an XML color resource
 * and returns a kind 7 holder. For a gradient root, payload is a Shader; for a selector root,
 * owner is a ColorStateList, and isStateful reads that pair back. The menu and dialog callbacks
 * cast owner and payload to the types their kind expects, so the constructor used must match the
 * callback that later fires. index is a list position for menus, an action id for onConfirm and
 * the default color for kind 7.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

import action.OnActionListener;
import actionbar.AlertBuilder;
import core.CancelListener;
import app.ui4.AddHabitDialog;
import app.ui4.AddTodoDialog;
import app.ui4.DialogListener;
import app.dispatch3.ActionDispatcher;
import app.dispatch3.MultiCallback;
import app.countdown.CountdownItem;
import app.countdown.TodoItem;
import gradient.GradientStops;
import androidx.core.R;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.TypedArrayUtils;
import app.ui.panel.PanelFactory;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor2;
import settings.AppSettings;

public final class ComplexColorHolder implements DialogListener, CancelListener {
    // 7: complex color (shader or color state list), 6: panel holder, others: menu / permission actions
    public final int kind;
    /**
     * Kind 7 holds the Shader or null, and kind 6 holds the listener. For menus it is the row View
     * captured for sharing, and for onConfirm it is the permission list.
     */
    public final Object payload;
    /**
     * Kind 7 holds the ColorStateList or null, and kind 6 holds the created panel. Otherwise it is
     * the activity or fragment whose adapter is read.
     */
    public final Object owner;
    /**
     * Not final, unlike the other fields. It is a list position, the action id passed to
     * AppUtils.runAction, or the default color for kind 7 (0 for a gradient).
     */
    public int index;

    /**
     * Stores the four values as given; kind then decides how the callbacks below cast owner and
     * payload.
     */
    public ComplexColorHolder(Object owner, int index, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Parses one XML color resource. Only a root of gradient or selector is accepted; any other
     * tag throws XmlPullParserException with the parser position. The parser is closed in the
     * finally block on every path, including thrown exceptions.
     */
    public static ComplexColorHolder inflate(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser parser = resources.getXml(resId);
        try {
        AttributeSet attrs = Xml.asAttributeSet(parser);

        // skip to the first start tag (2) or the end of the document (1)
        int type;
        do {
            type = parser.next();
        } while (type != 2 && type != 1);

        // A document with no element ends the loop at END_DOCUMENT and is rejected here.
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }

        String name = parser.getName();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                String message = parser.getPositionDescription() + ": unsupported complex color tag " + name;
                throw new XmlPullParserException(message);
            }
            // The selector is handed to the AndroidX inflater with the same parser and attribute
            // set, so parsing continues from the root tag. Its default color becomes the holder's
            // index, and no shader is set.
            ColorStateList colorStateList = ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme);
            int defaultColor = colorStateList.getDefaultColor();
            return new ComplexColorHolder(null, colorStateList, defaultColor);
        }

        String gradientName = parser.getName();
        if (!gradientName.equals("gradient")) {
            String message = parser.getPositionDescription() + ": invalid gradient color tag " + gradientName;
            throw new XmlPullParserException(message);
        }

        // Each attribute is read only when the parser reports it present, and an absent one stays
        // 0. An unset startColor or endColor is therefore the color int 0, and an unset type means
        // linear.
        TypedArray array = TypedArrayUtils.obtainAttributes(resources, theme, attrs, R.styleable.GradientColor);
        float startX = !TypedArrayUtils.hasAttribute(parser, "startX") ? 0.0F
                : array.getFloat(R.styleable.GradientColor_android_startX, 0.0F);
        float startY = !TypedArrayUtils.hasAttribute(parser, "startY") ? 0.0F
                : array.getFloat(R.styleable.GradientColor_android_startY, 0.0F);
        float endX = !TypedArrayUtils.hasAttribute(parser, "endX") ? 0.0F
                : array.getFloat(R.styleable.GradientColor_android_endX, 0.0F);
        float endY = !TypedArrayUtils.hasAttribute(parser, "endY") ? 0.0F
                : array.getFloat(R.styleable.GradientColor_android_endY, 0.0F);
        float centerX = !TypedArrayUtils.hasAttribute(parser, "centerX") ? 0.0F
                : array.getFloat(R.styleable.GradientColor_android_centerX, 0.0F);
        float centerY = !TypedArrayUtils.hasAttribute(parser, "centerY") ? 0.0F
                : array.getFloat(R.styleable.GradientColor_android_centerY, 0.0F);
        int gradientType = !TypedArrayUtils.hasAttribute(parser, "type") ? 0
                : array.getInt(R.styleable.GradientColor_android_type, 0);
        int startColor = !TypedArrayUtils.hasAttribute(parser, "startColor") ? 0
                : array.getColor(R.styleable.GradientColor_android_startColor, 0);
        // Whether centerColor was given decides below between the three-color and two-color
        // fallback.
        boolean hasCenterColor = TypedArrayUtils.hasAttribute(parser, "centerColor");
        int centerColor = !hasCenterColor ? 0
                : array.getColor(R.styleable.GradientColor_android_centerColor, 0);
        int endColor = !TypedArrayUtils.hasAttribute(parser, "endColor") ? 0
                : array.getColor(R.styleable.GradientColor_android_endColor, 0);
        int tileMode = !TypedArrayUtils.hasAttribute(parser, "tileMode") ? 0
                : array.getInt(R.styleable.GradientColor_android_tileMode, 0);
        float gradientRadius = !TypedArrayUtils.hasAttribute(parser, "gradientRadius") ? 0.0F
                : array.getFloat(R.styleable.GradientColor_android_gradientRadius, 0.0F);
        array.recycle();

        // Items are read only one level below gradient. E.g. with gradient at depth 1, innerDepth
        // is 2: an item at depth 2 is read, one nested at depth 3 is skipped, and the gradient end
        // tag (3 is END_TAG) at depth 1 ends the loop.
        int innerDepth = parser.getDepth() + 1;
        // Parallel lists: the color and offset of one item share a position, in document order.
        ArrayList offsets = new ArrayList<>(20);
        ArrayList colors = new ArrayList<>(20);
        while (true) {
            int next = parser.next();
            if (next == 1) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && next == 3) {
                break;
            }
            if (next == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                // Obtained while the parser sits on this item, so attrs yields the item's own
                // attributes.
                TypedArray itemArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, R.styleable.GradientColorItem);
                int colorIndex = R.styleable.GradientColorItem_android_color;
                boolean hasColor = itemArray.hasValue(colorIndex);
                int offsetIndex = R.styleable.GradientColorItem_android_offset;
                boolean hasOffset = itemArray.hasValue(offsetIndex);
                // An item missing either attribute fails the whole inflate rather than being
                // skipped.
                if (!hasColor || !hasOffset) {
                    String message = parser.getPositionDescription()
                            + ": <item> tag requires a 'color' attribute and a 'offset' attribute!";
                    throw new XmlPullParserException(message);
                }
                int color = itemArray.getColor(colorIndex, 0);
                float offset = itemArray.getFloat(offsetIndex, 0.0F);
                itemArray.recycle();
                colors.add(Integer.valueOf(color));
                offsets.add(Float.valueOf(offset));
            }
        }

        GradientStops stops;
        // Explicit items take precedence: if there is even one item, the start, center and end
        // colors are ignored.
        if (colors.size() > 0) {
            stops = new GradientStops(colors, offsets);
        } else {
            stops = null;
        }
        if (stops == null) {
            // Without items, e.g. with only startColor and endColor set, the two-color form is
            // built from those two.
            if (hasCenterColor) {
                stops = new GradientStops(startColor, centerColor, endColor);
            } else {
                stops = new GradientStops(startColor, endColor);
            }
        }

        Shader shader;
        // Type 1 builds a radial gradient, 2 a sweep and any other value a linear one. tileMode 1
        // maps to REPEAT, 2 to MIRROR and anything else to CLAMP; the sweep branch takes no tile
        // mode.
        if (gradientType != 1) {
            if (gradientType != 2) {
                Shader.TileMode mode = tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                        : Shader.TileMode.REPEAT;
                // stops.primary and stops.secondary are cast to the int color array and float
                // position array that the shader constructors take.
                shader = new LinearGradient(startX, startY, endX, endY, (int[]) stops.primary, (float[]) stops.secondary, mode);
            } else {
                shader = new SweepGradient(centerX, centerY, (int[]) stops.primary, (float[]) stops.secondary);
            }
        } else {
            // A radial gradient needs a positive radius; a missing gradientRadius reads as 0 and
            // fails here.
            if (gradientRadius <= 0.0F) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            Shader.TileMode mode = tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                    : Shader.TileMode.REPEAT;
            shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) stops.primary, (float[]) stops.secondary, mode);
        }

        // A gradient holder has no color state list and default color 0, so isStateful returns
        // false for it.
        return new ComplexColorHolder(shader, null, 0);
        } finally {
            parser.close();
        }
    }

    /**
     * Runs the stored action index at once when AppUtils.hasPermissions passes for the owner,
     * which must be an AcEventAdd. Otherwise it requests the permission list held in payload, with
     * this holder wrapped in MultiCallback(9, ...) as the result callback.
     */
    @Override
    public void onConfirm() {
        AcEventAdd activity = (AcEventAdd) this.owner;
        if (AppUtils.hasPermissions(activity)) {
            AppUtils.runAction(activity, this.index);
        } else {
            XXPermissions.with(activity).permissions((ArrayList) this.payload).interceptor(new PermissionInterceptor2()).description(new PermissionDescription()).unchecked().request(new MultiCallback(9, this));
        }
    }

    /**
     * True only for a holder with no shader whose owner is a ColorStateList that reports itself
     * stateful, as built by inflate for a selector.
     */
    public boolean isStateful() {
        if ((Shader) this.payload == null) {
            ColorStateList colorStateList = (ColorStateList) this.owner;
            if (colorStateList != null && colorStateList.isStateful()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCancel() {
        // Cancelling marks the privacy agreement as accepted in the shared settings instance.
        AppSettings.instance.setPrivacyAccepted(true);
    }

    @Override
    public void onMenuItemSelected(String label) {
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.kind) {
            case 1: {
                // Kind 1 uses the activity itself as the dialog and share context; the other kinds
                // use the fragment's activity field.
                AcHabitEdit habitEditActivity = (AcHabitEdit) owner;
                CountdownItem item = (CountdownItem) habitEditActivity.adapter.items.get(this.index);
                switch (label) {
                    case "分享":
                        // The row view in payload is captured as a bitmap and shared with a fixed
                        // message; ShareTask runs with a single empty-string argument.
                        new ShareTask(habitEditActivity, ShareImageUtil.captureView((View) payload, false), "选好日子就上晴天日历，晴天日历有智慧更懂你！点击下载：http://www.calendar.example/download.html").execute(new String[]{""});
                        return;
                    case "删除":
                        AlertBuilder builder = new AlertBuilder(habitEditActivity);
                        builder.setTitle("温馨提示");
                        builder.setMessage("确定删除该条数据?");
                        builder.setCancelable(true);
                        // Each kind passes its own confirm code (0, 2, 3, 4, 5) and cancel code
                        // (5, 7, 8, 9, 12) along with the item, so the listeners can tell the
                        // lists apart.
                        builder.setPositiveButton("确认", new DialogClickListener2(0, this, item));
                        builder.setNegativeButton("取消", new DialogCancelListener(5));
                        builder.create().show();
                        return;
                    case "编辑":
                        AddHabitDialog habitDialog = new AddHabitDialog(habitEditActivity, item);
                        // The edit dialog reports back through ActionDispatcher carrying this
                        // holder, with code 12 here and 23 for the habit list.
                        habitDialog.listener = new ActionDispatcher(12, this);
                        habitDialog.create().show();
                        return;
                    default:
                        return;
                }
            }
            case 2: {
                EventListFragment eventListFragment = (EventListFragment) owner;
                EventBean bean = (EventBean) eventListFragment.adapter.items.get(this.index);
                // Event rows have no 编辑 branch, so that label falls to default and is ignored.
                switch (label) {
                    case "分享":
                        new ShareTask(eventListFragment.activity, ShareImageUtil.captureView((View) payload, false), "选好日子就上晴天日历，晴天日历有智慧更懂你！点击下载：http://www.calendar.example/download.html").execute(new String[]{""});
                        return;
                    case "删除":
                        AlertBuilder builder = new AlertBuilder(eventListFragment.activity);
                        builder.setTitle("温馨提示");
                        builder.setMessage("确定删除该条数据?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("确认", new DialogClickListener2(2, this, bean));
                        builder.setNegativeButton("取消", new DialogCancelListener(7));
                        builder.create().show();
                        return;
                    default:
                        return;
                }
            }
            case 3: {
                HabitListFragment habitListFragment = (HabitListFragment) owner;
                CountdownItem item = (CountdownItem) habitListFragment.adapter.items.get(this.index);
                switch (label) {
                    case "分享":
                        new ShareTask(habitListFragment.activity, ShareImageUtil.captureView((View) payload, false), "选好日子就上晴天日历，晴天日历有智慧更懂你！点击下载：http://www.calendar.example/download.html").execute(new String[]{""});
                        return;
                    case "删除":
                        AlertBuilder builder = new AlertBuilder(habitListFragment.activity);
                        builder.setTitle("温馨提示");
                        builder.setMessage("确定删除该条数据?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("确认", new DialogClickListener2(3, this, item));
                        builder.setNegativeButton("取消", new DialogCancelListener(8));
                        builder.create().show();
                        return;
                    case "编辑":
                        AddHabitDialog habitDialog = new AddHabitDialog(habitListFragment.activity, item);
                        habitDialog.listener = new ActionDispatcher(23, this);
                        habitDialog.create().show();
                        return;
                    default:
                        return;
                }
            }
            case 4: {
                FraEventList eventFragment = (FraEventList) owner;
                EventBean bean = (EventBean) eventFragment.adapter.items.get(this.index);
                switch (label) {
                    case "分享":
                        new ShareTask(eventFragment.activity, ShareImageUtil.captureView((View) payload, false), "选好日子就上晴天日历，晴天日历有智慧更懂你！点击下载：http://www.calendar.example/download.html").execute(new String[]{""});
                        return;
                    case "删除":
                        AlertBuilder builder = new AlertBuilder(eventFragment.activity);
                        builder.setTitle("温馨提示");
                        builder.setMessage("确定删除该条数据?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("确认", new DialogClickListener2(4, this, bean));
                        builder.setNegativeButton("取消", new DialogCancelListener(9));
                        builder.create().show();
                        return;
                    default:
                        return;
                }
            }
            default: {
                TodoFragment todoFragment = (TodoFragment) owner;
                TodoItem todoItem = (TodoItem) todoFragment.todoAdapter.items.get(this.index);
                switch (label) {
                    case "分享":
                        new ShareTask(todoFragment.activity, ShareImageUtil.captureView((View) payload, false), "选好日子就上晴天日历，晴天日历有智慧更懂你！点击下载：http://www.calendar.example/download.html").execute(new String[]{""});
                        return;
                    case "删除":
                        AlertBuilder builder = new AlertBuilder(todoFragment.activity);
                        builder.setTitle("温馨提示");
                        builder.setMessage("确定删除该条数据?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("确认", new DialogClickListener2(5, this, todoItem));
                        builder.setNegativeButton("取消", new DialogCancelListener(12));
                        builder.create().show();
                        return;
                    case "编辑":
                        AddTodoDialog todoDialog = new AddTodoDialog(todoFragment.activity, todoFragment.todayDate, todoItem);
                        todoDialog.listener = new DispatchCallback(0, this);
                        todoDialog.create().show();
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Kind 7 constructor used by inflate, which always passes exactly one of shader and
     * colorStateList as non-null.
     */
    public ComplexColorHolder(Shader shader, ColorStateList colorStateList, int defaultColor) {
        this.kind = 7;
        this.payload = shader;
        this.owner = colorStateList;
        this.index = defaultColor;
    }

    /**
     * Kind 6: owner is a panel from PanelFactory whose LoadMoreListener(22, ...) points back to
     * this holder, and payload keeps the listener. index is left at 0.
     */
    public ComplexColorHolder(OnActionListener listener) {
        this.kind = 6;
        this.owner = PanelFactory.createPanel(150, new LoadMoreListener(22, this));
        this.payload = listener;
    }
}
