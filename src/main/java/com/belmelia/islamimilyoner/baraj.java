/*
 * Holds a name string paired with an int thumbnail value; the constructor sets both, and getters
 * and setters read or replace them without any checks.
 */
package com.belmelia.islamimilyoner;

public class baraj {
    private String barajName;
    private int barajThumb;

    public baraj(String barajName, int barajThumb) {
        this.barajName = barajName;
        this.barajThumb = barajThumb;
    }

    public String getbarajName() {
        return barajName;
    }

    public void setbarajName(String barajName) {
        this.barajName = barajName;
    }

    public int getbarajThumb() {
        return barajThumb;
    }

    public void setbarajThumb(int barajThumb) {
        this.barajThumb = barajThumb;
    }
}
