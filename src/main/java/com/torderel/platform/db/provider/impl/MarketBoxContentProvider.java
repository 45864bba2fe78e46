/*
 * Content provider registered under the com.torderel.platform.marketBox authority; it names
 * torderel_db as its database and adds MarketBoxTable to the table-class list that
 * BaseContentProvider passes in, returning that same list.
 */
package com.torderel.platform.db.provider.impl;

import com.torderel.platform.db.base.BaseContentProvider;
import com.torderel.platform.db.base.BaseDbTable;
import com.torderel.platform.db.base.ProviderAuthority;
import com.torderel.platform.db.table.MarketBoxTable;

import java.util.ArrayList;

@ProviderAuthority(authority = "com.torderel.platform.marketBox")
public class MarketBoxContentProvider extends BaseContentProvider {

    @Override
    public String getDatabaseName() {
        return "torderel_db";
    }

    @Override
    protected ArrayList<Class<? extends BaseDbTable>> addDbClasses(ArrayList<Class<? extends BaseDbTable>> arrayList) {
        arrayList.add(MarketBoxTable.class);
        return arrayList;
    }

}
