/*
 * Stores login, profile, paging and class-selection values in a private SharedPreferences file
 * named "businessvalue", reached through one lazily created shared instance. Each setter writes
 * one key and calls commit(), so the value is written before the call returns. Each getter reads
 * the same key and falls back to a default when nothing is stored: 0 for ints, "0" for the version
 * and "" for the other strings. Teacher and student login records are kept as Gson JSON strings
 * and parsed back on read, and clearLogin blanks both. BaseActivity.initStart uses these setters
 * to reset the stored user data.
 */
package com.renvenia.renrentong.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvenia.renrentong.http.response.LoginBeanResponse;
import com.renvenia.renrentong.http.response.TeacherBeanResponse;
import com.google.gson.Gson;

/*业务的数据存储*/
public class SharePMananger {

	/**
	 * Preference store shared by every accessor; it is opened once, in the constructor.
	 */
	private SharedPreferences shp;
	/**
	 * Context given to the first getInstance call; the preference file is opened from it.
	 */
	private Context context;
	/** 用户登陆成功的id */
	public static final String UID = "uid";
	
	/** 优教id */
	public static final String EDU_ID = "edu_id";
	
	/** 用户登陆成功的名字 */
	public static final String USERNAME = "username";
	/** 用户手机 */
	public static final String MOBILE = "mobile";
	/** 用户邮箱 */
	public static final String EMAIL = "emall";
	/** 头像 */
	public static final String HEAD_IMG = "headimg";
	/** 密码 */
	public static final String PASSWORD = "password";
	/** 盐 */
	public static final String SALT = "salt";
	/** 身份 */
	public static final String IDENTIFY = "identify";
	
	/** 是否改变*/
	public static final String CHANGE="change";
	
	/** 是否已经登陆*/
	public static final String ISLOGIN = "islogin";
	
	/** 是否已经删除*/
	public static final String IS_DEL = "is_del";
	
	/** 分页 */
	public static final String PAGE = "page";
	/** 切换页 */
	public static final String CHANGESPAGE = "changespage";
	/** 班级 */
	public static final String CLASSPAGE = "classpage";
	/** 通知 */
	public static final String NOTPAGE = "notpage";
	/**
	 * Keys for the message and reply paging counters used by setMessPage/getMessPage and
	 * setReplayPage/getReplayPage.
	 */
	public static final String MESS = "mess";
	public static final String REPLAYPAGE = "replaypage";
	/** 当前班级id */
	public static final String CLASS_ID = "class_id";
	/** 当前班级id所在list的下标 */
	public static final String UCLASS = "uclass";
	/** 当前班级id所在list的下标 */
	public static final String UCLASSID = "uclassid";
	/** 登录老师的名字 */
	public static final String TRUENAME = "truename";
	/** 缓存的 version */
	public static final String VERSION = "version";
	/***存储token**/
    public final static String TOKEN="token";
    /*聊天账号*/
    public final static String ZCHAT="zchat";
    /*我的学豆*/
    public final static String XUEDOU="xuedou";
    
    /***初始化记录***/
    public final static String initStart="initStart";
    
	
	/**
	 * These two keys hold JSON text written by saveTeacherLogin and saveStudentLogin rather than
	 * plain values.
	 */
	public final static String LOGINTEACHERMESS="loginteachermess";//登录保存老师信息
	public final static String LOGINSTUDENTMESS="loginstudentmess";//登录保存学生信息

    /** 学生信息:CREDITS 信用值,ACTIVEDEGREE活跃度*/
    public static final String CREDITS = "credits";
    public static final String ACTIVEDEGREE = "activedegree";

	/**
	 * MODE_PRIVATE limits the "businessvalue" file to this app; the constructor is private, so
	 * instances come only from getInstance.
	 */
	private SharePMananger(Context context) {
		this.context = context;
		shp = context.getSharedPreferences("businessvalue", Context.MODE_PRIVATE);
	}

	/**
	 * Holds the one instance handed out by getInstance; it stays null until the first call.
	 */
	public static SharePMananger sharedp;

	// 单例模式
	public static SharePMananger getInstance(Context context) {
		// Only the context from the first call is used; later calls return the existing instance
		// whatever context they pass.
		if (sharedp == null) {
			sharedp = new SharePMananger(context);
		}
		return sharedp;
	}

	/** 设置用户登陆的ID */
	public void setUid(int uid) {
		// commit() writes to disk synchronously and returns a success flag, which is ignored here
		// and in every other setter.
		shp.edit().putInt(UID, uid).commit();
	}

	/** 取用户登陆的ID */
	public int getUid() {
		// 0 is both the default and the value initStart writes, so a cleared uid reads the same as
		// one never set.
		int def = 0;
		return shp.getInt(UID, def);
	}
	
	/** 设置用户优教ID */
	public void setEdu_id(String edu_id) {
		shp.edit().putString(EDU_ID, edu_id).commit();
	}

	/** 获取用户优教ID */
	public String getEdu_id() {
		String def = "";
		return shp.getString(EDU_ID, def);
	}
	
	/** 设置用户登陆的userName */
	public void setUsername(String username) {
		shp.edit().putString(USERNAME, username).commit();
	}

	/** 取用户登陆的userName */
	public String getUsername() {
		String def = "";
		return shp.getString(USERNAME, def);
	}
	
	/** 设置用户登陆的Mobile */
	public void setMobile(String mobile) {
		shp.edit().putString(MOBILE, mobile).commit();
	}
	
	/** 取用户登陆的Mobile */
	public String getMobile() {
		String def = "";
		return shp.getString(MOBILE, def);
	}
	
	/** 设置用户登陆的Emaile */
	public void setEmaile(String emaile) {
		shp.edit().putString(EMAIL, emaile).commit();
	}

	/** 取用户登陆的Emaile */
	public String Emaile() {
		String def = "";
		return shp.getString(EMAIL, def);
	}

	/** 设置用户的头像 */
	public void setHead_img(String image) {
		shp.edit().putString(HEAD_IMG, image).commit();
	}

	/** 获取用户的头像 */
	public String getHead_img() {
		String def = "";
		return shp.getString(HEAD_IMG, def);
	}
	
	/** 设置用户登陆的密码 */
	public  void setPassword(String password) {
		// The password is stored exactly as passed; initStart overwrites it with "".
		shp.edit().putString(PASSWORD, password).commit();
	}
	
	/** 取用户登陆的密码 */
	public String getPassword() {
		String def= "";
		return shp.getString(PASSWORD, def);
	}
	
	/** 设置盐 */
	public void setSalt(String salt) {
		shp.edit().putString(SALT, salt).commit();
	}
	
	/** 取盐 */
	public String getSalt() {
		String def = "";
		return shp.getString(SALT, def);
	}
	
	
	/**设置用户的身份组 */
	public void setIdentify(String identify) {
		shp.edit().putString(IDENTIFY, identify).commit();
	}

	// 取用户的身份组
	public String getIdentify() {
		String def = "";
		return shp.getString(IDENTIFY, def);
	}
	
	/**设置是否改变*/
	public void setChange(String change){
		shp.edit().putString(CHANGE, change).commit();
	}
	
	/*获取是否改变*/
	public String getChange(){
		// The change flag is kept as a String, and "" means it is unset or was cleared by
		// initStart.
		String def = "";
		return shp.getString(CHANGE, def);
	}
	
	/**是否已经登陆*/
	public void setIslogin(String islogin) {
		shp.edit().putString(ISLOGIN, islogin).commit();
	}

	// 取是否已经登陆标识
	public String getIslogin() {
		// The login flag is also a String; the caller decides which text means logged in, and ""
		// is returned when it is unset.
		String def = "";
		return shp.getString(ISLOGIN, def);
	}
	
	// 是否已经删除标识
	public void setIsdel(String is_del) {
		shp.edit().putString(IS_DEL, is_del).commit();
	}

	// 是否已经删除标识
	public String getIsdel() {
		String def = "";
		return shp.getString(IS_DEL, def);
	}
	
	
	/** 修改分页页数 构造应该为0 */
	public void setPage(int page) {
		// Each paging counter (page, changes, class, notice, message, reply) has its own key and
		// reads back 0 until first set.
		shp.edit().putInt(PAGE, page).commit();
	}
	
	/** 修改分页页数 构造应该为0 */
	public void setChangesPage(int page) {
		shp.edit().putInt(CHANGESPAGE, page).commit();
	}
	/** 获得分页页数 */
	public int getChangesPage() {
		int def= 0;
		return shp.getInt(CHANGESPAGE, def);
	}
	
	/** 获得分页页数 */
	public int getClassPage() {
		int def= 0;
		return shp.getInt(CLASSPAGE, def);
	}
	
	/** 获得分页页数 */
	public int getNotPage() {
		int def =0;
		return shp.getInt(NOTPAGE, def);
	}
	/** 修改分页页数 构造应该为0 */
	public void setNotPage(int page) {
		shp.edit().putInt(NOTPAGE, page).commit();
	}
	
	/** 获得分页页数 */
	public int getMessPage() {
		int def =0;
		return shp.getInt(MESS, def);
	}
	/** 修改分页页数 构造应该为0 */
	public void setMessPage(int page) {
		shp.edit().putInt(MESS, page).commit();
	}
	
	
	/** 获得分页页数 */
	public int getReplayPage() {
		int def =0;
		return shp.getInt(REPLAYPAGE, def);
	}
	/** 修改分页页数 构造应该为0 */
	public void setReplayPage(int page) {
		shp.edit().putInt(REPLAYPAGE, page).commit();
	}
	
	/** 修改班级分页页数 构造应该为0 */
	public void setClassPage(int page) {
		shp.edit().putInt(CLASSPAGE, page).commit();
	}
	
	
	/** 获得分页页数 */
	public int getPage() {
		int def =0;
		return shp.getInt(PAGE, def);
	}
	
	/** 设置班级id */
	public void setClassId(String classId) {
		shp.edit().putString(CLASS_ID, classId).commit();
	}

	/** 获取班级id */
	public String getClassId() {
		String def = "";
		return shp.getString(CLASS_ID, def);
	}
	
	/** 设置老师名字*/
	public void setTrueName(String trueName) {
		shp.edit().putString(TRUENAME, trueName).commit();
	}

	/** 取老师登录名字*/
	public String getTrueName() {
		String def = "";
		return shp.getString(TRUENAME, def);
	}
	
	/** 设置缓存的 version*/
	public void setVersion(String version) {
		shp.edit().putString(VERSION, version).commit();
	}

	/** 取缓存的 version*/
	public String getVersion() {
		// Unlike the other string getters, this defaults to "0", so a version comparison before
		// setVersion sees "0" rather than "".
		String def = "0";
		return shp.getString(VERSION, def);
	}
	
	/*** 更换班级获取当前页的班级所在列表的位置*/
	
	public int getUclass(){
		int def=0;
		return shp.getInt(UCLASS, def);
	}
	
	/**
	 * Position in the class list of the currently selected class, kept as an int under UCLASS.
	 */
	public void setUclass(int uclass){
		shp.edit().putInt(UCLASS, uclass).commit();
	}
	
	public int getUclassId(){
		int def=0;
		return shp.getInt(UCLASSID, def);
	}
	
	/**
	 * Writes UCLASSID even though its parameter is named uclass; getUclassId reads the same key.
	 */
	public void setUclassId(int uclass){
		shp.edit().putInt(UCLASSID, uclass).commit();
	}
	
	
	
	/***
	 * -老师登录传一个类
	 * 
	 * **/
	
	public TeacherBeanResponse getTeacherLogin(){
		// When nothing was saved or after clearLogin the stored text is "", and Gson returns null
		// for an empty document, so callers get null.
		TeacherBeanResponse t=new Gson().fromJson(shp.getString(LOGINTEACHERMESS, ""), TeacherBeanResponse.class);
		return t;
	}
	
	public void saveTeacherLogin(TeacherBeanResponse t){
		// Serializes the whole object; saving null stores the text "null", which getTeacherLogin
		// also parses back to null.
		shp.edit().putString(LOGINTEACHERMESS,new Gson().toJson(t)).commit();
	}
	
	/****
	 * - 学生登陆传一个类
	 * **/
	
	public LoginBeanResponse getStudentLogin(){
		LoginBeanResponse l=new Gson().fromJson(shp.getString(LOGINSTUDENTMESS, ""), LoginBeanResponse.class);
		return l;
	}
	
	public void saveStudentLogin(LoginBeanResponse l){
		shp.edit().putString(LOGINSTUDENTMESS,new Gson().toJson(l)).commit();
	}
	
	/**
	 * -清除登录
	 * **/
	
	public void clearLogin(){
		// Two separate commits; each record is blanked to "", which the matching getter turns into
		// null.
		shp.edit().putString(LOGINSTUDENTMESS,"").commit();
		shp.edit().putString(LOGINTEACHERMESS,"").commit();
	}
	
	//存储token
	public void setToken(String token){
		shp.edit().putString(TOKEN, token).commit();
	}
	
	public String getToken() {
		String def = "";
		return shp.getString(TOKEN, def);
	}
	
	//存储聊天id
	public void setZchat(String token){
		// Stores the chat account under ZCHAT, even though the parameter is named token.
		shp.edit().putString(ZCHAT, token).commit();
	}
	
	public String getZchat() {
		String def = "";
		return shp.getString(ZCHAT, def);
	}
	
	//存储我的学豆
	public void setXuedou(int xuedou){
		shp.edit().putInt(XUEDOU, xuedou).commit();
	}
	
	public int getXuedou(){
		int def=0;
		return shp.getInt(XUEDOU, def);
	}
	
	//存储初始化方式 
	public void setStart(int xuedou){
		// Stores the start flag that BaseActivity.initStart checks: a nonzero value there sends
		// the user back to the login screen and resets the flag to 0.
		shp.edit().putInt(initStart, xuedou).commit();
	}
	
	public int getStart(){
		int def=0;
		return shp.getInt(initStart, def);
	}


}
