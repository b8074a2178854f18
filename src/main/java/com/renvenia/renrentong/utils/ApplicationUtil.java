/*
 * Static helpers about the device and this app's package, all reaching Android services through
 * the App singleton from getApplication. They read the model, API level, version code and name,
 * the channel meta-data, the device id and the screen size, and combine some of them into a
 * user-agent string. Other helpers write a bitmap to a PNG file and build Universal Image Loader
 * DisplayImageOptions presets. The presets differ in placeholders, caching, rounding and bitmap
 * format.
 */
package com.renvenia.renrentong.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.App;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 跟手机本身相关的工具类
 */
public class ApplicationUtil {
    /**
     * The fields are model, API level string, versionCode and resolution; for example
     * "Android/ModelX/28/12/1080x1920".
     */
    private final static String USER_AGENT_FORMAT = "Android/%s/%s/%d/%s";

    /**
     * 获取APP
     *
     * @return
     */
    public final static App getApplication() {
        return App.getMyApp();
    }

    /**
     * 返回手机型号 系统版本
     *
     * @return
     */
    public final static String getPhoenAgent() {
        String agent = "android " + Build.MODEL + " " + Build.VERSION.RELEASE;
        return agent;
    }

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getDeviceId needs the phone-state permission at runtime.
        return tm.getDeviceId();
    }

    /**
     * 返回应用渠道
     *
     * @return
     */
    public final static String getAPKChannel() {
        ApplicationInfo appInfo;
        try {
            appInfo = getApplication().getPackageManager().getApplicationInfo(getApplication().getPackageName(), PackageManager.GET_META_DATA);
            // Reads the "UMENG_CHANNEL" entry from the application's manifest meta-data. Null is
            // returned only when the package lookup throws.
            String CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL");
            return CHANNEL;
        } catch (NameNotFoundException e) {
            return null;
        }

    }

    /**
     * 返回SDK版本号
     *
     * @return
     */
    public final static int getSdkVersion() {
        // Build.VERSION.SDK is the API level as a string, so it is parsed to an int here.
        return Integer.valueOf(android.os.Build.VERSION.SDK);
    }

    /**
     * 返回版本号
     *
     * @return
     */
    public final static int getVersion() {
        int version = 0;
        try {
            version = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).versionCode;
        }
        catch (NameNotFoundException e) {
            // Should never happen!
        }

        // Stays 0 when the package lookup throws.
        return version;
    }

    /**
     * 返回版本名称
     *
     * @return
     */

    public final static String getVersionName() {
        try {
            return getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).versionName;
        }
        catch (NameNotFoundException e) {
            // Should never happen!
        }
        // Reached only when the package lookup throws.
        return null;
    }

    /**
     * 返回手机分辨率
     *
     * @return
     */
    public final static String getScreenResolution() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        // An empty string stands for "no display available" rather than null.
        if (wm == null || wm.getDefaultDisplay() == null)
            return "";
        // Width and height in pixels, for example "1080x1920".
        return String.format("%dx%d", wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight());
    }

    public final static String getUserAgent() {
        // The version and resolution are looked up again on every call; nothing is cached.
        return String.format(USER_AGENT_FORMAT, android.os.Build.MODEL, android.os.Build.VERSION.SDK, getVersion(), getScreenResolution());
    }

    // 把bitmap写进sdcard
    public static void writeBitmap(Bitmap mBitmap, String strName) {
        try {

            File myCaptureFile = new File(strName);// 图片名字
            // Creates or overwrites the file at the given path; the parent directory must already
            // exist.
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            // The finally block closes the stream even if compress or flush throws. PNG is
            // lossless, so the quality value 100 is ignored by the compressor.
            try {
                // 压缩格式
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            if (mBitmap.isRecycled()) {
                mBitmap.recycle();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static DisplayImageOptions getDisplayImageOptions() {
        // Shows the same default drawable while loading, for an empty URI and on failure, and
        // caches in both memory and disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .showImageOnFail(R.drawable.defult_img)
                .showImageForEmptyUri(R.drawable.defult_img)
                .showImageOnLoading(R.drawable.defult_img)
                .build();
        return options;
    }

    public static void showImagForInternets(String url, ImageView imageView, int defres) {
        // The caller picks the placeholder. considerExifParams rotates or flips the image
        // according to its EXIF orientation.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defres)
                .showImageForEmptyUri(defres).showImageOnFail(defres).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public static DisplayImageOptions getDisplayImageNoDefaultOptions() {
        // Caches like getDisplayImageOptions but shows no placeholder images.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
        return options;
    }

    public static DisplayImageOptions getRoundImageOptions() {
        // Rounds corners with a 90 dp radius, converted to pixels for the current screen, and
        // caches nothing.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false)
                .displayer(new RoundedBitmapDisplayer(ScreenSizeUtil.Dp2Px(ApplicationUtil.getApplication(), 90.0F)))
                .build();
        return options;
    }

    public static DisplayImageOptions getRoundImageNoCacheOptions() {
        // Builds the same options as getRoundImageOptions.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false)
                .displayer(new RoundedBitmapDisplayer(ScreenSizeUtil.Dp2Px(ApplicationUtil.getApplication(), 90.0F)))
                .build();
        return options;
    }

    public static DisplayImageOptions getImageCacheOptionss() {
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, with no alpha. IN_SAMPLE_INT
        // downsamples by an integer factor. Not resetting the view keeps the old image visible
        // until the new one arrives.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        return options;
    }

    public static DisplayImageOptions getNoImageCacheOptionss() {
        // Caches on disk only, so each display decodes again from the disk cache.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        return options;
    }
}
