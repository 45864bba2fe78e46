/*
 * Pairs a piece of text with an int color; the constructor sets colorString and color, and all
 * three fields are public and can be assigned directly.
 */
package com.torderel.platform.model;

public class SpanModel {

    public String oringalString;
    public String colorString;//内容需要变色部分
    public int color;

    public SpanModel(String colorString, int color) {
        this.oringalString = oringalString;
        this.colorString = colorString;
        this.color = color;
    }

    @Override
    public String toString() {
        return "SpanModel{" +
                "oringalString='" + oringalString + '\'' +
                ", colorString='" + colorString + '\'' +
                ", color=" + color +
                '}';
    }
}
