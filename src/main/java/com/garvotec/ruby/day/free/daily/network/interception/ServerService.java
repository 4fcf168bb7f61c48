/*
 * Declares the Retrofit calls for the /lw endpoints: daily reward, cash withdrawal, user sync,
 * login and logout, share-cash invitee and withdrawal steps, inviter rewards, the leaderboard and
 * extra task status. Several paths carry both a POST and a PUT that send different bodies and
 * parse into different response types, so the HTTP method is part of what picks the server action.
 * Methods with no @Body send an empty POST. Each call returns a cold RxJava Observable that sends
 * its request only when subscribed.
 */
package com.garvotec.ruby.day.free.daily.network.interception;

import io.reactivex.Observable;

import com.garvotec.ruby.day.free.daily.network.model.BaseResponse;
import com.garvotec.ruby.day.free.daily.network.model.DataResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashInviteeResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashInviteeListResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashListResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashOpenResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashPutWdResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashTsData;
import com.garvotec.ruby.day.free.daily.network.model.CashTsResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashWdResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashWithdrawData;
import com.garvotec.ruby.day.free.daily.network.model.CommonStatusResponse;
import com.garvotec.ruby.day.free.daily.network.model.EmptyResponse;
import com.garvotec.ruby.day.free.daily.network.model.SecondaryRewardResponse;
import com.garvotec.ruby.day.free.daily.network.model.ShareCodeData;
import com.garvotec.ruby.day.free.daily.network.model.UserResponse;
import com.garvotec.ruby.day.free.daily.network.model.WithRewardResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import java.util.ArrayList;
import java.util.Map;

public interface ServerService {

    /**
     * The raw DataResponse type leaves the payload untyped, so callers get no parsed data beyond
     * what DataResponse itself declares.
     */
    @POST("/lw/daily/reward")
    Observable<DataResponse> sendLuckyCode(@Body Map<String, Object> postData);

    /**
     * The PUT and the POST on this path differ in response type: this one wraps a
     * WithRewardResponse, while getCashData parses into CashListResponse.
     */
    @PUT("/lw/withdraw/cash")
    Observable<DataResponse<WithRewardResponse>> putCashData(@Body Map<String, Object> postData);

    @POST("/lw/withdraw/cash")
    Observable<CashListResponse> getCashData(@Body Map<String, Object> postData);

    /**
     * This body-less POST returns the withdrawal entries as a list of CashTsData inside
     * DataResponse.
     */
    @POST("/lw/withdraw/cash/ts")
    Observable<DataResponse<ArrayList<CashTsData>>> getCashTsStatus();

    @PUT("/lw/user/info")
    Observable<DataResponse<WithRewardResponse>> synData(@Body Map<String, Object> postData);

    @POST("/lw/auth")
    Observable<DataResponse<UserResponse>> login(@Body Map<String, Object> postData);

    /**
     * The caller supplies the cookie string, and it is sent as the request's cookie header on this
     * GET.
     */
    @GET("/lw/auth/logout")
    Observable<EmptyResponse> logout(@Header("cookie") String cookie);

    @POST("/lw/share/cash/open")
    Observable<CashOpenResponse> getCashOpen();

    @POST("/lw/share/cash/ts")
    Observable<CashTsResponse> getCashTs();

    @POST("/lw/share/cash/invitee")
    Observable<CashInviteeResponse> postCashInvitee(@Body Map<String, Object> postData);

    @PUT("/lw/share/cash/invitee")
    Observable<CashInviteeListResponse> putCashInvitee(@Body Map<String, Object> postData);

    @POST("/lw/share/cash/wd")
    Observable<CashWdResponse> postCashWd(@Body Map<String, Object> postData);

    @PUT("/lw/share/cash/wd")
    Observable<CashPutWdResponse> putCashWd(@Body Map<String, Object> postData);

    @POST("/lw/share/cash/info")
    Observable<DataResponse<CashWithdrawData>> getCashInfo();

    @POST("/lw/inviter/reward")
    Observable<DataResponse<ArrayList<ShareCodeData>>> getUnRewardShareCode();

    /**
     * The body is a JSON array of integers rather than a map, which the Retrofit converter
     * serialises from the Integer array.
     */
    @PUT("/lw/inviter/reward")
    Observable<DataResponse> putRewardComplete(@Body Integer[] params);

    /**
     * Declaring Object leaves the parsed shape to the converter, so callers must inspect the
     * result themselves.
     */
    @POST("/lw/coin/rank/list")
    Observable<Object> getLeaderboardData(@Body Map<String, Object> postData);

    @POST("/lw/sub/ts/info")
    Observable<SecondaryRewardResponse> getSecondaryReward();

    @POST("/lw/user/task/extra")
    Observable<CommonStatusResponse> getCommonStatus();

    /**
     * The write side of the extra task status parses only into BaseResponse, while the read side
     * above parses into CommonStatusResponse.
     */
    @PUT("/lw/user/task/extra")
    Observable<BaseResponse> putCommonStatus(@Body Map<String, Object> postData);
}
