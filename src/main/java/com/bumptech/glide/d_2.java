package com.bumptech.glide;

import com.galbetia.wnl.R;
import common.Component;
import formatting.Formatter;
import app.view.TableSource;

public abstract class d_2 implements TableSource, Component {

    /**
     * Static and mutable, so every instance and subclass shares one value. It starts as true.
     */
    public static boolean b = true;
    /**
     * This and d are null until assigned.
     */
    public static Formatter c;
    public static Formatter d;
    public final int a;
    public d_2(int i) {
        this.a = i;
    }

    // Maps a zodiac animal name to its calendar-style drawable; unknown names fall back to the rat.
    public static int A(String s) {
        // A null argument throws NullPointerException here, because a switch on a String calls
        // hashCode first. Only non-null strings that match no label, including the empty string,
        // reach the default.
        switch(s) {
            case "鼠":
            // The default shares the rat's return, so any unmatched name gets the rat drawable.
            default:
                return R.drawable.wn_wnl_shu;
            // Each label returns, so there is no fall-through between animals and the case order
            // carries no meaning.
            case "虎":
                return R.drawable.wn_wnl_hu;
            case "牛":
                return R.drawable.wn_wnl_niu;
            case "兔":
                return R.drawable.wn_wnl_tu;
            case "龙":
                return R.drawable.wn_wnl_long;
            case "蛇":
                return R.drawable.wn_wnl_she;
            case "马":
                return R.drawable.wn_wnl_ma;
            case "羊":
                return R.drawable.wn_wnl_yang;
            case "猴":
                return R.drawable.wn_wnl_hou;
            case "鸡":
                return R.drawable.wn_wnl_ji;
            case "狗":
                return R.drawable.wn_wnl_gou;
            case "猪":
                return R.drawable.wn_wnl_zhu;
        }
    }


    // Maps a zodiac animal name to its icon drawable; unknown names fall back to the rat.
    public static int B(String s) {
        switch(s) {
            case "鼠":
            default:
                return R.drawable.nn_shu;
            case "牛":
                return R.drawable.mc_niu;
            case "虎":
                return R.drawable.fc_hu;
            case "兔":
                return R.drawable.icon_tu;
            case "龙":
                return R.drawable.jj_long;
            case "蛇":
                return R.drawable.sh_she;
            case "马":
                return R.drawable.bv_ma;
            case "羊":
                return R.drawable.icon_yang;
            case "猴":
                return R.drawable.fc_hou;
            case "鸡":
                return R.drawable.mm_ji;
            case "狗":
                return R.drawable.mz_gou;
            case "猪":
                return R.drawable.icon_zhu;
        }
    }

    // Same as B, using the alternate icon set.
    public static int C(String s) {
        // Keys mirror B. A name added to only one of the two sets falls back to the rat in the
        // other.
        switch(s) {
            case "鼠":
            default:
                return R.drawable.nn_shu1;
            case "牛":
                return R.drawable.mc_niu1;
            case "虎":
                return R.drawable.fc_hu1;
            case "兔":
                return R.drawable.icon_tu1;
            case "龙":
                return R.drawable.jj_long1;
            case "蛇":
                return R.drawable.sh_she1;
            case "马":
                return R.drawable.bv_ma1;
            case "羊":
                return R.drawable.icon_yang1;
            case "猴":
                return R.drawable.fc_hou1;
            case "鸡":
                return R.drawable.mm_ji1;
            case "狗":
                return R.drawable.mz_gou1;
            case "猪":
                return R.drawable.icon_zhu1;
        }
    }

}
