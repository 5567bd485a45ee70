// Stand-in for xUtils 2 HttpRequest: only its nested method enum is used.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { GET, POST }
}
