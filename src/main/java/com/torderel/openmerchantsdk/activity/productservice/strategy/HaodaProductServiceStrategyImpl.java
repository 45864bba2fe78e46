/*
 * Supplies merchant level 2 and the model's Haoda open-service ids to the shared strategy, which
 * the activity uses when no cashbox extra is given.
 */
package com.torderel.openmerchantsdk.activity.productservice.strategy;

import java.util.List;

public class HaodaProductServiceStrategyImpl extends AbsProductServiceStrategy {
    @Override
    List<String> getOpenListByCache() {
        return mMerchantDetailInfoModel.getHaodaOpenServiceList();
    }

    @Override
    protected int getMchtLevel() {
        return 2;
    }
}
