/*
 * Holds two configuration values as public strings, with no accessors or checks.
 */
package com.torderel.openmerchantsdk.model;

import java.io.Serializable;

public class ConfigModel implements Serializable {
    public String noLicNoAble;
    public String agentSettleAble;
}
