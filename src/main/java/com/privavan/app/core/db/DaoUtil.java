/*
 * Returns a DAO for an entity class from the shared session, cast to whatever type the caller
 * assigns it to.
 */
package com.privavan.app.core.db;

/**
 * wrap 的一个dao工具类
 *
 */
public class DaoUtil {

    public static <T> T getDao(Class<?> entityClass) {
        DaoSession daoSession = DaoSessionUtil.getDaoSession();
        daoSession.clear();//每次使用前先清空缓存数据

        @SuppressWarnings("unchecked")
        T dao = (T) daoSession.getDao(entityClass);
        return dao;
    }
}
