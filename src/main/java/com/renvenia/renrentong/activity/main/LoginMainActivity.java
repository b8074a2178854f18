/*
 * Login screen: at start it forwards straight to MainActivity when a stored identity of "1" or "2"
 * exists, and otherwise shows the form and scrolls it to the bottom. Tapping the login layout
 * sends the entered ID and password, with the device ID and app version, through
 * APIClient.initLogin. A successful reply is parsed as a student response (identity "2") or a
 * teacher response, copied field by field into SharePMananger, and passed to MainActivity with the
 * identity number as the intent flags. The identity written there is the one onCreate reads on
 * later launches to bypass this screen. The remaining members cover the password-visibility
 * toggle, help and update dialogs, a double-back exit, image results and a version check.
 */
package com.renvenia.renrentong.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.App;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.APIClient;
import com.renvenia.renrentong.http.request.LoginBean;
import com.renvenia.renrentong.http.request.UpData;
import com.renvenia.renrentong.http.response.ApkModel;
import com.renvenia.renrentong.http.response.LoginBeanResponse;
import com.renvenia.renrentong.http.response.LoginData;
import com.renvenia.renrentong.http.response.TeLoginData;
import com.renvenia.renrentong.http.response.TeacherBeanResponse;
import com.renvenia.renrentong.utils.ActUtil;
import com.renvenia.renrentong.utils.FileUtil;
import com.renvenia.renrentong.utils.InstallAppTask;
import com.renvenia.renrentong.utils.NetworkUtil;
import com.renvenia.renrentong.utils.ToastShowUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate registers it as the click listener for the clear, visibility, login and two help views,
 * and onClick dispatches on the view id.
 */
public class LoginMainActivity extends BaseActivity implements OnClickListener {

    @InjectView(R.id.login_lay)
    LinearLayout login_lay;
    @InjectView(R.id.education_id)
    TextView education_id;
    @InjectView(R.id.education_password)
    TextView education_password;
    @InjectView(R.id.education_ids)
    EditText education_ids;
    @InjectView(R.id.education_passwords)
    EditText education_passwords;
    @InjectView(R.id.lll)
    ImageView lll;
    @InjectView(R.id.close_img)
    ImageView close_img;
    @InjectView(R.id.see_img)
    ImageView see_img;
    @InjectView(R.id.wel_scroll)
    ScrollView wel_scroll;
    /**
     * Collects the files built in onActivityResult, one entry per handled successful result.
     */
    private ArrayList<File> imagList;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * is always treated as a first tap.
     */
    private long mExitTime;
    /**
     * Static, so it is shared by every instance; cleared when the user exits with a double back
     * press.
     */
    public static boolean isStart = false;
    private Handler handler = new Handler();
    /**
     * The login request currently running, or null; a new login uses it to cancel the previous
     * one.
     */
    private AsyncHttpResponseHandler handler1;
    private SharePMananger manager;
    boolean flag = false;
    private File tempFile;
    private String startupUrl;
    /**
     * Scrolls the welcome ScrollView to its bottom edge; it runs only through the 600 ms post in
     * onCreate.
     */
    private Runnable firRunnable = new Runnable() {
        @Override
        public void run() {
            wel_scroll.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };

    private Runnable gotoMainRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };


    @Override
    public int getContentViewResId() {
        return R.layout.activity_welcom;
    }


    /**
     * Password visibility for see_img: 0 means masked and 1 means shown; onClick flips this value
     * and the input type together.
     */
    private int color_change = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = SharePMananger.getInstance(mContext);
        close_img.setOnClickListener(this);
        see_img.setOnClickListener(this);
        login_lay.setOnClickListener(this);
        education_id.setOnClickListener(this);
        education_password.setOnClickListener(this);
        // An "id" extra in the launch intent prefills the ID field; without the extra the field
        // stays as laid out.
        String id = getIntent().getStringExtra("id");
        if (id != null) {
            education_ids.setText(id);
        }
        // Hides the soft keyboard 100 ms after creation, so the form opens without it.
        onFocusChange(false);
        // A stored identity of "2" or "1" means an earlier login succeeded: the screen forwards to
        // MainActivity with that number as the intent flags and finishes, so the form is never
        // shown. Any other value keeps the user here.
        if (manager.getIdentify().equals("2")) {
            Intent intent = new Intent(LoginMainActivity.this, MainActivity.class);
            intent.setFlags(2);
            startActivity(intent);
            finish();
        } else if (manager.getIdentify().equals("1")) {
            Intent intent = new Intent(LoginMainActivity.this, MainActivity.class);
            intent.setFlags(1);
            startActivity(intent);
            finish();
        } else {
            handler.postDelayed(firRunnable, 600);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(gotoMainRunnable);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close_img:
                // Clears only the ID field; the password is kept.
                education_ids.setText("");
                break;
            case R.id.see_img:
                // Each tap toggles the state: from 0 it shows the xians icon, makes the password
                // readable and sets 1; from 1 it shows yingc, masks the text and sets 0.
                if (color_change == 0) {
                    see_img.setBackgroundResource(R.drawable.xians);
                    color_change = 1;
                    education_passwords.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    see_img.setBackgroundResource(R.drawable.yingc);
                    color_change = 0;
                    education_passwords.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.login_lay:
                login_init();
                break;

            case R.id.education_id:
                // Both help links only open an informational dialog with a title and a message;
                // nothing is sent to the server.
                initDialog("找回教育ID", "只能在网站端找回教育ID哦！");
                break;
            case R.id.education_password:
                initDialog("重置密码", "只能在网站端重置密码哦！");
                break;
        }
    }

    //用户登录
    private void login_init() {
        // Both fields must be non-empty; TextUtils.isEmpty rejects an empty string but lets
        // whitespace-only input through.
        String userName = education_ids.getText().toString();
        String password = education_passwords.getText().toString();

        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            LoginBean loginBean = new LoginBean();
            loginBean.setUserName(userName);
            loginBean.setPassWord(password);
            PackageManager packageManager = getPackageManager();
            TelephonyManager telephonyManager = (TelephonyManager) LoginMainActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
            // getPackageInfo runs first, so if it throws, both the device number and the version
            // stay unset on loginBean, and the request is still sent.
            try {
                PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
                // The telephony device ID is sent as the device number; reading it needs the
                // phone-state permission.
                String devid = telephonyManager.getDeviceId();
                loginBean.setDeviceMumber(devid);
                loginBean.setVersionNumber(info.versionName + "");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            APIClient.initLogin(loginBean, new AsyncHttpResponseHandler() {
                @Override
                public void onFinish() {
                    // Clears the in-flight pointer before onStops, so the next login does not try
                    // to cancel a request that has already finished.
                    handler1 = null;
                    onStops();
                }

                @Override
                protected void onPreExecute() {
                    // Cancels an earlier login that is still running and records this one, so only
                    // the latest request stays active; onStarts here pairs with onStops in
                    // onFinish.
                    if (handler1 != null) {
                        handler1.cancle();
                    }
                    handler1 = this;
                    onStarts();
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    System.err.println(content);
                    try {
                        // err_no and message are read as strings from the raw JSON before any Gson
                        // parsing; only "0" continues, and any other value shows the server
                        // message.
                        String err_no = new JSONObject(content).getString("err_no");
                        String message = new JSONObject(content).getString("message");
                        if (err_no.equals("0")) {
                            // data.identify decides how the reply is parsed: "2" becomes a
                            // LoginBeanResponse and every other value a TeacherBeanResponse.
                            String idnety = new JSONObject(content).getJSONObject("data").getString("identify");
                            if (idnety.equals("2")) {
                                LoginBeanResponse response = new Gson().fromJson(content, LoginBeanResponse.class);//使用Gson.fromJson方法
                                ToastShowUtil.showLog(response.getMessage());
                                if (response.getErr_no() == 0) {
                                    LoginData data = response.getData();
                                    // Copies the student profile into preferences; unlike the
                                    // teacher path it also stores the class id and the credits,
                                    // which arrive as a string and are parsed to an int, and then
                                    // saves the whole response.
                                    manager.setUid(data.getUid());
                                    manager.setEdu_id(data.getEdu_id());
                                    manager.setUsername(data.getUsername());
                                    manager.setMobile(data.getMobile());
                                    manager.setEmaile(data.getEmail());
                                    manager.setHead_img(data.getHead_img());
                                    manager.setPassword(data.getPassword());
                                    manager.setSalt(data.getSalt());
                                    // The identify value saved here is the one onCreate checks on
                                    // later launches to skip this screen.
                                    manager.setIdentify(data.getIdentify());
                                    manager.setClassId(data.getExt_data().getClass_id());
                                    manager.setTrueName(data.getExt_data().getTruename());
                                    manager.setToken(data.getToken());
                                    manager.setXuedou(Integer.parseInt(data.getCredits()));
                                    manager.saveStudentLogin(response);
                                    manager.setStart(1);
                                    Bundle bundle = new Bundle();
                                    // The full response goes to MainActivity under
                                    // "loginResponse"; flags value 2 matches the student identity.
                                    bundle.putSerializable("loginResponse", response);
                                    Intent intent = new Intent(LoginMainActivity.this, MainActivity.class);
                                    intent.setFlags(2);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            } else {
                                // Teacher path: it stores the same profile fields except the class
                                // id and the credits, and sends the response under
                                // "teloginResponse" with flags value 1.
                                TeacherBeanResponse response = new Gson().fromJson(content, TeacherBeanResponse.class);//使用Gson.fromJson方法
                                if (response.getErr_no() == 0) {
                                    TeLoginData data = response.getData();
                                    ToastShowUtil.showLog(response.getMessage());
                                    manager.setUid(data.getUid());
                                    manager.setEdu_id(data.getEdu_id());
                                    manager.setUsername(data.getUsername());
                                    manager.setMobile(data.getMobile());
                                    manager.setEmaile(data.getEmail());
                                    manager.setHead_img(data.getHead_img());
                                    manager.setPassword(data.getPassword());
                                    manager.setSalt(data.getSalt());
                                    manager.setIdentify(data.getIdentify());
                                    manager.setTrueName(data.getExt_data().getTruename());
                                    manager.setToken(data.getToken());
                                    manager.setStart(1);
                                    manager.saveTeacherLogin(response);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("teloginResponse", response);
                                    Intent intent = new Intent(LoginMainActivity.this, MainActivity.class);
                                    intent.setFlags(1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            ToastShowUtil.showLog(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Throwable arg0, String arg1) {
                    //登录失败
                    System.out.println(arg1);
                    // A network-error toast appears only when the device is offline and the
                    // failure carries a body; any other failure is only printed.
                    if (!NetworkUtil.isNetworkConnected(LoginMainActivity.this)
                            && arg1 != null) {
                        showToast(R.string.network_error);
                    }
                }
            });

        } else {
            // An empty ID or password is rejected on the device with a toast, and no request is
            // made.
            Toast.makeText(LoginMainActivity.this, "ID或密码不能为空", Toast.LENGTH_SHORT).show();

        }
    }

    //Dialog
    private void initDialog(String title, String content) {
        // Both help dialogs use this layout; only the title and the message text differ.
        View taskView = LayoutInflater.from(LoginMainActivity.this).inflate(
                R.layout.education_lays, null);
        final Dialog selectorDialog = new Dialog(LoginMainActivity.this, R.style.selectorDialog);
        selectorDialog.setContentView(taskView);
        LinearLayout ll = (LinearLayout) taskView.findViewById(R.id.task_lins);
        TextView find_edu_id = (TextView) taskView.findViewById(R.id.find_education_id);
        TextView find_edu_ids = (TextView) taskView.findViewById(R.id.find_education_id_str);
        find_edu_id.setText(title);
        find_edu_ids.setText(content);
        // Tapping the task_lins area dismisses the dialog, and setCanceledOnTouchOutside below
        // also lets a tap outside close it.
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                selectorDialog.dismiss();
            }
        });
        selectorDialog.show();
        selectorDialog.setCanceledOnTouchOutside(true);
        Display display = getWindowManager().getDefaultDisplay();
        // The window attributes are changed after show(); the width is 70% of the display width,
        // so a 1080 px display gives 756 px.
        WindowManager.LayoutParams lp = selectorDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.7); // 设置宽度
        lp.alpha = 1;
        selectorDialog.getWindow().setAttributes(lp);

    }

    /**
     * @description:获取选择的图片路径
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; each branch turns its result into a File, keeps it
        // as tempFile and appends it to imagList.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    try {
                        // The path comes from FileUtil.resultPath, not from the returned intent.
                        String thumbPath = FileUtil.resultPath();
                        tempFile = new File(thumbPath);
                        imagList.add(tempFile);
                        int size = imagList.size();

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                case 10002:// 拍照
                    // Camera result: the fixed task_photo.png is copied to a file named with the
                    // current time in milliseconds, and the fixed file is then deleted; if the
                    // photo does not exist, nothing is added.
                    String filePath = App.getMyApp().getExternalStorageDirectory().getAbsolutePath() + "/task_photo.png";
                    File f = new File(filePath);
                    if (f.exists()) {

                        String path = App.getMyApp().getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".png";
                        FileInputStream in = null;
                        FileOutputStream out = null;
                        try {
                            in = new FileInputStream(filePath);
                            out = new FileOutputStream(path);
                            // delete runs only after the copy succeeds; on an exception the
                            // original file is kept, and the finally block closes both streams
                            // either way.
                            IoUtils.copyStream(in, out, null);
                            System.out.println(path + "-----------");
                            tempFile = new File(path);
                            imagList.add(tempFile);
                            int size = imagList.size();


                            f.delete();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            IoUtils.closeSilently(in);
                            IoUtils.closeSilently(out);
                        }
                    }

                    break;
                case 10003:
                    // For this request code the file path arrives in the intent's action string.
                    String file = data.getAction();
                    tempFile = new File(file);
                    imagList.add(tempFile);
                    int size = imagList.size();

                    break;

            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-back exit: a press more than 2000 ms after the recorded time only shows a toast
        // and is consumed. Presses at 10000 and 11500 ms are 1500 ms apart, so the second one
        // clears isStart, calls ActUtil.finishAll and is also passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {

                mExitTime = System.currentTimeMillis();
                Toast.makeText(this, R.string.back, Toast.LENGTH_LONG).show();
                return true;
            } else {
                isStart = false;
                ActUtil.finishAll();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * true toggles the soft keyboard and false hides it using the password view's window token.
     * The work is delayed 100 ms on a new Handler, so the caller must be on a thread with a
     * Looper, as onCreate is.
     */
    private void onFocusChange(final boolean hasFocus) {
        //这里什么都不做 只获得个hasFocus参数
        final boolean isFocus = hasFocus;
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) education_password.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    //处理获得焦点事件
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    //处理失去焦点事件
                    imm.hideSoftInputFromWindow(education_password.getWindowToken(), 0);
                }
            }
        }, 100);//自定义等待时间
    }

    /**
     * Returns a frame of the video at filePath, or null when the source cannot be set or read; the
     * retriever is released in every case.
     */
    public static Bitmap createVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // With no time argument, getFrameAtTime returns a representative frame.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * Asks the server whether a newer build exists, sending the installed versionName, the
     * platform "android" and key type 1; any exception while building the request is only printed.
     */
    public void getCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            UpData update = new UpData();
            update.setCurrentVersion(info.versionName + "");
            update.setPlatForm("android");
            update.setPersonKeyType(1);
            APIClient.getVseionCode(update, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, String content) {
                    try {
                        ApkModel apkModel = new Gson().fromJson(content, ApkModel.class);
                        // isForce 0 offers the optional update dialog; any other value starts
                        // InstallAppTask, which downloads the package at once. A reply that fails
                        // to parse is ignored silently.
                        if (apkModel.getData().isHaveNewVersion()) {
                            if (apkModel.getData().getIsForce() == 0) {
                                initDialogApk("版本更新", "是否选择更新！", apkModel.getData().getDownUrl());//更新url
                            } else {
                                new InstallAppTask(LoginMainActivity.this, "正在下载中", apkModel.getData().getDownUrl(),
                                        "upldate_temp", 1).execute();
                            }
                        }

                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update prompt: confirming dismisses it and opens the download URL with an ACTION_VIEW
     * intent; closing dismisses it and stores "1" as the version value in preferences. Only alpha
     * is set on the window, so the width stays as the style gives it.
     */
    private void initDialogApk(String title, String content, final String url) {
        View taskView = LayoutInflater.from(LoginMainActivity.this).inflate(
                R.layout.add_friend, null);
        final Dialog selectorDialog = new Dialog(LoginMainActivity.this, R.style.selectorDialog);
        selectorDialog.setContentView(taskView);
        LinearLayout ll = (LinearLayout) taskView.findViewById(R.id.task_lins);
        LinearLayout close_lins = (LinearLayout) taskView.findViewById(R.id.close_lins);
        TextView find_edu_id = (TextView) taskView.findViewById(R.id.find_education_id);
        TextView find_edu_ids = (TextView) taskView.findViewById(R.id.find_education_id_str);
        find_edu_id.setText(title);
        find_edu_ids.setText(content);
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                selectorDialog.dismiss();
                //更新
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent2.setData(content_url);
                startActivity(intent2);

            }
        });
        close_lins.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                selectorDialog.dismiss();
                manager.setVersion("1");

            }
        });
        selectorDialog.show();
        selectorDialog.setCanceledOnTouchOutside(true);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = selectorDialog.getWindow().getAttributes();
        lp.alpha = 1;
        selectorDialog.getWindow().setAttributes(lp);

    }

}
