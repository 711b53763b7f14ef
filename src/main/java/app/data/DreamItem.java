package app.data;

import java.io.Serializable;

/**
 * One row of the local dream table {@code ci}: its id, type, the dream's title (the text shown in
 * the search grid and sent to the interpretation page), its category ({@code menu3}, such as
 * "人物" or "孕妇解梦") and its sub-category ({@code menu4}).
 */
public class DreamItem implements Serializable {
    private int id;
    private String type;
    private String title;
    private String menu3;
    private String menu4;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMenu3() {
        return menu3;
    }

    public void setMenu3(String menu3) {
        this.menu3 = menu3;
    }

    public String getMenu4() {
        return menu4;
    }

    public void setMenu4(String menu4) {
        this.menu4 = menu4;
    }
}
