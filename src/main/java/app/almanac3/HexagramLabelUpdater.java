package app.almanac3;

import android.view.View;

import com.galbetia.wnl.model.Gua64Bean;

import app.data.HexagramUtils;

public final class HexagramLabelUpdater implements Runnable {
    public final LiuyaoFragment host;
    public final int line1;
    public final int line2;
    public final int line3;
    public final int line4;

    public HexagramLabelUpdater(LiuyaoFragment host, int line1, int line2, int line3, int line4) {
        this.host = host;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
    }

    @Override
    public final void run() {
        LiuyaoFragment f = host;
        // endRequest runs before the lookup, so the request state is already cleared even if a
        // later step throws.
        f.endRequest();

        Gua64Bean.Data[] hexagrams = HexagramUtils.findHexagramByDate(
                f.activity, line1, line2, line3, line4);

        f.liuyaoPanLayout.setVisibility(View.VISIBLE);
        f.benGua = hexagrams[0];
        f.bianGua = hexagrams[2];
        // Both digit strings need at least six characters; a shorter one makes substring throw
        // StringIndexOutOfBoundsException.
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
            // Equal characters clear the label, so marks from an earlier casting do not remain.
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

        // showHexagrams receives the same two hexagrams whose line marks were just set.
        f.showHexagrams(f.benGua, f.bianGua);
    }
}
