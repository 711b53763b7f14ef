package com.galbetia.wnl.astrology.ui;

import android.content.DialogInterface;

/**
 * Confirm button of the "please complete your phone number" alert. Kind 3 comes from a goods
 * exchange in the points shop ({@link GoodsExchangeClickListener}): it opens {@link AcSms} to
 * bind the phone, as the goods buy button does ({@link DialogClickListener} mode 4).
 */
public final class ConfirmButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ConfirmButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (kind != 3) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        GoodsExchangeClickListener listener = (GoodsExchangeClickListener) target;
        IntegralExFragment fragment = listener.holder.adapter.fragment;
        fragment.intent.putExtra("type", "手机");
        fragment.intent.putExtra("name", "");
        fragment.intent.setClass(fragment.activity, AcSms.class);
        fragment.startActivity(fragment.intent);
        dialogInterface.cancel();
    }
}
