/*
 * Bundles the HTTP method, url, parameters and optional callback handler for one call that
 * MyHttpClient builds and runs, with GET as the default method. getUrlWithQueryString builds the
 * query string by rewriting the url field itself, so the url read before that call differs from
 * the one read after it.
 */
package com.renvenia.renrentong.http.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

public class HttpRequest {
	private MyHttpClient.HttpType type = MyHttpClient.HttpType.GET;
	private String url; 
	private HttpParams mParams;
	/**
	 * Null means no callbacks are sent; the synchronous NoHandler paths in MyHttpClient leave it
	 * null.
	 */
	private AsynHttpHandler<?> mHandler = null;

	public HttpRequest() {		
		this.mParams = new HttpParams();
	}

	public HttpRequest(String url) {
		this.url = url;
		this.mParams = new HttpParams();
	}

	public MyHttpClient.HttpType getType() {
		return type;
	}

	public void setType(MyHttpClient.HttpType type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * hashCode and equals both depend on the handler, parameters, method and url, so two requests
	 * compare equal only when their handlers are equal too.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mHandler == null) ? 0 : mHandler.hashCode());
		result = prime * result + ((mParams == null) ? 0 : mParams.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HttpRequest other = (HttpRequest) obj;
		if (mHandler == null) {
			if (other.mHandler != null)
				return false;
		} else if (!mHandler.equals(other.mHandler))
			return false;
		if (mParams == null) {
			if (other.mParams != null)
				return false;
		} else if (!mParams.equals(other.mParams))
			return false;
		if (type != other.type)
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "HttpRequest [type=" + type + ", url=" + url + ", mParams="
				+ mParams + ", mHandler=" + mHandler + "]";
	}

	public HttpParams getmParams() {
		return mParams;
	}

	public void setmParams(HttpParams mParams) {
		this.mParams = mParams;
	}

	/**
	 * Each string value is appended to the stored url, and the result replaces that field. A
	 * second call appends the values again. Values are URL-encoded as UTF-8. Example: url "a/b" with
	 * {x=1} gives "a/b?x=1". A url that already holds "?" gets "&x=1" instead.
	 */
	public String getUrlWithQueryString() {
		HashMap<String, String> params = mParams.getmParams();

		Set<String> keys = params.keySet();
		keys.toArray();

		// HashMap gives no fixed key order, so the order of parameters in the query string can
		// vary from run to run.
		for (String key : keys) {
			if (url.contains("?")) {
				url = url + "&" + key + "=" + encodeValue(params.get(key));
			} else {
				url = url + "?" + key + "=" + encodeValue(params.get(key));
			}
		}
		return url;
	}

	/**
	 * Values are encoded with URLEncoder's form rules, so a space becomes + and & becomes %26; if
	 * UTF-8 were unsupported, the raw value would be used.
	 */
	private static String encodeValue(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public AsynHttpHandler<?> getmHandler() {
		return mHandler;
	}

	public void setmHandler(AsynHttpHandler<?> mHandler) {
		this.mHandler = mHandler;
	}

}
