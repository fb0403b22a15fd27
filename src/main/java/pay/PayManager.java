/*
 * Takes a pay type, an amount, a goods name and order parameters, fetches an order from the
 * backend service set for that type, then hands the order to the Alipay or WeChat SDK. The setters
 * must run first: each pay type needs its service name, Alipay also needs its notify URL and
 * WeChat its app id. Alipay runs on a worker thread and its result is posted back through the main
 * handler to payCallback. WeChat only reports here when sending fails. Every failure goes through
 * failed(), which does nothing once release has cleared the callback.
 */
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.request.GetRequest;
import com.qualerel.common.R;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.HttpClient;
import com.qualerel.common.http.JsonBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.config.AppConfig;
import app.media.util.ToastUtils;
import event.CoinChangeEvent;

/**
 * Pays an order with Alipay ("ali") or WeChat Pay ("wx"): the order comes from the backend's order
 * service of that pay type, the payment from the pay SDK, and the outcome goes to the PayCallback.
 */
public class PayManager {
    public static final String PAY_TYPE_ALI = "ali";
    public static final String PAY_TYPE_WX = "wx";

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each service name is also passed as the second argument of HttpClient.get, and it is what
     * release cancels by.
     */
    private String serviceNameAli;
    private String serviceNameWx;
    private String aliCallbackUrl;
    private String wxAppId;
    private PayCallback payCallback;

    public PayManager(Activity activity) {
        this.activity = activity;
    }

    public void setServiceNameAli(String serviceNameAli) {
        this.serviceNameAli = serviceNameAli;
    }

    public void setServiceNameWx(String serviceNameWx) {
        this.serviceNameWx = serviceNameWx;
    }

    public void setAliCallbackUrl(String aliCallbackUrl) {
        this.aliCallbackUrl = aliCallbackUrl;
    }

    public void setWxAppID(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * orderParams are the order service's parameters as "&key=value" pairs, for example
     * "&uid=1&token=t&changeid=2&coin=60&money=6".
     */
    public void pay(String payType, String money, String goodsName, String orderParams) {
        if (PAY_TYPE_ALI.equals(payType)) {
            // The order's orderid becomes Alipay's out_trade_no, and money and goodsName go into
            // the order string as given.
            requestOrder(serviceNameAli, orderParams, obj -> aliPay(obj.getString("orderid"), money, goodsName));
        } else if (PAY_TYPE_WX.equals(payType)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId);
            // A missing app id and a missing WeChat app both end the attempt before any order is
            // requested.
            if (TextUtils.isEmpty(wxAppId) || !api.isWXAppInstalled()) {
                ToastUtils.show(R.string.coin_wx_not_install);
                failed();
                return;
            }
            requestOrder(serviceNameWx, orderParams, obj -> wxPay(api, obj));
        } else {
            // An unknown or null pay type fails at once.
            failed();
        }
    }

    /**
     * Drops pending order requests and the callback, so nothing reaches a closed screen.
     */
    public void release() {
        // Removes an Alipay result that is still queued; a payment still running in the SDK
        // finishes, but its result reaches no callback.
        mainHandler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(serviceNameAli)) {
            HttpClient.getInstance().cancel(serviceNameAli);
        }
        if (!TextUtils.isEmpty(serviceNameWx)) {
            HttpClient.getInstance().cancel(serviceNameWx);
        }
        // With the callback null, succeeded and failed do nothing from now on.
        payCallback = null;
    }

    /**
     * Asks the backend for the new balance and tells it on the EventBus as a CoinChangeEvent.
     */
    public void checkPayResult() {
        CommonHttpUtil.getBalance(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    // The user bean is updated before the event is posted, so subscribers that
                    // read the bean see the new coin value.
                    String coin = JSON.parseObject(info[0]).getString("coin");
                    UserBean u = AppConfig.getInstance().getUserBean();
                    if (u != null) {
                        u.setCoin(coin);
                    }
                    EventBus.getDefault().post(new CoinChangeEvent(coin, true));
                }
            }
        });
    }

    private interface OrderHandler {
        void onOrder(JSONObject order);
    }

    private void requestOrder(String serviceName, String orderParams, OrderHandler handler) {
        // A pay type whose service name was never set fails without making a request.
        if (TextUtils.isEmpty(serviceName)) {
            failed();
            return;
        }
        GetRequest<JsonBean> request = HttpClient.getInstance().get(serviceName, serviceName);
        if (orderParams != null) {
            // Example: "&coin=60&money=6" splits into "", "coin=60" and "money=6". The empty
            // piece, and any piece that starts with =, is skipped. Only the first = splits a
            // piece, so "a=b=c" gives key a and value "b=c".
            for (String pair : orderParams.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.params(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        request.execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    // Only the first info entry is used as the order.
                    handler.onOrder(JSON.parseObject(info[0]));
                } else {
                    ToastUtils.show(msg);
                    failed();
                }
            }

            @Override
            public void onError() {
                // A network error fails the same way as a nonzero code, but without a toast.
                failed();
            }
        });
    }

    private void aliPay(String orderId, String money, String goodsName) {
        // An order without an orderid fails before the SDK is started.
        if (TextUtils.isEmpty(orderId)) {
            failed();
            return;
        }
        // The values are joined exactly as given, with no encoding.
        final String orderInfo = "out_trade_no=" + orderId
                + "&total_amount=" + money
                + "&subject=" + goodsName
                + "&notify_url=" + aliCallbackUrl;
        // The SDK blocks while it pays, so it runs off the main thread; the outcome comes back on it.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // Only a resultStatus of "9000" counts as paid; a null result or any other status is a
            // failure.
            final boolean paid = result != null && "9000".equals(result.get("resultStatus"));
            mainHandler.post(() -> {
                if (paid) {
                    succeeded();
                } else {
                    failed();
                }
            });
        }).start();
    }

    private void wxPay(IWXAPI api, JSONObject order) {
        PayReq req = new PayReq();
        // The app id is the one set through setWxAppID, not one read from the order; the other
        // fields come from the order response under their lower-case keys.
        req.appId = wxAppId;
        req.partnerId = order.getString("partnerid");
        req.prepayId = order.getString("prepayid");
        req.packageValue = order.getString("package");
        req.nonceStr = order.getString("noncestr");
        req.timeStamp = order.getString("timestamp");
        req.sign = order.getString("sign");
        // Registers the app id with the SDK right before sending.
        api.registerApp(wxAppId);
        // WeChat answers a sent request in the app's WXPayEntryActivity, not here.
        if (!api.sendReq(req)) {
            // Only a request that cannot be sent fails here; for a request that was sent, this
            // class never calls payCallback.
            failed();
        }
    }

    private void succeeded() {
        if (payCallback != null) {
            payCallback.onSuccess();
        }
    }

    /**
     * Every failure path ends here, so each pay attempt leads to at most one callback.
     */
    private void failed() {
        if (payCallback != null) {
            payCallback.onFailed();
        }
    }
}
