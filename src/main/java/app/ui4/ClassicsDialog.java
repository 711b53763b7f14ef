/*
 * Shows a list of classic texts and loads the chosen one from JSON over the network. Picking a
 * list position is allowed only when TimeAndVipUtil.isFreeActivation() passes; otherwise a payment
 * dialog opens instead. A valid pick clears the content views, raises loadCount and posts a
 * delayed task. It then sends one request per part of the chosen text through loadBook, and one
 * title uses its own request and callback. hideLoading is the matching step that lowers loadCount
 * and closes the loading dialog.
 */
package app.ui4;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.almanac3.MultiModeAdapter;
import app.api.WnlApi;
import app.base.BaseDialog;
import app.base.LoadingDialog;
import app.core.PrefsTaskHandler;
import app.misc.ActionDispatcher;
import app.star.TaskRunnable;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import bazi.ConditionData;
import bazi.DataSet;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

public final class ClassicsDialog extends BaseDialog
        implements View.OnClickListener,
        app.base.OnAdapterPositionListener {

    public String url;
    public TextView titleView;
    public TextView confirmButton;
    public WrapRecyclerView bookList;
    /**
     * Holds the title list in items and the highlighted row in page; onPositionBound reads the
     * first and writes the second.
     */
    public MultiModeAdapter adapter;
    public LinearLayout contentLayout;
    public LinearLayout headerLayout;
    public json.JsonParser presenter;
    public LoadingDialog dialog;
    public LayoutInflater inflater;
    public TextView hintView;
    public com.nlf.calendar.Lunar lunarDate;
    public com.nlf.calendar.EightChar lunarCalendar;
    public String category;
    public String sectionName;
    public String label;
    public String author;
    /**
     * When true, a confirm click also closes this dialog before anything else runs.
     */
    public boolean memberOnly;
    /**
     * Counts selections whose loading has not finished; onPositionBound adds one per selection and
     * hideLoading takes one away.
     */
    public int loadCount;
    /**
     * The four boxes are cleared on every new selection so that parts of the previous text do not
     * stay on screen.
     */
    public LinearLayout bookBox1;
    public LinearLayout bookBox2;
    public LinearLayout bookBox3;
    public LinearLayout bookBox4;
    /** The birth time as numeric text, read by the opener to build the lunar date. */
    public String year;
    public String month;
    public String day;
    public String hour;
    public String minute;

    public ClassicsDialog(Activity activity) {
        super(activity);
    }

    /**
     * Reacts only to the confirm button, and only once presenter is set.
     */
    @Override
    public final void onClick(View v) {
        if (presenter != null && v == confirmButton) {
            if (memberOnly) {
                dismissDialog();
            }
            presenter.getClass();
        }
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
        if (!TimeAndVipUtil.isFreeActivation()) {
            ToastUtil.show("会员专享");
            new VipPayDialog(TextFormatter.getActivity(this)).create().show();
            return;
        }
        String item = (String) adapter.items.get(position);
        // Stores the chosen position as the adapter page and redraws, so the row highlight follows
        // the selection.
        adapter.page = position;
        adapter.notifyDataSetChanged();
        contentLayout.removeAllViews();
        bookBox1.removeAllViews();
        bookBox2.removeAllViews();
        bookBox3.removeAllViews();
        bookBox4.removeAllViews();
        // Raised once per selection even when several parts are requested, so one hideLoading call
        // takes it back; a title matching no branch still raises it and clears the views but sends
        // no request.
        loadCount++;
        // Posts the task 200 ms later on the calling thread's looper, after the views have been
        // cleared.
        new Handler().postDelayed(
                new TaskRunnable(13, this), 200L);
        String bookUrl;
        if (item.equals("喜神用神")) {
            bookUrl = "http://h5.almanac.example:8182/m/zysm/shuji/guji1.json";
            loadBook(bookUrl);
        } else if (item.equals("滴天神髓")) {
            bookUrl = "http://h5.almanac.example:8182/m/zysm/shuji/guji2.json";
            loadBook(bookUrl);
        } else if (item.equals("三命通会")) {
            // Multi-part titles send their part requests one after another; each request carries
            // its own URL to its callback.
            loadBook("http://h5.almanac.example:8182/m/zysm/shuji/guji3_1.json");
            loadBook("http://h5.almanac.example:8182/m/zysm/shuji/guji3_2.json");
            loadBook("http://h5.almanac.example:8182/m/zysm/shuji/guji3_3.json");
            bookUrl = "http://h5.almanac.example:8182/m/zysm/shuji/guji3_4.json";
            loadBook(bookUrl);
        } else if (item.equals("八字提要")) {
            loadBook("http://h5.almanac.example:8182/m/zysm/shuji/guji5_1.json");
            loadBook("http://h5.almanac.example:8182/m/zysm/shuji/guji5_2.json");
            bookUrl = "http://h5.almanac.example:8182/m/zysm/shuji/guji5_3.json";
            loadBook(bookUrl);
        } else if (item.equals("神峰通考")) {
            loadBook("http://h5.almanac.example:8182/m/zysm/shuji/guji4_1.json");
            loadBook("http://h5.almanac.example:8182/m/zysm/shuji/guji4_2.json");
            bookUrl = "http://h5.almanac.example:8182/m/zysm/shuji/guji4_3.json";
            loadBook(bookUrl);
        } else if (item.equals("天元巫咸")) {
            bookUrl = "http://h5.almanac.example:8182/m/zysm/shuji/guji6.json";
            loadBook(bookUrl);
        } else if (item.equals("五行精纪")) {
            loadBook("http://h5.almanac.example:8182/m/zysm/shuji/guji7_1.json");
            loadBook("http://h5.almanac.example:8182/m/zysm/shuji/guji7_2.json");
            loadBook("http://h5.almanac.example:8182/m/zysm/shuji/guji7_3.json");
            loadBook("http://h5.almanac.example:8182/m/zysm/shuji/guji7_4.json");
            bookUrl = "http://h5.almanac.example:8182/m/zysm/shuji/guji7_5.json";
            loadBook(bookUrl);
        } else if (item.equals("穷通宝鉴")) {
            bookUrl = "http://h5.almanac.example:8182/m/zysm/shuji/qtbj_wx.json";
            // This title alone is parsed as DataSet through a PrefsTaskHandler instead of going
            // through loadBook.
            WnlApi.getInstance().requestJson(bookUrl,
                    new PrefsTaskHandler(14, this),
                    DataSet.class);
        } else if (item.equals("虚中命书")) {
            bookUrl = "http://h5.almanac.example:8182/m/zysm/shuji/guji8_1.json";
            loadBook(bookUrl);
        }
    }

    /**
     * Requests one JSON part parsed as ConditionData; the ActionDispatcher gets both this dialog
     * and the URL, so the reply can be matched to its part.
     */
    public final void loadBook(String bookUrl) {
        WnlApi.getInstance().requestJson(bookUrl,
                new ActionDispatcher(28, this, bookUrl),
                ConditionData.class);
    }

    /**
     * Lowers loadCount but never below zero, so an extra call leaves it at 0, and dismisses the
     * loading dialog only if it exists and is showing.
     */
    public final void hideLoading() {
        int cnt = loadCount;
        if (cnt > 0) {
            loadCount = cnt - 1;
        }
        LoadingDialog ld = dialog;
        if (ld != null && ld.isShowing()) {
            ld.dismiss();
        }
    }
}
