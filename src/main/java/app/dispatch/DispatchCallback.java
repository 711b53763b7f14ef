/*
 * Routes callbacks from many unrelated sources through one class: each instance carries an int
 * type and a target object. Methods that need the target cast it to the kind of object they
 * expect, so an instance only answers the callbacks that match its target. Methods with several
 * behaviours switch on type and send all other values to a default branch. A group of methods
 * drives a SmartRefreshLayout: updateOffset moves header and footer views and asks the layout's b1
 * to change state, changeState picks the layout transition and can call itself again, and
 * animateToOffset starts the motion. The extra constructors fix type 5, 6 or 18 and build the
 * target themselves.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.impl.b0_2;
import androidx.camera.core.impl.c0_2;
import androidx.camera.core.impl.c1_2;
import androidx.camera.core.impl.c_2;
import androidx.camera.core.impl.d1_2;
import androidx.fragment.app.FragmentManager;

import app.ads.AdMyFragment;
import app.ads.WnlModuleDataTask;
import app.almanac.ClickHandler;
import anim.LoadAnimatorListener;
import app.base.BaseFragment;
import app.base.BaseDialog;
import app.base.LoadingDialog;
import bazi.CareerProfile;
import callback.ResultCallback;
import app.camera.CommonHelpers;
import chart.BirthChartUtil;
import color.ColorAppliedCallback;
import theme.ColorUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import compat.ColorCompat;
import widget.BaseItemView;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;
import error.ErrorInfo;
import util.future.FutureCallback;
import app.home.StarDayFragment;
import app.misc.ActionDispatcher;
import app.misc.TaskHolder;
import app.ui.mode.RefreshState;
import app.ui.mode.ScrollState;
import picker.OnPickListener;
import quirk.CameraQuirk;
import refresh.RefreshEnableListener;
import refresh.RefreshListener;
import scroll.HeaderScrollHelper;
import app.ui2.CaptureSession;
import session.SessionOpener;
import app.ui2.TextFormatter;
import settings.AppSettings;
import app.star.TaskRunnable;
import app.minolio.TaskCallback;
import theme.ThemeClickListener;
import theme.ThemePickerDialog;
import app.ui4.BaziDialog;
import app.ui4.ConfirmDialog;
import app.ui4.DataCallback;
import app.ui4.MenuClickListener;
import app.ui4.OnSelectListener;
import app.ui4.SettingsDialog;
import app.ui4.WeatherListDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import net.csdn.roundview.RoundLinearLayout;

/**
 * Multi-purpose callback whose behaviour depends on {@code type} and the {@code target} it wraps.
 */
public class DispatchCallback implements OnPickListener, Encoder, FutureCallback, OnSelectListener, d1_2, ColorAppliedCallback, ResultCallback, DataCallback, OnPermissionCallback, com.jaredrummler.materialspinner.MaterialSpinner.OnItemSelectedListener {
    /**
     * Selects the branch in the methods that switch on it: onSuccess(Object) handles 3 and 12,
     * onResult handles 14, onError handles 12 and onApplied handles 10, and each sends every other
     * value to its default branch; the remaining methods ignore it.
     */
    public final int type;
    /**
     * Object the callbacks act on; each method casts it to its own expected type, so a target of
     * the wrong class fails with ClassCastException at the cast. The CameraQuirk constructor can
     * leave it null.
     */
    public final Object target;

    public DispatchCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /** Type 1: the man's star sign picked in ActivityLorletro. */
    @Override
    public void onItemSelected(com.jaredrummler.materialspinner.MaterialSpinner view, int position, long id, Object item) {
        // position indexes starNames directly, so it must lie within that array; the chosen name
        // replaces firstSign and nothing else is refreshed here.
        com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro activity = (com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro) this.target;
        activity.firstSign = activity.starNames[position];
    }

    /**
     * D, K, L, i, k, v and z pass this instance and the given key to CommonHelpers and return its
     * result; the class keeps no option state of its own beyond type and target.
     */
    @Override
    public Set D(c_2 id) {
        return CommonHelpers.getOptionSet(this, id);
    }

    @Override
    public b0_2 K(c_2 id) {
        return CommonHelpers.getConfigOption(this, id);
    }

    @Override
    public Object L(c_2 id, Object defaultValue) {
        return CommonHelpers.setOptionValue(this, id, defaultValue);
    }

    /**
     * Reads two bytes at absolute index val, in the buffer's byte order (big-endian when built by
     * the byte-array constructor). The check subtracts val from remaining(), which equals the
     * limit while position is 0, so with size 10 an index of 8 reads bytes 8 and 9, while 9 gives
     * 10 - 9 = 1 and returns -1 instead. Bytes 0x01 0x02 read as 258.
     */
    public short readShortAt(int val) {
        ByteBuffer buffer = (ByteBuffer) target;
        if (buffer.remaining() - val >= 2) {
            return buffer.getShort(val);
        }
        return -1;
    }

    /**
     * Moves the layout to a new offset and keeps header and footer views, state and redraws in
     * step with it. The early return skips work when the offset is unchanged, unless the header or
     * footer reports supportsHorizontalDrag, in which case the call continues so onHorizontalDrag
     * still fires for sideways movement at the same offset.
     */
    public void updateOffset(int offset, boolean isDragging) {
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) target;
        if (refreshLayout.b == offset) {
            RefreshListener listener = refreshLayout.W0;
            if (listener == null || !((BaseItemView) listener).supportsHorizontalDrag()) {
                RefreshEnableListener loadListener = refreshLayout.X0;
                if (loadListener == null || !((BaseItemView) loadListener).supportsHorizontalDrag()) {
                    return;
                }
            }
        }
        // The previous offset is kept because later blocks use it to detect a return through zero
        // and whether the value changed at all; b holds the new offset from here on.
        int oldOffset = refreshLayout.b;
        refreshLayout.b = offset;

        // States are proposed only during a drag while d1 is dragging or opening, and branch order
        // matters. With M0 = 100 and U0 = 1.0, an offset of 120 proposes ReleaseToRefresh (skipped
        // when c1_3 is ReleaseToTwoLevel) and 50 proposes PullDownToRefresh; with O0 = 100 and V0
        // = 1.0, -120 proposes ReleaseToLoad and -50 PullUpToLoad, both only while A0 is false. An
        // offset of 0 proposes nothing.
        if (isDragging) {
            RefreshState state = refreshLayout.d1;
            if (state.isDragging || state.isOpening) {
                if (offset > refreshLayout.M0 * refreshLayout.U0) {
                    if (refreshLayout.c1_3 != RefreshState.ReleaseToTwoLevel) {
                        refreshLayout.b1.changeState(RefreshState.ReleaseToRefresh);
                    }
                } else if (-offset > refreshLayout.O0 * refreshLayout.V0 && !refreshLayout.A0) {
                    refreshLayout.b1.changeState(RefreshState.ReleaseToLoad);
                } else if (offset < 0 && !refreshLayout.A0) {
                    refreshLayout.b1.changeState(RefreshState.PullUpToLoad);
                } else if (offset > 0) {
                    refreshLayout.b1.changeState(RefreshState.PullDownToRefresh);
                }
            }
        }

        // dy is the offset handed to translateHeaders. A side sets dy to the offset when p accepts
        // it; if p rejects it but the offset just crossed zero from the other side, scrollHeader
        // is still set with dy left at 0 so the helper is moved back. At offset 0 both blocks run
        // and dy stays 0 either way.
        HeaderScrollHelper scrollHelper = refreshLayout.Y0;
        if (scrollHelper != null) {
            int dy = 0;
            boolean scrollHeader = false;
            if (offset >= 0 && refreshLayout.W0 != null) {
                if (refreshLayout.p(refreshLayout.H, refreshLayout.W0)) {
                    dy = offset;
                    scrollHeader = true;
                } else if (oldOffset < 0) {
                    scrollHeader = true;
                }
            }
            if (offset <= 0 && refreshLayout.X0 != null) {
                if (refreshLayout.p(refreshLayout.I, refreshLayout.X0)) {
                    dy = offset;
                    scrollHeader = true;
                } else if (oldOffset > 0) {
                    scrollHeader = true;
                }
            }

            if (scrollHeader) {
                refreshLayout.Y0.translateHeaders(dy, refreshLayout.u, refreshLayout.v);
                // When A0, B0 and o0 are all set and the footer is idle with o(E) true, the footer
                // view follows dy clamped at 0 from below, so a negative dy leaves it at 0.
                if (refreshLayout.A0 && refreshLayout.B0 && refreshLayout.o0 && refreshLayout.X0 instanceof RefreshEnableListener) {
                    if (((BaseItemView) refreshLayout.X0).getScrollState() == ScrollState.DEFAULT && refreshLayout.o(refreshLayout.E)) {
                        BaseItemView loadView = (BaseItemView) refreshLayout.X0;
                        View view = loadView.contentView != null ? loadView.contentView : loadView;
                        view.setTranslationY(Math.max(0, dy));
                    }
                }
                // A side counts as pinned when its flag F or G is set and its view is PRESSED, or
                // when setSubState has stored a non-zero f1 or g1 for it. The layout is redrawn
                // only if a pinned side is the one in motion, judged by the sign of dy or of the
                // previous offset.
                boolean headerPin = (refreshLayout.F && refreshLayout.W0 != null && ((BaseItemView) refreshLayout.W0).getScrollState() == ScrollState.PRESSED) || refreshLayout.f1 != 0;
                boolean footerPin = (refreshLayout.G && refreshLayout.X0 != null && ((BaseItemView) refreshLayout.X0).getScrollState() == ScrollState.PRESSED) || refreshLayout.g1 != 0;
                if ((headerPin && (dy >= 0 || oldOffset > 0)) || (footerPin && (dy <= 0 || oldOffset < 0))) {
                    refreshLayout.invalidate();
                }
            }
        }

        // Runs when the offset is non-negative or is leaving positive values, so the header also
        // gets a last update on its way back. With offset 50 and M0 = 100, headerPadding is 50 and
        // percent 0.5; negative offsets clamp padding to 0, and a zero header height is divided as
        // 1. With S0 = 2.5 the max drag height is 250.
        if ((offset >= 0 || oldOffset > 0) && refreshLayout.W0 != null) {
            int headerPadding = Math.max(offset, 0);
            int maxDragHeight = (int) (refreshLayout.M0 * refreshLayout.S0);
            int headerHeight = refreshLayout.M0;
            float percent = headerPadding * 1.0f / (headerHeight == 0 ? 1 : headerHeight);

            // Runs when o(D) holds, or after a finished refresh once the finger is up. Views are
            // moved and onMoving is called only if the offset really changed; a repeated offset
            // that got past the early return goes straight to the horizontal drag report.
            if (refreshLayout.o(refreshLayout.D) || (refreshLayout.c1_3 == RefreshState.RefreshFinish && !isDragging)) {
                if (oldOffset != refreshLayout.b) {
                    // An idle header is translated by the offset. A header in a secondary scroll
                    // state is instead re-measured to the offset minus its vertical margins, never
                    // below 0 (offset 80 with margins 5 and 5 gives 70), and laid out from its top
                    // margin plus Q0; p1 supplies margins when the view has plain layout params.
                    if (((BaseItemView) refreshLayout.W0).getScrollState() == ScrollState.DEFAULT) {
                        BaseItemView headerView = (BaseItemView) refreshLayout.W0;
                        View view = headerView.contentView != null ? headerView.contentView : headerView;
                        view.setTranslationY(refreshLayout.b);
                        if (refreshLayout.f1 != 0 && refreshLayout.Z0 != null && !refreshLayout.p(refreshLayout.H, refreshLayout.W0)) {
                            refreshLayout.invalidate();
                        }
                    } else if (((BaseItemView) refreshLayout.W0).getScrollState().secondary) {
                        BaseItemView headerView = (BaseItemView) refreshLayout.W0;
                        View view = headerView.contentView != null ? headerView.contentView : headerView;
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        ViewGroup.MarginLayoutParams marginLp = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : SmartRefreshLayout.p1;
                        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Math.max(refreshLayout.b - marginLp.bottomMargin - marginLp.topMargin, 0), View.MeasureSpec.EXACTLY));
                        int left = marginLp.leftMargin;
                        int top = marginLp.topMargin + refreshLayout.Q0;
                        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
                    }
                    ((BaseItemView) refreshLayout.W0).onMoving(isDragging, percent, headerPadding, headerHeight, maxDragHeight);
                }
                // j is truncated to int for the position and divided by the width for the
                // fraction, with a width of 0 treated as 1; j = 180 and width 720 give 180 and
                // 0.25.
                if (isDragging && ((BaseItemView) refreshLayout.W0).supportsHorizontalDrag()) {
                    int mSpinner = (int) refreshLayout.j;
                    int width = refreshLayout.getWidth();
                    float mPercent = refreshLayout.j / (width == 0 ? 1 : width);
                    ((BaseItemView) refreshLayout.W0).onHorizontalDrag(mSpinner, mPercent, width);
                }
            }
        }

        // Mirrors the header block on the negative side: offset -60 gives footerPadding 60, and
        // with O0 = 120 footerPercent is 0.5; the max drag height is O0 times T0.
        if ((offset <= 0 || oldOffset < 0) && refreshLayout.X0 != null) {
            int footerPadding = -Math.min(offset, 0);
            int footerMaxDragHeight = (int) (refreshLayout.O0 * refreshLayout.T0);
            int footerHeight = refreshLayout.O0;
            float footerPercent = footerPadding * 1.0f / (footerHeight == 0 ? 1 : footerHeight);

            if (refreshLayout.o(refreshLayout.E) || (refreshLayout.c1_3 == RefreshState.LoadFinish && !isDragging)) {
                if (oldOffset != refreshLayout.b) {
                    if (((BaseItemView) refreshLayout.X0).getScrollState() == ScrollState.DEFAULT) {
                        BaseItemView footerView = (BaseItemView) refreshLayout.X0;
                        View view = footerView.contentView != null ? footerView.contentView : footerView;
                        view.setTranslationY(refreshLayout.b);
                        if (refreshLayout.g1 != 0 && refreshLayout.Z0 != null && !refreshLayout.p(refreshLayout.I, refreshLayout.X0)) {
                            refreshLayout.invalidate();
                        }
                    } else if (((BaseItemView) refreshLayout.X0).getScrollState().secondary) {
                        // A footer in a secondary state is measured to the size of the offset
                        // minus its vertical margins and placed so its bottom edge sits at the
                        // layout's measured height plus the top margin minus R0, growing upward
                        // from there.
                        BaseItemView footerView = (BaseItemView) refreshLayout.X0;
                        View view = footerView.contentView != null ? footerView.contentView : footerView;
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        ViewGroup.MarginLayoutParams marginLp = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : SmartRefreshLayout.p1;
                        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Math.max(-refreshLayout.b - marginLp.bottomMargin - marginLp.topMargin, 0), View.MeasureSpec.EXACTLY));
                        int left = marginLp.leftMargin;
                        int top = marginLp.topMargin;
                        int bottom = refreshLayout.getMeasuredHeight() + top - refreshLayout.R0;
                        view.layout(left, bottom - view.getMeasuredHeight(), left + view.getMeasuredWidth(), bottom);
                    }
                    ((BaseItemView) refreshLayout.X0).onMoving(isDragging, footerPercent, footerPadding, footerHeight, footerMaxDragHeight);
                }
                if (isDragging && ((BaseItemView) refreshLayout.X0).supportsHorizontalDrag()) {
                    int mSpinner = (int) refreshLayout.j;
                    int width = refreshLayout.getWidth();
                    float mPercentX = refreshLayout.j / (width == 0 ? 1 : width);
                    ((BaseItemView) refreshLayout.X0).onHorizontalDrag(mSpinner, mPercentX, width);
                }
            }
        }
    }

    /**
     * Stores a per-side value read by updateOffset's pin and redraw checks: f1 for the header, g1
     * for the footer; a view matching neither is ignored. The Paint in Z0 is created the first
     * time a non-zero value arrives and is kept afterwards, even if the value returns to 0.
     */
    public void setSubState(BaseItemView view, int val) {
        SmartRefreshLayout layout = (SmartRefreshLayout) target;
        if (layout.Z0 == null && val != 0) {
            layout.Z0 = new Paint();
        }
        if (view.equals(layout.W0)) {
            layout.f1 = val;
        } else if (view.equals(layout.X0)) {
            layout.g1 = val;
        }
    }

    /**
     * Turns a requested RefreshState into a call on the layout: the state goes to r when its side
     * is enabled through o and the current state allows it, and to A otherwise. Ordinals without a
     * case, such as 8 or any past 12, go straight to r.
     */
    public void changeState(RefreshState mode) {
        SmartRefreshLayout layout = (SmartRefreshLayout) target;
        // Cases follow the declaration order of RefreshState
        switch (mode.ordinal()) {
            case 0:
                // None is applied at once only at offset 0; any other offset is animated back to 0
                // first, and a state already None at offset 0 is left alone.
                if (layout.c1_3 != RefreshState.None && layout.b == 0) {
                    layout.r(RefreshState.None);
                } else if (layout.b != 0) {
                    animateToOffset(0);
                }
                break;
            case 1:
                if (!layout.c1_3.isOpening && layout.o(layout.D)) {
                    layout.r(RefreshState.PullDownToRefresh);
                } else {
                    layout.A(RefreshState.PullDownToRefresh);
                }
                break;
            case 2:
                // Load-side states also need the current state to be neither opening nor
                // finishing, and A0, o0 and B0 not all true at once; if all three are set, the
                // request goes to A.
                if (layout.o(layout.E) && !layout.c1_3.isOpening && !layout.c1_3.isFinishing && (!layout.A0 || !layout.o0 || !layout.B0)) {
                    layout.r(RefreshState.PullUpToLoad);
                } else {
                    layout.A(RefreshState.PullUpToLoad);
                }
                break;
            case 3:
                if (!layout.c1_3.isOpening && layout.o(layout.D)) {
                    // After a cancel is applied, the call back into changeState with None either
                    // settles the layout at once or animates it back to 0, as case 0 decides.
                    layout.r(RefreshState.PullDownCanceled);
                    changeState(RefreshState.None);
                } else {
                    layout.A(RefreshState.PullDownCanceled);
                }
                break;
            case 4:
                if (layout.o(layout.E) && !layout.c1_3.isOpening && (!layout.A0 || !layout.o0 || !layout.B0)) {
                    layout.r(RefreshState.PullUpCanceled);
                    changeState(RefreshState.None);
                } else {
                    layout.A(RefreshState.PullUpCanceled);
                }
                break;
            case 5:
                if (!layout.c1_3.isOpening && layout.o(layout.D)) {
                    layout.r(RefreshState.ReleaseToRefresh);
                } else {
                    layout.A(RefreshState.ReleaseToRefresh);
                }
                break;
            case 6:
                if (layout.o(layout.E) && !layout.c1_3.isOpening && !layout.c1_3.isFinishing && (!layout.A0 || !layout.o0 || !layout.B0)) {
                    layout.r(RefreshState.ReleaseToLoad);
                } else {
                    layout.A(RefreshState.ReleaseToLoad);
                }
                break;
            case 7:
                if (!layout.c1_3.isOpening && layout.o(layout.D)) {
                    layout.r(RefreshState.ReleaseToTwoLevel);
                } else {
                    layout.A(RefreshState.ReleaseToTwoLevel);
                }
                break;
            case 9:
                if (!layout.c1_3.isOpening && layout.o(layout.D)) {
                    layout.r(RefreshState.RefreshReleased);
                } else {
                    layout.A(RefreshState.RefreshReleased);
                }
                break;
            case 10:
                if (!layout.c1_3.isOpening && layout.o(layout.E)) {
                    layout.r(RefreshState.LoadReleased);
                } else {
                    layout.A(RefreshState.LoadReleased);
                }
                break;
            case 11:
                layout.z(true);
                break;
            case 12:
                // The listener is built first, the state is set to LoadReleased, and the layout
                // animates to minus the footer height, for example -150 when O0 is 150. The footer
                // is told of the release with its height and O0 times T0 as the drag limit, 300
                // when T0 is 2.0. If no animator comes back, onAnimationEnd is called directly
                // with null so the listener still gets its end call.
                LoadAnimatorListener listener = new LoadAnimatorListener(layout, 0);
                layout.r(RefreshState.LoadReleased);
                int lastPos = -layout.O0;
                ValueAnimator animator = layout.b1.animateToOffset(lastPos);
                if (animator != null) {
                    animator.addListener(listener);
                }
                if (layout.X0 != null) {
                    layout.X0.onFooterReleased(layout, layout.O0, (int) (layout.T0 * layout.O0));
                }
                if (animator == null) {
                    listener.onAnimationEnd(null);
                }
                break;
            default:
                layout.r(mode);
                break;
        }
    }

    /**
     * Passes the end offset to the layout's g, with 0 and the layout's B and f fields as the other
     * arguments, and returns the animator it gives back; case 12 of changeState treats a null
     * result as no animation.
     */
    public ValueAnimator animateToOffset(int endOffset) {
        SmartRefreshLayout layout = (SmartRefreshLayout) target;
        return layout.g(endOffset, 0, layout.B, layout.f);
    }

    @Override
    public void onPaySelected(LoadingDialog loadingDialog) {
    }

    @Override
    public void onSuccess(LoadingDialog loadingDialog) {
        // Starts a fresh thread on each call, running WnlModuleDataTask with this instance and 0;
        // nothing here waits for it or keeps the thread.
        new Thread(new WnlModuleDataTask(this, 0)).start();
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // Copies the stream into the file through a 64 KB array taken from the CareerProfile
        // target's pool; the input stream is left open for the caller. The result is true only
        // when the copy and the first close both finish; an IOException is logged at debug level
        // when that tag is loggable and gives false, while other exceptions propagate.
        InputStream is = (InputStream) data;
        CareerProfile arrayPool = (CareerProfile) target;
        byte[] buffer = (byte[]) arrayPool.get(65536, byte[].class);
        OutputStream os = null;
        boolean success = false;
        try {
            os = new FileOutputStream(file);
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Ignore close failure
                }
            }
            // The buffer goes back to the pool in finally, so a failed copy still returns it; the
            // close in finally covers a stream left open when the copy fails, and its own
            // IOException is dropped.
            arrayPool.put(buffer);
        }
        return success;
    }

    @Override
    public void onSuccess(Object result) {
        // Type 3 only casts the result to Void; type 12 fills the ad area of an AdMyFragment;
        // every other type fills the record list of a BaziDialog.
        switch (type) {
            case 3:
                Void r = (Void) result;
                break;
            case 12:
                AdMyFragment fragment = (AdMyFragment) target;
                // Returns without changes unless the fragment is still attached and its activity
                // is present and not finishing, so no views are touched otherwise.
                if (!fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
                fragment.adResponse = (RespAd) result;
                // A null response, a false result flag, or a null or empty list all hide the ad
                // area.
                if (fragment.adResponse == null || !fragment.adResponse.isResult() || fragment.adResponse.getDataList() == null || fragment.adResponse.getDataList().isEmpty()) {
                    fragment.adContainer.setVisibility(View.GONE);
                    return;
                }
                fragment.adContainer.setVisibility(View.VISIBLE);
                ArrayList<RespAd.AdMsg> adList = fragment.adResponse.getDataList();
                ViewGroup container = fragment.adContainer;
                if (container != null) {
                    // Old ad views are removed first so a repeated result replaces rather than
                    // stacks. All ads share one transaction, committed once after the loop with
                    // commitAllowingStateLoss so the commit does not throw if the fragment manager
                    // has already saved state.
                    container.removeAllViews();
                    FragmentManager manager = fragment.childOrParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.setReorderingAllowed(true);
                    int adSpacePx = AppUtils.dp2px(fragment.getContext(), 8);
                    // Each ad becomes a vertical rounded card with 4 dp corners, a white
                    // background and an 8 dp top margin; it gets a title row only when the ad has
                    // a title, and a FrameLayout that the transaction fills with the ad's
                    // fragment.
                    for (RespAd.AdMsg adMsg : adList) {
                        BaseFragment navigator = AdNavigator.createAdFragment(adMsg);
                        RoundLinearLayout layout = new RoundLinearLayout(fragment.getContext(), null);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.setCornerRadius(AppUtils.dp2px(fragment.getContext(), 4));
                        layout.setBackgroundColor(ColorCompat.getColor(fragment.getContext(), R.color.white));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, adSpacePx, 0, 0);
                        layout.setLayoutParams(lp);
                        if (!TextUtils.isEmpty(adMsg.getTitle())) {
                            View titleView = fragment.getLayoutInflater().inflate(R.layout.emui_view_fragment_title, layout, false);
                            TextView tvTitle = titleView.findViewById(R.id.tvTitle);
                            TextView tvRemark = titleView.findViewById(R.id.tvRemark);
                            Button share = titleView.findViewById(R.id.btnShare);
                            View tvIsShow = titleView.findViewById(R.id.tvIsShow);
                            tvIsShow.setVisibility(View.GONE);
                            tvTitle.setText(adMsg.getTitle());
                            if (!TextUtils.isEmpty(adMsg.getRemark())) {
                                tvRemark.setText(AppUtils.toDisplayText(adMsg.getRemark()));
                            }
                            share.setOnClickListener(new ClickHandler(15, fragment, layout));
                            layout.addView(titleView);
                        }
                        FrameLayout frameLayout = new FrameLayout(fragment.getContext());
                        // replace finds its container by id, so each card needs its own fresh id,
                        // and the card is added to adContainer in the same pass before the commit.
                        int viewId = View.generateViewId();
                        frameLayout.setId(viewId);
                        layout.addView(frameLayout);
                        fragment.adContainer.addView(layout);
                        transaction.replace(viewId, navigator);
                    }
                    transaction.commitAllowingStateLoss();
                }
                break;
            default:
                BaziDialog bazi = (BaziDialog) target;
                // The refresh indicator is stopped before the data check, so it stops for empty
                // results too; a null or empty list hides the recycler view and leaves the adapter
                // as it was.
                if (TextFormatter.activityOf(bazi) == null || TextFormatter.activityOf(bazi).isFinishing()) return;
                bazi.refreshLayout.setRefreshing(false);
                bazi.smRecordResponse = (RespSmRecode) result;
                if (bazi.smRecordResponse == null || bazi.smRecordResponse.getDataList() == null || bazi.smRecordResponse.getDataList().size() <= 0) {
                    bazi.recyclerView.setVisibility(View.GONE);
                    return;
                }
                bazi.recyclerView.setVisibility(View.VISIBLE);
                bazi.smRecordList = bazi.smRecordResponse.getDataList();
                bazi.adapter.setItems(bazi.smRecordList);
                break;
        }
    }

    @Override
    public void onPicked(Object selectedItem) {
        // Same effect as onItemSelected, but takes the picked value itself, which must be a
        // String.
        ActivityLorletro activity = (ActivityLorletro) target;
        activity.firstSign = (String) selectedItem;
    }

    @Override
    public boolean i(c_2 id) {
        return CommonHelpers.hasOption(this, id);
    }

    @Override
    public Object k(c_2 id, b0_2 priority) {
        return CommonHelpers.setOptionConfig(this, id, priority);
    }

    @Override
    public void onFailure2(Throwable e) {
        // Under the session lock the opener is stopped first for every failure. The session is
        // then closed only when it is CLOSED, OPENING or RELEASING and the failure is not a
        // CancellationException; cancellations and other states change nothing further.
        CaptureSession session = (CaptureSession) target;
        synchronized (session.lock) {
            ((SessionOpener) session.openerHolder.opener).stop();
            switch (session.state) {
                case CLOSED:
                case OPENING:
                case RELEASING:
                    if (!(e instanceof CancellationException)) {
                        BirthChartUtil.warn("CaptureSession", "Opening session with fail " + session.state, e);
                        session.finishClose();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResult(List additionalDenied, List neverAskDenied) {
        // Only the second list is read: a non-empty neverAskDenied counts as denial, an empty one
        // as granted.
        switch (type) {
            case 14:
                if (!(neverAskDenied.isEmpty())) {
                    // Type 14 reaches the WeatherListDialog through the TaskCallback target; on
                    // denial the location row gets a fixed prompt text.
                    WeatherListDialog dialog = (WeatherListDialog) ((TaskCallback) target).target;
                    dialog.locationText.setText("请输入信息查询你所在的城市");
                    // The row stops reading 定位中.... The settings page opens only when the denied
                    // list is non-empty and XXPermissions reports do-not-ask-again.
                    if (XXPermissions.isDoNotAskAgainPermissions(TextFormatter.activityOf(dialog), neverAskDenied)) {
                        WeatherListDialog weatherDialog = (WeatherListDialog) ((TaskCallback) target).target;
                        XXPermissions.startPermissionActivity(TextFormatter.activityOf(weatherDialog), new IPermission[]{PermissionLists.getAccessFineLocationPermission()});
                    }
                } else {
                    // On grant the saved denied flag is cleared and TaskRunnable type 12 is posted
                    // on the dialog after 300 ms.
                    AppSettings.instance.setLocationDenied(false);
                    BaseDialog dialog = (WeatherListDialog) ((TaskCallback) target).target;
                    dialog.postDelayed(new TaskRunnable(12, dialog), 300L);
                }
                break;
            default:
                // The default type reads a TaskHolder: target is the Activity used for the
                // do-not-ask check, extra is the SwitchButton, and owner is a TaskCallback whose
                // target is the SettingsDialog. On denial the switch is turned off before any
                // dialog appears.
                TaskHolder holder = (TaskHolder) target;
                if (!(neverAskDenied.isEmpty())) {
                    boolean deniedForever = XXPermissions.isDoNotAskAgainPermissions((Activity) holder.target, neverAskDenied);
                    ((SwitchButton) holder.extra).setChecked(false);
                    if (deniedForever) {
                        SettingsDialog dialog = (SettingsDialog) ((TaskCallback) holder.owner).target;
                        Activity activity = TextFormatter.activityOf(dialog);
                        // The confirm dialog is shown only while the activity is alive, since
                        // showing a dialog on a finishing or destroyed activity can throw;
                        // ActionDispatcher type 29 gets the settings dialog and that activity.
                        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "缺少权限", "您已永久拒绝通知权限，请前往系统设置手动开启");
                        confirmDialog.listener = new ActionDispatcher(29, dialog, activity);
                        confirmDialog.create().show();
                    }
                } else {
                    // On grant the settings go through applyAndRestart before the switch is set
                    // on.
                    SettingsDialog.applyAndRestart((SettingsDialog) ((TaskCallback) holder.owner).target);
                    ((SwitchButton) holder.extra).setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        // Type 12 hides the ad area if the fragment is still attached; every other type only stops
        // the BaziDialog refresh indicator and leaves its list as it was.
        switch (type) {
            case 12:
                AdMyFragment fragment = (AdMyFragment) target;
                if (!fragment.isAdded()) return;
                fragment.adContainer.setVisibility(View.GONE);
                break;
            default:
                ((BaziDialog) target).refreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public c0_2 s() {
        // s returns the target itself as c0_2 and x forwards to it, so these two need a c0_2
        // target.
        return (c0_2) target;
    }

    @Override
    public void onSelected(int selectedIndex) {
        // selectedIndex indexes AppUtils.signs directly; the chosen sign is stored and then loaded
        // with the fragment's current dateStr.
        StarDayFragment home = (StarDayFragment) target;
        home.sign = AppUtils.signs[selectedIndex];
        home.loadStarDay(home.sign, home.dateStr);
    }

    @Override
    public Object v(c_2 id) {
        return CommonHelpers.getOptionValue(this, id);
    }

    @Override
    public void onApplied() {
        // Both branches read the theme colour from the dialog's activity and set a task
        // description with no label or icon but that colour; type 10 takes the dialog from a
        // ThemeClickListener target, others from a MenuClickListener.
        switch (type) {
            case 10:
                ThemeClickListener themeListener = (ThemeClickListener) target;
                ThemePickerDialog themeDialog = themeListener.dialog;
                int color = ColorUtil.getThemeColor(TextFormatter.activityOf(themeDialog));
                ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(null, null, color);
                ThemePickerDialog themeDialog2 = themeListener.dialog;
                TextFormatter.activityOf(themeDialog2).setTaskDescription(taskDesc);
                break;
            default:
                MenuClickListener listener = (MenuClickListener) target;
                SettingsDialog dialog = listener.dialog;
                int colorInt = ColorUtil.getThemeColor(TextFormatter.activityOf(dialog));
                ActivityManager.TaskDescription tDesc = new ActivityManager.TaskDescription(null, null, colorInt);
                SettingsDialog settingsDialog = listener.dialog;
                TextFormatter.activityOf(settingsDialog).setTaskDescription(tDesc);
                break;
        }
    }

    @Override
    public void x(c0_2.OptionMatcher newLifecycleOwner) {
        s().x(newLifecycleOwner);
    }

    @Override
    public Set z() {
        return CommonHelpers.getOptionKeys(this);
    }

    /**
     * Type 18 with a new empty list as target.
     */
    public DispatchCallback() {
        this(18, new ArrayList<>());
    }

    public DispatchCallback(byte[] phoneNumberAsciiBits, int size) {
        // ByteBuffer.wrap shares the array rather than copying it; order is big-endian and the
        // limit is size with position 0, so readShortAt checks its bounds against size. A size
        // larger than the array makes limit throw IllegalArgumentException. The call goes through
        // Buffer so limit resolves to Buffer's method.
        this(5, (ByteBuffer) ((Buffer) ByteBuffer.wrap(phoneNumberAsciiBits).order(ByteOrder.BIG_ENDIAN)).limit(size));
    }

    public DispatchCallback(c1_2 imageInfo) {
        // Type 6; target becomes the value field of the CameraQuirk that imageInfo's e returns for
        // that class, or null when e returns null.
        this.type = 6;
        CameraQuirk quirk = (CameraQuirk) imageInfo.e(CameraQuirk.class);
        if (quirk == null) {
            this.target = null;
        } else {
            this.target = quirk.value;
        }
    }
}
