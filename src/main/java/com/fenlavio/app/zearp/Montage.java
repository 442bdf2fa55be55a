/*
 * Builds the request text that AnnouncementActivity posts through HttpUtil.enquPost, placing the
 * caller's content object under the fixed login block.
 */
package com.fenlavio.app.zearp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a content object in the request envelope {"LoginContext":{EntCode "yxzg", empty
 * credentials, Platform "android"},"ParaData":{"Content":content}}.
 */
public class Montage {

	/**
	 * 封装Json
	 */

	public static String getString(JSONObject content) {
		JSONObject context = null;
		JSONObject request = null;
		JSONObject para = null;
		String str = null;
		String OrgCode = "";
		String UserCode = "";
		String Password = "";
		String ClientID = "";
		String Platform = "android";

		try {
			context = new JSONObject();
			context.put("EntCode", "yxzg");
			context.put("OrgCode", OrgCode);
			context.put("UserCode", UserCode);
			context.put("Password", Password);
			context.put("ClientID", ClientID);
			context.put("Platform", Platform);
			para = new JSONObject();
			// A null content removes the Content key, because org.json drops any mapping that is
			// put with null.
			para.put("Content", content);
			request = new JSONObject();
			request.put("LoginContext", context);
			request.put("ParaData", para);
			str = request.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If any put throws JSONException, the trace is printed and null is returned instead of
		// the text.
		return str;
	}

}
