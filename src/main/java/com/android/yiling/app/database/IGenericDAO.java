/*
 * Per-table CRUD contract: insert, delete, update, read by int id, list all, count and clear;
 * GenericDAO implements it.
 */
package com.android.yiling.app.database;

import java.util.List;

public interface IGenericDAO<T> {

	public long insert(T model);
	
	public int delete(T model);
	
	public int update(T model);
	
	public T read(int id);
	
	public List<T> queryAll();
	
	public int getCount();
	
	public int clearAll();
}
