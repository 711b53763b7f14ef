/*
 * One dialog class serves several modes, fixed at construction, and onClick routes each click by
 * mode. The untyped fields change meaning with the mode. closeView is the close view in mode 1 and
 * in the default branch, but the result callback in modes 2 and 3. listView is the cancel button
 * in modes 2 and 3 and the ListView in mode 4. inputView is the text field in modes 2 and 3 and a
 * TaskHandler in mode 4. The casts in the click code assume these pairings.
 */
package app.ui4;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AdClickListener7;
import com.galbetia.wnl.astrology.ui.LifeProgressFragment;
import com.galbetia.wnl.astrology.ui.RewardFragment;
import com.galbetia.almanac.util.AppUtils;

import app.api.WnlApi;
import app.base.BaseDialog;
import app.callbacks.DialogCallback;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import app.download.TaskHandler;
import app.misc.DialogClickCallback;
import settings.AppSettings;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import net.csdn.roundview.RoundTextView;

public final class ActionDialog extends BaseDialog implements View.OnClickListener {
    /** 2:打赏; 3：自定义生命进度; 4:白话 */
    public final int mode;

    public Object closeView;
    public View listView;
    public Object inputView;
    public Object confirmView;
    /** Mode 1 (notice board): the notice text (not the dialog's root view), the list of notices and its adapter. */
    public android.widget.TextView contentView;
    public WrapRecyclerView recyclerView;
    public SystemMsgAdapter adapter;

    /**
     * Sets only the mode; every view and callback field starts out null.
     */
    public ActionDialog(Activity baseActivity, int mode) {
        super(baseActivity);
        this.mode = mode;
    }

    public ActionDialog(Activity baseActivity, String bookTitle, String bookId, String bookContent) {
        super(baseActivity);
        this.mode = 4;

        // main is bookContent joined with an empty string by TextFormatter.concat, and it is shown
        // only when there is no bookId.
        String main = TextFormatter.concat(new StringBuilder(), bookContent, "");
        TaskHandler handler = new TaskHandler(4);
        inputView = handler;

        setContentLayout(R.layout.dialog_baihua);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        // The dialog rises from the bottom and spans the full screen width.
        setWidth(AppUtils.getScreenWidth(baseActivity));

        ImageView close = (ImageView) findView(R.id.img_close);
        ListView listView = (ListView) findView(R.id.lv_bh);
        TextView title = (TextView) findView(R.id.tv_title);
        TextView content = (TextView) findView(R.id.tv_content);
        close.setOnClickListener(this);
        this.listView = listView;
        closeView = close;
        // Appending "" turns a null title into the text "null" instead of passing null to setText.
        title.setText(bookTitle + "");
        // With a bookId, the text is fetched. The list replaces the plain text, the TaskHandler
        // gets a refresh posted with the dialog's context, and getWnlXs reports to a WnljsCallback
        // for this dialog. Without a bookId, the given content is shown directly.
        if (!TextUtils.isEmpty(bookId)) {
            content.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            handler.postRefresh(TextFormatter.contextOf(this));
            WnlApi.getInstance().getWnlXs(bookId,
                    new WnljsCallback(this));
        } else {
            content.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            content.setText(AppUtils.formatText(main));
        }
    }

    private void onCustomClick(View v) {
        if (this.mode != 3) {
            return;
        }
        // Cancel in mode 3 closes the dialog and, when a callback is set, also dismisses the
        // wrapped dialog.
        if (v == (TextView) listView) {
            close();
            if ((DialogCallback) closeView != null) {
                this.dialog.dismiss();
            }
        } else if (v == (TextView) confirmView) {
            close();
            DialogCallback callback = (DialogCallback) closeView;
            if (callback != null) {
                String customName = ((EditText)inputView).getText().toString();
                AppSettings brand = AppSettings.instance.brand;
                // The typed name is stored through AppSettings with "LifeTitle". It is then
                // written into both title views of the callback's LifeProgressFragment in spaced
                // curly quotes, for example “ Work ”, and announced with a collection refresh
                // broadcast.
                brand.putPreference(customName, "LifeTitle");

                LifeProgressFragment progressFragment = (LifeProgressFragment) callback.target;
                progressFragment.lifeTitle1.setText("\u201c " + customName + " \u201d");
                progressFragment.lifeTitle2.setText("\u201c " + customName + " \u201d");
                Intent intent = new Intent("com.galbetia.wnl.appwidget.AppWidgetLifeProvider.COLLECTION_REFRESH_ACTION");
                progressFragment.getContext().sendBroadcast(intent);
            }
        }
    }
    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                if (v != (TextView)closeView) {
                    return;
                }
                close();
                break;
            case 2:
                if (v != (RoundTextView)listView) {
                    if (v == (TintTextView)confirmView) {
                        close();
                        if ((DialogClickCallback)closeView != null) {
                            String inputAmountStr = ((EditText)inputView).getText().toString();
                            // The text must pass AppUtils.isNumber, and is then scaled by 100 and
                            // truncated to int. For example, "12.5" gives 1250 and opens the
                            // reward dialog with the typed text. "10000" gives 1000000, which is
                            // above the 999900 limit, so it only shows a toast.
                            boolean valid = AppUtils.isNumber(inputAmountStr);
                            AdClickListener7 listener =
                                    (AdClickListener7)((DialogClickCallback)closeView).owner;
                            if (valid) {
                                //输入的价格
                                float inputAmountFloat = Float.parseFloat(inputAmountStr);
                                int inputAmount = (int) (inputAmountFloat * 100);
                                if (inputAmount > 999900) {
                                    ToastUtil.show("非常感谢您的支持，超过最大金额9999元哦");
                                } else {
                                    RewardFragment rewardFragment = listener.owner.parent.host;
                                    String encodeName = (String)((DialogClickCallback)closeView).label;
                                    RewardFragment.showDialog(rewardFragment, encodeName, inputAmountStr, 0);
                                }
                            } else {
                                ToastUtil.show("输入有误");
                            }
                        }
                    }
                } else {
                    close();
                }
                break;
            case 3:
                onCustomClick(v);
                return;
            default:
                // Mode 4, and any mode not listed, closes only when the click comes from the close
                // image.
                if (v != (ImageView) closeView) {
                    return;
                }
                close();
                break;
        }

    }
}
