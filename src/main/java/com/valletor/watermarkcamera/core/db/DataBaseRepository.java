/*
 * Lazily creates one DBService per entity class. Every service opens the same database file and
 * version and passes this object as its create and upgrade hook. Both hooks create any missing
 * table listed in TABLES, so a new table needs an entry there, plus a version bump to reach
 * databases that already exist.
 */
package com.valletor.watermarkcamera.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.common.entity.SearchRecord;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;
import com.xuexiang.xormlite.db.DBService;
import com.xuexiang.xormlite.db.IDatabase;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库管理仓库：XORMLite 的注解处理器按 MyApp 上的 @DataBase 生成的类，这里照样写出。
 * getDataBase(Class) 给出该表的 DBService；数据库第一次创建时建好全部的表。
 */
public class DataBaseRepository implements IDatabase {
    /**
     * 数据库名，与 MyApp 的 @DataBase(name) 一致
     */
    public static final String DATABASE_NAME = "watermark";
    /**
     * Raising this runs onUpgrade, which only creates missing tables; tables that already exist
     * keep their columns.
     */
    public static final int DATABASE_VERSION = 1;
    /**
     * 本库的表（ORMLite 实体）
     */
    private static final Class<?>[] TABLES = {WatermarkTemp.class, WatermarkSticker.class, SearchRecord.class};

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile DataBaseRepository sInstance;

    /**
     * Cache keyed by entity class; only the synchronized getDataBase reads or writes it.
     */
    private final Map<Class<?>, DBService<?>> mServices = new HashMap<>();
    private Context mContext;

    public static DataBaseRepository getInstance() {
        if (sInstance == null) {
            synchronized (DataBaseRepository.class) {
                if (sInstance == null) {
                    sInstance = new DataBaseRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置上下文；未设置时用 MyApp 实例
     */
    public DataBaseRepository init(Context context) {
        // Only the application context is kept, so an activity passed in is not retained by the
        // singleton.
        mContext = context.getApplicationContext();
        return this;
    }

    /**
     * 获取表对应的数据库操作服务，每张表一个
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> DBService<T> getDataBase(Class<T> clazz) {
        DBService<T> service = (DBService<T>) mServices.get(clazz);
        if (service == null) {
            try {
                // Uses MyApp.getInstance() when init was never called; the file name becomes
                // "watermark.db".
                service = new DBService<>(mContext != null ? mContext : MyApp.getInstance(), clazz, DATABASE_NAME + ".db", DATABASE_VERSION, this);
            } catch (SQLException e) {
                // A failed open is rethrown unchecked before anything is cached, so the next call
                // tries again.
                throw new IllegalStateException(e);
            }
            mServices.put(clazz, service);
        }
        return service;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        createTables(connectionSource);
    }

    private void createTables(ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves existing tables untouched, so running it on every
            // create or upgrade only adds what is missing. An exception part-way leaves the
            // earlier tables in place.
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
