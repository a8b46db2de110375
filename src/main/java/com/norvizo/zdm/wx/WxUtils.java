/*
 * Wraps the WeChat OpenSDK for login and sharing. Each instance creates and registers its own
 * IWXAPI with an AppId. Every public action first checks that WeChat is installed and shows a
 * toast otherwise. Share methods build a WXMediaMessage and go through send(), which picks the
 * target chat or Moments from the scene.
 */
package com.norvizo.zdm.wx;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.norvizo.zdm.MyApplication;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.util.StringUtils;
import com.norvizo.zdm.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * <p>描述：微信登录与分享（微信OpenSDK）。微信未安装时提示，不发起请求；登录结果由WXEntryActivity以WXEntryEvent发出</p>
 */
public class WxUtils {
    /**
     * 应用在微信开放平台的AppId：登录和回调页使用；分享时后台没有下发AppId也用它
     */
    public static final String APP_ID = "wx0000000000000000";
    /**
     * Thumbnail edge in pixels, used for the web-page thumbnail download and for the image
     * thumbnail width.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Bound to the AppId given to the constructor, and used for every request this instance sends.
     */
    private final IWXAPI mApi;

    private WxUtils(String appId) {
        // The third argument turns on the SDK's signature check, and registerApp makes this AppId
        // known to WeChat before any request.
        mApi = WXAPIFactory.createWXAPI(MyApplication.getContext(), appId, true);
        mApi.registerApp(appId);
    }

    public static WxUtils getInstance() {
        // Returns a new instance, registered again, on every call.
        return new WxUtils(APP_ID);
    }

    /**
     * 以后台下发的AppId分享
     *
     * @param scene 0微信好友，1朋友圈；分享方法里再次传入
     */
    public static WxUtils getInstance(WXAppIdBean bean, int scene) {
        // Falls back to APP_ID when the bean or its appid is null or empty.
        return new WxUtils(bean != null && StringUtils.notEmpty(bean.getAppid()) ? bean.getAppid() : APP_ID);
    }

    /**
     * 微信授权登录
     */
    public void login() {
        if (!isWxInstalled()) return;
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info scope; the state value comes back in the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        mApi.sendReq(req);
    }

    /**
     * 分享网页；缩略图在后台线程下载，下载失败时不带缩略图分享
     */
    public void shareWebpageToWx(String url, String title, String description, String imageUrl, int scene) {
        if (!isWxInstalled()) return;
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        // The message is built on the calling thread; the thumbnail fetch and send run on the disk
        // IO executor.
        MyApplication.getAppExecutors().diskIO().execute(() -> {
            try {
                // get() blocks this background thread until Glide delivers the bitmap or fails.
                msg.thumbData = toJpeg(Glide.with(MyApplication.getContext()).asBitmap().load(imageUrl)
                        .submit(THUMB_SIZE, THUMB_SIZE).get());
            } catch (Exception ignored) {
                // 没有缩略图也可以分享
            }
            // Runs whether or not the thumbnail step worked.
            send("webpage", msg, scene);
        });
    }

    public void shareImageToWx(Bitmap bitmap, int scene) {
        if (!isWxInstalled()) return;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail keeps the aspect ratio at width 150: 600 by 1200 gives 150 by 300, and
        // 1000 by 5 gives 0, raised to 1.
        msg.thumbData = toJpeg(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth()), true));
        send("img", msg, scene);
    }

    private void send(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Type plus current milliseconds tags each request.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // 1 goes to Moments and any other value to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mApi.sendReq(req);
    }

    private boolean isWxInstalled() {
        // A toast tells the user to install WeChat first; the caller then does nothing else.
        if (mApi.isWXAppInstalled()) return true;
        ToastUtil.showToast(MyApplication.getContext(), "请先安装微信");
        return false;
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85 keeps thumbnails small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
