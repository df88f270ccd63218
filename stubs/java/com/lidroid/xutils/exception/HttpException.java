// Small working replacement for xUtils 2 HTTP (com.lidroid.xutils, not served by any registry):
// the error handed to RequestCallBack.onFailure; the code is the HTTP status, 0 for an I/O error.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	private int exceptionCode;

	public HttpException(int exceptionCode, String detailMessage) {
		super(detailMessage);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable throwable) {
		super(throwable);
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
