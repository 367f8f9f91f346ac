/*
 * Persists stock-management entries in T_STORAGE_MANAGE_INFO, each tied to a tour and a visited
 * company by local integer ids and by server-side string ids. Lookups by either local id go
 * through GenericDAO.queryForList with a bound argument. Bulk inserts use one compiled statement
 * in one transaction, and bulk updates call the inherited update once per element. A private
 * mapper converts StorageManageVO objects to and from rows for the inherited operations.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IStorageManageDAO;
import com.android.yiling.app.model.StorageManageVO;

import java.util.ArrayList;
import java.util.List;

public class StorageManageDAO extends GenericDAO<StorageManageVO> implements IStorageManageDAO {

    
    private static final String CLASS_NAME = StorageManageDAO.class.getSimpleName();
    
    private static final String TABLE_NAME = "T_STORAGE_MANAGE_INFO";
    
    /**
     * Column list given to GenericDAO; tour_id and visit_company_id are the columns the two query
     * methods filter on.
     */
    private static final String[] COLUMNS = new String[] {        
        "_ID", 
        "tour_id",
        "server_tour_id",
        "visit_company_id",
        "server_visit_company_id",
        "product_id",
        "store_name",
        "assortment_name",		
        "assortment_spec",
        "date", 		
        "quantity", 
        "batch",
        "comment",
        "is_synchronized",
        "remark"
    };
    
    
    private SQLiteDatabase db;

    public StorageManageDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public List<StorageManageVO> queryByTourId(int tourId) {
        return super.queryForList("tour_id = ?", new String[] { String.valueOf(tourId) });
    }

    @Override
    public List<StorageManageVO> queryByVisitId(int visitId) {
        return super.queryForList("visit_company_id = ?", new String[] { String.valueOf(visitId) });
    }



    @Override
    public boolean insertList(List<StorageManageVO> list) {
        SQLiteStatement statement = null;	    
        // _ID is not listed, so the model id is never written; the placeholder order follows this
        // column list, and the binds below must match it.
        statement = db.compileStatement("insert into " + TABLE_NAME + "(tour_id,server_tour_id,visit_company_id,server_visit_company_id,product_id," +
                "store_name,assortment_name,assortment_spec,date,quantity,batch,comment,is_synchronized,remark)" +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        db.beginTransaction();
        try {

        for (StorageManageVO data : list) {				
        	statement.bindLong(1, data.getTour_id());					
        	statement.bindString(2, data.getServer_tour_id());	
            statement.bindLong(3, data.getVisit_company_id());					
        	statement.bindString(4, data.getServer_visit_company_id());	
            statement.bindString(5, data.getProduct_id());
            statement.bindString(6, data.getStore_name());
            statement.bindString(7, data.getAssortment_name());
            statement.bindString(8, data.getAssortment_spec());
            statement.bindString(9, data.getDate());
            statement.bindLong(10, data.getQuantity());
            statement.bindString(11, data.getBatch());
            statement.bindString(12, data.getComment());
            statement.bindLong(13, data.getIs_synchronized());
            statement.bindString(14, data.getRemark());            

            statement.executeInsert();
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statement.close();
        }

        return true;

    }

    @Override
    public boolean updateList(List<StorageManageVO> list) {
        
        boolean isSuccess = false;		
        if (null != list && list.size() > 0) {
            for (StorageManageVO data : list) {
                update(data);		
            }				
            isSuccess = true;
        }
        return isSuccess;
    }
    


    private static class CommonConfigMapper implements IMapper<StorageManageVO> {

        @Override
        public ContentValues fromModelToContentValues(StorageManageVO data) {
            ContentValues value = new ContentValues();
            value.put("tour_id", data.getTour_id());
            value.put("server_tour_id", data.getServer_tour_id());
            value.put("visit_company_id", data.getVisit_company_id());
            value.put("server_visit_company_id", data.getServer_visit_company_id());
            value.put("product_id", data.getProduct_id());
            value.put("store_name", data.getStore_name());
            value.put("assortment_name", data.getAssortment_name());
            value.put("assortment_spec", data.getAssortment_spec());
            value.put("date", data.getDate());
            value.put("quantity", data.getQuantity());
            value.put("batch", data.getBatch());
            value.put("comment", data.getComment());
            value.put("is_synchronized", data.getIs_synchronized());
            value.put("remark", data.getRemark());


            return value;
        }

        @Override
        public List<StorageManageVO> fromCursorToModel(Cursor cursor) {
            List<StorageManageVO> datas = new ArrayList<StorageManageVO>();
            while (cursor.moveToNext()) {
                StorageManageVO data = new StorageManageVO();
                data.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
                data.setTour_id(cursor.getInt(cursor.getColumnIndex("tour_id")));				
                data.setServer_tour_id(cursor.getString(cursor.getColumnIndex("server_tour_id")));
                data.setVisit_company_id(cursor.getInt(cursor.getColumnIndex("visit_company_id")));
                data.setServer_visit_company_id(cursor.getString(cursor.getColumnIndex("server_visit_company_id")));
                data.setProduct_id(cursor.getString(cursor.getColumnIndex("product_id")));
                data.setStore_name(cursor.getString(cursor.getColumnIndex("store_name")));
                data.setAssortment_name(cursor.getString(cursor.getColumnIndex("assortment_name")));				
                data.setAssortment_spec(cursor.getString(cursor.getColumnIndex("assortment_spec")));
                data.setDate(cursor.getString(cursor.getColumnIndex("date")));
                data.setQuantity(cursor.getInt(cursor.getColumnIndex("quantity")));
                data.setBatch(cursor.getString(cursor.getColumnIndex("batch")));
                data.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                data.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
                data.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                datas.add(data);
            }
            return datas;
        }

        @Override
        public int getIdFromModel(StorageManageVO data) {
            return data.getId();
        }

    }

}
