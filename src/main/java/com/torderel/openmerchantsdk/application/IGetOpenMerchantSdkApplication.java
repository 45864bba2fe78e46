/*
 * Gives access to the OpenMerchantSdkApplication instance that holds the merchant detail model.
 */
package com.torderel.openmerchantsdk.application;

public interface IGetOpenMerchantSdkApplication {
    OpenMerchantSdkApplication getOpenMerchantSdkApplication();
}
