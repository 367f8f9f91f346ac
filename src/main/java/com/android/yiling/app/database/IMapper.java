/*
 * Converts a model to ContentValues for writes and a Cursor to a model list for reads, and
 * extracts the model's int id.
 */
package com.android.yiling.app.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

public interface IMapper<T> {

	public ContentValues fromModelToContentValues(T model);
	
	public List<T> fromCursorToModel(Cursor cursor);
	
	public int getIdFromModel(T model);
	
}
