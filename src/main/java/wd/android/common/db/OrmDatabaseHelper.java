/*
 * SQLite helper on OrmLite that creates a table for each entity class given to the constructor;
 * any version upgrade drops them all and recreates them, so stored rows are lost. getOrmDao hands
 * out DAOs for those classes.
 */
package wd.android.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * OrmLite 数据库：建表（传入的实体类），升级时重建
 */
public class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private final Class<?>[] tables;

    public OrmDatabaseHelper(Context context, String databaseName, int databaseVersion, Class<?>... tables) {
        super(context, databaseName, null, databaseVersion);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : tables) {
                // createTableIfNotExists lets onUpgrade rerun onCreate without failing on a table
                // whose drop did not happen.
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // Rethrown unchecked because the overridden callback cannot declare SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : tables) {
                // The true flag ignores errors, so a table that does not exist yet, e.g. one added
                // in the new version, does not stop the loop.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    public <T> Dao<T, Integer> getOrmDao(Class<T> clazz) {
        try {
            return getDao(clazz);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
