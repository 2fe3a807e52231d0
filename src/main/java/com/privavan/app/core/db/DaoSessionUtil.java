/*
 * Lazily opens the greenDAO database "qgu.db" and keeps one shared session for it; getDaoSession
 * creates the session on its first call, and releaseDaoSession clears and drops it so the next
 * getDaoSession opens the database again.
 */
package com.privavan.app.core.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * 配置本地数据库
 *
 *
 */
public class DaoSessionUtil {

    private static DaoSession sDaoSession;

    private static SQLiteDatabase db;

    private DaoSessionUtil() {
    }

    public static DaoSession getDaoSession() {
        if (sDaoSession == null) {
            UpgradeOpenHelper helper = new UpgradeOpenHelper(new GreenDaoContext(), "qgu.db", null);
            db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            sDaoSession = daoMaster.newSession();
            // Turns on greenDAO logging of query SQL and bound values for all query builders.
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
        }

        return sDaoSession;
    }

    public static void releaseDaoSession() {
        if (null != sDaoSession) {
            sDaoSession.clear();
            sDaoSession = null;
        }
        if(db != null){
            if(db.isOpen()){
                db.close();
                db = null;
            }
        }
    }

}
