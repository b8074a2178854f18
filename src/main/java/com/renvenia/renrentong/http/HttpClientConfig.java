package com.renvenia.renrentong.http;

import com.renvenia.renrentong.utils.CustomCookieStore;
import com.loopj.android.http.AsyncHttpClient;

public class HttpClientConfig {

    public static final String BASE_URL = "https://app.example/api";

    /**
     * 初始化HttpClient
     *
     * @param client
     */
    public static void initHttpClient(AsyncHttpClient client) {
        // The timeout is in milliseconds: 20000 means 20 seconds.
        client.setTimeout(20000);
        client.setCookieStore(new CustomCookieStore());
    }

    /**
     * 设置Console端HttpClient公共Header
     *
     * @param client
     */
    public static void setHeader(AsyncHttpClient client) {
        // Clearing first means repeated calls do not pile up duplicate headers.
        client.cleanHeader();
        client.addHeader("UserAgent", "android");
    }

    public static String getAbsoluteUrl(String relativeUrl) {
        // 图片上传使用单独的服务器
        if ("/appstorage/upload".equals(relativeUrl)) {
            // Only an exact match is rerouted; every other path is appended to BASE_URL.
            return toServer("https://img.example/api" + relativeUrl);
        }
        return toServer(BASE_URL + relativeUrl);
    }

    /**
     * With the Java system property renrentong.server set (an origin such as
     * http://127.0.0.1:8080), the url's own scheme and host are replaced by that origin and its
     * path stays; without it the url is returned as it is.
     */
    public static String toServer(String url) {
        String origin = System.getProperty("renrentong.server");
        if (origin == null) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return origin + (path < 0 ? "" : url.substring(path));
    }
}
