/*
 * Lists kinds of interaction, each pairing a Chinese label with a signed influence score that runs
 * from -60 for CHONG to 90 for HE_HUA, with NEUTRAL at 0.
 */
package bazi;

public enum Interaction {
    HE_HUA(90, "合化"),

    CHONG(-60, "冲"),

    KE(-40, "克"),

    SHENG(50, "生"),

    SAME(30, "同"),

    //NEUTRAL也叫平
    NEUTRAL(0, "平");

    private final String name;
    private final int influence;

    Interaction(int influence, String name) {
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
