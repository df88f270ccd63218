// Small working replacement for xUtils 2 HTTP (com.lidroid.xutils, not served by any registry):
// a finished response, its body (String, or the downloaded File) and its HTTP status.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public T result;

	public int statusCode;

	public ResponseInfo(int statusCode, T result) {
		this.statusCode = statusCode;
		this.result = result;
	}
}
