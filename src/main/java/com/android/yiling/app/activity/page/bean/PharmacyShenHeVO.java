/*
 * Bundles one PharmacyVO detail with a list of VerifivationRecardVO records; both are null until
 * set, and the getters hand back the stored objects, not copies.
 */
package com.android.yiling.app.activity.page.bean;

import com.android.yiling.app.model.VerifivationRecardVO;

import java.io.Serializable;
import java.util.List;

public class PharmacyShenHeVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private PharmacyVO detail=null;

	public PharmacyVO getDetail() {
		return detail;
	}

	public void setDetail(PharmacyVO detail) {
		this.detail = detail;
	}

	private List<VerifivationRecardVO> ls_create=null;

	public List<VerifivationRecardVO> getLs_create()
	{
		return ls_create;
	}

	public void setLs_create(List<VerifivationRecardVO> ls_create)
	{
		this.ls_create = ls_create;
	}
}
