/*
 * Casts its target to whatever the called callback method needs and acts on it, with a few methods
 * also branching on the kind code. Callers either pass both kind and target, or pass only a kind
 * and let the constructor pick the target: kind 3 gets the app's SharedPreferences, which
 * getPreference and putPreference then read and write; kind 4 gets a ChargeCallback from
 * ServiceLocator; any other kind gets w0_2.b(). The static app field must be assigned before
 * requireAppContext or the kind-3 constructor runs. If a method is called on a Dispatcher whose
 * target has the wrong type, its cast throws ClassCastException.
 */
package app.main;

import app.almanac.ItemViewHolder2;
import app.almanac2.ClickHandler;
import app.almanac2.JiriAdapter;
import app.ads.ModuleDataTask;
import app.base.LoadingDialog;
import app.base.ToastDialog;
import app.core.PrefsTaskHandler;
import ui2.ActivityLookup;
import app.ui4.DataCallback;
import app.ui4.FeedbackDialog;
import app.ui4.HomeDialog;
import app.ui4.MenuClickListener;
import app.ui4.WeatherListDialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CaptureRequest;

import androidx.appcompat.widget.w_2;
import androidx.camera.core.impl.c_2;
import androidx.camera.core.impl.v0_2;
import androidx.camera.core.impl.w0_2;

import com.google.common.util.concurrent.ListenableFuture;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.model.WeatherFriend;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.wnl.ui.zyxz.lorletro.xuexing.ActivityXuexing;
import com.galbetia.almanac.util.AppDataStore;

import callback.ResultCallback;

import error.ErrorInfo;

import listener.ValueListener;

import element.ElementCycle;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import picker.PickerListener;

import resource.ResourceWrapper;

import source.ValueSource;

import app.ui2.j1_2;

import settings.AppSettings;

import service.ChargeCallback;
import app.service.ServiceLocator;

import bitmap.Config;

import theme.ThemePickerDialog;

import util.future.a_2;
import util.future.Futures;

import relation.BranchRelation;

import state.StateListener;

import json.JsonParseException;
import json.JsonParser;

// Shared callback object; what each callback does depends on kind.
public final class Dispatcher implements BranchRelation, ValueListener,
        z.c_2, ResultCallback, StateListener, DataCallback,
        PickerListener, a_2, v0_2.Builder {
    /**
     * Only onSuccess(LoadingDialog), g and onError branch on this value; the other methods rely
     * only on the target's runtime type.
     */
    public final int kind;
    /**
     * The object each callback casts and acts on; its type must fit every method that will be
     * called on this instance.
     */
    public final Object target;

    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Picks the target from the kind alone; kind 3 calls into the static app, so app must be set
     * first or this throws NullPointerException.
     */
    public Dispatcher(int p0){
        kind = p0;
        switch(p0){
            case 3:
                target=app.getSharedPreferences("zzwnl_sp", Context.MODE_PRIVATE);
                break;
            case 4:
                target=ServiceLocator.instance.getService(ChargeCallback.class);
                break;
            default:
                target=w0_2.b();
                break;
        }
    }




    private void handleDataLoad(ErrorInfo info) {
    }

    private void handleDataCancel(ErrorInfo info) {
    }

    @Override
    public void onPaySelected(LoadingDialog m) {
        int i=kind;
    }

    @Override
    public ResourceWrapper wrapResources(ResourceWrapper resources, ElementCycle o) {
        if (resources == null) {
            resources = null;
        } else {
            Resources r=(Resources)target;
            Config config = new Config(r, resources);
            resources=config;
        }
        return resources;
    }

    /**
     * Reads key from the target SharedPreferences, using value both as the default and as the type
     * to read. Example: getPreference(1, "wnlFirstDay") returns the stored int, or 1 when the key
     * is absent. A null value, or one of any other type, comes back unchanged and nothing is read,
     * though target is still cast first.
     */
    public Object getPreference(Object value, String key) {

        boolean isString = value instanceof String;
        SharedPreferences sp=(SharedPreferences)target;
        if (isString) {
            value = sp.getString(key, (String) value);
        } else if (value instanceof Integer) {
            value = sp.getInt(key, (Integer) value );
        } else if (value instanceof Long) {
            value = sp.getLong(key, (Long) value );
        } else if (value instanceof Float) {
            value = sp.getFloat(key, (Float) value );
        } else if (value instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) value );
        }
        return value;
    }

    private void handleSyncStart(LoadingDialog m2){

    }

    private void handleSyncStop(LoadingDialog m2){

    }
    @Override
    public void onSuccess(LoadingDialog m) {
        switch(kind) {
            case 8:
                (new Thread(new ModuleDataTask(this, 0))).start();
                break;
            default:
                // The target is a ClickHandler whose owner is the row's view holder and whose
                // payload is the friend to remove.
                ClickHandler holder=(ClickHandler)target;
                ItemViewHolder2 vh=(ItemViewHolder2)holder.owner;
                ItemViewHolder2 vh2=(ItemViewHolder2)holder.owner;
                JiriAdapter s = (JiriAdapter)vh.adapter;
                ((WeatherListDialog)(s.source)).friends.remove((WeatherFriend) holder.payload);
                // The shortened list is written as JSON to the weathermoduledata file; a
                // JsonParseException is only printed, and the reload below still runs.
                try {
                    JiriAdapter adapter = (JiriAdapter)vh2.adapter;
                    String json = JsonParser.getInstance().toJson( ((WeatherListDialog)(adapter.source)).friends);
                    AppDataStore.writeFile(adapter.context, json, "weathermoduledata");
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                JiriAdapter adapter = (JiriAdapter)vh2.adapter;
                ((WeatherListDialog)(adapter.source)).friends = AppDataStore.getWeatherModules(adapter.context);
                WeatherListDialog dav=((WeatherListDialog)(adapter.source));
                dav.friendAdapter.setItems(dav.friends);
                break;
        }
    }

    /**
     * Kind 11 fills the home banner, 6 the background list and 2 ignores the m. All other
     * kinds treat target as a FeedbackDialog.
     */
    @Override
    public void g(Object m) {
        switch(kind) {
            case 11:
                HomeDialog homeDialog= (HomeDialog)target;
                // When no activity is found for the dialog, or it is finishing, the reply is
                // dropped.
                if (ActivityLookup.find(homeDialog) != null &&  !ActivityLookup.find(homeDialog).isFinishing()) {
                    homeDialog.ad = ((RespAd)m);
                    if (homeDialog.ad != null) {
                        // Any exception while reading the reply or setting up the banner is
                        // printed and swallowed.
                        try {
                            if (homeDialog.ad.isResult()) {
                                homeDialog.adList = homeDialog.ad.getDataList();
                                // A null or empty ad list leaves the banner as it was, even though
                                // ad and adList have already been updated.
                                if (homeDialog.adList != null && homeDialog.adList.size() > 0) {
                                    homeDialog.setupBanner(homeDialog.banner, homeDialog.adList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 6:
                ThemePickerDialog themeDialog = (ThemePickerDialog)target;
                if (ActivityLookup.find(themeDialog) != null &&  !ActivityLookup.find(themeDialog).isFinishing()) {
                    RespLifuList lifuList = ((RespLifuList)m);
                    if (lifuList != null) {
                        // Items are appended, so each reply adds to what backgroundList already
                        // holds rather than replacing it.
                        themeDialog.backgroundList.addAll(lifuList.getDataList());
                        themeDialog.bgAdapter.setItems(themeDialog.backgroundList);
                    } else {
                        // A null reply still resets the adapter, so the list keeps showing what
                        // was loaded before.
                        themeDialog.bgAdapter.setItems(themeDialog.backgroundList);
                    }
                }
                break;
            case 2:
                break;
            default:
                FeedbackDialog dialog = (FeedbackDialog)target;
                // Like the other branches, nothing is shown once the owner is gone or finishing.
                if (dialog.fragmentManager != null && !dialog.fragmentManager.isFinishing()) {
                    BaseRespBean response = (BaseRespBean)m;
                    // A failed m does nothing visible. Only a null response shows the
                    // parse-error toast.
                    if (response != null) {
                        if ( response.isResult()) {
                            ToastDialog.show("发送成功");
                            dialog.dismiss();
                        }
                    } else {
                        ToastDialog.show("数据解析错误");
                    }

                }
                break;
        }
    }

    /**
     * Stores the text as the target activity's girlType; a non-String value throws
     * ClassCastException.
     */
    @Override
    public void onTextChanged(Object text) {
        ((ActivityXuexing)target).girlType=(String)text;
    }

    public void applyCropRect(RectF rect) {
        GestureCropImageView cropView=((UCropView)target).cropImageView;
        // The aspect ratio is width over height: a 300 by 200 rect gives 1.5.
        cropView.targetAspectRatio = rect.width() / rect.height();
        // The rect is shifted by the view's left and top padding, keeping its size.
        cropView.cropRect.set(rect.left - (float)cropView.getPaddingLeft(), rect.top - (float)cropView.getPaddingTop(), rect.right - (float)cropView.getPaddingLeft(), rect.bottom - (float)cropView.getPaddingTop());
        Drawable drawable = cropView.getDrawable();
        // Scale bounds need the image's intrinsic size, so they are recomputed only when a
        // drawable is set.
        if(drawable != null) {
            cropView.calculateImageScaleBounds(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        // Runs after the crop rect and bounds are updated, so the image is fitted to the new crop
        // area.
        cropView.setImageToWrapCropBounds(true);
    }

    /**
     * On failure, o() is called on this session and on the earlier sessions, and then this session
     * is removed from repository.f.
     */
    @Override
    public void n(Throwable m) {
        j1_2 session=(j1_2)target;
        session.o();
        w_2 repository=session.b;
        // Every session listed before this one gets o() called too.
        for (j1_2 other : (ArrayList<j1_2>) repository.i()) {
            // If the session is not in the list, every listed session gets o().
            if (other == session) {
                break;
            }
            other.o();
        }
        // The removal happens while holding repository.c's monitor.
        synchronized (repository.c) {
            ((LinkedHashSet) repository.f).remove(session);
        }

    }

    /** A server reply: kinds 11, 6 and 2 and the feedback dialog handle it as in {@link #g}. */
    @Override
    public void onSuccess(Object m) {
        g(m);
    }

    /**
     * Only kind 6 reacts, by resetting the background adapter with the list it already has; all
     * other kinds ignore the error.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        switch (kind) {
            case 6:
                ThemePickerDialog themeDialog = (ThemePickerDialog)target;
                themeDialog.bgAdapter.setItems(themeDialog.backgroundList);
                break;
            default:

                break;
        }

    }
    /**
     * load runs on the calling thread before the future is built, so the future is already
     * complete and any exception from load is thrown here.
     */
    @Override
    public ListenableFuture a(Object m){
        return Futures.immediateFuture(((ValueSource)target).load(m));
    }

    /**
     * A 周日 label stores 0 in wnlFirstDay and any other label stores 1, through the preferences
     * Dispatcher held by AppSettings.instance. The label is then shown on the owner's firstDayBar,
     * so the target must be a MenuClickListener.
     */
    @Override
    public void onFirstDaySelected(int index, Object item) {
        String label=(String)item;
        if (label.equals("周日")) {
            AppSettings settings=AppSettings.instance;
            Dispatcher prefs=settings.target;
            Integer firstDay=0;
            prefs.putPreference(firstDay, "wnlFirstDay");
        } else {
            AppSettings settings=AppSettings.instance;
            Dispatcher prefs=settings.target;
            Integer firstDay=1;
            prefs.putPreference(firstDay, "wnlFirstDay");
        }
        ((MenuClickListener)target).owner.firstDayBar.setRightText(label);

    }


    /**
     * Writes value under key with apply, which commits in memory and writes to disk in the
     * background. A null value removes the key, and a value of any type other than String,
     * Integer, Boolean, Long or Float writes nothing. To read it back, getPreference needs a
     * default of the same boxed type: an Integer 0 stored here is returned by getPreference(1,
     * key).
     */
    public void putPreference( Object value,String key){
        SharedPreferences.Editor edit = ((SharedPreferences)target).edit();
        if (value == null) {
            edit.remove(key).apply();
        } else if (value instanceof String) {
            edit.putString(key, (String)value).apply();
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer)value).apply();
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean)value).apply();
        } else if (value instanceof Long) {
            edit.putLong(key, (Long)value).apply();
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float)value).apply();
        }
    }

    /**
     * Maps the camera2 key to an option through CaptureKeys.optionFor, then passes that option and
     * m2 to the target's g.
     */
    public void setCaptureOption(CaptureRequest.Key m, Object m2) {
        c_2 v=CaptureKeys.optionFor(m);
        (((w0_2)target)).g(v,m2);
    }

    @Override
    public v0_2 getCameraConfig() {
        throw null;
    }



    /**
     * Returns the static app; until it has been assigned, any call throws a RuntimeException.
     */
    public static Context requireAppContext() {
        if (app == null) {
            throw new RuntimeException("Utils未在Application中初始化");
        } else {
            return app;
        }
    }
    /**
     * The application instance shared by requireAppContext and the kind-3 constructor; nothing in
     * this class assigns it.
     */
    public static ApplicationWnl app;

    /** Progress sink: a progress bar target shows {@code f} (0 to 1) as a share of its maximum. */
    @Override
    public void setProgress(float f) {
        if (target instanceof android.widget.ProgressBar) {
            android.widget.ProgressBar bar = (android.widget.ProgressBar) target;
            // Example: f of 0.25 with a maximum of 200 sets 50. Any target that is not a
            // ProgressBar ignores the call.
            bar.setProgress(Math.round(f * bar.getMax()));
        }
    }

    /** Shows the target: a dialog opens, a view becomes visible. */
    @Override
    public void show() {
        // BaseDialog is checked before Dialog, so a target that is both uses BaseDialog's show;
        // any other target is left as it is.
        if (target instanceof app.base.BaseDialog) {
            ((app.base.BaseDialog) target).show();
        } else if (target instanceof android.app.Dialog) {
            ((android.app.Dialog) target).show();
        } else if (target instanceof android.view.View) {
            ((android.view.View) target).setVisibility(android.view.View.VISIBLE);
        }
    }

    /** Hides the target: a dialog closes, a view is gone. */
    @Override
    public void hide() {
        // The checks run in the same order as in show, and a target of any other type is left
        // untouched.
        if (target instanceof app.base.BaseDialog) {
            ((app.base.BaseDialog) target).dismiss();
        } else if (target instanceof android.app.Dialog) {
            ((android.app.Dialog) target).dismiss();
        } else if (target instanceof android.view.View) {
            ((android.view.View) target).setVisibility(android.view.View.GONE);
        }
    }
}
