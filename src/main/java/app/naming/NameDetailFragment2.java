package app.naming;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespQmlist;

import net.jalvovia.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseFragment;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;

/**
 * 姓名详解: the first page of {@code AcNameDetail}. For the surname and given name of the host's
 * intent ("surname", "name"; a given name is cut at a full-width "（") it asks the name service
 * (QmList with the name) for the characters' pinyin, five elements, strokes and meanings, and
 * {@link NameQueryCallback} fills the page: one column a character at the top (surname labelled
 * "姓"), one explained block a given-name character below.
 */
public class NameDetailFragment2 extends BaseFragment {
    /** Name service address (the same service as the name list of AcMakeNameResult). */
    public static final String NAME_URL = "http://api.calendar.example/api/Sm/QmList.action?";

    /** The last reply, or null while none has arrived. */
    public RespQmlist qmlistResp;
    /** Characters of the name side by side, and the explained characters below. */
    public LinearLayout namesCharLayout, namesLayout;
    public String surname = "", name = "";

    @Override
    public final int getLayoutId() {
        return R.layout.fra_xmjx;
    }

    @Override
    public final void initView() {
        namesCharLayout = (LinearLayout) findViewById2(R.id.f_xmjx_lyt_names_c);
        namesLayout = (LinearLayout) findViewById2(R.id.f_xmjx_lyt_names);
        // The characters of the name stand side by side.
        namesCharLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    /** Loads the page when no reply is held yet; going back to the tab does not load again. */
    public final void loadData() {
        if (qmlistResp == null) {
            reload();
        }
    }

    /** Asks the name service for the name of the host's intent. */
    public final void reload() {
        if (getActivity() == null) {
            return;
        }
        String xing = getActivity().getIntent().getStringExtra("surname");
        String ming = getActivity().getIntent().getStringExtra("name");
        surname = xing == null ? "" : xing;
        name = ming == null ? "" : ming;
        if (name.contains("（")) {
            name = name.substring(0, name.indexOf("（"));
        }
        if (TextUtils.isEmpty(surname) && TextUtils.isEmpty(name)) {
            return;
        }
        scheduleMessage("");
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "QmList");
            request.put("pageSize", "1");
            request.put("pageNum", 1);
            data.put("surname", surname);
            data.put("name", name);
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NameQueryCallback callback = new NameQueryCallback(this, surname);
        HttpClient.getInstance().enqueue(RequestBuilder.build(request, NAME_URL),
                new CallbackWrapper(new CallbackWrapper(callback, RespQmlist.class, 11, false)));
    }

    /** Ends the loading state started by {@link #reload()}. */
    public final void hideLoading() {
        endRequest();
    }

    /**
     * Adds one character column to {@link #namesCharLayout}: the pinyin above the character and
     * the label (its five element, or "姓") below.
     */
    public final void addCharItem(String character, String pinyin, String label) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        column.addView(text(pinyin, 14, 0xff72706b));
        column.addView(text(character, 28, 0xff333333));
        column.addView(text(label, 14, 0xffd04040));
        namesCharLayout.addView(column);
    }

    /**
     * Adds the explanation of one given-name character to {@link #namesLayout}: a heading with the
     * character, its pinyin and stroke count, then the meaning text.
     */
    public final void addDetailItem(String character, String pinyin, String strokes, String meaning) {
        StringBuilder heading = new StringBuilder(character);
        if (!TextUtils.isEmpty(pinyin)) {
            heading.append("（").append(pinyin).append("）");
        }
        if (!TextUtils.isEmpty(strokes)) {
            heading.append("  笔画：").append(strokes);
        }
        TextView title = text(heading.toString(), 16, 0xffd04040);
        title.setGravity(Gravity.START);
        namesLayout.addView(title);
        TextView body = text(meaning, 14, 0xff72706b);
        body.setGravity(Gravity.START);
        namesLayout.addView(body);
    }

    private TextView text(String value, int sizeDp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value == null ? "" : value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(4 * view.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
