package confirm;

import app.almanac.ItemViewHolder2;
import app.almanac2.JiriAdapter;
import app.almanac2.ClickHandler;
import app.ui4.DataCallback;
import app.base.LoadingDialog;
import app.ui4.WeatherListDialog;

/**
 * Answer to a confirm dialog. Kind 10 (built by {@link ClickHandler}'s default kind, "请确认是否删除该好友"):
 * confirming removes the friend of the clicked row from the weather friend list shown by the
 * dialog; cancelling keeps it.
 */
public final class ConfirmCallback implements DataCallback {
    public final int kind;
    public final Object target;

    public ConfirmCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPaySelected(LoadingDialog dialog) {
        // cancel: the friend stays in the list
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(LoadingDialog dialog) {
        if (kind == 10) {
            ItemViewHolder2 holder = (ItemViewHolder2) ((ClickHandler) target).owner;
            WeatherListDialog listDialog = (WeatherListDialog) ((JiriAdapter) holder.adapter).source;
            int position = holder.getBindingAdapterPosition();
            if (listDialog.friends != null && position >= 0 && position < listDialog.friends.size()) {
                listDialog.friends.remove(position);
                listDialog.friendAdapter.setItems(listDialog.friends);
            }
        }
    }
}
