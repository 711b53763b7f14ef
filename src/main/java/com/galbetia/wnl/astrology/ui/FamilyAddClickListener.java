/*
 * Drives the buttons of the add/edit family member screen. Type 0 asks for confirmation before
 * deleting the current member. Any other type reads the form and validates name and appellation.
 * It then either confirms an edit of the existing member, when addType is empty, or builds a new
 * member and saves it with the relationship changes its addType calls for. Saves go through the
 * presenter's FamilyModel and are observed on the UI scheduler, with a handler chosen per case,
 * and their handles are added to the presenter's payload container.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;

import app.almanac.ActionDispatcher;
import app.misc.TaskHolder;
import app.ui4.ConfirmDialog;
import app.work.migration.ToastUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.core.family.model.FamilyBean;
import com.galbetia.wnl.core.family.model.FamilyModel;
import kc.DisposableContainer;
import io.reactivex.rxjava3.internal.observers.c_2;
import io.reactivex.rxjava3.internal.operators.observable.f_2;
import io.reactivex.rxjava3.internal.operators.observable.o_2;
import stream.Source;
import stream.Strategies;
import stream.Zipper;
import mapping.Mapper;
import scheduler.UiScheduler;

/**
 * 添加家庭成员点击监听器
 * <p>
 * type=0: 删除成员确认对话框
 * 其他: 保存成员信息(根据addType处理配偶/父母/子女/兄弟姐妹关系)
 */
public final class FamilyAddClickListener implements View.OnClickListener {

    /** 类型：0=删除确认，其他=保存 */
    public final int type;

    /** 所属的Activity */
    public final AcFamilyAdd activity;

    /**
     * 构造函数
     * @param activity 所属的Activity
     * @param type 点击类型
     */
    public FamilyAddClickListener(AcFamilyAdd activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // 删除确认对话框
                FamilyBean bean = activity.familyBean;
                String name = bean.getName();
                String message =
                        "删除" + name + "后，其相关的家谱分支将不会显示，是否继续删除该亲人？";
                ConfirmDialog dialog = new ConfirmDialog(activity, message, "");
                // The dialog's listener gets this listener and code 9; the deletion itself happens
                // there, not in this method.
                dialog.listener = new ActionDispatcher(9, this);
                dialog.build().show();
                break;
            default:
                // 获取表单数据并校验
                String nameVal = activity.nameInput.getText().toString();
                String statusVal = activity.callInput.getText().toString();
                String birthdayVal = activity.birthdayInput.getText().toString();
                int checkedId = activity.genderGroup.getCheckedRadioButtonId();
                // Gender codes: "2" only when the female button is checked, otherwise "1" (male),
                // including when no button is checked.
                String genderCode = "1"; // 默认男性
                if (checkedId == R.id.rb_female) genderCode = "2"; // 女性

                // Name is checked before appellation, so only the first missing field is reported;
                // the birthday may be empty.
                if (TextUtils.isEmpty(nameVal)) {
                    ToastUtil.show("姓名不能为空");
                } else if (TextUtils.isEmpty(statusVal)) {
                    ToastUtil.show("称呼不能为空");
                } else if (TextUtils.isEmpty(activity.addType)) {
                    // 编辑已有成员
                    String spouseId = activity.familyBean.getSpouseId();
                    String existingGender = activity.familyBean.getGender();
                    String updateMessage;
                    // The spouse warning is used only when the member has a spouse and the chosen
                    // gender differs from the stored one, e.g. stored "1" and chosen "2".
                    if (!TextUtils.isEmpty(spouseId) && !genderCode.equals(existingGender)) {
                        updateMessage = "更改性别后，配偶的性别也相应更改，是否继续修改该亲人的信息？";
                    } else {
                        updateMessage = "是否要修改该亲人的信息？";
                    }
                    ConfirmDialog updateDialog = new ConfirmDialog(activity,
                            updateMessage, "");
                    // The form values go to the dialog listener, so the edit is applied only after
                    // the user confirms.
                    updateDialog.listener = new ConverterManager(
                            activity, genderCode, nameVal, statusVal, birthdayVal);
                    updateDialog.build().show();
                } else {
                    // 新增成员
                    FamilyBean newMember = new FamilyBean();
                    newMember.initNew();
                    // The id is the current time in milliseconds as a string; the spouse and
                    // parent cases below write this same id into the relationship fields.
                    newMember.setId(String.valueOf(System.currentTimeMillis()));
                    newMember.setName(nameVal);
                    newMember.setAppellation(statusVal);
                    newMember.setBirthday(birthdayVal);
                    newMember.setGender(genderCode);

                    // Any addType other than the four values below builds the new member but saves
                    // nothing.
                    String addType = activity.addType;
                    if ("type_add_spouse".equals(addType)) {
                        // 添加配偶
                        TaskHolder presenter2 = activity.presenter;
                        FamilyBean selectedMember = activity.familyBean;
                        String selectedGender = selectedMember.getGender();
                        String newGender = newMember.getGender();
                        // Same-gender spouses are refused; the toast appears only when the
                        // presenter's extra is non-null, otherwise nothing visible happens.
                        if (newGender.equals(selectedGender)) {
                            if (presenter2.extra != null) {
                                ToastUtil.show("不允许同性配偶");
                            }
                        } else {
                            String husbandId;
                            String wifeId;
                            // Example: the selected member is "2" and the new one is "1", so the
                            // new id becomes husbandId and the selected id becomes wifeId.
                            if ("1".equals(newGender)) {
                                husbandId = newMember.getId();
                                wifeId = selectedMember.getId();
                            } else {
                                husbandId = selectedMember.getId();
                                wifeId = newMember.getId();
                            }
                            FamilyModel model = (FamilyModel) presenter2.target;
                            // The first argument to merge equals the number of sources, three
                            // here: saving the new member, linking the couple, and updating the
                            // couple's children.
                            o_2 stage = Zipper.of(new Source[]{model.save(newMember),
                                    model.updateCouple(husbandId, wifeId),
                                    model.updateCoupleChildren(husbandId, wifeId)})
                                    .merge(3, Strategies.DEFAULT).map(Mapper.DEFAULT)
                                    .observeOn(UiScheduler.get());
                            SpouseSaveHandler handler = new SpouseSaveHandler(24, presenter2);
                            c_2 handle = new f_2(stage, handler, 0).d();
                            ((DisposableContainer) presenter2.payload).add(handle);
                        }
                    } else if ("type_add_parent".equals(addType)) {
                        // 添加父母
                        TaskHolder presenter2 = activity.presenter;
                        FamilyBean selectedMember = activity.familyBean;
                        String newGender = newMember.getGender();
                        String fatherId = selectedMember.getFatherId();
                        String motherId = selectedMember.getMotherId();
                        boolean isMale = "1".equals(newGender);
                        // A parent whose gender slot is already filled is refused; only an empty
                        // father or mother slot can be filled.
                        if (isMale && !TextUtils.isEmpty(fatherId)) {
                            if (presenter2.extra != null) {
                                ToastUtil.show("已有父亲");
                            }
                        } else if (!isMale && !TextUtils.isEmpty(motherId)) {
                            if (presenter2.extra != null) {
                                ToastUtil.show("已有母亲");
                            }
                        } else {
                            // Only the slot matching the new gender gets the new id. The other
                            // keeps its existing value, which may be empty. Both are written back
                            // to the selected member before saving.
                            if ("1".equals(newGender)) {
                                fatherId = newMember.getId();
                            } else {
                                motherId = newMember.getId();
                            }
                            selectedMember.setFatherId(fatherId);
                            selectedMember.setMotherId(motherId);
                            FamilyModel model = (FamilyModel) presenter2.target;
                            // Four sources here, matching merge(4): the new parent, the updated
                            // selected member, the couple link between fatherId and motherId, and
                            // their children.
                            o_2 stage = Zipper.of(new Source[]{model.save(newMember),
                                    model.save(selectedMember), model.updateCouple(fatherId, motherId),
                                    model.updateCoupleChildren(fatherId, motherId)})
                                    .merge(4, Strategies.DEFAULT).map(Mapper.DEFAULT)
                                    .observeOn(UiScheduler.get());
                            ParentSaveHandler handler = new ParentSaveHandler(25, presenter2);
                            c_2 handle = new f_2(stage, handler, 0).d();
                            ((DisposableContainer) presenter2.payload).add(handle);
                        }
                    } else if ("type_add_child".equals(addType)) {
                        // 添加子女
                        TaskHolder presenter2 = activity.presenter;
                        FamilyBean selectedMember = activity.familyBean;
                        // The selected member's gender decides its role. A male member becomes the
                        // father and his spouse id the mother; otherwise the roles are reversed.
                        // With no spouse, the other parent id is whatever getSpouseId returns.
                        if ("1".equals(selectedMember.getGender())) {
                            newMember.setFatherId(selectedMember.getId());
                            newMember.setMotherId(selectedMember.getSpouseId());
                        } else {
                            newMember.setFatherId(selectedMember.getSpouseId());
                            newMember.setMotherId(selectedMember.getId());
                        }
                        // Only the child record is saved; the parents' records are not changed
                        // here.
                        o_2 stage = ((FamilyModel) presenter2.target).save(newMember)
                                .map(Mapper.DEFAULT).observeOn(UiScheduler.get());
                        ChildSaveHandler handler = new ChildSaveHandler(24, presenter2);
                        c_2 handle = new f_2(stage, handler, 0).d();
                        ((DisposableContainer) presenter2.payload).add(handle);
                    } else if ("type_add_brothers_and_sisters".equals(addType)) {
                        // 添加兄弟姐妹
                        TaskHolder presenter2 = activity.presenter;
                        FamilyBean selectedMember = activity.familyBean;
                        // A sibling copies both parent ids from the selected member, so the two
                        // are linked only through those shared ids.
                        newMember.setFatherId(selectedMember.getFatherId());
                        newMember.setMotherId(selectedMember.getMotherId());
                        o_2 stage = ((FamilyModel) presenter2.target).save(newMember)
                                .map(Mapper.DEFAULT).observeOn(UiScheduler.get());
                        SiblingSaveHandler handler = new SiblingSaveHandler(26, presenter2);
                        c_2 handle = new f_2(stage, handler, 0).d();
                        ((DisposableContainer) presenter2.payload).add(handle);
                    }
                }
                break;
        }
    }
}
