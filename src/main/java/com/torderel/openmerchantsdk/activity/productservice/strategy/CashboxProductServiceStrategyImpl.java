/*
 * Supplies merchant level 1 and the model's cashbox open-service ids to the shared strategy; the
 * activity picks it for the cashbox navigate path.
 */
package com.torderel.openmerchantsdk.activity.productservice.strategy;

import java.util.List;

public class CashboxProductServiceStrategyImpl extends AbsProductServiceStrategy {
    @Override
    List<String> getOpenListByCache() {
        return mMerchantDetailInfoModel.getCashboxOpenServiceList();
    }

    @Override
    protected int getMchtLevel() {
        return 1;
    }
}
