/*
 * Serializable holder for the current comfort and ultraviolet indexes, each a float index with
 * desc text. RealtimeWeather keeps it as life_index, and both parts are null until set.
 */
package app.weather.model;

import java.io.Serializable;

public final class LifeIndex implements Serializable {
    private ComfortIndex comfort;
    private UltravioletIndex ultraviolet;

    public LifeIndex() {
    }

    public ComfortIndex getComfort() {
        return this.comfort;
    }

    public UltravioletIndex getUltraviolet() {
        return this.ultraviolet;
    }

    public void setComfort(ComfortIndex comfort) {
        this.comfort = comfort;
    }

    public void setUltraviolet(UltravioletIndex ultraviolet) {
        this.ultraviolet = ultraviolet;
    }
}
