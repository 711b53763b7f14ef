/*
 * Opens a web page about one solar term when the view is clicked. The address is a fixed base path
 * followed by the term's name and ".html", and the term's name is also the page title. Every
 * branch of the switch, the default included, makes the same call, so kind has no effect on what
 * opens.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.nlf.calendar.JieQi;
import com.galbetia.almanac.util.AdNavigator;

public final class JieqiClickListener implements View.OnClickListener {
    /**
     * Set by the creator, but because the branches are identical it doesn't change the result.
     */
    public final int kind;
    public final JieqiFragment fragment;
    public final JieQi term;

    public JieqiClickListener(JieqiFragment fragment, JieQi term, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.term = term;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // For a term whose getName returns "A", the page opened is the base path plus
                // "A.html", titled "A" and shown from the fragment's activity.
                AdNavigator.openWebUrl(this.fragment.activity, "http://h5.almanac.example:8182/m/jieqi/" + this.term.getName() + ".html", this.term.getName());
                break;
            case 1:
                AdNavigator.openWebUrl(this.fragment.activity, "http://h5.almanac.example:8182/m/jieqi/" + this.term.getName() + ".html", this.term.getName());
                break;
            case 2:
                AdNavigator.openWebUrl(this.fragment.activity, "http://h5.almanac.example:8182/m/jieqi/" + this.term.getName() + ".html", this.term.getName());
                break;
            case 3:
                AdNavigator.openWebUrl(this.fragment.activity, "http://h5.almanac.example:8182/m/jieqi/" + this.term.getName() + ".html", this.term.getName());
                break;
            case 4:
                AdNavigator.openWebUrl(this.fragment.activity, "http://h5.almanac.example:8182/m/jieqi/" + this.term.getName() + ".html", this.term.getName());
                break;
            case 5:
                AdNavigator.openWebUrl(this.fragment.activity, "http://h5.almanac.example:8182/m/jieqi/" + this.term.getName() + ".html", this.term.getName());
                break;
            case 6:
                AdNavigator.openWebUrl(this.fragment.activity, "http://h5.almanac.example:8182/m/jieqi/" + this.term.getName() + ".html", this.term.getName());
                break;
            default:
                AdNavigator.openWebUrl(this.fragment.activity, "http://h5.almanac.example:8182/m/jieqi/" + this.term.getName() + ".html", this.term.getName());
                break;
        }

    }
}
