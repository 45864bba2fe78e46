package com.torderel.omega.enumeration;

/**
 * 请求使用的会话类型
 */
public enum AuthenticationType {

    ACCOUNT("account"),
    GUEST("guest");

    private final String value;

    AuthenticationType(String value) {
        this.value = value;
    }

    /**
     * 按名称取类型，未知名称（含null）为null
     */
    public static AuthenticationType get(String value) {
        for (AuthenticationType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
