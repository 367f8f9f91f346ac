/*
 * Carries one leave record and lets Android pass it between components as a Parcelable. Most
 * String fields start as empty strings rather than null, leaveClass starts null, and the int
 * fields start at 0. writeToParcel and the private Parcel constructor must walk the fields in the
 * same order. CREATOR is the only path that rebuilds an instance from a Parcel, and toString
 * builds a one-record text summary from six of the fields.
 */
package com.android.yiling.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * 请假
 */
public class LeaveVO implements Parcelable {

    /**
     * Empty-string defaults make concatenation, toString included, produce blanks instead of the
     * text null for fields that were never set.
     */
    private String seller_code = "";
    private String seller_name = "";
    private String leave_type = "";
    private String reason = "";
    private String start_time = "";
    private String end_time = "";
    private String day_count = "";
    private String time_count = "";
    private String photo = "";
    private String opinion = "";
    private String auditMan = "";
    private String remark = "";
    private int id;
    /**
     * Stored as a plain int; nothing in this class restricts it to particular values.
     */
    private int is_synchronized;
    private String server_id = "";
    /**
     * This field has no default, so unlike the other Strings it is null until set; it is still
     * written to and read back from the Parcel as null.
     */
    private String leaveClass;
    private int abnormalId;

    public LeaveVO() {
    }

    @Override
    public String toString() {
        // Example: seller_name A, leave_type B, start_time S, end_time E, day_count 2 and reason R
        // give A, five spaces, B, five spaces, S-E(2天), then a newline and R. A fresh instance
        // yields only the spaces, the dash and the parentheses with the day marker.
        return seller_name + "     " + leave_type + "     " + start_time + "-" + end_time + "(" + day_count + "天)\n" + reason;
    }

    public String getAuditMan() {
        return auditMan;
    }

    public void setAuditMan(String auditMan) {
        this.auditMan = auditMan;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getTime_count() {
        return time_count;
    }

    public void setTime_count(String time_count) {
        this.time_count = time_count;
    }

    public int getIs_synchronized() {
        return is_synchronized;
    }

    public void setIs_synchronized(int is_synchronized) {
        this.is_synchronized = is_synchronized;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSeller_code() {
        return seller_code;
    }

    public void setSeller_code(String seller_code) {
        this.seller_code = seller_code;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDay_count() {
        return day_count;
    }

    public void setDay_count(String day_count) {
        this.day_count = day_count;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLeaveClass() {
        return leaveClass;
    }

    public void setLeaveClass(String leaveClass) {
        this.leaveClass = leaveClass;
    }

    public int getAbnormalId() {
        return abnormalId;
    }

    public void setAbnormalId(int abnormalId) {
        this.abnormalId = abnormalId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Static accessor for the same CREATOR instance held in the public field.
     */
    public static Creator<LeaveVO> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero declares that the Parcel holds no file descriptors, which fits because only ints
        // and Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: id and server_id come first, and the ints
        // sit at fixed spots among the Strings. Inserting, removing or reordering a write without
        // the matching change in the Parcel constructor shifts every later read onto the wrong
        // field.
        dest.writeInt(this.id);
        dest.writeString(this.server_id);
        dest.writeString(this.seller_code);
        dest.writeString(this.seller_name);
        dest.writeString(this.leave_type);
        dest.writeString(this.reason);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.day_count);
        dest.writeString(this.time_count);
        dest.writeString(this.photo);
        dest.writeInt(this.is_synchronized);
        dest.writeString(this.opinion);
        dest.writeString(this.auditMan);
        dest.writeString(this.remark);
        dest.writeString(this.leaveClass);
        // abnormalId is the last value, so a field added after it must also be read last.
        dest.writeInt(this.abnormalId);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them.
     */
    private LeaveVO(Parcel in) {
        this.id = in.readInt();
        this.server_id = in.readString();
        this.seller_code = in.readString();
        this.seller_name = in.readString();
        this.leave_type = in.readString();
        this.reason = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.day_count = in.readString();
        this.time_count = in.readString();
        this.photo = in.readString();
        this.is_synchronized = in.readInt();
        this.opinion = in.readString();
        this.auditMan = in.readString();
        this.remark = in.readString();
        this.leaveClass = in.readString();
        this.abnormalId = in.readInt();
    }

    public static final Creator<LeaveVO> CREATOR = new Creator<LeaveVO>() {
        @Override
        public LeaveVO createFromParcel(Parcel source) {
            // Delegates to the private constructor, which only code inside this class can reach.
            return new LeaveVO(source);
        }

        @Override
        public LeaveVO[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new LeaveVO[size];
        }
    };
}
