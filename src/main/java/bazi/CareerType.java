package bazi;

/**
 * The kinds of career that {@link CareerAnalyzer#analyzeCareer} reads a year for. The today
 * fortune dialog prints one block per constant, in declaration order, headed by {@link #getName()}.
 */
public enum CareerType {
    TECHNICAL("技术型"),
    SERVICE("服务型"),
    SALES("销售型"),
    MANAGERIAL("管理型"),
    ENTREPRENEURIAL("创业型"),
    CREATIVE("创意型"),
    ACADEMIC("学术型");

    private final String name;

    CareerType(String name) {
        this.name = name;
    }

    /** The Chinese label (name() still returns the constant identifier). */
    public String getName() {
        return name;
    }
}
