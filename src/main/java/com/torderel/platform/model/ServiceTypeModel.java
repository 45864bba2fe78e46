package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class ServiceTypeModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String serviceId;
    private String serviceName;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
