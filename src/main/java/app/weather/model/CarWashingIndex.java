package app.weather.model;

import java.io.Serializable;

/**
 * One day's car-washing index from the daily life_index list: date, index level and its text desc.
 */
public final class CarWashingIndex implements Serializable {
    private String date;
    private String index;
    private String desc;

    public CarWashingIndex() {
    }

    public String getDate() {
        return this.date;
    }

    public String getIndex() {
        return this.index;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
