/*
 * Pairs an int colour value with a type name; the only constructor takes both, and the setters let
 * either change afterwards.
 */
package com.elnetra.work.data;

public class QualityStatisticsItemData {
    private int color;
    private String typeName;

    public QualityStatisticsItemData(int color, String typeName) {
        this.color = color;
        this.typeName = typeName;
    }

    public int getColor() {
        return color;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
