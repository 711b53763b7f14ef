/*
 * Builds and displays a casting from numbers on the Liuyao fragment. It looks up hexagrams from
 * yaoStep, guaMode and guaType, shows a status message and schedules a TaskRunnable with code 21
 * wrapping this task for one second later. It then stores element 0 as the primary and element 2
 * as the changed hexagram, marks each changed line and calls showHexagrams. The lookup must return
 * at least three entries.
 */
package app.almanac3;

import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.wnl.astrology.ui.TaskRunnable;

import app.ui2.TextFormatter;
import app.data.HexagramUtils;

public final class HexagramRevealTask implements Runnable {
    public final LiuyaoFragment host;

    public HexagramRevealTask(LiuyaoFragment f) {
        this.host = f;
    }

    @Override
    public final void run() {
        LiuyaoFragment f = host;
        Gua64Bean.Data[] hexagrams = HexagramUtils.findHexagramByNumbers(
                f.activity, f.yaoStep, f.guaMode, f.guaType);
        f.scheduleMessage("静气凝神，清除杂念...");
        // Scheduling comes before the labels are set, so if a later line throws, the delayed task
        // is still pending.
        TextFormatter.postDelayed(f, new TaskRunnable(21, this), 1000L);
        f.benGua = hexagrams[0];
        f.bianGua = hexagrams[2];
        String benShu = f.benGua.getShuzi();
        String bianShu = f.bianGua.getShuzi();

        // A line that differs between the two hexagrams is marked "0" when it is "1" in the first, else "X".
        if (!benShu.substring(0, 1).equals(bianShu.substring(0, 1))) {
            if (benShu.substring(0, 1).equals("1")) {
                f.benMoving6Text.setText("0");
            } else {
                f.benMoving6Text.setText("X");
            }
        } else {
            // Lines that match get an empty label, so an earlier mark is cleared.
            f.benMoving6Text.setText("");
        }
        if (!benShu.substring(1, 2).equals(bianShu.substring(1, 2))) {
            if (benShu.substring(1, 2).equals("1")) {
                f.benMoving5Text.setText("0");
            } else {
                f.benMoving5Text.setText("X");
            }
        } else {
            f.benMoving5Text.setText("");
        }
        if (!benShu.substring(2, 3).equals(bianShu.substring(2, 3))) {
            if (benShu.substring(2, 3).equals("1")) {
                f.benMoving4Text.setText("0");
            } else {
                f.benMoving4Text.setText("X");
            }
        } else {
            f.benMoving4Text.setText("");
        }
        if (!benShu.substring(3, 4).equals(bianShu.substring(3, 4))) {
            if (benShu.substring(3, 4).equals("1")) {
                f.benMoving3Text.setText("0");
            } else {
                f.benMoving3Text.setText("X");
            }
        } else {
            f.benMoving3Text.setText("");
        }
        if (!benShu.substring(4, 5).equals(bianShu.substring(4, 5))) {
            if (benShu.substring(4, 5).equals("1")) {
                f.benMoving2Text.setText("0");
            } else {
                f.benMoving2Text.setText("X");
            }
        } else {
            f.benMoving2Text.setText("");
        }
        if (!benShu.substring(5, 6).equals(bianShu.substring(5, 6))) {
            if (benShu.substring(5, 6).equals("1")) {
                f.benMoving1Text.setText("0");
            } else {
                f.benMoving1Text.setText("X");
            }
        } else {
            f.benMoving1Text.setText("");
        }

        f.showHexagrams(f.benGua, f.bianGua);
    }
}
