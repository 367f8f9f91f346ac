/*
 * Stores and queries day plan records, wrapping a DayPlanDAO inside read or write callbacks of the
 * shared BusinessService. Each DAO-based method builds a new DayPlanDAO over
 * business.getDatabase() and keeps it in the pharmacyDAO field, so that field only holds whatever
 * the last call made. The table T_PHARMACY_VISITHELP_INFO is also reached directly, for distinct
 * names and for clearing. updatePharmacy combines deleteAll and insertList to replace the stored
 * plans with a new list.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.activity.page.bean.DayPlanVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IDayPlanDAO;
import com.android.yiling.app.database.dao.impl.DayPlanDAO;

import java.util.ArrayList;
import java.util.List;

public class DayPlanService {

    private static final String CLASS_NAME = "PharmacyVisitHelpService";
    /**
     * Reassigned inside every DAO-based callback below; not shared between calls in any meaningful
     * way.
     */
    private IDayPlanDAO pharmacyDAO;
    private BusinessService business;
    private Context mContext;

    public DayPlanService(Context mContext) {
        this.business = BusinessService.getInstance(mContext);
        this.mContext = mContext;
    }

    /**
     * 添加行程列表
     */
    public int insertList(final List<DayPlanVO> dayPlanVO) {

        return this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {

                pharmacyDAO = new DayPlanDAO(business.getDatabase());

                // Returns 1 when the DAO reports false and 0 when it reports true.
                return !pharmacyDAO.insertList(dayPlanVO) ? 1 : 0;
            }
        });
    }

    /**
     * 根据业务员查询行程
     */
    public List<DayPlanVO> getAll(final String seller_code) {

        return this.business.doBusinessWithReadable(new CallBack<List<DayPlanVO>>() {
            @Override
            public List<DayPlanVO> doCallBack() {

                pharmacyDAO = new DayPlanDAO(business.getDatabase());

                // Filtering by seller code is done inside the DAO's getAllPharmacy.
                return pharmacyDAO.getAllPharmacy(seller_code);
            }
        });
    }

    /**
     * 得到所有行程
     */
    public List<DayPlanVO> getAllNumber() {

        return this.business.doBusinessWithReadable(new CallBack<List<DayPlanVO>>() {
            @Override
            public List<DayPlanVO> doCallBack() {

                pharmacyDAO = new DayPlanDAO(business.getDatabase());

                // Same DAO query as getAllDayPlan, so both methods return the same rows.
                return pharmacyDAO.queryAll();
            }
        });
    }

    /**
     * 行程根据关键字查询
     */
    public List<DayPlanVO> getByKeywords(final String keywords) {

        return this.business.doBusinessWithReadable(new CallBack<List<DayPlanVO>>() {
            @Override
            public List<DayPlanVO> doCallBack() {

                pharmacyDAO = new DayPlanDAO(business.getDatabase());

                // Keywords are passed to the DAO as given, with no blank check here.
                return pharmacyDAO.queryByKeywords(keywords);
            }
        });
    }

    /**
     * 行程增加
     */
    public int insert(final DayPlanVO value) {

        return this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {

                pharmacyDAO = new DayPlanDAO(business.getDatabase());

                // The DAO's insert result is narrowed to int before being returned.
                return (int) pharmacyDAO.insert(value);
            }
        });
    }

    /**
     * 行程删除
     */
    public int delete(final DayPlanVO value) {

        return this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {

                pharmacyDAO = new DayPlanDAO(business.getDatabase());

                // Returns whatever count the DAO delete reports.
                return pharmacyDAO.delete(value);
            }
        });
    }


    /**
     * 行程修改
     */
    public int update(final DayPlanVO value) {
        return this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {

                pharmacyDAO = new DayPlanDAO(business.getDatabase());

                // Returns whatever count the DAO update reports.
                return pharmacyDAO.update(value);
            }
        });
    }

    /**
     * 得到所有行程名称
     *
     * @return
     */
    public String[] getAllPharmacyName() {

        return this.business.doBusinessWithReadable(new CallBack<String[]>() {
            @Override
            public String[] doCallBack() {

                SQLiteDatabase db = business.getDatabase();

                pharmacyDAO = new DayPlanDAO(business.getDatabase());

                // Only rows whose State is the text '1' count, and duplicate names collapse to
                // one.
                Cursor cursor = db.rawQuery("select distinct Name from T_PHARMACY_VISITHELP_INFO where State = '1'", null);

                List<String> list = null;

                if (cursor != null) {
                    list = new ArrayList<String>();
                    while (cursor.moveToNext()) {

                        list.add(cursor.getString(0));
                    }
                }

                cursor.close();

                // No matching rows gives null rather than an empty array, so callers must check
                // for null.
                if (list != null && list.size() > 0) {
                    String names[] = new String[list.size()];
                    return list.toArray(names);
                }
                return null;
            }
        });
    }

    /**
     * 得到所有行程
     */
    public List<DayPlanVO> getAllDayPlan() {

        return this.business.doBusinessWithReadable(new CallBack<List<DayPlanVO>>() {
            @Override
            public List<DayPlanVO> doCallBack() {

                pharmacyDAO = new DayPlanDAO(business.getDatabase());

                return pharmacyDAO.queryAll();
            }
        });
    }

    /**
     * 删除所有
     *
     * @return
     */
    public int deleteAll() {
        return this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                // Removes every row of T_PHARMACY_VISITHELP_INFO; updatePharmacy relies on this
                // before reinserting.
                return business.getDatabase().delete("T_PHARMACY_VISITHELP_INFO", null, null);
            }
        });
    }


    /**
     * 更新行程工具:先删除、后添加
     */
    public void updatePharmacy(List<DayPlanVO> dayPlanVO) {

        // A null or empty list is a no-op, so existing plans are kept rather than wiped.
        if (dayPlanVO == null || dayPlanVO.size() == 0) {
            return;
        }
        // Delete and insert run as two separate writable callbacks, deletion first so the new list
        // replaces the old rows instead of being added to them.
        DayPlanService service = new DayPlanService(mContext);
        service.deleteAll();
        service.insertList(dayPlanVO);
    }

}
