// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which talks to an installed WeChat
// app: not the library's code. No WeChat app can exist here, so IWXAPI.sendReq of a SendAuth.Req
// plays its part: it opens the calling app's <package>.wxapi.WXEntryActivity with a SendAuth.Resp
// (errCode ERR_OK, a new random code) in the extras, and handleIntent hands it to onResp.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** 意图里带有微信的回应时交给 handler.onResp 并返回 true，否则返回 false */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** 只支持 SendAuth.Req；未注册或参数不对时返回 false */
    boolean sendReq(BaseReq req);
}
