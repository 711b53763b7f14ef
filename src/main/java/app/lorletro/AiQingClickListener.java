/*
 * Opens ActivityStarDetails for one AiQing entry when its row is tapped. It passes the adapter
 * activity's star value and the entry's title and url as the extras "star", "title" and "url".
 */
package app.lorletro;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.model.StarDetailBean;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetails;

public final class AiQingClickListener implements View.OnClickListener {
    public final StarDetailBean.AiQing item;
    public final AiQingAdapter adapter;

    public AiQingClickListener(AiQingAdapter adapter, StarDetailBean.AiQing item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("star", adapter.activity.star);
        intent.putExtra("title", item.getTitle());
        intent.putExtra("url", item.getUrl());
        // An explicit target class makes the intent go to that activity alone, started with the
        // adapter's activity as context.
        intent.setClass(adapter.activity, ActivityStarDetails.class);
        adapter.activity.startActivity(intent);
    }
}
