/*
 * Logs a user in through a SOAP web service and, when the device is offline, against a locally
 * stored account. It also fetches related server data: version, role, birthdays, monthly-quota
 * status, report address and subordinates. Each remote method builds a ksoap2 request with dotNet
 * set and calls it through the transport from Util. It then reads property 0 of the reply as a
 * string, usually JSON. A successful online login fills the shared UserSession and stores the
 * account in the local user table through UserService, and login then writes the credentials to
 * the default SharedPreferences. The birthday, quota and subordinate calls send whatever seller
 * code the session last received.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.model.BirthdayVO;
import com.android.yiling.app.model.UserNewVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.model.VersionVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class LoginService {

	private static final String TAG = "LoginService";
	private Context mContext;
	private UserService mUserService;
	private PlatformService mPlatformService;
	private UserSession mUserSession;
	/**
	 * Object store in the "LoginInfo" preferences file; onlineLogin saves the first parsed
	 * UserNewVO here, apart from the default preferences that saveSharedPreferences writes.
	 */
	private SharedPreferencesUtils share;
	
	public LoginService(Context context) {
		mContext = context;
		mUserService = new UserService(mContext);
		mPlatformService = PlatformService.getInstance(mContext);
		mUserSession = UserSession.getInstance(mContext);
		share = new SharedPreferencesUtils(context, "LoginInfo");
	}
	
	public int login(String username, String password, boolean saveUsername, boolean savePassword) {
		// Online results come from onlineLogin; offline, a device that has run before checks the
		// local table, and a first run returns 6 without any check.
		int result = 0;
		if(mPlatformService.isConnected()) {
			result = onlineLogin(username, password);
		} else {
			// 如果不是第一次打开
			if(!mUserService.isFirstRun()) {
				result = localLogin(username, password);
			} else {
				result = 6;
			}
		}
		// Credentials are saved for both success codes. On the offline path the session's work
		// times and leader flag are whatever it already held, because localLogin sets only the
		// name and seller code.
		if (result == 0 ||result == 9) {
			saveSharedPreferences(username, password, 
					mUserSession.getRealname(), 
					mUserSession.getSeller_code(), 
					saveUsername, 
					savePassword ,
					mUserSession.getWorkon_time(), 
					mUserSession.getWorkoff_time(),
					mUserSession.getIsLeader());
		}
		return result;
	}
	
	protected int onlineLogin(String username, String password){
		// Returns a status code: 0 or 9 for success, 1 for an unknown user, 2 for a wrong
		// password, 8 or 11 for other server replies, 3 for IO, 12 for XML, 13 for JSON, and 14 if
		// all three attempts hit a NullPointerException.
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapRequest = new SoapObject(
				"http://tempuri.org/",
				"GetUserByUserIdAndPassword");
		Log.i("接口调试", "onlineLogin: user_id："+username+"other："+mPlatformService.getIMEI()+"FromType："+"Android");
				
		soapRequest.addProperty("user_id", username);
		soapRequest.addProperty("password", password);
		soapRequest.addProperty("other", mPlatformService.getIMEI());
		soapRequest.addProperty("FromType", "Android");
		
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		// 5 survives only when no branch assigns a code, for example a one-character reply other
		// than 0–3 on the first attempt, or an exception caught by the last handler.
		int result = 5;
		int retryNumber = 1;
		while(retryNumber <= 3){
			try {
				System.out.println("登录...");
				ht.call("http://tempuri.org/GetUserByUserIdAndPassword", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String errorMsg = ((SoapFault)envelope.bodyIn).faultstring;
					Log.e("LoginError", errorMsg);
					Util.sendErrorToServer(mContext, errorMsg);
					result = 11;
				} else {
					SoapObject resultObj = (SoapObject)envelope.bodyIn;
					Object loginInfo = resultObj.getProperty(0);
					System.out.println("登录: " + loginInfo);
					List<UserNewVO> userinfoFromWebXML = null;
					UserVO userVO = null;
					// A blank reply is a server error; a reply of exactly one character is a
					// status code; anything longer is parsed as a JSON user array.
					if(StringUtil.isBlank(loginInfo.toString())){
						result = 11;
						Util.sendErrorToServer(mContext, "登录接口返回为空");
					}else if (loginInfo.toString().length() != 1) { //接口登录成功
						//开始解析用户登录信息
						userinfoFromWebXML = (List<UserNewVO>) JsonUtil.fromJson(loginInfo.toString(), new TypeToken<List<UserNewVO>>(){}.getType());
						userVO = parserUserJson(loginInfo.toString());

						if (userinfoFromWebXML!=null && userinfoFromWebXML.size()>0) {

							UserNewVO user =userinfoFromWebXML.get(0);
							user.setUser_password(password);
							setCurrentUser(user.getUser_name(), user.getSellerCode());
							mUserSession.setWorkon_time(user.getWorkTime());
							mUserSession.setWorkoff_time(user.getAfterTime());
							Log.i("LoginService", "登录User: "+user.toString());

							mUserSession.setRole1(user.getRole());
							mUserSession.setUserName(user.getUser_name());
							mUserSession.setProvinceName1(user.getProvinceName());

							mUserSession.setRole(user.getRole());

							mUserSession.setSeller_code(user.getSellerCode());
							mUserSession.setProvinceName(user.getProvinceName());
							mUserSession.setManager_id(user.getManager_Id());
							mUserSession.setQubanName(user.getQubanName());
							mUserSession.setProvinceID(user.getProvinceId());
							mUserSession.setAreaID(user.getAreaID());
							mUserSession.setManager_name(user.getManager_Name());
							mUserSession.setCreatTime(user.getCreatTime());
							// The leader flag is true for every HandlingMatters value except "1".
							mUserSession.setIsLeader(!user.getHandlingMatters().equals("1"));
							mUserSession.setUser_nameString(username);
							share.setObject("LoginInfo", userinfoFromWebXML.get(0));

						}
						// Checked after parsing, so 9 instead of 0 marks a successful login on a
						// device flagged as first run.
						if (mUserService.isFirstRun()) {
							result = 9; // 是首次登录，并且登录成功
						} else {
							result = 0; // 登录成功
						}
						// Stores the parsed account so a later offline login can find it through
						// localLogin.
						updateUserAccount(userVO);
					} else {
						if (loginInfo.toString().equals("0")) {
							result = 1; // 用户不存在
						} else if (loginInfo.toString().equals("1")) {
							result = 2; // 密码错误
						} else if (loginInfo.toString().equals("2")){
							result = 8;
						} else if (loginInfo.toString().equals("3")){
							result = 11;
							Util.sendErrorToServer(mContext, "登录接口返回错误码：3");
						}
					}
				}
				// Any reply, a fault included, ends the loop; the envelope is reused, and only the
				// NullPointerException handler below sends the request again.
				break;
			} catch (IOException e) {
				Log.e("IO exception", "", e);
				result = 3; // io异常
				break;
			} catch (XmlPullParserException e) {
				result = 12;
				Log.e("zx-error", "", e);
				break;
			} catch (JSONException e) {
				result = 13;
				Log.e("zx-error", "", e);
				break;
			} catch (NullPointerException e){
				Log.e("zx-error", "", e);
				retryNumber++;
				result = 14;
				continue;
			} catch (Exception e){
				Log.e("zx-error", "", e);
				break;
			}
		}
		return result;
	}
	
	private int localLogin(String username, String password) {
		// Compares the typed password with the one stored by updateUserAccount. A missing user
		// gives 1, a mismatch gives 2, and a match sets the session's name and seller code.
		int result = 0;
		UserVO userVO = mUserService.queryByName(username);
		if (userVO == null) {
			result = 1; // 用户不存在
		} else {
			if (StringUtil.equals(userVO.getUser_password(), password)) {
				result = 0; // 登录成功
				setCurrentUser(userVO.getReal_name(), userVO.getSeller_code());
			} else {
				result = 2; // 密码错误
			}
		}
		return result;
	}
	
	/**
	 * 获取服务器版本号
	 */
	public VersionVO getVersionInfo() {
		// Returns null on a fault or an empty reply, or when every attempt fails; otherwise only
		// the first array element is read.
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapRequest = new SoapObject(
				"http://tempuri.org/",
				"GetVersionNumber");
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		VersionVO versionVO = null;
		int retryNumber = 1;
		while(retryNumber <= 2){
			try {
				ht.call("http://tempuri.org/GetVersionNumber", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					Log.e("zx", "获取版本信息失败: " + ((SoapFault)envelope.bodyIn).faultstring);
				} else {
					SoapObject resultObj = (SoapObject)envelope.bodyIn;
					Object versionInfo = resultObj.getProperty(0);
					System.out.println("获取版本信息:" + versionInfo);
					// An empty reply becomes "", which JSONArray rejects with JSONException; the
					// generic handler logs it, and the method returns null.
					if (versionInfo.toString().equals("anyType{}")) {
						versionInfo = "";
					}
					JSONArray jsonArr = new JSONArray(versionInfo.toString());
					if (jsonArr.length() > 0) {
						JSONObject jsonObj = (JSONObject)jsonArr.get(0);
						versionVO = new VersionVO();
						versionVO.setVersion_code(jsonObj.getInt("version_code"));
						versionVO.setVersion_name(jsonObj.getString("version_name"));
						versionVO.setUrl(jsonObj.getString("url"));
						versionVO.setRemark(jsonObj.getString("log"));
					}
				}
			} catch (IOException e) {
				Log.e("exception", "", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "", e);
			} catch (NullPointerException e){
				Log.e("exception", "", e);
				retryNumber++;
				continue;
			} catch (Exception e){
				Log.e("exception", "", e);
			}
			// Reached after success, a fault or any exception other than NullPointerException, so
			// only a null pointer earns the second attempt.
			break;
		}
		return versionVO;
	}
	
	/**
	 * 调用接口获取职位信息
	 */
	public String getRole(String logo) {
		// Returns null on a SOAP fault and the reply text on success. It returns "" when three
		// null pointers occur or another exception is printed.
		String result = "";
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapRequest = new SoapObject(
				"http://tempuri.org/",
				"GetSeeReportCengji");
		soapRequest.addProperty("Zhiwei", logo);
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		int retryNumber = 1;
		while(retryNumber <= 3){
			try {
				ht.call("http://tempuri.org/GetSeeReportCengji", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String errorMsg = ((SoapFault)envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + errorMsg);
					return null;
				} else {
					SoapObject resultObj = (SoapObject)envelope.bodyIn;
					result = resultObj.getProperty(0).toString();
					System.out.println("获取职位信息 ++" + result);
				}
			} catch (NullPointerException e){
				retryNumber++;
				Log.e("NullPointerException", "exception", e);
				continue;
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		
		return result;
	}
	/**
	 * 调用接口获取生日信息
	 */
	public List<BirthdayVO> getbirthday() {

		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapRequest = new SoapObject(
				"http://tempuri.org/",
				"GetBorthdayClerkInfo");
		// Returns null on a fault or any exception; an empty reply is handed to JsonUtil as "".
		soapRequest.addProperty("SellerCode", UserSession.getInstance(mContext).getSeller_code());
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		List<BirthdayVO> birthday = null;
		int retryNumber = 1;
		while(retryNumber <= 2){			
			try {
				ht.call("http://tempuri.org/GetBorthdayClerkInfo", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					Log.e("zx", "获取生日信息失败: " + ((SoapFault)envelope.bodyIn).faultstring);
				} else {
					SoapObject resultObj = (SoapObject)envelope.bodyIn;
					Object  wallTypes = resultObj.getProperty(0);
					System.out.println("获取生日信息:" + wallTypes);
					if (wallTypes.toString().equals("anyType{}")) {
						wallTypes = "";
					}
					birthday = (List<BirthdayVO>) JsonUtil.fromJson(wallTypes.toString(), new TypeToken<List<BirthdayVO>>(){}.getType());
				}
			}catch (IOException e) {
				Log.e("exception", "", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "", e);
			} catch (NullPointerException e){
				Log.e("exception", "", e);
				retryNumber++;
				continue;
			} catch (Exception e){
				Log.e("exception", "", e);
			}
			break;
		}
		return birthday;
	}
	/**
	 * 判断是否填取月指标
	 */
	public boolean IfFillQutoRecord() {
		// Starts as true, so a fault or any exception leaves the answer true.
		boolean result = true;
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapRequest = new SoapObject(
				"http://tempuri.org/",
				"IfFillQutoRecord");
		soapRequest.addProperty("SellerCode", UserSession.getInstance(mContext).getSeller_code());
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		int retryNumber = 1;
		while(retryNumber <= 2){
			try {
				ht.call("http://tempuri.org/IfFillQutoRecord", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String errorMsg = ((SoapFault)envelope.bodyIn).faultstring;
					Log.e("zx", "获取月指标是否提交失败: " + errorMsg);
				} else {
					SoapObject resultObj = (SoapObject)envelope.bodyIn;
					Object  versionInfo = resultObj.getProperty(0);
					System.out.println("取月指标是否提交:" + versionInfo);
					if (versionInfo.toString().equals("anyType{}")) {
						// Boolean.valueOf yields true only for "true" in any letter case. "
						// false", "false" or any other text all give false, so an empty reply
						// gives false.
						versionInfo = " false";
					}
					result = Boolean.valueOf(versionInfo.toString()).booleanValue();
				}
			}catch (IOException e) {
				Log.e("exception", "", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "", e);
			} catch (NullPointerException e){
				Log.e("exception", "", e);
				retryNumber++;
				continue;
			} catch (Exception e){
				Log.e("exception", "", e);
			}
			break;
		}
		return result;
	}
	/**
	 * 调用接口获取报表地址
	 */
	public void getBaoURL() {
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapRequest = new SoapObject(
				"http://tempuri.org/",
				"GetFinrepotIP");
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		
		int retryNumber = 1;
		while(retryNumber <= 2){
			
			try {
				ht.call("http://tempuri.org/GetFinrepotIP", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					String errorMsg = ((SoapFault)envelope.bodyIn).faultstring;
					Log.e("zx", "获取报表地址失败: " + errorMsg);
				} else {
					SoapObject resultObj = (SoapObject)envelope.bodyIn;
					Object  versionInfo = resultObj.getProperty(0);
					System.out.println("获取报表地址:" + versionInfo);
					if (versionInfo.toString().equals("anyType{}")) {
						versionInfo = "";
					}
					// Writes the shared static report address with a trailing slash, for example
					// "host" becomes "host/"; an empty reply leaves the previous address in place.
					if (versionInfo != null && !versionInfo.toString().isEmpty()) {
						UrlConfig.REPORT_URL_DIANXIN = versionInfo.toString() + "/";
					}
				}
			}catch (IOException e) {
				Log.e("exception", "", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "", e);
			} catch (NullPointerException e){
				Log.e("exception", "", e);
				retryNumber++;
				continue;
			} catch (Exception e){
				Log.e("exception", "", e);
			}
			break;
		}
	}
	
	private void setCurrentUser(String username, String sellerCode) {
		// Only the display name and seller code are set here; onlineLogin fills the remaining
		// session fields itself.
		mUserSession.setRealname(username);
		mUserSession.setSeller_code(sellerCode);
	}

	public void updateUserAccount(UserVO loginUser) {
		// Skips a null account or one without a login id, since the local row is looked up by that
		// id.
		if (loginUser == null || StringUtil.isBlank(loginUser.getUser_name())) {
			return;
		}
		UserVO userDB = mUserService.queryByName(loginUser.getUser_name());
		
		if (userDB == null) {
			mUserService.insert(loginUser);
		} else {
			// Copies the stored row's id so the update rewrites the existing record instead of
			// adding a second one for the same user.
			loginUser.setId(userDB.getId());
			mUserService.update(loginUser);
		}
	}
	
	private void saveSharedPreferences(String username,
			String password,
			String realname,
			String seller_code,
			boolean saveUsername,
			boolean savePassword,
			String workon_time,
			String workoff_time,
			boolean is_leader) {
		// Uses the default preferences file, not the "LoginInfo" file held in share; commit writes
		// synchronously.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				mContext).edit();
		editor.putString("username", username);
		// Removing the key when saving is off drops any password kept by an earlier login.
		if (savePassword) {
			editor.putString("password",password);
		} else {
			editor.remove("password");
		}
		editor.putString("realname", realname);
		editor.putString("seller_code", seller_code);
		editor.putBoolean("saveUsername",saveUsername);
		editor.putBoolean("savePassword", savePassword);
		editor.putString("workon_time", workon_time);
		editor.putString("workoff_time", workoff_time);
		editor.putBoolean("is_leader", is_leader);
		editor.commit();
	}

	private UserVO parserUserJson(String jsonString) throws JSONException {
		UserVO result = new UserVO();
		// Reads only the first array element; getString throws JSONException for any missing key,
		// so every key up to HandlingMatters is required.
		JSONArray jsonArr = new JSONArray(jsonString);
		JSONObject jsonObj = jsonArr.getJSONObject(0);
		result.setUser_name(jsonObj.getString("user_id")); // 登录id
		result.setUser_password(jsonObj.getString("user_password")); // 密码
		result.setSeller_code(jsonObj.getString("SellerCode")); // 工号编码
		result.setReal_name(jsonObj.getString("user_name")); // 用户名称
		result.setRole(jsonObj.getString("Role")); // 职位
		result.setArea_name(jsonObj.getString("Area_Name")); // 片区名称
		result.setDept_name(jsonObj.getString("Dept_Name")); // 营养区名称
		result.setManager_id(jsonObj.getString("Manager_Id")); // 上级编码
		result.setManager_name(jsonObj.getString("Manager_Name")); // 上级名称
		result.setManager_role(jsonObj.getString("Manager_Role")); // 职位等级
		result.setTel(jsonObj.getString("contact_phone")); // 联系方式
		String type = jsonObj.getString("HandlingMatters");
		// A non-numeric HandlingMatters throws NumberFormatException, which onlineLogin's generic
		// handler catches, and the status code stays as it stood.
		if (!StringUtil.isBlank(type)) {
			result.setType(Integer.valueOf(type));
		}
		// 工作时间字段
		result.workon_time = jsonObj.optString("WorkTime");		// 上班的时间
		result.workoff_time = jsonObj.optString("AfterTime");		// 下班的时间
		return result;
	}
	
	/**
	 * 获取并保存下属 （ 1000：表示插入成功，1001：表示失败 ）
	 */
	public int loadSubordinate() {
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapRequest = new SoapObject(
				"http://tempuri.org/",
				"GetSellerCodeList");
		
		// Sends the current session's seller code. The reply lists the people under that code,
		// with the requester possibly among them.
		soapRequest.addProperty("SellerCode", UserSession.getInstance(mContext).getSeller_code());
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		int result = 1001;
		int retryNumber = 1;
		while(retryNumber <= 3){
			try {
				ht.call("http://tempuri.org/GetSellerCodeList", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					Log.e("exception", "获取下属失败: " + ((SoapFault)envelope.bodyIn).faultstring);
					result = 1001;
					break;
				}
				SoapObject resultObj = (SoapObject)envelope.bodyIn;

				Object subordinate = resultObj.getProperty(0);
				System.out.println("下属信息: " + subordinate);
				// An empty reply returns 1001 without touching the local table.
				if(StringUtil.isBlank(subordinate.toString()) || subordinate.toString().equals("anyType{}")) {
					result = 1001;
				} else {
					JSONArray jsonArr = new JSONArray(subordinate.toString());
					List<UserVO> userList = new ArrayList<UserVO>();
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject obj = (JSONObject)jsonArr.get(i);
						UserVO userVO = new UserVO();
						userVO.setSeller_code(obj.optString("Person"));
						userVO.setManager_id(obj.optString("Manager"));
						userVO.setReal_name(obj.optString("SellerName"));
						userVO.setArea_name(obj.optString("AreaId"));
						// Drops the logged-in user's own row, so only subordinates are stored; for
						// example, a list of three that includes the current seller code inserts
						// two.
						if (!userVO.getSeller_code().equals(mUserSession.getSeller_code())) {
							userList.add(userVO);
						}
					}
					// All rows are passed to UserService in one call, and 1000 is set only after
					// it returns.
					mUserService.insertList(userList);
					result =  1000;
				}
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
				result =  1001;
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
				result =  1001;
			} catch (JSONException e) {
				Log.e("JSONException", "exception", e);
				result =  1001;
			} catch (NullPointerException e){
				Log.e("NullPointerException", "exception", e);
				retryNumber++;
				result =  1001;
				continue;
			}
			break;
		}
		return result;
	}
	/**
	 * 获取下属
	 */
	public String getSubordinate() {
		// Sends the same request as loadSubordinate but returns the raw reply text without parsing
		// or storing it.
		HttpTransportSE ht = Util.getHttpTransportSE(mContext);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SoapObject soapRequest = new SoapObject(
				"http://tempuri.org/",
				"GetSellerCodeList");
		
		soapRequest.addProperty("SellerCode", UserSession.getInstance(mContext).getSeller_code());
		envelope.bodyOut = soapRequest;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapRequest);
		int retryNumber = 1;
		while(retryNumber <= 3){
			try {
				ht.call("http://tempuri.org/GetSellerCodeList", envelope);
				if (envelope.bodyIn instanceof SoapFault) {
					Log.e("exception", "获取下属失败: " + ((SoapFault)envelope.bodyIn).faultstring);
					return null;
				}
				SoapObject resultObj = (SoapObject)envelope.bodyIn;

				Object subordinate = resultObj.getProperty(0);
				System.out.println("下属信息: " + subordinate);
				// Returns the text as it arrives, including "anyType{}" for an empty element; a
				// fault, IO, XML or three null pointers give null.
				return subordinate.toString();
			} catch (IOException e) {
				Log.e("exception", "IOException", e);
			} catch (XmlPullParserException e) {
				Log.e("exception", "XmlPullParserException", e);
			} catch (NullPointerException e){
				Log.e("NullPointerException", "exception", e);
				retryNumber++;
				continue;
			}
			break;
		}
		return null;
	}
}
