package app.misc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.wnl.astrology.ui.AcEventAdd;
import com.galbetia.wnl.astrology.ui.AcMyDetail2;
import com.galbetia.wnl.astrology.ui.ActivityPermission;
import com.galbetia.wnl.astrology.ui.FraEventList;
import com.galbetia.wnl.model.ThemeBean;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.ui.zysm.dalroza.AcMagicDetail;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.dispatch2.CropDispatcher;
import app.permission.PermissionDescription;
import app.tabs.FirstDayListener;
import app.permission.PermissionInterceptor2;
import app.ui4.DataCallback;
import app.ui4.DialogListener;
import app.ui4.AddCodeDialog;
import app.ui4.LifuItemClickListener;
import app.ui4.PayDialog;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.astrology.ui.AcFamilyAdd;
import callback.ResultCallback;
import com.galbetia.almanac.util.AdNavigator;
import error.ErrorInfo;
import event.EventHolder;
import event.RefreshEvent;
import media.MediaItem;
import pickerconfig.SelectorConfig;
import settings.AppSettings;
import theme.ColorUtil;
import theme.ThemePickerDialog;

/**
 * One class for several small jobs, told apart by {@link #kind}. Built as
 * {@code new TaggedDispatcher(owner, item, kind, false)}, it keeps the owner in {@link #second} and
 * {@link #payload} and the item in {@link #first}.
 *
 * <ul>
 * <li>12 ({@code new TaggedDispatcher(12)}): the parameters of a request, text fields in
 * {@link #first} (= {@link #urlParams}, {@link #params}) and files in {@link #second}
 * (= {@link #fileParams}, {@link #files}).</li>
 * <li>5: an event deleted on its edit page (AcEventAdd); 8: an event deleted from the notes list
 * (FraEventList, item: the confirm dialog).</li>
 * <li>6: the photo permission prompt of AcMyDetail2 (item: the permissions); on consent a picture
 * is picked for the head photo.</li>
 * <li>7: the settings prompt of the permission page (item: the permission).</li>
 * <li>9: a yao picked for a liuyao row (item: the row's TextView).</li>
 * <li>13: the storage permission answer of the magic-picture page (item: the ImageView to
 * save).</li>
 * <li>16: a family member deleted on AcFamilyAdd (owner: the page's presenter TaskHolder, item:
 * the FamilyBean); the end of the delete stream arrives in {@link #onResult(Object)}.</li>
 * <li>22: a theme confirmed (owner ThemePickerDialog, item ThemeBean).</li>
 * <li>25: an invite code bound (owner DivinationFragment, item the code).</li>
 * <li>26: a compass face confirmed for purchase (owner LifuItemClickListener, item the price).</li>
 * <li>{@code new TaggedDispatcher(activityHolder)}: the picture picker builder ({@link #config},
 * {@link #first} = crop settings); {@link #launchPictureSelectorWithCallback} picks.</li>
 * </ul>
 */
public final class TaggedDispatcher implements ResultCallback, DataCallback, DialogListener,
        OnPermissionCallback, FirstDayListener, app.callback2.ResultCallback {

    /** Kind of the picture picker builder. */
    public static final int KIND_PICTURE = 30;

    public final int kind;
    public Object first;
    public Object second;
    public Object payload;
    /** Kind 12: text parameters ({@link #first}). */
    public Object urlParams;
    /** Kind 12: file parameters ({@link #second}). */
    public Object fileParams;
    /** Kind 12: text parameters, typed. */
    public ConcurrentHashMap<String, Object> params;
    /** Kind 12: file parameters, typed. */
    public ConcurrentHashMap<String, Object> files;
    /** Picture picker: the selector settings. */
    public Object config;
    /** Picture picker: the activity holder it was made with. */
    public Object host;

    private int maxSelect = 1;
    private boolean crop;

    /** Kind 12: an empty parameter holder. */
    public TaggedDispatcher(int kind) {
        this.kind = kind;
        ConcurrentHashMap<String, Object> text = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, Object> fileMap = new ConcurrentHashMap<>();
        this.first = text;
        this.urlParams = text;
        this.params = text;
        this.second = fileMap;
        this.fileParams = fileMap;
        this.files = fileMap;
    }

    /** Owner and item of a callback of {@code kind}. */
    public TaggedDispatcher(Object owner, Object item, int kind, boolean flag) {
        this.kind = kind;
        this.second = owner;
        this.payload = owner;
        this.first = item;
    }

    /** The picture picker builder for the activity held by {@code activityHolder}. */
    public TaggedDispatcher(ActionDispatcher activityHolder) {
        this.kind = KIND_PICTURE;
        this.host = activityHolder;
        this.config = new SelectorConfig();
        this.first = new CropDispatcher();
    }

    // ---- picture picker -----------------------------------------------------------------------

    /** One picture, no crop. */
    public void applyDefaults() {
        maxSelect = 1;
        crop = false;
    }

    /** One picture that is then cropped with the crop settings in {@link #first}. */
    public void resetCropFields() {
        maxSelect = 1;
        crop = true;
    }

    /** True when the picked picture is to be cropped. */
    public boolean isCrop() {
        return crop;
    }

    /**
     * Opens the picture picker. The picked pictures go to {@code callback} as {@link MediaItem}s
     * when it is an {@link OnResultCallbackListener} or a {@link app.callback3.ListCallback}.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void launchPictureSelectorWithCallback(Object callback) {
        // the holder keeps its activity in a soft reference
        Activity activity = (Activity) ((java.lang.ref.Reference<?>) ((ActionDispatcher) host).primary).get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GLIDE_ENGINE)
                .setSelectionMode(maxSelect > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(maxSelect)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        ArrayList<MediaItem> items = toMediaItems(result);
                        if (crop) {
                            cutToSize(activity, items, (CropDispatcher) first);
                        }
                        if (callback instanceof OnResultCallbackListener) {
                            ((OnResultCallbackListener) callback).onResult(items);
                        } else if (callback instanceof app.callback3.ListCallback) {
                            ((app.callback3.ListCallback) callback).onResults(items);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback instanceof OnResultCallbackListener) {
                            ((OnResultCallbackListener) callback).onCancel();
                        }
                    }
                });
    }

    /** Gives each picture a copy cut from its middle at the crop's output size ({@link MediaItem#cutPath}). */
    private static void cutToSize(Context context, List<MediaItem> items, CropDispatcher size) {
        for (MediaItem item : items) {
            java.io.File file = new java.io.File(context.getFilesDir(), "cut_" + System.currentTimeMillis() + ".jpg");
            try (java.io.InputStream in = new java.io.FileInputStream(TextUtils.isEmpty(item.realPath) ? item.path : item.realPath)) {
                android.graphics.Bitmap picked = android.graphics.BitmapFactory.decodeStream(in);
                if (picked != null && size.outputWidth() > 0 && size.outputHeight() > 0) {
                    try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                        android.media.ThumbnailUtils.extractThumbnail(picked, size.outputWidth(), size.outputHeight())
                                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    item.cutPath = file.getAbsolutePath();
                }
            } catch (java.io.IOException e) {
                // the whole picture stays
            }
        }
    }

    /** The picked pictures as the app's {@link MediaItem}s. */
    public static ArrayList<MediaItem> toMediaItems(List<LocalMedia> picked) {
        ArrayList<MediaItem> items = new ArrayList<>();
        if (picked == null) {
            return items;
        }
        for (LocalMedia m : picked) {
            MediaItem item = new MediaItem(m.getPath());
            item.realPath = m.getRealPath();
            item.name = m.getFileName();
            item.width = m.getWidth();
            item.height = m.getHeight();
            if (m.isCut()) {
                item.cutPath = m.getCutPath();
            }
            if (m.isCompressed()) {
                item.compressPath = m.getCompressPath();
            }
            items.add(item);
        }
        return items;
    }

    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };

    // ---- server replies -----------------------------------------------------------------------

    @Override
    public void onSuccess(Object response) {
        BaseRespBean resp = (BaseRespBean) response;
        switch (kind) {
            case 5: {
                AcEventAdd page = (AcEventAdd) second;
                page.hideLoading();
                if (resp != null && resp.isResult()) {
                    ((DialogInterface) first).dismiss();
                    EventBus.getDefault().post(new EventHolder(page.event));
                    ToastUtil.show("删除成功");
                    page.finish();
                } else {
                    ToastUtil.show(resp == null ? "数据解析错误" : resp.getMsg());
                }
                return;
            }
            case 8: {
                FraEventList fragment = (FraEventList) second;
                ((DialogInterface) first).dismiss();
                if (resp != null && resp.isResult()) {
                    ToastUtil.show("删除成功");
                    fragment.loadEvents(AppSettings.instance.getUserId(), fragment.noteType);
                } else {
                    ToastUtil.show(resp == null ? "数据解析错误" : resp.getMsg());
                }
                return;
            }
            case 25: {
                AddCodeDialog dialog = (AddCodeDialog) second;
                if (resp != null && resp.isResult()) {
                    dialog.inviteCode = (String) first;
                    ToastUtil.show(TextUtils.isEmpty(resp.getMsg()) ? "邀请码绑定成功" : resp.getMsg());
                    dialog.dismissDialog();
                } else {
                    ToastUtil.show(resp == null ? "数据解析错误" : resp.getMsg());
                }
                return;
            }
            default:
                throw new IllegalStateException("TaggedDispatcher kind " + kind + " has no reply");
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (kind == 5) {
            ((AcEventAdd) second).hideLoading();
        } else if (kind == 8) {
            ((DialogInterface) first).dismiss();
        }
        ToastUtil.show(errorInfo.toString());
    }

    /**
     * Kind 16: the delete stream of AcFamilyAdd ended. On success the page closes as after a save,
     * but the family tree reloads around the user ("601"), as the member is gone; a failure is
     * shown and the page stays.
     */
    @Override
    public void onResult(Object result) {
        AcFamilyAdd page = (AcFamilyAdd) ((TaskHolder) second).extra;
        if (page == null || page.isFinishing()) {
            return;
        }
        if (result instanceof Throwable) {
            ToastUtil.show("删除失败");
            return;
        }
        EventBus.getDefault().post(new event.StringHolder());
        page.setResult(Activity.RESULT_OK);
        page.onBackPressed();
    }

    // ---- confirm dialogs ----------------------------------------------------------------------

    /** The sure button of a confirm dialog. */
    @Override
    public void onSuccess(app.base.LoadingDialog dialog) {
        switch (kind) {
            case 7:
                openPermissionSettings((ActivityPermission) second);
                return;
            case 22:
                applyTheme((ThemePickerDialog) second, (ThemeBean) first);
                return;
            case 26: {
                LifuItemClickListener listener = (LifuItemClickListener) second;
                Activity activity = TextFormatter.getActivity(listener.owner.adapter.owner);
                PayDialog pay = new PayDialog((androidx.fragment.app.FragmentActivity) activity,
                        listener.lifu.getTitle(), (String) first);
                pay.create().show();
                return;
            }
            default:
                onConfirm();
        }
    }

    /** The cancel button of a confirm dialog (26: become a member instead). */
    @Override
    public void onPaySelected(app.base.LoadingDialog dialog) {
        if (kind == 26) {
            LifuItemClickListener listener = (LifuItemClickListener) second;
            AdNavigator.openNormalPage(TextFormatter.getActivity(listener.owner.adapter.owner), "我的会员");
        }
    }

    /** Kind 6: the user agreed to the photo permissions; they are asked, then a picture picked. */
    @Override
    public void onConfirm() {
        if (kind == 22) { applyTheme((ThemePickerDialog) second, (ThemeBean) first); return; } // the theme picker's PermissionDialog confirms here
        if (kind != 6) {
            throw new IllegalStateException("TaggedDispatcher kind " + kind + " has no confirm");
        }
        AcMyDetail2 page = (AcMyDetail2) second;
        XXPermissions.with(page).permissions((List) first)
                .interceptor(new PermissionInterceptor2()).description(new PermissionDescription())
                .request(this);
    }

    @Override
    public void onCancel() {
        // declining a permission prompt leaves the page as it is
    }

    /** Opens the app's page in the system settings, where the permission can be switched on. */
    private static void openPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** Kind 22: the confirmed theme is stored and shown. */
    private static void applyTheme(ThemePickerDialog picker, ThemeBean bean) {
        Activity activity = TextFormatter.getActivity(picker);
        picker.themeId = bean.getThemeId();
        picker.titleLayout.setBackgroundColor(ColorUtil.getColor(activity, bean.getColorId()));
        ToastUtil.saveThemeId(activity, picker.themeId);
        ColorUtil.refreshTheme(activity, null);
        EventBus.getDefault().post(new RefreshEvent());
        picker.dismiss();
    }

    // ---- pickers and permission answers -------------------------------------------------------

    /** Kind 9: the picked yao is shown in its row, yang lines red. */
    @Override
    public void onItemSelected(int position, Object item) {
        onOptionPicked(position, item);
    }

    /** The option picked in a PickerDialog. */
    public void onOptionPicked(int position, Object item) {
        if (kind != 9) {
            throw new IllegalStateException("TaggedDispatcher kind " + kind + " has no option picker");
        }
        TextView row = (TextView) first;
        String text = String.valueOf(item);
        row.setText(text);
        row.setTextColor(text.contains("阳") ? Color.parseColor("#d04040") : Color.parseColor("#333333"));
    }

    /** Permission answers: 6 the photo permissions, 13 the storage permission. */
    @Override
    public void onResult(List grantedList, List deniedList) {
        boolean granted = deniedList == null || deniedList.isEmpty();
        switch (kind) {
            case 6: {
                if (!granted) {
                    return;
                }
                AcMyDetail2 page = (AcMyDetail2) second;
                TaggedDispatcher picker = new TaggedDispatcher(new ActionDispatcher((Activity) page));
                picker.applyDefaults();
                picker.launchPictureSelectorWithCallback(new OnResultCallbackListener<MediaItem>() {
                    @Override
                    public void onResult(ArrayList<MediaItem> result) {
                        Intent data = new Intent();
                        data.putParcelableArrayListExtra("extra_result_media", result);
                        page.onActivityResult(188, Activity.RESULT_OK, data);
                    }

                    @Override
                    public void onCancel() {
                        // nothing was picked: the head photo stays
                    }
                });
                return;
            }
            case 13: {
                if (granted) {
                    ((AcMagicDetail) second).saveViewAsImage((ImageView) first);
                } else {
                    ToastUtil.show("未获得存储权限，无法保存图片");
                }
                return;
            }
            default:
                throw new IllegalStateException("TaggedDispatcher kind " + kind + " has no permission answer");
        }
    }
}
