/*
 * Finds three pairs of result and person text views, and initView copies both people's birth
 * fields and names from the intent extras. loadFiveBean turns an asset file into a FiveBean by
 * decoding it, reading its bytes as UTF-8 text and parsing that text as JSON.
 */
package app.dortafen;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseFragment;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.FiveBean;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.almanac.util.AppUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import json.JsonParseException;
import json.JsonParser;

public class HeHunNaYinFragment extends BaseFragment {
    public TextView resultView;
    public TextView manView;
    public TextView womanView;
    public TextView man2View;
    public TextView woman2View;
    public TextView result2View;
    public String stemText = "";
    public String branchText = "";
    public String[] naYinArray1;
    public String[] naYinArray2;
    public FiveBean fiveBean1;
    public FiveBean fiveBean2;
    public LoadMoreListener assetLoader;
    public String year1;
    public String month1;
    public String day1;
    public String hour1;
    public String minute1;
    public String year2;
    public String month2;
    public String day2;
    public String hour2;
    public String minute2;
    public String name1 = "";
    public String name2 = "";

    /**
     * The asset stream is passed through AppUtils.decodeStream before reading. If decodeStream
     * throws, the undecoded asset stream is read instead. If it returns null, nothing is read and
     * jsonText keeps its initial value. I/O errors are printed rather than rethrown, so parsing
     * still runs, while a JsonParseException from parsing reaches the caller.
     */
    public final FiveBean loadFiveBean(String assetFile) throws JsonParseException {
        String jsonText = "";
        try {
            InputStream stream = this.getActivity().getAssets().open(assetFile);
            try {
                stream = AppUtils.decodeStream(stream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (stream != null) {
                DataInputStream dataStream = new DataInputStream(stream);
                byte[] buffer = new byte[dataStream.available()];
                dataStream.read(buffer);
                jsonText = new String(buffer, "UTF-8");
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return (FiveBean) JsonParser.getInstance().fromJson(jsonText, FiveBean.class);
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_hehunnayin;
    }

    @Override
    public final void initView() {
        LinearLayout llContent = (LinearLayout)this.findViewById2(R.id.ll_content);
        this.resultView = (TextView)this.findViewById2(R.id.tv_result);
        this.manView = (TextView)this.findViewById2(R.id.tv_man);
        this.womanView = (TextView)this.findViewById2(R.id.tv_woman);
        this.man2View = (TextView)this.findViewById2(R.id.tv_man2);
        this.woman2View = (TextView)this.findViewById2(R.id.tv_woman2);
        this.result2View = (TextView)this.findViewById2(R.id.tv_result2);
        // The extras are required: without them getExtras returns null and the first getString
        // throws NullPointerException. A missing key sets that field to null.
        Bundle extras = this.getActivity().getIntent().getExtras();
        this.year1 = extras.getString("year1");
        this.month1 = extras.getString("month1");
        this.day1 = extras.getString("day1");
        this.hour1 = extras.getString("hour1");
        this.minute1 = extras.getString("minute1");
        this.year2 = extras.getString("year2");
        this.month2 = extras.getString("month2");
        this.day2 = extras.getString("day2");
        this.hour2 = extras.getString("hour2");
        this.minute2 = extras.getString("minute2");
        this.name1 = extras.getString("mName1");
        this.name2 = extras.getString("mName2");
    }
}
