/*
 * Carries one public, directly assignable String field, system, null until set.
 */
package com.torderel.openmerchantsdk.model;

public class OprInfoModel{

	public String system;
}
