package app.almanac;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.Toast;

import com.galbetia.almanac.util.AdNavigator;

import actionbar.AlertBuilder;

/**
 * Click listener that needs nothing but the clicked view, told apart by {@link #kind}:
 * <ul>
 * <li>1, 2: the next/previous solar term label opens the 24 solar terms page.</li>
 * <li>3, 4, 5, 6, 18: the row is the selected one already; the click is taken so that it does not
 * reach the row below.</li>
 * <li>9..14: a yao row of the liuyao chart when the hexagram is cast by time or number (only
 * manual casting lets the user pick a yao): a hint says so.</li>
 * <li>15, 16: the third casting option, which needs no input: a hint says so.</li>
 * <li>17: the "起运" line of a bazi chart explains the luck-cycle start.</li>
 * </ul>
 */
public final class ClickListener implements View.OnClickListener {

    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        switch (kind) {
            case 1:
            case 2:
                AdNavigator.openNormalPage(activityOf(context), "24节气");
                return;
            case 3:
            case 4:
            case 5:
            case 6:
            case 18:
                // The selected row shows its content already; the click ends here.
                v.setPressed(false);
                return;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                Toast.makeText(context, "手动起卦时才可选择第" + (kind - 8) + "爻", Toast.LENGTH_SHORT).show();
                return;
            case 15:
            case 16:
                Toast.makeText(context, "该起卦方式无需选择", Toast.LENGTH_SHORT).show();
                return;
            case 17:
                new AlertBuilder(context)
                        .setTitle("起运")
                        .setMessage("起运是大运开始作用的时间。从出生时刻起，按性别与年干阴阳顺推或逆推到"
                                + "最近的节气，所隔天数每三天折合一年，由此得出几岁几月几天起运；"
                                + "此后每十年换一步大运。")
                        .setPositiveButton("知道了", (d, which) -> d.dismiss())
                        .create().show();
                return;
            default:
                throw new IllegalStateException("ClickListener kind " + kind);
        }
    }

    private static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
