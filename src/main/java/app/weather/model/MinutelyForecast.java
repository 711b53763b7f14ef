/*
 * Serializable bean for a short-range precipitation forecast: three float lists plus status,
 * datasource and description strings, all null until set.
 */
package app.weather.model;

import java.io.Serializable;
import java.util.List;

public final class MinutelyForecast implements Serializable {
    private String datasource;
    /**
     * Free text stored as given; nothing here derives it from the lists.
     */
    private String description;
    /**
     * Lists are stored by reference, and nothing here ties their lengths or time steps to one
     * another.
     */
    private List<Float> precipitation;
    private List<Float> precipitation_2h;
    /**
     * Element type Float rather than float means entries may be null and must be checked before
     * unboxing.
     */
    private List<Float> probability;
    private String status;

    public MinutelyForecast() {
    }

    public String getDatasource() {
        return this.datasource;
    }

    public String getDescription() {
        return this.description;
    }

    public List<Float> getPrecipitation() {
        return this.precipitation;
    }

    public List<Float> getPrecipitation_2h() {
        return this.precipitation_2h;
    }

    public List<Float> getProbability() {
        return this.probability;
    }

    public String getStatus() {
        return this.status;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrecipitation(List<Float> precipitation) {
        this.precipitation = precipitation;
    }

    public void setPrecipitation_2h(List<Float> precipitation_2h) {
        this.precipitation_2h = precipitation_2h;
    }

    public void setProbability(List<Float> probability) {
        this.probability = probability;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
