package panel;

import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import com.bumptech.glide.util.pool.FactoryPools;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import app.base.LoadingDialog;
import app.ui4.DataCallback;
import event.RefreshEvent;
import settings.AppSettings;
import video.SourceInitializer;

import java.io.IOException;

/**
 * The default listener of a settings panel. As the switch of the home "tools" tab it stores
 * "HomeGongju" (1 on, 0 off) and asks the home screen to rebuild its tabs; as the listener of an
 * information dialog it only lets the dialog close. It is also the pools' resetter that leaves a
 * released object as it is, and the video frame decoder's source setter for asset file
 * descriptors.
 */
public class DefaultPanelState implements SwitchButton.OnCheckedChangeListener, DataCallback, FactoryPools.Resetter, SourceInitializer {
    /** A shared instance, made once by the first user that needs it. */
    public static DefaultPanelState instance;

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        AppSettings.instance.put(Integer.valueOf(isChecked ? 1 : 0), "HomeGongju");
        EventBus.getDefault().post(new RefreshEvent());
    }

    /** Cancel of an information dialog: the dialog has closed itself. */
    @Override
    public void onPaySelected(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** OK of an information dialog: the dialog has closed itself. */
    @Override
    public void onSuccess(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A released object goes back to its pool as it is: pooled objects clear themselves. */
    @Override
    public void reset(Object object) {
        // nothing to clear: the object's own release step has run
    }

    /** Reads the video from the asset's part of its file. */
    @Override
    public void initExtractor(MediaExtractor extractor, Object source) throws IOException {
        AssetFileDescriptor fd = (AssetFileDescriptor) source;
        extractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    /** Reads the video from the asset's part of its file. */
    @Override
    public void initRetriever(MediaMetadataRetriever retriever, Object source) {
        AssetFileDescriptor fd = (AssetFileDescriptor) source;
        retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }
}
