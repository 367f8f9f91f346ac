/*
 * Holds one reported stock entry (上报的库存信息) for a product at a visited store and passes it between
 * Android components as a Parcelable. Besides quantity, the entry carries the amount, supplier,
 * photo, feedback and the expected figures for the next count. Like the other visit records, it
 * keeps local int ids beside server string ids for the visit and store. Getters and setters each
 * touch a single field. writeToParcel and the private Parcel constructor, reached through CREATOR,
 * move the whole record in one fixed order that mixes ints, floats and strings.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上报的库存信息
 *
 */
public class StorageReportVO implements Parcelable{

	private int id = -1; // 本地id
	private int tour_id = -1;  // 本地拜访id
	private String server_tour_id = ""; // 服务器端拜访id
	private int visit_company_id = -1;   // 本地拜访门店
	private String server_visit_company_id =""; // 服务器端拜访门店
	private String product_id;  // 服务器产品id
	private String store_name = ""; // 门店名称
	private String assortment_name = ""; // 产品名称
	private String assortment_spec = ""; // 产品规格
	private String date = "";
	/**
	 * quantity, expect_quantity and expect_money start at -1, but money starts at 0. A default
	 * report therefore marks "not entered" apart from zero for those three, but not for money.
	 */
	private int quantity = -1;
	/**
	 * Amounts are single-precision floats written with writeFloat and keep about seven significant
	 * digits. For example, 123456.78 is held as 123456.78125.
	 */
	private float money = 0;
	private String supply_company = ""; // 供货单位
	private String photo = ""; // 图片
	private String comment = ""; // 意见反馈
	private String batch = ""; // 批次号
	private int expect_quantity = -1; // 下次库存量
	private float expect_money = -1; // 下次库存额
	private int is_synchronized = 0;
	private String remark = "";


	@Override
	public String toString() {
		return "StorageReportInfoVO:"
				+ "\nid=" + id
				+ "\ntour_id=" + tour_id
				+ "\nserver_tour_id=" + server_tour_id
				+ "\nvisit_company_id=" + visit_company_id
				+ "\nserver_visit_company_id=" + server_visit_company_id
				+ "\nproduct_id=" + product_id
				+ "\nstore_name=" + store_name
				+ "\nassortment_name=" + assortment_name
				+ "\nassortment_spec=" + assortment_spec
				+ "\ndate=" + date
				+ "\nquantity=" + quantity
				+ "\nmoney=" + money
				+ "\nsupply_company=" + supply_company
				+ "\nphoto=" + photo
				+ "\ncomment=" + comment
				+ "\nbatch=" + batch
				+ "\nexpect_quantity=" + expect_quantity
				+ "\nexpect_money=" + expect_money
				+ "\nis_synchronized=" + is_synchronized
				+ "\nremark=" + remark;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getServer_tour_id() {
		return server_tour_id;
	}

	public void setServer_tour_id(String server_tour_id) {
		this.server_tour_id = server_tour_id;
	}

	public int getTour_id() {
		return tour_id;
	}

	public void setTour_id(int tour_id) {
		this.tour_id = tour_id;
	}

	public int getVisit_company_id() {
		return visit_company_id;
	}

	public void setVisit_company_id(int visit_company_id) {
		this.visit_company_id = visit_company_id;
	}

	public String getServer_visit_company_id() {
		return server_visit_company_id;
	}

	public void setServer_visit_company_id(String server_visit_company_id) {
		this.server_visit_company_id = server_visit_company_id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getAssortment_name() {
		return assortment_name;
	}

	public void setAssortment_name(String assortment_name) {
		this.assortment_name = assortment_name;
	}

	public String getAssortment_spec() {
		return assortment_spec;
	}

	public void setAssortment_spec(String assortment_spec) {
		this.assortment_spec = assortment_spec;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}
	public String getSupply_company() {
		return supply_company;
	}

	public void setSupply_company(String supply_company) {
		this.supply_company = supply_company;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public int getExpect_quantity() {
		return expect_quantity;
	}

	public void setExpect_quantity(int expect_quantity) {
		this.expect_quantity = expect_quantity;
	}

	public float getExpect_money() {
		return expect_money;
	}

	public void setExpect_money(float expect_money) {
		this.expect_money = expect_money;
	}


	public int getIs_synchronized() {
		return is_synchronized;
	}

	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(tour_id);
		dest.writeString(server_tour_id);
		dest.writeInt(visit_company_id);
		dest.writeString(server_visit_company_id);
		dest.writeString(product_id);
		dest.writeString(store_name);
		dest.writeString(assortment_name);
		dest.writeString(assortment_spec);
		dest.writeString(date);
		dest.writeInt(quantity);
		dest.writeFloat(money);
		dest.writeString(supply_company);
		dest.writeString(photo);
		dest.writeString(comment);
		dest.writeString(batch);
		dest.writeInt(expect_quantity);
		dest.writeFloat(expect_money);
		dest.writeInt(is_synchronized);
		dest.writeString(remark);

	}

	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * Reads back in writeToParcel's order. Values from the Parcel replace the field defaults, so
	 * strings written as null stay null.
	 */
	private StorageReportVO(Parcel in) {
		id = in.readInt();
		tour_id = in.readInt();
		server_tour_id = in.readString();
		visit_company_id = in.readInt();
		server_visit_company_id = in.readString();
		product_id = in.readString();
		store_name = in.readString();
		assortment_name = in.readString();
		assortment_spec = in.readString();
		date = in.readString();
		quantity = in.readInt();
		money = in.readFloat();
		supply_company = in.readString();
		photo = in.readString();
		comment = in.readString();
		batch = in.readString();
		expect_quantity = in.readInt();
		expect_money = in.readFloat();
		is_synchronized = in.readInt();
		remark = in.readString();
	}

	/**
	 * The framework reads this public static field named CREATOR by reflection when unparcelling a
	 * StorageReportVO.
	 */
	public static final Parcelable.Creator<StorageReportVO> CREATOR =
			new Parcelable.Creator<StorageReportVO>() {

				@Override
				public StorageReportVO createFromParcel(Parcel source) {
					return new StorageReportVO(source);
				}

				@Override
				public StorageReportVO[] newArray(int size) {
					return new StorageReportVO[size];
				}
			};

	/**
	 * Public no-argument constructor; fields keep their declared defaults until setters run.
	 */
	public StorageReportVO(){
		super();
	}
}
