// Stand-in for xUtils 2.x (com.lidroid.xutils) written for this project; not the library.
// What a successful request gives RequestCallBack.onSuccess: the body (String) or the downloaded File.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public final int statusCode;

	public ResponseInfo(T result, int statusCode) {
		this.result = result;
		this.statusCode = statusCode;
	}
}
