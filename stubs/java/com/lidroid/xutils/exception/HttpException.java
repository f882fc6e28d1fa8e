// Stand-in for xUtils 2.x (com.lidroid.xutils) written for this project; not the library.
// The failure given to RequestCallBack.onFailure: a network error or a non-2xx status.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private int exceptionCode;

	public HttpException(int exceptionCode, String detailMessage) {
		super(detailMessage);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause);
	}

	/** the HTTP status, 0 when no reply came */
	public int getExceptionCode() {
		return exceptionCode;
	}
}
