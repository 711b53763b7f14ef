package app.weather.model;

import java.io.Serializable;

/**
 * Current wind: speed in km/h and direction in degrees clockwise from north; both read 0 when unset.
 */
public final class WindInfo implements Serializable {
    private float speed;
    private float direction;

    public WindInfo() {
    }

    public float getSpeed() {
        return this.speed;
    }

    public float getDirection() {
        return this.direction;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }
}
