package com.jc56.mall.common.http;

/**
 * A failed request: another HTTP status or an I/O failure. The three getters give the same
 * message.
 */
public class RequestError {

    private final String message;

    /**
     * The message is stored as given and may be null; no getter replaces it.
     */
    public RequestError(String message) {
        this.message = message;
    }

    public String getErrorMsg() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getMessage() {
        return message;
    }
}
