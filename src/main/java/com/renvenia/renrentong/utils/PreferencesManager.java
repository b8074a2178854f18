/*
 * Keeps a few app settings in memory and writes each change through the base class's saveInt and
 * saveString. The single instance loads its cached fields once, in the constructor. Each setter
 * updates its field and then saves it, and each getter returns only the cached value. Keys without
 * a cached field, such as CAR_NUM or IS_SELECT_CAR, can be read directly through getBoolean(key)
 * and getStringByKey(key).
 */
package com.renvenia.renrentong.utils;

import android.content.Context;

public class PreferencesManager extends BasePerferencesManager {


    private static PreferencesManager instance;
    private int guideVersion;
    private int dbVersion;
    private String userInfo;
    private String location;
    private String mainPager;
    private String selfPager;
    private String viewFilleper;
    public static final String IS_SELECT_CAR="is_select_car";
    public static final String IS_UPDATE_CAR_INFO = "is_update_car_info";//判断是否修改car_info

    public static final String CAR_NUM = "car_num";
    private static final String GUIDE_VERSION = "GUIDE_VERSION";
    private static final String DB_VERSION = "DB_VERSION";
    public static final String USER_INFO = "USER_INFO";
    public static final String LOCATION = "LOCATION";
    public static final String MAIN_PAGE = "MAIN_PAGE";
    public static final String SELF_PAGE = "SELF_PAGE";
    public static final String VIEWFILLEPER = "VIEWFILLEPER";
    public static final String INSUR_PAGE = "INSUR_PAGE";
    public static final String ORDER_STATE = "ORDER_STATE";
    public static PreferencesManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's, so this long-lived
            // instance does not hold on to an Activity. Later calls ignore their context argument.
            instance = new PreferencesManager(context.getApplicationContext());
        }
        return instance;
    }

    private PreferencesManager(Context context) {
        super(context);
        loadData();
    }


    /**
     * When a key is absent, the versions default to 0 and the strings to null. An exception stops
     * loading partway and is ignored, so fields read before it keep their values and the rest stay
     * 0 or null.
     */
    private void loadData() {
        try {
            guideVersion = getInt(GUIDE_VERSION, 0);
            dbVersion = getInt(DB_VERSION, 0);
            userInfo = getString(USER_INFO, null);
            location = getString(LOCATION, null);
            mainPager = getString(MAIN_PAGE, null);
            selfPager = getString(SELF_PAGE, null);
            viewFilleper=getString(VIEWFILLEPER, null);
        } catch (Exception e) {
        }
    }

    public int getGuideVersion() {
        return guideVersion;
    }

    /**
     * The field is set before saving, so getters see the new value at once; every setter here
     * follows the same order.
     */
    public void setGuideVersion(int guideVersion) {
        this.guideVersion = guideVersion;
        saveInt(GUIDE_VERSION, guideVersion);
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
        saveInt(DB_VERSION, dbVersion);
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        saveString(USER_INFO, userInfo);
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        saveString(LOCATION, location);
    }

    public String getMainPager() {
        return mainPager;
    }

    public void setMainPager(String mainPager) {
        this.mainPager = mainPager;
        saveString(MAIN_PAGE, mainPager);
    }

    public String getSelfPager() {
        return selfPager;
    }

    public void setSelfPager(String selfPager) {
        this.selfPager = selfPager;
        saveString(SELF_PAGE, selfPager);
    }

    public String getViewFilleper() {
        return viewFilleper;
    }

    public void setViewFilleper(String viewFilleper) {
        this.viewFilleper = viewFilleper;
        saveString(VIEWFILLEPER,viewFilleper);
    }


    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }
    /**
     * A missing key reads as null.
     */
    public String getStringByKey(String key) {
        return getString(key,null);
    }
}
