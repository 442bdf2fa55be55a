// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which talks to an installed WeChat
// app: not the library's code. No WeChat app can exist here, so IWXAPI.sendReq of a SendAuth.Req
// plays its part: it opens the calling app's <package>.wxapi.WXEntryActivity with a SendAuth.Resp
// (errCode ERR_OK, a new random code) in the extras, and handleIntent hands it to onResp.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** 分享到微信 */
public final class SendMessageToWX {

    public static final int TYPE = 2;

    public static class Resp extends BaseResp {

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
