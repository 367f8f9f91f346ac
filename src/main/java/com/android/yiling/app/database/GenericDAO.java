/*
 * Generic single-table SQLite access: a subclass supplies the table, a column projection and an
 * IMapper that turns models into ContentValues and Cursor rows into models. Delete, update and
 * read match the mapper's id through the shared "_ID = ?" filter. All list and object reads go
 * through doQueryWithWhereClause, which queries, maps and then closes the cursor.
 */
package com.android.yiling.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.exception.InsertDatabaseRecordException;

import java.util.List;

public abstract class GenericDAO<T> implements IGenericDAO<T> {

	/**
	 * The id is bound as the single whereArgs entry, so delete, update and read each target one
	 * primary key value.
	 */
	private static final String WHERE_CLAUSE_ID = "_ID = ?";
	
	protected SQLiteDatabase db;
	
	private String tableName;
	
	private String[] columns;
	
	private IMapper<T> mapper;
	
	public GenericDAO(SQLiteDatabase db, String tableName, String[] columns, IMapper<T> mapper) {
		this.db = db;
		this.tableName = tableName;
		this.columns = columns;
		this.mapper = mapper;
	}
	
	protected IMapper<T> getMapper() {
		return this.mapper;
	}
	
	/**
	 * 保存当前model至数据库
	 * @param model
	 * @return 自增主键
	 */
	@Override
	public long insert(T model) {
		long id = db.insert(tableName, null, mapper.fromModelToContentValues(model));
		
		// SQLiteDatabase.insert reports failure as -1 instead of throwing, so the failure is
		// raised here as an exception; it is unchecked, since insert declares no throws clause.
		if (id == -1) {
			throw new InsertDatabaseRecordException();
		}
		
		return id;
	}
	
	/**
	 * 删除当前model
	 * @param model
	 * @return 该方法返回受影响行数，若为0，则删除失败
	 */
	@Override
	public int delete(T model) {
		String[] whereArgs = new String[1];
		// A mapper id of 5 becomes whereArgs {"5"}; if no row has that _ID, nothing is deleted and
		// 0 is returned.
		whereArgs[0] = String.valueOf(mapper.getIdFromModel(model));
		
		return db.delete(tableName, WHERE_CLAUSE_ID, whereArgs);
	}
	
	/**
	 * 根据当前model对象更新数据库
	 * @param model
	 * @return 该方法返回受影响行数，若为0，则更新失败
	 */
	@Override
	public int update(T model) {
		String[] whereArgs = new String[1];
		whereArgs[0] = String.valueOf(mapper.getIdFromModel(model));
		
		return db.update(tableName, mapper.fromModelToContentValues(model), WHERE_CLAUSE_ID, whereArgs);
	}
	
	/**
	 * 根据主键查询
	 * @param id
	 * @return 若根据id没有查询到结果，则返回null
	 */
	@Override
	public T read(int id) {
		return queryForObject(WHERE_CLAUSE_ID, new String[]{String.valueOf(id)});
	}
	
	/**
	 * 查询所有记录
	 * @return
	 */
	@Override
	public List<T> queryAll() {
		return queryForList(null, null);
	}
	
	/**
	 * 根据条件查询当前model对象
	 * @param whereClause
	 * @param whereArgs
	 * @return 若null，没有该记录
	 */
	protected T queryForObject(String whereClause, String[] whereArgs) {
		T result = null;
		
		List<T> querylist = doQueryWithWhereClause(whereClause, whereArgs);
		// Only the first mapped row is kept, and any further matches are ignored; no match leaves
		// the result null.
		if (!querylist.isEmpty()) {
			result = querylist.get(0);
		}
		
		return result;
	}
	
	/**
	 * 根据条件查询对象列表
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	protected List<T> queryForList(String whereClause, String[] whereArgs) {
		return doQueryWithWhereClause(whereClause, whereArgs);
	}
	
	private List<T> doQueryWithWhereClause(String whereClause, String[] whereArgs) {
		Cursor cursor = db.query(tableName, columns, whereClause, whereArgs, null, null, null);
		
		List<T> list = mapper.fromCursorToModel(cursor);
		// The cursor is closed only after the mapper has built its list, so the mapper must read
		// every row it needs before returning.
		cursor.close();
		
		return list;
	}
	
	/**
	 * 根据条件查询结果集大小
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	protected int queryForSize(String whereClause, String[] whereArgs) {
		int size = -1;
		
		final String[] newColumns = new String[1];
		// With count(*) the result is a single row whose column 0 holds the count; -1 remains only
		// if no row comes back.
		newColumns[0] = "count(*)";
		
		Cursor cursor = db.query(tableName, newColumns, whereClause, whereArgs, null, null, null);
		
		if (cursor.moveToFirst()) {
			size = cursor.getInt(0);
		}
		
		cursor.close();
		
		return size;
	}
	
	@Override
	public int getCount() {
		int size = -1;
		
		final String[] newColumns = new String[1];
		newColumns[0] = "count(*)";
		
		Cursor cursor = db.query(tableName, newColumns, null, null, null, null, null);
		
		if (cursor.moveToFirst()) {
			size = cursor.getInt(0);
		}
		
		cursor.close();
		
		return size;
	}
	
	@Override
	public int clearAll() {
		// A null whereClause deletes every row, and the return value is how many rows were
		// removed.
		return db.delete(tableName, null, null);
	}
}
