/*
 * Copies text typed into the event editor into the event being edited and refreshes the editor
 * after each change. Field 0 writes the note info; any other field writes the remark.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 事项编辑文本监听器。
 */
public final class EventTextWatcher implements TextWatcher {
    public final AcEventAdd editor;
    public final int field;

    public EventTextWatcher(AcEventAdd editor, int field) {
        this.field = field;
        this.editor = editor;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Neither this callback nor beforeTextChanged does anything for any field; all the work
        // happens in afterTextChanged.
        switch (field) {
            case 0: {
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (field) {
            case 0: {
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (field) {
            case 0: {
                // This runs on every edit, so populate is called once per keystroke with the
                // updated event.
                editor.event.setNoteinfo(s.toString());
                AcEventAdd.populate(editor,editor.event);
                break;
            }
            default:
                editor.event.setRemark(s.toString());
                AcEventAdd.populate(editor,editor.event);
                break;
        }
    }
}
