/*
 * Wraps OkGo HTTP calls for one screen: file download, image fetch, multipart upload, and JSON
 * POST and GET calls, plus a cached GET that returns the raw body. Each call first asks the
 * IRequestView whether it may start. It then records its URL in the in-flight list shared through
 * RequestTransaction, and removes it again in requestEnd when OkGo reports success or error. JSON
 * bodies become BaseBack objects in handResult, and parseResult routes them by their "code" field.
 * Every call except downLoad sends the token field as a "token" parameter.
 */
package com.welrarix.xindaiquan.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequest;
import com.welrarix.xindaiquan.managers.AppStatusManager;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.SPUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Request{

    /**
     * The context doubles as the OkGo request tag, as the label in log lines and as the context
     * for SPUtil when a session is cleared.
     */
    private Context tag;
    private RequestTransaction requestTransaction;
    private IRequestView iRequestView;

    /**
     * errorMsg and errorCode are shared by all calls on this instance. Each failing response
     * overwrites them and nothing resets them, so a failure without a response reports the last
     * stored pair.
     */
    private String errorMsg = "-404";
    private int errorCode = -404;
    private String token;
    /**
     * When true, a "-2" code clears the stored member and reinitialises the app. Setting it false
     * suppresses that until parseResult sees any non-zero code, whose else branch sets it back to
     * true.
     */
    private boolean isRedirect = true;
    /**
     * Code and message ("please check the network connection") reported when iRequestView.onStart
     * refuses a request.
     */
    private final int NETERROR_CODE = -505;
    private final String NETERROR_MSG = "请检查网络链接";

    public boolean isRedirect() {
        return isRedirect;
    }
    public void setRedirect(boolean redirect) {
        isRedirect = redirect;
    }
    /**
     * Sent as the "token" parameter by every call except downLoad; if never set it is passed along
     * as null.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The singleton's URL list is shared by every Request instance, so the progress check sees
     * requests from other screens too.
     */
    public Request(Context context, IRequestView iRequestView) {
        tag = context;
        this.iRequestView = iRequestView;
        requestTransaction = RequestTransaction.getInstance();
    }

    /**
     * POSTs to url with no parameters or token; FileCallback writes the body to
     * destFileDir/destFileName and the File is passed on.
     */
    public void downLoad(String url, String destFileDir, String destFileName, final IBaseRequest<File> iBaseRequest){
        final List<String> urls = requestTransaction.getUrls();
        // The progress view starts only when nothing is in flight, so overlapping requests share
        // one indicator.
        if (urls.size() == 0) iRequestView.onStartProgress();
        // A refused start calls onEnd and reports -505 before the URL is added, so the shared list
        // stays balanced.
        if (!iRequestView.onStart()) {
            iRequestView.onEnd();
            iBaseRequest.onRequestError(NETERROR_CODE, NETERROR_MSG);
            return;
        }
        // Added only after the gate passes and removed by requestEnd in both callbacks.
        // List.remove drops one matching entry, so two in-flight calls to the same URL each remove
        // one.
        urls.add(url);
        final PostRequest post = OkGo.post(url);
        post.tag(tag);
        LogUtils.i(tag.getClass().getSimpleName() + " ,sendPost : ----> " + post.getUrl() + "\n参数 -----> " + post.getParams().toString());
        try {
            post.execute(new FileCallback(destFileDir, destFileName) {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    // The request is unregistered before the caller is notified, so a follow-up
                    // request started from the callback sees an accurate list.
                    requestEnd(urls, url);
                    iBaseRequest.onRequestSuccess(file);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    requestEnd(urls, url);
                    // With no HTTP response, the error reported is whatever errorCode and errorMsg
                    // already hold.
                    if (response != null) {
                        errorCode = response.code();
                        errorMsg = response.message();
                    }
                    LogUtils.e(" = " + errorCode + " : " + errorMsg);
                    iBaseRequest.onRequestError(errorCode, errorMsg);
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    // Forwards FileCallback's progress value unchanged to the caller.
                    iBaseRequest.onRequest(progress);
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while starting execute; request failures arrive
            // through onError instead.
            e.printStackTrace();
        }
    }

    /**
     * POSTs params plus token via setParams and hands the body decoded as a Bitmap to the caller.
     */
    public void reqImg(String url, final TreeMap<String, Object> params, final IBaseRequest<Bitmap> iBaseRequest) {
        final List<String> urls = requestTransaction.getUrls();
        if (urls.size() == 0) iRequestView.onStartProgress();
        if (!iRequestView.onStart()) {
            iRequestView.onEnd();
            iBaseRequest.onRequestError(NETERROR_CODE, NETERROR_MSG);
            return;
        }
        urls.add(url);
        final PostRequest post = OkGo.post(url);
        post.tag(tag);
        setParams(post, params);
        post.execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                requestEnd(urls, url);
                iBaseRequest.onRequestSuccess(bitmap);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                requestEnd(urls, url);
                if (response != null) {
                    errorCode = response.code();
                    errorMsg = response.message();
                }
                LogUtils.e(" = " + errorCode + " : " + errorMsg);
                iBaseRequest.onRequestError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Builds a multipart POST: File values become file parts, and every other value is sent as its
     * String.valueOf text.
     */
    public void upload(String url, final TreeMap<String, Object> params, final IBaseRequest<BaseBack> iBaseRequest) {
        final List<String> urls = requestTransaction.getUrls();
        if (urls.size() == 0) iRequestView.onStartProgress();
        if (!iRequestView.onStart()) {
            iRequestView.onEnd();
            iBaseRequest.onRequestError(NETERROR_CODE, NETERROR_MSG);
            return;
        }
        urls.add(url);
        PostRequest post = OkGo.post(url);
        post.tag(tag);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof File) {
                    post.params(entry.getKey(), (File) value);
                } else {
                    post.params(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // Added even when params is null or empty.
        post.params("token", token);
        LogUtils.i(tag.getClass().getSimpleName() + " upload : ----> " + url + "\nupload 参数 -----> " + post.getParams().toString());
        post.execute(new StringCallback() {
            @Override public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(LogForJson.warp(s));
                requestEnd(urls, url);
                // Unlike sendPost, the parsed BaseBack goes to onRequestSuccess whatever its code,
                // so the caller must check it.
                BaseBack baseBack = handResult(s);
                iBaseRequest.onRequestSuccess(baseBack);
            }
            @Override public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.upProgress(currentSize, totalSize, progress, networkSpeed);
                // Upload progress from StringCallback is forwarded as-is.
                iBaseRequest.onRequest(progress);
            }
            @Override public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                requestEnd(urls, url);
                if (response != null) {
                    errorCode = response.code();
                    errorMsg = response.message();
                }
                LogUtils.e(" = " + errorCode + " : " + errorMsg);
                iBaseRequest.onRequestError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Same as the four-argument form with the progress indicator enabled.
     */
    public void sendPost(String url, final TreeMap<String, Object> params, final ARequstCall<BaseBack> callback) {
        sendPost(url, params, callback, true);
    }
    public void sendPost(final String url, final TreeMap<String, Object> params, final ARequstCall<BaseBack> callback, boolean isProgress) {
        final List<String> urls = requestTransaction.getUrls();
        // With isProgress false the indicator is not started, but onStart, onEnd and list tracking
        // still run.
        if (urls.size() == 0 && isProgress) iRequestView.onStartProgress();
        if (!iRequestView.onStart()) {
            iRequestView.onEnd();
            callback.onFailedCall(NETERROR_CODE, NETERROR_MSG);
            return;
        }
        urls.add(url);
        PostRequest post = OkGo.post(url);
        post.tag(tag);

        setParams(post, params);

        post.execute(new StringCallback() {
            @Override public void onSuccess(String s, Call call, Response response) {
                Log.e("response",url);
                Log.e("response", LogForJson.warp(s));
                requestEnd(urls, url);
                BaseBack baseBack = handResult(s);
                // parseResult decides between onSuccessCall and onFailedCall from the body's code,
                // so an HTTP 200 can still reach onFailedCall.
                parseResult(baseBack, callback);
            }
            @Override public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
            }
            @Override public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                requestEnd(urls, url);
                if (response != null) {
                    errorCode = response.code();
                    errorMsg = response.message();
                }
                callback.onFailedCall(errorCode, errorMsg);
                LogUtils.d(" = " + errorCode + " : " + errorMsg);
                Log.e("request"," = " + errorCode + " : " + errorMsg);
            }
        });
    }

    //设置请求参数
    private void setParams(PostRequest post, TreeMap<String, Object> params) {
        // Every value is sent as String.valueOf text; for example {"page": 2} sends page="2", and
        // a null value sends "null".
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {post.params(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Added after the caller's entries on every request, even with no params.
        post.params("token", token);
        LogUtils.i(tag.getClass().getSimpleName() + " ,sendPost : ----> " + post.getUrl() + "\n参数 -----> " + post.getParams().toString());
        Log.e("请求参数",tag.getClass().getSimpleName() + " ,sendPost : ----> " + post.getUrl() + "\n参数 -----> " + post.getParams().toString());
    }

    /**
     * GETs url plus a query string and hands the raw body to the caller without any BaseBack
     * parsing.
     */
    public void cacheHtml(String url, final TreeMap<String, Object> params, final ARequstCall<String> callback) {
        final List<String> urls = requestTransaction.getUrls();
        if (urls.size() == 0) iRequestView.onStartProgress();
        if (!iRequestView.onStart()) {
            iRequestView.onEnd();
            callback.onFailedCall(NETERROR_CODE, NETERROR_MSG);
            return;
        }

        // The full URL with query is the key kept in the shared list, and requestEnd removes that
        // same string.
        final String fullUrl = url + genGetParams(params);
        urls.add(fullUrl);
        LogUtils.i(tag.getClass().getName() + " sendGet : ----> " + fullUrl);
        OkGo.get(fullUrl).tag(tag).execute(new StringCallback() {
            @Override public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(LogForJson.warp(s));
                requestEnd(urls, fullUrl);
                callback.onSuccessCall(s);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                // Sends a cache hit through onSuccess with a null response, so a cached body also
                // runs requestEnd and onSuccessCall.
                onSuccess(s, call, null);
            }

            @Override public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                requestEnd(urls, fullUrl);
                if (response != null) {
                    errorCode = response.code();
                    errorMsg = response.message();
                }
                LogUtils.e(" = " + errorCode + " : " + errorMsg);
                callback.onFailedCall(errorCode, errorMsg);
            }
        });
    }

    /**
     * GET counterpart of sendPost: the query string comes from genGetParams and the body is parsed
     * and routed by code.
     */
    public void sendGet(String url, final TreeMap<String, Object> params, final ARequstCall<BaseBack> callback) {
        final List<String> urls = requestTransaction.getUrls();
        if (urls.size() == 0) iRequestView.onStartProgress();
        if (!iRequestView.onStart()) {
            iRequestView.onEnd();
            callback.onFailedCall(NETERROR_CODE, NETERROR_MSG);
            return;
        }

        // The URL with its query is used both to register and to unregister the request.
        final String resultUrl = url + genGetParams(params);
        urls.add(resultUrl);
        LogUtils.i(tag.getClass().getName() + " sendGet : ----> " + resultUrl);
        OkGo.get(resultUrl).tag(tag).execute(new StringCallback() {
            @Override public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(LogForJson.warp(s));
                requestEnd(urls, resultUrl);
                BaseBack baseBack = handResult(s);
                parseResult(baseBack, callback);
            }

            @Override public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                requestEnd(urls, resultUrl);
                if (response != null) {
                    errorCode = response.code();
                    errorMsg = response.message();
                }
                LogUtils.e(" = " + errorCode + " : " + errorMsg);
                callback.onFailedCall(errorCode, errorMsg);
            }

        });
    }

    /**
     * Builds the query string. A null or empty map yields "?token=" plus the token; otherwise
     * token is put into the caller's map, which changes it.
     */
    private String genGetParams(TreeMap<String, Object> params) {
        if (params == null) return "?token=" + token;
        if (params.isEmpty()) return "?token=" + token;
        params.put("token", token);
        StringBuilder sbSort = new StringBuilder();
        // TreeMap iteration yields sorted keys, so {"b":2,"a":"x y"} with token "t" becomes
        // "?a=x+y&b=2&token=t". Only values are URL-encoded, not keys.
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // Skipped entries leave no "key=" pair in the query.
            if (value == null || value == "") continue;
            sbSort.append("&").append(key).append("=").append(URLEncoder.encode("" + value));
        }
        String result = sbSort.toString();
        // Drops the "&" in front of the first pair.
        result = result.substring(1);
        LogUtils.e(params.toString());
        return "?" + result;
    }

    /**
     * Never returns null: an unparseable body yields an empty BaseBack. code and msg use
     * optString, so missing keys give "".
     */
    @NonNull
    private BaseBack handResult(String s) {
        BaseBack baseBack = new BaseBack();
        try {
            JSONObject jsonObject = new JSONObject(s);
            baseBack.setCode(jsonObject.optString("code"));
            baseBack.setMsg(jsonObject.optString("msg"));
            // getString throws when "data" is absent; code and msg are already set by then, so
            // only data is left unset.
            baseBack.setData(jsonObject.getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baseBack;
    }

    /**
     * Called once per finished request, so the view gets one onEnd per request but onStartProgress
     * only when the list was empty.
     */
    private void requestEnd(List<String> urls, String url) {
        urls.remove(url);
        iRequestView.onEnd();
    }

    // region 公共解析方法
    private void parseResult(final BaseBack bean, final ARequstCall<BaseBack> callback) {

        // "0" is success and "-2" is an ended session. Any other code, including "", goes to
        // onFailedCall with CommonUtils.parseInt of it.
        final String code = bean.getCode();
        if ("0".equals(code)) {
            callback.onSuccessCall(bean);
        } else if ("-2".equals(code)  && isRedirect) {
            // The caller hears of the failure first; then the stored member key is removed and the
            // app is reinitialised.
            callback.onFailedCall(CommonUtils.parseInt(code), bean.getMsg());
            SPUtil.remove(tag, "MEMBER", "MEMBER_KEY");
            AppStatusManager.getInstance().reInitApp();
        } else {
            // Restores the default so a suppressed "-2" redirect applies only until the next
            // non-zero code.
            isRedirect = true;
            callback.onFailedCall(CommonUtils.parseInt(code), bean.getMsg());
        }
    }
    // endregion
}
