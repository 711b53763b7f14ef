/*
 * Handles taps on a saved record row. Mode 0 asks for confirmation before the record is deleted,
 * and any other mode opens a menu for choosing which analysis module to run on the record.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import actionbar.AlertBuilder;
import app.ui4.UserMenuDialog;

import com.galbetia.wnl.model.resp.RespSmRecode;

public final class RecordActionClickListener implements View.OnClickListener {

    public final SmRecodeViewHolder owner;
    public final RespSmRecode.SmRecode recode;
    public final int mode;

    public RecordActionClickListener(SmRecodeViewHolder owner,RespSmRecode.SmRecode recode,int mode){
        this.mode=mode;
        this.owner=owner;
        this.recode=recode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                SmRecodeViewHolder owner = this.owner;
                AlertBuilder dialog = new AlertBuilder(owner.adapter.context);
                dialog.setTitle("温馨提示");
                dialog.setMessage("确定删除该条记录吗？");
                dialog.setCancelable(true);
                // The confirm button's listener gets the holder and the record, so it can act on
                // that exact row. The negative button gets its own listener.
                dialog.setPositiveButton("确认",new DialogClickListener2(1,owner,recode));
                dialog.setNegativeButton("取消",new DialogCancelListener(6));
                dialog.show();
                break;

            default:
                owner = this.owner;
                // The menu title shows the record's name, and the chosen entry goes to
                // SmRecodeCallback with the same holder and record.
                UserMenuDialog menuDialog =new UserMenuDialog(owner.adapter.userFragment.activity,
                        recode.getName()+ "：请选择解析模块");
                menuDialog.listener = new SmRecodeCallback(owner,recode);
                menuDialog.create().show();
                break;
        }
    }
}
