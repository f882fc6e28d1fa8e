// Stand-in for xUtils 2.x (com.lidroid.xutils) written for this project; not the library.
// Real HTTP with java.net.HttpURLConnection on a background thread; every callback is posted to
// the main Looper. Only the call forms this app uses: send (GET, or POST with form fields) and
// download to a file.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	private static final int TIMEOUT = 15000;

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * This stub returns nothing, whereas xUtils 2.x send returns an HttpHandler that can cancel
	 * the request. A request made here cannot be cancelled.
	 */
	public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
		send(method, url, null, callBack);
	}

	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		start(callBack, new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = open(url);
					// Every method other than POST goes out as a GET, the HttpURLConnection
					// default. xUtils sends each HttpMethod as itself.
					if (method == HttpRequest.HttpMethod.POST) {
						byte[] body = (params == null ? "" : params.toFormBody()).getBytes("UTF-8");
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(body);
						out.close();
					}
					int code = conn.getResponseCode();
					if (code < 200 || code >= 300) {
						fail(callBack, new HttpException(code, conn.getResponseMessage()));
						return;
					}
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					copy(conn.getInputStream(), bytes, -1, 0, null);
					succeed(callBack, new ResponseInfo<String>(new String(bytes.toByteArray(), "UTF-8"), code));
				} catch (Exception e) {
					fail(callBack, new HttpException(e));
				}
			}
		});
	}

	/**
	 * Downloads url into target. autoResume: an existing target is continued with a Range request;
	 * autoRename: the file takes the name the server gives in Content-Disposition.
	 */
	public void download(final String url, final String target, final boolean autoResume, final boolean autoRename,
			final RequestCallBack<File> callBack) {
		start(callBack, new Runnable() {
			@Override
			public void run() {
				try {
					File file = new File(target);
					long have = autoResume && file.exists() ? file.length() : 0;
					HttpURLConnection conn = open(url);
					if (have > 0) {
						conn.setRequestProperty("Range", "bytes=" + have + "-");
					}
					int code = conn.getResponseCode();
					if (code < 200 || code >= 300) {
						fail(callBack, new HttpException(code, conn.getResponseMessage()));
						return;
					}
					boolean append = code == HttpURLConnection.HTTP_PARTIAL;
					long length = conn.getContentLength();
					long total = length < 0 ? -1 : (append ? have : 0) + length;
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					OutputStream out = new FileOutputStream(file, append);
					copy(conn.getInputStream(), out, total, append ? have : 0, callBack);
					out.close();
					String disposition = conn.getHeaderField("Content-Disposition");
					if (autoRename && disposition != null && disposition.contains("filename=")) {
						String name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
						File renamed = new File(file.getParentFile(), new File(name).getName());
						if (file.renameTo(renamed)) {
							file = renamed;
						}
					}
					succeed(callBack, new ResponseInfo<File>(file, code));
				} catch (Exception e) {
					fail(callBack, new HttpException(e));
				}
			}
		});
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static void copy(InputStream in, OutputStream out, final long total, long done,
			final RequestCallBack<?> callBack) throws Exception {
		byte[] buffer = new byte[8192];
		int n;
		long lastReport = 0;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			done += n;
			if (callBack != null && (done - lastReport >= 65536 || done == total)) {
				lastReport = done;
				final long current = done;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onLoading(total, current, false);
					}
				});
			}
		}
		in.close();
	}

	private static void start(final RequestCallBack<?> callBack, Runnable work) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		Thread thread = new Thread(work, "HttpUtils");
		thread.setDaemon(true);
		thread.start();
	}

	private static <T> void succeed(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onSuccess(info);
			}
		});
	}

	private static void fail(final RequestCallBack<?> callBack, final HttpException error) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(error, error.getMessage());
			}
		});
	}
}
