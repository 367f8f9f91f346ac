/*
 * Keeps one process-wide UserSession holding the signed-in user's profile fields in memory.
 * Several getters are lazy: when the field is blank or unset they read it from the default
 * SharedPreferences and cache the result. getManagerId and getManagerName instead fall back to a
 * UserService lookup by seller code. getInstance must first be called with a non-null Context,
 * because the stored application context is what every preference read and service lookup uses.
 * The remaining fields are plain in-memory values that nothing here persists.
 */
package com.android.yiling.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.yiling.app.business.UserService;
import com.android.yiling.app.model.UserNewVO;

public class UserSession {
    /**
     * These start as "" so the lazy getters' StringUtil.isBlank checks fire and read preferences.
     * Setting a value that isBlank rejects makes the next get read preferences again.
     */
    private String realname="",seller_code="",manager_id="",area_id="",manager_name="",workon_time="",workoff_time="";
    /**
     * A null value means the flag has not been loaded yet. getIsLeader fills it on first use.
     */
    private Boolean isLeader;
    private String Role="";
    private Boolean submit;
    private String severTime="",CreatTime="";
    /**
     * Unlike the fields before them, Role1, UserName, ProvinceID, AreaID and ProvinceName1 start
     * as null, so their getters can return null.
     */
    private String RealRole="",user_nameString="",qubanName="",Role1,UserName,ProvinceID,AreaID,ProvinceName="",ProvinceName1;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getRole1() {
        return Role1;
    }

    public void setRole1(String role1) {
        Role1 = role1;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public String getQubanName() {
        return qubanName;
    }

    public void setQubanName(String qubanName) {
        this.qubanName = qubanName;
    }

    public String getUser_nameString() {
        return user_nameString;
    }

    public void setUser_nameString(String user_nameString) {
        this.user_nameString = user_nameString;
    }

    public String getRealRole() {
        return RealRole;
    }

    public void setRealRole(String realRole) {
        RealRole = realRole;
    }

    public String getSeverTime() {
        return severTime;
    }

    public void setSeverTime(String severTime) {
        this.severTime = severTime;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public Boolean getSubmit() {
        return submit;
    }

    public void setSubmit(Boolean submit) {
        this.submit = submit;
    }

    public String getProvinceName1() {
        return ProvinceName1;
    }

    public void setProvinceName1(String provinceName1) {
        ProvinceName1 = provinceName1;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    /**
     * Prints every field, including the cached auditing count and the stored context.
     */
    @Override
    public String toString() {
        return "UserSession{" +
                "realname='" + realname + '\'' +
                ", seller_code='" + seller_code + '\'' +
                ", manager_id='" + manager_id + '\'' +
                ", area_id='" + area_id + '\'' +
                ", manager_name='" + manager_name + '\'' +
                ", workon_time='" + workon_time + '\'' +
                ", workoff_time='" + workoff_time + '\'' +
                ", isLeader=" + isLeader +
                ", Role='" + Role + '\'' +
                ", submit=" + submit +
                ", severTime='" + severTime + '\'' +
                ", CreatTime='" + CreatTime + '\'' +
                ", RealRole='" + RealRole + '\'' +
                ", user_nameString='" + user_nameString + '\'' +
                ", qubanName='" + qubanName + '\'' +
                ", Role1='" + Role1 + '\'' +
                ", UserName='" + UserName + '\'' +
                ", ProvinceID='" + ProvinceID + '\'' +
                ", AreaID='" + AreaID + '\'' +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", ProvinceName1='" + ProvinceName1 + '\'' +
                ", mAuditingCount=" + mAuditingCount +
                ", mContext=" + mContext +
                '}';
    }

    /**
     * The shared instance is created inside getInstance under the class lock.
     */
    private static UserSession mInstance = null;

    /**
     * -1 marks the count as not loaded. It is also the preference default, so when the key is
     * absent the count stays -1 and each call reads preferences again.
     */
    private int mAuditingCount = -1;    //待审批数量

    private Context mContext;

    /**
     * Keeps the application context rather than the caller's, so this long-lived singleton does
     * not keep the passed component reachable.
     */
    private UserSession(Context context){
        mContext = context.getApplicationContext();
    }

    /**
     * Uses a double-checked lock so that only one instance is built. Returns null only if the
     * first call passes a null context. Once the instance exists, the context argument is ignored,
     * even when it is null.
     */
    public static UserSession getInstance(Context context){
        if(mInstance == null){
            synchronized(UserSession.class){
                if(mInstance == null){
                    if(context == null){
                        Log.d("", "UserSession getInstance() context is null.");
                        return null;
                    }
                    mInstance = new UserSession(context);
                }
            }
        }

        return mInstance;
    }

    public void setRealname(String realname){
        this.realname = realname;
    }

    public void setSeller_code(String seller_code){
        this.seller_code = seller_code;
    }

    public void setWorkon_time(String workon_time){
        this.workon_time = workon_time;
    }

    public void setWorkoff_time(String workoff_time){
        this.workoff_time = workoff_time;
    }

    /**
     * The value is autoboxed, so isLeader becomes non-null and getIsLeader stops consulting
     * preferences.
     */
    public void setIsLeader(boolean isLeader){
        this.isLeader = isLeader;
    }

    /**
     * If the cached name is blank, reads key "realname" with the current value as default, stores
     * it and returns it. A name set here wins over the stored one.
     */
    public String getRealname(){

        if(StringUtil.isBlank(realname)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);

            realname = sp.getString("realname", realname);
        }

        return realname;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getSeller_code(){
        if(StringUtil.isBlank(seller_code)){
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);

            seller_code = sp.getString("seller_code", seller_code);
        }

        return seller_code;
    }

    public String getWorkon_time(){
        if(StringUtil.isBlank(workon_time)){
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);

            workon_time = sp.getString("workon_time", workon_time);
        }

        return workon_time;
    }

    public String getWorkoff_time(){
        if(StringUtil.isBlank(workoff_time)){
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);

            workoff_time = sp.getString("workoff_time", workoff_time);
        }

        return workoff_time;
    }

    /**
     * Reads "is_leader" once, defaulting to false when the key is missing. The value is cached
     * from then on, so later preference changes are not seen.
     */
    public boolean getIsLeader(){
        if(isLeader == null){
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);

            isLeader = sp.getBoolean("is_leader", false);
        }

        return isLeader;
    }

    /**
     * Returns -1 when neither memory nor the "auditing_count" preference holds a count.
     */
    public int getAuditingCount(){

        if(mAuditingCount == -1){
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);

            mAuditingCount = sp.getInt("auditing_count", -1);
        }

        return mAuditingCount;
    }
    
    /**
     * Unlike getManager_id, falls back to UserService.queryBySellercode with getSeller_code(),
     * which may itself load from preferences. The found id is cached; if it is blank, the next
     * call queries again.
     */
    public String getManagerId(){
    	if(!StringUtil.isBlank(manager_id)){
    		return manager_id;
    	}
    	UserService sv = new UserService(mContext);
    	manager_id = sv.queryBySellercode(getSeller_code()).getManager_id();
    	return manager_id;
    }
    
    /**
     * Same fallback as getManagerId, caching the manager name from the seller-code lookup.
     */
    public String getManagerName(){
    	if(!StringUtil.isBlank(manager_name)){
    		return manager_name;
    	}
    	UserService sv = new UserService(mContext);
    	manager_name = sv.queryBySellercode(getSeller_code()).getManager_name();
    	return manager_name;
    }

    /**
     * Reads the object stored under key "LoginInfo" in the "LoginInfo" preferences through
     * SharedPreferencesUtils, with null as default. The result is not cached.
     */
    public UserNewVO getUserInfo_share(){
        return (UserNewVO) new SharedPreferencesUtils(mContext,"LoginInfo").getObject("LoginInfo",null);
    }
}
