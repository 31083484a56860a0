/*
 * Runs each request on a pooled background thread and reports back on the main thread. It creates
 * the response by class name and lets an invoker, chosen by the URL scheme, fill it. A
 * RuntimeException becomes code 500. The content is parsed only when the code is 200, and then
 * onRequestSuccess or onRequestError is posted.
 */
package com.calrovia.weidong.lzsimplenetlibs.net.dispatcher;

import android.os.Handler;
import android.os.Looper;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseResponse;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;
import com.calrovia.weidong.lzsimplenetlibs.net.exception.ErrorResponse;
import com.calrovia.weidong.lzsimplenetlibs.net.invoker.HttpInvoker;
import com.calrovia.weidong.lzsimplenetlibs.net.invoker.HttpsInvoker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行请求（https 地址用 HttpsInvoker，其余用 HttpInvoker），在主线程回调：
 * 请求走通则解析内容后回调成功，否则回调失败
 */
public class DefaultApiDispatcher {

    private static final DefaultApiDispatcher INSTANCE = new DefaultApiDispatcher();

    /**
     * A cached pool reuses idle threads and starts new ones as needed, so requests running at the
     * same time don't wait on each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper so callbacks run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DefaultApiDispatcher sharedInstance() {
        return INSTANCE;
    }

    public void dispatch(final BaseRequest request, final IRequestCallBack callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BaseResponse response = newResponse(request);
                response.setmRequest(request);
                try {
                    // This is a case-sensitive prefix test, so a URL starting "HTTPS" goes to
                    // HttpInvoker.
                    if (request.getUrl().startsWith("https")) {
                        new HttpsInvoker().executeCall(request, response);
                    } else {
                        new HttpInvoker().executeCall(request, response);
                    }
                } catch (RuntimeException e) {
                    response.setmRet(500);
                    response.setmMsg(e.getMessage());
                }
                // reached is fixed before parseContent, so a parse that changes mRet still leads
                // to onRequestSuccess; JsonResponse sets 500 on bad JSON, for example.
                final boolean reached = response.getmRet() == 200;
                if (reached) {
                    response.parseContent();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reached) {
                            callBack.onRequestSuccess(response);
                        } else {
                            // The result code doubles as the error type, for example 500 for a
                            // thrown RuntimeException.
                            callBack.onRequestError(response.getmRet(), response.getmMsg(), response);
                        }
                    }
                });
            }
        });
    }

    private static BaseResponse newResponse(BaseRequest request) {
        try {
            // Any failure here yields an ErrorResponse instead of ending the worker, including a
            // missing class or one that isn't a BaseResponse.
            return (BaseResponse) Class.forName(request.getResponseClassName()).newInstance();
        } catch (Exception e) {
            return new ErrorResponse();
        }
    }
}
