package com.galbetia.wnl.model;

/**
 * A colour offered for a widget or a share card: its name, its "#rrggbb" value and its price
 * (0 is free; any other value needs membership).
 */
public class ThemeColor {
    private final String title;
    private final String color;
    private final int price;

    public ThemeColor(String title, String color, int price) {
        this.title = title;
        this.color = color;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public int getPrice() {
        return price;
    }
}
