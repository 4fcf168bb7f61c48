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
        UserStorage.saveUser(new Gson().fromJson("{\"user_id\":42,\"create_time\":1700000000}", UserResponse.class));

        // A new process: the user is no longer held in memory.
        Field cached = UserStorage.class.getDeclaredField("currentUser");
        cached.setAccessible(true);
        cached.set(null, null);

        assertEquals(42, UserStorage.getUser().getUserId());
        assertEquals(1700000000L, UserStorage.getUser().getCreateTime());
    }
}
