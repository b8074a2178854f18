/*
 * Shows one person's space: a pull-to-refresh, paged list of circle posts (ClassTagBean), whose
 * owner is chosen by launch flags 2, 3 or 4. onCreate wires the views, builds a SelfMessAdapter
 * whose callbacks edit items in memory (tags, confirm state, likes) and redraw a single row, then
 * loads page 1. MessageAsk fetches a page through APIClient, keeps the next page number in
 * SharePMananger, and replaces or appends adapter data. The handler field holds whichever request
 * is in flight, so starting a new one cancels the old one. Local broadcasts from other screens
 * replace or remove items, and a popup of circle tags can send delete requests.
 */
package com.renvenia.renrentong.activity.circle;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.SelfMessAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.CircleScrollListener;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;
import com.renvenia.renrentong.base.wedget.FlowLayout;
import com.renvenia.renrentong.base.wedget.LinListener;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.CircleDel;
import com.renvenia.renrentong.http.request.RequestSelfBean;
import com.renvenia.renrentong.http.response.AskClassBean;
import com.renvenia.renrentong.http.response.CirBean;
import com.renvenia.renrentong.http.response.ClassAtsBean;
import com.renvenia.renrentong.http.response.ClassLisksBean;
import com.renvenia.renrentong.http.response.ClassTagBean;
import com.renvenia.renrentong.http.response.CoPeList;
import com.renvenia.renrentong.http.response.CommentResponseBean;
import com.renvenia.renrentong.http.response.IndetCirBean;
import com.renvenia.renrentong.http.response.TeacherBeanResponse;
import com.renvenia.renrentong.utils.DateUtils;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * 类名称：SelfCircleActivity
 * 类描述：个人空间的圈子列表
 */
public class SelfCircleActivity extends BaseActivity implements DetailPullRefreshListViewMess.PullRefreshListener, View.OnClickListener {

    @InjectView(R.id.back_lin)
    LinearLayout back_lin;
    @InjectView(R.id.nat_bar)
    LinearLayout nat_bar;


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
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;
    @InjectView(R.id.rel_imag)
    RelativeLayout rel_imag;
    @InjectView(R.id.title_rel)
    RelativeLayout title_rel;
    @InjectView(R.id.nav_back_lin)
    LinearLayout nav_back_lin;
    /**
     * Person whose space is shown when the launch flags are 2. Their uid is sent as the target
     * uid.
     */
    private ClassAtsBean loginbean;
    private SelfMessAdapter messAdatper;
    private MessReceiver mReceiver;
    private Intent intent;
    private ClassTagBean mode;
    private SharePMananger manager;
    /**
     * In-flight request shared by MessageAsk and askCircleDel. It is set in onPreExecute and
     * cleared in onFinish.
     */
    private AsyncHttpResponseHandler handler;
    /**
     * Person whose space is shown when the launch flags are 3.
     */
    private ClassLisksBean loginbeans;
    private TeacherBeanResponse teloginbean;
    private View view = null;
    private PopupWindow popupWind = null;
    private FlowLayout flowtext;  //标签
    private ImageView close_imag;
    private ArrayList<CirBean> data;//圈子列表
    private ArrayList<String> lists;
    private CoPeList copydata;//复制
    /**
     * Copied into lists each time the popup is set up.
     */
    private String strs[] = new String[]{"是的", "是的是的", "是辅导费",
            "是的的", "是的sdf", "是", "是的sdf", "是的sdf", "是第三方的", "是的", "是的是的", "是辅导费",
            "是的的"};
    int num = 0;//圈子删除请求
    private int flag = 0;//首次进来初始化圈子的类型标签
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // Must run before initData, which calls setters on the adapter created here.
        initList();
        initData();
        initPopupWind();
    }

    @SuppressLint("NewApi")
    private void initView() {
        nat_bar.setVisibility(View.VISIBLE);
        rel_imag.setVisibility(View.GONE);
        title_rel.setVisibility(View.GONE);
        nav_back_lin.setOnClickListener(this);
        nat_bar.setBackground(null);
        nav_titil_text.setText("我的空间");
        // Routes pull-down and load-more gestures to onRefresh and onLoadMore.
        messListView.setPullRefreshListener(this);
        manager = SharePMananger.getInstance(this);
        copydata = new CoPeList();
        // 注册广播接收
        initReceiver();
    }


    //初始化数据
    private void initData() {
        manager = SharePMananger.getInstance(this);
        // Launch flags choose whose space this is. 2 reads a ClassAtsBean and 3 a ClassLisksBean
        // from the loginResponse extra, and each passes its name and avatar to the adapter. 4 is
        // the signed-in user's own space. MessageAsk repeats the same choice to pick the uid.
        if (getIntent().getFlags() == 2) {
            loginbean = (ClassAtsBean) getIntent().getSerializableExtra("loginResponse");
            nav_titil_text.setText(loginbean.getTruename() + "的空间");
            messAdatper.setHead_img(loginbean.getHead_img());
            messAdatper.setName(loginbean.getTruename());
        } else if (getIntent().getFlags() == 3) {
            loginbeans = (ClassLisksBean) getIntent().getSerializableExtra("loginResponse");
            nav_titil_text.setText(loginbeans.getTruename() + "的空间");
            messAdatper.setHead_img(loginbeans.getHead_img());
            messAdatper.setName(loginbeans.getTruename());
        } else if (getIntent().getFlags() == 4) {  //自己
            nav_titil_text.setText("我的空间");
        }

        //要头部和脚部
        messAdatper.setHeadNum(2);
        messAdatper.setListview(messListView);
        // Loads the first page; page 1 also clears existing rows when it succeeds.
        MessageAsk(1);
    }


    // 圈子列表
    private void MessageAsk(final int num) {
        // Ends any running refresh or load-more indicator before a new request and stamps the
        // refresh time.
        if (messListView != null) {
            messListView.onLoadMoreComplete();
            messListView.onRefreshComplete(DateUtils.getFomatDated());
        }

        RequestSelfBean requestSelfBean = new RequestSelfBean();
        // uid is whose posts are fetched, while userId is always the signed-in user from
        // SharePMananger. For flags 4 the two are the same.
        if (getIntent().getFlags() == 2) {
            requestSelfBean.setUid(loginbean.getUid());
            requestSelfBean.setUserId(manager.getUid());
        } else if (getIntent().getFlags() == 3) {
            requestSelfBean.setUid(loginbeans.getUid());
            requestSelfBean.setUserId(manager.getUid());
        } else if (getIntent().getFlags() == 4) {
            requestSelfBean.setUid(manager.getUid());
            requestSelfBean.setUserId(manager.getUid());
        }

        // num is 1 for a refresh; otherwise it is the next page saved by an earlier response.
        requestSelfBean.setCurrentPage(num);
        APIClient.initselfCircle(requestSelfBean, new AsyncHttpResponseHandler() {
            private AskClassBean classbean;

            @Override
            public void onFinish() {
                // Clears the shared handler and pairs onStops with the onStarts in onPreExecute.
                // In this client, onFinish follows both success and failure.
                handler = null;
                onStops();
                if (messListView != null) {
                    messListView.onLoadMoreComplete();
                    messListView.onRefreshComplete(DateUtils.getFomatDated());
                }
            }

            @Override
            protected void onPreExecute() {
                // Cancels whatever request the shared handler still holds, including one started
                // by askCircleDel, and then records this one.
                if (handler != null) {
                    handler.cancle();
                }
                handler = this;
                onStarts();

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject json = new JSONObject(content);
                    // err_no 0 carries data and 2 calls initStart. Any other value, or a parse
                    // error swallowed by the catch below, leaves the list as it was.
                    int errNo = json.getInt("err_no");
                    if (errNo == 0) {
                        class_head.setVisibility(View.VISIBLE);
                        class_img.setVisibility(View.VISIBLE);
                        Gson g = new Gson();
                        classbean = g.fromJson(content, AskClassBean.class);
                        // A nextPage of 0 marks the last page and turns load-more off. Otherwise
                        // the number is saved for onLoadMore. For example, if page 1 returns
                        // nextPage 2, the next load-more asks for page 2.
                        if (classbean.getData().getPage().getNextPage() == 0) {
                            messListView.setCanLoadMore(false);
                        } else {
                            messListView.setCanLoadMore(true);
                            manager.setPage(classbean.getData().getPage().getNextPage());
                        }
                        messListView.setCanRefresh(true);
                        if (messListView != null) {
                            messListView.onLoadMoreComplete();
                            messListView.onRefreshComplete(DateUtils.getFomatDated());
                        }

                        // A refresh replaces the rows, while later pages are appended to what is
                        // already shown.
                        if (num == 1) {
                            messAdatper.clearData();
                        }

                        ArrayList<ClassTagBean> classlist = classbean.getData().getList();
                        // Builds one 0 entry per item on this page for the adapter's tag state and
                        // like state lists.
                        ArrayList<Integer> flagList = new ArrayList<Integer>();    //标签
                        ArrayList<Integer> numList = new ArrayList<Integer>();    //点赞
                        for (int i = 0; i < classlist.size(); i++) {
                            flagList.add(0);
                            numList.add(0);
                        }
                        messAdatper.setFlagList(flagList);
                        messAdatper.setNums(numList);
                        messAdatper.addAllData(classlist);
                        messAdatper.notifyDataSetChanged();
                    } else if (errNo == 2) {
                        initStart();
                    }

                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Throwable error, String content) {
                // A toast appears only when the device is offline and a response body exists;
                // other failures stay silent.
                if (!NetworkUtil.isNetworkConnected(SelfCircleActivity.this)) {
                    if (content != null) {
                        showToast(R.string.network_error);
                    }
                }
            }
        });
    }

    //班级列表监听事件
    private void initList() {

        add_friend.setOnClickListener(this);
        state_img.setOnClickListener(this);

        // Each callback receives a row position that counts the list header, so the item sits at
        // position - 1 in the adapter data. For example, position 3 edits item 2. After the edit,
        // updateSingleRow redraws only that row.
        messAdatper = new SelfMessAdapter(this, new LinListener() {

            @Override
            public void clickFupdata(int position, int po2) {
            }

            // 标签点击事件
            @Override
            public void clickAupdata(int position, int point) {
                ArrayList<ClassTagBean> updata = messAdatper.getData();
                updata.get(position - 1).setFlag(point);
                messAdatper.setData(updata);
                updateSingleRow(position);
            }

            // 标签点击事件
            @Override
            public void clickBupdata(int position, int point) {
                ArrayList<ClassTagBean> updata = messAdatper.getData();
                updata.get(position - 1).setFlag(point);
                messAdatper.setData(updata);
                updateSingleRow(position);
            }

            //班级确认
            @Override
            public void clickEupdata(int position, int flag) {
                ArrayList<ClassTagBean> updata = messAdatper.getData();
                // Toggles the confirm value between the strings 0 and 1. Any value other than 0
                // becomes 0.
                if (updata.get(position - 1).getGroup_confirm().equals("0")) {
                    updata.get(position - 1).setGroup_confirm("1");
                } else {
                    updata.get(position - 1).setGroup_confirm("0");
                }
                messAdatper.setData(updata);
                updateSingleRow(position);
            }

            //点赞点点击事件
            @Override
            public void clickCupdata(int position, int point, CommentResponseBean bean2) {
                ArrayList<ClassTagBean> updata = messAdatper.getData();
                updata.get(position - 1).setIsLike(point);
                //点赞加1
                updata.get(position - 1).setLikeCount(updata.get(position - 1).getLikeCount() + 1);
                ArrayList<ClassLisksBean> lists = updata.get(position - 1).getLikes();
                // bean2 is the server's like response. Its user becomes a new entry appended to
                // the item's likers list.
                ClassLisksBean bea = new ClassLisksBean();
                bea.setUid(bean2.getData().getUid());
                bea.setMoments_id(bean2.getData().getMoments_id());
                //昵称
                bea.setUsername(bean2.getData().getUsername());
                //真实姓名
                bea.setTruename(bean2.getData().getTruename());
                //头像
                bea.setHead_img(bean2.getData().getHead_img());

                lists.add(bea);
                updata.get(position - 1).setLikes(lists);
                messAdatper.setData(updata);
                updateSingleRow(position);
            }

            //取消点赞点击事件
            @Override
            public void clickDupdata(int position, int point, CommentResponseBean bean) {
                ArrayList<ClassTagBean> updata = messAdatper.getData();
                updata.get(position - 1).setIsLike(point);
                // Undoes a like: the count drops by one and the signed-in user's entry leaves the
                // likers list.
                updata.get(position - 1).setLikeCount(updata.get(position - 1).getLikeCount() - 1);
                ArrayList<ClassLisksBean> lists = updata.get(position - 1).getLikes();
                // Removes entries whose uid equals the signed-in user's uid from SharePMananger.
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getUid() == manager.getUid()) {
                        lists.remove(i);
                    }
                }

                updata.get(position - 1).setLikes(lists);
                messAdatper.setData(updata);
                updateSingleRow(position);
            }
        });
        messListView.setAdapter(messAdatper);
        messListView.setCanRefresh(true);
        messListView.setCanLoadMore(true);
        //listview滑动监听
        messListView.addScrollListener(new CircleScrollListener() {
            private int headerHeight;
            @Override
            public void scrollAupdata(int p) {

            }

            //圈子上滑改变turbar的透明到度
            @Override
            public void scrollBupdata(int point) {
                // point 1 means the header row is at the top. The bar's background alpha then
                // follows how far that row has scrolled off, top / height * 255. For example, top
                // 50 of a 200-pixel header gives 0.25 * 255 = 63.75, cast to 63. Values above 1
                // make the bar opaque and values below make it transparent.
                if (point == 1) {
                    View view = messListView.getChildAt(0);
                    if (view != null) {
                        int top = -view.getTop();

                        headerHeight = view.getHeight();
                        if (top <= headerHeight && top >= 0) {
                            // The range check keeps the ratio between 0 and 1, so alpha stays
                            // within 0 to 255.
                            back_lin.getBackground().setAlpha((int) ((top / (float) headerHeight) * 255f));
                            back_lin.invalidate();
                        }
                    }

                } else if (point > 1) {
                    back_lin.getBackground().setAlpha(255);

                } else {
                    back_lin.getBackground().setAlpha(0);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1, which clears the current rows on success.
        MessageAsk(1);
    }

    @Override
    public void onLoadMore() {
        messListView.setCanLoadMore(true);
        // Requests the page saved by the last response that had a nextPage. onDestroy resets this
        // value to 0.
        MessageAsk(manager.getPage());
    }

    /**
     * 初始化pop
     */
    private void initPopupWind() {
        // The popup view and window are built only once; later calls reuse them but reattach
        // listeners and rebuild lists.
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.activity_popuwindow, null);
            // 设置窗口
            popupWind = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);

        }
        flowtext = (FlowLayout) view.findViewById(R.id.checkBoxLayout);
        close_imag = (ImageView) view.findViewById(R.id.close_imag);
        // lists is recreated from strs on every call.
        lists = new ArrayList<String>();
        lists.addAll(Arrays.asList(strs));
        close_imag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWind.dismiss();
                updateBackground(1.0f);
            }
        });

        // Covers dismissals not made by the close button, such as touches outside; both paths call
        // updateBackground(1.0f).
        popupWind.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                updateBackground(1.0f);
            }
        });
        popupWind.setContentView(view);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup dismiss it.
        popupWind.setBackgroundDrawable(new BitmapDrawable());
        popupWind.setOutsideTouchable(true);
        popupWind.setFocusable(true);
    }

    //创建圈子列表
    private void addView(ArrayList<CirBean> da) {
        // Builds the tags only once per activity life: flag becomes 1 after the first build, and
        // onDestroy sets it back to 0.
        if (flag == 1) {
            return;
        }
        int size = da.size();
        for (int i = 0; i < size; i++) {
            final TextView taggrou = new TextView(this);
            taggrou.setText(da.get(i).getName());
            // The tag stores the item's index in da. The click handler reads it back and passes it
            // to askCircleDel, which uses it to index data.
            taggrou.setTag(i);
            taggrou.setBackgroundResource(R.drawable.shape_corner_left_line_selected);
            taggrou.setPadding(20, 10, 20, 10);
            taggrou.setMinimumHeight(0);
            taggrou.setGravity(Gravity.CENTER);
            taggrou.setTextColor(getResources().getColor(R.color.white));
            taggrou.setTextSize(18);
            // Each tag gets 55 by 55 layout params inside the FlowLayout.
            FlowLayout.LayoutParams FlowParam = new FlowLayout.LayoutParams(55, 55);
            taggrou.setLayoutParams(FlowParam);
            flowtext.addView(taggrou);
            taggrou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = (Integer) v.getTag();
                    askCircleDel(p);
                }
            });
        }
        flag = 1;
    }

    //圈子删除
    private void askCircleDel(final int p) {

        CircleDel circle = new CircleDel();
        // Nothing happens until data has been set.
        if (data == null) {
            return;
        }
        // An item with isClass 1 is not deleted here: the popup closes and the list reloads from
        // page 1. Any other item is sent for deletion by its id with the signed-in uid.
        if (data.get(p).getIsClass() == 1) {
            popupWind.dismiss();
            MessageAsk(1);
        } else {
            circle.setMomentsId(data.get(p).getId());
            circle.setUid(manager.getUid());
            circle.setCurrentPage(num);
            APIClient.initCircleDel(circle, new AsyncHttpResponseHandler() {
                private IndetCirBean indeBean;

                @Override
                public void onFinish() {
                    handler = null;
                    onStops();
                }

                @Override
                protected void onPreExecute() {
                    if (handler != null) {
                        handler.cancle();
                    }
                    handler = this;
                    onStarts();
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    // Success only closes the popup; this path does not reload the list.
                    popupWind.dismiss();
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    if (!NetworkUtil.isNetworkConnected(SelfCircleActivity.this)) {
                        if (content != null) {
                            showToast(R.string.network_error);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_self_circle;
    }

    @Override
    public void onClick(View v) {
        // Only the nav bar's back button acts here, and it finishes the activity.
        if (v.getId() == R.id.nav_back_lin) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        // The saved page lives in SharePMananger, outside this activity, so it is reset here
        // together with the tag-built flag.
        manager.setPage(0);
        flag = 0;

    }

    /**
     * Marks the adapter with setTu_change(1), then re-runs getView on the list child at this
     * index, so one row is rebound without notifyDataSetChanged. The null checks allow calls
     * before setup. Callers pass a row index that counts the header.
     */
    public void updateSingleRow(int position) {
        if (messListView != null && messAdatper != null) {
            messAdatper.setTu_change(1);
            View view = messListView.getChildAt(position);
            messAdatper.getView(position, view, messListView);
        }
    }

    /**
     * 初始化广播接收
     */
    private void initReceiver() {
        // Listens on the app-local broadcast bus for five actions; onDestroy unregisters it.
        mReceiver = new MessReceiver();
        IntentFilter intFilter = new IntentFilter();
        intFilter.addAction("com.renvenia.renrentong.action_label_changes");
        intFilter.addAction("com.renvenia.renrentong.action_label_background");
        intFilter.addAction("com.renvenia.renrentong.action_comment_picture_mess");
        intFilter.addAction("com.renvenia.renrentong.action_clears_circle_self");
        intFilter.addAction("com.renvenia.renrentong.action_clears_circle");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intFilter);
    }

    class MessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intents) {
            // The position extra is a 0-based data index, and the redrawn row is that index + 1
            // because of the header. For example, "4" replaces item 4 and redraws row 5.
            if (intents.getAction().equals("com.renvenia.renrentong.action_label_changes")) {
                //标签的更换与圈子的头部标签更换
                mode = (ClassTagBean) intents.getSerializableExtra("lab_change_item");
                // A change made from the detail screen comes without "position" and is ignored.
                String flags = intents.getStringExtra("position");
                if (flags == null) {
                    return;
                }
                ArrayList<ClassTagBean> arratList1 = messAdatper.getData();
                arratList1.set(Integer.parseInt(flags), mode);
                messAdatper.setData(arratList1);
                updateSingleRow(Integer.parseInt(flags) + 1);

            } else if (intents.getAction().equals("com.renvenia.renrentong.action_label_background")) {
                //标签颜色与背景改变的广播
                updateSingleRow(0);
            } else if (intents.getAction().equals("com.renvenia.renrentong.action_comment_picture_mess")) {
                //评论删除与图文留言
                int flags = intents.getFlags();
                ClassTagBean bean = (ClassTagBean) intents.getSerializableExtra("comment_item");
                ArrayList<ClassTagBean> res = messAdatper.getData();
                // Here the intent flags carry a 1-based row. For example, flags 3 replaces item 2
                // with comment_item and redraws row 3. A value of 0, or one past the list, is
                // ignored.
                if (flags != 0 && flags - 1 < res.size()) {
                    res.set(flags - 1, bean);
                    messAdatper.setData(res);
                    updateSingleRow(flags);
                }
            } else if (intents.getAction().equals("com.renvenia.renrentong.action_clears_circle_self")) {
                //自己圈子删除
                int flags = intents.getFlags();
                ArrayList<ClassTagBean> res = messAdatper.getData();
                if (res.size() == 0) {
                    return;
                }
                // Here the flags are a 0-based index. With 5 items, 0 to 4 are removed and 5 or
                // more is ignored.
                if (flags > res.size() - 1) {
                    return;
                }
                res.remove(flags);
                messAdatper.setData(res);
                messAdatper.notifyDataSetChanged();
            } else if (intents.getAction().equals("com.renvenia.renrentong.action_clears_circle")) {
                //班级圈子删除
                int flags = intents.getFlags();
                ArrayList<ClassTagBean> res = messAdatper.getData();
                if (res.size() == 0) {
                    return;
                }
                // Here the flags are 1-based. With 5 items, flags 5 removes index 4 and 6 is
                // ignored.
                if (flags > res.size()) {
                    return;
                }
                res.remove(flags - 1);
                messAdatper.setData(res);
                messAdatper.notifyDataSetChanged();

            }
        }
    }

}
