package com.torderel.platform.db.table;

import com.torderel.platform.db.base.BaseDbTable;

/**
 * Key/value records of the box mall.
 */
public class MarketBoxTable extends BaseDbTable {

    public static final String TABLE_NAME = "market_box";
    public static final String KEY = "key";
    public static final String VALUE = "value";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY + " TEXT UNIQUE, " + VALUE + " TEXT)";
    }
}
