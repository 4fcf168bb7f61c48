/*
 * Checks that UserStorage reads the user back from MMKV once the in-memory copy is gone. This must
 * work both for the current JSON and for an older layout that wraps the fields in "data". The
 * helper clears the private static currentUser field by reflection to force that read.
 */
package com.garvotec.ruby.day.free.daily.model;

import static org.junit.Assert.assertEquals;

import com.garvotec.ruby.day.free.daily.network.model.UserResponse;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CoreStorageTest {

    @Test
    public void theUserIsReadBackFromTheStoreOnceNoLongerHeld() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The model is built from the snake_case keys user_id and create_time.
        UserStorage.saveUser(new Gson().fromJson("{\"user_id\":42,\"create_time\":1700000000}", UserResponse.class));

        forgetTheHeldUser();

        assertEquals(42, UserStorage.getUser().getUserId());
        assertEquals(1700000000L, UserStorage.getUser().getCreateTime());
    }

    @Test
    public void aUserThatAnOlderBuildStoredUnderDataIsReadBack() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Written straight to the default MMKV store under key_user, without saveUser, so that
        // only the older layout is stored.
        MMKV.defaultMMKV().encode("key_user", "{\"data\":{\"user_id\":42}}");
        forgetTheHeldUser();

        assertEquals(42, UserStorage.getUser().getUserId());
    }

    /** A new process: the user is no longer held in memory. */
    private static void forgetTheHeldUser() throws Exception {
        Field cached = UserStorage.class.getDeclaredField("currentUser");
        cached.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        cached.set(null, null);
    }
}
