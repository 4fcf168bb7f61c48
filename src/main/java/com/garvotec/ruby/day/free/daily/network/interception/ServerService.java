package com.garvotec.ruby.day.free.daily.network.interception;

import b.a.f_2;

import com.garvotec.ruby.day.free.daily.network.model.BaseResponse;
import com.garvotec.ruby.day.free.daily.network.model.BaseResponse2;
import com.garvotec.ruby.day.free.daily.network.model.CashInviteeResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashInviteeResponse2;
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

import e.c.o;
import e.c.p;

import java.util.ArrayList;
import java.util.Map;

public interface ServerService {

    @o(a = "/lw/daily/reward")
    f_2<BaseResponse2> sendLuckyCode(@e.c.a_2 Map<String, Object> postData);

    @p(a = "/lw/withdraw/cash")
    f_2<BaseResponse2<WithRewardResponse>> putCashData(@e.c.a_2 Map<String, Object> postData);

    @o(a = "/lw/withdraw/cash")
    f_2<CashListResponse> getCashData(@e.c.a_2 Map<String, Object> postData);

    @o(a = "/lw/withdraw/cash/ts")
    f_2<BaseResponse2<ArrayList<CashTsData>>> getCashTsStatus();

    @p(a = "/lw/user/info")
    f_2<BaseResponse2<WithRewardResponse>> synData(@e.c.a_2 Map<String, Object> postData);

    @o(a = "/lw/auth")
    f_2<BaseResponse2<UserResponse>> login(@e.c.a_2 Map<String, Object> postData);

    @e.c.f(a = "/lw/auth/logout")
    f_2<EmptyResponse> logout();

    @o(a = "/lw/share/cash/open")
    f_2<CashOpenResponse> getCashOpen();

    @o(a = "/lw/share/cash/ts")
    f_2<CashTsResponse> getCashTs();

    @o(a = "/lw/share/cash/invitee")
    f_2<CashInviteeResponse> postCashInvitee(@e.c.a_2 Map<String, Object> postData);

    @p(a = "/lw/share/cash/invitee")
    f_2<CashInviteeResponse2> putCashInvitee(@e.c.a_2 Map<String, Object> postData);

    @o(a = "/lw/share/cash/wd")
    f_2<CashWdResponse> postCashWd(@e.c.a_2 Map<String, Object> postData);

    @p(a = "/lw/share/cash/wd")
    f_2<CashPutWdResponse> putCashWd(@e.c.a_2 Map<String, Object> postData);

    @o(a = "/lw/share/cash/info")
    f_2<BaseResponse2<CashWithdrawData>> getCashInfo();

    @o(a = "/lw/inviter/reward")
    f_2<BaseResponse2<ArrayList<ShareCodeData>>> getUnRewardShareCode();

    /**
     * Unlike the other bodies, this one is an Integer array rather than a map.
     */
    @p(a = "/lw/inviter/reward")
    f_2<BaseResponse2> putRewardComplete(@e.c.a_2 Integer[] params);

    /**
     * The response is typed as Object, so callers must cast or parse it themselves.
     */
    @o(a = "/lw/coin/rank/list")
    f_2<Object> getLeaderboardData(@e.c.a_2 Map<String, Object> postData);

    @o(a = "/lw/sub/ts/info")
    f_2<SecondaryRewardResponse> getSecondaryReward();

    @o(a = "/lw/user/task/extra")
    f_2<CommonStatusResponse> getCommonStatus();

    @p(a = "/lw/user/task/extra")
    f_2<BaseResponse> putCommonStatus(@e.c.a_2 Map<String, Object> postData);
}
