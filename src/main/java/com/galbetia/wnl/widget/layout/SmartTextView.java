/*
 * Hides this text view while its text is empty and shows it otherwise, by listening to its own
 * text changes.
 */
package com.galbetia.wnl.widget.layout;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自动隐藏TextView
 */
public final class SmartTextView extends AppCompatTextView implements TextWatcher {

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        // 输入监听
        this.addTextChangedListener(this);
        // 初始化TextView是否显示
        this.afterTextChanged(null);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if ("".equals(this.getText().toString())) {
            // Visibility is set only when it differs, which avoids redundant calls.
            if (this.getVisibility() != View.GONE) {
                this.setVisibility(View.GONE);
            }
        } else {
            if (this.getVisibility() != View.VISIBLE) {
                this.setVisibility(View.VISIBLE);
            }
        }
    }

}
