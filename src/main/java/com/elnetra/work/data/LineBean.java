/*
 * Holds a height and a color as ints. Height starts at 1 and color at 0 unless a constructor or
 * setter replaces them.
 */
package com.elnetra.work.data;

public class LineBean {
    /**
     * The default of 1 holds only for the no-argument constructor; both int constructors overwrite
     * it.
     */
    private int height = 1;
    private int color;

    public LineBean() {

    }

    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public LineBean(int height) {
        this.height = height;
    }

    public LineBean(int height, int color) {
        this.height = height;
        this.color = color;
    }
}
