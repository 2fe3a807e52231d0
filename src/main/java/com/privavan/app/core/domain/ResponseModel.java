package com.privavan.app.core.domain;

/**
 * 服务端统一应答: success, message, statusCode and the data of the call.
 */
public class ResponseModel<T> {
    private Boolean success;
    private String message;
    private String statusCode;
    private T data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public T getData() {
        return data;
    }
}
