/*
 * Stand-in for the Cocos2d-x Lua bridge (there is no Lua engine here). Each call is logged and
 * kept in CALLS, as "call <function id> <value>" or "release <function id>".
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.Vector;

public class Cocos2dxLuaJavaBridge {
    public static final List<String> CALLS = new Vector<String>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        return record("call " + luaFunctionId + " " + value);
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        return record("release " + luaFunctionId);
    }

    private static int record(String call) {
        CALLS.add(call);
        Log.i("Cocos2dxLuaJavaBridge", call);
        return 0;
    }
}
