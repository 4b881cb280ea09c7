/*
 * A generic DAO base that takes its bean class from the subclass's type argument. setHelper
 * fetches the matching ORMLite DAO from an OrmDatabaseHelper. Rows can then be upserted by a
 * unique column or always inserted.
 */
package wd.android.common.db;

import com.j256.ormlite.dao.Dao;

import java.lang.reflect.ParameterizedType;

public abstract class BaseDao<T extends BaseBean> extends MyDao<T, Integer> {
    protected Class<T> beanClazz = null;

    public BaseDao(){
        // This only resolves when a concrete subclass names the type directly. For example,
        // UserDao extends BaseDao<User> yields User.class. A subclass that passes a type variable
        // through makes the ParameterizedType cast or the Class cast fail.
        beanClazz = (Class<T>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void setHelper(OrmDatabaseHelper helper) {
        dao = helper.getOrmDao(beanClazz);
    }

    /**
     * 判断该记录是否存在，如果有记录则更新，否则新增
     * @param uniqueColumnName 参照更新字段名
     * @param uniqueValue 唯一值
     */
    protected Dao.CreateOrUpdateStatus insertOrUpdate(T bean, String uniqueColumnName, Object uniqueValue) {
        T existing = super.queryForFirst(uniqueColumnName, uniqueValue);
        if (existing != null) {
            // The bean takes the matched row's id, so the following insertOrUpdate acts on that
            // row rather than adding a duplicate.
            bean.set_id(existing.get_id());
        }

        return super.insertOrUpdate(bean);
    }

    /**
     * 不管表中有无记录都新增记录
     */
    protected int insertNew(T bean) {
        return super.insert(bean);
    }
}
