/*
 * Runs HTTP GET, form POST and multipart upload requests over one Apache HttpClient. get, post and
 * upLoad wrap their arguments in an HttpRequest and run it on a new thread, reporting through the
 * request's AsynHttpHandler. getNoHandler and postNoHandler run on the caller's thread and return
 * the body. Every path ends in httpexecute, which locks the client so that requests on one
 * instance run one at a time and reapplies the timeout and redirect settings. It returns the body,
 * or an empty string on a non-200 status or any exception.
 */
package com.renvenia.renrentong.http.api;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;

public class MyHttpClient {

	public enum HttpType {
		GET, POST, UPLOAD
	};

	/**
	 * Field initializers run before this body, so httpClient already holds a DefaultHttpClient
	 * when a null argument leads to setCollocate. A timeout of 0 means no limit in Apache
	 * HttpClient.
	 */
	public MyHttpClient(HttpClient httpClient) {
		this.connectionTimeout = 0;
		this.readTimeout = 0;
		if (httpClient != null)
			this.httpClient = httpClient;
		if (httpClient == null)
			setCollocate();
	}

	/**
	 * Timeouts are in milliseconds and take effect when httpexecute calls setCollocate, so setters
	 * called later still apply to later requests.
	 */
	public MyHttpClient() {
		this.connectionTimeout = 15000;
		this.readTimeout = 15000;
	}

	/**
	 * True only while a request is inside httpexecute; it is written under the client lock but
	 * read without it.
	 */
	private boolean isRunning = false;

	private HttpClient httpClient = new DefaultHttpClient();

	private int connectionTimeout;

	private int readTimeout;

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	private HttpClient getHttpClient() {
		return httpClient;
	}

	public boolean isRunning() {
		return isRunning;
	}

	/**
	 * Redirects are turned off, so a 3xx answer reaches the status check in httpexecute and is
	 * reported as a failure.
	 */
	private void setCollocate() {
		org.apache.http.params.HttpParams params = getHttpClient().getParams();
		HttpClientParams.setRedirecting(params, false);
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
		params.setParameter("http.protocol.content-charset", "UTF-8");
		HttpConnectionParams.setSoTimeout(params, readTimeout);

	}

	/**
	 * 执行
	 * 
	 * @param request
	 */
	private void execute(final HttpRequest request) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				httpexecute(request);
			}
		}).start();
	}

	private String executeNoHandler(HttpRequest request) {
		return httpexecute(request);
	}

	private String httpexecute(HttpRequest request) {
		HttpUriRequest httpUri = null;
		String contentString = "";
		// Serializes requests: a second thread blocks here until the first response has been fully
		// read.
		synchronized (httpClient) {
			try {
				HttpType type = request.getType();

				String url = request.getUrl();

				if (type.equals(HttpType.GET)) {
					httpUri = new HttpGet(request.getUrlWithQueryString());
				} else if (type.equals(HttpType.POST)) {
					// url was read above, so the POST still targets the plain url even though this
					// call appends the parameters to the request's stored url.
					Log.e("请求url", request.getUrlWithQueryString());
					httpUri = new HttpPost(url);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					HashMap<String, String> map = request.getmParams().getmParams();
					for (String key : map.keySet()) {
						params.add(new BasicNameValuePair(key, map.get(key)));
					}
					((HttpPost) httpUri).setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				} else if (type.equals(HttpType.UPLOAD)) {
					httpUri = new HttpPost(url);
					MultipartEntity entity = new MultipartEntity();
					HashMap<String, String> mFile = request.getmParams().getmFile();
					HashMap<String, ArrayList<String>> mFiles = request.getmParams().getmFiles();
					// running index appended to each multi-file part name
					int index = 0;
					// index runs across all keys, so a key img with two paths followed by a key
					// doc with one gives parts img0, img1 and doc2, in the map's key order. Each
					// content type is guessed from the file name, falling back to image/png.
					for (Iterator<String> it = mFiles.keySet().iterator(); it.hasNext();) {
						String key = it.next();
						ArrayList<String> paths = mFiles.get(key);
						if (paths != null) {
							for (String filePath : paths) {
								File file = new File(filePath);
								String mimeType = URLConnection.guessContentTypeFromName(file.getName());
								FileBody fileBody = new FileBody(file, mimeType != null ? mimeType : "image/png");
								entity.addPart(key + (index++), fileBody);
							}
						}
					}
					for (String key : mFile.keySet()) {
						File file = new File(mFile.get(key));
						FileBody fileBody = new FileBody(file, "image/png");
						entity.addPart(key, fileBody);
					}
					HashMap<String, String> m = request.getmParams().getmParams();
					for (String key : m.keySet()) {
						StringBody body = new StringBody(m.get(key), Charset.forName("UTF-8"));
						entity.addPart(key, body);
					}
					((HttpPost) httpUri).setEntity(entity);
				}
				HashMap<String, String> head = request.getmParams().getmHead();
				for (String key : head.keySet()) {
					httpUri.addHeader(key, head.get(key));
				}

				// Applied per request so that the current timeout fields are used.
				setCollocate();

				if (request.getmHandler() != null) {
					request.getmHandler().sendEmptyMessage(AsynHttpHandler.START);
				}

				isRunning = true;

				HttpResponse response = httpClient.execute(httpUri);
				InputStream is;

				is = response.getEntity().getContent();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				int tempLen = 0;
				try {
					while ((tempLen = is.read(b)) != -1) {
						out.write(b, 0, tempLen);
					}
				} finally {
					is.close();
				}

				// The body is read fully before the status is checked, so a failure message
				// carries the server's reply text, with the status code in arg1.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					if (request.getmHandler() != null) {
						request.getmHandler().sendMessage(request.getmHandler().obtainMessage(AsynHttpHandler.FAILURE, response.getStatusLine().getStatusCode(), 0, new String(out.toByteArray(), "UTF-8")));
					}
					return contentString;
				}
				contentString = new String(out.toByteArray(), "UTF-8");
				if (request.getmHandler() != null) {
					// SUCCESS_OK is queued before SUCCESS, so the handler gets the raw text first.
					// Parsing runs on this worker thread, and a null result becomes a
					// PARSE_FAILURE in the handler.
					request.getmHandler().sendMessage(request.getmHandler().obtainMessage(AsynHttpHandler.SUCCESS_OK, contentString));
					request.getmHandler().sendMessage(request.getmHandler().obtainMessage(AsynHttpHandler.SUCCESS, ParseUtil.Json2Object(contentString, request.getmHandler().getmTp())));
				}
			} catch (Exception e) {
				e.printStackTrace();
				// arg1 stays 0 here, unlike the HTTP status failures above.
				if (request.getmHandler() != null) {
					request.getmHandler().sendMessage(request.getmHandler().obtainMessage(AsynHttpHandler.FAILURE, e.getMessage()));
				}
			} finally {
				isRunning = false;
			}
		}
		return contentString;
	}

	public void get(String url, HttpParams params, AsynHttpHandler<?> handler) {
		HttpRequest request = new HttpRequest(url);
		request.setmParams(params);
		request.setType(HttpType.GET);
		request.setmHandler(handler);
		execute(request);
	}

	public void post(String url, HttpParams params, AsynHttpHandler<?> handler) {
		HttpRequest request = new HttpRequest(url);
		request.setmParams(params);
		request.setmHandler(handler);
		request.setType(HttpType.POST);
		execute(request);
	}

	/**
	 * Blocks the calling thread until the response is read, then returns the body, or an empty
	 * string on failure.
	 */
	public String getNoHandler(String url, HttpParams params) {
		HttpRequest request = new HttpRequest(url);
		request.setmParams(params);
		request.setType(HttpType.GET);
		return executeNoHandler(request);
	}

	public String postNoHandler(String url, HttpParams params) {
		HttpRequest request = new HttpRequest(url);
		request.setmParams(params);
		request.setType(HttpType.POST);
		return executeNoHandler(request);
	}

	/**
	 * 上传图片
	 * 
	 * @param url
	 * @param params
	 * @param handler
	 */
	public void upLoad(String url, HttpParams params, AsynHttpHandler<?> handler) {
		HttpRequest request = new HttpRequest(url);
		request.setmParams(params);
		request.setmHandler(handler);
		request.setType(HttpType.UPLOAD);
		execute(request);
	}
}
