/*
 * Subclasses assign dao before any call; each method forwards to the OrmLite Dao and turns
 * SQLException into a printed stack trace plus a neutral result, so callers cannot tell a failure
 * from an empty table.
 */
package wd.android.common.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * OrmLite Dao 的简单封装：出错时记日志并返回空值（null、0 或空列表）。
 * 条件值都以参数（SelectArg）传入。
 */
public abstract class MyDao<T, ID> {
    /**
     * Left null here; if a subclass never sets it, every method throws NullPointerException, which
     * is not caught.
     */
    protected Dao<T, ID> dao = null;

    public int insert(T bean) {
        try {
            return dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
            // dao.create returns the number of rows created, so 0 doubles as the failure value.
            return 0;
        }
    }

    public Dao.CreateOrUpdateStatus insertOrUpdate(T bean) {
        try {
            return dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
            // Neither created nor updated with 0 lines changed, which callers can test to detect
            // the failure.
            return new Dao.CreateOrUpdateStatus(false, false, 0);
        }
    }

    public int update(T bean) {
        try {
            return dao.update(bean);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int delete(T bean) {
        try {
            return dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public List<T> queryForAll() {
        try {
            // Sorting by the generated _id ascending returns rows in the order they were inserted.
            return dao.queryBuilder().orderBy("_id", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** 字段等于 value 的记录，按 _id 排序 */
    public List<T> queryForEq(String columnName, Object value) {
        try {
            QueryBuilder<T, ID> qb = dao.queryBuilder().orderBy("_id", true);
            // SelectArg sends value as a bound argument rather than text inside the SQL, so quotes
            // in it need no escaping.
            qb.where().eq(columnName, new SelectArg(value));
            return qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** 字段不等于 value 的记录，按 _id 排序 */
    public List<T> queryForNe(String columnName, Object value) {
        try {
            QueryBuilder<T, ID> qb = dao.queryBuilder().orderBy("_id", true);
            qb.where().ne(columnName, new SelectArg(value));
            return qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public T queryForFirst(String columnName, Object value) {
        List<T> list = queryForEq(columnName, value);
        // Reuses queryForEq's _id order, so the earliest-inserted match is returned; null on no
        // match or a query error.
        return list.isEmpty() ? null : list.get(0);
    }
}
