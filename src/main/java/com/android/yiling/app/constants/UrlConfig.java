package com.android.yiling.app.constants;

/**
  * Description: 存放与网络有关的地址的类
  */
public class UrlConfig {
	/**登录的根地址**/
	public static String ROOT_URL_DIANXIN = "http://203.0.113.1:8044/AppWebService.asmx";
	/**
	 * Paired with the address above as an alternative root for the same service; both end in the
	 * same endpoint path.
	 */
	public static String ROOT_URL_LIANTONG = "http://203.0.113.2:8044/AppWebService.asmx";
	/**服务器除WebService的根地址**/
	public static String REPORT_URL_DIANXIN = "http://203.0.113.3:6619/";
	/**
	 * Paired report address; the trailing slash lets relative paths be appended directly.
	 */
	public static String REPORT_URL_LIANTONG = "http://203.0.113.4:6619/";

	/**服务器除WebService的文件根地址**/
	public static String FILE_ROOT_URL = "http://203.0.113.1:8045/";

	/** -Dyiling.server=http://host:port sets every address above (the stand-in service, tests). */
	static {
		String server = System.getProperty("yiling.server");
		if (server != null) {
			ROOT_URL_DIANXIN = ROOT_URL_LIANTONG = server + "/AppWebService.asmx";
			REPORT_URL_DIANXIN = REPORT_URL_LIANTONG = FILE_ROOT_URL = server + "/";
		}
	}

	/** The root address given, or with -Dyiling.server that server's root in its place. */
	public static String root(String root) {
		String server = System.getProperty("yiling.server");
		return server != null ? server + "/" : root;
	}
}
