/*
 * Holds one stock count (库存信息) taken during a store visit and passes it between Android components
 * as a Parcelable. Each visit and store is tracked twice, by a local int id and by a server-side
 * string id, so a record can exist locally before the server ids are known. Getters and setters
 * each touch a single field. writeToParcel and the private Parcel constructor, reached through
 * CREATOR, convert the whole record in one fixed order.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 库存信息
 *
 */
public class StorageManageVO implements Parcelable {

	/**
	 * The int ids and quantity start at -1 and most strings start at "", so an unfilled record is
	 * recognisable. product_id alone starts null, and is_synchronized starts at 0.
	 */
	private int id = -1;
	private int tour_id = -1;  // 本地拜访id
	private String server_tour_id = ""; // 服务器端拜访id
	private int visit_company_id = -1;   // 本地拜访门店
	private String server_visit_company_id =""; // 服务器端拜访门店
	private String product_id;
	private String store_name = ""; // 门店名称
	private String assortment_name = ""; // 产品名称
	private String assortment_spec = ""; // 产品规格
	private String date = "";
	private int quantity = -1; // 库存量
	private String batch = ""; // 批次号
	private String comment = "";
	private int is_synchronized;
	private String remark = "";

	@Override
	public String toString() {
		return "StorageManageInfoVO:"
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
				+ "\nbatch=" + batch
				+ "\ncomment=" + comment
				+ "\nis_synchronized=" + is_synchronized
				+ "\nremark=" + remark;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTour_id() {
		return tour_id;
	}

	public void setTour_id(int tour_id) {
		this.tour_id = tour_id;
	}

	public String getServer_tour_id() {
		return server_tour_id;
	}

	public void setServer_tour_id(String server_tour_id) {
		this.server_tour_id = server_tour_id;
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

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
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
		dest.writeString(batch);
		dest.writeString(comment);
		dest.writeInt(is_synchronized);
		dest.writeString(remark);

	}

	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * Reads back in writeToParcel's order. It overwrites the field defaults, so a null written for
	 * product_id or any other string returns as null, not "".
	 */
	private StorageManageVO(Parcel in) {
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
		batch = in.readString();
		comment = in.readString();
		is_synchronized = in.readInt();
		remark = in.readString();
	}

	/**
	 * The framework reads this field by reflection under the name CREATOR when it unparcels this
	 * type, so it must stay public static final.
	 */
	public static final Creator<StorageManageVO> CREATOR =
			new Creator<StorageManageVO>() {

				@Override
				public StorageManageVO createFromParcel(Parcel source) {
					return new StorageManageVO(source);
				}

				@Override
				public StorageManageVO[] newArray(int size) {
					return new StorageManageVO[size];
				}
			};

	/**
	 * Public no-argument constructor for callers that fill fields through setters; the Parcel
	 * constructor is private.
	 */
	public StorageManageVO(){
		super();
	}
}
