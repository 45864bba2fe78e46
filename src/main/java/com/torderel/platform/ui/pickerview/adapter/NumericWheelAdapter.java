/*
 * Wheel adapter for consecutive integers from minValue to maxValue inclusive, where index i maps
 * to minValue + i.
 */
package com.torderel.platform.ui.pickerview.adapter;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    /**
     * 最小值
     */
    private int minValue;

    /**
     * 最大值
     */
    private int maxValue;


    /**
     * Default constructor
     */
    public NumericWheelAdapter() {
        this(0, 9);
    }

    /**
     * Constructor
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }


    @Override
    public Object getItem(int index) {
        // Out-of-range indexes return 0 instead of throwing: with min 1 and max 12 there are 12
        // items, getItem(11) is 12 and getItem(12) is 0.
        if (index >= 0 && index < getItemsCount()) {

            int value = minValue + index;
            return value;

        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        // The object must be an Integer; the result is not range-checked, so it can fall outside 0
        // to getItemsCount() - 1.
        return (int) o - minValue;
    }
}
