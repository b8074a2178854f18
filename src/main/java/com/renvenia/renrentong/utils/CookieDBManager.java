/*
 * A lazily created singleton over the SQLite file "cookie.db", opened writable once in the
 * constructor and shared by every method. Its main job is to persist HTTP cookies, one row per
 * cookie name, and rebuild them as Apache BasicClientCookie objects. It can also drop expired
 * cookies or clear the table. The many SQL constants name tables that the helper here does not
 * create. Only the cookie table is made in onCreate. The logout methods empty the illegal and car
 * tables without touching cookies.
 */
package com.renvenia.renrentong.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvenia.renrentong.app.App;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * 保存cookie数据库,车辆数据,用户数据数据库
 * 
 */
@SuppressLint("SdCardPath")
public class CookieDBManager {
	private static final String TAG = CookieDBManager.class.getSimpleName();
	private final String DB_NAME = "cookie.db";// 全局
	private final String TABLE_NAME = "cookie";// cookies表
	private final String ILLEGAL_TABLE = "illegal";// 违章表
	private final String CITY_TABLE = "limitcity";// 限行城市表
	private final String DATERULE_TABLE = "daterule";// 违章日期规则表
	private final String LIMTRULE_TABLE = "limtrule";// 违章默认规则表
	private final String INSURANCES = "InsuranceCompany";// 保险公司
	public static final String CAR_TABLE = "cartable";// 车辆表
	private DBHelper dbHelper;
	private SQLiteDatabase db;
	private SQLiteDatabase ndb;
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static CookieDBManager instance;
	public static final String QUERY_CAR_VERSION = "select plistversion,plistCode from  PlistTable";

	public static final String SERVICE_REMIND_TABLE = "service_remind_table";
	public static final String QUERY_TABLE_INSUR_EXISTS = "select * from InsuranceCompany  order by sn" + "   desc";

	// 查询保险公司名字
	public static final String QUERT_TABLE_INSUR_BY_NAME = "select * from  InsuranceCompany " + " where InsuranceID =?";
	public static final String QUERY_SERVICE_ALL_SQL = "select * from " + SERVICE_REMIND_TABLE;
	// 车辆界面查询此车牌是否存在
	public static final String QUERY_CAR_EXEC = "select * from  cartable  where  CarSysID=?  or  CarNumber =?";
	public static final String QUERY_CAR_EXECS = "select * from  cartable  where  CarNumber =?";

	public static final String QUERY_CAR_INFO = "select * from  cartable  order by  CarID  DESC  ,CarSysID   desc";

	public static final String QUERY_USER_EXEC = "select * from  userInfo  where" + "  id=?";

	public static final String QUERY_USER_INFO = "select * from  cartable  order by" + "  CarSysID  desc";

	public static final String UPDATE_SERVICE_SQL = "update " + SERVICE_REMIND_TABLE + "  set carId=?"
			+ " where car_num =?";

	public static final String QUERY_SERVICE_SQL = "select * from " + SERVICE_REMIND_TABLE
			+ " where  car_num =?  and  type  =?     order by id desc";

	// 违章--
	public static final String QUERT_ILLEAG_INFO_BY_CAR_ID = "select * from  illegal  where  carID =? and cityID  in (?) order by  illegalID  asc";

	// 违章--查询城市代号
	public static final String QUERY_CITY_BY_CITY_ID = "select *  from" + "  citys  where   cityCode "
			+ " in (?) order by show_order asc";
	// 热门品牌
	public static final String QUERY_TABLE_CARBRAND_ISHOT = "select *  from CarBrand where IsHot =1";
	// 一级品牌
	public static final String QUERY_TABLE_CARBRAND_PAREN = "select *  from CarBrand where GroupFlag <>\"\" order by BrandID asc";// 一级品牌
	// 二级品牌
	public static final String QUERY_TABLE_CARBRAND_PAREN_LIST = "select *" + "  from CarBrand where ParentID=?"
			+ " order by BrandID asc";// 二级品牌
	// 通过城市ID查找城市
	public static final String QUERY_CITY_SQL = "select * from citys" + " where cityId=?";

	public static final String QUERT_TABLE_INSUR_BY_ID = "select * from " + " InsuranceCompany  where InsuranceID =?";
	// 选择城市
	public static final String QUERY_CITY_BY_PAR_CODE_SQL = " select * from citys where "
			+ "parentCode=? order by showOrder asc";
	// 热门城市
	public static final String QUERY_HOT_CITY = "select * from citys where isHot=1 and  parentCode <>0 order by hotOrder desc";
	// 省份
	public static final String QUERY_PROV = " select * from citys where parentCode=0 order by showOrder desc";

	// 根据cityId 查找城市名称
	public static final String QUERY_CITY_BY_PAR_CODE = " select * from citys where cityID=? order by showOrder asc";
	public static final String QUERY_BRAND_SQL = "select * from CarBrand where BrandID=?";
	// 省份
	public static final String QUERY_CTIY_PROVIN = "select * from citys" + "  where cityName like N'%?%' and"
			+ "  parentCode =0";
	// 服务提醒数据库查找根据日期
	public static final String QUERY_SERVICE_FOR_DATA_SQL = "select * from service_remind_table " + " where nextTime =? "
			+ " order by type asc";

	// 天气城市选择
	public static final String QUERY_WEATHER_CITY_SQL = "select * from"
			+ " weathercitys where isHot=1 and isShow =1 order by hotOrder desc";
	// 天气查询
	public static final String QUERY_WEATHER_SQL = "select * from weathercitys where" + " cityTempName=? and citylevel=1 ";
	public static final String QUERY_MYCITY = " select * from weathercitys where citylevel=?" + " order by cityCode asc";

	// 通过父code查询市
	public static final String QUERY_MYCITY_A = " select * from weathercitys where parentCode=?" + " and  isShow=1"
			+ " order by cityCode asc";

	// 通过省名获取市的code
	public static final String QUERY_MYCITY_B = " select * from weathercitys where parentCode=?" + " order by cityCode asc";

	public static final String QUERY_LIMITCITY_SQL = "select * from limitcity where cityId=?";

	public static final String QUERY_LIMIT_SQL = "select *from limtrule where dateId=?";

	public static final String QUERY_DATE_SQL = "select * from daterule where beginDate=? and endDate=? and cityId=? ";

	public static CookieDBManager getInstance() {
		if (instance == null) {
			instance = new CookieDBManager();
		}
		return instance;
	}

	/**
	 * App.getAppContext must already be available when the first instance is built.
	 */
	private CookieDBManager() {
		// 创建DBHelper对象
		dbHelper = new DBHelper(App.getAppContext(), DB_NAME, null, 1);
		// 创建数据库
		DATABASE_PATH = "/data/data/" + App.getAppContext().getPackageName() + "/databases/";
		// Opening the database writable runs DBHelper.onCreate the first time the file is created.
		db = dbHelper.getWritableDatabase();

	}

	/**
	 * Returns true when the query yields at least one row. The cursor is closed before returning,
	 * and the caller supplies the database to query.
	 */
	public boolean isExists(SQLiteDatabase db, String sql, String[] selectionArgs) {
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		boolean exists = cursor.moveToFirst();
		cursor.close();
		if (exists) {
			return true;
		}
		return false;
	}

	private static String DATABASE_PATH;

	/**
	 * DBHelper
	 * 
	 */
	private class DBHelper extends SQLiteOpenHelper {

		/**
		 * AUTO_ID is the autoincrement key, EXPIRY_DATE holds epoch milliseconds, and SECURE holds
		 * 0 or 1.
		 */
		private final String SQL_CAREATE_DB = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + Column.AUTO_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + Column.VALUE + " TEXT," + Column.NAME + " TEXT,"
				+ Column.COMMENT + " TEXT," + Column.DOMAIN + " TEXT," + Column.EXPIRY_DATE + " INTEGER,"
				+ Column.PATH + " TEXT," + Column.SECURE + " INTEGER," + Column.VERSION + " TEXT" + ")";

		public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(SQL_CAREATE_DB);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Raising the helper version drops the cookie table, losing every stored cookie, and
			// then recreates it empty.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			db.execSQL(SQL_CAREATE_DB);
		}
	}

	private static class Column {
		public final static String AUTO_ID = "AUTO_ID";
		public final static String VALUE = "VALUE";
		public final static String NAME = "NAME";
		public final static String COMMENT = "COMMENT";
		public final static String DOMAIN = "DOMAIN";
		public final static String EXPIRY_DATE = "EXPIRY_DATE";
		public final static String PATH = "PATH";
		public final static String SECURE = "SECURE";
		public final static String VERSION = "VERSION";
	}

	/**
	 * 读取所有的Cookie
	 * 
	 * @return
	 */
	public List<Cookie> getAllCookies() {
		List<Cookie> cookies = new ArrayList<Cookie>();
		// Reads every cookie row, with no ordering specified.
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String name = cursor.getString(cursor.getColumnIndex(Column.NAME));
			String value = cursor.getString(cursor.getColumnIndex(Column.VALUE));
			BasicClientCookie cookie = new BasicClientCookie(name, value);
			cookie.setComment(cursor.getString(cursor.getColumnIndex(Column.COMMENT)));
			cookie.setDomain(cursor.getString(cursor.getColumnIndex(Column.DOMAIN)));
			long expiryDate = cursor.getLong(cursor.getColumnIndex(Column.EXPIRY_DATE));
			// A NULL expiry reads back as 0, so a cookie saved without an expiry date comes back
			// with none.
			if (expiryDate != 0) {
				cookie.setExpiryDate(new Date(expiryDate));
			}
			cookie.setPath(cursor.getString(cursor.getColumnIndex(Column.PATH)));
			cookie.setSecure((cursor.getInt(cursor.getColumnIndex(Column.SECURE)) == 1));
			// VERSION is declared TEXT but stores the integer written by saveCookie and is read
			// back as an int.
			cookie.setVersion(cursor.getInt(cursor.getColumnIndex(Column.VERSION)));
			cookies.add(cookie);
			cursor.moveToNext();
		}
		cursor.close();
		return cookies;
	}

	/**
	 * 保存单个Cookie
	 * 
	 * @param cookie
	 */
	public void saveCookie(Cookie cookie) {
		LogUtil.d(TAG, "saveCookie:" + cookie);
		if (cookie == null)
			return;
		// Deleting by name first keeps one row per cookie name. Domain and path are not part of
		// the match, so same-named cookies from different domains replace each other.
		db.delete(TABLE_NAME, Column.NAME + " = ? ", new String[] { cookie.getName() });
		ContentValues values = new ContentValues();
		values.put(Column.VALUE, cookie.getValue());
		values.put(Column.NAME, cookie.getName());
		values.put(Column.COMMENT, cookie.getComment());
		values.put(Column.DOMAIN, cookie.getDomain());
		// Without an expiry date the column stays NULL, which clearExpired never removes.
		if (cookie.getExpiryDate() != null)
			values.put(Column.EXPIRY_DATE, cookie.getExpiryDate().getTime());
		values.put(Column.PATH, cookie.getPath());
		values.put(Column.SECURE, cookie.isSecure() ? 1 : 0);
		values.put(Column.VERSION, cookie.getVersion());
		db.insert(TABLE_NAME, null, values);
	}

	/**
	 * 保存多个Cookies
	 * 
	 * @param cookies
	 */
	public void saveCookies(Cookie[] cookies) {
		LogUtil.d(TAG, "saveCookies:" + cookies);
		if (cookies == null)
			return;
		// All the deletes and inserts run in one transaction and commit together. Null elements
		// are skipped by saveCookie's own null check.
		db.beginTransaction();
		for (Cookie cookie : cookies) {
			saveCookie(cookie);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * 清空所有Cookies
	 */
	public void clear() {
		// Removes only cookie rows; the other tables are left as they are.
		db.delete(TABLE_NAME, null, null);
	}

	/**
	 * 退出登录状态
	 */
	public void loginOut() {
		// Empties the illegal and car tables; stored cookies stay.
		db.delete(ILLEGAL_TABLE, null, null);
		db.delete(CAR_TABLE, null, null);
	}

	/**
	 * 退出登录并清除服务提醒数据
	 */
	public void loginOutClear() {
		// Does the same as loginOut, then clears the service-remind table through the second
		// database handle.
		db.delete(ILLEGAL_TABLE, null, null);
		db.delete(CAR_TABLE, null, null);
		ndb.delete(SERVICE_REMIND_TABLE, null, null);
	}

	/**
	 * 清除过期Cookie
	 */
	public void clearExpired() {
		long now = System.currentTimeMillis();
		// A row is deleted when its expiry is non-zero and earlier than now. For example, an
		// expiry of 1000 with now at 2000 is deleted, while rows with NULL or 0 expiry are kept.
		db.delete(TABLE_NAME, Column.EXPIRY_DATE + " < ? AND " + Column.EXPIRY_DATE + " != 0", new String[] { String.valueOf(now) });
	}

	/**
	 * 执行服务提醒更新语句
	 * 
	 * @param string
	 * @param strings
	 */
	public void updataRemind(String string, String[] strings) {
		// Does nothing when there are no bind arguments, so statements without parameters are
		// never run here.
		if (strings == null || strings.length == 0)
			return;
		ndb.execSQL(string, strings);
	}

}
