package com.torderel.platform.ui.swiperefreshlayout;

/**
 * 下拉刷新的方向：TOP 从顶部下拉，BOTTOM 从底部上拉，BOTH 两者都可以
 */
public enum SwipeRefreshLayoutDirection {

    TOP(0),
    BOTTOM(1),
    BOTH(2);

    private final int mValue;

    SwipeRefreshLayoutDirection(int value) {
        this.mValue = value;
    }

    /** 布局属性 srl_direction 的取值对应的方向，未知的值按 BOTH */
    public static SwipeRefreshLayoutDirection getFromInt(int value) {
        for (SwipeRefreshLayoutDirection direction : values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        return BOTH;
    }
}
