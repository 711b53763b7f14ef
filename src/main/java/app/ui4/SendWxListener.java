package app.ui4;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galbetia.wnl.model.resp.RespWnljs;

import java.util.ArrayList;

import app.download.TaskHandler;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import callback.ResultCallback;
import error.ErrorInfo;

/**
 * Answer of the plain-language (白话) text request of the book dialog ({@link ActionDialog}, mode
 * 4): the loading dialog closes and the list shows each line with its explanation.
 */
public final class SendWxListener implements ResultCallback {
    public final ActionDialog dialog;

    public SendWxListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        ((TaskHandler) dialog.inputView).dismissDialog();
        RespWnljs resp = (RespWnljs) result;
        ArrayList<String> lines = new ArrayList<>();
        if (resp != null && resp.getDataList() != null) {
            for (RespWnljs.Wnljs item : resp.getDataList()) {
                String name = item.getName() == null ? "" : item.getName();
                String note = item.getAnnotation() == null ? "" : item.getAnnotation();
                lines.add(note.isEmpty() ? name : name + "\n" + note);
            }
        }
        if (lines.isEmpty()) {
            ToastUtil.show("暂无内容");
            return;
        }
        ListView list = (ListView) dialog.listView;
        list.setAdapter(new ArrayAdapter<>(TextFormatter.contextOf(dialog), android.R.layout.simple_list_item_1, lines));
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        ((TaskHandler) dialog.inputView).dismissDialog();
        ToastUtil.show("加载失败，请稍后重试");
    }
}
