package com.jc56.mall.common.http;

/**
 * The reply of a request that got HTTP 200.
 */
public class HttpResponse {

    private final String body;

    /**
     * The body is kept as given; a null body stays null.
     */
    public HttpResponse(String body) {
        this.body = body;
    }

    /**
     * The reply body as UTF-8 text.
     */
    public String getBody() {
        return body;
    }
}
