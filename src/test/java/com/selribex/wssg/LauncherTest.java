/*
 * Robolectric tests that launch the activity the manifest names as launcher, call Sprites' static
 * SDK entry points, and check what reaches Lua through Cocos2dxLuaJavaBridge.CALLS and what JMSDK
 * recorded. The @Before method gives each test a freshly set-up activity, an empty CALLS list and
 * no signed-in account. Tests read CALLS through lua(), which first idles the main looper so that
 * work posted there has already run. A Lua callback is expected as "call <id> <value>" followed by
 * "release <id>".
 */
package com.selribex.wssg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.jalvator.sdk.common.JMApplication;
import com.jalvator.sdk.common.JMSDK;

import java.io.File;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts Sprites from the manifest's launcher entry and drives each job through its static entry points. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private Sprites sprites;

    @Before
    public void startLauncherActivity() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The intent resolves to Sprites only if the manifest gives it MAIN and LAUNCHER, so the
        // assertion below also checks the manifest.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(Sprites.class.getName(), launcher.activityInfo.name);
        sprites = Robolectric.buildActivity(Sprites.class, launch).setup().get();
        // CALLS is static and lasts across tests, and setup may already have added to it, so it is
        // emptied here.
        Cocos2dxLuaJavaBridge.CALLS.clear();
        // signIn(null) clears the account, so login fails until a test signs one in.
        JMSDK.signIn(null);
    }

    private static List<String> lua() {
        // Without idling, results posted to the main looper would not be in CALLS yet.
        shadowOf(Looper.getMainLooper()).idle();
        return Cocos2dxLuaJavaBridge.CALLS;
    }

    @Test
    public void startsThroughTheApplicationWithTheGameView() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JMApplication);
        assertTrue(sprites.findViewById(android.R.id.content) != null);
        assertTrue(((android.view.ViewGroup) sprites.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Sprites.getContext() is expected to give the application context, not the activity.
        assertEquals(sprites.getApplicationContext(), Sprites.getContext());
    }

    @Test
    public void initReportsSuccessAndAsksForPermissions() {
        Sprites.SDK_init(7);
        // Init succeeds at once, so callback 7 gets "1" and is then released; the test also
        // expects the stored callback id to be reset to 0.
        assertEquals(Arrays.asList("call 7 1", "release 7"), lua());
        assertEquals(Sprites.luaFunc_InitCbk, 0);
        // Neither permission is granted by default, so both are requested in one call and
        // isPermission stays false.
        assertEquals(2, shadowOf(sprites).getLastRequestedPermission().requestedPermissions.length);
        assertFalse(sprites.isPermission);
    }

    @Test
    public void initWithPermissionsGrantedNeedsNoRequest() {
        // With both permissions already granted, init should set isPermission and request nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Sprites.SDK_init(7);
        lua();
        assertTrue(sprites.isPermission);
        assertEquals(null, shadowOf(sprites).getLastRequestedPermission());
    }

    @Test
    public void loginFailsWithoutAccountAndSendsSessionWhenSignedIn() throws Exception {
        Sprites.SDK_login(3, 4);
        // With no account, JMSDK.login answers "fail", which Sprites passes to Lua as -1.
        assertEquals(Arrays.asList("call 3 -1", "release 3"), lua());

        Cocos2dxLuaJavaBridge.CALLS.clear();
        JMSDK.signIn("u1");
        Sprites.SDK_login(3, 4);
        String call = lua().get(0);
        // The payload after the 7-character prefix "call 3 " is a JSON object holding the openid
        // and game token.
        JSONObject json = new JSONObject(call.substring("call 3 ".length()));
        assertEquals("u1", json.getString("userId"));
        // The session is the token that signIn made with UUID.randomUUID, so it is never empty.
        assertFalse(json.getString("session").isEmpty());
        assertTrue(json.has("message"));
    }

    @Test
    public void logoutSwitchesAccountAndResetsLogin() {
        Sprites.SDK_init(7);
        JMSDK.signIn("u1");
        Sprites.SDK_login(3, 4);
        lua();
        Cocos2dxLuaJavaBridge.CALLS.clear();
        Sprites.SDK_logout();
        // switchAccount clears the account and calls onLogout, which sends "success" to 4, the
        // logout callback id passed to SDK_login.
        assertEquals(Arrays.asList("call 4 success", "release 4"), lua());
        assertFalse(sprites.isUseGameLogout);
        Sprites.SDK_login(3, 4);
        // After the switch there is no account, so the next login fails again with -1.
        assertTrue(lua().contains("call 3 -1"));
    }

    @Test
    public void payIsAnsweredUnpaidAndBadJsonIsOnlyPrinted() {
        Sprites.SDK_Pay(5, "{\"id\":\"p1\",\"cost\":\"6\",\"orderID\":\"o1\"}");
        // JMSDK.payment always answers "cancel", which Sprites reports to Lua as 9.
        assertEquals(Arrays.asList("call 5 9", "release 5"), lua());

        Cocos2dxLuaJavaBridge.CALLS.clear();
        Sprites.SDK_Pay(6, "not json");
        // A payload that does not parse as JSON sends nothing to Lua.
        assertTrue(lua().isEmpty());
    }

    @Test
    public void roleDataPicksTheReportType() {
        String role = "{\"roleId\":\"r1\",\"roleName\":\"n\",\"roleLevel\":\"9\",\"serverId\":\"s1\"}";
        // Each pair is a role action and the report type expected at index 0 of setExtData's
        // arguments.
        String[][] cases = {{"create", "1"}, {"levelup", "3"}, {"enter", "2"}};
        for (String[] c : cases) {
            Sprites.SDK_setRoleData(c[0], role);
            lua();
            assertEquals(c[1], JMSDK.lastExtData[0]);
            assertEquals("r1", JMSDK.lastExtData[1]);
            assertEquals("9", JMSDK.lastExtData[3]);
        }
    }

    @Test
    public void exitEndsTheProcessOnceTheSdkAgrees() {
        // Stays -1 if System.exit is never reached.
        final int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // The empty checkPermission lets setting this manager and other checks pass; checkExit
        // records the status and throws, so System.exit does not end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            Sprites.SDK_exit();
            lua();
        } catch (SecurityException expected) {
        } finally {
            // Restored even after the throw, so later tests run under the earlier manager.
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
    }

    @Test
    public void copyStringFromTheGlThreadFillsTheClipboard() throws Exception {
        // The copy is made from a thread other than the main one; after join the clipboard must
        // already hold the text.
        Thread gl = new Thread(() -> Sprites.SDK_copyString("code-123"));
        gl.start();
        gl.join();
        ClipboardManager clipboard = (ClipboardManager) sprites.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deviceIdIsAndroidIdOrAKeptUuid() {
        // An empty ANDROID_ID makes the id fall back to a UUID that is kept, so two calls return
        // the same value.
        Settings.Secure.putString(sprites.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        String first = Sprites.SDK_getDeviceId();
        assertFalse(first.isEmpty());
        assertEquals(first, Sprites.SDK_getDeviceId());

        // Once ANDROID_ID is set, it is returned instead of the kept UUID.
        Settings.Secure.putString(sprites.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", Sprites.SDK_getDeviceId());
    }

    @Test
    public void voiceFolderIsOnExternalStorageOrInAppFiles() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Sprites.voice_path, Sprites.getVoiceFolder());
        assertTrue(Sprites.createFolder());
        assertTrue(new File(Sprites.voice_path).isDirectory());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // For example, files dir /data/app/files gives /data/app/files/voice/ with a trailing
        // separator.
        String inner = sprites.getFilesDir().getAbsolutePath() + File.separator + "voice" + File.separator;
        assertEquals(inner, Sprites.getVoiceFolder());
        assertTrue(Sprites.createFolder());
        assertTrue(new File(inner).isDirectory());
    }

    @Test
    public void voiceApiPayResultsReachThePayCallbackOnce() {
        Sprites.luaFunc_PayCbk = 8;
        // With callback 8, success sends "1" and releases it; the test expects the PayFail that
        // follows to send nothing, so the result reaches Lua only once.
        Sprites.YY_Api(Sprites.CMD_PaySuccess, "1", "2", "a", "b", "c");
        Sprites.YY_Api(Sprites.CMD_PayFail, "1", "2", "a", "b", "c");
        assertEquals(Arrays.asList("call 8 1", "release 8"), lua());

        Sprites.luaFunc_PayCbk = 9;
        // A failure with callback 9 is sent as "2".
        Sprites.YY_Api(Sprites.CMD_PayFail, "0", "0", "", "", "");
        assertTrue(lua().contains("call 9 2"));
    }

    @Test
    public void messagesComeOutInOrderThenEmpty() {
        // Messages come out first in, first out; an empty list gives "", not null.
        Sprites.messageList.add("m1");
        Sprites.messageList.add("m2");
        assertEquals("m1", Sprites.YY_getMessage());
        assertEquals("m2", Sprites.YY_getMessage());
        assertEquals("", Sprites.YY_getMessage());
    }
}
