// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which talks to an installed WeChat
// app: not the library's code. No WeChat app can exist here, so IWXAPI.sendReq of a SendAuth.Req
// plays its part: it opens the calling app's <package>.wxapi.WXEntryActivity with a SendAuth.Resp
// (errCode ERR_OK, a new code that names this device's WeChat account) in the extras, and handleIntent hands it to onResp.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

/**
 * checkSignature is ignored here, whereas the real SDK uses it to check the installed WeChat app's
 * signature; registerApp only accepts a non-empty id that matches the one given at creation, if
 * any, and sendReq fails until it has.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static class Api implements IWXAPI {

        private final Context context;
        private final String appId;
        private boolean registered;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            registered = appId != null && appId.length() > 0 && (this.appId == null || this.appId.equals(appId));
            return registered;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || handler == null) {
                return false;
            }
            BaseResp resp;
            switch (extras.getInt(BaseResp.KEY_TYPE)) {
                case SendAuth.TYPE:
                    resp = new SendAuth.Resp();
                    break;
                case SendMessageToWX.TYPE:
                    resp = new SendMessageToWX.Resp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!registered || !(req instanceof SendAuth.Req) || !req.checkArgs()) {
                return false;
            }
            // 微信同意授权：回一个新的授权码
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = req.transaction;
            resp.state = ((SendAuth.Req) req).state;
            // 授权码带上本机微信账号，同一账号每次登录都是同一个用户
            SharedPreferences wechat = context.getSharedPreferences("wechat", Context.MODE_PRIVATE);
            String account = wechat.getString("account", null);
            if (account == null) {
                account = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                wechat.edit().putString("account", account).commit();
            }
            resp.code = account + "-" + UUID.randomUUID().toString().replace("-", "");
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            String pkg = context.getPackageName();
            Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity").putExtras(extras);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
    }
}
