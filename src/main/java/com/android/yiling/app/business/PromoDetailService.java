/*
 * Wraps the promotion-detail table for callers. Each public method hands a callback to the shared
 * BusinessService, builds a fresh PromoDetailDAO on the database that service exposes, and returns
 * whatever the callback returns. Writes go through doBusinessWithWritable and the lookup by
 * promotion id goes through doBusinessWithReadable. The promoDetailDAO field is overwritten on
 * every call, so each DAO is used only by the callback that created it.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IPromoDetailDAO;
import com.android.yiling.app.database.dao.impl.PromoDetailDAO;
import com.android.yiling.app.model.PromoDetailVO;

import java.util.List;

public class PromoDetailService {
	private static final String CLASS_NAME = "PromoDetailService";

	private BusinessService business;
	private IPromoDetailDAO promoDetailDAO;
	@SuppressWarnings("unused")
	private Context mContext;

	public PromoDetailService(Context context) {
		business = BusinessService.getInstance(context);
		this.mContext = context;
	}

	/**
	 * 插入PromoDetailVO
	 */
	public int insert(final PromoDetailVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				promoDetailDAO = new PromoDetailDAO(business.getDatabase());
				// The DAO hands back the new row id as a long, and it is narrowed to int before
				// leaving the callback.
				return (int) promoDetailDAO.insert(value);// 得到插入一条数据的主键id
			}
		});
	}

	public int update(final PromoDetailVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				promoDetailDAO = new PromoDetailDAO(business.getDatabase());
				return promoDetailDAO.update(value);
			}
		});
	}
	public List<PromoDetailVO> getPromoDetail(final int promo_id){
		return business.doBusinessWithReadable(new CallBack<List<PromoDetailVO>>() {

			@Override
			public List<PromoDetailVO> doCallBack() {
				promoDetailDAO = new PromoDetailDAO(business.getDatabase());
				return promoDetailDAO.getPromoDetail(promo_id);
			}
		});
	}
	
	/**
	 * 批量插入 成功返回0，失败返回1
	 */
	public int insertList(final List<PromoDetailVO> list){
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				promoDetailDAO = new PromoDetailDAO(business.getDatabase());
				// Inverts the DAO's boolean into the code documented above, so a true result from
				// the DAO becomes 0 and a false one becomes 1.
				return !promoDetailDAO.insertList(list)? 1:0;
			}
		});
	}
	/**
	 * 根据促销id删除详情
	 */
	public int deleteByPromoId(final int promo_id) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {
			public Integer doCallBack() {
				SQLiteDatabase d = business.getDatabase();
				String sql = "delete from T_PROMO_DETAIL_INFO where promo_id = ?";
				String[] params = new String[]{String.valueOf(promo_id)};
				int id = 0;
				promoDetailDAO = new PromoDetailDAO(business.getDatabase());
				// The delete is issued through rawQuery with promo_id bound as a string parameter.
				// The method returns column 0 of the first row if the cursor has one, and 0
				// otherwise.
				Cursor c = d.rawQuery(sql,params);
				if (c != null && c.moveToFirst()) {
					id = c.getInt(0);
				}
				c.close();
				return id;
			}
		});
	}
}
