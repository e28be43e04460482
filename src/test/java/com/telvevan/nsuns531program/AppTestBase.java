package com.telvevan.nsuns531program;

import android.content.Context;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Runs each test on a fresh install: Robolectric gives every test new app data, and the
 * database helper's singleton, which would still point at the last test's database, is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    Context context() {
        return RuntimeEnvironment.getApplication();
    }

    PostsDatabaseHelper helper() {
        return PostsDatabaseHelper.getInstance(context());
    }

    @After
    public void dropDatabaseSingleton() throws Exception {
        Field instance = PostsDatabaseHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        PostsDatabaseHelper old = (PostsDatabaseHelper) instance.get(null);
        if (old != null) old.close();
        instance.set(null, null);
    }
}
