/*
 * Shows a feed of posts for a class or a circle to the logged-in student or teacher: a
 * pull-to-refresh list under a header whose background fades in while the list is dragged, plus
 * popups for picking a circle and for post tools. AskCirclrList loads the user's circles into
 * data. MessageAsk loads one page of posts for either a class (circle_nums 1) or a circle
 * (circle_nums 2) and records that choice in fields and in SharePMananger, so refresh, load-more,
 * the trends screen and broadcasts can repeat it. Row edits arrive from the adapter's LinListener
 * callbacks or as local broadcasts to MessReceiver; each is applied to the adapter's list and then
 * redrawn one row at a time by updateSingleRow. An err_no of 2 from either request sends the user
 * back to login through initStart.
 */
package com.renvenia.renrentong.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.circle.EditActivity;
import com.renvenia.renrentong.activity.circle.TrendsActivity;
import com.renvenia.renrentong.activity.main.LoginMainActivity;
import com.renvenia.renrentong.activity.main.NewLabelStatActivity;
import com.renvenia.renrentong.activity.main.ReleaseBitmap;
import com.renvenia.renrentong.activity.main.TagStatisticsActivity;
import com.renvenia.renrentong.adapter.CirclesAdapter;
import com.renvenia.renrentong.adapter.MessAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseFragment;
import com.renvenia.renrentong.base.wedget.CircleScrollListener;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;
import com.renvenia.renrentong.base.wedget.FlowLayout;
import com.renvenia.renrentong.base.wedget.LinListener;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.api.MyHintDialog;
import com.renvenia.renrentong.http.request.CircleBean;
import com.renvenia.renrentong.http.request.CircleDel;
import com.renvenia.renrentong.http.request.RequestClassBean;
import com.renvenia.renrentong.http.request.UpData;
import com.renvenia.renrentong.http.response.ApkModel;
import com.renvenia.renrentong.http.response.AskClassBean;
import com.renvenia.renrentong.http.response.CirBean;
import com.renvenia.renrentong.http.response.ClassLisksBean;
import com.renvenia.renrentong.http.response.ClassTagBean;
import com.renvenia.renrentong.http.response.CoPeList;
import com.renvenia.renrentong.http.response.CommentResponseBean;
import com.renvenia.renrentong.http.response.IndetCirBean;
import com.renvenia.renrentong.http.response.LoginBeanResponse;
import com.renvenia.renrentong.http.response.TeacherBeanResponse;
import com.renvenia.renrentong.utils.ActUtil;
import com.renvenia.renrentong.utils.DateUtils;
import com.renvenia.renrentong.utils.InstallAppTask;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.zchat.FaceConversionUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the list's pull-refresh listener, as the click listener for the header controls, and
 * as the Handler.Callback for messages that the option list's CirclesAdapter posts through
 * handler2.
 */
public class CircleFragment extends BaseFragment implements DetailPullRefreshListViewMess.PullRefreshListener,View.OnClickListener,Handler.Callback{

    @InjectView(R.id.back_lin)
    LinearLayout back_lin;
    @InjectView(R.id.class_lin)
    LinearLayout class_lin;
    @InjectView(R.id.main_lins)
    RelativeLayout main_lins;
    @InjectView(R.id.mess_list)
    DetailPullRefreshListViewMess messListView;
    @InjectView(R.id.add_friend)
    ImageView add_friend;
    @InjectView(R.id.state_img)
    ImageView state_img;
    @InjectView(R.id.class_head)
    TextView class_head;
    @InjectView(R.id.class_img)
    ImageView class_img;
    private View view=null;
    private View views=null;
    /**
     * popupWind is the full-screen circle chooser and popupWinds the full-screen trend tools
     * popup. Each window is created only by the first call of its init method.
     */
    private PopupWindow popupWind=null;
    private PopupWindow popupWinds=null;
    private ClassTagBean mode;
    private MessAdapter messAdatper;
    private SharePMananger manager;
    private LoginBeanResponse loginbean;
    private TeacherBeanResponse teloginbean;
    private Intent intent;
    /**
     * Mirrors the posts given to the adapter: it is cleared on every first-page load and appended
     * with every page received.
     */
    private CoPeList copydata;
    //流式布局
    private FlowLayout flowtext;
    private ScrollView change_scroll;
    private ListView listView_select;
    private ArrayList<String> circle_arr=new ArrayList<>();
    /**
     * Delivers CirclesAdapter messages to handleMessage. It is created in initView, which has to
     * run before initPopuWindow hands it to the adapter.
     */
    private Handler handler2;
    private PopupWindow selectPopupWindow;
    //当前正在进行的圈子列表请求
    private AsyncHttpResponseHandler handler;

    //关闭按钮
    private ImageView close_imag,bj_view,dt_view,new_view,change_img,trend_close;

    /**
     * Circles from the last successful AskCirclrList, in server order. Chooser tag indexes,
     * sel_num and any trend_change of 0 or more all index into this list, so it has to be loaded
     * before MessageAsk is given such an index.
     */
    private ArrayList<CirBean> data;
    private String []strs={"是的","是的是的","是辅导费","是的的","是的sdf","是","是的sdf","是的sdf","是第三方的","是的","是的是的","是辅导费","是的的"};
    private ArrayList<String>lists;
    /**
     * select_num picks the feed that refresh, load-more and action_label_changeed repeat. 0 is the
     * default class, 1 is the class at data[sel_num], and 2 is the circle at data[sel_num], or the
     * circle in mess_change when sel_num is -2.
     */
    int num=0,select_num=0;
    private MyHintDialog dialog;
    /**
     * Posts the delayed scroll-to-top runnables below.
     */
    private Handler handlers=new Handler();
    /**
     * Scrolls the feed to its first item. It is posted 700 ms after a first-page reply or a trend
     * message, so it runs once the new rows are in place. The null check covers a post that fires
     * after reset has cleared the views.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if(messListView!=null){
                messListView.setSelection(0);
            }
        }
    };
    /**
     * Scrolls the chooser's tag area back to the top. It is posted one second after the chooser
     * opens.
     */
    private Runnable runnables = new Runnable() {
        public void run() {
            if(change_scroll!=null){
                change_scroll.scrollTo(0,0);
            }
        }
    };
    /**
     * These three fields describe the last MessageAsk call. circle_nums is 1 for a class and 2 for
     * a circle, circle_tre_id is the id requested, and trend_change is the index or marker passed
     * in. state_img forwards all three to TrendsActivity, and action_trend_message reuses
     * trend_change.
     */
    private int circle_nums=0,circle_tre_id=0,trend_change=0;
    private int flag=0;
    private ReleaseBitmap releaseBitmap;
    private MessReceiver mReceiver;
    /**
     * Index into data picked in the chooser, or -2 after an action_label_circle broadcast, which
     * makes later reloads use mess_change.
     */
    int sel_num=0;
    /**
     * Circle id read from a broadcast's intent flags. MessageAsk uses it whenever trend_change is
     * -2.
     */
    private int mess_change=0;
    private String edit_name;

    /**
     * Delegates to the adapter, so it is only usable after initList has created messAdatper.
     */
    public TextView getXuedouTv() {
        return messAdatper.getXuedouTv();
    }

    public MessAdapter getMessAdapter() {
        return messAdatper;
    }

    /**
     * The order of these calls matters. initView creates handler2 and the loading dialog, and
     * initList creates messAdatper. initData needs both before it sends its first requests, and
     * the two popups are built last.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取服务器的版本号,进行版本更新
        initView();
        initList();
        initData();
        initPopupWind();
        initPopupWindS();
    }

    /**
     * Starts the version check, prepares the loading dialog and the pull listener, and registers
     * the local broadcast receiver.
     */
    private void initView(){
        getCode(getActivity());
        handler2=new Handler(this);
        dialog= MyHintDialog.newInstance(getActivity());
        // onStarts shows the loading dialog only while this flag is true.
        dialog.setCanShow(true);
        messListView.setPullRefreshListener(this);
        manager=SharePMananger.getInstance(getActivity());
        copydata=new CoPeList();
        // Emoji data is parsed on a background thread, and only when no emoji list is loaded yet.
        // setZchat("1") is stored after getFileText returns.
        if (FaceConversionUtil.getInstace().emojiLists.size()==0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FaceConversionUtil.getInstace().getFileText(getActivity());
                    manager.setZchat("1");
                }
            }).start();
        }
        releaseBitmap=new ReleaseBitmap();
        initReceiver();
    }

    /**
     * Picks the login record by role: identify "2" is read as a student and any other value as a
     * teacher, and the adapter's head number is set to 2 or 1 to match. It then requests the
     * circle list for the header title and page 1 of the default class feed.
     */
    private void initData(){
        initPopuWindow();
        manager= SharePMananger.getInstance(getActivity());
        if(manager.getIdentify().equals("2")){
            loginbean=manager.getStudentLogin();
            // The adapter receives the role and login record before the first MessageAsk binds any
            // rows.
            messAdatper.setLoginbean(loginbean);
            messAdatper.setHeadNum(2);
        }else {
            teloginbean=manager.getTeacherLogin();
            messAdatper.setTeloginbean(teloginbean);
            messAdatper.setHeadNum(1);
        }
        messAdatper.setListview(messListView);
        AskCirclrList(1);
        MessageAsk(1,1,-1);
        select_num=0;
    }


    //获取咨询列表的信息
    private void MessageAsk(final int num, int circle_nums, int trend_change){
        // num is the page to load, and circle_nums is 1 for a class or 2 for a circle.
        // trend_change is an index into data, -1 for the user's own default class, or -2 for the
        // circle id held in mess_change.
        this.circle_nums=circle_nums;
        this.trend_change=trend_change;
        // Closes any pull or load-more animation still open before the new request starts.
        if(messListView!=null) {
            messListView.onLoadMoreComplete();
            messListView.onRefreshComplete(DateUtils.getFomatDated());
        }
        RequestClassBean bean=new RequestClassBean();
        //判断班级圈或者是部落圈的
        if(manager.getIdentify().equals("2")){
            bean.setUid(loginbean.getData().getUid());
            // Class feed. An explicit index uses that entry's id and resets the saved page. -1
            // falls back to the student's own class_id, which is parsed to an int and so has to be
            // numeric. uclass 1 plus uclassId tell other screens that a class is selected.
            if(circle_nums==1){
                if(trend_change>=0){
                    manager.setPage(0);
                    // Example: trend_change 2 sends data.get(2).getId() as classId and keeps the
                    // same id in circle_tre_id.
                    bean.setClassId(""+data.get(trend_change).getId());
                    circle_tre_id=data.get(trend_change).getId();
                    manager.setUclass(1);
                    manager.setUclassId(circle_tre_id);
                }else {
                    bean.setClassId(loginbean.getData().getExt_data().getClass_id());
                    circle_tre_id=Integer.parseInt(loginbean.getData().getExt_data().getClass_id());
                    manager.setUclass(1);
                    manager.setUclassId(circle_tre_id);
                }
            }
            else{
                // Circle feed. The saved page is reset, and the id comes from mess_change when
                // trend_change is -2 and from data otherwise. uclass 2 marks a circle, and the
                // trend popup's statistics buttons then refuse to open.
                manager.setPage(0);
                if(trend_change==-2){
                    circle_tre_id=mess_change;
                }else{
                    circle_tre_id=data.get(trend_change).getId();
                }
                bean.setCircleId(circle_tre_id);
                manager.setUclass(2);
                manager.setUclassId(circle_tre_id);
            }
        }else {
            // The teacher branch mirrors the student one, except that the default class is the
            // first entry of the teacher's teach_list, which therefore has to be non-empty.
            bean.setUid(teloginbean.getData().getUid());
            if(circle_nums==1){
                if(trend_change>=0){
                    manager.setPage(0);
                    bean.setClassId(""+data.get(trend_change).getId());
                    circle_tre_id=data.get(trend_change).getId();
                    manager.setUclass(1);
                    manager.setUclassId(circle_tre_id);
                }else {
                    bean.setClassId(teloginbean.getData().getExt_data().getTeach_list().get(0).getClass_id());
                    circle_tre_id=Integer.parseInt(teloginbean.getData().getExt_data().getTeach_list().get(0).getClass_id());
                    manager.setUclass(1);
                    manager.setUclassId(circle_tre_id);
                }
            }
            else{
                manager.setPage(0);
                if(trend_change==-2){
                    circle_tre_id=mess_change;
                }else{
                    circle_tre_id=data.get(trend_change).getId();
                }
                bean.setCircleId(circle_tre_id);
                manager.setUclass(2);
                manager.setUclassId(circle_tre_id);
            }
        }
        // The page is set last. For load-more it was read from manager.getPage() before the
        // branches above reset the saved page, and onSuccess stores the next page again.
        bean.setCurrentPage(num);
        // onPreExecute shows the loading dialog, onSuccess fills the adapter, and onFinish hides
        // the dialog and closes the list's refresh states.
        APIClient.initClass(bean, new AsyncHttpResponseHandler() {
            private AskClassBean classbean;
            @Override
            public void onFinish() {
                if(CircleFragment.this!=null){
                    onStops();
                }
                if(messListView!=null) {
                    messListView.onLoadMoreComplete();
                    messListView.onRefreshComplete(DateUtils.getFomatDated());
                }
            }

            @Override
            protected void onPreExecute() {
                if(CircleFragment.this!=null){
                    onStarts();
                }
            }
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    // Only a first-page load scrolls back to the top, 700 ms later, so that the
                    // reloaded rows are already in place.
                    if(num == 1){
                        handlers.postDelayed(runnable, 700);
                    }
                    // A reply without JSON or without an integer err_no is only logged, and the
                    // feed is left as it was.
                    JSONObject object = new JSONObject(response);
                    int err_num=object.getInt("err_no");
                    // err_no 0 is success and 2 is treated as an expired login; other codes leave
                    // the list unchanged.
                    switch (err_num){
                        case 0:
                            if(class_head!=null&&class_img!=null){
                                class_head.setVisibility(View.VISIBLE);
                                class_img.setVisibility(View.VISIBLE);
                            }
                            classbean=new Gson().fromJson(response,AskClassBean.class);
                            // Page 1 replaces the feed, and later pages append to it.
                            if(num==1){
                                messAdatper.clearData();
                                copydata.getCopydata().clear();
                            }
                            final ArrayList<ClassTagBean> list = classbean.getData().getList();
                            int  positiom=0;
                            int  nums=0;
                            // Builds two lists of zeros with one entry per post received, which
                            // are passed to setFlagList and setNums for this page.
                            ArrayList<Integer> list2=new ArrayList<>();
                            ArrayList<Integer> list3=new ArrayList<>();
                            for(int i=0;i<list.size();i++){
                                list2.add(positiom);
                                list3.add(nums);
                            }
                            messAdatper.setFlagList(list2);
                            messAdatper.setNums(list3);
                            messAdatper.addAllData(list);
                            copydata.getCopydata().addAll(list);
                            messAdatper.notifyDataSetChanged();
                            if(messListView!=null){
                                // Load-more stays on only when the page has posts and nextPage is
                                // non-zero, and nextPage is then saved as the page onLoadMore asks
                                // for. Example: nextPage 3 sets the saved page to 3, and the next
                                // onLoadMore calls MessageAsk(3, …).
                                if(messListView!=null&&classbean.getData().getList().size()==0){
                                    messListView.setCanLoadMore(false);
                                }else if(classbean.getData().getPage().getNextPage()==0){
                                    messListView.setCanLoadMore(false);
                                }else{
                                    messListView.setCanLoadMore(true);
                                    manager.setPage(classbean.getData().getPage().getNextPage());
                                }
                                // Refresh is turned back on after every successful page.
                                messListView.setCanRefresh(true);
                                if(messListView!=null){
                                    messListView.onLoadMoreComplete();
                                    messListView.onRefreshComplete(DateUtils.getFomatDated());
                                }
                            }
                            break;

                        // err_no 2 clears the stored login and, at most once, opens the login
                        // screen through initStart.
                        case 2:
                            //判断是否登录
                            initStart();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Throwable error, String content) {
                // A toast appears only when the device has no network and a response body came
                // back. Other failures are silent apart from onFinish hiding the dialog.
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    if(content!=null){
                        showToast( R.string.network_error);
                    }
                }
            }
        });
    }

    /**
     * Replaces data with the user's circles. With num 1 the reply only sets the header title. With
     * num 2, which comes from tapping class_lin, it also rebuilds the chooser tags and opens the
     * chooser.
     */
    protected void AskCirclrList(final int num) {
            CircleBean bean=new CircleBean();
            bean.setUid(manager.getUid());
            bean.setIdentity(Integer.parseInt(manager.getIdentify()));
            APIClient.initIdentCircle(bean, new AsyncHttpResponseHandler() {
                private IndetCirBean indeBean;

                @Override
                public void onFinish() {
                    // Clearing the field marks that no circle-list request is being tracked.
                    CircleFragment.this.handler = null;
                    onStops();
                }

                @Override
                protected void onPreExecute() {
                    // Calls cancle on the handler still recorded from an earlier call before
                    // recording this one, so at most one circle-list handler is tracked at a time.
                    if (CircleFragment.this.handler != null) {
                        CircleFragment.this.handler.cancle();
                    }
                    CircleFragment.this.handler = this;
                    onStarts();
                }

                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int err_num = object.getInt("err_no");
                        switch (err_num) {
                            case 0:
                                indeBean = new Gson().fromJson(response, IndetCirBean.class);
                                data = indeBean.getData();
                                // A teacher (identify "1") sees the name of the first circle
                                // flagged isClass 1; if none is flagged, the title keeps its
                                // current text. Any other role gets a fixed title.
                                if (num == 1) {
                                    if (manager.getIdentify().equals("1")) {
                                        for (int i = 0; i < data.size(); i++) {
                                            if (1 == (data.get(i).getIsClass())) {
                                                class_head.setText(data.get(i).getName());
                                                break;
                                            }
                                        }
                                    } else {
                                        class_head.setText("班级圈");
                                    }
                                } else {
                                    // Tags are rebuilt from the fresh list so their indexes match
                                    // it. The chooser opens full-screen from the top, passes 0.4
                                    // to updateBackground, and scrolls its tags to the top one
                                    // second later.
                                    addView(data);
                                    if (popupWind != null) {
                                        popupWind.showAtLocation(main_lins, Gravity.TOP, 0, 0);
                                        handlers.postDelayed(runnables, 1000);
                                        updateBackground(0.4f);
                                    }
                                }
                                break;

                            case 2:

                                //判断用户是否登录
                                initStart();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Throwable error, String content) {
                    if (!NetworkUtil.isNetworkConnected(getActivity())) {
                        if (content != null) {
                            showToast(R.string.network_error);
                        }
                    }
                }
            });
        }



    /**
     * Wires the header clicks, then creates the adapter with its row callbacks and the scroll
     * listener that fades the header. Each callback gets a position one above the data index, so
     * it edits list[position-1] and redraws child position.
     */
    private void initList() {
        class_lin.setOnClickListener(this);
        add_friend.setOnClickListener(this);
        state_img.setOnClickListener(this);
        messAdatper = new MessAdapter(getActivity(),new LinListener() {

                    @Override
                    public void clickBupdata( int position, int flag) {
                        ArrayList<ClassTagBean> list2 = messAdatper.getData();
                        list2.get(position-1).setFlag(flag);
                        messAdatper.setData(list2);
                        updateSingleRow(position);
                    }

                    @Override
                    public void clickAupdata( int position, int flag) {
                        ArrayList<ClassTagBean> list2 = messAdatper.getData();
                        list2.get(position-1).setFlag(flag);
                        messAdatper.setData(list2);
                        updateSingleRow(position);
                    }

                    @Override
                    public void clickEupdata( int position, int flag) {
                        //切换通知的确认和未确认状态
                        ArrayList<ClassTagBean> list2 = messAdatper.getData();
                        // Any value other than "0" counts as confirmed and toggles back to "0".
                        if(list2.get(position-1).getGroup_confirm().equals("0")){
                            list2.get(position-1).setGroup_confirm("1");
                        }else {
                            list2.get(position-1).setGroup_confirm("0");
                        }
                        messAdatper.setData(list2);
                        updateSingleRow(position);
                    }

                    @Override
                    public void clickFupdata( int position, int flag) {
                        ArrayList<ClassTagBean> list2 = messAdatper.getData();
                        list2.get(position-1).setGroup_confirm(""+flag);
                        messAdatper.setData(list2);
                        updateSingleRow(position);
                    }

                    @Override
                    public void clickCupdata( int position, int isLike, CommentResponseBean item) {
                        //点赞，更新点赞数和点赞列表
                        ArrayList<ClassTagBean> list = messAdatper.getData();
                        // Adds one to the like count and appends a like entry built from the
                        // server's comment reply, so the row shows the new liker without a reload.
                        list.get(position-1).setIsLike(isLike);
                        list.get(position-1).setLikeCount(list.get(position-1).getLikeCount()+1);
                        ArrayList<ClassLisksBean> likes = list.get(position-1).getLikes();
                        ClassLisksBean Bean=new ClassLisksBean();
                        Bean.setUid(item.getData().getUid());
                        Bean.setMoments_id(item.getData().getMoments_id());
                        Bean.setUsername(item.getData().getUsername());
                        Bean.setTruename(item.getData().getTruename());
                        Bean.setHead_img(item.getData().getHead_img());
                        likes.add(Bean);
                        list.get(position-1).setLikes(likes);
                        messAdatper.setData(list);
                        updateSingleRow(position);
                    }

                    @Override
                    public void clickDupdata( int position, int isLike, CommentResponseBean item) {
                        //点赞取消
                        ArrayList<ClassTagBean> list2 = messAdatper.getData();
                        // Takes one from the count and drops the like entries whose uid matches
                        // the stored user id.
                        list2.get(position-1).setIsLike(isLike);
                        list2.get(position-1).setLikeCount(list2.get(position-1).getLikeCount()-1);
                        ArrayList<ClassLisksBean> likes = list2.get(position-1).getLikes();
                        for(int i=0;i<likes.size();i++){
                            if(likes.get(i).getUid()==manager.getUid()){
                                likes.remove(i);
                            }
                        }
                        list2.get(position-1).setLikes(likes);
                        messAdatper.setData(list2);
                        updateSingleRow(position);
                    }
                });
        // Refresh and load-more both start enabled, and the first reply decides whether load-more
        // stays on.
        messListView.setAdapter(messAdatper);
        messListView.setCanRefresh(true);
        messListView.setCanLoadMore(true);
        messListView.addScrollListener(new CircleScrollListener() {
            private int headerHeight;

            @Override
            public void scrollBupdata( int scrollState) {
                // While the finger drags, the header fades in proportion to how far the first
                // visible child has scrolled off. Example: a child height of 400 with a top of
                // -300 gives alpha 0.75, which switches to the dark icons and sets the background
                // alpha to 191.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    View firstChild = messListView.getChildAt(0);
                    if (firstChild != null) {
                        int abs = -firstChild.getTop();
                        headerHeight = firstChild.getHeight();
                        // Only offsets between 0 and the child's height change the header.
                        if (abs <= headerHeight && abs >= 0) {
                            float alpha = (float) abs / headerHeight;
                            // Past the halfway point, the icon pair switches to the variant meant
                            // for the opaque header.
                            if(alpha>0.5){
                                add_friend.setBackgroundResource(R.drawable.left_friment);
                                state_img.setBackgroundResource(R.drawable.right_friment);
                            }else{
                                add_friend.setBackgroundResource(R.drawable.add);
                                state_img.setBackgroundResource(R.drawable.opens);
                            }
                            // The alpha is applied to the layout's background drawable on a 0–255
                            // scale, and the header is then redrawn.
                            back_lin.getBackground()
                                    .setAlpha((int) (alpha * 255));
                            back_lin.invalidate();
                        }
                    }
                } else if (scrollState > 1) {
                    back_lin.getBackground()
                            .setAlpha(255);
                } else {
                    back_lin.getBackground()
                            .setAlpha(0);
                }
            }

            @Override
            public void scrollAupdata( int scrollState) {}
        });
    }

    /**
     * Reloads page 1 of whatever select_num says is showing. 0 means the default class, 1 the
     * class at data[sel_num], and 2 the circle at data[sel_num], or the circle in mess_change when
     * sel_num is -2.
     */
    @Override
    public void onRefresh() {
       if(select_num==0){
           MessageAsk(1,1,-1);
       }else if(select_num==1){
           MessageAsk(1,1,sel_num);
       }else{
           MessageAsk(1,2,sel_num);
       }
    }

    @Override
    public void onLoadMore() {
        messListView.setCanLoadMore(true);
        if(select_num==0){
            MessageAsk(manager.getPage(),1,-1);
        }else if(select_num==1){
            MessageAsk(manager.getPage(),1,sel_num);
        }else{
            MessageAsk(manager.getPage(),2,sel_num);
        }
    }

    /**
     * Builds the trend tools popup opened by add_friend. The window is created once, but the
     * buttons are rebound on every call. The two statistics buttons open their screens only while
     * a class is selected (uclass 1) and show a toast otherwise.
     */
    private void initPopupWindS() {
        if(views==null){
            views=LayoutInflater.from(getActivity()).inflate(R.layout.trend_fil,null);
            popupWinds=new PopupWindow(views,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
        }
        trend_close=(ImageView)views.findViewById(R.id.trend_close);
        new_view=(ImageView)views.findViewById(R.id.new_view);
        bj_view=(ImageView)views.findViewById(R.id.bj_view);
        dt_view=(ImageView)views.findViewById(R.id.dt_img);

        new_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent=new Intent(getActivity(),EditActivity.class);
                startActivity(intent);
                popupWinds.dismiss();
                updateBackground(1f);
            }
        });
        bj_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(manager.getUclass()==1){
                    NewLabelStatActivity.actionStart(getActivity());
                    popupWinds.dismiss();
                    updateBackground(1f);
                }else {
                    Toast.makeText(getActivity(),"请选择班级圈查询",Toast.LENGTH_SHORT).show();
                }
            }
        });
        dt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(manager.getUclass()==1){
                   intent=new Intent(getActivity(),TagStatisticsActivity.class);
                   startActivity(intent);
                   popupWinds.dismiss();
                   updateBackground(1f);
               }else {
                   Toast.makeText(getActivity(),"请选择班级圈查询",Toast.LENGTH_SHORT).show();
               }
            }
        });


        trend_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWinds.dismiss();
                updateBackground(1f);
                views.clearAnimation();
            }
        });
        // Every way of closing, a touch outside included, passes 1 back to updateBackground here
        // as well.
        popupWinds.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
               updateBackground(1f);
            }
        });
        //将布局放在PopupWindow窗口中
        popupWinds.setContentView(views);
        //设置PopupWindow的弹出效果
        popupWinds.setBackgroundDrawable(new BitmapDrawable());
        //获得焦点
        popupWinds.setOutsideTouchable(true);
        // The background drawable, outside-touch flag and focus together let a touch outside the
        // popup dismiss it and let the popup take key events.
        popupWinds.setFocusable(true);
    }

    /**
     * Builds the circle chooser popup. flowtext holds one tag per circle and is filled by addView.
     * close_imag dismisses the popup, and change_img dismisses it and then opens EditActivity.
     * Only the first call creates the window.
     */
    private void initPopupWind() {
        //获取PopupWindow的实例
        if(view==null){
        //设置PopupWindow的视图
        view= LayoutInflater.from(getActivity()).inflate(R.layout.activity_popuwindow,null);
        //设置弹出窗口的宽和高
        popupWind=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
        }
        flowtext=(FlowLayout)view.findViewById(R.id.checkBoxLayout);
        change_scroll=(ScrollView)view.findViewById(R.id.change_scroll);
        close_imag=(ImageView)view.findViewById(R.id.close_imag);
        change_img=(ImageView)view.findViewById(R.id.change_img);
        lists=new ArrayList<>();
        lists.addAll(Arrays.asList(strs));
        close_imag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWind.dismiss();
                updateBackground(1f);
            }
        });
        change_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               popupWind.dismiss();
               updateBackground(1f);
                Intent intent=new Intent(getActivity(),EditActivity.class);
                startActivity(intent);
            }
        });
        popupWind.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateBackground(1f);
            }
        });
        //将布局放在PopupWindow窗口中
        popupWind.setContentView(view);
        //设置PopupWindow的弹出效果
        popupWind.setBackgroundDrawable(new BitmapDrawable());
        //获得焦点
        popupWind.setOutsideTouchable(true);
        popupWind.setFocusable(true);
    }
    /**
     * Each tag's view tag is its index in the list passed in, and a tap hands that index to
     * askCircleDel, which reads the data field.
     */
    private void addView(ArrayList<CirBean> strs){
        flowtext.removeAllViews();
        int num=strs.size();
        for(int i=0;i<num;i++){
            final TextView view = new TextView(getActivity());
            view.setText(strs.get(i).getName().trim());
            view.setTag(i);
            view.setBackgroundResource(R.drawable.shape_corner_left_line_selected);
            view.setPadding(20, 10, 20, 10);
            view.setMinimumHeight(0);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(getResources().getColor(R.color.white));
            view.setTextSize(18);
            view.setLayoutParams(new FlowLayout.LayoutParams(30,30));
            flowtext.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index=(Integer)view.getTag();
                    askCircleDel(index);
                }
            });
        }
    }

    //进行请求班级圈的信息
    private void askCircleDel(int text) {
        // Stores the chosen index, shows that entry's name as the title, and loads page 1 as a
        // class (isClass 1, select_num 1) or as a circle (select_num 2). Example: tapping index 2
        // on a circle entry calls MessageAsk(1,2,2).
        sel_num=text;
        CircleDel bean=new CircleDel();
        // With no list loaded there is nothing to index, so the chooser stays open.
        if(data==null){
            return;
        }
        popupWind.dismiss();
        class_head.setText(data.get(text).getName());
        if(data.get(text).getIsClass()==1){
          MessageAsk(1,1,text);
          select_num=1;
        }else{
          MessageAsk(1,2,text);
          select_num=2;
        }
    }
    /**
     * Needs selectPopupWindow from initPopuWindow, and shows the option list 11 px below
     * add_friend.
     */
    public void popupWindwShowing(){
        //在add_friend下方显示选择框
        selectPopupWindow.showAsDropDown(add_friend,0,11);
    }


    /**
     * class_lin reloads the circles and opens the chooser once the reply arrives, and add_friend
     * opens the trend tools popup. state_img opens TrendsActivity with the last MessageAsk state:
     * the flags carry circle_nums, tre_memb carries the id, and arg carries trend_change.
     */
    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id){
            case R.id.class_lin:
                AskCirclrList(2);
                break;
            case R.id.add_friend:
                //点击查看新添加
               if(popupWinds!=null)
                popupWinds.showAtLocation(main_lins, Gravity.TOP,0,0);
                break;
            case R.id.state_img:
                intent=new Intent(getActivity(),TrendsActivity.class);
                intent.setFlags(circle_nums);
                intent.putExtra("tre_memb",circle_tre_id);
                intent.putExtra("arg",trend_change);
                startActivity(intent);
                break;

        }
    }

    /**
     * Builds the option-list popup. Each call appends the three labels again, and only initData
     * calls it. The adapter posts selections through handler2 to handleMessage. The window is 300
     * px wide and focusable, and the background drawable lets an outside touch close it.
     */
    private void initPopuWindow() {
        circle_arr.add("新建圈子");
        circle_arr.add("标签统计");
        circle_arr.add("动态筛选");
        //PopupWindow布局文件
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.options_popu, null);
        listView_select = (ListView) view.findViewById(R.id.list_op);
        listView_select.setScrollbarFadingEnabled(true);
        //为选择框绑定数据源
        CirclesAdapter adapter_circle=new CirclesAdapter(getActivity(),handler2,circle_arr);
        adapter_circle.addAllData(circle_arr);
        listView_select.setAdapter(adapter_circle);
        selectPopupWindow = new PopupWindow(view, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        //点击其他地方消失
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_circle;
    }

    /**
     * Unregisters the local receiver and the adapter's own receiver, then resets the saved page to
     * 0.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
        if (messAdatper != null) {
            messAdatper.unregisterReceiver();
        }
        manager.setPage(0);
        flag=0;
    }

    /**
     * Redraws one row without notifyDataSetChanged: after setTu_change(1), the existing child at
     * that index is handed to getView as the view to reuse. Nothing happens until both the list
     * and the adapter exist.
     */
    public void updateSingleRow( int position) {
        if (messListView != null) {
            if(messAdatper!=null){
            messAdatper.setTu_change(1);
            View v = messListView.getChildAt(position);
            messAdatper.getView(position, v, messListView);
        }
        }
    }

    //评论点赞之类的广播
    private void initReceiver() {
                // These are local broadcasts, so only senders in this app's process reach the
                // receiver, which stays registered until onDestroy.
                mReceiver = new MessReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.renvenia.renrentong.action_label_changes");
                filter.addAction("com.renvenia.renrentong.action_label_background");
                filter.addAction("com.renvenia.renrentong.action_label_imag");
                filter.addAction("com.renvenia.renrentong.action_label_circle");
                filter.addAction("com.renvenia.renrentong.action_trend_message");
                filter.addAction("com.renvenia.renrentong.action_comment_picture");
                filter.addAction("com.renvenia.renrentong.action_jesan_picture");
                filter.addAction("com.renvenia.renrentong.action_label_changeed");
                filter.addAction("com.renvenia.renrentong.action_clears_circle");
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

     /**
      * Applies edits made on other screens to this feed, one action per branch. Single-row changes
      * check the position and the id first, while title and circle changes reload page 1.
      */
     class MessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared as strings, so each intent matches at most one branch.
            if (intent.getAction().equals("com.renvenia.renrentong.action_label_changes")) {
                    //标签的改变
                    mode = (ClassTagBean) intent.getSerializableExtra("lab_change_item");
                    // The position extra is a zero-based data index, and the row redrawn is
                    // position+1. Example: position "3", with list[3] holding the same id,
                    // replaces index 3 and redraws child 4.
                    String position=intent.getStringExtra("position");
                    ArrayList<ClassTagBean> list = messAdatper.getData();
                    // Own space and the filtered feed send their own list's position: the row is
                    // replaced only when it holds the same moment.
                    if(position==null||position.equals("")||Integer.parseInt(position)>=list.size()||list.get(Integer.parseInt(position)).getId()!=mode.getId()){
                        return;
                    }
                    list.set(Integer.parseInt(position),mode);
                    messAdatper.setData(list);
                    updateSingleRow(Integer.parseInt(position)+1);
                }else if (intent.getAction().equals("com.renvenia.renrentong.action_label_background")) {
                //刷新标签的背景色
                     updateSingleRow(0);
            }else if (intent.getAction().equals("com.renvenia.renrentong.action_label_imag")) {
                        //刷新标签的状态
                        updateSingleRow(0);
                        // Unlike action_label_background, this branch also refreshes every visible
                        // row after redrawing child 0.
                        messAdatper.notifyDataSetChanged();
            }else if (intent.getAction().equals("com.renvenia.renrentong.action_label_circle")) {
                //刷新圈子标题
                      mess_change=intent.getFlags();
                edit_name=intent.getStringExtra("edit_name");
                      if(edit_name!=null&&class_head!=null){
                          class_head.setText(edit_name);
                      }
                      //定位到列表顶部
                      messListView.setSelection(0);
                      // -2 makes MessageAsk use the mess_change id just stored. select_num 2 and
                      // sel_num -2 keep later refreshes and load-mores on that circle.
                      MessageAsk(1,2,-2);
                select_num=2;
                sel_num=-2;
            }else if (intent.getAction().equals("com.renvenia.renrentong.action_label_changeed")) {
                //刷新圈子标题
                mess_change=intent.getFlags();
                edit_name=intent.getStringExtra("edit_name");
                if(edit_name!=null&&class_head!=null){
                    class_head.setText(edit_name);
                }
                if(select_num==0){
                    MessageAsk(1,1,-1);
                }else if(select_num==1){
                    MessageAsk(1,1,sel_num);
                }else{
                    MessageAsk(1,2,sel_num);
                }
            }else if(intent.getAction().equals("com.renvenia.renrentong.action_trend_message")){
                  // Repeats the last request kind recorded in uclass with the last trend_change,
                  // then scrolls to the top 700 ms later.
                  mess_change=intent.getFlags();
                  if(manager.getUclass()==1){
                      MessageAsk(1,1,trend_change);
                  }else {
                      MessageAsk(1,2,trend_change);
                  }
                  handlers.postDelayed(runnable, 700);
            }else if (intent.getAction().equals("com.renvenia.renrentong.action_comment_picture")) {
                //刷新某个标签
                int position=0;
                // The flags here are a one-based position. 0 or anything above the list size is
                // ignored; otherwise list[position-1] is replaced by the sent post and that child
                // is redrawn. Example: flags 2 replaces index 1.
                position=intent.getFlags();
                ClassTagBean changBean = (ClassTagBean) intent.getSerializableExtra("comment_item");
                ArrayList<ClassTagBean> list = messAdatper.getData();
                if(position==0||list.size()==0||messAdatper==null||position>list.size()){
                    return;
                }
                list.set(position-1,changBean);
                messAdatper.setData(list);
                updateSingleRow(position);
            }else if (intent.getAction().equals("com.renvenia.renrentong.action_jesan_picture")) {
                // Reloads the circle list for the title, and switches back to the default class
                // feed.
                AskCirclrList(1);
                //获取咨询列表的信息
                MessageAsk(1,1,-1);
                select_num=0;
            } else if (intent.getAction().equals("com.renvenia.renrentong.action_clears_circle")) {
                // The flags are one-based here too. The row is removed, and the whole list
                // refreshed, only if its id equals the moments_id extra, which defaults to 0 when
                // absent. Example: flags 2, with list[1] having id 57 and moments_id 57, removes
                // index 1.
                int position = intent.getFlags();
                ArrayList<ClassTagBean> list = messAdatper.getData();
                if(list.size()==0){
                    return;
                }
                // Own space and the filtered feed send their own list's position, a message's
                // detail none: only the row that holds the deleted moment goes.
                if(position<1||position>list.size()||list.get(position-1).getId()!=intent.getIntExtra("moments_id",0)){
                    return;
                }
                list.remove(position-1);
                messAdatper.setData(list);
                messAdatper.notifyDataSetChanged();
            }
        }
    }

    /**
     * The loading dialog is shown only while setCanShow(true) holds and the activity is alive.
     * isDestroyed needs API 17, which is the reason for the lint suppression.
     */
    @Override
    @SuppressLint("NewApi") public void onStarts() {
        if(dialog!=null&&dialog.isCanShow()){
            if(getActivity()!=null&&!getActivity().isDestroyed()){
                dialog.show();
                dialog.setContent("正在加载中");
            }
        }
    }
    /**
     * Dismisses only while the activity is alive, so a reply arriving after the activity is
     * destroyed does not touch its window.
     */
    @Override
    @SuppressLint("NewApi") public void onStops() {
        if(getActivity()!=null&&!getActivity().isDestroyed()){
            dialog.dismiss();
        }
    }
    //进行版本号的检测
    public void getCode(Context context){
        PackageInfo pi;
        try {
            // Sends this app's versionName with platform android and key type 2. If a new version
            // exists, a non-zero isForce starts the download at once; otherwise initDialogApk asks
            // the user first. Parsing errors in the reply are ignored, and a failed package lookup
            // is only logged.
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            UpData bean=new UpData();
            bean.setCurrentVersion(pi.versionName+"");
            bean.setPlatForm("android");
            bean.setPersonKeyType(2);
            APIClient.getVseionCode(bean, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    try{
                        ApkModel apkModel=new Gson().fromJson(response, ApkModel.class);
                        if(apkModel.getData().isHaveNewVersion()){
                            if(apkModel.getData().getIsForce()!=0){
                                new InstallAppTask(getActivity(),"正在下载中", apkModel.getData().getDownUrl(),"upldate_temp",1).execute();
                            }else{
                                //弹出dialog咨询
                                initDialogApk("版本更新","发现新版本，快去升级吧！",apkModel.getData().getDownUrl());
                            }
                        }
                    }catch (Exception e){

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the update prompt, built from the add_friend layout, with the given title and message.
     * Confirming starts the same download as a forced update, and closing stores version "1" in
     * preferences. Window alpha 1 keeps the dialog fully opaque.
     */
    private void initDialogApk(String str1,String str2,final String url) {
        View outerView = LayoutInflater.from(getActivity()).inflate(R.layout.add_friend, null);
        final Dialog selectorDialog = new Dialog(getActivity(), R.style.selectorDialog);
        selectorDialog.setContentView(outerView);
        LinearLayout task_lins=(LinearLayout)outerView.findViewById(R.id.task_lins);
        LinearLayout close_lins=(LinearLayout)outerView.findViewById(R.id.close_lins);
        TextView find_education_id=(TextView)outerView.findViewById(R.id.find_education_id);
        TextView find_education_id_str=(TextView) outerView.findViewById(R.id.find_education_id_str);
        find_education_id.setText(str1);
        find_education_id_str.setText(str2);
        task_lins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectorDialog.dismiss();
                new InstallAppTask(getActivity(),"正在下载中",url,"upldate_temp",1).execute();
            }
        });
        close_lins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectorDialog.dismiss();
                manager.setVersion("1");
            }
        });
        selectorDialog.show();
        selectorDialog.setCanceledOnTouchOutside(true);
        getActivity(). getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layParams = selectorDialog.getWindow().getAttributes();
        layParams.alpha = 1f;
        selectorDialog.getWindow().setAttributes(layParams);
    }


    /**
     * Acts only on what 2 with selIndex 0, which opens EditActivity; every other index is ignored.
     */
    @Override
    public boolean handleMessage(Message msg) {
      Bundle bundle = msg.getData();
        switch (msg.what) {
            case 2:
                int selIndex = bundle.getInt("selIndex");
                switch (selIndex) {
                    case 0:
                        //新建圈子
                        intent=new Intent(getActivity(),EditActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            default:
                break;
        }
        // Returning false marks the message as not consumed, so the Handler's own handleMessage
        // still runs.
        return false;
    }


    //登录失效时清除登录信息并返回登录页
    public void initStart(){
        // Clears the stored profile fields and login record on every call. The start flag makes
        // only the first expired reply navigate: it is set to 0 before LoginMainActivity opens
        // with the username and all activities are finished. A second err_no 2 reply, for example
        // from the other of the two requests initData sends, therefore returns early.
        SharePMananger manager = SharePMananger.getInstance(getActivity());
        manager.setUid(0);
        manager.setEdu_id("");
        manager.setMobile("");
        manager.setEmaile("");
        manager.setHead_img("");
        manager.setPassword("");
        manager.setSalt("");
        manager.setIdentify("");
        manager.setTrueName("");
        manager.setClassId("");
        manager.setChange("");
        manager.setXuedou(0);
        manager.clearLogin();
        if(manager.getStart()==0){
            return;
        }else{
            manager.setStart(0);
            Intent intent = new Intent(getActivity(), LoginMainActivity.class);

            intent.putExtra("id", manager.getUsername());
            startActivity(intent);
            ActUtil.finishAll();
        }
    }

}
