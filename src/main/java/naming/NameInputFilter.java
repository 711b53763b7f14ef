/*
 * Input filter for name fields. It accepts an edit only when every inserted character passes
 * CharUtil.isChineseOnly; otherwise it shows a toast and drops the inserted text.
 */
package naming;

import android.text.InputFilter;
import android.text.Spanned;

import com.galbetia.almanac.util.CharUtil;

import app.work.migration.ToastUtil;

// Rejects the whole input as soon as one character is not Chinese.
public final class NameInputFilter implements InputFilter {

    public final int kind;
    public final Object config;

    public NameInputFilter(int kind, Object config) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = null;
        // All three branches run the same loop, so kind does not change the result.
        switch (kind) {
            case 0:
                for (; start < end; start++) {
                    if (!CharUtil.isChineseOnly("" + source.charAt(start))) {
                        ToastUtil.showToast("姓名只能输入汉字");
                        // Returning an empty string drops only the text being inserted; what is
                        // already in dest stays.
                        result = "";
                        break;
                    }
                }
                // Null tells the framework to keep the source as typed. An empty source, as on a
                // deletion, skips the loop and returns null.
                return result;
            case 1:
                for (; start < end; start++) {
                    if (!CharUtil.isChineseOnly("" + source.charAt(start))) {
                        ToastUtil.showToast("姓名只能输入汉字");
                        result = "";
                        break;
                    }
                }
                return result;
            default:
                for (; start < end; start++) {
                    if (!CharUtil.isChineseOnly("" + source.charAt(start))) {
                        ToastUtil.showToast("姓名只能输入汉字");
                        result = "";
                        break;
                    }
                }
                return result;
        }
    }
}
