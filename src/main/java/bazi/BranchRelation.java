/*
 * Each constant carries a fixed signed influence score and a Chinese label; positive scores run
 * from 85 down to 40, negative ones from -70 up to -40, and SAME and NEUTRAL score 35 and 0.
 */
package bazi;

public enum BranchRelation {
    // 正面关系（影响力值为正）
    LIU_HE(85, "六合"),
    SAN_HE(80, "三合"),
    SAN_HUI(75, "三会"),
    BAN_HE(60, "半合"),
    GONG_HE(50, "拱合"),
    GONG_HUI(45, "拱会"),
    AN_HE(40, "暗合"),

    // 负面关系（影响力值为负）
    LIU_CHONG(-70, "六冲"),
    SAN_XING(-65, "三刑"),
    XIANG_XING(-60, "相刑"),
    ZI_XING(-55, "自刑"),
    LIU_HAI(-50, "六害"),
    XIANG_PO(-40, "相破"),

    SAME(35, "同"),
    NEUTRAL(0, "平");

    private final int influence;
    private final String name;

    BranchRelation(int influence, String name) {
        this.name = name;
        this.influence = influence;
    }

    public int getInfluence() {
        return influence;
    }

    public String getName() {
        return name;
    }
}
