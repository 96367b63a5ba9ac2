package com.talroza.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's resource apk and R reach Robolectric: the base every screen test stands on. */
@RunWith(RobolectricTestRunner.class)
public class BuildSetupTest {

    @Test
    public void appResourcesAreLoaded() {
        assertEquals("Талроза", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
