/*
 * Adds no fields to BaseResponse. Its explicit no-argument constructor lets it be created directly
 * or by Gson.
 */
package com.garvotec.ruby.day.free.daily.network.model;

public class EmptyResponse extends BaseResponse {

    public EmptyResponse() {}

}
