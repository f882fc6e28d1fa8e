// Stand-in for xUtils 2.x (com.lidroid.xutils) written for this project; not the library.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	/**
	 * xUtils' HttpMethod also has PUT, DELETE, HEAD and others; this stub has only GET and POST.
	 */
	public enum HttpMethod {
		GET, POST
	}
}
