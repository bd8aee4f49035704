/*
 * Generic response envelope that wraps a typed payload with a message, status code and success
 * flag.
 */
package com.sybetor.electrombile.api.base;

/**
 * 网络返回基础Model
 */
public class HttpResultModel<T> {
    public T data;
    public String message;
    public int statusCode;
    public Boolean success;
}
