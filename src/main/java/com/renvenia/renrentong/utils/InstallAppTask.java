/*
 * An AsyncTask that downloads a URL into a local file while a horizontal progress dialog shows 0
 * to 100. The constructor picks the target file and builds the dialog. On execute, onPreExecute
 * shows the dialog, doInBackground downloads through DownloadUtils and publishes progress, and
 * onProgressUpdate moves the bar. onPostExecute dismisses the dialog, then either hands the file
 * to the package installer (num 1) or opens it with a viewer chosen by the URL's extension.
 * Cancelling the dialog cancels the task.
 */
package com.renvenia.renrentong.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.renvenia.renrentong.app.Constants;
import com.renvenia.renrentong.app.SharePMananger;

import java.io.File;
import java.io.IOException;

/**
 * 后台下载apk并安装
 */
public class InstallAppTask extends AsyncTask<Void, Integer, Boolean> {
	private Context mContext;
	/**
	 * ProgressDialog对象
	 */
	private ProgressDialog mDialog;
	/**
	 * apk地址
	 */
	private String mUrl;
	private File mCacheFile;
	/**
	 * 标记是否在应用所属空间
	 */
	private boolean isInInnerSpace;
	/**
	 * 1 means install as an APK; any other value opens the file as a document.
	 */
	private int mnum;
	/**
	 * Fetched in install just before it is used.
	 */
	private SharePMananger manager; //SharePM管理类，用户记录软件版本的升级与否

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param title
	 *            安装包标题
	 * @param url
	 *            下载路径
	 * @param filename
	 *            安装包名称
	 * @param num
	 *            根据num判定下载软件或者文件 1软件 2文件
	 */
	public InstallAppTask(Context context, String title, String url, String filename, int num) {
		mContext = context;
		mUrl = url;
			mnum = num;

		// With external storage mounted, the file is placed under Constants.Directorys.TEMP using
		// the given name. Otherwise it is a fixed "temp" file in the cache directory, and filename
		// is ignored.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			/* 存放在sdcard */
			mCacheFile = resolveInDir(Constants.Directorys.TEMP, filename);
			isInInnerSpace = false;
		} else {
			/* 存放在本应用所属目录中 不需要sdcard权限 */
			mCacheFile = new File(context.getCacheDir(), "temp");
			isInInnerSpace = true;
		}
		mDialog = new ProgressDialog(mContext);
		mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDialog.setIcon(android.R.drawable.ic_dialog_info);
		mDialog.setProgress(0);
		mDialog.setMax(100);
		mDialog.setTitle(title);
		mDialog.setMessage("正在下载...");
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				// cancel(true) interrupts the worker thread. A cancelled AsyncTask calls
				// onCancelled instead of onPostExecute, so no install or failure dialog follows.
				cancel(true);
				Toast.makeText(mContext, "已取消下载", Toast.LENGTH_SHORT).show();

			}
		});

	}

	/**
	 * 在目录中定位文件，文件须位于该目录之内
	 */
	private static File resolveInDir(String dir, String name) {
		// Joins dir and name by plain concatenation, so dir must end with a separator. Example:
		// dir "/sd/tmp/" and name "../x.apk" resolve to "/sd/x.apk", which lies outside the base,
		// so the result falls back to "/sd/tmp/x.apk".
		File base = new File(dir);
		File target = new File(dir + name);
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			// Base plus separator is compared so that a sibling such as "/sd/tmpx" does not count
			// as inside "/sd/tmp".
			if (targetPath.startsWith(basePath + File.separator)) {
				return target;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Only the last path component is kept. An empty, "." or ".." name becomes "temp".
		String baseName = new File(String.valueOf(name)).getName();
		if (baseName.length() == 0 || ".".equals(baseName) || "..".equals(baseName)) {
			baseName = "temp";
		}
		return new File(base, baseName);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			// Progress values from DownloadUtils go through publishProgress so that
			// onProgressUpdate can touch the dialog on the UI thread. Any exception turns into a
			// false result.
			DownloadUtils.download(mUrl, mCacheFile, false, new DownloadUtils.DownloadListener() {

				@Override
				public void downloading(int progress) {
					publishProgress(progress);
				}

				@Override
				public void downloaded() {
					return;
				}

				@Override
				public boolean isCanceled() {
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		mDialog.dismiss();
		// A null result is treated as a failure.
		if (result != null && result) {
			if(mnum ==1){
			install(mCacheFile.getAbsolutePath());
			}else{
				insdeve(mCacheFile.getAbsolutePath());
			}
		} else {
			showAlertDialog("提示", "下载失败");
		}
	}

	/**
	 * 显示提示对话框
	 * 
	 * @param title
	 *            标题
	 * @param msg
	 *            内容
	 */
	private void showAlertDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mDialog.show();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		int progress = values[0];

		mDialog.setProgress(progress);
	}

	/** 在用户手机本地安装apk **/
	private void install(String filePath) {
		// The cache-directory file is private to the app, so mode 644 lets the installer's process
		// read it. The command is started and not waited for.
		if (isInInnerSpace) {
			chmod("644", filePath);
		}

		manager = SharePMananger.getInstance(mContext);
		// Writes "0" as the stored version before handing off to the installer.
		manager.setVersion("0");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}

	/**
	 * 通过shell命令更改apk权限
	 * 
	 * @param permission
	 *            权限
	 * @param path
	 *            apk路径
	 */
	private void chmod(String permission, String path) {
		try {
			String command = "chmod " + permission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/* 打开下载的文件 */
	private void insdeve(String param) {
		// 尝测文件路径
		System.out.println(param);
		File file = new File(param);
		Log.e("msg", "file exsit：" + file.getPath());
		// Nothing is opened and no message is shown when the file is missing.
		if (file.exists()) {
			Uri uri = Uri.fromFile(file);
			// The MIME type comes from the end of mUrl, not the file name. "docx" does not end
			// with "doc", so the order of checks does not matter. A URL ending in a query string
			// matches none of the cases, and the intent is then left without data.
			Intent intent = new Intent("android.intent.action.VIEW");
			// 进行文件类型匹配 打开不同类型的文件
			if (mUrl.endsWith("doc")) { // word
				intent.setDataAndType(Uri.parse("file://" + param), "application/msword");
			} else if (mUrl.endsWith("docx")) { // word
				intent.setDataAndType(Uri.parse("file://" + param), "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
			} else if (mUrl.endsWith("xls")) { // excel
				intent.setDataAndType(Uri.parse("file://" + param), "application/vnd.ms-excel");
			} else if (mUrl.endsWith("xlsx")) { // excel
				intent.setDataAndType(Uri.parse("file://" + param), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			} else if (mUrl.endsWith("ppt")) { // ppt
				intent.setDataAndType(Uri.parse("file://" + param), "application/vnd.ms-powerpoint");
			} else if (mUrl.endsWith("pptx")) { // ppt
				intent.setDataAndType(Uri.parse("file://" + param), "application/vnd.openxmlformats-officedocument.presentationml.presentation");
			} else if (mUrl.endsWith("pdf")) { // pdf
				intent.setDataAndType(Uri.parse("file://" + param), "application/pdf");
			} else if (mUrl.endsWith("txt")){
				intent.setDataAndType(Uri.parse("file://" + param), "text/plain");

			}
			// 设置intent的Flag属性
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// 跳转
			try {
				// The toast is shown when no installed app handles the chosen type.
				mContext.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "No Application Available to View WORD", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
