/*
 * Names the ten gods as constants, each holding a Chinese name, the nature of its relation and
 * what it represents, all returned unchanged by the getters.
 */
package bazi;

public enum TenGod {

    /**
     * Eight constants from ZHENG_CAI on repeat an earlier one string for string (e.g. ZHENG_CAI
     * and ZHENG_FINANCE), and BI_JIAN repeats COMPARE, so matching on a getter's value can hit two
     * constants. QI_SHA differs from PARTIAL_POWER only in its name, and YANG_GU's name appears
     * nowhere else.
     */
    COMPARE("比肩","同我助我","兄弟、朋友"),
    BI_JIAN("比肩","同我助我","兄弟、朋友"),
    ROB("劫财","同我助我","兄弟、朋友"),
    EAT("食神","我生泄我","子女、学生"),
    HURT("伤官","我生泄我","子女、学生"),
    PARTIAL_FINANCE("偏财","我克耗我","父亲、偏财"),
    ZHENG_FINANCE("正财","我克耗我","妻子、正财"),
    PARTIAL_POWER("偏官","克我压我","权力、压力"),
    ZHENG_POWER("正官","克我压我","官职、约束"),
    PARTIAL_PRINT("偏印","生我扶我","长辈、贵人"),
    ZHENG_PRINT("正印","生我扶我","母亲、保护"),

    ZHENG_CAI("正财","我克耗我","妻子、正财"),
    PIAN_CAI("偏财","我克耗我","父亲、偏财"),
    ZHENG_GUAN("正官","克我压我","官职、约束"),
    QI_SHA("七杀","克我压我","权力、压力"),
    SHI_SHEN("食神","我生泄我","子女、学生"),
    SHANG_GUAN("伤官","我生泄我","子女、学生"),
    ZHENG_YIN("正印","生我扶我","母亲、保护"),
    PIAN_YIN("偏印","生我扶我","长辈、贵人"),
    JIE_CAI("劫财","同我助我","兄弟、朋友"),
    YANG_GU("阳刃","同我助我","兄弟、朋友")



    ;

    private final String name;
    private final String nature;
    private final String representation;

    TenGod(String name,String nature,String rep){
        this.name=name;
        this.nature=nature;
        this.representation = rep;

    }

    public String getName() {
        return name;
    }
    public String getNature() {
        return nature;
    }
    public String getRepresentation() {
        return representation;
    }
}
