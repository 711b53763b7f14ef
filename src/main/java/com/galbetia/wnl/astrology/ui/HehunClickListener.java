/*
 * Click handler for the matching screen that opens a BaziDialog for entering a birth date. Mode 0
 * attaches a BirthdayCallback and every other mode attaches a BirthdayRecodeCallback, and each
 * callback is built with this listener.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.ui4.BaziDialog;

public final class HehunClickListener implements View.OnClickListener {
    public final int mode;
    public final AcZY_Hehun activity;
    
    public HehunClickListener(AcZY_Hehun hehun,int mode) {
        this.mode=mode;
        this.activity=hehun;
    }
    
    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                BaziDialog mineDialog = new BaziDialog(activity);
                mineDialog.dialogHelper=new BirthdayCallback(this);
                mineDialog.build().show();
                break;
            default:
                BaziDialog preDialog = new BaziDialog(activity);
                preDialog.dialogHelper=new BirthdayRecodeCallback(this);
                preDialog.build().show();
                break;
        }
    }
}
