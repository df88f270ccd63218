// Small working replacement for xUtils 2 HTTP (com.lidroid.xutils, not served by any registry):
// only the request methods the app uses.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
