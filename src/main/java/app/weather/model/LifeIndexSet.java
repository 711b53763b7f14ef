/*
 * Serializable set of five per-day index lists, one list per kind of index. Each list is null
 * until its setter runs, and the getters return the stored reference itself, so changes made
 * through it show up here.
 */
package app.weather.model;

import java.io.Serializable;
import java.util.List;

public final class LifeIndexSet implements Serializable {
    /**
     * The lists are independent; nothing here keeps their lengths or day order in step.
     */
    private List<CarWashingIndex> carWashing;
    private List<ColdRiskIndex> coldRisk;
    private List<ComfortDay> comfort;
    /**
     * Elements are untyped Object, unlike the other four lists, so reading them needs a cast.
     */
    private List<Object> dressing;
    private List<UltravioletDay> ultraviolet;

    public LifeIndexSet() {
    }

    public List<CarWashingIndex> getCarWashing() {
        return this.carWashing;
    }

    public List<ColdRiskIndex> getColdRisk() {
        return this.coldRisk;
    }

    public List<ComfortDay> getComfort() {
        return this.comfort;
    }

    public List<Object> getDressing() {
        return this.dressing;
    }

    public List<UltravioletDay> getUltraviolet() {
        return this.ultraviolet;
    }

    public void setCarWashing(List<CarWashingIndex> carWashing) {
        this.carWashing = carWashing;
    }

    public void setColdRisk(List<ColdRiskIndex> coldRisk) {
        this.coldRisk = coldRisk;
    }

    public void setComfort(List<ComfortDay> comfort) {
        this.comfort = comfort;
    }

    public void setDressing(List<Object> dressing) {
        this.dressing = dressing;
    }

    public void setUltraviolet(List<UltravioletDay> ultraviolet) {
        this.ultraviolet = ultraviolet;
    }
}
