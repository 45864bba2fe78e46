// Stand-in for Yitu's service configuration: keeps the service addresses the app sets; the stand-in
// liveness check contacts none of them.
package com.yitutech.face.yitufaceverificationsdk;

import java.util.EnumMap;
import java.util.Map;

public class YituServiceConfigSDK {

    public enum ServiceType {
        YITU_START_PAIR_VERIFICATION, YITU_PAIR_VERIFICATION, YITU_END_PAIR_VERIFICATION,
        YITU_UPLOAD_DATABASE_IMAGE, YITU_CHECK_DATABASE_IMAGE, YITU_USER_MARK_UPLOAD_SERVICE,
        YITU_USER_STATUS_UPLOAD
    }

    private static final Map<ServiceType, String> URLS = new EnumMap<>(ServiceType.class);

    public static synchronized void setServiceURL(ServiceType type, String url) {
        URLS.put(type, url);
    }
}
