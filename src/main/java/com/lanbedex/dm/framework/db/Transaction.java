package com.lanbedex.dm.framework.db;

import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;

/**
 * Runs work in one database transaction: it is committed when the work returns and rolled back
 * when it throws.
 */
public final class Transaction {

    private Transaction() {
    }

    public static void run(Work work) {
        try {
            TransactionManager.callInTransaction(DatabaseHelper.getInstance().getConnectionSource(), () -> {
                work.work();
                return null;
            });
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface Work {
        void work() throws Exception;
    }
}
