package picker;

import android.text.TextUtils;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import event.ThemeChangedEvent;
import media.MediaItem;
import settings.AppSettings;

/**
 * Result of picking a custom background picture in the theme dialog: the picture (its cropped
 * copy when there is one) becomes the "ThemeBg" setting and the screens redraw with it.
 */
public final class PickResultCallback implements OnResultCallbackListener<MediaItem> {

    @Override
    public void onResult(ArrayList<MediaItem> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        MediaItem item = result.get(0);
        String path = !TextUtils.isEmpty(item.cutPath) ? item.cutPath
                : !TextUtils.isEmpty(item.realPath) ? item.realPath : item.path;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        AppSettings.instance.put(path, "ThemeBg");
        EventBus.getDefault().post(new ThemeChangedEvent());
    }

    /** Nothing was picked: the background stays as it was. */
    @Override
    public void onCancel() {
    }
}
