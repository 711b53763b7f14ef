/*
 * One class serves several unrelated callback roles, and the constructor chooses which one: kind,
 * target and count are reused with a different meaning in each role. As an image bundle, it holds
 * one camera image under the capture id read from its tag. As a transcoder (no-argument
 * constructor), target is a compress format and count is the quality. As a downloader, target
 * holds the running HttpDownloadTask. For request callbacks, kind 2 drives a recharge activity and
 * any other kind drives a list fragment. topologicalOrder reads target as adjacency lists of count
 * nodes, and loadingCount and dialog link postRefresh to dismissDialog.
 */
package app.download;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.camera.core.impl.ImageProxyBundle;

import com.google.common.util.concurrent.ListenableFuture;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.wnl.astrology.ui.AcRecharge;
import com.galbetia.wnl.astrology.ui.RewardFragment;

import app.work.migration.ToastUtil;

import app.almanac.ClickDispatcher;
import app.misc.ActionDispatcher;
import app.misc.DialogClickCallback;
import app.ui4.ConfirmDialog;
import app.ui4.ResultListener;
import app.base.LoadingDialog;
import app.dalroza.LifuFragment;
import app.ui2.TextFormatter;
import app.net.callback.UserApi;
import app.AppConfigModule;
import payment.PaymentLauncher;
import app.pay.AdLoader;
import compat.ColorCompat;
import callback.ResultCallback;
import error.ErrorInfo;
import json.JsonParser;
import util.future.DispatchTask;
import util.future.Futures;
import util.future.ImmediateFutures;
import listener.DownloadCallback;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import concurrent.CompleterResolver;

import com.bumptech.glide.load.Options;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import com.bumptech.glide.load.engine.Resource;

import common.SettableImageBundle;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import camera.CameraImage;
import camera.CameraImageInfo;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class TaskHandler implements Downloader, ImageProxyBundle, ResultCallback, ResultListener, CompleterResolver, ResourceTranscoder {

    public static volatile TaskHandler instance;
    // selects which callback behaviour this instance serves
    public final int kind;
    /**
     * Depends on the role: a camera image, compress format, HttpDownloadTask, reward fragment,
     * recharge activity, list fragment, array of adjacency lists, or SettableImageBundle.
     */
    public Object target;
    /**
     * Depends on the role: capture id, compression quality, points to award, payment amount, node
     * count, or a value copied into each download task.
     */
    public int count;
    /** Loading requests still running (kind 4); the loading dialog shows while it is above 0. */
    public int loadingCount;
    /** The loading dialog shown by the loading requests, made on first use. */
    public Object dialog;

    /**
     * Sets only the kind, so target stays null and count stays zero until they are assigned.
     */
    public TaskHandler(int kind) {
        this.kind = kind;
    }

    public TaskHandler(int count, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.count = count;
    }

    /**
     * Sets the same three fields as the constructor above; only the parameter order and the
     * Cloneable target type differ.
     */
    public TaskHandler(int count, Cloneable target, int kind) {
        this.kind = kind;
        this.count = count;
        this.target = target;
    }

    /**
     * Transcoder setup: bitmaps are compressed as JPEG at quality 100.
     */
    public TaskHandler() {
        this.kind = 9;
        this.target = Bitmap.CompressFormat.JPEG;
        this.count = 100;
    }

    /**
     * Reads the capture id stored in the image's tag bundle under the given tag. It throws if the
     * image has no info or has no such tag, so a constructed bundle always has an id.
     */
    public TaskHandler(CameraImage image, String tag) {
        this.kind = 1;
        CameraImageInfo info = image.getImageInfo();
        if (info == null) {
            throw new IllegalArgumentException("ImageProxy has no associated ImageInfo");
        }
        Integer id = (Integer) info.getTagBundle().tags.get(tag);
        if (id == null) {
            throw new IllegalArgumentException("ImageProxy has no associated tag");
        }
        this.count = id.intValue();
        this.target = image;
    }

    @Override
    public ListenableFuture getImageProxy(int captureId) {
        // The bundle holds one image, so only the id read at construction is accepted. Any other
        // id returns an ImmediateFutures carrying the exception instead of throwing.
        if (captureId != this.count) {
            IllegalArgumentException e = new IllegalArgumentException("Capture id does not exist in the bundle");
            return new ImmediateFutures(1, e);

        }
        return Futures.immediateFuture((CameraImage) this.target);
    }

    @Override
    public List getCaptureIds() {
        // Exactly one id, the same one getImageProxy accepts.
        return Collections.singletonList(this.count);

    }

    @Override
    public Resource transcode(Resource wrapper, Options transformation) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((Bitmap) wrapper.get()).compress((Bitmap.CompressFormat) this.target, this.count, out);
        // The source bitmap resource is released here, because only the compressed bytes are
        // returned.
        wrapper.recycle();
        return new BytesResource(out.toByteArray());
    }

    @Override
    public void cancel() {
        HttpDownloadTask task = (HttpDownloadTask) this.target;
        // Target is null until a download has started, and then cancel does nothing.
        if (task != null) {
            task.cancelled = true;

        }
    }

    @Override
    public void download(String url, String path, String name, HashMap headers, DownloadCallback listener) {
        HttpDownloadTask task = new HttpDownloadTask();

        task.url = url;
        task.path = path;
        task.name = name;
        // Copies count into the task; what it means there is up to HttpDownloadTask.
        task.count = this.count;
        task.listener = listener;
        task.headers = headers;

        // Stored so that cancel can reach this task; a later download replaces it.
        this.target = task;

        task.execute(new Void[0]);

    }

    @Override
    public void onSuccess(LoadingDialog dialog) {
        // Reward path: points are awarded only when count is non-zero. The record key is the
        // selected index plus the current time, e.g. index 3 at time t gives "3_t". A thank-you
        // confirm dialog follows in both cases.
        dialog.dismiss();
        RewardFragment rewardFragment = (RewardFragment) this.target;
        if (this.count != 0) {
            UserApi.addPoints(new AppConfigModule(), rewardFragment.activity, rewardFragment.selectedIndex, rewardFragment.selectedIndex + "_" + System.currentTimeMillis(), rewardFragment.pendingCount, "打赏成功，赠送" + this.count);
        }

        ConfirmDialog dia = new ConfirmDialog(rewardFragment.activity, "非常感谢您的支持，我们会继续努力完善产品！", "");
        dia.listener = new JsonParser(5);
        dia.build().show();

    }

    public void dismissDialog() {
        // Lowers the pending count but never below zero, then hides the dialog whenever it is
        // showing, whatever count is left.
        if (this.loadingCount > 0) {
            this.loadingCount--;
        }
        Dialog dialog = (LoadingDialog) this.dialog;
        if (dialog != null && dialog.isShowing()) {
            ((LoadingDialog) this.dialog).dismiss();
        }
    }

    @Override
    public void onSuccess(Object resp) {
        // Kind 2 updates the recharge activity; every other kind is treated as the list fragment.
        switch (this.kind) {
            case 2:
                AcRecharge activity = (AcRecharge) this.target;
                // A missing or finishing activity gets no update, so a late response is dropped.
                if (activity != null && !activity.isFinishing()) {
                    activity.hideLoading();
                    BaseRespBean baseRespBean = (BaseRespBean) resp;
                    if (baseRespBean != null && baseRespBean.isResult()) {
                        int payType = activity.page;
                        int amount = count;
                        // Page 1 sends the order to PaymentLauncher and any other page sends it to
                        // AdLoader; both receive the order number with count as the amount.
                        if (payType == 1) {
                            PaymentLauncher.pay(activity, "", activity.orderNo, amount, new ActionDispatcher(7, activity, ""));
                        } else {
                            AdLoader.placeOrder(activity, "", activity.orderNo, amount, new DialogClickCallback(7, activity, ""));
                        }
                    } else {
                        // Unsuccessful response: the server message is shown as a toast.
                        ToastUtil.show(baseRespBean.getMsg());
                    }
                }
                break;
            default:
                LifuFragment fragment = (LifuFragment) this.target;
                // Loading, refresh and error views are reset and old items cleared before the
                // activity check, so the list ends up empty even if the response is then ignored.
                fragment.hideLoading();
                fragment.refreshHelper.finishRefresh();
                TextFormatter.hideErrorView(fragment);
                fragment.adapter.clearItems();
                if (fragment.activity != null && !fragment.activity.isFinishing()) {
                    fragment.lifuList = (RespLifuList) resp;
                    if (fragment.lifuList != null) {
                        // Items are added only for a successful response with a non-empty list;
                        // otherwise the no-data hint is shown in the top colour.
                        if (fragment.lifuList.isResult() && fragment.lifuList.getDataList() != null && fragment.lifuList.getDataList().size() > 0) {
                            fragment.adapter.addItems(fragment.lifuList.getDataList());
                        } else {
                            fragment.showHint(null, fragment.getString(R.string.hint_layout_no_data), null);
                            TextView hintText = fragment.hintLayout.hintText;
                            if (hintText != null) {
                                hintText.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.dalroza_top_n));
                            }
                        }
                    } else {
                        // A null response gets the same no-data hint as an empty one.
                        fragment.showHint(null, fragment.getString(R.string.hint_layout_no_data), null);
                        TextView hintText = fragment.hintLayout.hintText;
                        if (hintText != null) {
                            hintText.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.dalroza_top_n));
                        }
                    }
                }
                break;
        }
    }


    public void postRefresh(Activity activity) {
        // Counts one more pending loading request, then posts a DispatchTask holding this object
        // and the activity to run after 200 ms on the current thread's looper.
        loadingCount++;
        new Handler().postDelayed(new DispatchTask(this, activity, 17, false), 200L);
    }

    /**
     * Kahn's algorithm: count indegrees, queue every node with none, and each dequeued node lowers
     * its neighbours' indegree, queuing any that reach zero. E.g. edges 0→1, 0→2, 1→2 give
     * indegrees [0,1,2] and order [0,1,2].
     */
    public Vector topologicalOrder() {
        int n = this.count;
        int[] indegree = new int[n];
        List[] list = (List[]) this.target;
        // count incoming edges per node
        for (int i = 0; i < n; i++) {
            Iterator it = ((ArrayList) list[i]).iterator();
            while (it.hasNext()) {
                // Every neighbour value must lie in 0..count-1, or indexing indegree throws.
                indegree[((Integer) it.next()).intValue()]++;
            }
        }
        LinkedList queue = new LinkedList();
        for (int i = 0; i < n; i++) {
            if (indegree[i] == 0) {
                queue.add(Integer.valueOf(i));
            }
        }
        int cnt = 0;
        Vector topOrder = new Vector();
        while (!queue.isEmpty()) {
            Integer v = (Integer) queue.poll();
            topOrder.add(v);
            for (Iterator edges = list[v.intValue()].iterator(); edges.hasNext(); ) {
                Integer neigh = (Integer) edges.next();
                indegree[neigh.intValue()] = indegree[neigh.intValue()] - 1;
                if (indegree[neigh.intValue()] == 0) {
                    queue.add(neigh);
                }
            }
            cnt++;
        }
        // Nodes on a cycle never reach indegree zero, so fewer than count nodes come out; e.g.
        // 0→1, 1→0 gives none.
        if (cnt != n) {
            throw new IllegalStateException("Exists a cycle in the graph");
        }
        return topOrder;


    }

    @Override
    public String attachCompleter(Completer completer) {
        // Registers the completer under this capture id in the bundle's SparseArray while holding
        // the bundle's lock, so other users of that lock never see a partial update.
        synchronized (((SettableImageBundle) this.target).lock) {
            ((SparseArray) ((SettableImageBundle) this.target).completers).put(this.count, completer);
        }
        // The returned value serves as the future's debug tag and is built from the capture id.
        return TextFormatter.concat(new StringBuilder("getImageProxy(id: "), this.count, ")");
    }

    @Override
    public void onError(ErrorInfo info) {
        // Kind 2 only hides the recharge loading. Other kinds show an error toast, end the
        // fragment's refresh as failed, clear its items and show an error view whose click goes to
        // a ClickDispatcher bound to this object.
        switch (this.kind) {
            case 2:
                ((AcRecharge) this.target).hideLoading();
                break;
            default:
                LifuFragment fragment = (LifuFragment) this.target;
                fragment.hideLoading();
                TextFormatter.showErrorToast();
                fragment.refreshHelper.finishRefreshFailed();
                fragment.adapter.clearItems();

                TextFormatter.showErrorView(fragment, new ClickDispatcher(27, this));
                TextView hintText = fragment.hintLayout.hintText;
                if (hintText != null) {
                    hintText.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.dalroza_top_n));
                }
                break;

        }

    }
}
