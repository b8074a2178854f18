/*
 * Shows one category of received messages in a pull-to-refresh list, picked by the integer intent
 * extra "flog". onCreate runs initview, which maps flog to a title, a server category id and one
 * of three adapters. It then loads page 1, through the friends endpoint for flog 1 or the
 * categorized message endpoint for flog 0, 2, 3 and 4. Pull-to-refresh reloads page 1, while
 * load-more requests the next page number that the latest response stored in SharePMananger. Both
 * loaders share the handler field, so starting a request cancels one still in flight, and both
 * swap the list for an empty-state panel when the adapter holds no items.
 */
package com.renvenia.renrentong.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.adapter.MessCircleAdapter;
import com.renvenia.renrentong.adapter.MessFriendAdapter;
import com.renvenia.renrentong.adapter.MessOtherAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.base.wedget.DetailPullRefreshListViewMess;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.MyreceiveMessageListBean;
import com.renvenia.renrentong.http.request.SinginBean;
import com.renvenia.renrentong.http.response.MessFriendListData;
import com.renvenia.renrentong.http.response.MessListData;
import com.renvenia.renrentong.utils.DateUtils;
import com.renvenia.renrentong.utils.LogUtil;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * 消息列表
 */
public class MassDetailListActivity extends BaseActivity implements DetailPullRefreshListViewMess.PullRefreshListener,
        View.OnClickListener {
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;
    @InjectView(R.id.right_str)
    TextView right_str;
    @InjectView(R.id.nav_back_lin)
    LinearLayout nav_back_lin;
    @InjectView(R.id.rel_imag)
    RelativeLayout rel_imag;
    @InjectView(R.id.common_problems_list)
    DetailPullRefreshListViewMess common_problems_list;
    @InjectView(R.id.seach_lin)
    LinearLayout seach_lin;
    @InjectView(R.id.seach_tex)
    TextView seach_tex;
    private Intent intent;
    /**
     * Screen mode read from the intent. Going by the titles set in initview, 0 is circle, 1
     * friends, 2 school, 3 system and 4 other. onCreate starts no load for any other value.
     */
    private int flog;
    /**
     * Category sent by initList, derived in initview: flog 0 gives 4, 2 gives 2, 3 gives 1 and 4
     * gives 0. The 5 set for friends is never sent, because flog 1 loads through initFriendData.
     */
    private int category_id;
    /**
     * Holds the next page number between requests; initview sets it to 0 before the first load.
     */
    private SharePMananger manager;
    private MessListData messListData;
    private MessCircleAdapter messCircleAdapter;
    private MessFriendAdapter messFriendAdapter;
    private MessOtherAdapter messOtherAdapter;
    private MessFriendListData messFriendListData;
    /**
     * The request currently running. onPreExecute sets it and onFinish clears it, so a newer
     * request can cancel an older one.
     */
    private AsyncHttpResponseHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any load, because it sets flog, category_id, the adapters and manager,
        // which the loaders read.
        initview();
        if (flog == 0 || flog == 2 || flog == 3 || flog == 4) {
            initData();
        } else if (flog == 1) {
            initFriendData(1);
        }
    }

    /**
     * Loads one page of friend messages. pager 1 replaces the list and any other value appends, so
     * refresh passes 1 and load-more passes the stored next page.
     */
    private void initFriendData(final int pager) {
        SinginBean singinBean = new SinginBean();
        singinBean.setUid(manager.getUid());
        singinBean.setPage(pager);
        APIClient.getMyFriendsMessageList(singinBean, new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                // Cancels whatever request is still pending, so a late response cannot mix pages
                // from two requests.
                if (handler != null)
                    handler.cancle();
                handler = this;
                onStarts();
            }

            @Override
            public void onFinish() {
                handler = null;
                if (common_problems_list != null) {
                    common_problems_list.onLoadMoreComplete();
                    common_problems_list.onRefreshComplete(DateUtils.getFomatDated());
                }
                onStops();
            }

            @Override
            public void onSuccess(int index, String response) {
                try {
                    LogUtil.log_tex(response);
                    JSONObject jsonObject = new JSONObject(response);
                    int err_no = jsonObject.getInt("err_no");
                    if (err_no == 0) {
                        // A first-page response clears the old rows, so a refresh shows only fresh
                        // data. Later pages are appended to what is already shown.
                        if (pager == 1) {
                            messFriendAdapter.clearData();
                        }
                        Gson gson = new Gson();
                        messFriendListData = gson.fromJson(response, MessFriendListData.class);
                        messFriendAdapter.addAllData(messFriendListData.getData().getList());
                        messFriendAdapter.notifyDataSetChanged();
                        // A nextPage of 0 means no further page, so load-more is switched off.
                        // Otherwise the value is stored; for example, a stored 3 makes the next
                        // load-more call initFriendData(3).
                        if (messFriendListData.getData().getPage().getNextPage() == 0) {
                            common_problems_list.setCanLoadMore(false);
                        } else {
                            common_problems_list.setCanLoadMore(true);
                            manager.setMessPage(messFriendListData.getData().getPage().getNextPage());
                        }
                        // The empty state is judged by the adapter's total.
                        if (messFriendAdapter.getCount() == 0) {
                            seach_lin.setVisibility(View.VISIBLE);
                            seach_tex.setText("您还没有好友消息...");
                            common_problems_list.setVisibility(View.GONE);
                        } else {
                            seach_lin.setVisibility(View.GONE);
                            common_problems_list.setVisibility(View.VISIBLE);
                        }
                        common_problems_list.setCanRefresh(true);
                        if (common_problems_list != null) {
                            common_problems_list.onLoadMoreComplete();
                            common_problems_list.onRefreshComplete(DateUtils.getFomatDated());
                        }
                    } else if (err_no == 2) {
                        initStart();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // The toast appears only when the device has no connection and the failure content
                // is non-null. Failures while online show nothing.
                if (!NetworkUtil.isNetworkConnected(MassDetailListActivity.this) && content != null) {
                    Toast.makeText(MassDetailListActivity.this, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    /**
     * Wires the click listeners, decodes flog and builds the adapter that matches it. It also
     * resets the stored page and leaves the list idle, with refresh and load-more both enabled.
     */
    private void initview() {
        rel_imag.setOnClickListener(this);
        nav_back_lin.setOnClickListener(this);
        intent = getIntent();
        // When the extra is missing, flog defaults to 0, the circle messages.
        flog = intent.getIntExtra("flog", 0);
        if (flog == 0) {
            category_id = 4;
            nav_titil_text.setText("圈子消息");
            messCircleAdapter = new MessCircleAdapter(this);
            common_problems_list.setAdapter(messCircleAdapter);

        } else if (flog == 1) {
            category_id = 5;
            nav_titil_text.setText("好友消息");
            // Friends, school, system and other lists get a divider height of 1. The circle list
            // keeps the layout's divider.
            common_problems_list.setDividerHeight(1);
            messFriendAdapter = new MessFriendAdapter(this);
            common_problems_list.setAdapter(messFriendAdapter);
        } else if (flog == 2) {
            category_id = 2;
            nav_titil_text.setText("学堂消息");
            common_problems_list.setDividerHeight(1);
            messOtherAdapter = new MessOtherAdapter(this);
            common_problems_list.setAdapter(messOtherAdapter);
        } else if (flog == 3) {
            category_id = 1;
            nav_titil_text.setText("系统消息");
            common_problems_list.setDividerHeight(1);
            messOtherAdapter = new MessOtherAdapter(this);
            common_problems_list.setAdapter(messOtherAdapter);
        } else if (flog == 4) {
            category_id = 0;
            nav_titil_text.setText("其他消息");
            common_problems_list.setDividerHeight(1);
            messOtherAdapter = new MessOtherAdapter(this);
            common_problems_list.setAdapter(messOtherAdapter);
        }


        right_str.setVisibility(View.GONE);
        common_problems_list.setPullRefreshListener(this);
        manager = SharePMananger.getInstance(this);
        // Page 0 until the first response stores a real next page. A load-more before then
        // requests page 0.
        manager.setMessPage(0);
        common_problems_list.setCanRefresh(true);
        common_problems_list.setCanLoadMore(true);
        if (common_problems_list != null) {
            // Marks both pull actions finished, so the list starts idle with the current time as
            // its refresh label.
            common_problems_list.onLoadMoreComplete();
            common_problems_list.onRefreshComplete(DateUtils.getFomatDated());
        }

    }

    /**
     * Always starts from page 1 of the category chosen in initview.
     */
    private void initData() {
        initList(1, category_id);
    }

    /**
     * Loads one page of the given message category into the adapter that initview created for it.
     * pager 1 clears that adapter first.
     */
    private void initList(final int pager, final int category_id1) {
        MyreceiveMessageListBean messageListBean = new MyreceiveMessageListBean();
        messageListBean.setUid("" + manager.getUid());
        messageListBean.setPage(pager);
        messageListBean.setCategory_id(category_id1);
        APIClient.getmyreceivemessagelist(messageListBean, new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                if (handler != null)
                    handler.cancle();
                handler = this;
                onStarts();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    // Categories 0, 1 and 2 fill messOtherAdapter and category 4 fills
                    // messCircleAdapter. Any other id reaches default and adds nothing, leaving
                    // messListData as the previous response set it.
                    switch (category_id1) {
                        case 0:// 其他消息
                            if (pager == 1) {
                                messOtherAdapter.clearData();
                            }
                            messListData = new Gson().fromJson(content, MessListData.class);
                            messOtherAdapter.addAllData(messListData.getData().getList());
                            messOtherAdapter.notifyDataSetChanged();
                            break;
                        case 1:// 系统消息
                            if (pager == 1) {
                                messOtherAdapter.clearData();
                            }
                            messListData = new Gson().fromJson(content, MessListData.class);
                            messOtherAdapter.addAllData(messListData.getData().getList());
                            messOtherAdapter.notifyDataSetChanged();
                            break;
                        case 2:// 学堂消息
                            if (pager == 1) {
                                messOtherAdapter.clearData();
                            }
                            messListData = new Gson().fromJson(content, MessListData.class);
                            messOtherAdapter.addAllData(messListData.getData().getList());
                            messOtherAdapter.notifyDataSetChanged();
                            break;
                        case 4:// 圈子消息
                            if (pager == 1) {
                                messCircleAdapter.clearData();
                            }
                            messListData = new Gson().fromJson(content, MessListData.class);
                            messCircleAdapter.addAllData(messListData.getData().getList());
                            messCircleAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }

                    // Checks the adapter that matches the category, so the empty panel reflects
                    // the list actually on screen.
                    if ((category_id1 == 4 ? messCircleAdapter : messOtherAdapter).getCount() == 0) {
                        seach_lin.setVisibility(View.VISIBLE);
                        // The empty-state text follows flog. flog 1 never reaches this method, so
                        // it has no case here.
                        if (flog == 0) {
                            seach_tex.setText("您还没有圈子消息...");
                        } else if (flog == 2) {
                            seach_tex.setText("您还没有学堂消息...");
                        } else if (flog == 3) {
                            seach_tex.setText("您还没有系统消息...");
                        } else if (flog == 4) {
                            seach_tex.setText("您还没有其他消息...");
                        }
                        common_problems_list.setVisibility(View.GONE);
                    } else {
                        seach_lin.setVisibility(View.GONE);
                        common_problems_list.setVisibility(View.VISIBLE);
                    }

                    // 没有下一页时不再加载更多
                    if (messListData.getData().getPage().getNextPage() == 0) {
                        common_problems_list.setCanLoadMore(false);
                        // Returning here skips setCanRefresh and the completion calls below.
                        // onFinish still completes the refresh and load-more states afterwards.
                        return;
                    }
                    common_problems_list.setCanLoadMore(true);
                    // Stored so onLoadMore asks for this page next. For example, nextPage 2 makes
                    // the next load-more call initList(2, category_id), whose rows are appended.
                    manager.setMessPage(messListData.getData().getPage().getNextPage());
                    common_problems_list.setCanRefresh(true);
                    if (common_problems_list != null) {
                        common_problems_list.onLoadMoreComplete();
                        common_problems_list.onRefreshComplete(DateUtils.getFomatDated());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                // Clearing the field means the next onPreExecute finds nothing to cancel once this
                // request is done.
                handler = null;
                if (common_problems_list != null) {
                    common_problems_list.onLoadMoreComplete();
                    common_problems_list.onRefreshComplete(DateUtils.getFomatDated());
                }
                // Paired with the onStarts call in onPreExecute, which runs for every request.
                onStops();
            }

            @Override
            public void onFailure(Throwable error, String arg1) {
                if (!NetworkUtil.isNetworkConnected(MassDetailListActivity.this) && arg1 != null) {
                    Toast.makeText(MassDetailListActivity.this, "无法连接服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back bar and rel_imag are wired in initview; other ids fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.nav_back_lin://返回
                finish();
                break;
            case R.id.rel_imag:
                // Opens ClassEssaysWriteActivity on top of this screen without finishing it.
                startActivity(new Intent(MassDetailListActivity.this, ClassEssaysWriteActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_common_problems;
    }

    @Override
    public void onRefresh() {// 刷新
        // Friends reload through their own endpoint, and every other mode reloads page 1 of its
        // category.
        if (flog == 1) {
            initFriendData(1);
        } else {
            initList(1, category_id);
        }
    }

    @Override
    public void onLoadMore() {// 加载
        if (flog == 1) {
            // Asks for the page number the latest successful response stored. Once nextPage
            // reached 0, setCanLoadMore(false) was set.
            initFriendData(manager.getMessPage());
        } else {
            initList(manager.getMessPage(), category_id);
        }

    }


}
