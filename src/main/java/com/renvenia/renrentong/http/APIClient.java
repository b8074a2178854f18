/*
 * Maps each client action to one server endpoint: every static method passes a fixed relative
 * path, its request bean and the caller's response handler to AsyncHttpManager.post and returns
 * nothing, so any result or failure reaches the caller only through that handler. The methods keep
 * no state and need no call order among themselves. Some paths are reached by more than one method
 * with different bean types, and many bean types serve more than one path, so the method chosen,
 * not the bean alone, fixes the endpoint.
 */
package com.renvenia.renrentong.http;

import com.renvenia.renrentong.activity.circle.EditCreatBean;
import com.renvenia.renrentong.activity.fragment.StudentClassBean;
import com.renvenia.renrentong.http.request.AddMessageBean;
import com.renvenia.renrentong.http.request.AgreeaddFriends;
import com.renvenia.renrentong.http.request.ChangeMessageStatusBean;
import com.renvenia.renrentong.http.request.ChooseTermBean;
import com.renvenia.renrentong.http.request.CircleBean;
import com.renvenia.renrentong.http.request.CircleBeans;
import com.renvenia.renrentong.http.request.CircleDel;
import com.renvenia.renrentong.http.request.ClassHome;
import com.renvenia.renrentong.http.request.ClassTeacherRequest;
import com.renvenia.renrentong.http.request.DetailClassBean;
import com.renvenia.renrentong.http.request.DetailCreatBean;
import com.renvenia.renrentong.http.request.EditAskBean;
import com.renvenia.renrentong.http.request.FilterClassBean;
import com.renvenia.renrentong.http.request.FriendBean;
import com.renvenia.renrentong.http.request.HasMess;
import com.renvenia.renrentong.http.request.LabBean;
import com.renvenia.renrentong.http.request.LabelCreatBean;
import com.renvenia.renrentong.http.request.LoginBean;
import com.renvenia.renrentong.http.request.MessDel;
import com.renvenia.renrentong.http.request.MyreceiveMessageListBean;
import com.renvenia.renrentong.http.request.NewTagBean;
import com.renvenia.renrentong.http.request.NotListBean;
import com.renvenia.renrentong.http.request.PublishedBean;
import com.renvenia.renrentong.http.request.RemoveMoment;
import com.renvenia.renrentong.http.request.RequestClassBean;
import com.renvenia.renrentong.http.request.RequestFriendBean;
import com.renvenia.renrentong.http.request.RequestOutBean;
import com.renvenia.renrentong.http.request.RequestReplyBean;
import com.renvenia.renrentong.http.request.RequestSelfBean;
import com.renvenia.renrentong.http.request.RequestWorkBean;
import com.renvenia.renrentong.http.request.RequestZanBean;
import com.renvenia.renrentong.http.request.SeachBean;
import com.renvenia.renrentong.http.request.SelfBean;
import com.renvenia.renrentong.http.request.SinginBean;
import com.renvenia.renrentong.http.request.StudentCBean;
import com.renvenia.renrentong.http.request.SureCirBean;
import com.renvenia.renrentong.http.request.Taskbean;
import com.renvenia.renrentong.http.request.TeacherCBean;
import com.renvenia.renrentong.http.request.TrendImgBean;
import com.renvenia.renrentong.http.request.TrendUpBean;
import com.renvenia.renrentong.http.request.UpData;
import com.renvenia.renrentong.http.response.TeacherClassBean;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * API Client
 */
public class APIClient {
	/**
	 * Posts the Taskbean to the classroom submitTask path; the method returns nothing, so callers
	 * must read the outcome in the handler.
	 */
	public static void initchange(Taskbean follow,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/themeactivityclassroomapi/submitTask", follow,
				handler);
	}

	/**
	 * Sends the LoginBean to the login path, and the handler receives the server's reply.
	 */
	public static void initLogin(LoginBean loginbean,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appuser/login", loginbean, handler);
	}

	/**
	 * The same path is also posted by initTrendsChange with a FilterClassBean, so both beans must
	 * suit this endpoint.
	 */
	public static void initClass(RequestClassBean requestbase,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/listbyclassId", requestbase, handler);
	}

	/**
	 * Posts an EditAskBean to the circlecard path of the moments service.
	 */
	public static void initEdit(EditAskBean editBean,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/circlecard", editBean, handler);
	}

	/**
	 * EditCreatBean also drives initChangeCircle, which posts to editcircle instead of addcircle.
	 */
	public static void initEditCircle(EditCreatBean creatbean,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/addcircle", creatbean, handler);// 加入班级
	}

	/**
	 * The circle list returned depends on the CircleBean contents.
	 */
	public static void initIdentCircle(CircleBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/circlelist", beans, handler);// 获取圈子列表
	}

	/**
	 * Student side; the teacher counterpart is initTeacherList taking a TeacherClassBean.
	 */
	public static void initClassList(StudentClassBean classbeans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/apptask/studenttasklist", classbeans, handler);// 学生任务列表
	}

	/**
	 * Overloaded by initTeacherList taking a ClassTeacherRequest, which posts to a message path
	 * instead; Java picks the overload by the argument's static type, so passing the other bean
	 * type silently changes the endpoint.
	 */
	public static void initTeacherList(TeacherClassBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/apptask/teachertasklist", beans, handler);// 老师任务列表
	}

	/**
	 * Detail of one task, chosen by the DetailClassBean.
	 */
	public static void initDetailsList(DetailClassBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/apptask/taskdetail", beans, handler);// 任务列表详情
	}

	/**
	 * Posts to the same moments detail path as initDetaList but with a CircleDel; CircleDel also
	 * feeds requestClassList.
	 */
	public static void initCircleDel(CircleDel del,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/detail", del, handler);
	}

	/**
	 * Lists tags; editing a tag goes through initLabelChange.
	 */
	public static void initLabelCircle(LabBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/taglist", beans, handler);// 获取标签列表
	}

	/**
	 * Posts the ChooseTermBean to the termData path of the moments service.
	 */
	public static void getTermList(ChooseTermBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/termData", beans, handler);// 动态专题学期列表
	}

	/**
	 * SinginBean is shared with getcreditsinfo, getfeedbacklist, myMessageMain and
	 * getMyFriendsMessageList, so changing its fields affects all five endpoints.
	 */
	public static void singin(SinginBean beans, AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmember/signin", beans, handler);// 成长积分签到
	}

	/**
	 * Same SinginBean as the sign-in call, sent to the credits info path.
	 */
	public static void getcreditsinfo(SinginBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmember/getcreditsinfo", beans, handler);// 用户积分公告
	}

	/**
	 * Request parameters for the notes list come from NotListBean.
	 */
	public static void getnoteslist(NotListBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appnotes//noteslist", beans, handler);// 获取便条列表
	}

	/**
	 * A single path serves both publishing and updating a note.
	 */
	public static void insertandupdatenotes(PublishedBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appnotes/insertandupdatenotes", beans, handler);// 发布更新便条
	}

	/**
	 * Feedback list, reusing the sign-in bean type.
	 */
	public static void getfeedbacklist(SinginBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appfeedback/getfeedbacklist", beans, handler);// 用户反馈列表接口
	}

	/**
	 * This is the one path that HttpClientConfig.getAbsoluteUrl maps to the separate image server
	 * instead of BASE_URL.
	 */
	public static void upLoadImg(TrendImgBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appstorage/upload", beans, handler);// 上传图片接口
	}

	/**
	 * AddMessageBean is also the payload of addSelfStatement.
	 */
	public static void addfeedback(AddMessageBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appfeedback/addfeedback", beans, handler);// 添加用户反馈接口
	}

	/**
	 * FriendBean is reused by initTrendsMemb for the circle member list.
	 */
	public static void initFriendCircle(FriendBean beans,
			AsyncHttpResponseHandler handler) {// 获取朋友圈列表
		AsyncHttpManager.post("/appfriends/friendslist", beans, handler);
	}

	/**
	 * Posts the RequestSelfBean to the member spacedynamic path.
	 */
	public static void initselfCircle(RequestSelfBean beans,
			AsyncHttpResponseHandler handler) {// 个人空间获取列表
		AsyncHttpManager.post("/appmember/spacedynamic", beans, handler);
	}

	/**
	 * Creates a message from a CircleBeans payload; sending goes through sendMessList with a
	 * MessDel.
	 */
	public static void createmessage(CircleBeans beans,
			AsyncHttpResponseHandler handler) {// 发布消息
		AsyncHttpManager.post("/appmessage/createmessage", beans, handler);
	}

	/**
	 * Parameters for the received message list come from MyreceiveMessageListBean.
	 */
	public static void getmyreceivemessagelist(MyreceiveMessageListBean beans,
			AsyncHttpResponseHandler handler) {// 获取收到的消息列表
		AsyncHttpManager.post("/appmessage/getmyreceivemessagelist", beans,
				handler);
	}

	/**
	 * Reuses SinginBean for the message main path.
	 */
	public static void myMessageMain(SinginBean beans,
			AsyncHttpResponseHandler handler) {// 获取消息列表
		AsyncHttpManager.post("/appmessage/myMessageMain", beans, handler);
	}

	/**
	 * Posts the ChangeMessageStatusBean to the message status path.
	 */
	public static void changeMessageStatus(ChangeMessageStatusBean beans,
			AsyncHttpResponseHandler handler) {// 消息批量变为已读
		AsyncHttpManager.post("/appmessage/changeMessageStatus", beans, handler);
	}

	/**
	 * Reuses SinginBean for the friends-circle message path.
	 */
	public static void getMyFriendsMessageList(SinginBean beans,
			AsyncHttpResponseHandler handler) {// 获取朋友圈消息
		AsyncHttpManager.post("/appmessage/getMyFriendsMessageList", beans,
				handler);
	}

	/**
	 * Accepts a friend request; the request itself is sent through requestFreindList.
	 */
	public static void agreeaddfriends(AgreeaddFriends beans,
			AsyncHttpResponseHandler handler) {// 联系人添加同意接口
		AsyncHttpManager.post("/appfriends/agreeaddfriends", beans, handler);
	}

	/**
	 * Posts the TrendUpBean to the moments add path.
	 */
	public static void initTrendsDatas(TrendUpBean beans,
			AsyncHttpResponseHandler handler) {// 发布动态
		AsyncHttpManager.post("/appmoments/add", beans, handler);
	}

	/**
	 * Circle members are fetched with the same FriendBean type as the friends list.
	 */
	public static void initTrendsMemb(FriendBean beans,
			AsyncHttpResponseHandler handler) {// 获取动态圈成员
		AsyncHttpManager.post("/appmoments/circlememberlist", beans, handler);
	}

	/**
	 * Despite sharing its name with the teacher task list call, this overload posts to the
	 * sent-messages path.
	 */
	public static void initTeacherList(ClassTeacherRequest beans,
			AsyncHttpResponseHandler handler) {// 获取我发送的消息列表
		AsyncHttpManager.post("/appmessage/getMysendMessageList", beans,
				handler);
	}

	/**
	 * Shares the moments detail path with initCircleDel.
	 */
	public static void initDetaList(DetailCreatBean beans,
			AsyncHttpResponseHandler handler) {// 动态圈详情
		AsyncHttpManager.post("/appmoments/detail", beans, handler);
	}

	/**
	 * Posts the SelfBean to the personaldata path.
	 */
	public static void initselfList(SelfBean beans,
			AsyncHttpResponseHandler handler) {// 自己信息
		AsyncHttpManager.post("/appmember/personaldata", beans, handler);
	}

	/**
	 * RequestFriendBean is also the payload of initDelFriend.
	 */
	public static void requestFreindList(RequestFriendBean beans,
			AsyncHttpResponseHandler handler) {// 邀请好友
		AsyncHttpManager.post("/appfriends/requestaddfriends", beans, handler);
	}

	/**
	 * Liking and unliking both go through the single like path.
	 */
	public static void requestZanList(RequestZanBean beans,
			AsyncHttpResponseHandler handler) {// 点赞或取消
		AsyncHttpManager.post("/appmoments/like", beans, handler);
	}

	/**
	 * Uses the CircleDel type also sent by initCircleDel, but to a message path.
	 */
	public static void requestClassList(CircleDel del,
			AsyncHttpResponseHandler handler) {// 获取可发送的班级列表
		AsyncHttpManager.post("/appmessage/getsendclassidlist", del, handler);
	}

	/**
	 * MessDel carries what is posted to the sendmessage path.
	 */
	public static void sendMessList(MessDel beans,
			AsyncHttpResponseHandler handler) {// 发送信息
		AsyncHttpManager.post("/appmessage/sendmessage", beans, handler);
	}

	/**
	 * Posts the SureCirBean to the addconfirm path of the moments service.
	 */
	public static void SureMessList(SureCirBean beans,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/addconfirm", beans, handler);// 班主任确认未入圈家长
	}

	/**
	 * Search parameters come from SeachBean.
	 */
	public static void initSearchCircle(SeachBean beans,
			AsyncHttpResponseHandler handler) {// 搜索好友
		AsyncHttpManager.post("/appfriends/searchfriends", beans, handler);
	}

	/**
	 * The UpData bean goes to versionupdate and the handler reads the answer.
	 */
	public static void getVseionCode(UpData data,
			AsyncHttpResponseHandler handler) {// 版本更新
		AsyncHttpManager.post("/appversion/versionupdate", data, handler);
	}

	/**
	 * RequestOutBean also feeds initOutCir; this one posts to delcircle, the other to outcircle.
	 */
	public static void intOutCircle(RequestOutBean beans,
			AsyncHttpResponseHandler handler) {// 删除圈子
		AsyncHttpManager.post("/appmoments/delcircle", beans, handler);
	}

	/**
	 * Tag edits; the tag list itself comes from initLabelCircle.
	 */
	public static void initLabelChange(LabelCreatBean beans,
			AsyncHttpResponseHandler handler) {// 标签编辑
		AsyncHttpManager.post("/appmoments/edittag", beans, handler);
	}

	/**
	 * Posts the RequestWorkBean to the task replystudentlist path.
	 */
	public static void initClassWork(RequestWorkBean beans,
			AsyncHttpResponseHandler handler) {// 班主任任务详情
		AsyncHttpManager.post("/apptask/replystudentlist", beans, handler);
	}

	/**
	 * Same TrendImgBean type as upLoadImg, but replaceheadimage is a path that getAbsoluteUrl maps
	 * to BASE_URL, not to the image server.
	 */
	public static void upLoadImgTrue(TrendImgBean beans,
			AsyncHttpResponseHandler handler) {// 修改头像
		AsyncHttpManager.post("/appmember/replaceheadimage", beans, handler);
	}

	/**
	 * Parameters for the homework status update come from ClassHome.
	 */
	public static void initSeeds(ClassHome beans,
			AsyncHttpResponseHandler handler) {// 更新作业状态
		AsyncHttpManager.post("/apptask/updatehomeworkstatus", beans, handler);
	}

	/**
	 * Posts the RequestReplyBean to the moments addReply path.
	 */
	public static void initReply(RequestReplyBean beans,
			AsyncHttpResponseHandler handler) {// 添加评论
		AsyncHttpManager.post("/appmoments/addReply", beans, handler);
	}

	/**
	 * Edits a circle with the same EditCreatBean type used to create one.
	 */
	public static void initChangeCircle(EditCreatBean beans,
			AsyncHttpResponseHandler handler) {// 修改动态圈
		AsyncHttpManager.post("/appmoments/editcircle", beans, handler);
	}

	/**
	 * Deletes a friend with the same bean type used for friend requests.
	 */
	public static void initDelFriend(RequestFriendBean beans,
			AsyncHttpResponseHandler handler) {// 删除好友
		AsyncHttpManager.post("/appfriends/delfriends", beans, handler);
	}

	/**
	 * Posts the HasMess bean to the ishasnewmessage path.
	 */
	public static void initHasMess(HasMess beans,
			AsyncHttpResponseHandler handler) {// 是否有消息
		AsyncHttpManager.post("/appmessage/ishasnewmessage", beans, handler);
	}

	/**
	 * Posts to outcircle; compare intOutCircle, which posts the same bean type to delcircle.
	 */
	public static void initOutCir(RequestOutBean beans,
			AsyncHttpResponseHandler handler) {// 退出动态圈
		AsyncHttpManager.post("/appmoments/outcircle", beans, handler);
	}

	/**
	 * Deletes moments with a RemoveMoment payload.
	 */
	public static void initClearMoment(RemoveMoment beans,
			AsyncHttpResponseHandler handler) {// 删除动态
		AsyncHttpManager.post("/appmoments/delmoments", beans, handler);
	}

	/**
	 * Shares listbyclassId with initClass; FilterClassBean carries the filter.
	 */
	public static void initTrendsChange(FilterClassBean bean,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/listbyclassId", bean, handler);// 过滤班级
																			// 动态列表
	}

	/**
	 * Student and teacher tag statistics share one path and differ only in the bean type.
	 */
	public static void initStutag(StudentCBean bean,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/tagstatistics", bean, handler);// 标签统计
	}

	/**
	 * Teacher-side twin of initStutag, same path.
	 */
	public static void initTeatag(TeacherCBean bean,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/tagstatistics", bean, handler);// 标签统计
	}

	/**
	 * NewTagBean also feeds getSelfStatement.
	 */
	public static void newInitTag(NewTagBean bean,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmoments/newtagstatistics", bean, handler);// 标签统计
	}

	/**
	 * Reads the self statement using the NewTagBean type.
	 */
	public static void getSelfStatement(NewTagBean bean,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmember/getselfstatement", bean, handler);// 获取自我陈述
	}

	/**
	 * Stores a self statement with the AddMessageBean type also used for feedback.
	 */
	public static void addSelfStatement(AddMessageBean bean,
			AsyncHttpResponseHandler handler) {
		AsyncHttpManager.post("/appmember/addselfstatement", bean, handler);// 添加自我陈述
	}

}
