/*
 * Stores LiuLiangVO records locally through LiuLiangDAO. Each method opens a readable or writable
 * BusinessService callback and builds a new DAO on the database it provides, replacing the shared
 * liuLiangDAO field.
 */
package com.android.yiling.app.business;

import android.content.Context;

import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.ILiuLiangDAO;
import com.android.yiling.app.database.dao.impl.LiuLiangDAO;
import com.android.yiling.app.model.LiuLiangVO;

import java.util.List;

public class LiuLiangService {
	private static final String CLASS_NAME="LiuLiangService";
	private ILiuLiangDAO liuLiangDAO;
	private BusinessService business;
	private Context mContext;
	
	public LiuLiangService(Context context) {
		this.business = BusinessService.getInstance(context);
		this.mContext = context;
	}
	
	/**
	 * Returns whatever the DAO's queryNotSyncData yields for the given time, read through a
	 * readable callback.
	 */
	public List<LiuLiangVO> getTime(final String time) {
		return business.doBusinessWithReadable(new CallBack<List<LiuLiangVO>>(){

			@Override
			public List<LiuLiangVO> doCallBack() {
				liuLiangDAO = new LiuLiangDAO(business.getDatabase());
				return liuLiangDAO.queryNotSyncData(time);
			}
		});
	}
	
	public int insert(final LiuLiangVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {

			@Override
			public Integer doCallBack() {
				liuLiangDAO = new LiuLiangDAO(business.getDatabase());
				// The cast narrows the DAO's insert result to the int the callback returns.
				return (int) liuLiangDAO.insert(value);
			}
		});
	}
	
	public int update(final LiuLiangVO value) {
		return business.doBusinessWithWritable(new CallBack<Integer>() {

			@Override
			public Integer doCallBack() {
				liuLiangDAO = new LiuLiangDAO(business.getDatabase());
				return liuLiangDAO.update(value);
			}
		});
	}
}
