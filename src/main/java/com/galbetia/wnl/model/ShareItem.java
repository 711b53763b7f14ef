/*
 * Pairs a name with an int resource id. The accessors are final, so subclasses cannot override
 * them.
 */
package com.galbetia.wnl.model;

public class ShareItem {
    private String name;
    private int resouceId;

    public ShareItem() {
        // name starts empty, and resouceId defaults to 0.
        this.name = "";
    }

    public final String getName() {
        return this.name;
    }

    public final int getResouceId() {
        return this.resouceId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setResouceId(int resouceId) {
        this.resouceId = resouceId;
    }
}
