/*
 * Gives the entity Daos their shared read, insert, update and delete calls, each run on the
 * ORMLite Dao that DatabaseHelper hands out for the entity's class.
 */
package com.lanbedex.dm.framework.db;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * The calls every Dao shares, on the table of its entity in the app's database.
 */
public abstract class BaseDao<T> {

    private final Class<T> table;

    protected BaseDao(Class<T> table) {
        this.table = table;
    }

    /**
     * Looked up on every call rather than kept, so the table is created on first use and a helper
     * replaced for a new application is picked up.
     */
    protected Dao<T, Long> dao() throws SQLException {
        return DatabaseHelper.getInstance().dao(table);
    }

    public T read(long id) throws SQLException {
        return dao().queryForId(id);
    }

    public List<T> readAll() throws SQLException {
        return dao().queryForAll();
    }

    public void insert(T item) throws SQLException {
        dao().create(item);
    }

    public void update(T item) throws SQLException {
        dao().update(item);
    }

    public void delete(T item) throws SQLException {
        dao().delete(item);
    }
}
