package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import app.base.LoadingDialog;
import app.misc.TaskHolder;
import app.ui4.DataCallback;

import background.BackgroundSchedulers;

import com.galbetia.wnl.core.family.model.FamilyBean;
import com.galbetia.wnl.core.family.model.FamilyModel;

import io.reactivex.rxjava3.internal.operators.observable.f_2;
import io.reactivex.rxjava3.internal.operators.observable.o_2;

import kc.DisposableContainer;

import mapping.Mapper;

import scheduler.UiScheduler;

import stream.Source;
import stream.Strategies;
import stream.Zipper;

/**
 * Confirm of "修改该亲人的信息" on AcFamilyAdd: writes the edited name, 称呼, birthday and gender
 * into the member and saves it. A member with a spouse whose gender changed also changes the
 * spouse's gender, so the couple stays a man and a woman. The screen closes once both are saved.
 */
public final class ConverterManager implements DataCallback {

    public final AcFamilyAdd activity;
    public final String gender;
    public final String name;
    public final String call;
    public final String birthday;

    public ConverterManager(AcFamilyAdd activity, String gender, String name, String call, String birthday) {
        this.activity = activity;
        this.gender = gender;
        this.name = name;
        this.call = call;
        this.birthday = birthday;
    }

    @Override
    public void onSuccess(LoadingDialog dialog) {
        FamilyBean member = activity.familyBean;
        boolean genderChanged = !gender.equals(member.getGender());
        member.setName(name);
        member.setAppellation(call);
        member.setBirthday(birthday);
        member.setGender(gender);
        TaskHolder presenter = activity.presenter;
        FamilyModel model = (FamilyModel) presenter.target;
        o_2 stage;
        String spouseId = member.getSpouseId();
        if (genderChanged && !TextUtils.isEmpty(spouseId)) {
            final String spouseGender = "1".equals(gender) ? "2" : "1";
            o_2 spouseUpdate = new o_2(() -> {
                FamilyBean spouse = model.findByCode(spouseId);
                if (spouse == null) {
                    return Boolean.FALSE;
                }
                spouse.setGender(spouseGender);
                return model.save(spouse).call();
            });
            stage = Zipper.of(new Source[]{model.save(member), spouseUpdate}).merge(2, Strategies.DEFAULT);
        } else {
            stage = model.save(member);
        }
        stage = stage.map(Mapper.DEFAULT).g(BackgroundSchedulers.IO).observeOn(UiScheduler.get());
        ((DisposableContainer) presenter.payload).add(new f_2(stage, new SpouseSaveHandler(24, presenter), 0).d());
    }

    @Override
    public void onPaySelected(LoadingDialog dialog) {
        // "取消": nothing is saved; the dialog is closed if it is still showing
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
