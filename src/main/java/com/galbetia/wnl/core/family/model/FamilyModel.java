package com.galbetia.wnl.core.family.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galbetia.wnl.ApplicationWnl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.internal.operators.observable.o_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The family tree store: every member is kept in the "family_tree" preferences as a JSON list.
 * The writes return lazy {@link o_2} streams (run when subscribed, usually on the I/O executor);
 * the reads ({@link #findByCode}, {@link #members}) are direct and return linked members, whose
 * spouse, parents and children point at each other.
 */
public class FamilyModel {

    static final String FILE = "family_tree";
    static final String KEY = "members";
    private static final Object LOCK = new Object();
    private final Gson gson = new Gson();

    public FamilyModel() {
    }

    private static SharedPreferences prefs() {
        return ApplicationWnl.instance.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored members (unlinked copies), in insertion order. */
    List<FamilyBean> load() {
        String json = prefs().getString(KEY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<FamilyBean> list = gson.fromJson(json, new TypeToken<ArrayList<FamilyBean>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private void store(List<FamilyBean> members) {
        prefs().edit().putString(KEY, gson.toJson(members)).apply();
    }

    /** All members, linked to each other. */
    public List<FamilyBean> members() {
        List<FamilyBean> list;
        synchronized (LOCK) {
            list = load();
        }
        Map<String, FamilyBean> byId = new HashMap<>();
        for (FamilyBean bean : list) {
            byId.put(bean.getId(), bean);
        }
        for (FamilyBean bean : list) {
            bean.setSpouse(byId.get(bean.getSpouseId()));
            FamilyBean father = byId.get(bean.getFatherId());
            FamilyBean mother = byId.get(bean.getMotherId());
            bean.setFather(father);
            bean.setMother(mother);
            if (father != null) {
                father.getChildren().add(bean);
            }
            if (mother != null && mother != father) {
                mother.getChildren().add(bean);
            }
        }
        return list;
    }

    /** The member whose id (or code) is {@code code}, linked to the others; null when there is none. */
    public FamilyBean findByCode(String code) {
        for (FamilyBean bean : members()) {
            if (code.equals(bean.getId()) || code.equals(bean.getCode())) {
                return bean;
            }
        }
        return null;
    }

    /** Adds or replaces (by id) one member; the value is the saved member. */
    public o_2 save(FamilyBean member) {
        final FamilyBean copy = member.copy();
        return new o_2(() -> {
            synchronized (LOCK) {
                List<FamilyBean> list = load();
                boolean replaced = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(copy.getId())) {
                        list.set(i, copy);
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    list.add(copy);
                }
                store(list);
            }
            return member;
        });
    }

    /** Adds a first member; without an id it takes its code as id (the user is "601"). */
    public o_2 addMember(FamilyBean member) {
        if (TextUtils.isEmpty(member.getId())) {
            member.setId(member.getCode());
        }
        return save(member);
    }

    /** Marks the two members as each other's spouse. */
    public o_2 updateCouple(String husbandId, String wifeId) {
        return new o_2(() -> {
            synchronized (LOCK) {
                List<FamilyBean> list = load();
                for (FamilyBean bean : list) {
                    if (!TextUtils.isEmpty(husbandId) && bean.getId().equals(husbandId)) {
                        bean.setSpouseId(wifeId);
                    } else if (!TextUtils.isEmpty(wifeId) && bean.getId().equals(wifeId)) {
                        bean.setSpouseId(husbandId);
                    }
                }
                store(list);
            }
            return Boolean.TRUE;
        });
    }

    /** Gives every child of either partner both of them as father and mother. */
    public o_2 updateCoupleChildren(String husbandId, String wifeId) {
        return new o_2(() -> {
            int changed = 0;
            synchronized (LOCK) {
                List<FamilyBean> list = load();
                for (FamilyBean bean : list) {
                    boolean child = (!TextUtils.isEmpty(husbandId) && husbandId.equals(bean.getFatherId()))
                            || (!TextUtils.isEmpty(wifeId) && wifeId.equals(bean.getMotherId()));
                    if (child) {
                        bean.setFatherId(husbandId);
                        bean.setMotherId(wifeId);
                        changed++;
                    }
                }
                store(list);
            }
            return changed;
        });
    }

    /**
     * Takes the member out of the family (the confirm of the delete dialog of AcFamilyAdd): the
     * member is removed and the spouse and parent links that pointed at it are cleared, so its
     * branch is no longer shown. The user ("601") cannot be removed.
     */
    public o_2 addFamily(FamilyBean member) {
        final String id = member.getId();
        return new o_2(() -> {
            if ("601".equals(id)) {
                throw new IllegalArgumentException("the user cannot be removed from the family");
            }
            synchronized (LOCK) {
                List<FamilyBean> list = load();
                List<FamilyBean> kept = new ArrayList<>(list.size());
                for (FamilyBean bean : list) {
                    if (bean.getId().equals(id)) {
                        continue;
                    }
                    if (id.equals(bean.getSpouseId())) {
                        bean.setSpouseId("");
                    }
                    if (id.equals(bean.getFatherId())) {
                        bean.setFatherId("");
                    }
                    if (id.equals(bean.getMotherId())) {
                        bean.setMotherId("");
                    }
                    kept.add(bean);
                }
                store(kept);
            }
            return member;
        });
    }
}
