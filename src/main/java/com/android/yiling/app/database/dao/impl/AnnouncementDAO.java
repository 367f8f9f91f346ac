/*
 * Keeps announcements in T_ANNOUNCEMENT_INFO. insertList stores a downloaded batch in one
 * transaction. The read methods list read announcements, count unread ones, search title and
 * content by keyword and/or a time window, or list everything newest first. Most reads pass a
 * selection to the inherited queryForList. getUnreadCount and getAllAnnouncement query the raw
 * database directly, because they need a count(*) projection or a sort order, and they close their
 * own cursors. Judging by the queries, read_type 1 marks an announcement as read and 0 as unread.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IAnnouncementDAO;
import com.android.yiling.app.model.AnnouncementVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告DAO
 */
public class AnnouncementDAO extends GenericDAO<AnnouncementVO> implements IAnnouncementDAO {
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = "AnnouncementDAO";
    private static final String TABLE_NAME = "T_ANNOUNCEMENT_INFO";
    private static final String[] COLUMNS = {
        "_id",
        "send_id",
        "title",
        "content",
        "publisher",
        "time",
        "read_type",
        "seller_code",
        "file_address",
        "remark",
        "overdueDate"
        };
    
    /**
     * The raw database, kept for the count query, the sorted full listing and the compiled batch
     * insert.
     */
    private SQLiteDatabase db;
    
    public AnnouncementDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }
  

    /**
     * 获取已读公告
     * @see com.android.yiling.app.database.dao.IAnnouncementDAO#queryReadAnnouncement()
     */
    @Override
    public List<AnnouncementVO> queryReadAnnouncement() {
        String where = "read_type = ? ";
        // Bound as the text "1"; the mapper reads read_type back with getInt.
        String[] whereArgs = {"1"};
        return super.queryForList(where, whereArgs);
    }

    /**
     * 获取未读公告数量
     * @see com.android.yiling.app.database.dao.IAnnouncementDAO#getUnreadCount()
     */
    @Override
    public int getUnreadCount() {
        String where = "read_type = ?";
        String[] whereArgs = {String.valueOf(0)};

        // count(*) without grouping always yields exactly one row, so the match count, including
        // 0, normally replaces this value. -1 remains only if the cursor has no first row.
        int result = -1;
        Cursor c = this.db.query(TABLE_NAME, new String[]{"count(*)"}, where, whereArgs, null, null, null);
        if (c.moveToFirst()) {
            result = c.getInt(0);
        }
        // Closed here because the count has already been copied out of the cursor.
        c.close();
        return result;
    }

    @Override
    public List<AnnouncementVO> queryAnnouncementByKeywords(String keywords) {
        // Matches the keyword anywhere in title or content, with no seller filter. A % or _ inside
        // keywords acts as a wildcard.
        String where = "title like ?" + 
        		" or content like ?";
        String[] whereArgs = {"%" + keywords + "%", "%" + keywords + "%"};
        return super.queryForList(where, whereArgs);
    }

    @Override
    public List<AnnouncementVO> queryAnnouncementByDate(String startTime, String endTime) {
        // The window is half-open: an announcement timed exactly at endTime falls outside it and
        // into a following window that starts there.
        String where = "time >= ?" + 
        		" and time < ?";
        String[] whereArgs = {startTime, endTime};
        return super.queryForList(where, whereArgs);
    }
    
    @Override
    public List<AnnouncementVO> queryAnnouncementByKeywordsAndDate(String keywords,
    		String startTime,
    		String endTime) {
        // The parentheses keep the OR inside the keyword test. Without them AND binds tighter, and
        // a title match would bypass the time window.
        String where = "(title like ?" + 
        		" or content like ?)" +
        		" and time >= ?" + 
        		" and time < ?";
        String[] whereArgs = {"%" + keywords + "%", "%" + keywords + "%", startTime, endTime};
        return super.queryForList(where, whereArgs);
    }
    
    /**
     * 获取所有的公告
     * @see com.android.yiling.app.database.dao.IAnnouncementDAO#getAllAnnouncement()
     */
    @Override
    public List<AnnouncementVO> getAllAnnouncement() {
        // Queries directly rather than through queryForList so it can pass the "time desc" order.
        // The VOs are then built with the mapper returned by getMapper.
        Cursor c = this.db.query(TABLE_NAME, COLUMNS, null, null, null, null, "time desc");
        List<AnnouncementVO> result = super.getMapper().fromCursorToModel(c);
        // The mapper leaves the cursor open, so it is closed here once conversion is done.
        c.close();
        return result;
    }

    @Override
    public boolean insertList(List<AnnouncementVO> dbData) {
   		// Starts true and becomes false only if something below throws. The exception is printed
   		// and swallowed, so callers learn of a failure only from the return value.
   		boolean flag = true;
   	    try {
	   		StringBuilder sql = new StringBuilder();
	        sql.append("insert into ").append(TABLE_NAME);
	        sql.append("(send_id,");
	        sql.append("title,");
	        sql.append("content,");
	        sql.append("publisher,");
	        sql.append("time,");
	        sql.append("read_type,");
	        sql.append("seller_code,");
	        sql.append("file_address,");
	        sql.append("remark,");
	        sql.append("overdueDate) ");
	        sql.append("values(?,?,?,?,?,?,?,?,?,?)");
	        
	        // One statement is compiled once and rebound for each row. If compiling itself fails,
	        // the outer catch turns that into a false return.
	        SQLiteStatement stmt = this.db.compileStatement(sql.toString());
	        // One transaction covers the whole batch. A failure before setTransactionSuccessful
	        // makes endTransaction roll back every row of this call.
	        this.db.beginTransaction();
	        try {
		        for (AnnouncementVO vo : dbData) {
		            // bindString rejects null, so each string field must be non-null. A null
		            // aborts the loop, rolls back the batch, and makes insertList return false.
		            stmt.bindString(1, vo.getSend_id());
		            stmt.bindString(2, vo.getTitle());
		            stmt.bindString(3, vo.getContent());
		            stmt.bindString(4, vo.getPublisher());
		            stmt.bindString(5, vo.getTime());
		            // read_type is bound with bindLong; every other value in the row is bound as
		            // text.
		            stmt.bindLong(6, vo.getRead_type());
		            stmt.bindString(7, vo.getSeller_code());
		            stmt.bindString(8, vo.getFile_address());
		            stmt.bindString(9, vo.getRemark());
		            stmt.bindString(10, vo.getOverdueDate());
		            stmt.executeInsert();
		        }
		        this.db.setTransactionSuccessful();
	        } finally {
		        // 出错时也要结束事务，否则数据库一直停留在未提交的事务中
		        this.db.endTransaction();
		        // Closed after the transaction ends, whether or not it committed.
		        stmt.close();
	        }
   	    } catch (Exception e) {
   	    	e.printStackTrace();
   	        flag = false;
   	    }
   	    return flag;
    }
    
    private static class CommonConfigMapper implements IMapper<AnnouncementVO> {
		@Override
		public ContentValues fromModelToContentValues(AnnouncementVO vo) {
		    ContentValues values = new ContentValues();
	        values.put("send_id", vo.getSend_id());
	        values.put("title", vo.getTitle());
	        values.put("content", vo.getContent());
	        values.put("publisher", vo.getPublisher());
	        values.put("time", vo.getTime());
	        values.put("read_type", vo.getRead_type());
	        values.put("seller_code", vo.getSeller_code());
	        values.put("file_address", vo.getFile_address());
	        values.put("remark", vo.getRemark());
	        values.put("overdueDate", vo.getOverdueDate());
			return values;
		}

		@Override
		public List<AnnouncementVO> fromCursorToModel(Cursor c) {
		    List<AnnouncementVO> modelList = new ArrayList<AnnouncementVO>();
		    // Consumes rows from the cursor's current position to its end without closing the
		    // cursor. getAllAnnouncement closes it afterwards.
		    while (c.moveToNext()) {
		        AnnouncementVO vo = new AnnouncementVO();
		        // Every column is looked up by name, so the cursor must carry all eleven names
		        // read in this loop.
		        vo.setId(c.getInt(c.getColumnIndex("_id")));
		        vo.setSend_id(c.getString(c.getColumnIndex("send_id")));
		        vo.setTitle(c.getString(c.getColumnIndex("title")));
		        vo.setContent(c.getString(c.getColumnIndex("content")));
		        vo.setPublisher(c.getString(c.getColumnIndex("publisher")));
		        vo.setTime(c.getString(c.getColumnIndex("time")));
		        vo.setRead_type(c.getInt(c.getColumnIndex("read_type")));
		        vo.setSeller_code(c.getString(c.getColumnIndex("seller_code")));
		        vo.setFile_address(c.getString(c.getColumnIndex("file_address")));
		        vo.setRemark(c.getString(c.getColumnIndex("remark")));
		        vo.setOverdueDate(c.getString(c.getColumnIndex("overdueDate")));
		        
		        modelList.add(vo);
		    }
		    return modelList;
		}

		@Override
		public int getIdFromModel(AnnouncementVO model) {
			// Supplies the _id that fromCursorToModel stored.
			return model.getId();
		}
    }

}
