package com.zalvitec.channel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs under Robolectric because SDK_getChannelStr loads Sprites, whose static block loads the game library. */
@RunWith(RobolectricTestRunner.class)
public class ChannelJniTest {
    @Test
    public void channelSettingsFallBackToBaseAndEmpty() {
        assertEquals("1999997", ChannelJni.SDK_getChannel());
        assertEquals("base", ChannelJni.SDK_getDataEyeChannel());
        assertEquals("", ChannelJni.SDK_getChannelStr());
        assertEquals("com/selribex/wssg/Sprites", ChannelJni.SDK_getPackbackName());
    }
}
