/*
 * Shows two switchable lists, a published fragment and an acknowledged fragment, under a filter
 * bar whose popup picks either a student name or a tag. Both fragments pass their data back
 * through one shared LabListener, which keeps the latest TBean that the popup reads when it opens.
 * Each pick is sent as an action_have local broadcast carrying flags (the chosen id) and
 * lab_name_flag (0 for names, 1 for tags). A local receiver lets other code switch the visible
 * fragment. num records which fragment is shown so that the tab styles and tab clicks stay in
 * step.
 */
package com.renvenia.renrentong.activity.main;

import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.activity.fragment.AcknowledgedFragment;
import com.renvenia.renrentong.activity.fragment.HavePublishedFragment;
import com.renvenia.renrentong.adapter.LabsAdapter;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.wedget.FlowLayout;
import com.renvenia.renrentong.base.wedget.LabListener;
import com.renvenia.renrentong.base.wedget.MainListView;
import com.renvenia.renrentong.http.response.CirBean;
import com.renvenia.renrentong.http.response.TBean;
import com.renvenia.renrentong.http.response.TeaStuListBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 标签统计的页面
 */
public class LabelStatActivity extends FragmentActivity implements View.OnClickListener {
    private LinearLayout back;
    private LinearLayout havePublished;
    private LinearLayout acknowledged;
    private TextView haveText;
    private TextView fabuText;
    private ImageView change;
    private FragmentTransaction beginTransaction;
    private HavePublishedFragment hpFragment;
    private AcknowledgedFragment ackFragment;
    private MessReceiver mReceiver;
    private FrameLayout class_fragment_main;
    /**
     * 0 while hpFragment is in class_fragment_main, 1 while ackFragment is; tab clicks compare
     * against it and skip replacing the fragment already shown.
     */
    private int num = 0;
    /**
     * Built once by initPopupWind; the null check on view there keeps a second call from inflating
     * a new layout.
     */
    private PopupWindow popupWind = null;
    private View view = null;
    private ImageView close_imag;
    private ImageView change_img;
    private FlowLayout flowtext;
    private LabsAdapter labsAdapter;
    private MainListView lab_popu_list;
    private RelativeLayout label_relative;
    private SharePMananger instance;
    /**
     * Set in initView and read in initData, so initView has to run before initData.
     */
    private SharePMananger manager;
    private Handler handlers = new Handler();
    /**
     * Posted 200 ms after the popup is shown, to scroll the popup content back to the top; the
     * null check covers a run before initPopupWind has assigned change_scroll.
     */
    private Runnable runnables = new Runnable() {
        @Override
        public void run() {
            if (change_scroll != null) {
                change_scroll.scrollTo(0, 0);
            }
        }
    };
    private TextView label_name_text;
    private LinearLayout lab_stat;
    /**
     * Latest data handed over by a fragment through clickAudata; while it is null, opening the
     * popup shows no names and leaves the tag list unchanged.
     */
    private TBean tb;
    private ScrollView change_scroll;
    private ArrayList<CirBean> arrayList;
    /**
     * 0 selects name mode and 1 tag mode; it picks the visible popup view and the list that feeds
     * the label text, and it is sent in every action_have broadcast.
     */
    public int lab_name_flag = 0;
    private TeaStuListBean teaStuListBeans;
    /**
     * Id of the current selection, passed to fragments in their bundle; reset to 0 on every mode
     * change.
     */
    private int flags = 0;
    /**
     * Stays 0 until a student whose uid matches name_flag is found while building the popup; while
     * it is 0, addView draws the first name as selected.
     */
    private int change_num = 0;
    /**
     * Stays 0 until a tag is picked from the list; while it is 0, opening the popup marks the
     * first tag as selected.
     */
    private int change_list_num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_stat);
        instance = SharePMananger.getInstance(LabelStatActivity.this);
        // initData reads manager and label_relative, which initView assigns, and it also builds
        // the popup, so this order matters.
        initView();
        initData();
        initReceiver();
        // Identity "2" hides the mode switch; initData hides the filter bar for the same identity.
        if (instance.getIdentify().equals("2")) {
            change.setVisibility(View.GONE);
        } else {
            change.setVisibility(View.VISIBLE);
        }
        havePublished.setBackgroundResource(R.drawable.left_hon);
        acknowledged.setBackgroundResource(R.drawable.rights_white);
        back.setOnClickListener(this);
        havePublished.setOnClickListener(this);
        acknowledged.setOnClickListener(this);
        change.setOnClickListener(this);
        // The first transaction shows hpFragment, which matches num starting at 0 and the tab
        // backgrounds set above.
        beginTransaction = getFragmentManager().beginTransaction();
        hpFragment = new HavePublishedFragment();
        ackFragment = new AcknowledgedFragment();
        LabListener labListener = new LabListener() {
            @Override
            public void clickAudata(String ids, TBean tb) {
                LabelStatActivity.this.tb = tb;
                // The label shows the first entry of the list for the current mode; a null or
                // empty list leaves the old text.
                if (lab_name_flag == 0) {
                    if (tb.getData().studentList != null && tb.getData().studentList.size() > 0) {
                        label_name_text.setText(tb.getData().studentList.get(0).getTruename());
                    }
                } else {
                    if (tb.getData().tagList != null && tb.getData().tagList.size() > 0) {
                        label_name_text.setText(tb.getData().tagList.get(0).getName());
                    }
                }
            }

            @Override
            public void clickBudata(String ids, TBean tb) {
            }
        };
        hpFragment.setLab_lih(labListener);
        ackFragment.setLab_lih(labListener);
        beginTransaction.replace(R.id.class_fragment_main, hpFragment);
        beginTransaction.commit();
    }


    private void initData() {
        if (manager.getIdentify().equals("2")) {
            label_relative.setVisibility(View.GONE);
        } else {
            label_relative.setVisibility(View.VISIBLE);
        }
        label_relative.setOnClickListener(this);
        initPopupWind();
    }


    private void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        havePublished = (LinearLayout) findViewById(R.id.havePublished);
        acknowledged = (LinearLayout) findViewById(R.id.acknowledged);
        haveText = (TextView) findViewById(R.id.haveText);
        fabuText = (TextView) findViewById(R.id.fabuText);
        change = (ImageView) findViewById(R.id.change);
        class_fragment_main = (FrameLayout) findViewById(R.id.class_fragment_main);
        label_relative = (RelativeLayout) findViewById(R.id.label_relative);
        label_name_text = (TextView) findViewById(R.id.label_name_text);
        lab_stat = (LinearLayout) findViewById(R.id.lab_stat);
        manager = SharePMananger.getInstance(LabelStatActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                LabelStatActivity.this.finish();
                break;
            case R.id.havePublished:
                // The bundle hands the fragment the current flags and lab_name_flag; num and the
                // tab colours are updated only when the tab really changes.
                if (num != 0) {
                    beginTransaction = getFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putInt("flags", flags);
                    bundle.putInt("lab_name_flag", lab_name_flag);
                    hpFragment.setArguments(bundle);
                    beginTransaction.replace(R.id.class_fragment_main, hpFragment);
                    beginTransaction.commit();
                    num = 0;
                    havePublished.setBackgroundResource(R.drawable.left_hon);
                    haveText.setTextColor(Color.WHITE);

                    acknowledged.setBackgroundResource(R.drawable.rights_white);
                    fabuText.setTextColor(Color.BLACK);
                }
                break;
            case R.id.acknowledged:
                if (num != 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flags", flags);
                    bundle.putInt("lab_name_flag", lab_name_flag);
                    ackFragment.setArguments(bundle);
                    beginTransaction = getFragmentManager().beginTransaction();
                    beginTransaction.replace(R.id.class_fragment_main, ackFragment);
                    beginTransaction.commit();
                    num = 1;

                    havePublished.setBackgroundResource(R.drawable.lefts_white);
                    haveText.setTextColor(Color.BLACK);

                    acknowledged.setBackgroundResource(R.drawable.right_hon);
                    fabuText.setTextColor(Color.WHITE);
                }
                break;
            case R.id.change:
                // Toggles the mode. Entering tag mode clears change_list_num so the first tag is
                // preselected next time. Entering name mode clears change_num and name_flag so the
                // first name is preselected.
                if (lab_name_flag == 0) {
                    lab_name_flag = 1;
                    change_list_num = 0;
                } else {
                    lab_name_flag = 0;
                    change_num = 0;
                    name_flag = 0;
                }
                // The selection is reset to 0 and announced through an action_have broadcast
                // before any fragment swap.
                flags = 0;
                Intent intent = new Intent();
                intent.setAction("com.renvenia.renrentong.action_have");
                intent.putExtra("flags", 0);
                intent.putExtra("lab_name_flag", lab_name_flag);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                // After a mode change the published tab is always the one shown: it is swapped in
                // here, or it was already visible when num is 0.
                if (num != 0) {
                    beginTransaction = getFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putInt("flags", 0);
                    bundle.putInt("lab_name_flag", lab_name_flag);
                    hpFragment.setArguments(bundle);
                    beginTransaction = getFragmentManager().beginTransaction();
                    beginTransaction.replace(R.id.class_fragment_main, hpFragment);
                    beginTransaction.commit();
                    num = 0;
                    havePublished.setBackgroundResource(R.drawable.left_hon);
                    haveText.setTextColor(Color.WHITE);

                    acknowledged.setBackgroundResource(R.drawable.rights_white);
                    fabuText.setTextColor(Color.BLACK);
                }
                break;
            case R.id.label_relative:
                // A fresh list is built from the latest tb each time the popup opens.
                arrayList = new ArrayList<>();
                if (lab_name_flag == 0) {
                    if (tb != null && tb.getData().studentList.size() > 0) {
                        for (int i = 0; i < tb.getData().studentList.size(); i++) {
                            CirBean bean = new CirBean();
                            // uid is a string, so name_flag is compared as text. Example with
                            // name_flag 17 and uids "5","17","9": bean 0 gets flag 0; bean 1
                            // matches, so change_num becomes 1 and the flag stays 1; bean 2 gets
                            // flag 0. If no uid matches and change_num is still 0, every flag is
                            // forced to 0.
                            if (("" + name_flag).equals(tb.getData().studentList.get(i).getUid())) {
                                change_num = 1;
                                bean.setFlag(1);
                            } else {
                                bean.setFlag(0);
                            }
                            if (change_num == 0) {
                                bean.setFlag(0);
                            }
                            // Uid and class id go through Integer.parseInt, which throws
                            // NumberFormatException on text that is not a whole number.
                            bean.setId(Integer.parseInt(tb.getData().getStudentList().get(i).getUid()));
                            bean.setIsClass(Integer.parseInt(tb.getData().getStudentList().get(i).getClass_id()));
                            bean.setName(tb.getData().getStudentList().get(i).getTruename());
                            arrayList.add(bean);
                        }
                    }
                    // Runs even when tb is null or the list is empty, leaving the chip layout
                    // cleared.
                    addView(arrayList);
                } else {
                    if (tb != null && tb.getData().tagList.size() > 0) {
                        // The first tag is marked only before any pick, so a later pick from the
                        // list keeps its highlight. The tag object is changed in place and written
                        // back at index 0.
                        if (change_list_num == 0) {
                            teaStuListBeans = tb.getData().tagList.get(0);
                            teaStuListBeans.setFlag(1);
                            tb.getData().tagList.set(0, teaStuListBeans);
                        }
                        // The adapter's old rows are dropped and replaced by the current tagList.
                        labsAdapter.clearData();
                        labsAdapter.addAllData(tb.getData().tagList);
                        labsAdapter.notifyDataSetChanged();
                    }
                }
                // Shows the view that matches the mode, opens the popup at the top of lab_stat,
                // posts the scroll reset, and dims the window to 0.4 alpha; the dismiss listener
                // restores 1.0.
                if (popupWind != null) {
                    if (lab_name_flag == 0) {
                        flowtext.setVisibility(View.VISIBLE);
                        lab_popu_list.setVisibility(View.GONE);
                    } else {
                        flowtext.setVisibility(View.GONE);
                        lab_popu_list.setVisibility(View.VISIBLE);
                    }
                    popupWind.showAtLocation(lab_stat, Gravity.TOP, 0, 0);
                    handlers.postDelayed(runnables, 200);
                    updateBackground(0.4f);
                }
                break;
        }
    }

    public int getLab_name_flag() {
        return lab_name_flag;
    }

    public void setLab_name_flag(int lab_name_flag) {
        this.lab_name_flag = lab_name_flag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initReceiver; without it the local broadcast manager
        // would keep a reference to this activity after it is destroyed.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        num = 0;
    }


    /**
     * Lets other code switch tabs through local broadcasts: action_label_message shows ackFragment
     * and action_details_message shows hpFragment, and each updates num and the tab colours to
     * match.
     */
    class MessReceiver extends BroadcastReceiver {
        private FragmentTransaction beginTransaction;
        private FragmentTransaction beginTransactions;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.renvenia.renrentong.action_label_message")) {
                if (LabelStatActivity.this != null && LabelStatActivity.this.getFragmentManager() != null) {
                    beginTransaction = LabelStatActivity.this.getFragmentManager().beginTransaction();
                    beginTransaction.replace(R.id.class_fragment_main, ackFragment);
                    // commitAllowingStateLoss lets the swap go through even after the activity
                    // state has been saved, where commit would throw; the change may then be lost
                    // on restore.
                    beginTransaction.commitAllowingStateLoss();
                    num = 1;
                    if (havePublished != null && acknowledged != null
                            && haveText != null && fabuText != null) {
                        havePublished.setBackgroundResource(R.drawable.lefts_white);
                        haveText.setTextColor(Color.BLACK);
                        acknowledged.setBackgroundResource(R.drawable.right_hon);
                        fabuText.setTextColor(Color.WHITE);
                    }
                }
            } else if (intent.getAction().equals("com.renvenia.renrentong.action_details_message")) {
                if (LabelStatActivity.this != null && LabelStatActivity.this.getFragmentManager() != null) {
                    beginTransactions = LabelStatActivity.this.getFragmentManager().beginTransaction();
                    beginTransactions = LabelStatActivity.this.getFragmentManager().beginTransaction();
                    beginTransactions.replace(R.id.class_fragment_main, hpFragment);
                    beginTransactions.commitAllowingStateLoss();
                    num = 0;
                    havePublished.setBackgroundResource(R.drawable.left_hon);
                    haveText.setTextColor(Color.WHITE);
                    acknowledged.setBackgroundResource(R.drawable.rights_white);
                    fabuText.setTextColor(Color.BLACK);
                }
            }
        }
    }


    /**
     * Registers for the two actions MessReceiver handles; onDestroy unregisters it.
     */
    private void initReceiver() {
        mReceiver = new MessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvenia.renrentong.action_label_message");
        filter.addAction("com.renvenia.renrentong.action_details_message");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

    }

    /**
     * Called from initData; builds one popup holding both the name FlowLayout and the tag list,
     * and only one of them is visible for each mode.
     */
    private void initPopupWind() {
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.activity_popuwindow_lab, null);
            // Created non-focusable; the end of this method sets it focusable and
            // outside-touchable with a background drawable, so that a touch outside it dismisses
            // it.
            popupWind = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, false);
        }
        close_imag = (ImageView) view.findViewById(R.id.close_imag);
        flowtext = (FlowLayout) view.findViewById(R.id.checkBoxLayout);
        change_scroll = (ScrollView) view.findViewById(R.id.change_scroll);
        lab_popu_list = (MainListView) view.findViewById(R.id.lab_popu_list);

        if (lab_name_flag == 0) {
            flowtext.setVisibility(View.VISIBLE);
            lab_popu_list.setVisibility(View.GONE);
        } else {
            flowtext.setVisibility(View.GONE);
            lab_popu_list.setVisibility(View.VISIBLE);
        }
        labsAdapter = new LabsAdapter(this);
        lab_popu_list.setAdapter(labsAdapter);
        // Single selection: only the clicked row gets flag 1. Setting change_list_num to 1 stops
        // onClick from marking the first tag again. The row's id string is parsed and used both as
        // the broadcast flags and as the stored selection.
        lab_popu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                change_list_num = 1;
                ArrayList<TeaStuListBean> baseAdapterList = labsAdapter.getData();
                for (int i = 0; i < baseAdapterList.size(); i++) {
                    if (i == position) {
                        baseAdapterList.get(i).setFlag(1);
                    } else {
                        baseAdapterList.get(i).setFlag(0);
                    }
                }
                labsAdapter.setData(baseAdapterList);
                labsAdapter.notifyDataSetChanged();
                label_name_text.setText(baseAdapterList.get(position).getName());
                // Dismissing fires the OnDismissListener below, which restores the window alpha.
                LabelStatActivity.this.popupWind.dismiss();
                Intent intent = new Intent();
                intent.setAction("com.renvenia.renrentong.action_have");
                intent.putExtra("lab_name_flag", 1);
                intent.putExtra("flags", Integer.parseInt(baseAdapterList.get(position).getId()));
                lab_name_flag = 1;
                flags = Integer.parseInt(baseAdapterList.get(position).getId());
                LocalBroadcastManager.getInstance(LabelStatActivity.this).sendBroadcast(intent);
            }
        });
        // lists holds a copy of strs; addView works on its own parameter of the same name, not on
        // this field.
        lists = new ArrayList<>();
        lists.addAll(Arrays.asList(strs));
        // The close button dismisses the popup and resets the alpha itself as well; the dismiss
        // listener covers outside touches.
        close_imag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LabelStatActivity.this.popupWind.dismiss();
                updateBackground(1.0f);
            }
        });
        popupWind.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateBackground(1.0f);
            }
        });
        popupWind.setContentView(view);
        popupWind.setBackgroundDrawable(new BitmapDrawable());
        popupWind.setOutsideTouchable(true);
        popupWind.setFocusable(true);
    }

    /**
     * Sets the alpha of the whole activity window: 0.4 dims it behind the popup and 1.0 restores
     * it.
     */
    public void updateBackground(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private String[] strs = {"是的", "是的是的", "是辅导费", "是的的", "是的sdf", "是", "是的sdf", "是的sdf", "是第三方的", "是的", "是的是的",
            "是辅导费", "是的的"};
    private ArrayList<String> lists;
    /**
     * Id of the last name picked in the popup; 0 until a pick, and reset to 0 on switching to name
     * mode. Compared as text with each uid when the popup list is built.
     */
    int name_flag = 0;

    /**
     * Rebuilds the name chips from lists. Chips with flag 1 get the selected background and white
     * text, the others the plain style; the bean is kept as the chip's tag for the click handler.
     */
    private void addView(ArrayList<CirBean> lists) {
        flowtext.removeAllViews();

        int ss = lists.size();
        for (int i = 0; i < ss; i++) {
            final TextView tv = new TextView(this);
            tv.setText(lists.get(i).getName().trim());
            int id = lists.get(i).getId();
            tv.setTag(lists.get(i));
            tv.setPadding(20, 5, 20, 5);
            tv.setMinimumHeight(0);
            tv.setGravity(Gravity.CENTER);
            if (lists.get(i).getFlag() == 0) {
                tv.setBackgroundResource(R.drawable.lab_corner_bg);
                tv.setTextColor(getResources().getColor(R.color.text_chan_corlor));
            } else {
                tv.setBackgroundResource(R.drawable.lab_corner_change);
                tv.setTextColor(getResources().getColor(R.color.white));
            }
            // While change_num is 0 the first chip is drawn as selected whatever its flag. With
            // three names and no earlier pick, chip 0 is highlighted and chips 1 and 2 are plain.
            if (i == 0 && change_num == 0) {
                tv.setBackgroundResource(R.drawable.lab_corner_change);
                tv.setTextColor(getResources().getColor(R.color.white));
            }
            tv.setTextSize(18);
            tv.setLayoutParams(new FlowLayout.LayoutParams(30, 30));
            flowtext.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the clicked chip is restyled here. The popup closes first, and addView
                    // rebuilds every chip on the next open.
                    popupWind.dismiss();
                    CirBean tags = (CirBean) v.getTag();
                    label_name_text.setText(tags.getName());

                    Intent intent = new Intent();
                    intent.setAction("com.renvenia.renrentong.action_have");
                    tv.setBackgroundResource(R.drawable.lab_corner_change);
                    tv.setPadding(20, 5, 20, 5);
                    tv.setMinimumHeight(0);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setTextSize(18);
                    tv.setLayoutParams(new FlowLayout.LayoutParams(30, 30));
                    // Storing the id in name_flag makes the next popup build mark this name and
                    // set change_num to 1.
                    name_flag = tags.getId();
                    // Broadcasts the chosen student id with lab_name_flag 0, and mirrors both
                    // values in flags and lab_name_flag for later tab bundles.
                    intent.putExtra("flags", tags.getId());
                    intent.putExtra("lab_name_flag", 0);
                    lab_name_flag = 0;
                    flags = tags.getId();
                    LocalBroadcastManager.getInstance(LabelStatActivity.this).sendBroadcast(intent);

                }
            });
        }
    }
}
