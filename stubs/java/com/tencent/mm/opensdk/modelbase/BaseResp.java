// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which talks to an installed WeChat
// app: not the library's code. No WeChat app can exist here, so IWXAPI.sendReq of a SendAuth.Req
// plays its part: it opens the calling app's <package>.wxapi.WXEntryActivity with a SendAuth.Resp
// (errCode ERR_OK, a new random code) in the extras, and handleIntent hands it to onResp.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    /** 意图附加数据里回应类型的键 */
    public static final String KEY_TYPE = "wx_resp_type";

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt("wx_resp_errcode", errCode);
        bundle.putString("wx_resp_errstr", errStr);
        bundle.putString("wx_resp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wx_resp_errcode");
        errStr = bundle.getString("wx_resp_errstr");
        transaction = bundle.getString("wx_resp_transaction");
    }
}
