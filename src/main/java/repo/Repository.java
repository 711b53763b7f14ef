package repo;

import com.galbetia.wnl.core.family.model.FamilyBean;
import com.galbetia.wnl.core.family.model.FamilyModel;

import java.util.List;

/**
 * The data source of a presenter. Kind 0: the family tree kept on the device, read through
 * {@link FamilyModel}.
 */
public final class Repository {

    public final int kind;
    private final FamilyModel family = new FamilyModel();

    public Repository(int kind) {
        if (kind != 0) {
            throw new IllegalArgumentException("unknown repository kind " + kind);
        }
        this.kind = kind;
    }

    /** Every stored family member, linked to its relatives. */
    public List<FamilyBean> load() {
        return family.members();
    }
}
