/*
 * Keeps agency customer records in T_AGENT_CUSTOMER_INFO on top of GenericDAO, with a nested
 * mapper that converts between AgentCustomerVO and the 20 data columns plus _id. Reads go through
 * the base class's queryForList with a parameterised where clause: either a substring match on
 * cstmName or an exact match on sellerCode. Bulk loading goes through insertList, which compiles
 * one insert statement and reuses it for every row inside a single transaction. The column names
 * in COLUMNS, in the insert SQL, in the mapper's ContentValues and in its cursor reads must stay
 * in step.
 */
package com.android.yiling.app.database.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.database.GenericDAO;
import com.android.yiling.app.database.IMapper;
import com.android.yiling.app.database.dao.IAgentCustomerDAO;
import com.android.yiling.app.model.AgentCustomerVO;

import java.util.ArrayList;
import java.util.List;

public class AgentCustomerDAO extends GenericDAO<AgentCustomerVO>  implements IAgentCustomerDAO
{
    private static final String    CLASS_NAME   = AgentCustomerDAO.class.getSimpleName();

    /**
     * 数据表名
     */
    private static final String    TABLE_NAME   = "T_AGENT_CUSTOMER_INFO";
    private static final String[]  COLUMNS      =
                                                {
            "_id", "sellerCode", "cstmCode", "provinceID","ProvinceName", "cityID", "cityName", "cstmName", 
            "cstmNature", "cstmClass","officeaddress", "officetel", "officeFAX", "busAddress", "busTel", "busFax", 
            "jingying_man", "jingying_tel","cooperationState","cstmAddress","szCompany"

                                                    };

    /**
     * 数据库操作类
     */
    private SQLiteDatabase         db;

    public AgentCustomerDAO(SQLiteDatabase db)
    {
        super(db, TABLE_NAME, COLUMNS, new CommonConfigMapper());
        this.db = db;
    }
    
    public List<AgentCustomerVO> queryByKeywords(String keywords)
    {
        // The keyword is wrapped in % on both sides and bound as a parameter, so "abc" becomes
        // "%abc%" and matches any cstmName that contains abc. A % or _ inside the keyword still
        // acts as a LIKE wildcard, and a null keyword becomes the text "%null%" through string
        // concatenation.
        return super.queryForList("cstmName like ?", new String[] { "%"+keywords+"%" });
    }

    public List<AgentCustomerVO> getAllAgent(String modify_seller_code)
    {
        // Exact match on sellerCode, with the code bound as a parameter rather than spliced into
        // the SQL.
        return super.queryForList("sellerCode = ?", new String[] { modify_seller_code });
    }

    /**
     * 批量插入客户列表
     * 
     * @param modelList
     */
    public boolean insertList(List<AgentCustomerVO> modelList)
    {
        // The 20 placeholders line up in order with bindString indexes 1 to 20 below. Adding a
        // column means changing the column list, the placeholder list and the bind indexes
        // together.
        String sql = "insert into "+TABLE_NAME+"(sellerCode,cstmCode,provinceID,ProvinceName,cityID,cityName,cstmName,cstmNature,cstmClass,officeaddress,officetel,officeFAX,busAddress,busTel,busFax,jingying_man,jingying_tel,cooperationState,cstmAddress,szCompany) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // Compiled once and reused for every row. Each bindString call overwrites the previous
        // row's value at that index before executeInsert runs.
        SQLiteStatement stmt = db.compileStatement(sql);
        // All rows commit together. An exception on any row skips setTransactionSuccessful, so
        // endTransaction rolls back every row inserted so far and the exception propagates. An
        // empty list inserts nothing and still returns true.
        db.beginTransaction();
        try
        {
        for (AgentCustomerVO customerVO : modelList)
        {
            // SQLiteStatement.bindString rejects null, so every getter bound below must return a
            // non-null string.
            stmt.bindString(1, customerVO.getSellerCode());
            stmt.bindString(2, customerVO.getCstmCode());
            stmt.bindString(3, customerVO.getProvinceID());
            stmt.bindString(4, customerVO.getProvinceName());
            stmt.bindString(5, customerVO.getCityID());
            stmt.bindString(6, customerVO.getCityName());
            stmt.bindString(7, customerVO.getCstmName());
            stmt.bindString(8, customerVO.getCstmNature());
            stmt.bindString(9, customerVO.getCstmClass());
            stmt.bindString(10, customerVO.getOfficeaddress());
            stmt.bindString(11, customerVO.getOfficetel());
            stmt.bindString(12, customerVO.getOfficeFAX());
            stmt.bindString(13, customerVO.getBusAddress());
            stmt.bindString(14, customerVO.getBusTel());
            stmt.bindString(15, customerVO.getBusFax());
            stmt.bindString(16, customerVO.getJingying_man());
            stmt.bindString(17, customerVO.getJingying_tel());
            stmt.bindString(18, customerVO.getCooperationState());
            stmt.bindString(19, customerVO.getCstmAddress());
            stmt.bindString(20, customerVO.getSzCompany());
            
            stmt.executeInsert();
        }
        db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
            stmt.close();
        }
        // Reached only when every insert succeeded; failures surface as exceptions, not as false.
        return true;
    }

    private static class CommonConfigMapper implements IMapper<AgentCustomerVO>
    {

        @Override
        public ContentValues fromModelToContentValues(AgentCustomerVO model)
        {
            // _id is left out, so the values carry only the 20 data fields.
            ContentValues values = new ContentValues();
            values.put("sellerCode", model.getSellerCode());
            values.put("cstmCode", model.getCstmCode());
            values.put("provinceID", model.getProvinceID());
            values.put("ProvinceName", model.getProvinceName());
            values.put("cityID", model.getCityID());
            values.put("cityName", model.getCityName());
            values.put("cstmName", model.getCstmName());
            values.put("cstmNature", model.getCstmNature());
            values.put("cstmClass", model.getCstmClass());
            values.put("officeaddress", model.getOfficeaddress());
            values.put("officetel", model.getOfficetel());
            values.put("officeFAX", model.getOfficeFAX());
            values.put("busAddress", model.getBusAddress());
            values.put("busTel", model.getBusTel());
            values.put("busFax", model.getBusFax());
            values.put("jingying_man", model.getJingying_man());
            values.put("jingying_tel", model.getJingying_tel());
            values.put("cooperationState", model.getCooperationState());
            values.put("cstmAddress", model.getCstmAddress());
            values.put("szCompany", model.getSzCompany());
            return values;
        }

        @Override
        public List<AgentCustomerVO> fromCursorToModel(Cursor cursor)
        {
            List<AgentCustomerVO> modelList = new ArrayList<AgentCustomerVO>();
            // Walks from the cursor's current position to its end and looks up each column by
            // name, so the cursor must include every column read below. The cursor is not closed
            // here.
            while (cursor.moveToNext())
            {
                AgentCustomerVO customerVO = new AgentCustomerVO();
                customerVO.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                customerVO.setSellerCode(cursor.getString(cursor.getColumnIndex("sellerCode")));
                customerVO.setCstmCode(cursor.getString(cursor.getColumnIndex("cstmCode")));
                customerVO.setProvinceID(cursor.getString(cursor.getColumnIndex("provinceID")));
                // The column name is spelled as in COLUMNS and the insert SQL, with a capital P.
                customerVO.setProvinceName(cursor.getString(cursor.getColumnIndex("ProvinceName")));
                customerVO.setCityID(cursor.getString(cursor.getColumnIndex("cityID")));
                customerVO.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                customerVO.setCstmName(cursor.getString(cursor.getColumnIndex("cstmName")));
                customerVO.setCstmNature(cursor.getString(cursor.getColumnIndex("cstmNature")));
                customerVO.setCstmClass(cursor.getString(cursor.getColumnIndex("cstmClass")));
                customerVO.setOfficeaddress(cursor.getString(cursor.getColumnIndex("officeaddress")));
                customerVO.setOfficetel(cursor.getString(cursor.getColumnIndex("officetel")));
                customerVO.setOfficeFAX(cursor.getString(cursor.getColumnIndex("officeFAX")));
                customerVO.setBusAddress(cursor.getString(cursor.getColumnIndex("busAddress")));
                customerVO.setBusTel(cursor.getString(cursor.getColumnIndex("busTel")));
                customerVO.setBusFax(cursor.getString(cursor.getColumnIndex("busFax")));
                customerVO.setJingying_man(cursor.getString(cursor.getColumnIndex("jingying_man")));
                customerVO.setJingying_tel(cursor.getString(cursor.getColumnIndex("jingying_tel")));
                customerVO.setCooperationState(cursor.getString(cursor.getColumnIndex("cooperationState")));
                customerVO.setCstmAddress(cursor.getString(cursor.getColumnIndex("cstmAddress")));
                customerVO.setSzCompany(cursor.getString(cursor.getColumnIndex("szCompany")));
 

                modelList.add(customerVO);
            }
            return modelList;
        }

        @Override
        public int getIdFromModel(AgentCustomerVO customerVO)
        {
            // Returns the _id stored by fromCursorToModel, or whatever id the caller set on the
            // model.
            return customerVO.getId();
        }

    }
}
