/*
 * Hosts the Cocos2d-x game activity and links Lua script calls to the account/payment SDK, crash
 * reporting, the clipboard, device ID lookup and voice-folder helpers. Static SDK_* and YY_Api
 * entry points store Lua callback handles in static fields and post a command Message to
 * m_handler. That handler runs on the main thread and dispatches to initSDK, login, logout, pay,
 * setRole or exitGame. SDK listeners return results by posting a Runnable to the GL thread, which
 * calls the stored Lua function with a string and then releases the handle. onCreate must run
 * first, because it sets m_handler and the static sprites and context references that the entry
 * points use.
 */
package com.selribex.wssg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalvitec.channel.ChannelJni;
import com.jalvator.sdk.common.ApiListenerInfo;
import com.jalvator.sdk.common.ExitListener;
import com.jalvator.sdk.common.InitListener;
import com.jalvator.sdk.common.JMSDK;
import com.jalvator.sdk.common.UserApiListenerInfo;
import com.jalvator.sdk.model.LoginMessageinfo;
import com.jalvator.sdk.model.PaymentInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.json.JSONException;
import org.json.JSONObject;

public class Sprites extends Cocos2dxActivity {
    public final String TAG = "fengshen Sprites";

    public static final String channel_word_wildcard = "0x001";
    public static final int channel_game_world  = 1; 

    /**
     * Returned by getChannelStr; nothing in this class assigns it after this initializer.
     */
    public static String SDKID       = "";
    
    public static final String path;
    public static final String voice_path;

    /**
     * Lua function handles from the bridge. A value of 0 means no callback is pending, and the
     * handlers reset a handle to 0 after releasing it so the same function is not called twice.
     */
    public static boolean SDK_login = true;
    public static int luaFunc_LoginCbk;
    public static int luaFunc_ResetLoginCbk;
    public static int luaFunc_InitCbk;
    public static int luaFunc_PayCbk;
    /**
     * FIFO of text messages drained by YY_getMessage. Vector synchronizes each single call, so
     * threads can add while the game side reads.
     */
    public static Vector<String> messageList = new Vector<String>(); //  自定义消息队列

    public static int maxRecordDuration = 60;

    public static Handler m_handler;
    private static Sprites sprites;
    private static Context context;

    private String userId = null;

    public static final int CMD_LOGIN       = 10;  // 登录
    public static final int CMD_LOGOUT      = 20;  // 登出
    public static final int CMD_Purchase    = 30;  // 支付
    public static final int CMD_EXIT        = 50;   // 退出
    public static final int CMD_VersionUpdate = 40;
    public static final int CMD_PaySuccess = 60;  // 支付成功
    public static final int CMD_PayFail = 70;  // 支付失败
    public static final int CMD_SetRole     = 80;   // 设置角色信号
    public static final int CMD_INITSDK     = 90; // 初始化
    /**
     * Set true only when checkPermissions finds every entry of needPermissions already granted.
     */
    public boolean isPermission=false;
    public boolean isInit=false;  //是否初始化sdk完成
    /**
     * Set to true after a successful login and to false when the SDK reports an account switch
     * through onLogout. It records which path last reset the login state.
     */
    public  boolean isUseGameLogout=true; //true为使用游戏中登出重置登陆方法,false为"切换账号"重置登陆方法

    static {
        // Loads the native game library when the class is first initialized, before onCreate or
        // any static entry point can reach native code.
        System.loadLibrary("game");
        // Built once from the external storage root, so the voice paths stay fixed for the life of
        // the process. voice_path always ends with a slash so file names can be appended directly.
        path = Environment.getExternalStorageDirectory().toString() + "/im_sdk_voice";
        voice_path = path + "/voice/";
    }

    public  String Product_Code = "";
    public String Product_Key = "";
    public  int appid = 0;// 请修改appid
    public  String appkey = "YOUR_APP_KEY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is given this activity right after the base class creates it. The later
        // lifecycle overrides pass each matching event on in the same way.
        JMSDK.onCreate(this);
        // 全屏
        Window window = this.getWindow();
        // Passing the same bits as both value and mask turns on fullscreen and keep-screen-on
        // without touching other window flags.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Immersive sticky mode hides the status and navigation bars, and they come back only
        // briefly after a swipe. The layout flags let content draw under the bars so the GL view
        // does not resize when they appear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Display cutout modes exist only from API 28. Short-edges mode lets the surface cover the
        // notch on the short edges of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Force the content to extend into the notch area.
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams
                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attrs);
        }


        PSNative.init(this);

        // Only when the channel string equals "1000000" are runtime permissions requested here at
        // startup. For other channels checkPermissions is reached from the SDK init success
        // callback instead.
        if(ChannelJni.SDK_getChannel().equals("1000000")){
            checkPermissions();
        }


        // These statics are the only links the static entry points and anonymous listeners have to
        // the live activity and app context. They stay null until this line runs.
        sprites = this;
        context = getApplicationContext();

        // Created in onCreate on the main thread, so the no-argument Handler binds to the main
        // Looper and every SDK call it dispatches runs on the UI thread. Any what value without a
        // case, including the voice codes from YY_Api, falls to default and does nothing.
        m_handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CMD_LOGIN: {
                        login();
                    }
                    break;

                    case CMD_LOGOUT: {
                        logout();
                    }
                    break;

                    case CMD_Purchase: {
                        Bundle bundle = msg.getData();
                        try {
                            // A JSONException from malformed content is only printed. A
                            // NumberFormatException from the cost field in pay is not caught here.
                            pay(bundle.getString("content"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                    case CMD_EXIT: {
                        exitGame();
                    }
                    break;

                    case CMD_PaySuccess: {
                        // Sends "1" for success or "2" for failure to the pay callback, then
                        // zeroes the handle so a second result message cannot reuse it.
                        if (Sprites.luaFunc_PayCbk != 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Sprites.luaFunc_PayCbk, "1");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(Sprites.luaFunc_PayCbk);
                            Sprites.luaFunc_PayCbk = 0;
                        }
                    }
                    break;

                    case CMD_PayFail: {
                        if (Sprites.luaFunc_PayCbk != 0) {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Sprites.luaFunc_PayCbk, "2");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(Sprites.luaFunc_PayCbk);
                            Sprites.luaFunc_PayCbk = 0;
                        }
                    }
                    break;

                    case CMD_SetRole:
                        Bundle bundle = msg.getData();
                        try {
                            // tagType picks the report type in setRole, and content carries the
                            // role JSON.
                            setRole(bundle.getString("tagType"),bundle.getString("content"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case CMD_INITSDK:
                        initSDK();
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Sets up crash reporting so that only the process whose name matches the package uploads
     * reports. A separate process, whose name differs from the package name, registers without
     * uploading.
     */
    public void initBugly(){
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // When the process name cannot be read (null), the process is treated as the uploader
        // rather than left out.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }
    /**
     * Reads the first line of /proc/<pid>/cmdline. Its arguments are NUL-separated, and
     * String.trim removes trailing characters at or below U+0020, including NUL, so "a.b\0"
     * becomes "a.b". It returns null if the file is empty (readLine returns null at end of file)
     * or if any Throwable occurs.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed on every path, including an early return, and a failed close is
            // only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Application context captured in onCreate; it is null before the activity is created.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JMSDK.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JMSDK.onRestart(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JMSDK.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JMSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JMSDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMSDK.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JMSDK.onActivityResult(this, requestCode, resultCode, data);
    }
    /**
     * Request code matched in onRequestPermissionsResult to recognise this class's own permission
     * request.
     */
    private static int REQUEST_PERMISSION_CODE=1;

    private static String[] needPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Scratch list of permissions not yet granted; it is cleared after each request so repeated
     * checks start empty.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * When any permission is missing, the whole needPermissions array is requested, not only the
     * missing ones. The system answer then arrives in onRequestPermissionsResult, which sets up
     * crash reporting. When nothing is missing, crash reporting is set up here at once.
     */
    public void checkPermissions() {

        //获取当前已经获取的权限
        for (int i = 0; i < needPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, needPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(needPermissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, needPermissions, REQUEST_PERMISSION_CODE);
            mPermissionList.clear();
        } else {
            isPermission=true;
            initBugly();
            if(ChannelJni.SDK_getChannel().equals("1000000")){
            }
        }
    }

    /**
     * Must run before logout can report back to Lua. Besides starting the SDK with appid and
     * appkey, it registers the account listener that delivers switch-account events.
     */
    public void initSDK(){
        JMSDK.initInterface(this, this.appid, appkey, new InitListener() {
            @Override
            public void fail(String s) {
                System.out.println("初始化SDK失败"+s);
                // The init result is sent as "-1" for failure or "1" for success, on the GL
                // thread, because Lua functions must be called from the thread that runs the
                // script engine.
                if (Sprites.luaFunc_InitCbk != 0) {
                    sprites.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Sprites.luaFunc_InitCbk, "-1");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(Sprites.luaFunc_InitCbk);
                            Sprites.luaFunc_InitCbk = 0;
                        }
                    });
                }
            }

            @Override
            public void Success(String s) {

                System.out.println("初始化SDK成功"+s);
                // A successful init also starts the permission check. For channels other than
                // "1000000" this is the only place it runs.
                checkPermissions();
                if (Sprites.luaFunc_InitCbk != 0) {
                    sprites.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Sprites.luaFunc_InitCbk, "1");
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(Sprites.luaFunc_InitCbk);
                            Sprites.luaFunc_InitCbk = 0;
                        }
                    });
                }

            }
        });
        // Fires after switchAccount from logout or after an account change started by the SDK. It
        // calls the reset callback stored by SDK_login, so SDK_login must have supplied that
        // handle first.
        JMSDK.setUserListener(new UserApiListenerInfo(){
            @Override
            public void onLogout(Object o) {
                super.onLogout(o);

                System.out.println("切换账号");
                sprites.isUseGameLogout=false;
                sprites.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Sprites.luaFunc_ResetLoginCbk, "success");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(Sprites.luaFunc_ResetLoginCbk);
                        Sprites.luaFunc_ResetLoginCbk=0;
                    }
                });

            }
        });
    }

    //==========================================================================================

    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
            if(ChannelJni.SDK_getChannel().equals("1000000")){
            }
        // Crash reporting is set up whatever the request code or grant outcome.
        initBugly();
        if (permsRequestCode == REQUEST_PERMISSION_CODE) {
            // Reads two results, matching the two entries in needPermissions. Both must be granted
            // to count as success, and the outcome only affects logging.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//获取了权限"Manifest.permission.READ_PHONE_STATE","Manifest.permission.WRITE_EXTERNAL_STORAGE"
                if(ChannelJni.SDK_getChannel().equals("1000000")){
                }
            } else {                                        //未获取权限
                if(ChannelJni.SDK_getChannel().equals("1000000")){
                }
                System.out.println("申请权限失败");
            }
        }
    }

    //获取应用详情页面的intent（通用）
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From API 9 the public settings action with a package: URI is used. Older releases need
        // the explicit settings component with the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {  //2.3及以上
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) { //2.3以下
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public void LoginCheck(){
    }

    //登陆
    public  void login(){
        // The result comes back through onSuccess. If the SDK passes null, nothing is sent to Lua
        // and the login callback stays registered.
        JMSDK.login(this, this.appid, appkey,new ApiListenerInfo(){
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(o!=null){


                    LoginMessageinfo info = (LoginMessageinfo) o;

                    // On "success" Lua receives JSON with userId (openid), message and session
                    // (game token). For example {"userId":"u1","message":"ok","session":"t"}. Any
                    // other result sends "-1".
                    if(info.getResult().equals("success"))
                    {
                        System.out.println("登录成功"+"userId="+info.getOpenid());


                        // finalJson is effectively final, which lets the GL-thread Runnable read
                        // it after this callback returns.
                        JSONObject finalJson = new JSONObject();
                        try {
                            finalJson.put("userId", info.getOpenid());
                            finalJson.put("message", info.getMsg());
                            finalJson.put("session", info.getGametoken());
                            sprites.isUseGameLogout=true;
                            sprites.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Sprites.luaFunc_LoginCbk, finalJson.toString());
                                    Cocos2dxLuaJavaBridge.releaseLuaFunction(Sprites.luaFunc_LoginCbk);
                                    Sprites.luaFunc_LoginCbk = 0;
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else{
                        System.out.println("登录失败"+ info.getMsg());
                        sprites.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Sprites.luaFunc_LoginCbk,"-1");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(Sprites.luaFunc_LoginCbk);
                                Sprites.luaFunc_LoginCbk = 0;
                            }
                        });
                    }
                }


            }
        });
    }


    //注销
    public  void logout(){
        // Logout is done as an SDK account switch. Lua hears about it only through the onLogout
        // listener registered in initSDK.
        JMSDK.switchAccount(this);
        System.out.println("登出");
    }

    /**
     * content is the purchase JSON from SDK_Pay. Fields missing from it become empty strings
     * through optString.
     */
    public void pay(String content) throws JSONException {
        JSONObject cargoJson = new JSONObject(content);
        //-- id为商品ID,请根据后台配置参数

        String userId = cargoJson.optString("userId");
        String roleId=cargoJson.optString("roleId");
        String roleName=cargoJson.optString("roleName");
        String roleLv=cargoJson.optString("roleLevel");
        String serverid =cargoJson.optString("serverId");
        String servername =cargoJson.optString("serverName");
        String vip=cargoJson.optString("roleVipLevel");
        String desc = cargoJson.optString("desc");
        String ordername = cargoJson.optString("name");
        String productid = cargoJson.optString("id");
        String payUrl = cargoJson.optString("pay_url");

        String orderId= cargoJson.optString("orderID");

        String registerTime = cargoJson.optString("registerTime"); //创角时间
        // cost must be a whole-number string. A missing cost gives "" and a decimal such as "6.5"
        // makes parseInt throw NumberFormatException, and either way no payment starts.
        Float price = Float.parseFloat(cargoJson.optString("cost"));
        String balance = cargoJson.optString("diamondValue");

        // 金额单位为分
        String amount = "" + Integer.parseInt(cargoJson.optString("cost")) * 100;
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setAppid(this.appid);
        paymentInfo.setAppKey(this.appkey);
        paymentInfo.setAmount(amount);
        paymentInfo.setBalance(balance);
        paymentInfo.setCporderid(orderId);
        // The role creation time goes in the ext field, and name (not desc) becomes the order
        // name.
        paymentInfo.setExt(registerTime);
        paymentInfo.setGender("无");
        paymentInfo.setLevel(roleLv);
        paymentInfo.setOrdername(ordername);
        paymentInfo.setPower("");
        paymentInfo.setRoleid(roleId);
        paymentInfo.setRolename(roleName);
        paymentInfo.setServerno(serverid);
        paymentInfo.setZoneName(servername);
        paymentInfo.setViplevel(vip);

        JMSDK.payment(this, paymentInfo,new ApiListenerInfo(){
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(o!=null){
                    Log.i("kk","充值界面关闭"+o.toString());

                    // Lua receives "9" when the SDK reports "cancel" and "1" for any other
                    // non-null result. A null result sends nothing.
                    if((o.toString().equals("cancel"))){
                        sprites.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Sprites.luaFunc_PayCbk, "9");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(Sprites.luaFunc_PayCbk);
                            }
                        });

                    }
                    else if((o.toString().equals("cancel"))){
                        sprites.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Sprites.luaFunc_PayCbk, "9");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(Sprites.luaFunc_PayCbk);
                            }
                        });
                    }
                    else{
                        sprites.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Sprites.luaFunc_PayCbk, "1");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(Sprites.luaFunc_PayCbk);
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Maps the role JSON from SDK_setRoleData onto the SDK's extended-data report. The type must be
     * non-null because equals is called on it.
     */
    public void setRole(String type,String content) throws JSONException {
        JSONObject roleJson = new JSONObject(content);

        String uid = roleJson.optString("roleId");
        String nickname = roleJson.optString("roleName");
        String level=roleJson.optString("roleLevel");

        String serverid =roleJson.optString("serverId");
        String servername =roleJson.optString("serverName");


        String createTime = roleJson.optString("registerTime"); //创角时间
        String familyName = roleJson.optString("alliance_name");
        String extendField = roleJson.optString("nowServerTime");
        String rolebalance = roleJson.optString("diamondValue");
        String vip = roleJson.optString("vipLevel");
        String serverTime = roleJson.optString("nowServerTime"); //服务器时间

        if(familyName != "") {
            if (familyName.equals("")) {
                familyName = "无";
            }

        }


        String  gamedata_type = "";
        // Report type: "create" gives "1", "levelup" gives "3", and any other value, such as an
        // enter-game tag, gives "2".
        if(type.equals("create")) {
            gamedata_type ="1";
        }else if(type.equals("levelup")){
            gamedata_type ="3";
        }else{
            gamedata_type ="2";
        }


        System.out.println("角色信息上传");
        // nowServerTime supplies the server-time argument. Gender is always sent as "无", and power
        // and the last field are sent empty.
        JMSDK.setExtData(this,gamedata_type,uid,nickname,level,"无",serverid,servername,rolebalance,"",vip,createTime,serverTime,"");

    }


    //退出游戏接口
    public void exitGame(){
        // Other channels defer to the SDK exit flow and only terminate the process on ExitSuccess.
        // A failed exit leaves the game running. The "1000000" channel shows its own confirm
        // dialog.
        if(!ChannelJni.SDK_getChannel().equals("1000000")){
            JMSDK.exit(this, new ExitListener() {
                @Override
                public void ExitSuccess(String s) {
                    //退出游戏接口请在返回退出成功后举行。
                    System.exit(0);
                    finish();
                }
                @Override
                public void fail(String s) {

                }
            });
        }else {

            new AlertDialog.Builder(this).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {
                                    // System.exit ends the process when the player confirms;
                                    // choosing cancel just closes the dialog.
                                    System.exit(0);  finish();
                                }
                            })
                    .setNegativeButton("取消",
                            null).show();
        }
    }

    @SuppressLint("NewApi")
    public static void SDK_copyString(String text)
    {
        // Makes sure the calling thread has a Looper before using the clipboard service, and quits
        // that thread's Looper once the clip is set.
        if (Looper.myLooper() == null)
        {
            Looper.prepare();
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // A null label is allowed; only the plain text matters for pasting.
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
        Looper.myLooper().quit();
    }

    // 公共Api
    public static int Stringtest1()
    {
        String msg = "";
        int num = 123;
        Log.e("test1", " --- msg=" + msg + " ,num=" + num);
        return num;
    }

    /**
     * msg is not passed on: the Lua function always receives "success" and its handle is released,
     * so it cannot be called again.
     */
    public static void callbackLua(String msg, int luaFunc) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "success");
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView()
    {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    /**
     * Stores the init callback and posts CMD_INITSDK, so initSDK runs on the main thread.
     * m_handler must already exist, which means onCreate has run.
     */
    public static void SDK_init(int cbkFunc)
    {
        luaFunc_InitCbk = cbkFunc;
        Message msg = new Message();
        Bundle extras=new Bundle();
        msg.setData(extras);
        msg.what = CMD_INITSDK;
        m_handler.sendMessage(msg);
    }

    /**
     * Stores both the login result handle and the reset handle used later by the account-switch
     * listener, then posts CMD_LOGIN.
     */
    public static void SDK_login(int cbkFunc, int resetfunc)
    {
          luaFunc_LoginCbk = cbkFunc;
          luaFunc_ResetLoginCbk = resetfunc;
          Message msg = new Message();
          Bundle extras=new Bundle();
          msg.setData(extras);
          msg.what = CMD_LOGIN;
          m_handler.sendMessage(msg);
    }

    public static void SDK_logout()
    {
        Message msg = new Message();
        Bundle extras=new Bundle();
        msg.setData(extras);
        msg.what = CMD_LOGOUT;
        m_handler.sendMessage(msg);
    }

    /**
     * The handle is stored before posting, so a second SDK_Pay issued before the first result
     * arrives replaces it.
     */
    public static void SDK_Pay(int cbkFunc, String json)
    {
        Message msg = new Message();
        Bundle extras=new Bundle();
        extras.putString("content",json);
        luaFunc_PayCbk = cbkFunc;
        msg.setData(extras);
        msg.what = CMD_Purchase;
        m_handler.sendMessage(msg);
    }

    /**
     * Both strings travel in the message Bundle and are read back in the CMD_SetRole case.
     */
    public static void SDK_setRoleData(String type,String json){
        Message msg = new Message();
        Bundle extras=new Bundle();
        extras.putString("content",json);
        extras.putString("tagType",type);
        msg.setData(extras);

        msg.what = CMD_SetRole;
        m_handler.sendMessage(msg);
    }

    // 设备ID
    public static String SDK_getDeviceId()
    {
        // Uses the static activity reference, which is null until onCreate has run.
        return DeviceIdUtil.getDeviceId(sprites);
    }

    public static void SDK_exit() {
        Message msg = new Message();
        Bundle extras=new Bundle();
        msg.setData(extras);
        msg.what = CMD_EXIT;
        m_handler.sendMessage(msg);
    }

    public static boolean needInitPlatform()
    {
        return false;
    }

    public static String getChannelStr()
    {
        return SDKID;
    }

    // 判断是否挂载了SD卡
    public static boolean hasSdcard(){
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else{
            return false;
        }
    }

    // 取得录音文件存放的目录
    public static String getVoiceFolder()
    {
        if (hasSdcard()) {
            return voice_path;
        } else {
            return Sprites.getContext().getFilesDir().getAbsolutePath()
                    + File.separator
                    + "voice" + File.separator;
        }
    }

    // 创建录音存放的目录
    public static boolean createFolder() {
        File destDir = new File(getVoiceFolder());
        if (!destDir.exists()) {
            if (destDir.mkdirs()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    // 语音 Api
    public static void YY_Api(int msgtype, String i1, String i2, String s1, String s2, String s3)
    {
        Message msg = new Message();
        Bundle extras=new Bundle();

        long ii1 = Long.parseLong(i1);
        long ii2 = Long.parseLong(i2);

        extras.putLong("i1",ii1);
        extras.putLong("i2",ii2);
        extras.putString("s1",s1);
        extras.putString("s2",s2);
        extras.putString("s3",s3);

        msg.setData(extras);
        msg.what = msgtype;
        m_handler.sendMessage(msg);
    }

    /**
     * Removes and returns the oldest queued message, or "" when the queue is empty, so the caller
     * can poll without a null check.
     */
    public static String YY_getMessage()
    {
        String msg = "";
        if(messageList.size() > 0 ){
            msg = messageList.firstElement();
            messageList.remove(0);
        }
        return msg;
    }

    public static String SDK_getSplashConfig() {
        // Returns a fixed one-entry JSON array with an image path and three numeric fields t1, t2
        // and t3.
        return "[{\"name\":\"launcher/logo_default1.jpg\",\"t1\":0.5,\"t2\":1.5,\"t3\":0.5}]";
    }

     /**
      * Non-static inner class holding only string fields, so each instance needs an enclosing
      * Sprites object.
      */
     public class TtInfo {
        String uid;
        String nickname;
        String vip;
        String level;

        String iconUrl;
        String ext; // 备用
    }

    }
