/*
 * Persists app settings and login state in one private SharedPreferences file named DbConfig,
 * behind a lazily created singleton. Each setter writes through the single shared editor and calls
 * commit, so the value is on disk before the setter returns; each getter reads the file with a
 * fixed default. Stored values include sync timestamps, token strings, the current user as JSON, a
 * login name, a Base64-encoded password, a device id, and several first-time flags that default to
 * true.
 */
package com.fenlavio.app.login.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.quanenix.lib.http.parse.JsonParse;
import com.quanenix.lib.utils.BASE64;
import com.quanenix.lib.utils.UUIDUtil;
import com.fenlavio.app.login.bean.User;
import com.fenlavio.app.zearp.app.MyApplication;

public class DaoSharedPreferences {

    private SharedPreferences mPreferences;
    /**
     * Created once in the constructor and reused by every setter; commit applies all pending puts
     * made through this editor, not just the latest one.
     */
    private SharedPreferences.Editor mEditor;

    private static final String NAME = "DbConfig";//SharedPreferences 文件名

    private static final String SYNC_ITEMDESC_TIME = "sync_itemdesc_time";
    private static final String SYNC_CATEGORY_TIME = "sync_category_time";
    private static final String SYNC_BRAND_TIME = "sync_brand_time";
    private static final String DEVICE_ID = "device_id";
    private static final String IS_FIRST_LOGIN = "is_first_login";
    private static final String USER_INFO = "user_info";
    private static final String USER_ID = "user_id";
    private static final String LOGIN_NAME = "login_name";
    private static final String LOGIN_PWD = "user_pwd";
    private static final String CURRENT_TOKEN_CODE = "current_token_code";
    private static final String CURRENT_TOKEN_INFO = "current_token_info";

    private static final String LOGIN_TYPE = "login_type";
    private static final String HOME_BANNER = "home_banner";
    private static final String IS_FIRST_COMMENT = "is_first_comment";
    private static final String NICK_NAME = "nick_name";


    private static final String CITY_INFO = "city_info";

    private static final String IS_FIRST_OPEN = "is_first_open";//第一次打开APP状态,默认true

    private static DaoSharedPreferences sInstance;

    /**
     * Needs MyApplication.getInstance() to be non-null, so the first getInstance call must come
     * after the application object exists.
     */
    private DaoSharedPreferences() {
        mPreferences = MyApplication.getInstance().getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    public static DaoSharedPreferences getInstance() {
        if (sInstance == null) {
            sInstance = new DaoSharedPreferences();
        }
        return sInstance;
    }


    public long getItemDescSyncTime() {
        // Returns 0 when no sync time has been stored yet.
        return mPreferences.getLong(SYNC_ITEMDESC_TIME, 0);
    }

    public void setItemDescSyncTime(long time) {
        mEditor.putLong(SYNC_ITEMDESC_TIME, time);
        mEditor.commit();
    }

    public long getSyncCategoryTime() {
        return mPreferences.getLong(SYNC_CATEGORY_TIME, 0);
    }

    public void setSyncCategoryTime(long time) {
        mEditor.putLong(SYNC_CATEGORY_TIME, time);
        mEditor.commit();
    }

    public long getSyncBrandTime() {
        return mPreferences.getLong(SYNC_BRAND_TIME, 0);
    }

    public void setSyncBrandTime(long time) {
        mEditor.putLong(SYNC_BRAND_TIME, time);
        mEditor.commit();
    }

    public String getCurrentTokenCode() {
        return mPreferences.getString(CURRENT_TOKEN_CODE, null);
    }

    public void setCurrentTokenInfo(String tokenInfo) {
        mEditor.putString(CURRENT_TOKEN_INFO, tokenInfo);
        mEditor.commit();
    }

    public String getCurrentTokenInfo() {
        return mPreferences.getString(CURRENT_TOKEN_INFO, null);
    }

    public void setCurrentTokenCode(String tokenCode) {
        mEditor.putString(CURRENT_TOKEN_CODE, tokenCode);
        mEditor.commit();
    }

    public User getUser() {
        // Returns null both when nothing was stored and when setUser(null) stored an empty string,
        // because TextUtils.isEmpty treats both the same.
        User record = null;
        String userStr = mPreferences.getString(USER_INFO, null);
        if (!TextUtils.isEmpty(userStr)) {
            record = JsonParse.parse(userStr, User.class);
        }
        return record;
    }

    public void setUser(User user) {
        // A null user is saved as an empty string rather than removing the key, which getUser
        // reads back as null.
        String userStr = "";
        if (user != null) {
            userStr = JsonParse.toJson(user);
        }
        mEditor.putString(USER_INFO, userStr);
        mEditor.commit();
    }

    public String getUserId() {
        return mPreferences.getString(USER_ID, null);
    }


    public String getLoginName() {
        return mPreferences.getString(LOGIN_NAME, null);
    }

    public void setLoginName(String loginName) {
        mEditor.putString(LOGIN_NAME, loginName);
        mEditor.commit();
    }

    public String getLoginPwd() {
        // Reverses setLoginPwd: a stored value is Base64-decoded and turned back into a String
        // with the platform default charset; null or empty is returned unchanged.
        String loginPwd = mPreferences.getString(LOGIN_PWD, null);
        if (!TextUtils.isEmpty(loginPwd)) {
            loginPwd = new String(BASE64.decode(loginPwd));
        }
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        // Null or empty input is stored as an empty string; otherwise the password bytes in the
        // default charset are Base64-encoded, so getLoginPwd returns the same text.
        mEditor.putString(LOGIN_PWD, TextUtils.isEmpty(loginPwd) ? "" : new String(BASE64.encode(loginPwd.getBytes())));
        mEditor.commit();
    }

    public boolean isFirstLogin() {
        return mPreferences.getBoolean(IS_FIRST_LOGIN, true);
    }

    public void setIsFirstLogin(boolean isFirstLogin) {
        mEditor.putBoolean(IS_FIRST_LOGIN, isFirstLogin);
        mEditor.commit();
    }


    public String getDeviceId() {
        // On first use there is no stored id, so one is made from ANDROID_ID, or from UUIDUtil if
        // that is empty, and committed; the final read then returns the stored value, with an
        // empty string only if nothing was stored.
        String deviceId = mPreferences.getString(DEVICE_ID, null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = createBaseUUID();
            setDeviceId(deviceId);
        }
        return  mPreferences.getString(DEVICE_ID,"");
    }

    /**
     * Protected, so a subclass may override it or getAndroidId; an empty or null ANDROID_ID falls
     * back to UUIDUtil.generateUUID().
     */
    protected String createBaseUUID() {
        String uuid = getAndroidId();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUIDUtil.generateUUID();
        }
        return uuid;
    }

    protected String getAndroidId() {
        return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }



    private void setDeviceId(String deviceId) {
        mEditor.putString(DEVICE_ID, deviceId);
        mEditor.commit();
    }

    public int getLoginType() {
        // Returns 0 when no login type has been saved.
        return mPreferences.getInt(LOGIN_TYPE, 0);
    }

    public void setLoginType(int loginType) {
        mEditor.putInt(LOGIN_TYPE, loginType);
        mEditor.commit();
    }

    public String getHomeBanner() {
        // Unlike most string getters here, the default is an empty string, not null.
        return mPreferences.getString(HOME_BANNER, "");
    }

    public void setHomeBanner(String homeBanner) {
        mEditor.putString(HOME_BANNER, homeBanner);
        mEditor.commit();
    }

    public boolean getIsFirstComment() {
        return mPreferences.getBoolean(IS_FIRST_COMMENT, true);
    }

    public void setIsFirstComment(boolean isFirstComment) {
        mEditor.putBoolean(IS_FIRST_COMMENT, isFirstComment);
        mEditor.commit();
    }



    public String getNickName() {
        return mPreferences.getString(NICK_NAME, null);
    }

    public void setNickName(String nickName) {
        mEditor.putString(NICK_NAME, nickName);
        mEditor.commit();
    }

    public boolean getIsFirstOpen() {
        return mPreferences.getBoolean(IS_FIRST_OPEN, true);
    }

    /**
     * Takes a boxed Boolean that putBoolean unboxes, so passing null throws NullPointerException.
     */
    public void setIsFirstOpen(Boolean isFirstOpen) {
        mEditor.putBoolean(IS_FIRST_OPEN, isFirstOpen);
        mEditor.commit();
    }

}
