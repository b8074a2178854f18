/*
 * Turns a request object into a form body and posts it with one shared AsyncHttpClient, built and
 * configured on first use; the handler receives the client's callbacks.
 */
package com.renvenia.renrentong.http;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 发送请求：请求类的每个字段（含父类，至Object为止）以字段名作为表单参数名，基本类型发送其值，
 * 为null的字段不发送；有File字段时以multipart发送，文件作为同名的part
 */
public class AsyncHttpManager {

	private static AsyncHttpClient client;

	/**
	 * synchronized, so two first calls cannot build two clients.
	 */
	private static synchronized AsyncHttpClient getClient() {
		if (client == null) {
			client = new AsyncHttpClient();
			HttpClientConfig.initHttpClient(client);
			HttpClientConfig.setHeader(client);
		}
		return client;
	}

	public static void post(String relativeUrl, BaseRequest request,
			AsyncHttpResponseHandler handler) {
		getClient().post(HttpClientConfig.getAbsoluteUrl(relativeUrl),
				toEntity(request), handler);
	}

	private static HttpEntity toEntity(BaseRequest request) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		List<Field> files = new ArrayList<Field>();
		try {
			// Subclass fields come before BaseRequest's, and a name declared in both is sent
			// twice.
			for (Class<?> c = request.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					// Static and synthetic fields are not request data, so they are skipped.
					if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic())
						continue;
					field.setAccessible(true);
					Object value = field.get(request);
					if (value instanceof File) {
						files.add(field);
					} else if (value != null) {
						// String.valueOf gives the text form, so an int 5 is sent as 5 and an
						// unset int as 0.
						params.add(new BasicNameValuePair(field.getName(), String.valueOf(value)));
					}
				}
			}
			if (files.isEmpty())
				return new UrlEncodedFormEntity(params, "UTF-8");
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			ContentType text = ContentType.create("text/plain", Consts.UTF_8);
			for (NameValuePair param : params) {
				builder.addTextBody(param.getName(), param.getValue(), text);
			}
			for (Field field : files) {
				// The field is read again here, and the part is named after the field.
				builder.addBinaryBody(field.getName(), (File) field.get(request));
			}
			return builder.build();
		} catch (Exception e) {
			// Reflection or encoding failures become unchecked, so post throws before any request
			// is made.
			throw new IllegalStateException(e);
		}
	}
}
