package com.torderel.platform.ui.pickerview.adapter;

/**
 * Valid indices run from 0 to getItemsCount() - 1; indexOf maps an item back to its index.
 */
public interface WheelViewAdapter <T>{


    /**
     * 获取Item数量
     *
     * @return
     */
    public int getItemsCount();

    /**
     * 获取Item
     *
     * @param index the item index
     * 
     * @return the wheel item
     */
    public T getItem(int index);


    /**
     * 获取指定元素的标志位
     * 
     * @param object the object to return an index for
     * @return the index of the given object
     */
    public int indexOf(T object);
}
