package bazi;

/**
 * The shares of the five elements in a chart, in the order metal, wood, water, fire, earth (as
 * the constructor takes them). Callers pass percentages, so the five usually add up to 100.
 */
public final class WuxingScores {
    public final double metal;
    public final double wood;
    public final double water;
    public final double fire;
    public final double earth;

    public WuxingScores(double metal, double wood, double water, double fire, double earth) {
        this.metal = metal;
        this.wood = wood;
        this.water = water;
        this.fire = fire;
        this.earth = earth;
    }

    public double total() {
        return metal + wood + water + fire + earth;
    }
}
