/*
 * Loads ziwei palace data for ZiweiGongDialog off the main thread and shows one star's text.
 * doInBackground reads a bundled asset, passes it through AppUtils.decodeStream and returns the
 * whole content as a UTF-8 string, or "" when the asset cannot be opened or read. onPostExecute
 * runs on the main thread and parses that string into ZiweiGongBean. It then picks the palace
 * named by the owner's lunarDate and looks through its stars for one named solarDate. It writes
 * ziweiBean, selectedGong and gongList on the owner, and fills tv2 only when a matching star is
 * found.
 */
package app.ui4;

import android.os.AsyncTask;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.ZiweiGongBean;

import json.JsonParseException;
import json.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ZiweiLoadTask extends AsyncTask {
    public final ZiweiGongDialog owner;

    public ZiweiLoadTask(ZiweiGongDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String[] args = (String[]) params;
        String result = null;
        InputStream stream;
        try {
            // Set to "" before opening, so a failed open returns an empty string rather than null.
            result = "";
            stream = this.owner.context.getAssets().open("wnldb/wnlzw.txt1");
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }

        // If decodeStream throws, the assignment never happens, and the raw asset stream is read
        // below as it is.
        try {
            stream = AppUtils.decodeStream(stream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A null from decodeStream ends the task with the empty result.
            if (stream == null) {
                return result;
            }

            DataInputStream dataStream = new DataInputStream(stream);
            // The buffer is sized from available() and filled by a single read call. The bytes are
            // then decoded as UTF-8.
            byte[] bytes = new byte[dataStream.available()];
            dataStream.read(bytes);
            result = new String(bytes, "UTF-8");

            stream.close();
            return result;
        } catch (IOException e) {
            // A read error is printed, and the method falls through to return the result as it
            // stood.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object o) {
        String json = (String) o;
        super.onPostExecute(json);
        if (json != null) {
            try {
                JsonParser.getInstance();
                this.owner.ziweiBean = (ZiweiGongBean) JsonParser.fromJson(json, ZiweiGongBean.class);

                String solarDate = this.owner.solarDate;
                String lunarDate = this.owner.lunarDate;
                int gongIndex;
                // lunarDate is expected to hold a palace name here, and the twelve names map to
                // indexes 0–11. For example, "财帛宫" gives 3. Any other name gives -1. A null
                // lunarDate makes the string switch throw NullPointerException, which the handler
                // below does not catch.
                switch (lunarDate) {
                    case "兄弟宫":
                        gongIndex = 0;
                        break;
                    case "夫妻宫":
                        gongIndex = 1;
                        break;
                    case "子女宫":
                        gongIndex = 2;
                        break;
                    case "财帛宫":
                        gongIndex = 3;
                        break;
                    case "疾厄宫":
                        gongIndex = 4;
                        break;
                    case "迁移宫":
                        gongIndex = 5;
                        break;
                    case "交友宫":
                        gongIndex = 6;
                        break;
                    case "事业宫":
                        gongIndex = 7;
                        break;
                    case "田宅宫":
                        gongIndex = 8;
                        break;
                    case "福德宫":
                        gongIndex = 9;
                        break;
                    case "父母宫":
                        gongIndex = 10;
                        break;
                    case "命宫":
                        gongIndex = 11;
                        break;
                    default:
                        gongIndex = -1;
                        break;
                }

                // For 0–11 this equals getData().get(gongIndex), so the bean's list must hold
                // palaces in the same order and have at least gongIndex+1 entries. For -1,
                // selectedGong keeps whatever value it already had.
                switch (gongIndex) {
                    case 0:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(0);
                        break;
                    case 1:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(1);
                        break;
                    case 2:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(2);
                        break;
                    case 3:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(3);
                        break;
                    case 4:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(4);
                        break;
                    case 5:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(5);
                        break;
                    case 6:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(6);
                        break;
                    case 7:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(7);
                        break;
                    case 8:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(8);
                        break;
                    case 9:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(9);
                        break;
                    case 10:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(10);
                        break;
                    case 11:
                        this.owner.selectedGong = this.owner.ziweiBean.getData().get(11);
                        break;
                    default:
                        break;
                }

                ZiweiGongBean.ZiweiGong gong = this.owner.selectedGong;
                // gongList changes only when a palace is selected. Otherwise the list already on
                // the owner is the one searched.
                if (gong != null) {
                    this.owner.gongList = gong.getXings();
                }

                // Linear search for the first star whose name equals solarDate; each star name
                // must be non-null. For example, with solarDate S and lunarDate "命宫", tv2 becomes
                // "S在命宫" followed by that star's detail. With no match, tv2 is left unchanged.
                if (this.owner.gongList != null && this.owner.gongList.size() > 0) {
                    for (int i = 0; i < this.owner.gongList.size(); ++i) {
                        if (!((ZiweiGongBean.ZiweiGong.ZiweiXing) this.owner.gongList.get(i)).getName().equals(solarDate)) {
                            continue;
                        }

                        this.owner.tv2.setText(solarDate + "在" + lunarDate + ((ZiweiGongBean.ZiweiGong.ZiweiXing) this.owner.gongList.get(i)).getDetail());
                        return;
                    }
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate((String[]) values);
    }
}
