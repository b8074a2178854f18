package com.loopj.android.http;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Stands in for AsyncHttpClient of the changed android-async-http fork (loopj) that the app was
 * built with; written from the app's callers, on the served Apache HttpClient. Requests run on a
 * thread pool and report to their AsyncHttpResponseHandler on the main thread. Headers added
 * with addHeader go with every request until cleanHeader removes them.
 */
public class AsyncHttpClient {

	private final DefaultHttpClient httpClient;
	private final Map<String, String> clientHeaderMap = new LinkedHashMap<String, String>();
	private final ExecutorService threadPool = Executors.newCachedThreadPool();

	public AsyncHttpClient() {
		// A pooling manager lets requests of one client run at the same time.
		httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());
	}

	/**
	 * Connect and read timeout, in milliseconds.
	 */
	public void setTimeout(int timeout) {
		HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
	}

	public void setCookieStore(CookieStore cookieStore) {
		httpClient.setCookieStore(cookieStore);
	}

	public void addHeader(String header, String value) {
		synchronized (clientHeaderMap) {
			clientHeaderMap.put(header, value);
		}
	}

	/**
	 * Removes every header added with addHeader.
	 */
	public void cleanHeader() {
		synchronized (clientHeaderMap) {
			clientHeaderMap.clear();
		}
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	public void post(String url, HttpEntity entity, AsyncHttpResponseHandler responseHandler) {
		HttpPost request = new HttpPost(url);
		request.setEntity(entity);
		sendRequest(request, responseHandler);
	}

	private void sendRequest(final HttpUriRequest request, final AsyncHttpResponseHandler handler) {
		synchronized (clientHeaderMap) {
			for (Map.Entry<String, String> header : clientHeaderMap.entrySet()) {
				request.addHeader(header.getKey(), header.getValue());
			}
		}
		AsyncHttpUtil.log(request.getMethod() + " " + request.getURI());
		handler.onPreExecute();
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				handler.sendStartMessage();
				try {
					HttpResponse response = httpClient.execute(request);
					StatusLine status = response.getStatusLine();
					HttpEntity body = response.getEntity();
					String content = body == null ? "" : EntityUtils.toString(body, "UTF-8");
					if (status.getStatusCode() >= 300) {
						handler.sendFailureMessage(new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()), content);
					} else {
						handler.sendSuccessMessage(status.getStatusCode(), content);
					}
				} catch (Exception e) {
					AsyncHttpUtil.w(e);
					handler.sendFailureMessage(e, e.getMessage() != null ? e.getMessage() : e.toString());
				}
				handler.sendFinishMessage();
			}
		});
	}
}
