package weather.effects;

/**
 * One twinkling star of StarfieldView: its position, radius (before scaling), and an alpha that
 * moves by speed per step and turns back at minAlpha and maxAlpha.
 */
public final class StarParticle {
    public int x;
    public int y;
    public int radius;
    public int alpha;
    public int minAlpha;
    public int maxAlpha;
    public int speed;
}
