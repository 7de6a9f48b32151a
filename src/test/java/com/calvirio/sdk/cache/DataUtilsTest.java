package com.calvirio.sdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    @Test
    public void valuesAreKeptPerFileAndMissingKeysReadAsDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        DataUtils system = new DataUtils(context, DataUtils.FILE_SYSTEM);
        system.setKeyValue("name", "robot");
        system.setKeyValue("volume", 7);
        system.setKeyValue("night", true);

        DataUtils again = new DataUtils(context, DataUtils.FILE_SYSTEM);
        assertEquals("robot", again.getKeyStrValue("name"));
        assertEquals(7, again.getKeyIntValue("volume"));
        assertTrue(again.getKeyBoolValue("night"));

        DataUtils city = new DataUtils(context, DataUtils.FILE_CITY);
        assertEquals("", city.getKeyStrValue("name"));
        assertEquals(0, city.getKeyIntValue("volume"));
        assertEquals(context.getPackageName(), "com.ralsatia.kexiaobaorobtp2p");
    }
}
