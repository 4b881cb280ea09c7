/*
 * Base for OrmLite entities: the database assigns _id on insert, and MyDao's queries sort by this
 * _id column.
 */
package wd.android.common.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 数据库实体基类：自增主键 _id
 */
public abstract class BaseBean implements Serializable {
    @DatabaseField(generatedId = true, columnName = "_id")
    private int _id;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
