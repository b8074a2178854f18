/*
 * Wraps android.util.Log so each level's call goes through only when getModel(), which reads
 * Config.DEVELOPER_MODE on every call, returns DEBUG.TRUE; on FALSE the message is dropped.
 * Overloads take either a tag string or a class whose simple name becomes the tag. Two separate
 * helpers split long text into several info lines and ignore that mode.
 */
package com.renvenia.renrentong.utils;

import android.util.Log;

public class LogUtil {

    public enum DEBUG {TRUE, FALSE}

    private static DEBUG getModel() {
        return Config.DEVELOPER_MODE;
    }

    public boolean isShowLog() {
        return getModel() == DEBUG.TRUE;
    }

    public static void d(String tag, String msg) {
        switch (getModel()) {
            case TRUE:
                Log.d(tag, msg);
                break;
            case FALSE:
                break;
        }
    }

    public static void d(Class<?> cls, String msg) {
        switch (getModel()) {
            case TRUE:
                Log.d(cls.getSimpleName(), msg);
                break;
            case FALSE:
                break;
        }
    }

    public static void e(String tag, String msg) {
        switch (getModel()) {
            case TRUE:
                Log.e(tag, msg);
                break;
            case FALSE:
                break;
        }
    }

    public static void e(String tag, Throwable t) {
        switch (getModel()) {
            case TRUE:
                // An empty message is passed, so the throwable's stack trace carries all the
                // content.
                Log.e(tag, "", t);
                break;
            case FALSE:
                break;
        }
    }

    public static void e(Class<?> cls, String msg) {
        switch (getModel()) {
            case TRUE:
                Log.e(cls.getSimpleName(), msg);
                break;
            case FALSE:
                break;
        }
    }

    public static void i(String tag, String msg) {
        switch (getModel()) {
            case TRUE:
                Log.i(tag, msg);
                break;
            case FALSE:
                break;
        }
    }

    public static void i(Class<?> cls, String msg) {
        switch (getModel()) {
            case TRUE:
                Log.i(cls.getSimpleName(), msg);
                break;
            case FALSE:
                break;
        }
    }

    public static void v(String tag, String msg) {
        switch (getModel()) {
            case TRUE:
                Log.v(tag, msg);
                break;
            case FALSE:
                break;
        }
    }

    public static void w(String tag, String msg) {
        switch (getModel()) {
            case TRUE:
                Log.w(tag, msg);
                break;
            case FALSE:
                break;
        }
    }

    public static void w(String tag, Throwable t) {
        switch (getModel()) {
            case TRUE:
                Log.w(tag, "", t);
                break;
            case FALSE:
                break;
        }
    }

    public static void w(Throwable t) {
        switch (getModel()) {
            case TRUE:
                // Both tag and message are empty here; only the throwable carries content.
                Log.w("", "", t);
                break;
            case FALSE:
                break;
        }
    }


    /**
     * Logs str under tag "TAG" in pieces of at most srcrealat characters, and recurses on the
     * remainder while it is still longer than one piece. For example, length 10 with srcrealat 4
     * logs 4 characters, then recurses on the last 6, which logs 4 more and then the final 2. str
     * must not be null.
     */
    public static void showLogData(String str, int srcrealat) {

        if (str.length() > srcrealat) {
            Log.i("TAG", "" + str.substring(0, srcrealat));

            if (str.length() - srcrealat > srcrealat) {

                showLogData(str.substring(srcrealat, str.length()), srcrealat);
            } else {

                Log.i("TAG", "" + str.substring(srcrealat, str.length()));

            }


        } else {

            Log.i("TAG", "" + str);
        }


    }

    /**
     * Text over 4000 characters is split into info lines tagged "rescounter" plus the start
     * offset. For example, 9000 characters give rescounter0, rescounter4000 and rescounter8000,
     * and the last line holds 1000 characters. Text of 4000 characters or fewer is logged whole
     * under "resinfo".
     */
    public static void log_tex(String text) {

        if (text.length() > 4000) {
            for (int i = 0; i < text.length(); i += 4000) {
                // The last chunk ends at text.length(), so substring never runs past the end.
                if (i + 4000 < text.length())
                    Log.i("rescounter" + i, text.substring(i, i + 4000));
                else
                    Log.i("rescounter" + i, text.substring(i, text.length()));
            }
        } else
            Log.i("resinfo", text);
    }

}
