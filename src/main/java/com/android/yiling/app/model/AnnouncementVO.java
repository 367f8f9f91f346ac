/*
 * Holds one announcement as plain fields with getters and setters. It tracks read or unread state
 * in read_type, an attachment value in file_address and an expiry value exposed as OverdueDate.
 */
package com.android.yiling.app.model;

public class AnnouncementVO {

	/**
	 * Intended values for read_type. setRead_type does not check against them, and a new object
	 * starts at 0, which equals UNREAD.
	 */
	public final static int UNREAD = 0;		//未读
	public final static int READ = 1;		//已读
	
	private int id;
	
	private String send_id="";		//发布ID
	
	private String title="";
	
	private String content="";

	private String publisher="";
	
	private String time="";
	
	private int read_type;		//0=未读，1=已读
	
	private String seller_code="";		
	
	private String remark="";
	//  附件
	private String file_address;
	
	//到期日
	private String OverdueDate2="";
	
	/**
	 * These accessors read and write the OverdueDate2 field, which starts as "" and is not
	 * included in toString.
	 */
	public String getOverdueDate() {
		return OverdueDate2;
	}
	public void setOverdueDate(String overdueDate) {
		this.OverdueDate2 = overdueDate;
	}
	@Override
	public String toString() {
		// Prints one name=value per line. file_address has no initializer, so it prints as null
		// until set.
		return "AnnouncementInfoVO:\nid=" + id + "\nsend_id=" + send_id
				+ "\ntitle=" + title + "\ncontent=" + content + "\npublisher="
				+ publisher + "\ntime=" + time + "\nread_type=" + read_type
				+ "\nseller_code=" + seller_code + "\nfile_address="
				+ file_address + "\nremark=" + remark;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSend_id() {
		return send_id;
	}
	public void setSend_id(String send_id) {
		this.send_id = send_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPublisher() {
		return publisher;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getRead_type() {
		return read_type;
	}
	public void setRead_type(int read_type) {
		this.read_type = read_type;
	}
	public String getSeller_code() {
		return seller_code;
	}
	public void setSeller_code(String seller_code) {
		this.seller_code = seller_code;
	}
	public String getRemark() {
		return remark;
	}
	public String getFile_address() {
		return file_address;
	}
	public void setFile_address(String file_address) {
		this.file_address = file_address;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
}
