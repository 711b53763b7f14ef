package app.weather.model;

import java.io.Serializable;

/**
 * Strongest wind of one day in DailyPollutionStats: speed in km/h and direction in degrees; unset fields read 0.
 */
public final class MaxAqiValue implements Serializable {
    private float speed;
    private float direction;

    public MaxAqiValue() {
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
