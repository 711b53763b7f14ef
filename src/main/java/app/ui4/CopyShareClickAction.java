/*
 * One click handler for the copy and share buttons of a result row, with type choosing the action.
 * The actions are copying to the clipboard, sharing the text through AppUtils, running a
 * ShareTask, or opening a ShareDialog. Every branch expects the row's adapter to be a JiriAdapter.
 * The last two also expect that adapter's source to be a SearchListPage, which supplies the
 * activity.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;

import app.almanac.ItemViewHolder2;
import app.almanac2.JiriAdapter;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;

public final class CopyShareClickAction implements View.OnClickListener {
    public final int type;
    public final ItemViewHolder2 holder;
    public final String text;

    public CopyShareClickAction(ItemViewHolder2 holder, String copyText, int type) {
        this.type = type;
        this.holder = holder;
        this.text = copyText;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: // 复制文本
                AppUtils.copyToClipboard(((JiriAdapter) holder.adapter).context, text);
                // Only copying confirms with a toast; sharing shows none.
                ToastUtil.show("内容已复制");
                return;
            case 1: // 分享文本
                AppUtils.shareText(((JiriAdapter) holder.adapter).context, "", text);
                return;
            case 2: {
                JiriAdapter adapter = (JiriAdapter) holder.adapter;
                SearchListPage page = (SearchListPage) adapter.source;
                Activity activity = TextFormatter.getActivity(page);
                String content = text;
                // ShareTask gets 0 as its first argument and runs with one empty title string.
                ShareTask task = new ShareTask(0, activity, content);
                String title = "";
                task.execute(new String[]{title});
                return;
            }
            // Any type other than 0, 1 or 2 opens the share dialog.
            default: {
                JiriAdapter adapter2 = (JiriAdapter) holder.adapter;
                SearchListPage resultPage = (SearchListPage) adapter2.source;
                ShareDialog dialog = new ShareDialog(TextFormatter.getActivity(resultPage), text);
                dialog.show();
            }
        }
    }
}
