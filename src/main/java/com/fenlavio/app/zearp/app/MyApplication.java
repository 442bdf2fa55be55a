/*
 * Holds the process-wide state. On start it opens three SQLite helpers, sets up the image loader
 * and the framework, and stores itself for getInstance(). It also keeps the activities registered
 * with it so exit() can finish them together. The logged-in user is cached in memory in front of
 * DaoSharedPreferences: getLoginUser() fills the cache lazily and isLogined() and getLoginUserId()
 * read through it. setUser and clearUserCache change both the cache and the stored copy so the two
 * stay in step.
 */
package com.fenlavio.app.zearp.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.arialyy.frame.core.AbsFrame;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fenlavio.app.login.bean.User;
import com.fenlavio.app.login.db.DaoSharedPreferences;
import com.fenlavio.app.zearp.db.MyDbHelper;
import com.fenlavio.app.zearp.db.MyDblishi;
import com.fenlavio.app.zearp.db.MyDbvideo;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate; getInstance hands this reference out to the rest of the app.
     */
    private static MyApplication sInstance;
    private List<Activity> activities = new ArrayList<>();
    private User mUser;
    private SQLiteDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else in onCreate so code run by the later startup steps can
        // already reach the instance through getInstance().
        sInstance = this;
        MyDbHelper helper=new MyDbHelper(getApplicationContext());
        // Each getWritableDatabase call opens that helper's database, creating or upgrading it as
        // needed. Each assignment replaces the one before, so after onCreate the field holds the
        // handle from MyDblishi.
        database=helper.getWritableDatabase();
        MyDbvideo hel=new MyDbvideo(getApplicationContext());
        database=hel.getWritableDatabase();
        MyDblishi lishi=new MyDblishi(getApplicationContext());
        database=lishi.getWritableDatabase();
        // The builder uses default settings; ImageLoader must be initialised with a configuration
        // before it can load any image.
        ImageLoaderConfiguration configuration=new ImageLoaderConfiguration.Builder (this).build();
        ImageLoader.getInstance ().init (configuration);
        AbsFrame.init(this);
    }

    public static MyApplication getInstance() {
        if (sInstance == null)
            sInstance = new MyApplication();
        return sInstance;
    }

    /**
     * 记录打开的界面，退出时一并关闭
     */
    public void addActivity(Activity activity) {
        // No duplicate check: adding the same activity twice makes exit() call finish on it twice.
        activities.add(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Emptied after finishing so a later exit() does not touch activities that were already
        // finished.
        activities.clear();
    }

    /**
     * Clears the stored password, the stored user and the in-memory copy, so the next getLoginUser()
     * reads the empty stored state again.
     */
    public void clearUserCache() {
        DaoSharedPreferences.getInstance().setLoginPwd("");
        DaoSharedPreferences.getInstance().setUser(null);
        mUser = null;
    }

    /**
     * True only when a user is found in cache or preferences and its userid is neither null nor
     * empty.
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(getLoginUserId());
    }

    public String getLoginUserId() {
        String userId = null;
        // getLoginUser is called twice here; the second call returns the mUser cached by the
        // first.
        if(getLoginUser() != null) {
            userId = getLoginUser().userid;
        }
        return userId;
    }

    public User getLoginUser() {
        // Preferences are read only while mUser is null, so once no user is stored, every call
        // reads preferences again.
        if (mUser == null)
            mUser = DaoSharedPreferences.getInstance().getUser();
        return mUser;
    }

    public void setUser(User mUser) {
        this.mUser = mUser;
        // Writes through to preferences so that a new process start returns the same user from
        // getLoginUser.
        DaoSharedPreferences.getInstance().setUser(mUser);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
