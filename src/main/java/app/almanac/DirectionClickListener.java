/*
 * Handles taps on DirectionFragment's direction page, with the int mode given at construction
 * choosing the action. Mode 0 opens the AcLuoPan activity and passes the fragment's day stem as
 * the "rigan" extra. Modes 1 to 5 put one of five direction-god explanations into the fragment's
 * remark text. Any other mode opens the same activity only when TimeAndVipUtil.shouldShowWarning()
 * or AppUtil.isUnlocked() returns true, and otherwise does nothing. dayGan is read at click time,
 * so it is null until showDate has succeeded once.
 */
package app.almanac;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.astrology.ui.AcLuoPan;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class DirectionClickListener implements View.OnClickListener {
    public final int mode;

    public final DirectionFragment fragment;

    public DirectionClickListener(DirectionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent;

        switch (mode) {
            case 0:
                intent = new Intent();
                intent.putExtra("rigan", fragment.dayGan);
                intent.setClass(fragment.getActivity(), AcLuoPan.class);
                fragment.getActivity().startActivity(intent);
                break;
            case 1:
                // This is the same text showDate sets as the default remark, so mode 1 puts the
                // remark back to its first state.
                fragment.remarkText.setText("财神是主管财源之神，在财神所在方位打牌、开市、交易、求财可增强财运、收获更多的财富。");
                break;
            case 2:
                fragment.remarkText.setText("喜神所在的方位有利于增强人的情感运，谈恋爱、找桃花运、表白的往这个方向会非常有用。");
                break;
            case 3:
                fragment.remarkText.setText("福神象征多福多寿。吉星高照、福大财多、延年益寿。在福神方位活动可增添福气、增长寿元。");
                break;
            case 4:
                fragment.remarkText.setText("求人办事或需要帮助的时候，往贵神所在方位能更容易找到相助之人。阳贵神在白天起作用。");
                break;
            case 5:
                fragment.remarkText.setText("求人办事或需要帮助的时候，往贵神所在方位能更容易找到相助之人。阴贵神在晚上起作用。");
                break;
            default:
                if (TimeAndVipUtil.shouldShowWarning()) {
                    intent = new Intent();
                    intent.putExtra("rigan", fragment.dayGan);
                    intent.setClass(fragment.getActivity(), AcLuoPan.class);
                    fragment.getActivity().startActivity(intent);
                } else {
                    if (AppUtil.isUnlocked()) {
                        intent = new Intent();
                        intent.putExtra("rigan", fragment.dayGan);
                        intent.setClass(fragment.getActivity(), AcLuoPan.class);
                        fragment.getActivity().startActivity(intent);
                    }

                }
                break;
        }
    }
}
