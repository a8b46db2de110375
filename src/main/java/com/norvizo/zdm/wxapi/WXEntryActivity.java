/*
 * Receives WeChat's callback intents, hands them to the SDK, and finishes. The SDK calls onReq or
 * onResp, and both finish the activity. A successful auth response posts its code on the default
 * EventBus, and an intent the SDK cannot handle closes the activity at once.
 */
package com.norvizo.zdm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvizo.zdm.event.WXEntryEvent;
import com.norvizo.zdm.wx.WxUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：微信回调页。授权登录成功时把code以WXEntryEvent发出，处理完即关闭</p>
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handles the launch intent right away, because the activity has no UI of its own.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent() returns it.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Builds a throwaway API for the fixed APP_ID without signature checking; when the SDK
        // rejects the intent, no callback follows, so the activity is closed here.
        if (!WXAPIFactory.createWXAPI(this, WxUtils.APP_ID, false).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled, so the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth response posts an event; share results and failures close the
        // activity silently.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WXEntryEvent(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
