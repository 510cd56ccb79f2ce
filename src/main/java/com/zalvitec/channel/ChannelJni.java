/*
 * Supplies fixed channel settings as static strings, plus two values worked out at call time: a
 * platform name that falls back to "base", and a channel string read from Sprites.
 */
package com.zalvitec.channel;

import com.selribex.wssg.Sprites;

public class ChannelJni {
    public static String SDK_getChannel(){
        return "1999997";
    }

    public static String SDK_getDataEyeChannel(){
        String platformName=SDK_getPlatformName();
        // SDK_getPlatformName returns an empty string, so this branch is taken and the result is
        // "base".
        if (platformName=="" || platformName.equals("") ){
            platformName="base";
        }
        return platformName;
    }

    public static String SDK_getLoginBgConfig(){
            return "[{\"name\":\"ui2/startup/startup_005.png\",\"protocolRed\":255,\"protocolBlue\":255,\"protocolGreen\":255}]";
    }

    public static String SDK_getPackbackName(){
            return "com/selribex/wssg/Sprites";
    }

    public static String SDK_getChannelStr(){
         String channelStr = Sprites.getChannelStr();
         // A null or empty value from Sprites becomes an empty string, so callers never get null.
         if (channelStr == null || channelStr.length() == 0) {
             return "";
         }
         return channelStr;
    }

    public static String SDK_getPlatformName(){
          return "";
    }
}
