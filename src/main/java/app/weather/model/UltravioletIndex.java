/*
 * Serializable pair of a float index and its desc text, shaped like ComfortIndex. LifeIndex holds
 * one as ultraviolet.
 */
package app.weather.model;

import java.io.Serializable;

public final class UltravioletIndex implements Serializable {
    private String desc;
    private float index;

    public UltravioletIndex() {
    }

    public String getDesc() {
        return this.desc;
    }

    public float getIndex() {
        return this.index;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIndex(float index) {
        this.index = index;
    }
}
