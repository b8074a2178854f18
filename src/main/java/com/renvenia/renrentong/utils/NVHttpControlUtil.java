/*
 * Holds one lazily created AsyncHttpClient with a 10000 ms timeout, and uses its underlying
 * HttpClient to upload files together with a user id and a type. getInstance builds the instance
 * on its first call. clean() drops it, so the next call builds a fresh client.
 */
package com.renvenia.renrentong.utils;

import com.renvenia.renrentong.http.HttpClientConfig;
import com.renvenia.renrentong.http.api.AsynHttpHandler;
import com.renvenia.renrentong.http.api.HttpParams;
import com.renvenia.renrentong.http.api.MyHttpClient;
import com.renvenia.renrentong.http.response.TaskTrendBean;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

public class NVHttpControlUtil {
	private static NVHttpControlUtil mInstance;
	public AsyncHttpClient client;
	private NVHttpControlUtil(){
		if(client==null){
			client=new AsyncHttpClient();
			client.setTimeout(10000);
		}
	}
	
	public static void clean(){
		mInstance=null;
	}
	public static NVHttpControlUtil getInstance(){
		if(mInstance==null){
			mInstance=new NVHttpControlUtil();
		}
		return mInstance;
	}

	public void uploadTask(int id,String paths,ArrayList<String> array,AsynHttpHandler<TaskTrendBean> handler){
		MyHttpClient http =new MyHttpClient(client.getHttpClient());
		HttpParams params=new HttpParams();
		params.put("uid",id);
		params.put("type",""+paths);
		System.out.println(id);
		// array must hold at least one path, or get(0) throws before any request is made.
		System.out.println(array.get(0));
		ArrayList<String> s=new ArrayList<>();
		params.putFiled("files", array);
		http.upLoad(HttpClientConfig.toServer("https://api.example/api/appstorage/upload"),
				params, handler);
	}

}
