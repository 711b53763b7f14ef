/*
 * Almanac detail sheet whose view fields are declared here but not assigned in this class. Its
 * static helper joins a list of strings with spaces. Its row filler sets a label and content in a
 * row found by id and picks white or dark label text from the brightness of the background. Only
 * the exit view closes the sheet.
 */
package app.ui4;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseDialog;
import com.galbetia.wnl.R;

import java.util.List;

import net.csdn.roundview.RoundLinearLayout;

//老黄历详情展示
public final class DetailDialog extends BaseDialog implements View.OnClickListener {

    public TextView nameView, dateView, ganzhiView, jishenView, chongView, shaView, wuxingView, xingView, yiView, jiView, caiView, fuView, pengView, pengzuView, xiongshenView, sectionView, wuxingTextView, lunarView, titleView, contentView;
    public ImageView iconView;
    public RoundLinearLayout cardLayout;
    /** The views of the dg_huangli layout, found by the opener (the almanac's 运势 button). */
    public TextView tvTitle, tvGong, tvGanZhi, tvNong, tvGua, tvGuaDes, tvCai, tvXi, tvFu, tvYangGui, tvZhiXing, tvXiu, tvYi, tvJi, tvDayShengXiao, tvHe, tvXiong, tvChong, tvShare, tvOld;
    public ImageView imgDayShengXiao;
    public RoundLinearLayout llContent;

    public DetailDialog(Activity activity) {
        super(activity);
    }

    // 工具方法: 将 List 中的字符串以空格拼接, 列表为空时返回原文本
    public static String joinWithSpaces(String yiText, List<String> yiList) {
        if (yiList != null && !yiList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String s : yiList) {
                sb.append(s).append(" ");
            }
            return sb.toString().trim();
        }
        return yiText;
    }

    /** Same as {@link #joinWithSpaces}: the list joined with spaces, or the text when it is empty. */
    public static String joinOrDefault(String text, List<String> list) {
        return joinWithSpaces(text, list);
    }

    /** Same as {@link #fillRow}. */
    public final void bindColorRow(int rowId, int bgColor, String label, String content) {
        fillRow(rowId, bgColor, label, content);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any view other than exit are ignored.
        int viewId = v.getId();
        if (viewId == R.id.exit) {
            dismissDialog();
        }
    }

    public final void fillRow(int rowId, int bgColor, String label, String content) {
        View row = findView(rowId);
        // A row id that is not found is skipped without error.
        if (row == null) {
            return;
        }
        TextView labelView = row.findViewById(R.id.tvLabel);
        TextView contentView = row.findViewById(R.id.tvContent);
        labelView.setText(label);
        contentView.setText(content);
        labelView.setBackgroundColor(bgColor);
        // 根据亮度动态设置文字颜色
        int r = Color.red(bgColor);
        int g = Color.green(bgColor);
        int b = Color.blue(bgColor);
        // Weighted brightness with 0.299, 0.587 and 0.114 for red, green and blue, scaled to the
        // range 0 to 1.
        double lum = (0.299 * r + 0.587 * g + 0.114 * b) / 255.0; // 0=暗 1=亮
        // White is chosen when darkness exceeds 0.4, meaning brightness below 0.6. Pure red gives
        // about 0.299, so white; pure yellow gives 0.886, so #333333.
        int textColor = (1 - lum) > 0.4 ? Color.WHITE : Color.parseColor("#333333");
        labelView.setTextColor(textColor);
    }
}
