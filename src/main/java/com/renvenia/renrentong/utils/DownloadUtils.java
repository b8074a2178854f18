/*
 * Downloads a URL into a file with HttpURLConnection, resuming from the file's length through a
 * Range header when asked. A 206 reply appends; a 200 reply rewrites from the start. Progress
 * reaches the listener as whole percents, only on change, and the listener can stop the copy
 * between reads.
 */
package com.renvenia.renrentong.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载工具类
 */
public class DownloadUtils {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;

	/** 下载进度回调 **/
	public interface DownloadListener {
		/** 已下载的百分比 0-100 **/
		void downloading(int progress);

		/** 下载完成 **/
		void downloaded();

		/** 返回 true 时停止下载 **/
		boolean isCanceled();
	}

	/**
	 * 把 url 下载到 dest
	 *
	 * @param append true 时从已有文件的末尾续传，false 时重新下载覆盖
	 */
	public static void download(String url, File dest, boolean append, DownloadListener listener) throws Exception {
		File parent = dest.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// Only counted when append is true and the file exists, so a fresh download starts at 0.
		long existing = (append && dest.exists()) ? dest.length() : 0;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		if (existing > 0) {
			conn.setRequestProperty("Range", "bytes=" + existing + "-");
		}
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
			conn.disconnect();
			throw new IOException("download failed: HTTP " + code);
		}
		if (code == HttpURLConnection.HTTP_OK) {
			// 服务器不支持续传时整个文件重新写
			existing = 0;
		}
		// On a 206 the length covers only the remaining bytes, so the existing part is added back:
		// 400 plus 600 gives 1000. An unknown length of -1 stays negative and turns progress off.
		long total = conn.getContentLength();
		if (total > 0) {
			total += existing;
		}
		InputStream in = conn.getInputStream();
		FileOutputStream out;
		try {
			// Appends only when resuming; if opening fails, the stream and connection are released
			// before rethrowing.
			out = new FileOutputStream(dest, existing > 0);
		} catch (IOException e) {
			in.close();
			conn.disconnect();
			throw e;
		}
		long written = 0;
		int lastProgress = -1;
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				// On cancel, finally still closes everything, but downloaded is not called and the
				// partial file stays on disk.
				if (listener != null && listener.isCanceled()) {
					return;
				}
				out.write(buf, 0, n);
				written += n;
				if (listener != null && total > 0) {
					// 400 existing plus 200 written of 1000 gives 60.
					int progress = (int) ((existing + written) * 100 / total);
					if (progress != lastProgress) {
						lastProgress = progress;
						listener.downloading(progress);
					}
				}
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		if (listener != null) {
			listener.downloaded();
		}
	}
}
