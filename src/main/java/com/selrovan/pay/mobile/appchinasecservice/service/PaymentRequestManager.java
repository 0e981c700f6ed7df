/*
 * Builds and launches server requests for the payment flow through one shared instance. Most
 * submit methods follow the same pattern. They read the login token from the
 * "selrovan_pay_tmpkeyfile" preferences and stamp it on the request, together with a number from
 * the shared sequence. The request is then paired with a response parser of the matching type and
 * handed to a PaymentTask inside a RequestParams. The kind in those params is "account",
 * "passport" or "charge". Callers learn the outcome only through the PayCallback they pass in, so
 * every submit method returns without a result of its own.
 */
package com.selrovan.pay.mobile.appchinasecservice.service;

import android.content.Context;

import com.selrovan.pay.mobile.protocol.request.PayInfo;
import com.selrovan.pay.mobile.protocol.request.ShenzhoufuChargeRequest;
import com.selrovan.pay.mobile.protocol.request.BindRequest;
import com.selrovan.pay.mobile.protocol.request.ChargeRequest;
import com.selrovan.pay.mobile.protocol.request.BeanPayRequest;
import com.selrovan.pay.mobile.protocol.request.LoginRequest;
import com.selrovan.pay.mobile.protocol.request.AccountRequest;
import com.selrovan.pay.mobile.protocol.request.OrderRequest;
import com.selrovan.pay.mobile.protocol.request.PageRequest;
import com.selrovan.pay.mobile.protocol.request.KeyResetRequest;
import com.selrovan.pay.mobile.protocol.request.PasswordResetRequest;
import com.selrovan.pay.mobile.protocol.request.CardChargeRequest;
import com.selrovan.pay.mobile.protocol.request.PhoneCheckRequest;
import com.selrovan.pay.mobile.protocol.request.PricingRequest;
import com.selrovan.pay.mobile.protocol.request.StatusRequest;
import com.selrovan.pay.mobile.protocol.request.QueryRequest;
import com.selrovan.pay.mobile.protocol.request.RegisterRequest;
import com.selrovan.pay.mobile.protocol.request.SessionRequest;
import com.selrovan.pay.mobile.protocol.request.VerifyCodeRequest;
import com.selrovan.pay.mobile.protocol.request.AutoRegisterRequest;
import com.selrovan.pay.mobile.protocol.request.ConfigRequest;
import com.selrovan.pay.mobile.protocol.request.PayConfirmRequest;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.ChargeIdResponse;
import com.selrovan.pay.mobile.protocol.response.AccountPaymentResponse;
import com.selrovan.pay.mobile.protocol.response.AccountQueryResponse;
import com.selrovan.pay.mobile.protocol.response.AccountRefreshResponse;
import com.selrovan.pay.mobile.protocol.response.BindResponse;
import com.selrovan.pay.mobile.protocol.response.ChargeQueryResponse;
import com.selrovan.pay.mobile.protocol.response.ChargeResponse;
import com.selrovan.pay.mobile.protocol.response.ChargeStatusResponse;
import com.selrovan.pay.mobile.protocol.response.ListResponse;
import com.selrovan.pay.mobile.protocol.response.LoginResponse;
import com.selrovan.pay.mobile.core.protocol.ActivationResponse;
import com.selrovan.pay.mobile.protocol.response.OrderInfo;
import com.selrovan.pay.mobile.protocol.response.UpdateResponse;
import com.selrovan.pay.mobile.protocol.response.PasswordResetResponse;
import com.selrovan.pay.mobile.protocol.response.PasswordUpdateResponse;
import com.selrovan.pay.mobile.protocol.response.PhoneCheckResponse;
import com.selrovan.pay.mobile.protocol.response.ConfigResponse;
import com.selrovan.pay.mobile.protocol.response.BindUserResponse;
import com.selrovan.pay.mobile.protocol.response.VerifyCodeResponse;
import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.appchinasecservice.utils.SecurePrefs;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求任务管理器.
 */
public final class PaymentRequestManager {

    /**
     * Shared counter behind nextRequestId. All submit calls, from any caller, draw ids from this
     * one counter.
     */
    private static AtomicInteger       sequence = new AtomicInteger(1);
    /**
     * The instance is created eagerly when the class loads, so getInstance never returns null and
     * needs no lazy setup.
     */
    private static PaymentRequestManager instance = new PaymentRequestManager();
    
    /**
     * The constructor is private, so the static instance above is the only one that can exist.
     */
    private PaymentRequestManager() {}
    
    SecurePrefs keyStore = null;
    /**
     * Each submit call reopens this on "selrovan_pay_tmpkeyfile" and overwrites the field, so it
     * refers to whichever context was used last.
     */
    SecurePrefs tmpKeyStore = null; 

    /**
     * 获得请求任务管理器唯一实例.
     * 
     * @return 请求任务管理器实例
     */
    public synchronized static PaymentRequestManager getInstance() {
        return instance;
    }
    
    /**
     * 获得对下一个请求可用的请求标识符.
     * 
     * @return 请求标识符
     */
    private static synchronized int nextRequestId() {
        // Worked example: when the counter holds 10000, this call returns 10000 and leaves 10001.
        // The next call sees 10001 > 10000, resets the counter to 1 and returns 1, so ids cycle
        // through 1..10000. The <= 0 test also resets the counter after an int overflow. Because
        // the method is static synchronized, the check and the increment cannot interleave with
        // another call here.
        if (sequence.get() > 10000 || sequence.get() <= 0) {
            sequence.set(1);
        }
        // getAndIncrement returns the value before incrementing, so the first id handed out is 1.
        return sequence.getAndIncrement();
    }
    
    // 获取用户上次登录信息
    public final void submitAccountLogin(Context context, StatusRequest request, PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        // getString is called without a guard, so any exception it throws leaves this method and
        // no task is started.
        request.tokenId = tmpKeyStore.getString("token_id");
        request.sequence = nextRequestId();
        ChargeResponse parser = new ChargeResponse();
        // The "account" kind travels with the request, parser and callback in RequestParams, which
        // is where PaymentTask finds everything it needs.
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "account", request, parser, listener));
        task.execute();
    }
    
    // 获取用户充值信息
    public final void submitAccountQuery(Context context, ShenzhoufuChargeRequest request, PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        try{
            // Guarded lookup: a missing key gives the empty default, and an exception from the
            // store is caught and also gives an empty token. Either way the query is still sent,
            // just without a session token.
            request.tokenId = tmpKeyStore.getStringOrDefault("token_id", "");
        }catch(Exception ex) {
            request.tokenId = "";
        }
        request.sequence = nextRequestId();
        AccountQueryResponse parser = new AccountQueryResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
               "account", request, parser, listener));
        task.execute();
    }
    
    // 获取充值列表
    public final void submitCharge(Context context, PageRequest request,
            PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        request.tokenId = tmpKeyStore.getString("token_id");
        request.sequence = nextRequestId();
        // The charge list is read with a ListResponse parser. Like the other charge calls, it is
        // sent under the "charge" kind.
        ListResponse parser = new ListResponse();
        String test = "request = " + request.toString();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "charge", request, parser, listener));
        task.execute();
    }
    
    // 获取新会话信息
    public final void submitPassportSession(Context context, SessionRequest request,
            PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        request.tokenId = tmpKeyStore.getString("token_id");
        request.sequence = nextRequestId();
        // Uses the same LoginResponse parser as submitPassportLogin, so a session result is read
        // the same way as a login result.
        LoginResponse parser = new LoginResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "passport", request, parser, listener));
        task.execute();
    }
    
    // 获取验证码请求
    public final void submitPassportVerify(Context context, VerifyCodeRequest request,
            PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        // The sequence number is taken before the token check below, so an id is used up even when
        // no request goes out.
        request.sequence = nextRequestId();
        try{
            request.tokenId = tmpKeyStore.getStringOrDefault("token_id", "");
        }catch(Exception ex) {
            request.tokenId = "";
        }
        // 没有登录令牌时不发送请求
        if (request.tokenId != null && !"".equals(request.tokenId)) {
            VerifyCodeResponse parser = new VerifyCodeResponse();
            PaymentTask task = new PaymentTask(this, new RequestParams(context,
                    "passport", request, parser, listener));
            task.execute();
        }
    }
    
    // 绑定手机号
    public final void submitAccountBind(Context context, BindRequest request,
            PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        try{
            // Same guarded token lookup as submitAccountQuery. A failure in the store results in a
            // bind request with an empty token instead of an exception.
            request.tokenId = tmpKeyStore.getStringOrDefault("token_id", "");
        }catch(Exception ex) {
            request.tokenId = "";
        }
        request.sequence = nextRequestId();
        BindResponse parser = new BindResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "account", request, parser, listener));
        task.execute();
    }
    
    // 登录
    public final void submitPassportLogin(Context context, LoginRequest request,
            PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        // The stored token is attached to the login request as well, read with the same unguarded
        // getString as the session and status calls.
        request.tokenId = tmpKeyStore.getString("token_id");
        request.sequence = nextRequestId();
        LoginResponse parser = new LoginResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "passport", request, parser, listener));
        task.execute();
    }
    
    // 密码更新
    public final void submitAccountUpdate(Context context, CardChargeRequest request,
            PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        try{
            // The token is read with the guarded fallback to "". The result is parsed as a
            // PasswordUpdateResponse and sent under the "account" kind.
            request.tokenId = tmpKeyStore.getStringOrDefault("token_id", "");
        }catch(Exception ex) {
            request.tokenId = "";
        }
        request.sequence = nextRequestId();
        PasswordUpdateResponse parser = new PasswordUpdateResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "account", request, parser, listener));
        task.execute();
    }
    
    // 获取用户信息
    public final void submitAccountInfo(Context context, PayInfo request,
            PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        try{
            request.tokenId = tmpKeyStore.getStringOrDefault("token_id", "");
        }catch(Exception ex) {
            request.tokenId = "";
        }
        request.sequence = nextRequestId();
        // The user info reply is parsed with a ChargeIdResponse.
        ChargeIdResponse parser = new ChargeIdResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "account", request, parser, listener));
        task.execute();
    }
    
    // 充值状态获取
    public final void submitChargeStatus(Context context,
            ChargeRequest request, PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        // The unguarded token read means a store exception stops the status check before any task
        // is created.
        request.tokenId = tmpKeyStore.getString("token_id");
        request.sequence = nextRequestId();
        ChargeStatusResponse parser = new ChargeStatusResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "charge", request, parser, listener));
        task.execute();
    }
    
    // 登出
    public final void submitPassportLogout(Context context, AccountRequest request,
            PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        try{
            request.tokenId = tmpKeyStore.getStringOrDefault("token_id", "");
        }catch(Exception ex) {
            request.tokenId = "";
        }
        request.sequence = nextRequestId();
        // Logout replies are parsed with ActivationResponse from the core protocol package instead
        // of the response package the other parsers come from.
        ActivationResponse parser = new ActivationResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "passport", request, parser, listener));
        task.execute();
    }
    
    // 用户刷新
    public final void submitAccountRefresh(Context context,
            QueryRequest request, PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        try{
            // Guarded token read: a refresh still goes out with an empty token if the store fails.
            request.tokenId = tmpKeyStore.getStringOrDefault("token_id", "");
        }catch(Exception ex) {
            request.tokenId = "";
        }
        request.sequence = nextRequestId();
        AccountRefreshResponse parser = new AccountRefreshResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "account", request, parser, listener));
        task.execute();
    }
    
    // 充值单生成
    public final void submitChargeOrder(Context context,
            PricingRequest request, PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        request.tokenId = tmpKeyStore.getString("token_id");
        request.sequence = nextRequestId();
        // Order creation uses OrderInfo as its parser, so the callback receives the new order's
        // details in that type.
        OrderInfo parser = new OrderInfo();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "charge", request, parser, listener));
        task.execute();
    }
    
    // 手机号检查
    public final void submitPassportCheck(Context context, PhoneCheckRequest request,
            PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        request.tokenId = tmpKeyStore.getString("token_id");
        request.sequence = nextRequestId();
        // The phone check is sent under the "passport" kind and parsed with a PhoneCheckResponse.
        PhoneCheckResponse parser = new PhoneCheckResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "passport", request, parser, listener));
        task.execute();
    }
    
    // 手机号注册
    public final void submitPassportRegister(Context context, RegisterRequest request,
            PayCallback listener) {
        // No token is read and tmpKeyStore is left untouched. Registration is sent with whatever
        // tokenId the caller left on the request.
        request.sequence = nextRequestId();
        UpdateResponse parser = new UpdateResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "passport", request, parser, listener));
        task.execute();
    }
    
    // 密码刷新
    public final void submitPassportReset(Context context, KeyResetRequest request,
            PayCallback listener) {
        // The store is reopened here, but no token is copied, so tokenId stays as the caller set
        // it.
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        request.sequence = nextRequestId();
        // Both register and reset are parsed with UpdateResponse.
        UpdateResponse parser = new UpdateResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "passport", request, parser, listener));
        task.execute();
    }
    
    // 密码重置
    public final void submitAccountReset(Context context, PasswordResetRequest request,
            PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        try{
            // Guarded token read with an empty-string fallback, the same as the other "account"
            // calls that use getStringOrDefault.
            request.tokenId = tmpKeyStore.getStringOrDefault("token_id", "");
        }catch(Exception ex) {
            request.tokenId = "";
        }
        request.sequence = nextRequestId();
        PasswordResetResponse parser = new PasswordResetResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "account", request, parser, listener));
        task.execute();
    }
    
    // 充值结果查询
    public final void submitChargeQuery(Context context,
            OrderRequest request, PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        try{
            // The charge result query reads the token through the guarded path, unlike the other
            // "charge" calls, which use getString.
            request.tokenId = tmpKeyStore.getStringOrDefault("token_id", "");
        }catch(Exception ex) {
            request.tokenId = "";
        }
        request.sequence = nextRequestId();
        ChargeQueryResponse parser = new ChargeQueryResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "charge", request, parser, listener));
        task.execute();
    }
    
    // 余额消费确认
    public final void submitAccountPayment(Context context,
            BeanPayRequest request, PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        request.tokenId = tmpKeyStore.getString("token_id");
        request.sequence = nextRequestId();
        // mode is always set to "0" for a balance payment, replacing any value the caller put on
        // the request.
        request.mode = "0";
        AccountPaymentResponse parser = new AccountPaymentResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "account", request, parser, listener));
        task.execute();
    }

    // 配置查询
    public final void submitConfigQuery(Context context, ConfigRequest request, PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        request.tokenId = tmpKeyStore.getString("token_id");
        request.sequence = nextRequestId();
        ConfigResponse parser = new ConfigResponse();
        // Config lookups are sent under the "passport" kind, not "account".
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "passport", request, parser, listener));
        task.execute();
    }
    
    // 自动注册用户
    public final void submitAutoRegister(Context context, AutoRegisterRequest request, PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        // Unlike submitPassportRegister, auto registration attaches the stored token before
        // sending.
        request.tokenId = tmpKeyStore.getString("token_id");
        request.sequence = nextRequestId();
        BindUserResponse parser = new BindUserResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "passport", request, parser, listener));
        task.execute();
    }
    
    // 免费或零价订单确认
    public final void submitPayConfirm(Context context, PayConfirmRequest request, PayCallback listener) {
        tmpKeyStore = new SecurePrefs(context, "selrovan_pay_tmpkeyfile");
        request.tokenId = tmpKeyStore.getString("token_id");
        request.sequence = nextRequestId();
        // A plain BaseResponse is the parser here, so the callback sees only the base fields, such
        // as resultCode.
        BaseResponse parser = new BaseResponse();
        PaymentTask task = new PaymentTask(this, new RequestParams(context,
                "charge", request, parser, listener));
        task.execute();
    }
}
