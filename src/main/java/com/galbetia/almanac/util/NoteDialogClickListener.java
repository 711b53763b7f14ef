/*
 * Click handler that shows an ActionDialog with the stored text, choosing the dialog's title and
 * argument layout by mode.
 */
package com.galbetia.almanac.util;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui4.ActionDialog;

public final class NoteDialogClickListener implements View.OnClickListener
{
    public final FragmentActivity info;
    public final StringBuffer text;
    public final int mode;

    public NoteDialogClickListener(FragmentActivity info, StringBuffer text, int mode)
    {
        this.mode = mode;
        this.info = info;
        this.text = text;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            // Modes 0 and 1 put the text in the fourth argument; any other mode puts it in the
            // third after trimming and turning each space into a comma, so " a b c " becomes
            // "a,b,c".
            case 0:
                new ActionDialog(info, "天干留意", "", text.toString()).build().show();
                break;

            case 1:
                new ActionDialog(info, "地支留意", "", text.toString()).build().show();
                break;

            default:
                new ActionDialog(info, "神煞", text.toString().trim().replace(" ", ","), "").build().show();
                break;
        }
    }
}
