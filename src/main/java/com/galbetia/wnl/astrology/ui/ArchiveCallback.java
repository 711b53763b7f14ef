/*
 * Turns a server response of saved events into birth records and shows them in the
 * ArchiveFragment's list. On success each event is normalized through DateUtils and sorted. Each
 * sorted event then becomes an SmRecode whose birthday is a Gregorian "year年month月day日12时" string,
 * with lunar dates converted first. The callback writes the fragment's siliLayout visibility,
 * adapter items and selectedRecord. A null, failed, empty or errored response leaves siliLayout
 * visible and does not touch the list.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespEventBean;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.almanac.util.DateUtils;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class ArchiveCallback implements ResultCallback {
    public final ArchiveFragment dialog;

    public ArchiveCallback(ArchiveFragment dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onSuccess(Object o) {
        Activity activity = dialog.activity;
        // Skips every UI update once the host activity is gone or finishing, so no views are
        // touched after teardown.
        if (activity == null || activity.isFinishing()) return;
        RespEventBean respEventBeans = (RespEventBean) o;
        if (respEventBeans == null) {
            dialog.siliLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (!respEventBeans.isResult()) {
            dialog.siliLayout.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<EventBean> eventBeans = respEventBeans.getDataList();
        if (eventBeans != null && eventBeans.size() > 0) {
            ArrayList<EventBean> eventBeansx = new ArrayList<>();
            for (EventBean eventBean : eventBeans) {
                EventBean newEventBean = DateUtils.getNewEventBean(eventBean);
                eventBeansx.add(newEventBean);
            }
            //排序
            ArrayList<EventBean> eventBeanSort = DateUtils.getCountSort(eventBeansx, 0);
            ArrayList<RespSmRecode.SmRecode> list=new ArrayList<>();
            for ( EventBean eventBeanItem:eventBeanSort) {
                RespSmRecode.SmRecode item=  new RespSmRecode().new SmRecode();
                item.setName(eventBeanItem.getNoteinfo());
                // Sex and isf are fixed values for every record rather than read from the event.
                item.setSex("男");
                item.setIsf("0");
                // An isLunar of 0 means edate is already Gregorian, so its parts are used as they
                // stand. For example, "1990-5-3" becomes "1990年5月3日12时".
                if (eventBeanItem.getIsLunar() == 0) {
                    String birthday = eventBeanItem.getEdate();
                    if (!TextUtils.isEmpty(birthday)) {
                        String[] dateParts = birthday.split("-");
                        // With fewer than three date parts the birthday stays unset, but the
                        // record is still added to the list.
                        if (dateParts != null && dateParts.length > 2) {

                            item.setBirthday(dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日12时");
                        }
                    }
                } else { //农历生日
                    String birthday = eventBeanItem.getEdate();
                    int isLeap = eventBeanItem.getIsLeap();
                    if (!TextUtils.isEmpty(birthday)) {
                        String[] dateParts = birthday.split("-");
                        if (dateParts != null && dateParts.length > 2) {
                            Lunar lunar = null;
                            if (isLeap == 0) {
                                // parseInt throws NumberFormatException on a non-numeric part, and
                                // nothing here catches it.
                                lunar = new Lunar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), 12, 0, 0);
                            } else {
                                // A negative month marks a leap month for the lunar library. For
                                // example, "2020-4-10" with isLeap nonzero builds the leap fourth
                                // month of 2020.
                                lunar = new Lunar(Integer.parseInt(dateParts[0]), -Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), 12, 0, 0);
                            }
                            // Converting to solar makes both branches produce the same Gregorian
                            // birthday format, always at a fixed noon hour.
                            Solar nlfSolar = lunar.getSolar();
                            item.setBirthday(nlfSolar.getYear() + "年" + nlfSolar.getMonth() + "月"
                                    + nlfSolar.getDay() + "日12时");
                        }
                    }
                }
                list.add(item);
            }
            // Hides the placeholder only once there is data to show.
            dialog.siliLayout.setVisibility(View.GONE);
          dialog.adapter.setItems(list);

            // A record already selected before this reload is kept and shown again. Otherwise the
            // first sorted record becomes the selection.
            if (dialog.selectedRecord != null) {
                dialog.showRecord(dialog.selectedRecord);
            } else {
                dialog.selectedRecord = list.get(0);
                dialog.showRecord(dialog.selectedRecord);
            }

        } else {
            dialog.siliLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Any request failure shows siliLayout, as an empty result does. Items already in the
        // adapter are not cleared.
        dialog.siliLayout.setVisibility(View.VISIBLE);
    }
}
