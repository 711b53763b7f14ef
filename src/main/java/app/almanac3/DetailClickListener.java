/*
 * One click listener shared by many views of BaziResultFragment2, with the action fixed at
 * construction choosing the behaviour. Depending on the action it opens a city picker whose result
 * goes to AreaSelectCallback, switches the wuxing tab, shares the content layout, opens a tag
 * dialog or a zodiac, star or name detail screen, or calls owner.showDialog.
 */
package app.almanac3;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui4.ActionDialog;
import app.ui4.CitySelectDialog;
import com.galbetia.wnl.ui.zysm.nameTx.AcNameDetail;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.ShareTask;

public final class DetailClickListener implements View.OnClickListener {
    public final int action;

    public DetailClickListener(BaziResultFragment2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    public final BaziResultFragment2 owner;

    @Override
    public final void onClick(View v) {
        switch (action) {

            case 0:
                CitySelectDialog citySelectDialog = new CitySelectDialog(owner.activity);
                citySelectDialog.listener = new AreaSelectCallback(owner);
                citySelectDialog.create().show();
                break;
            case 1:
                owner.selectWuxingTab(3);
                break;
            case 2:
                new ShareTask(owner.activity,
                        "选好日子就上星辰日历，星辰日历有智慧更懂你！点击下载：http://www.download.example/app.html",
                        owner.contentLayout).execute(new String[]{""});
                break;
            case 3:
                // This case requires v to be a TextView. The tag is the text after the first '%',
                // e.g. "abc%def" gives "def". No dialog opens when '%' is missing or is the last
                // character.
                TextView tv = (TextView) v;
                String s = tv.getText().toString();
                int percentIndex = s.indexOf("%");
                if (percentIndex != -1 && percentIndex < s.length() - 1) {
                    String tag = s.substring(percentIndex + 1);
                    new ActionDialog((FragmentActivity) owner.getContext(), tag, tag, "")
                            .create().show();
                }
                break;
            case 4:
                AdNavigator.openNormalPageWithParam(owner.activity, "生肖详解", owner.lunar.getYearShengXiaoExact());
                break;
            case 5:
                Intent starIntent = new Intent();
                // The extra is the solar star sign followed by a fixed suffix.
                starIntent.putExtra("star", owner.solar.getXingZuo() + "座");
                starIntent.setClass(owner.activity, ActivityStarDetail.class);
                owner.activity.startActivity(starIntent);
                break;
            case 6:
                // An empty name is replaced by a placeholder and stored back on owner, so the
                // substring calls always have at least one character.
                if (TextUtils.isEmpty(owner.personName)) {
                    owner.personName = "姓名";
                }
                Intent nameIntent = new Intent();
                // The first character becomes the surname and the rest the given name, e.g. "ABC"
                // gives "A" and "BC". A one-character name leaves the given name empty.
                nameIntent.putExtra("surname", owner.personName.substring(0, 1));
                nameIntent.putExtra("name", owner.personName.substring(1, owner.personName.length()));
                nameIntent.putExtra("syear", owner.birthYear);
                nameIntent.putExtra("sday", owner.birthDay);
                nameIntent.putExtra("smonth", owner.birthMonth);
                nameIntent.putExtra("shour", owner.birthHour);
                nameIntent.putExtra("sminute", owner.birthMinute);
                // genderIndex 1 maps to male; any other value maps to female.
                nameIntent.putExtra("mSex", owner.genderIndex == 1 ? "男" : "女");
                nameIntent.setClass(owner.activity, AcNameDetail.class);
                owner.activity.startActivity(nameIntent);
                break;
            case 7:
                owner.showDialog();
                break;
            case 8:
                owner.showDialog();
                break;
            case 9:
                owner.showDialog();
                break;
            // Actions 7 through 10 all behave the same.
            case 10:
                owner.showDialog();
                break;
            case 11:
                owner.selectWuxingTab(1);
                break;
            // Covers every action not listed above, including values above 11 and negatives.
            default:
                owner.selectWuxingTab(2);
                break;

        }
    }

}
