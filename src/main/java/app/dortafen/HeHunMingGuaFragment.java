/*
 * Finds the result, man and woman text views in the fra_hehunminggua layout. initView also copies
 * both people's birth date and time parts and their names from the activity's intent extras into
 * fields.
 */
package app.dortafen;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseFragment;

import com.galbetia.wnl.R;

public class HeHunMingGuaFragment extends BaseFragment {
    public TextView resultView;
    public TextView manView;
    public TextView womanView;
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

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_hehunminggua;
    }

    @Override
    public final void initView() {
        LinearLayout llContent = ((LinearLayout)this.findViewById2(R.id.ll_content));
        this.resultView = (TextView)this.findViewById2(R.id.tv_result);
        this.manView = (TextView)this.findViewById2(R.id.tv_man);
        this.womanView = (TextView)this.findViewById2(R.id.tv_woman);
        // The extras are required: getExtras returns null without them, and the first getString
        // then throws NullPointerException. A missing key gives null, which replaces the empty
        // default of name1 or name2.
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
