/*
 * Routes taps in the bazi dialog by the mode fixed at construction: 0 opens the divination page, 1
 * filters the saved reading records by name, and any other mode starts the detail activity.
 * Filtering reads the dialog's smRecordList, pushes the result into its adapter and toggles the
 * no-data layout.
 */
package app.ui4;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.work.migration.ToastUtil;
import app.ui2.TextFormatter;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.model.resp.RespSmRecode;

import java.util.ArrayList;
import java.util.Iterator;

public final class ToolClickListener2 implements View.OnClickListener {
    public final int mode;
    public final BaziDialog owner;

    public ToolClickListener2(BaziDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BaziDialog owner1 = owner;
                AdNavigator.openNormalPage(TextFormatter.activityOf(owner1), "周易算命");
                break;
            case 1:
                BaziDialog owner22 = owner;
                String name = owner22.searchEdit.getText().toString();
                // With a null or empty record list the search only prompts the user to add a
                // record and shows the empty-state layout.
                if (owner22.smRecordList != null && owner22.smRecordList.size() > 0) {
                    // An empty search name restores the full list instead of filtering it.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.show("请输入查询姓名");
                        owner22.adapter.setItems(owner22.smRecordList);
                    } else {
                        ArrayList<RespSmRecode.SmRecode> searchList = new ArrayList<>();
                        Iterator<RespSmRecode.SmRecode> it = owner22.smRecordList.iterator();
                        while (it.hasNext()) {
                            RespSmRecode.SmRecode smRecord = it.next();
                            // Case-sensitive substring match on the record name, and records with
                            // empty names never match; e.g. searching "ab" keeps a record named
                            // "xaby".
                            if (!TextUtils.isEmpty(smRecord.getName()) && smRecord.getName().contains(name)) {
                                searchList.add(smRecord);
                            }
                        }
                        if (searchList.size() > 0) {
                            owner22.adapter.setItems(searchList);
                        } else {
                            ToastUtil.show("未查询到：" + name);
                            owner22.adapter.setItems(owner22.smRecordList);
                        }
                    }
                    // Whenever records exist, the empty-state layout is hidden, whatever the
                    // search found.
                    owner22.noDataLayout.setVisibility(View.GONE);
                    break;
                } else {
                    ToastUtil.show("暂无测算记录，请先点击新增");
                    owner22.noDataLayout.setVisibility(View.VISIBLE);
                    break;
                }
            default:
                BaziDialog owner3 = owner;
                Activity activity = TextFormatter.activityOf(owner3);
                Intent intent = new Intent(activity, AcMyDetail.class);
                TextFormatter.startActivity(owner3, intent);
                break;
        }
    }
}
