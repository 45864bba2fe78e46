/*
 * A mutable pair of a String key and an Object value; both start null and each is set
 * independently through its own setter.
 */
package com.torderel.platform.network;

/**
 * Tag持有类
 *
 */
public class TagHolder {
    private Object mValue;
    private String mKey;
    public Object getValue() {
        return mValue;
    }
    public void setValue(Object value) {
        mValue = value;
    }
    public String getKey() {
        return mKey;
    }
    public void setKey(String key) {
        mKey = key;
    }
}
