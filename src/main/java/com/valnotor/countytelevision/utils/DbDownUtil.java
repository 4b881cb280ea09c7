/*
 * Lazily created singleton that wraps a BaseDao for DownInfo rows in the county_down.db database,
 * schema version 1. Its methods forward to the DAO, finding rows by url or by the stored
 * stateInte, which is the DownState ordinal.
 */
package com.valnotor.countytelevision.utils;

import com.valnotor.countytelevision.download.DownInfo;
import com.valnotor.countytelevision.ui.App;

import java.util.List;

import wd.android.common.db.BaseDao;
import wd.android.common.db.OrmDatabaseHelper;

/**
 * 下载记录的数据库操作（downinfo 表，经 BaseDao）
 */
public class DbDownUtil {
    private static DbDownUtil db;
    private final DownDao dao = new DownDao();

    private DbDownUtil() {
        // Uses App.getInstance(), so the first getInstance() call has to come after App.onCreate.
        dao.setHelper(new OrmDatabaseHelper(App.getInstance(), "county_down.db", 1, DownInfo.class));
    }

    public static synchronized DbDownUtil getInstance() {
        if (db == null) {
            db = new DbDownUtil();
        }
        return db;
    }

    // 按 url 新增或更新，保存后 downInfo 带有数据库 id
    public void save(DownInfo downInfo) {
        dao.save(downInfo);
    }

    public void update(DownInfo downInfo) {
        dao.update(downInfo);
    }

    public void deleteDowninfo(DownInfo downInfo) {
        dao.delete(downInfo);
    }

    public DownInfo queryDownBy(String url) {
        return dao.queryForFirst("url", url);
    }

    // 第一条处于该状态的记录
    public DownInfo queryDownBy(int stateInte) {
        // The column holds the DownState ordinal, so callers pass values such as
        // DownState.PAUSED.ordinal(), which is 2.
        return dao.queryForFirst("stateInte", stateInte);
    }

    public List<DownInfo> queryDownAll() {
        return dao.queryForAll();
    }

    // 不处于该状态的记录（传 4：未完成的）
    public List<DownInfo> queryDowningBy(int stateInte) {
        return dao.queryForNe("stateInte", stateInte);
    }

    // 处于该状态的记录（传 4：已完成的）
    public List<DownInfo> queryFinish(int stateInte) {
        return dao.queryForEq("stateInte", stateInte);
    }

    /**
     * Adds only the upsert keyed on the url column; every other query uses the inherited BaseDao
     * methods.
     */
    private static class DownDao extends BaseDao<DownInfo> {
        void save(DownInfo downInfo) {
            insertOrUpdate(downInfo, "url", downInfo.getUrl());
        }
    }
}
