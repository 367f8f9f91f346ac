/*
 * Persists customer stock reports in T_STORAGE_REPORT_INFO. Each row holds, per product, the
 * counted quantity and money, the expected quantity and money, the supplier, a photo, a batch and
 * a sync flag, and is tied to a tour and a visited company by local and server ids. The query
 * methods filter through GenericDAO.queryForList, insertList writes a list in one transaction
 * through a compiled statement, and updateList repeats the inherited update per element. The
 * private mapper is what GenericDAO uses to convert StorageReportVO objects to and from rows.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IStorageReportDAO;
import com.android.yiling.app.model.StorageReportVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户库存上报DAO实现类
 *
 */

public class StorageReportDAO extends GenericDAO<StorageReportVO> implements IStorageReportDAO {

    
    private static final String CLASS_NAME = StorageReportDAO.class.getSimpleName();
    
    private static final String TABLE_NAME = "T_STORAGE_REPORT_INFO";
    
    /**
     * Twenty column names given to GenericDAO; "_ID" is read back as the model id, while the other
     * nineteen match the names used by the insert and the mapper.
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
        "money",
        "supply_company",
        "photo",
        "comment",
        "batch",
        "expect_quantity",
        "expect_money",
        "is_synchronized",
        "remark"
    };
    
    
    private SQLiteDatabase db;

    public StorageReportDAO(SQLiteDatabase db) {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }

    @Override
    public List<StorageReportVO> queryByTourId(int tourId) {
        return super.queryForList("tour_id = ?", new String[] { String.valueOf(tourId) });
    }

    @Override
    public List<StorageReportVO> queryByVisitId(int visitId) {
        return super.queryForList("visit_company_id = ?", new String[] { String.valueOf(visitId) });
    }



    @Override
    public boolean insertList(List<StorageReportVO> list) {
        SQLiteStatement statement = null;	    
        // _ID is not listed, so the model id is not written; positions 1 to 19 follow this column
        // order, which the binds below must keep.
        statement = db.compileStatement("insert into " + TABLE_NAME + "(tour_id,server_tour_id,visit_company_id,server_visit_company_id,product_id," +
                "store_name,assortment_name,assortment_spec,date,quantity,money,supply_company,photo,comment,batch,expect_quantity,expect_money,is_synchronized,remark)" +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        db.beginTransaction();
        try {

        for (StorageReportVO data : list) {				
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
            statement.bindDouble(11, data.getMoney());
            statement.bindString(12, data.getSupply_company());
            statement.bindString(13, data.getPhoto());
            statement.bindString(14, data.getComment());
            statement.bindString(15, data.getBatch());
            statement.bindLong(16, data.getExpect_quantity());
            statement.bindDouble(17, data.getExpect_money());
            statement.bindLong(18, data.getIs_synchronized());
            statement.bindString(19, data.getRemark());            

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
    public boolean updateList(List<StorageReportVO> list) {
        
        boolean isSuccess = false;		
        if (null != list && list.size() > 0) {
            for (StorageReportVO data : list) {
                update(data);		
            }				
            isSuccess = true;
        }
        return isSuccess;

    }
    

    private static class CommonConfigMapper implements IMapper<StorageReportVO> {

        @Override
        public ContentValues fromModelToContentValues(StorageReportVO data) {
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
            value.put("money", data.getMoney());
            value.put("supply_company", data.getSupply_company());
            value.put("photo", data.getPhoto());
            value.put("comment", data.getComment());
            value.put("batch", data.getBatch());
            value.put("expect_quantity", data.getExpect_quantity());
            value.put("expect_money", data.getExpect_money());
            value.put("is_synchronized", data.getIs_synchronized());
            value.put("remark", data.getRemark());


            return value;
        }

        @Override
        public List<StorageReportVO> fromCursorToModel(Cursor cursor) {
            List<StorageReportVO> datas = new ArrayList<StorageReportVO>();
            while (cursor.moveToNext()) {
                StorageReportVO data = new StorageReportVO();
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
                data.setMoney(cursor.getFloat(cursor.getColumnIndex("money")));
                data.setSupply_company(cursor.getString(cursor.getColumnIndex("supply_company")));
                data.setPhoto(cursor.getString(cursor.getColumnIndex("photo")));
                data.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                data.setBatch(cursor.getString(cursor.getColumnIndex("batch")));
                data.setExpect_quantity(cursor.getInt(cursor.getColumnIndex("expect_quantity")));
                data.setExpect_money(cursor.getFloat(cursor.getColumnIndex("expect_money")));
                data.setIs_synchronized(cursor.getInt(cursor.getColumnIndex("is_synchronized")));
                data.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
                datas.add(data);
            }
            return datas;
        }

        @Override
        public int getIdFromModel(StorageReportVO data) {
            return data.getId();
        }

    }

}
