package com.torderel.platform.db.base;

/**
 * One table of a BaseContentProvider's database: its name and the SQL that creates it.
 * Subclasses need a public no-argument constructor.
 */
public abstract class BaseDbTable {

    public static final String _ID = "_id";

    public abstract String getTableName();

    public abstract String getCreateSql();
}
