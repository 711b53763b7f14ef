package json;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.suke.widget.SwitchButton;

import app.base.LoadingDialog;
import app.ui4.DataCallback;
import settings.AppSettings;

/**
 * JSON reading and writing with one shared {@link Gson} ({@link #getInstance()}, {@link #fromJson},
 * {@link #toJson}). Instances made with a kind are also small callbacks of the settings and
 * dialogs: kind 14 stores the "other festivals" switch (isShowJieRiOther), kind 15 the stem-branch
 * switch (isShowGanzhi), as 1 or 0; the other kinds (5: the thank-you dialog, 6, 7, 10, 11, 12)
 * have nothing to do when called.
 */
public final class JsonParser implements DataCallback, SwitchButton.OnCheckedChangeListener {
    private static final Gson GSON = new Gson();
    private static final JsonParser INSTANCE = new JsonParser(-1);

    /** Which callback this instance is; -1 for the shared parser. */
    public final int kind;

    public JsonParser(int kind) {
        this.kind = kind;
    }

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public static Gson gson() {
        return GSON;
    }

    /** The JSON text read into an object of cls (null for empty text). */
    public static Object fromJson(String json, Class<?> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException | JsonIOException e) {
            throw new JsonParseException("cannot read " + cls.getSimpleName(), e);
        }
    }

    public static Object parse(String json, Class<?> cls) {
        return fromJson(json, cls);
    }

    /** The value as JSON text. */
    public static String toJson(Object value) {
        try {
            return GSON.toJson(value);
        } catch (JsonIOException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        switch (kind) {
            case 14:
                AppSettings.instance.put(isChecked ? 1 : 0, "isShowJieRiOther");
                return;
            case 15:
                AppSettings.instance.put(isChecked ? 1 : 0, "isShowGanzhi");
                return;
            default:
                return;
        }
    }

    /** The dialog closed itself; nothing else happens for the thank-you dialog (kind 5). */
    @Override
    public void onPaySelected(LoadingDialog dialog) {
    }

    @Override
    public void onSuccess(LoadingDialog dialog) {
    }
}
