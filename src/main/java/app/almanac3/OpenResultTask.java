/*
 * Opens the Bazi result screen from BaziFragment once analysis ends. It closes the loading state,
 * saves the form input, packs the birth data into a Bundle and starts ActivityZysmCoreTab with it.
 * Year, month and day come from the constructor, while hour, name, sex and the other options are
 * read from the fragment when run() executes.
 */
package app.almanac3;

import android.content.Intent;
import android.os.Bundle;

import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;

public final class OpenResultTask implements Runnable {
    public final boolean withoutType;
    public final String day;
    public final BaziFragment owner;
    public final String month;
    public final String year;

    public OpenResultTask(BaziFragment bf2, String s, String s1, String s2, boolean flag) {
        owner = bf2;
        year = s;
        month = s1;
        day = s2;
        withoutType = flag;
    }

    @Override
    public final void run() {
        BaziFragment baziFragment = owner;
        // Ends startAnalysis's 大师分析中 loading, which would still cover the form on the way back.
        baziFragment.endRequest();
        // saveInput runs before the bundle is built, and the bundle reads fragment fields only
        // afterwards.
        baziFragment.saveInput();
        Bundle bundle = new Bundle();
        bundle.putString("syear", year);
        bundle.putString("smonth", month);
        bundle.putString("sday", day);
        bundle.putString("shour", baziFragment.birthHour);
        // The minute is always sent as "30", whatever was entered.
        bundle.putString("sminute", "30");
        bundle.putString("mName", baziFragment.userName);
        bundle.putString("mSex", baziFragment.sex);
        // The "danfu" extra carries genderIndex.
        bundle.putInt("danfu", baziFragment.genderIndex);
        bundle.putString("selectPos", baziFragment.defaultTitle);
        bundle.putString("isSave", baziFragment.checkedValue);
        // With withoutType true, mType is left out of the bundle entirely.
        if(!withoutType){
            bundle.putInt("mType", baziFragment.calendarType);
        }
        Intent intent = new Intent(baziFragment.getActivity(), ActivityZysmCoreTab.class);
        intent.putExtras(bundle);
        baziFragment.startActivity(intent);
    }
}
