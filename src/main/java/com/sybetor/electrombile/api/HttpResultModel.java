/*
 * Response envelope holding a status code, a message, a success flag and a typed data payload.
 */
package com.sybetor.electrombile.api;

public class HttpResultModel<T> {

    public int statusCode;
    public String message;
    public T data;
    public Boolean success;

}
