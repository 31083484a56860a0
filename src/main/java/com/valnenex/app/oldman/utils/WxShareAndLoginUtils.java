/*
 * Sends login and share requests to the WeChat app through one shared IWXAPI created on first use.
 * Each public action first gets that API, stops with a toast if WeChat is not installed, then
 * builds a request and sends it. WeChat's answers arrive later in a separate activity, not as
 * return values. Share requests carry a JPEG thumbnail from toThumbData and a transaction id from
 * buildTransaction.
 */
package com.valnenex.app.oldman.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnenex.app.oldman.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 微信登录和分享。结果由微信回调到 wxapi/WXEntryActivity。
 */
public class WxShareAndLoginUtils {

    /**
     * 微信开放平台的 AppID，与 WXEntryActivity 里的一致
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 分享到微信好友
     */
    public static final int WECHAT_FRIEND = SendMessageToWX.Req.WXSceneSession;
    /**
     * 分享到朋友圈
     */
    public static final int WECHAT_MOMENT = SendMessageToWX.Req.WXSceneTimeline;

    // 缩略图的最大边长
    private static final int THUMB_SIZE = 150;

    /**
     * Created once by getWxApi and kept in this static field for the life of the process.
     */
    private static IWXAPI mWxApi;

    /**
     * 第一次调用时创建并注册到微信，MyApp 启动时先调一次
     */
    public static synchronized IWXAPI getWxApi(Context context) {
        // synchronized means that concurrent first calls create and register only one instance.
        if (mWxApi == null) {
            // The application context keeps the static field from holding on to an Activity.
            mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
            mWxApi.registerApp(APP_ID);
        }
        return mWxApi;
    }

    /**
     * 微信登录，拉起微信授权
     */
    public static void WxLogin(Context context) {
        IWXAPI api = getWxApi(context);
        if (!isWxInstalled(context, api)) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile; the state string comes back with
        // WeChat's answer.
        req.scope = "snsapi_userinfo";
        req.state = "oldman_wx_login";
        api.sendReq(req);
    }

    /**
     * 分享网页。imgUrl 是本地图片路径时用它做缩略图，否则用应用图标（不下载网络图片）
     *
     * @param target WECHAT_FRIEND 或 WECHAT_MOMENT
     */
    public static void WxUrlShare(Context context, String url, String title, String desc, String imgUrl, int target) {
        IWXAPI api = getWxApi(context);
        if (!isWxInstalled(context, api)) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        Bitmap bmp = null;
        // Only an existing local file is decoded; a remote URL fails isFile and falls through to
        // the launcher icon.
        if (!TextUtils.isEmpty(imgUrl) && new File(imgUrl).isFile()) {
            bmp = BitmapFactory.decodeFile(imgUrl);
        }
        // Also covers a local file that BitmapFactory cannot decode.
        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        // decodeResource can still give null, for example for an icon that is not a bitmap, and
        // then no thumbnail is sent.
        if (bmp != null) {
            msg.thumbData = toThumbData(bmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // target picks the chat or the moments timeline, as WECHAT_FRIEND or WECHAT_MOMENT.
        req.scene = target;
        api.sendReq(req);
    }

    /**
     * 分享图片（如截屏）
     *
     * @param target WECHAT_FRIEND 或 WECHAT_MOMENT
     */
    public static void WxBitmapShare(Context context, Bitmap bitmap, int target) {
        IWXAPI api = getWxApi(context);
        if (!isWxInstalled(context, api)) {
            return;
        }
        // The bitmap is sent whole, and toThumbData reads its size for the thumbnail, so it must
        // not be null.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.thumbData = toThumbData(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = target;
        api.sendReq(req);
    }

    private static boolean isWxInstalled(Context context, IWXAPI api) {
        // A toast is shown and false returned, so callers simply stop.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 按比例缩到 THUMB_SIZE 以内，压成 JPEG，保证不超过微信的缩略图大小限制
     */
    private static byte[] toThumbData(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The scale never goes above 1, so small images are not enlarged: 600x300 gives 0.25 and a
        // 150x75 thumbnail, while 100x50 stays at 100x50.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(width, height));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);

        byte[] data;
        int quality = 90;
        // Quality drops by 10 each try, from 90 down to 20 at the lowest. The loop stops at the
        // first result no larger than half the SDK's limit, or after the try at 20 whatever the
        // size.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > WXMediaMessage.THUMB_LENGTH_LIMIT / 2 && quality > 10);

        // createScaledBitmap can return the source itself when no resize is needed; that bitmap
        // belongs to the caller and is not recycled.
        if (thumb != bitmap) {
            thumb.recycle();
        }
        return data;
    }

    private static String buildTransaction(String type) {
        // The type followed by the current milliseconds; two requests of one type in the same
        // millisecond get the same id.
        return type + System.currentTimeMillis();
    }
}
