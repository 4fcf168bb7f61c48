/*
 * Persists user data in the default MMKV store through static methods. The signed-in user is
 * cached in a static field: getUser fills it from stored JSON, converting the older format wrapped
 * in a "data" field, and saveUser updates both the cache and the store. The other methods read and
 * write single MMKV keys for cookies, a temporary account, flags, a set of ids and share-cash
 * data, using Gson for the object values.
 */
package com.garvotec.ruby.day.free.daily.model;

import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.network.model.CashWithdrawData;
import com.garvotec.ruby.day.free.daily.network.model.UserResponse;
import com.garvotec.ruby.day.free.daily.ui.login.account.UserAccount;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public final class UserStorage {
    /**
     * Shared cache behind getUser. saveUser replaces it, and clearUser empties it along with the
     * stored JSON.
     */
    private static UserResponse currentUser;

    public static void clearUser() {
        // Writing an empty string, rather than removing the key, is enough, because getUser treats
        // empty text as no stored user.
        MMKV.defaultMMKV().encode("key_user", "");
        currentUser = null;
    }

    public static void saveUser(UserResponse user) {
        currentUser = user;
        // serializeNulls keeps fields that are null in the stored JSON instead of dropping them.
        Gson gson = new GsonBuilder().serializeNulls().create();
        MMKV.defaultMMKV().encode("key_user", gson.toJson(user));
    }

    /**
     * Lookup order is the cache, then the stored JSON, then the legacy unwrapping, and finally a
     * new empty UserResponse. It never returns null, but the empty fallback is not saved to the
     * store.
     */
    public static UserResponse getUser() {
        if (currentUser == null) {
            String userJson = MMKV.defaultMMKV().decodeString("key_user");

            if (!TextUtils.isEmpty(userJson)) {
                try {
                    // A stored object with a "data" key counts as the legacy wrapped form. Any
                    // other JSON is read directly as a UserResponse.
                    if (new JSONObject(userJson).has("data")) {
                        currentUser = loadUserFromLegacy();
                    } else {
                        currentUser = new Gson().fromJson(userJson, UserResponse.class);
                    }
                } catch (Exception e) {
                    // Reached when the stored value cannot be parsed.
                    currentUser = loadUserFromLegacy();
                }
            }
        }
        if (currentUser == null) {
            currentUser = new UserResponse();
        }
        return currentUser;
    }

    // Older builds stored the user wrapped in a "data" field
    private static UserResponse loadUserFromLegacy() {
        try {
            String storedData = MMKV.defaultMMKV().decodeString("key_user");
            JSONObject dataObject = new JSONObject(storedData);
            String jsonData = dataObject.optString("data");

            UserResponse user = new Gson().fromJson(jsonData, UserResponse.class);

            if (user != null) {
                saveUser(user);
            }
            return user;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getCookies() {
        return MMKV.defaultMMKV().decodeString("key_user_cookies", "");
    }

    public static void setCookies(String cookies) {
        // A null value is ignored, so the previously stored cookies stay.
        if (cookies != null) {
            MMKV.defaultMMKV().encode("key_user_cookies", cookies);
        }
    }


    public static UserAccount getTempUser() {
        String userJson = MMKV.defaultMMKV().decodeString("key_user_temp");

        // Returns null when nothing has been stored, unlike getUser, which always returns an
        // object.
        if (TextUtils.isEmpty(userJson)) {
            return null;
        }
        Gson gson = new GsonBuilder().serializeNulls().create();

        return gson.fromJson(userJson, new TypeToken<UserAccount>() {
        }.getType());
    }

    public static void saveTempUser(UserAccount tempUser) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        MMKV.defaultMMKV().encode("key_user_temp", gson.toJson(tempUser));
    }

    public static boolean isDataCompat() {
        return MMKV.defaultMMKV().decodeBool("key_user_data_compat", false);
    }

    public static void setDataCompat(boolean isDataCompat) {
        MMKV.defaultMMKV().encode("key_user_data_compat", isDataCompat);
    }

    public static void setOpenCrazy(boolean isOpenCrazy) {
        MMKV.defaultMMKV().encode("key_user_open_crazy", isOpenCrazy);
    }

    public static boolean isShareCodeSuccess() {
        return MMKV.defaultMMKV().decodeBool("key_user_share_code_success", false);
    }

    public static void setShareCodeSuccess(boolean isShareCodeSuccess) {
        MMKV.defaultMMKV().encode("key_user_share_code_success", isShareCodeSuccess);
    }

    /**
     * Read-modify-write of the whole set. Adding an id that is already present leaves the stored
     * set unchanged in content.
     */
    public static void addCrazyCtId(String ctId) {
        Set<String> ctIdSet = getCrazyCtIds();
        ctIdSet.add(ctId);
        MMKV.defaultMMKV().encode("key_user_crazy_ct_id", ctIdSet);
    }

    public static Set<String> getCrazyCtIds() {
        return MMKV.defaultMMKV().decodeStringSet("key_user_crazy_ct_id", new HashSet<>());
    }

    public static void setShareCashStatus(int shareCashStatus) {
        MMKV.defaultMMKV().encode("key_share_cash_status", shareCashStatus);
    }

    public static int getShareCashStatus() {
        // Integer.MIN_VALUE is returned when the status has never been set, which tells that case
        // apart from any real status.
        return MMKV.defaultMMKV().decodeInt("key_share_cash_status", Integer.MIN_VALUE);
    }

    public static void saveShareCashData(CashWithdrawData shareCashData) {
        // A null argument is ignored and the earlier data stays stored.
        if (shareCashData == null) return;
        MMKV.defaultMMKV().encode("key_share_cash_data", new Gson().toJson(shareCashData));
    }

    public static CashWithdrawData getShareCashData() {
        String jsonString = MMKV.defaultMMKV().getString("key_share_cash_data", "");
        // Gson returns null for an empty string, so with nothing stored the branch below supplies
        // a default object with zero fields.
        CashWithdrawData data = new Gson().fromJson(jsonString, CashWithdrawData.class);

        if (data == null) {
            data = new CashWithdrawData(0, 0.0f, 0, 0L, 0L);
        }

        return data;
    }
}
