// Stand-in for XORMLite's DBService (JitPack-only library, not served here): the operations on
// one table that this app calls, over the served ormlite-android 5.1 (OrmLiteSqliteOpenHelper and
// its Dao) on the app's SQLite database. Values go into queries as bound arguments.
package com.xuexiang.xormlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DBService<T> {

    private final Dao<T, Integer> mDao;

    /**
     * @param clazz           表的实体类
     * @param dbName          数据库文件名
     * @param databaseVersion 数据库版本
     * @param iDatabase       数据库创建、升级时的回调
     */
    public DBService(Context context, Class<T> clazz, String dbName, int databaseVersion, final IDatabase iDatabase) throws SQLException {
        OrmLiteSqliteOpenHelper helper = new OrmLiteSqliteOpenHelper(context.getApplicationContext(), dbName, null, databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
                iDatabase.onCreate(database, connectionSource);
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
                iDatabase.onUpgrade(database, connectionSource, oldVersion, newVersion);
            }
        };
        mDao = helper.getDao(clazz);
    }

    /** 插入单条数据 */
    public int insert(T object) throws SQLException {
        return mDao.create(object);
    }

    /** 批量插入，返回插入的条数 */
    public int insertDatas(Collection<T> collection) throws SQLException {
        return mDao.create(collection);
    }

    /** 用迭代器读出全表 */
    public List<T> queryAll() throws IOException {
        List<T> list = new ArrayList<>();
        try (CloseableIterator<T> iterator = mDao.closeableIterator()) {
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
        }
        return list;
    }

    /** 按列等值查询，结果按 columnName 排序 */
    public List<T> queryAndOrderBy(String fieldName, Object value, String columnName, boolean ascending) throws SQLException {
        QueryBuilder<T, Integer> builder = mDao.queryBuilder();
        builder.where().eq(fieldName, new SelectArg(value));
        return builder.orderBy(columnName, ascending).query();
    }

    /** 按列等值查询 */
    public List<T> queryByColumn(String columnName, Object value) throws SQLException {
        return mDao.queryBuilder().where().eq(columnName, new SelectArg(value)).query();
    }

    /** 按列等值查询，返回第一条，没有时为 null */
    public T queryForColumnFirst(String columnName, Object value) throws SQLException {
        return mDao.queryBuilder().where().eq(columnName, new SelectArg(value)).queryForFirst();
    }

    /** 按列模糊查询（LIKE %value%） */
    public List<T> indistinctQueryForColumn(String columnName, Object value) throws SQLException {
        return mDao.queryBuilder().where().like(columnName, new SelectArg("%" + value + "%")).query();
    }

    /** 按对象的 id 更新一条记录 */
    public int updateData(T object) throws SQLException {
        return mDao.update(object);
    }

    /** 执行一条 SQL 语句 */
    public int executeSql(String sql) throws SQLException {
        return mDao.executeRaw(sql);
    }
}
