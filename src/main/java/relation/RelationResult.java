package relation;

import android.content.Context;
import android.text.TextUtils;

import com.galbetia.wnl.core.family.model.FamilyBean;
import com.galbetia.wnl.core.family.model.FamilyModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Relation look-ups of the family tree view over the stored family: members by id, children,
 * brothers and sisters, ordered by age. {@link #editable} says whether tapping a node may edit it.
 */
public final class RelationResult {

    public final Context context;
    public boolean editable = true;
    private final FamilyModel model = new FamilyModel();

    public RelationResult(Context context) {
        this.context = context;
    }

    /** The member with this id, linked to its relatives; null for an empty or unknown id. */
    public FamilyBean findById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (FamilyBean bean : model.members()) {
            if (id.equals(bean.getId())) {
                return bean;
            }
        }
        return null;
    }

    /** The given children except the one with id {@code excludeId} (empty: none excluded). */
    public ArrayList<FamilyBean> findChildren(List<FamilyBean> children, String excludeId) {
        ArrayList<FamilyBean> result = new ArrayList<>();
        if (children == null) {
            return result;
        }
        for (FamilyBean child : children) {
            if (TextUtils.isEmpty(excludeId) || !excludeId.equals(child.getId())) {
                result.add(child);
            }
        }
        return result;
    }

    /** Orders the members from oldest to youngest; members without a birthday go last. */
    public void sortMembers(List<FamilyBean> members) {
        Collections.sort(members, (a, b) -> {
            String x = a.getBirthday() == null ? "" : a.getBirthday();
            String y = b.getBirthday() == null ? "" : b.getBirthday();
            if (x.isEmpty() != y.isEmpty()) {
                return x.isEmpty() ? 1 : -1;
            }
            return x.compareTo(y);
        });
    }

    /** Links each member to its spouse, so the spouse is drawn beside it. */
    public void resolveMembers(List<FamilyBean> members) {
        for (FamilyBean member : members) {
            member.setSpouse(findById(member.getSpouseId()));
        }
    }

    /**
     * The brothers and sisters of {@code bean} (same father or mother), ordered by age: the older
     * ones when {@code older} is true, else the younger ones (and those without a birthday).
     */
    public ArrayList<FamilyBean> findSiblings(FamilyBean bean, boolean older) {
        ArrayList<FamilyBean> result = new ArrayList<>();
        if (bean == null) {
            return result;
        }
        String birthday = bean.getBirthday() == null ? "" : bean.getBirthday();
        for (FamilyBean other : model.members()) {
            if (other.getId().equals(bean.getId())) {
                continue;
            }
            boolean sameFather = !TextUtils.isEmpty(bean.getFatherId()) && bean.getFatherId().equals(other.getFatherId());
            boolean sameMother = !TextUtils.isEmpty(bean.getMotherId()) && bean.getMotherId().equals(other.getMotherId());
            if (!sameFather && !sameMother) {
                continue;
            }
            String otherBirthday = other.getBirthday() == null ? "" : other.getBirthday();
            boolean isOlder = !otherBirthday.isEmpty() && !birthday.isEmpty() && otherBirthday.compareTo(birthday) < 0;
            if (isOlder == older) {
                result.add(other);
            }
        }
        sortMembers(result);
        resolveMembers(result);
        return result;
    }
}
