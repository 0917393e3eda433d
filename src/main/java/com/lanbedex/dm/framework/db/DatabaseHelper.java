package com.lanbedex.dm.framework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lanbedex.dm.framework.InjectionWrapper;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's one database. Each table is created when its Dao is first asked for, so the libraries
 * built on the framework keep their tables here too.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "lanbedex.db";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper instance;

    private final Context context;
    private final Set<Class<?>> tables = new HashSet<>();

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * The helper of the running application; a new application gets a new helper.
     */
    public static synchronized DatabaseHelper getInstance() {
        Context application = InjectionWrapper.getApplication();
        if (instance == null || instance.context != application) {
            if (instance != null) {
                instance.close();
            }
            instance = new DatabaseHelper(application);
        }
        return instance;
    }

    public synchronized <T> Dao<T, Long> dao(Class<T> table) throws SQLException {
        if (tables.add(table)) {
            TableUtils.createTableIfNotExists(getConnectionSource(), table);
        }
        return getDao(table);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
