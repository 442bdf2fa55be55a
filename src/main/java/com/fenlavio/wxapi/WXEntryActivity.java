/*
 * Receives WeChat SDK callbacks and, after a successful auth response, runs a three-step login
 * chain. Each network step runs on its own Thread and posts its parsed result to the main-thread
 * handler, where the message code picks the next step. Message 0 carries the token bean and
 * fetches user info, 1 carries the user bean and posts the login, and 2 carries the server reply,
 * saves the user id and closes the activity. The access field set at step 0 is read by login, so
 * the steps must run in this order. Share responses are also forwarded to another activity.
 */
package com.fenlavio.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenlavio.R;
import com.fenlavio.app.login.bean.Access;
import com.fenlavio.app.login.bean.Code;
import com.fenlavio.app.login.bean.Coun;
import com.fenlavio.app.zearp.Montage;
import com.fenlavio.app.zearp.jlink.BaseListener;
import com.fenlavio.utils.HttpUtil;
import com.fenlavio.utils.Httpurlconnection;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Base address prepended to both OAuth GET urls. Being public static, it can be changed from
     * outside before a login starts.
     */
    public static String wxhost = "http://127.0.0.1:8088/";//微信接口的地址

    private IWXAPI api;
    private GoogleApiClient client;
    /**
     * Token bean from step 0. It is kept as a field because login later needs its unionid as
     * ThirdToken.
     */
    private Access access;
    /**
     * The Register preferences file. It is opened in onCreate before handleIntent, so it is set
     * before any handler message can arrive.
     */
    private SharedPreferences preferences;
    // 使用handler异步处理数据
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // Stored in the field rather than a local because login reads
                        // access.getUnionid() one step later. A null bean throws in the next line,
                        // and the catch only logs it, ending the chain.
                        access = (Access) msg.obj;

                        getUserInfo(access.getAccess_token(), access.getOpenid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        Coun coun = (Coun) msg.obj;
                        login(coun);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        String str = (String) msg.obj;
                        Gson gson = new Gson();
                        Code code = gson.fromJson(str, Code.class);
                        Log.e("code", code.toString());
                        // commit writes synchronously, so UserIDC and state are saved before
                        // finish closes the activity.
                        SharedPreferences.Editor ed = preferences.edit();
                        ed.putString("UserIDC", code.getData().getUserIDC());
                        ed.putBoolean("state", true);
                        ed.commit();
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK handle must exist and be registered before handleIntent. That call dispatches
        // the launching intent to onReq or onResp on this object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        preferences = getSharedPreferences("Register", MODE_PRIVATE);
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, because onResp copies getIntent's extras when
        // forwarding a share response.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq arg0) {
    }

    @Override
    public void onResp(BaseResp baseresp) {
        // Share responses go to SSDKWXEntryActivity with this intent's extras. The errCode switch
        // below still runs afterwards.
        if (baseresp instanceof SendMessageToWX.Resp) {
            Intent intent = new Intent(this, SSDKWXEntryActivity.class);
            intent.putExtras(getIntent());
            startActivity(intent);
            finish();
        }
        Log.e("22222222222222222", "baseresp.getType = " + baseresp.getType());
        // Stays 0 unless a listed errCode matches, and resource ids are never 0, so 0 means no
        // toast. For example, ERR_USER_CANCEL sets errcode_cancel, which is then shown.
        int result = 0;

        switch (baseresp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                // 只有授权登录的回应才带有code
                if (baseresp instanceof SendAuth.Resp) {
                    SendAuth.Resp sresp = (SendAuth.Resp) baseresp;
                    String code = sresp.code;
                    // Only this call starts the chain that feeds the handler's messages.
                    getAccessToken(code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
            default:
                break;
        }
        if (result != 0) {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 用授权code获取access_token和unionid
     */
    private void getAccessToken(final String code) {
        // The auth code is appended without encoding. The reply is parsed into Access, which
        // supplies access_token, openid and unionid to later steps.
        final String urla = wxhost + "sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        new Thread() {
            @Override
            public void run() {
                super.run();
                // A blocking request, which is why it runs off the main thread. Its parsed result
                // returns as message 0.
                String str = Httpurlconnection.get(urla);
                Gson gson = new Gson();
                Access access = gson.fromJson(str, Access.class);
                Message message = new Message();
                message.what = 0;
                message.obj = access;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 用access_token和openid获取用户信息
     */
    private void getUserInfo(String access_token, String openid) {
        // Uses the token and openid from step 0. The reply maps onto Coun, whose nickname,
        // headimgurl and sex fill the login body.
        final String urla = wxhost + "sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        Log.e("code", openid);
        new Thread() {
            @Override
            public void run() {
                super.run();
                String str = Httpurlconnection.get(urla);
                Log.e("code", "baseresp.getType = " + str);
                Gson gson = new Gson();
                Coun coun = gson.fromJson(str, Coun.class);
                Message message = new Message();
                message.what = 1;
                message.obj = coun;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 最后使用http的post请求把获取的数据传送到服务器
     */
    private void login(Coun coun) {
        // 接口码
        String url = "3201";
        // 传递的参数，消息体
        try {
            JSONObject job = new JSONObject();
            job.put("LoginType", "1");
            job.put("Mobile", "");
            job.put("VerifyCode", "");
            job.put("NickName", coun.getNickname());
            job.put("Picture", coun.getHeadimgurl());
            job.put("Sex", coun.getSex());
            // Reads the access field, so message 0 must have been handled before this call.
            job.put("ThirdToken", access.getUnionid());

            // The imported Montage wraps job into the request body. enquPost sends it under
            // interface code 3201 and reports back through BaseListener.
            String urls = Montage.getString(job);
            Log.e("msg===", urls);
            HttpUtil.enquPost(url, urls, new BaseListener() {
                @Override
                public void onSuccess(String msg) {
                    String str = msg.toString();
                    // The reply passes through JSONTokener before it is posted as message 2, where
                    // it is parsed as Code.
                    str = Httpurlconnection.JSONTokener(str);
                    Log.e("code", str);
                    Message message = new Message();
                    message.what = 2;
                    message.obj = str;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailed() {

                }
            });

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Describes this screen as a completed view action for App Indexing. onStart and onStop each
     * build a fresh copy.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("WXEntry Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // The client connects before the view starts, and onStop reverses this, ending the view
        // before disconnecting.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
