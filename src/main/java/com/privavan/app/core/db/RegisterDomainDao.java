/*
 * Lists the DAO classes whose tables should be created or upgraded; the array is empty, so callers
 * get a zero-length list.
 */
package com.privavan.app.core.db;

import de.greenrobot.dao.AbstractDao;

/**
 * 使用greenDao 框架, 需要注册对应需要持久化的实体,列入数据库表.
 * 该类暂时用于存放需要配置数据库表的entity.
 *
 */
class RegisterDomainDao {

    //如果需要自动创建表/更新表,必须将实体Entity在这里申请注册
    public static Class<? extends AbstractDao<?, ?>>[] getRegisterDomainDaoList() {
        return (Class<? extends AbstractDao<?, ?>>[]) new Class[]{

        };
    }

}
