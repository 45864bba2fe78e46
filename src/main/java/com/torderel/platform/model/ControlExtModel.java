package com.torderel.platform.model;

/**
 * 列表项的外层模型：持有数据及其在多选模式下的选中状态
 */
public class ControlExtModel<T> {

    private T data;
    private boolean select;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
