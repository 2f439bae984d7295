/*
 * Wraps each backend endpoint the app uses in one method that turns its arguments into POST
 * parameters and its reply into typed values for an IBaseRequestImp callback. Almost every method
 * takes the same path: clear the shared TreeMap, put the arguments, call sendPost with an
 * anonymous ARequstCall, and then either parse BaseBack's data string with Gson or org.json and
 * forward it, or show a short toast and forward the error code and message. The inner
 * RequestViewImp gives Request the hooks it uses around a call to check connectivity and to show
 * and dismiss the shared progress dialog. The session token is read from preferences when the
 * object is built and replaced each time token() gets a parseable reply, so later calls through
 * the same Request carry it. File upload and download go through Request's upload and downLoad
 * methods instead of sendPost.
 */
package com.welrarix.xindaiquan.net;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrarix.xindaiquan.activitys.BaseActivity;
import com.welrarix.xindaiquan.beans.Area;
import com.welrarix.xindaiquan.beans.BannerData;
import com.welrarix.xindaiquan.beans.Busniess;
import com.welrarix.xindaiquan.beans.Cases;
import com.welrarix.xindaiquan.beans.Comment;
import com.welrarix.xindaiquan.beans.Complain;
import com.welrarix.xindaiquan.beans.Favorite;
import com.welrarix.xindaiquan.beans.MSG;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.beans.MineCer;
import com.welrarix.xindaiquan.beans.NearDynamic;
import com.welrarix.xindaiquan.beans.NoRead;
import com.welrarix.xindaiquan.beans.NotRedComment;
import com.welrarix.xindaiquan.beans.Order;
import com.welrarix.xindaiquan.beans.PosterBean;
import com.welrarix.xindaiquan.beans.SensitiveBean;
import com.welrarix.xindaiquan.beans.ShareBean;
import com.welrarix.xindaiquan.beans.Version;
import com.welrarix.xindaiquan.beans.VipProduct;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequest;
import com.welrarix.xindaiquan.funinterfaces.IBaseRequestImp;
import com.welrarix.xindaiquan.utils.CommonUtils;
import com.welrarix.xindaiquan.utils.Constants;
import com.welrarix.xindaiquan.utils.SPUtil;
import com.welrarix.xindaiquan.utils.ToastUtil;
import com.welrarix.xindaiquan.views.BaseProgress;
import com.welrarix.xindaiquan.views.LoadingProgress;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods share one parameter map and one Request. Each method clears the map before filling
 * it, so no argument from an earlier call is sent again with the next one.
 */
public class Api {

    /**
     * Used for toasts, for preference storage in token(), and for the connectivity check and
     * BaseActivity test in RequestViewImp; detach() sets it to null.
     */
    private Context context;
    /**
     * One Gson instance is reused to turn each reply's data string into a bean or a typed list.
     */
    private Gson gson;
    /**
     * Parameter names are kept in natural String order because this is a TreeMap. Values are
     * Object, so Integers (page numbers, distance, room id), Strings and a File (in upLoad) all
     * fit in the same map.
     */
    private TreeMap<String, Object> map;
    /**
     * Does the HTTP work for every method, receives RequestViewImp as its view hooks, and holds
     * the token that token() and the constructor set.
     */
    private Request request;
    /**
     * Dialog shown at the start of a request and dismissed at its end. It may be null after
     * setDefaultProgress(null), and every use checks for null first.
     */
    private BaseProgress progress;
    /**
     * Builds the default LoadingProgress from the given Context, then creates the Request with the
     * inner view hooks. The progress field must be set before any request runs, because
     * RequestViewImp reads it when it fires.
     */
    public Api(Context context) {
        this.context = context;
        progress = new LoadingProgress(context);
        gson = new Gson();
        map = new TreeMap<>();
        request = new Request(context, new RequestViewImp());
        // Reads the token from the same preference file and key that token() writes, so a token
        // saved in an earlier session is sent without calling token() again.
        request.setToken(SPUtil.getString(context, "apptoken", "apptoken_key", ""));
    }

    /**
     * Delegates to Request. Api keeps no copy of the redirect flag, so the value is always
     * whatever Request currently holds.
     */
    public boolean isRedirect() {
        return request.isRedirect();
    }

    /**
     * Passes the flag straight to Request. It applies to the shared Request, so it affects every
     * later call made through this Api instance.
     */
    public void setRedirect(boolean redirect) {
        request.setRedirect(redirect);
    }

    /**
     * Replaces the dialog used by all later requests. Passing null turns off showing and
     * dismissing, because onStartProgress, onEnd and disProgress all skip a null progress.
     */
    public void setDefaultProgress(@Nullable BaseProgress progress) {
        this.progress = progress;
    }

    /**
     * Lets a caller close the dialog before onEnd does; it does nothing when no progress is set.
     */
    public void disProgress(){
        if(progress != null){
            progress.dismiss();
        }
    }

    /**
     * Drops the Context reference. After this, onStartProgress never shows the dialog, because
     * null is not a BaseActivity, and onEnd skips its log line.
     */
    public void detach() {
        context = null;
    }

    /**
     * Returns the dialog currently in use, which is the LoadingProgress from the constructor
     * unless setDefaultProgress replaced it, possibly with null.
     */
    @Nullable
    public BaseProgress getProgress() {
        return progress;
    }

    /**
     * Gson returns null when the data string is null or holds JSON null, and this turns that into
     * a new empty ArrayList so the callback can iterate without a null check. A non-null list is
     * returned as the same instance. Only some list methods use it; the others forward Gson's
     * result as it is, which may be null.
     */
    private <T> List<T> checkList(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }


    /**
     * Hooks handed to Request in the constructor. As an inner class they read Api's progress and
     * context fields each time they run, so setDefaultProgress and detach take effect even for
     * requests already started.
     */
    private class RequestViewImp implements IRequestView {

        @Override
        public void onStartProgress() {
            // Shows the dialog only when there is a progress, the context is a BaseActivity, and
            // that activity's isResume flag is true. An Api built with a non-activity Context
            // therefore never shows the dialog, though onEnd still calls dismiss.
            if (progress != null && context instanceof BaseActivity && ((BaseActivity) context).isResume)
                progress.show();
        }

        @Override
        public boolean onStart() {
            // Returns false when CommonUtils finds no network connection and true otherwise. The
            // result goes back to Request unchanged.
            if (!CommonUtils.isNetworkConnected(context))
                return false;
            return true;
        }

        @Override
        public void onEnd() {
            // The null check is needed because detach() may have cleared the context while a
            // request was still running.
            if (context != null)
                LogUtils.i("Actiivty : onEnd ----> " + context.getClass().getSimpleName());
            // Dismisses on every end without checking whether the dialog was shown, so a call made
            // while the activity was paused still leaves no dialog open.
            if (progress != null)
                progress.dismiss();
        }
    }

    // ------------------------------------------- apply and retrieve      (token、验证码验证、登入、公司业务) -------------------------------
    public void token(final IBaseRequestImp<String> iBaseRequestImp) {
        // Sends no parameters. On success it reads the token field from the data object, saves it
        // to preferences and sets it on Request before calling back. If the data is not a JSON
        // object, the exception is printed, the stored token stays as it was, and the callback
        // still gets success with the raw data string.
        request.sendPost("http://api.backend.example/Home/Login/generateToken", null, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    // The save happens before request.setToken so that a token which reached
                    // Request is also in preferences and is restored by the next constructor.
                    SPUtil.save(Api.this.context, "apptoken", "apptoken_key", jsonObject.optString("token"));
                    request.setToken(jsonObject.optString("token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The raw data string is forwarded, not the extracted token, so a caller that
                // needs the token reads it back from the JSON itself.
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                // The failure path used by nearly every method in this class: show the server's
                // message as a short toast, then pass the same code and message to the caller. The
                // caller should not show a second toast for the same error.
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void smsCode(String phone, String type, final IBaseRequestImp<String> iBaseRequestImp) {
        // The phone number is sent under the key account. type is passed through unchanged, and
        // the caller chooses its value.
        map.clear();
        map.put("account", phone);
        map.put("type", type);
        request.sendPost("http://api.backend.example/Home/Register/getSMS", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                // Forwards the data string untouched, with no parsing.
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends account, code and type, the same keys smsCode uses plus the code, and forwards the raw
     * data string on success.
     */
    public void verifySmsCode(String phone, String code, String type, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("account", phone);
        map.put("code", code);
        map.put("type", type);
        request.sendPost("http://api.backend.example/Home/Register/checkPhoneCode", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends account, code and password. On success the data is parsed into a Member; Gson gives
     * null for null or JSON-null data, so the callback may receive null.
     */
    public void register(String phone, String code, String password, final IBaseRequestImp<Member> iBaseRequestImp) {
        map.clear();
        map.put("account", phone);
        map.put("code", code);
        map.put("password", password);
        request.sendPost("http://api.backend.example/Home/Register/register", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                // Unlike token(), this success path does not touch Request's token, so the token
                // in use stays the one set earlier.
                Member member = gson.fromJson(response.getData(), Member.class);
                iBaseRequestImp.onRequestSuccess(member);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void bus(final IBaseRequestImp<List<Busniess>> iBaseRequestImp) {
        // The map is cleared but null is passed to sendPost, so no parameters go with this
        // request.
        map.clear();
        request.sendPost("http://api.backend.example/Home/Register/proSel", null, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                // The TypeToken subclass keeps the element type at runtime so Gson builds Busniess
                // objects instead of generic maps.
                List<Busniess> list = gson.fromJson(response.getData(), new TypeToken<List<Busniess>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(checkList(list));
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void areas(final IBaseRequestImp<List<Area>> iBaseRequestImp) {
        // Like bus, sends null instead of the map. The reply is parsed as a list of Area and
        // passed through checkList, so the callback never gets null.
        map.clear();
        request.sendPost("http://api.backend.example/Home/Register/regionList", null, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<Area> list = gson.fromJson(response.getData(), new TypeToken<List<Area>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(checkList(list));
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void complete(String id, String nickname, String profession, String professionSub, String regionId,
                         String company, String productOutline, final IBaseRequestImp<String> iBaseRequestImp) {
        // All seven fields are put even when null, because TreeMap accepts null values. id is the
        // caller-supplied value and is not taken from any stored member.
        map.clear();
        map.put("id", id);
        map.put("nickname", nickname);
        map.put("profession", profession);
        map.put("professionSub", professionSub);
        map.put("regionId", regionId);
        map.put("company", company);
        map.put("productOutline", productOutline);
        request.sendPost("http://api.backend.example/Home/Register/completeInfo", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void forgetpw(String phone, String code, String password, final IBaseRequestImp<String> iBaseRequestImp) {
        // Same keys as register (account, code, password) against a different endpoint. Success
        // forwards the raw data string.
        map.clear();
        map.put("account", phone);
        map.put("code", code);
        map.put("password", password);
        request.sendPost("http://api.backend.example/Home/Register/forgetPasswd", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void login(String account, String password, final IBaseRequestImp<Member> iBaseRequestImp) {
        // On success returns a Member parsed from data. The token sent with later requests is not
        // changed here; only token() and the constructor set it.
        map.clear();
        map.put("account", account);
        map.put("password", password);
        request.sendPost("http://api.backend.example/Home/Login/login", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Member member = gson.fromJson(response.getData(), Member.class);
                iBaseRequestImp.onRequestSuccess(member);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }


    // ----------------------------------- moments     (附近、评论、删除、收藏、发朋友圈、banner)-----------------------------------------
    public void showNotRedComments(final IBaseRequestImp<NotRedComment> iBaseRequestImp) {
        // Sends an empty map and parses the reply into one NotRedComment, which may be null if
        // data is null. This overload calls sendPost without a progress flag, so Request's default
        // behaviour applies.
        map.clear();
        request.sendPost("http://api.backend.example/home/moments/showNotRedComments", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                // The raw data is logged before parsing, so a reply that does not fit
                // NotRedComment can still be seen in the log.
                Log.d("showNotRedComments", "onSuccessCall: " + response.getData());
                NotRedComment comment = gson.fromJson(response.getData(), NotRedComment.class);
                iBaseRequestImp.onRequestSuccess(comment);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Same endpoint and parsing as the overload above, but passes isShowProgress to sendPost so
     * the caller chooses whether the dialog appears.
     */
    public void showNotRedComments(final IBaseRequestImp<NotRedComment> iBaseRequestImp, boolean isShowProgress) {
        map.clear();
        request.sendPost("http://api.backend.example/home/moments/showNotRedComments", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Log.d("showNotRedComments", "onSuccessCall: " + response.getData());
                NotRedComment comment = gson.fromJson(response.getData(), NotRedComment.class);
                iBaseRequestImp.onRequestSuccess(comment);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        }, isShowProgress);
    }

    /**
     * Sends only targetUser. Success forwards the reply's code turned into a string, not its data;
     * a code of 1, for example, arrives as "1".
     */
    public void screenTarget(String targetuser, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("targetUser", targetuser);
        request.sendPost("http://api.backend.example/home/moments/screenTarget", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getCode() + "");
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void logout(final IBaseRequestImp<String> iBaseRequestImp) {
        // Sends an empty map and forwards the raw data string. Neither the token on Request nor
        // the one in preferences is cleared here.
        map.clear();
        request.sendPost("http://api.backend.example/Home/Login/exitLogin", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Parses the data into a list of BannerData. It does not go through checkList, so the callback
     * may receive null.
     */
    public void getBanners(final IBaseRequestImp<List<BannerData>> iBaseRequestImp) {
        map.clear();
        request.sendPost("http://api.backend.example/Home/Index/getIndexBanner", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<BannerData> list = gson.fromJson(response.getData(), new TypeToken<List<BannerData>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * p and distance are boxed into Integers in the map; longitude and latitude are sent as the
     * given strings. The result list does not go through checkList and may be null.
     */
    public void getNearDynamics(int p, int distance, String longitude, String latitude, final IBaseRequestImp<List<NearDynamic>> iBaseRequestImp) {
        map.clear();
        map.put("p", p);
        map.put("distance", distance);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        request.sendPost("http://api.backend.example/Home/Index/nearByDynamics", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                // Logs the raw data before parsing it into NearDynamic items.
                Log.d("getNearDynamics", "onSuccessCall: " + response.getData());
                List<NearDynamic> list = gson.fromJson(response.getData(), new TypeToken<List<NearDynamic>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Same four parameters as getNearDynamics sent to a different endpoint, with the reply parsed
     * as a list of Member that may be null.
     */
    public void getNearPeople(int p, int distance, String longitude, String latitude, final IBaseRequestImp<List<Member>> iBaseRequestImp) {
        map.clear();
        map.put("p", p);
        map.put("distance", distance);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        request.sendPost("http://api.backend.example/Home/Index/peopleNearby", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<Member> list = gson.fromJson(response.getData(), new TypeToken<List<Member>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends one id and parses the reply into a single NearDynamic, which is null when data is
     * null.
     */
    public void getDynamicDetails(String id, final IBaseRequestImp<NearDynamic> iBaseRequestImp) {
        map.clear();
        map.put("id", id);
        request.sendPost("http://api.backend.example/Home/Index/dynamicDetails", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                NearDynamic dynamics = gson.fromJson(response.getData(), NearDynamic.class);
                iBaseRequestImp.onRequestSuccess(dynamics);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends no parameters and parses the reply into a list of NoRead, which may be null.
     */
    public void showCommentList(final IBaseRequestImp<List<NoRead>> iBaseRequestImp) {
        map.clear();
        request.sendPost("http://api.backend.example/home/moments/showCommentList", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Log.d("showCommentList", "onSuccessCall: " + response.getData());
                List<NoRead> list = gson.fromJson(response.getData(), new TypeToken<List<NoRead>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                // Logs the message and code as well as showing the toast.
                Log.d("showCommentList", "errorMsg: " + msg);
                Log.d("showCommentList", "errorCode: " + errorcode);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * The moment id is sent under momentId and val as given. The caller decides val; this method
     * does not check it.
     */
    public void loveMonments(String momentid, String val, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("momentId", momentid);
        map.put("val", val);
        request.sendPost("http://api.backend.example/Home/Moments/thumbMoment", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Same val pattern as loveMonments, but keyed by moment_comment_id against the comment
     * endpoint.
     */
    public void loveMonmentsReply(String momentcommentid, String val, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("moment_comment_id", momentcommentid);
        map.put("val", val);
        request.sendPost("http://api.backend.example/Home/Moments/momentCommentThumb", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends id and returns one Member parsed from the reply.
     */
    public void peopleInfo(String id, final IBaseRequestImp<Member> iBaseRequestImp) {
        map.clear();
        map.put("id", id);

        request.sendPost("http://api.backend.example/Home/Index/homepage", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Member member = gson.fromJson(response.getData(), Member.class);
                iBaseRequestImp.onRequestSuccess(member);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends the same single id key as peopleInfo to a different endpoint and also returns a
     * Member, so two screens can load different views of one person.
     */
    public void personnalMonmentTop(String id, final IBaseRequestImp<Member> iBaseRequestImp) {
        map.clear();
        map.put("id", id);

        request.sendPost("http://api.backend.example/Home/Index/peopleDetails", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Member member = gson.fromJson(response.getData(), Member.class);
                iBaseRequestImp.onRequestSuccess(member);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * The page number goes under the key p here, while myMonmet uses page and the list methods
     * further down use pageId. Each key must match what its endpoint reads.
     */
    public void personnalMonmentList(String id, int page, final IBaseRequestImp<List<NearDynamic>> iBaseRequestImp) {
        map.clear();
        map.put("id", id);
        map.put("p", page);

        request.sendPost("http://api.backend.example/Home/Index/getUserMomentsPagingData", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                // Parsed into a list of NearDynamic without checkList, so a null data string
                // reaches the callback as null.
                List<NearDynamic> nearDynamics = gson.fromJson(response.getData(), new TypeToken<List<NearDynamic>>() {}.getType());
                iBaseRequestImp.onRequestSuccess(nearDynamics);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * imgs and messages are sent as single strings. The caller joins several images into one value
     * if needed, because this method does not split or join them.
     */
    public void complain(String targetUser, String imgs, String messages, String complaintReasonId, String type, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("targetUser", targetUser);
        map.put("imgs", imgs);
        map.put("messages", messages);
        map.put("complaint_reason_id", complaintReasonId);
        map.put("type", type);

        request.sendPost("http://api.backend.example/Home/Index/complaint", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends one cover string and forwards the raw data string on success.
     */
    public void monmetTopBg(String cover, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("cover", cover);

        request.sendPost("http://api.backend.example/Home/Member/uploadCover", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Uses page as the paging key, unlike the p used by personnalMonmentList and the pageId used
     * elsewhere.
     */
    public void myMonmet(int page, final IBaseRequestImp<List<NearDynamic>> iBaseRequestImp) {
        map.clear();
        map.put("page", page);

        request.sendPost("http://api.backend.example/Home/Moments/momentList", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                // Logs the raw data before parsing it into NearDynamic items; the list may be
                // null.
                Log.d("myMonmet", "onSuccessCall: " + response.getData());
                List<NearDynamic> nearDynamics = gson.fromJson(response.getData(), new TypeToken<List<NearDynamic>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(nearDynamics);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void pinglunMonmet(String momentid, String targetUser, String content, final IBaseRequestImp<Comment> iBaseRequestImp) {
        map.clear();
        map.put("momentId", momentid);
        // targetUser is added only when it is neither null nor empty. An empty value therefore
        // sends no key at all, rather than an empty one.
        if (targetUser != null && !targetUser.equals("")) {
            map.put("targetUser", targetUser);
        }
        map.put("content", content);
        // Logs the whole map after filling it. TreeMap prints its keys sorted, so content,
        // momentId and targetUser show in that order.
        Log.d("pinglunMonmet", "" + map.toString());
        request.sendPost("http://api.backend.example/Home/Moments/commentMoment", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                // The reply is parsed into one Comment, which may be null if data is null.
                Comment comments = gson.fromJson(response.getData(), Comment.class);
                iBaseRequestImp.onRequestSuccess(comments);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * The four favorite methods post to the same endpoint and differ only in the type string and
     * the one payload key they add. This one sends type "1" with a content key.
     */
    public void favoriteText(String id, String content, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("momentId", id);
        map.put("type", "1");
        map.put("content", content);

        request.sendPost("http://api.backend.example/Home/Moments/collectMoments", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends type "2" with the img key, following the same pattern as favoriteText.
     */
    public void favoriteImg(String id, String img, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("momentId", id);
        map.put("type", "2");
        map.put("img", img);

        request.sendPost("http://api.backend.example/Home/Moments/collectMoments", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends type "3" with the video key.
     */
    public void favoriteVideo(String id, String video, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("momentId", id);
        map.put("type", "3");
        map.put("video", video);

        request.sendPost("http://api.backend.example/Home/Moments/collectMoments", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends type "4" with no payload key, only momentId.
     */
    public void favoriteAll(String id, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("momentId", id);
        map.put("type", "4");

        request.sendPost("http://api.backend.example/Home/Moments/collectMoments", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends only momentId and forwards the raw data string on success.
     */
    public void delMoment(String id, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("momentId", id);

        request.sendPost("http://api.backend.example/Home/Moments/delMoment", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Removes favorites by moment id, while delFavorite below removes one favorite by its own
     * collectId; the two endpoints take different identifiers.
     */
    public void cancelFavoriteAll(String id, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("momentId", id);

        request.sendPost("http://api.backend.example/home/moments/delCollectionByMomentId", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * The collect id goes under collectId, not momentId.
     */
    public void delFavorite(String id, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("collectId", id);

        request.sendPost("http://api.backend.example/Home/Moments/delCollection", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends the page under p and parses a list of Favorite that may be null.
     */
    public void myFavorites(int p, final IBaseRequestImp<List<Favorite>> iBaseRequestImp) {
        map.clear();
        map.put("p", p);

        request.sendPost("http://api.backend.example/Home/Moments/myCollectList", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<Favorite> list = gson.fromJson(response.getData(), new TypeToken<List<Favorite>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void publishMonment(String type, String content, String imgs, String vidoe, String permission, String permissionFids,
                               String longitude, String latitude, final IBaseRequestImp<String> iBaseRequestImp) {
        // momentType, permission, longitude and latitude are always put, even when null. content,
        // imgs, the video argument and permissionFids are added only when non-empty, so an empty
        // value sends no key at all.
        map.clear();
        map.put("momentType", type);
        if (!TextUtils.isEmpty(content))
            map.put("content", content);
        if (!TextUtils.isEmpty(imgs))
            map.put("imgs", imgs);
        // The argument is spelled vidoe but is sent under the key video.
        if (!TextUtils.isEmpty(vidoe))
            map.put("video", vidoe);
        map.put("permission", permission);
        if (!TextUtils.isEmpty(permissionFids))
            map.put("permissionFids", permissionFids);
        map.put("longitude", longitude);
        map.put("latitude", latitude);

        request.sendPost("http://api.backend.example/Home/Moments/pubMoments", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    // -------------------------------------------------- friend     ----------------------------------------------------
    public void myFriends(final IBaseRequestImp<List<Member>> iBaseRequestImp) {
        // Sends an empty map. The reply is passed through checkList, so the callback gets an empty
        // list rather than null.
        map.clear();

        request.sendPost("http://api.backend.example/Home/Friends/myFriends", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<Member> list = gson.fromJson(response.getData(), new TypeToken<List<Member>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(checkList(list));
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void newFriendMsgCount(final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();

        // Reads the count field from data and forwards it as a string. If data is not a JSON
        // object, the exception is printed and an empty string is forwarded as a success.
        request.sendPost("http://api.backend.example/Home/friends/newFriendsCount", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                String msgstr = "";
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    msgstr = jsonObject.optString("count");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                iBaseRequestImp.onRequestSuccess(msgstr);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Identical to the overload above except that isShowProgress is passed to sendPost.
     */
    public void newFriendMsgCount(final IBaseRequestImp<String> iBaseRequestImp, boolean isShowProgress) {
        map.clear();

        request.sendPost("http://api.backend.example/Home/friends/newFriendsCount", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                String msgstr = "";
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    msgstr = jsonObject.optString("count");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                iBaseRequestImp.onRequestSuccess(msgstr);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        }, isShowProgress);
    }

    /**
     * Sends fid and top as given; the caller supplies the top value.
     */
    public void toTop(String fid, String top, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("fid", fid);
        map.put("top", top);

        request.sendPost("http://api.backend.example/home/Friends/top", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends only fid and forwards the raw data string on success.
     */
    public void blackToFriend(String fid, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("fid", fid);

        request.sendPost("http://api.backend.example/Home/Friends/blockFriend", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Same single fid parameter as blackToFriend, against a different endpoint.
     */
    public void delFriend(String fid, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("fid", fid);

        request.sendPost("http://api.backend.example/Home/Friends/delFriend", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * search is put even when null or empty, unlike searchFriend, which leaves it out in that
     * case. The result list may be null.
     */
    public void newFriend(String search, int p, final IBaseRequestImp<List<Member>> iBaseRequestImp) {
        map.clear();
        map.put("search", search);
        map.put("p", p);

        request.sendPost("http://api.backend.example/Home/Friends/applyFriendList", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<Member> list = gson.fromJson(response.getData(), new TypeToken<List<Member>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends is_phone, fid and remark. addNewFriends posts to the same endpoint without is_phone.
     */
    public void addFriend(String is_phone, String fid, String remark, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("is_phone", is_phone);
        map.put("fid", fid);
        map.put("remark", remark);

        request.sendPost("http://api.backend.example/Home/Friends/applyFriend", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends fid and forwards the raw data string. Any decision based on the reply is left to the
     * caller.
     */
    public void canFriend(String fid, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("fid", fid);

        request.sendPost("http://api.backend.example/Home/Friends/canAddFriend", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void searchFriend(String search, int p, String region_id, String profession_id, String type, final IBaseRequestImp<List<Member>> iBaseRequestImp) {
        // p and type are always sent. search, region_id and profession_id are added only when
        // non-empty, so an empty filter drops its key instead of sending it blank.
        map.clear();
        map.put("p", p);
        if (!TextUtils.isEmpty(search))
            map.put("search", search);
        if (!TextUtils.isEmpty(region_id))
            map.put("region_id", region_id);
        if (!TextUtils.isEmpty(profession_id))
            map.put("profession_id", profession_id);
        map.put("type", type);
        request.sendPost("http://api.backend.example/Home/Index/search", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                // Parsed into a list of Member without checkList, so the callback may receive
                // null.
                List<Member> list = gson.fromJson(response.getData(), new TypeToken<List<Member>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends the apply id under applyId and status as given; the caller chooses the status value.
     */
    public void dealFriend(String applyid, String status, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("applyId", applyid);
        map.put("status", status);
        request.sendPost("http://api.backend.example/Home/Friends/dealFriendApply", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    public void blackFriends(int page, final IBaseRequestImp<List<Member>> iBaseRequestImp) {
        // Paging here uses the key pageId, the same as orderList, helpList, systemMsgList and
        // complainList.
        map.clear();

        map.put("pageId", page);
        request.sendPost("http://api.backend.example/home/blacklist/getBlackList", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<Member> list = gson.fromJson(response.getData(), new TypeToken<List<Member>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends only fid and forwards the raw data string on success.
     */
    public void cancelBlackFriends(String fid, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("fid", fid);

        request.sendPost("http://api.backend.example/Home/Friends/unBlock", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Same endpoint as addFriend, but only fid and remark are sent.
     */
    public void addNewFriends(String fid, String remark, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("fid", fid);
        map.put("remark", remark);

        request.sendPost("http://api.backend.example/Home/Friends/applyFriend", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }


    //----------------------------------------------------- mine -----------------------------------------------------
    public void mine(final IBaseRequestImp<Member> iBaseRequestImp) {
        // Sends an empty map and parses the reply into a Member. The raw data is logged first.
        map.clear();
        request.sendPost("http://api.backend.example/home/my/index", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Log.d("mine", "onSuccessCall: " + response.getData());
                Member member = gson.fromJson(response.getData(), Member.class);
                iBaseRequestImp.onRequestSuccess(member);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Same request as the mine overload above, with isShowProgress passed to sendPost.
     */
    public void mine(final IBaseRequestImp<Member> iBaseRequestImp, boolean isShowProgress) {
        map.clear();
        request.sendPost("http://api.backend.example/home/my/index", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Log.d("mine", "onSuccessCall: " + response.getData());
                Member member = gson.fromJson(response.getData(), Member.class);
                iBaseRequestImp.onRequestSuccess(member);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        }, isShowProgress);
    }

    /**
     * Sends an empty map and returns a Member parsed from data, which is null when data is null.
     */
    public void mineCenter(final IBaseRequestImp<Member> iBaseRequestImp) {
        map.clear();
        request.sendPost("http://api.backend.example/home/my/ownCenter", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Member member = gson.fromJson(response.getData(), Member.class);
                iBaseRequestImp.onRequestSuccess(member);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends realname, idcard and both image values as given, and forwards the raw data string.
     */
    public void mineCer(String realName, String idCard, String frontImg, String reverseImg, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("realname", realName);
        map.put("idcard", idCard);
        map.put("frontImg", frontImg);
        map.put("reverseImg", reverseImg);
        request.sendPost("http://api.backend.example/home/my/cardIdent", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Posts to the same endpoint as mineVipStatus but parses the reply into MineCer instead of
     * Member. Callers pick the overload by the bean they need.
     */
    public void mineCer(final IBaseRequestImp<MineCer> iBaseRequestImp) {
        map.clear();
        request.sendPost("http://api.backend.example/home/my/myVipStatus", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(gson.fromJson(response.getData(), MineCer.class));
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Parses the same reply as the mineCer(callback) overload into a Member instead of a MineCer.
     */
    public void mineVipStatus(final IBaseRequestImp<Member> iBaseRequestImp) {
        map.clear();
        request.sendPost("http://api.backend.example/home/my/myVipStatus", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Member member = gson.fromJson(response.getData(), Member.class);
                iBaseRequestImp.onRequestSuccess(member);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * The product list goes through checkList, so an empty or null reply arrives as an empty list.
     */
    public void mineVipProducts(final IBaseRequestImp<List<VipProduct>> iBaseRequestImp) {
        map.clear();
        request.sendPost("http://api.backend.example/home/my/vipShopDetailList", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<VipProduct> list = gson.fromJson(response.getData(), new TypeToken<List<VipProduct>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(checkList(list));
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * The page goes under pageId. The order list goes through checkList and is never null.
     */
    public void orderList(int page, final IBaseRequestImp<List<Order>> iBaseRequestImp) {
        map.clear();
        map.put("pageId", page);
        request.sendPost("http://api.backend.example/home/my/orderFormList", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<Order> list = gson.fromJson(response.getData(), new TypeToken<List<Order>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(checkList(list));
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends the order number under orderForm and parses one Order from the reply.
     */
    public void orderDetails(String order, final IBaseRequestImp<Order> iBaseRequestImp) {
        map.clear();
        map.put("orderForm", order);
        request.sendPost("http://api.backend.example/home/my/orderFormDetail", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Order list = gson.fromJson(response.getData(), Order.class);
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * vipGrade and num are always sent; integral is added only when non-empty. The returned Order
     * is what getPayInfo later needs, through its order number.
     */
    public void genOrder(String vipGrade, String num, String integral, final IBaseRequestImp<Order> iBaseRequestImp) {
        map.clear();
        map.put("vipGrade", vipGrade);
        map.put("num", num);
        if (!TextUtils.isEmpty(integral))
            map.put("integral", integral);
        request.sendPost("http://api.backend.example/home/my/createOrderForm", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Order order = gson.fromJson(response.getData(), Order.class);
                iBaseRequestImp.onRequestSuccess(order);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Reads the msg field from the data object and forwards it as a success. If data is not a JSON
     * object, the exception is printed and an empty string is forwarded.
     */
    public void checkVip(String vipGrade, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("vipGrade", vipGrade);
        request.sendPost("http://api.backend.example/home/my/checkVip", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                String msgStr = "";
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    msgStr = jsonObject.optString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                iBaseRequestImp.onRequestSuccess(msgStr);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends autoRenew as given and forwards the raw data string.
     */
    public void setAuto(String autoRenew, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("autoRenew", autoRenew);
        request.sendPost("http://api.backend.example/home/my/autoRenew", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * The result type T depends on payType. When payType is "wx" the callback gets a PayReq, and
     * for any other value it gets the raw data String. Both casts are unchecked, so a caller whose
     * T does not match that runtime type gets a ClassCastException where it uses the value, not
     * here.
     */
    public <T> void getPayInfo(String order, final String payType, final IBaseRequestImp<T> iBaseRequestImp) {
        map.clear();
        map.put("orderForm", order);
        map.put("payType", payType);
        request.sendPost("http://api.backend.example/home/my/orderFormToPay", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                // The comparison is written as "wx".equals(payType), so a null payType falls
                // through to the raw-string branch instead of throwing.
                if ("wx".equals(payType)) {
                    PayReq req = new PayReq();
                    try {
                        JSONObject jsonObject = new JSONObject(response.getData());
                        // Each getString throws when its key is missing. The first missing key
                        // stops the remaining assignments, and the partly filled PayReq is still
                        // passed on as a success.
                        req.appId = jsonObject.getString("appid");
                        req.partnerId = jsonObject.getString("partnerid");
                        req.prepayId = jsonObject.getString("prepayid");
                        req.packageValue = jsonObject.getString("package");
                        req.nonceStr = jsonObject.getString("noncestr");
                        req.timeStamp = jsonObject.getString("timestamp");
                        req.sign = jsonObject.getString("sign");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // req is always non-null here, even if parsing failed, because it was created
                    // before the try block.
                    iBaseRequestImp.onRequestSuccess((T) req);
                } else {
                    iBaseRequestImp.onRequestSuccess((T) response.getData());
                }
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends the same orderForm and payType pair as getPayInfo and forwards the raw data string.
     */
    public void paySuccess(String order, String payType, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("orderForm", order);
        map.put("payType", payType);
        request.sendPost("http://api.backend.example/home/my/paySuccessUpdateOrderForm", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    //----------------------------------------------------- msg -----------------------------------------------------
    public void helpList(int page, final IBaseRequestImp<List<MSG>> iBaseRequestImp) {
        // The page goes under pageId, and the reply is parsed into MSG items passed through
        // checkList.
        map.clear();
        map.put("pageId", page);
        request.sendPost("http://api.backend.example/home/help/helpList", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<MSG> list = gson.fromJson(response.getData(), new TypeToken<List<MSG>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(checkList(list));
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends id and parses one MSG from the reply.
     */
    public void helpDetails(String id, final IBaseRequestImp<MSG> iBaseRequestImp) {
        map.clear();
        map.put("id", id);
        request.sendPost("http://api.backend.example/home/help/helpArticle", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                MSG msg = gson.fromJson(response.getData(), MSG.class);
                iBaseRequestImp.onRequestSuccess(msg);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Same single id and MSG parsing as helpDetails, against the message endpoint.
     */
    public void sysMsgDetails(String id, final IBaseRequestImp<MSG> iBaseRequestImp) {
        map.clear();
        map.put("id", id);
        request.sendPost("http://api.backend.example/home/Message/showMessageDetail", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                MSG msg = gson.fromJson(response.getData(), MSG.class);
                iBaseRequestImp.onRequestSuccess(msg);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Same paging key and MSG list handling as helpList, including checkList.
     */
    public void systemMsgList(int page, final IBaseRequestImp<List<MSG>> iBaseRequestImp) {
        map.clear();
        map.put("pageId", page);
        request.sendPost("http://api.backend.example/home/message/getMessageList", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<MSG> list = gson.fromJson(response.getData(), new TypeToken<List<MSG>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(checkList(list));
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    //----------------------------------------------------- case -----------------------------------------------------
    public void cases(final IBaseRequestImp<List<Cases>> iBaseRequestImp) {
        // Sends an empty map and parses a list of Cases through checkList. complain() sends one of
        // these under complaint_reason_id.
        map.clear();
        request.sendPost("http://api.backend.example/home/Complaint/getComplaintReason", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<Cases> list = gson.fromJson(response.getData(), new TypeToken<List<Cases>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(checkList(list));
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    //----------------------------------------------------- edit -----------------------------------------------------
    public void editInfo(String nickname, String autograph, String company, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        // Each field is added only when non-empty, so calling with all three empty posts an empty
        // map. autograph is sent under the key productOutline, the same key complete() uses.
        if (!TextUtils.isEmpty(nickname))
            map.put("nickname", nickname);
        if (!TextUtils.isEmpty(autograph))
            map.put("productOutline", autograph);
        if (!TextUtils.isEmpty(company))
            map.put("company", company);
        request.sendPost("http://api.backend.example/home/my/changeMyInfo", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Uses the same endpoint as editInfo but sends only the profilePhoto key, so the other profile
     * fields are not included in this request.
     */
    public void editHeader(String imgUrl, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("profilePhoto", imgUrl);
        request.sendPost("http://api.backend.example/home/my/changeMyInfo", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    //----------------------------------------------------- chat -----------------------------------------------------
    public void checkUserSig(String userSig, String identifier, final IBaseRequestImp<String> iBaseRequestImp) {
        // Sends the signature under usersig and the identifier under account, and forwards the raw
        // data string.
        map.clear();
        map.put("usersig", userSig);
        map.put("account", identifier);
        request.sendPost("http://api.backend.example/Home/IM/checkUserSig", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Looks up a Member by account string, not by id, so it can be called with the identifier used
     * in checkUserSig.
     */
    public void getIdByAcc(String identifier, final IBaseRequestImp<Member> iBaseRequestImp) {
        map.clear();
        map.put("account", identifier);
        request.sendPost("http://api.backend.example/home/index/homepageByAccount", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Member member = gson.fromJson(response.getData(), Member.class);
                iBaseRequestImp.onRequestSuccess(member);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * pageId paging, with the Complain list passed through checkList.
     */
    public void complainList(int page, final IBaseRequestImp<List<Complain>> iBaseRequestImp) {
        map.clear();
        map.put("pageId", page);
        request.sendPost("http://api.backend.example/home/my/complaintList", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<Complain> list = gson.fromJson(response.getData(), new TypeToken<List<Complain>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(checkList(list));
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * The id is sent under complaintId, the same key appeal uses.
     */
    public void complainDetailes(String id, final IBaseRequestImp<Complain> iBaseRequestImp) {
        map.clear();
        map.put("complaintId", id);
        request.sendPost("http://api.backend.example/home/complaint/complaintDetail", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Complain complain = gson.fromJson(response.getData(), Complain.class);
                iBaseRequestImp.onRequestSuccess(complain);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * reason is sent under appeal and imgs under appealImgs, each as one string.
     */
    public void appeal(String id, String reason, String imgs, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("complaintId", id);
        map.put("appeal", reason);
        map.put("appealImgs", imgs);
        request.sendPost("http://api.backend.example/home/complaint/appeal", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Reads the content field and forwards it. Unlike the other org.json readers, the callback
     * call sits inside the try, and the catch sends an empty string as the success value.
     */
    public void aboutDetailes(final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        request.sendPost("http://api.backend.example/home/tool/about", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    String content = jsonObject.optString("content");
                    iBaseRequestImp.onRequestSuccess(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseRequestImp.onRequestSuccess("");
                }
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends type and parses one PosterBean from the reply.
     */
    public void poster(String type, final IBaseRequestImp<PosterBean> iBaseRequestImp) {
        map.clear();
        map.put("type", type);
        request.sendPost("http://api.backend.example/home/my/poster", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                PosterBean posterBean = gson.fromJson(response.getData(), PosterBean.class);
                iBaseRequestImp.onRequestSuccess(posterBean);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends type and parses one ShareBean from the reply.
     */
    public void share(String type, final IBaseRequestImp<ShareBean> iBaseRequestImp) {
        map.clear();
        map.put("type", type);
        request.sendPost("http://api.backend.example/home/tool/spread", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                ShareBean shareBean = gson.fromJson(response.getData(), ShareBean.class);
                iBaseRequestImp.onRequestSuccess(shareBean);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends type and parses one Version, logging the raw data first. The result is null when data
     * is null.
     */
    public void checkUpdata(String type, final IBaseRequestImp<Version> iBaseRequestImp) {
        map.clear();
        map.put("type", type);
        request.sendPost("http://api.backend.example/home/tool/checkUpdate", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Log.d("checkUpdata", "onSuccessCall: " + response.getData());
                Version version = gson.fromJson(response.getData(), Version.class);
                iBaseRequestImp.onRequestSuccess(version);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * All the contacts go as one tel_name string. The returned Members go through checkList.
     */
    public void contacts(String phoneStr, final IBaseRequestImp<List<Member>> iBaseRequestImp) {
        map.clear();
        map.put("tel_name", phoneStr);
        request.sendPost("http://api.backend.example/home/my/phoneBook", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<Member> list = gson.fromJson(response.getData(), new TypeToken<List<Member>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(checkList(list));
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * userid is sent as a String and roomid as a boxed Integer. The raw data string is forwarded
     * on success.
     */
    public void getPrivateMapkey(String id, int roomId, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("userid", id);
        map.put("roomid", roomId);
        request.sendPost("http://api.backend.example/home/rtc/genPrivateMapKey", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends the serialized user info string as it is and parses the reply into a Member. As with
     * login, the Request token is not changed here.
     */
    public void wxLogin(String wxUserInfo, final IBaseRequestImp<Member> iBaseRequestImp) {
        map.clear();
        map.put("wxUserInfo", wxUserInfo);
        request.sendPost("http://api.backend.example/home/login/wxlogin", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                Member member = gson.fromJson(response.getData(), Member.class);
                iBaseRequestImp.onRequestSuccess(member);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends an empty map and parses one SensitiveBean from the reply.
     */
    public void sensitive(final IBaseRequestImp<SensitiveBean> iBaseRequestImp) {
        map.clear();
        request.sendPost("http://api.backend.example/home/tool/sensitive", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                SensitiveBean bean = gson.fromJson(response.getData(), SensitiveBean.class);
                iBaseRequestImp.onRequestSuccess(bean);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Sends the id under id and forwards the raw data string.
     */
    public void delApply(String id, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("id", id);
        request.sendPost("http://api.backend.example/home/friends/deleteFriendApply", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Parses the data into a list of strings without checkList, so the result may be null.
     */
    public void topGroupList(final IBaseRequestImp<List<String>> iBaseRequestImp) {
        map.clear();
        request.sendPost("http://api.backend.example/home/group/getlist", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<String> list = gson.fromJson(response.getData(), new TypeToken<List<String>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                // This failure path shows no toast, unlike the other endpoints; only the caller is
                // told.
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * The reply is parsed into a list of strings, the same shape topGroupList returns, so the
     * caller can replace its list from it.
     */
    public void groupToTop(String id, final IBaseRequestImp<List<String>> iBaseRequestImp) {
        map.clear();
        map.put("id", id);
        request.sendPost("http://api.backend.example/home/group/add", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<String> list = gson.fromJson(response.getData(), new TypeToken<List<String>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * userId is sent under memberId and commonId under moment_comment_id, together with momentId.
     */
    public void deletePinglun(String userId, String momentId, String commonId, final IBaseRequestImp<String> iBaseRequestImp) {
        map.clear();
        map.put("memberId", userId);
        map.put("momentId", momentId);
        map.put("moment_comment_id", commonId);
        request.sendPost("http://api.backend.example/Home/Moments/commentDeletion", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                iBaseRequestImp.onRequestSuccess(response.getData());
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    /**
     * Same id key and list-of-strings reply as groupToTop, against the removal endpoint.
     */
    public void cancelGroupToTop(String id, final IBaseRequestImp<List<String>> iBaseRequestImp) {
        map.clear();
        map.put("id", id);
        request.sendPost("http://api.backend.example/home/group/del", map, new ARequstCall<BaseBack>() {
            @Override
            public void onSuccessCall(BaseBack response) {
                List<String> list = gson.fromJson(response.getData(), new TypeToken<List<String>>() {
                }.getType());
                iBaseRequestImp.onRequestSuccess(list);
            }

            @Override
            public void onFailedCall(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }
        });
    }

    //----------------------------------------------------- things -----------------------------------------------------
    public void upLoad(File file, final IBaseRequestImp<BaseBack> iBaseRequestImp) {
        // Puts the File itself in the map under img and hands the caller's callback straight to
        // Request.upload. No toast or parsing happens in this class, so the caller receives
        // whatever BaseBack upload delivers.
        map.clear();
        map.put("img", file);
        request.upload("http://api.backend.example/Home/Member/commonUpload", map, iBaseRequestImp);
    }

    /**
     * Saves the file into Constants.PATH_FAVORITES under a name taken from the URL. On success the
     * absolute path of the saved file is wrapped in a new BaseBack's data, so the caller reads it
     * with getData() as with other replies.
     */
    public void downLoad(String url, final IBaseRequestImp<BaseBack> iBaseRequestImp) {
        // The map is cleared though downLoad does not receive it.
        map.clear();
        // Takes everything after the last slash. For a URL ending in /img/a.jpg the name is a.jpg;
        // with no slash, lastIndexOf gives -1, the start becomes 0, and the whole string is used.
        String tempFileName = url.substring(url.lastIndexOf("/") + 1);
        request.downLoad(url, Constants.PATH_FAVORITES, tempFileName, new IBaseRequest<File>() {
            @Override
            public void onRequestSuccess(File response) {
                // A new BaseBack carrying only data is built here, so its other fields hold their
                // defaults rather than values from a server reply.
                BaseBack baseBack = new BaseBack();
                baseBack.setData(response.getAbsolutePath());
                iBaseRequestImp.onRequestSuccess(baseBack);
            }

            @Override
            public void onRequestError(int errorcode, String msg) {
                ToastUtil.showShort(context, msg);
                iBaseRequestImp.onRequestError(errorcode, msg);
            }

            // Progress updates from the download are ignored, and the caller only hears of success
            // or error.
            @Override
            public void onRequest(float pos) {

            }
        });
    }
}
