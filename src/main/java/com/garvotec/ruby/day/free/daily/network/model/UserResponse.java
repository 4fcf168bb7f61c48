/*
 * User profile response parsed by Gson. The fields carry no @SerializedName, so each JSON key must
 * equal the field name exactly, which is why they keep snake_case. It extends WithRewardResponse,
 * not BaseResponse, so it also carries the reward fields and applyRewards but has no code or msg.
 */
package com.garvotec.ruby.day.free.daily.network.model;

public class UserResponse extends WithRewardResponse {

    /**
     * Renaming any of these fields changes the JSON key it reads, and that value would silently
     * stay at its default.
     */
    private int status;
    private int user_id;
    private String name;
    private String invite_code;
    private String avatar_url;
    private long create_time;
    /**
     * money_today, device_id, coin_today, be_invited_code and login_time have no getters and
     * appear only in toString.
     */
    private float money_today;
    private String device_id;
    private int coin_today;
    private int be_invited;
    private String be_invited_code;
    private long login_time;
    private float ratio;
    private int cash_shared;

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getInviteCode() {
        return invite_code;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    public long getCreateTime() {
        return create_time;
    }

    public float getRatio() {
        return ratio;
    }

    public int getCashShared() {
        return cash_shared;
    }

    /**
     * 1 once the user has entered an inviter's share code (be_invited).
     */
    public int getShareCodeStatus() {
        return be_invited;
    }

    @Override
    public String toString() {
        return "UserResponse{" +
                "status=" + status +
                ", user_id=" + user_id +
                ", name='" + name + '\'' +
                ", invite_code='" + invite_code + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", create_time=" + create_time +
                ", money_today=" + money_today +
                ", device_id='" + device_id + '\'' +
                ", coin_today=" + coin_today +
                ", be_invited=" + be_invited +
                ", be_invited_code='" + be_invited_code + '\'' +
                ", login_time=" + login_time +
                ", ratio=" + ratio +
                ", cash_shared=" + cash_shared +
                '}';
    }
}
