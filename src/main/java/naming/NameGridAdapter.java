/*
 * List adapter for generated names. Each row shows the surname characters and the one or two
 * given-name parts, plus a detail area with pinyin and a short meaning taken from each part's JSON
 * explanation. AcMakeNameResult supplies the row-building helpers, the detailView switch and
 * openDetail for the jump link. items is filled from outside, and a null list counts as empty.
 */
package naming;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespQmlist;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeNameResult;

import java.util.ArrayList;
import java.util.regex.Pattern;

import json.JsonParseException;
import json.JsonParser;

public final class NameGridAdapter extends BaseAdapter {
    public final AcMakeNameResult activity;
    public final LayoutInflater inflater;
    /**
     * Assigned by the list callback. It is null until the first page arrives, which getCount and
     * getItem treat as empty.
     */
    public ArrayList items;

    public NameGridAdapter(AcMakeNameResult activity, AcMakeNameResult context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.items != null ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no view state
        // carries over between rows.
        View itemView = this.inflater.inflate(R.layout.list_namegrid_item, parent, false);
        LinearLayout nameLayout = itemView.findViewById(R.id.llName);
        LinearLayout detailLayout = itemView.findViewById(R.id.llDetail);
        View lineView = itemView.findViewById(R.id.ll_line);
        TextView jumpView = itemView.findViewById(R.id.tv_jump);
        // items is read here without a null check, so this relies on getCount returning zero while
        // items is null.
        RespQmlist.Qmlist qmlist = (RespQmlist.Qmlist) this.items.get(position);

        String surname = qmlist.getSurname();
        String name1 = qmlist.getName1();
        String name1_py = qmlist.getName1_py();
        String name1_wx = qmlist.getName1_wx();
        String name1_jijie = qmlist.getName1_jijie();
        String name2 = qmlist.getName2();
        String name2_py = qmlist.getName2_py();
        String name2_wx = qmlist.getName2_wx();
        String name2_jijie = qmlist.getName2_jijie();

        StringBuffer name1Meaning = new StringBuffer();
        StringBuffer name2Meaning = new StringBuffer();

        try {
            if (!TextUtils.isEmpty(name1_jijie)) {
                JsonParser.getInstance();
                // The explanation must parse to a JSON array of at least five entries. Entries 2,
                // 3 and 4 are kept if they contain a CJK character, each ending in a newline. With
                // six entries where entry 3 has no CJK character, the meaning is entries 2 and 4.
                ArrayList list = (ArrayList) JsonParser.fromJson(name1_jijie, ArrayList.class);
                if (list != null && list.size() > 4) {
                    // keep entries 2 to 4 that contain Chinese characters
                    for (int i = 2; i < 5; i++) {
                        String line = (String) list.get(i);
                        if (Pattern.compile("[\u4e00-\u9fa5]").matcher(line).find()) {
                            name1Meaning.append(line + "\n");
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(name2_jijie)) {
                JsonParser.getInstance();
                ArrayList list = (ArrayList) JsonParser.fromJson(name2_jijie, ArrayList.class);
                if (list != null && list.size() > 4) {
                    for (int i = 2; i < 5; i++) {
                        String line = (String) list.get(i);
                        if (Pattern.compile("[\u4e00-\u9fa5]").matcher(line).find()) {
                            name2Meaning.append(line + "\n");
                        }
                    }
                }
            }
        } catch (JsonParseException e) {
            // Both parses share one try block, so a parse error in name1's text also leaves
            // name2's meaning empty.
            e.printStackTrace();
        }

        AcMakeNameResult activity = this.activity;
        if (!TextUtils.isEmpty(surname)) {
            String[] surnameChars = new String[surname.length()];
            for (int i = 0; i < surname.length(); i++) {
                // Each surname character gets its own top row labelled 姓, so a two-character
                // surname makes two rows.
                surnameChars[i] = surname.substring(i, i + 1);
                AcMakeNameResult.addTopRow(activity, nameLayout, surnameChars[i], "姓");
            }
        }

        if (!TextUtils.isEmpty(name1)) {
            // Each given-name part adds a top row carrying its name1_wx or name2_wx label. In the
            // detail area it adds a grid item with its pinyin and meaning.
            AcMakeNameResult.addTopRow(activity, nameLayout, name1, name1_wx);
            AcMakeNameResult.addGridItem(activity, detailLayout, name1, name1_py, name1Meaning.toString());
        }

        if (!TextUtils.isEmpty(name2)) {
            AcMakeNameResult.addTopRow(activity, nameLayout, name2, name2_wx);
            AcMakeNameResult.addGridItem(activity, detailLayout, name2, name2_py, name2Meaning.toString());
        }

        // The activity's detailView flag shows or hides the detail area and its divider line
        // together.
        if (activity.detailView) {
            detailLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            detailLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // Tapping the jump link runs ClickHandler kind 0, which calls the activity's openDetail
        // with this position.
        jumpView.setOnClickListener(new ClickHandler(position, 0, this));
        return itemView;
    }
}
