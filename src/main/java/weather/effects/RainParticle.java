/*
 * Holds one particle's position, speed and alpha, placed at random inside the given bounds. Type 0
 * drifts right at 1 to 5 px per step; any other type falls 20 px per step, with a streak end 20 px
 * below its head.
 */
package weather.effects;

import java.util.Random;

public final class RainParticle {
    public int alpha;
    public final int boundX;
    public final int boundY;
    public final Random random;
    public int endX;
    public int endY;
    public int speed;
    public int speedY;
    public final int type;
    public int x;
    public int y;

    public RainParticle(int width, int height, int type) {
        this.type = type;
        this.random = new Random();
        this.alpha = 100;
        this.speed = 6;
        this.speedY = 10;
        this.boundX = width;
        this.boundY = height;
        // Alpha falls between 100 and 214.
        this.alpha = this.random.nextInt(115) + 100;
        switch (type) {
            case 0:
                this.speed = this.random.nextInt(5) + 1;
                // Random.nextInt needs a positive bound, so a zero width or height throws
                // IllegalArgumentException.
                this.x = this.random.nextInt(this.boundX);
                this.y = this.random.nextInt(this.boundY);
                this.endX = this.x + this.speed;
                return;
            default:
                this.speedY = 20;
                this.x = this.random.nextInt(this.boundX);
                this.y = this.random.nextInt(this.boundY);
                this.endX = this.x;
                this.endY = this.y + 20;
                return;
        }
    }
}
