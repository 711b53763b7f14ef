package app.ui4;

import android.os.AsyncTask;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.ZiweiGongBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fills the first text of {@link ZiweiGongDialog}: what the chosen palace governs. It reads the
 * same reference asset as {@link ZiweiLoadTask} (which fills the second text, the star's reading
 * in that palace), and finds the palace by its name (the dialog's {@code lunarDate}).
 */
public final class ZiweiGongTask extends AsyncTask<String, Void, String> {
    public final ZiweiGongDialog owner;

    public ZiweiGongTask(ZiweiGongDialog owner) {
        this.owner = owner;
    }

    @Override
    protected String doInBackground(String... params) {
        try (InputStream in = AppUtils.decodeStream(owner.context.getAssets().open("wnldb/wnlzw.txt1"))) {
            return AppUtils.readString(in);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        ZiweiGongBean bean;
        try {
            bean = new Gson().fromJson(json, ZiweiGongBean.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (bean == null || bean.getData() == null) {
            return;
        }
        String palace = owner.lunarDate;
        for (ZiweiGongBean.ZiweiGong gong : bean.getData()) {
            if (gong != null && palace != null && palace.equals(gong.getTitle())) {
                owner.tv1.setText(palace + "：" + gong.getDetail());
                return;
            }
        }
    }
}
