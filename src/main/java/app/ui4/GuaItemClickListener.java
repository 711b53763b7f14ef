/*
 * Click handler for one hexagram row: it opens the entry's URL in a web page titled with the
 * entry's number and name. It uses the activity reached through the row's adapter data source.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;

import app.ui2.TextFormatter;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.model.Gua64Bean;

public final class GuaItemClickListener implements View.OnClickListener {
    public final GuaViewHolder owner;
    public final Gua64Bean.Data data;

    public GuaItemClickListener(GuaViewHolder owner, Gua64Bean.Data data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = TextFormatter.activityOf(owner.adapter.dataSource);
        AdNavigator.openWebUrl(activity, data.getUrl(), "第" + data.getId() + "卦：《" + data.getName() + "》");
    }
}
