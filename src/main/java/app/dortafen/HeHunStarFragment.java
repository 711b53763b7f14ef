/*
 * Fragment that supplies R.layout.fra_hehunstar and binds that layout's text views into public
 * fields in initView. It also copies two year, month and day triples and two names from the
 * hosting activity's intent extras. The copied values and the bound views sit in public fields, so
 * other code reads them directly. targetName1 and targetName2 are never assigned here and keep
 * their empty defaults.
 */
package app.dortafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;

import app.base.BaseFragment;

/**
 * Screen showing the pairing results. Its view fields are public so DortaFenListener can fill
 * them.
 */
public class HeHunStarFragment extends BaseFragment {

    public TextView manZodiac, womanZodiac;
    /**
     * Unsuffixed result views, bound in initView next to the "2" set but not written by the
     * listener.
     */
    public TextView target, naturalFate, pleaded, forever, matchIndex, result1, result2, precautions;
    public TextView manStar, womanStar;
    /**
     * These "2"-suffixed views are the ones DortaFenListener writes.
     */
    public TextView target2, naturalFate2, pleaded2, forever2, matchIndex2, result12, result22, precautions2;

    /**
     * Filled from the extras year1, month1 and day1 (and year2, month2 and day2 below).
     * Bundle.getString returns null for a missing key, so any of these may be null after initView.
     */
    public String firstYear;
    public String firstMonth;
    public String firstDay;
    public String secondYear;
    public String secondMonth;
    public String secondDay;
    /**
     * The "" default holds only until initView copies mName1 and mName2, which are null when those
     * extras are absent.
     */
    public String firstName = "";
    public String secondName = "";

    public String spare1 = "";
    public String spare2 = "";

    /**
     * DortaFenListener matches these as substrings against each entry's target1 and target2.
     */
    public String targetName1 = "";
    public String targetName2 = "";


    @Override
    public final void onClick(View v) {
        v.getId();
    }


    @Override
    public final int getLayoutId() {
        return R.layout.fra_hehunstar;
    }

    @Override
    public final void initView() {

        LinearLayout contentLayout = (LinearLayout) findViewById2(R.id.ll_content);

        // Each cast requires the view under that id to be a TextView, otherwise a
        // ClassCastException is thrown during initView.
        manZodiac = (TextView) findViewById2(R.id.tv_man_shengxiao);
        womanZodiac = (TextView) findViewById2(R.id.tv_woman_shengxiao);
        target = (TextView) findViewById2(R.id.tv_Target);
        naturalFate = (TextView) findViewById2(R.id.tv_NaturalFate);
        pleaded = (TextView) findViewById2(R.id.tv_Pleaded);
        forever = (TextView) findViewById2(R.id.tv_Forever);
        matchIndex = (TextView) findViewById2(R.id.tv_MatchIdex);
        result1 = (TextView) findViewById2(R.id.tv_Result1);
        result2 = (TextView) findViewById2(R.id.tv_Result2);
        precautions = (TextView) findViewById2(R.id.tv_Precautions);

        manStar = (TextView) findViewById2(R.id.tv_man_star);
        womanStar = (TextView) findViewById2(R.id.tv_woman_star);
        target2 = (TextView) findViewById2(R.id.tv_Target2);
        naturalFate2 = (TextView) findViewById2(R.id.tv_NaturalFate2);
        pleaded2 = (TextView) findViewById2(R.id.tv_Pleaded2);
        forever2 = (TextView) findViewById2(R.id.tv_Forever2);
        matchIndex2 = (TextView) findViewById2(R.id.tv_MatchIdex2);
        result12 = (TextView) findViewById2(R.id.tv_Result12);
        result22 = (TextView) findViewById2(R.id.tv_Result22);
        precautions2 = (TextView) findViewById2(R.id.tv_Precautions2);

        // Requires the fragment to be attached to an activity, and that activity's intent to carry
        // extras. Intent.getExtras returns null when there are none, and the getString calls below
        // would then throw.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        // Keys are literal strings shared with whatever builds the intent. Renaming one on either
        // side silently yields null here.
        firstYear = bundle.getString("year1");
        firstMonth = bundle.getString("month1");
        firstDay = bundle.getString("day1");
        bundle.getString("hour1");
        bundle.getString("minute1");
        secondYear = bundle.getString("year2");
        secondMonth = bundle.getString("month2");
        secondDay = bundle.getString("day2");
        bundle.getString("hour2");
        bundle.getString("minute2");
        firstName = bundle.getString("mName1");
        secondName = bundle.getString("mName2");

    }

}
