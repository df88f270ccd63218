// Small working replacement for xUtils 2 HTTP (com.lidroid.xutils, not served by any registry):
// query-string and body parameters; a body holding a file is sent as multipart/form-data,
// any other body as application/x-www-form-urlencoded (UTF-8).
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	/** Each entry is {name, value}; value is a String or a File. */
	final List<Object[]> bodyParams = new ArrayList<Object[]>();

	final List<String[]> queryParams = new ArrayList<String[]>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new Object[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.add(new Object[] { name, file });
	}

	public void addQueryStringParameter(String name, String value) {
		queryParams.add(new String[] { name, value });
	}

	boolean hasFile() {
		for (Object[] p : bodyParams) {
			if (p[1] instanceof File) {
				return true;
			}
		}
		return false;
	}
}
