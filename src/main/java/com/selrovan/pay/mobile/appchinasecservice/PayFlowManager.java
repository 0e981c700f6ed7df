/*
 * Starts a payment session. initSecureKey checks the key sequence and either asks the server for a
 * new key pair or calls startPayment directly. startPayment generates a fresh DES key into the
 * static PayActivity.desKey and checks stored login data against this device, which sets
 * loginState to 1 (none stored), 2 (matches) or 3 (mismatch, reset). It then submits a register
 * request whose reply goes to UpdateCheckCallback. handleRegisterResponse takes an UpdateResponse,
 * saves the token, may refresh the config, and then either auto-registers or calls queryUserInfo
 * to open a session. token, userId, loginState and tradePassword are shared with the callback
 * classes.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity;
import com.selrovan.pay.mobile.appchinasecservice.service.PaymentRequestManager;
import com.selrovan.pay.mobile.appchinasecservice.utils.DesProxy;
import com.selrovan.pay.mobile.appchinasecservice.utils.DeviceInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.KeyConfig;
import com.selrovan.pay.mobile.appchinasecservice.utils.ClientInfo;
import com.selrovan.pay.mobile.appchinasecservice.utils.KeyParams;
import com.selrovan.pay.mobile.appchinasecservice.utils.KeyValidator;
import com.selrovan.pay.mobile.appchinasecservice.utils.ResourceUtil;
import com.selrovan.pay.mobile.appchinasecservice.utils.SecurePrefs;
import com.selrovan.pay.mobile.appchinasecservice.utils.SignUtils;
import com.selrovan.pay.mobile.protocol.bean.LoginInfo;
import com.selrovan.pay.mobile.protocol.request.AutoRegisterRequest;
import com.selrovan.pay.mobile.protocol.request.ConfigRequest;
import com.selrovan.pay.mobile.protocol.request.KeyResetRequest;
import com.selrovan.pay.mobile.protocol.request.RegisterRequest;
import com.selrovan.pay.mobile.protocol.request.SessionRequest;
import com.selrovan.pay.mobile.protocol.request.VerifyCodeRequest;
import com.selrovan.pay.mobile.protocol.request.LoginRequest;
import com.selrovan.pay.mobile.protocol.response.UpdateResponse;

// 计费流程管理类

public final class PayFlowManager {
	
	// 包名，用以区分服务和插件
	boolean isServiceApp = true;
	//com.selrovan.pay.mobile.appchinasecservice.activity.PayActivity原句柄
    PayActivity activity;
	
	/**
	 * Cleared when the stored login fails the device check, and whenever the "local_cache_flag"
	 * marker is found in handleRegisterResponse.
	 */
	SecurePrefs localCache = null; // 本地缓存
	private SecurePrefs helpCache = null; // 帮助说明缓存
	
	String token; // 登录令牌
    String userId; // 登录账号标志
    
    private String helpVersion; // 帮助说明版本
    /**
     * Holds the password as typed; login() encrypts it only when building the request.
     */
    public String tradePassword;
    String localConfigVersion; // 本地配置文件版本

    /**
     * 1 = no stored login, 2 = stored login matches this device, 3 = stored login did not match
     * and was reset; handleRegisterResponse may move 1 to 3 once a userId arrives.
     */
    int loginState; // 用户登录状态
        
    /**
     * Opened with the same file name as ActivationDialog's cache; this class writes "token_id" and
     * "user_id" to it.
     */
    SecurePrefs tmpKeyCache;

    public PayFlowManager(PayActivity activity) {
        this.activity = activity;
        
        // 本地缓存
        localCache = new SecurePrefs(activity);
        
        // 帮助
        helpCache = new SecurePrefs(activity, "HelpInfo");
        
        // 临时缓存
        tmpKeyCache = new SecurePrefs(this.activity, "selrovan_pay_tmpkeyfile");
        
        // 获取帮助说明版本
        String temp = "1.0";
        // Any exception from the store keeps the "1.0" default.
        try {
            temp = helpCache.getStringOrDefault("help_version", "1.0");
        } catch (Exception e) {
        }
        
        // A null stored value becomes "0.0", so helpVersion is never null.
        helpVersion = temp == null ? "0.0" : temp;
    }
/**
 * 
 * @param callback (ChargeCallback)支付回显
 */
    final void startPayment(ChargeCallback callback, boolean regist) {   
        // A new key on each run replaces the static one, so everything encrypted after this point,
        // here and in other classes, uses this key.
        PayActivity.desKey = SignUtils.generateDesKey();

        RegisterRequest registReq = new RegisterRequest();
        
        String imsi = DeviceInfo.getDeviceId(activity);
        registReq.setDeviceId(imsi);  
        
        String enPrivateKey = KeyConfig.getInstance().getEncryptedPrivateKey();
        String deSessionKey = KeyConfig.getInstance().getSessionKey();
        // The encrypted private key and the session key are wrapped together under the new DES key
        // for the register request.
        String encPriKeySessionKey = DesProxy.encryptKeys(PayActivity.desKey, enPrivateKey, deSessionKey);
        registReq.setEncryptedKey(encPriKeySessionKey);

        LoginInfo login = new LoginInfo();

        // 判断是否已经登录
        String loginValue = "";
        try {
            loginValue = KeyConfig.getInstance().getLoginValue();
        } catch (Exception e) {
            
        }
        
        // No stored login means a first registration: type 8, state 1, with device details
        // attached.
        if (TextUtils.isEmpty(loginValue)) {
            if (TextUtils.isEmpty(DeviceInfo.getImsi(activity))) {
                // When the device reports no IMSI, the fixed text "NOIMSI" is encrypted in its
                // place, so the field is never sent empty.
                login.imsi = DesProxy.encrypt("NOIMSI", PayActivity.desKey);
            } else {
                login.imsi = DesProxy.encrypt(DeviceInfo.getImsi(activity), PayActivity.desKey);
            }
            login.activeState = "1";
            login.deviceDetail = DeviceInfo.getDeviceDetail(activity);
            login.model = DeviceInfo.getModel();
            login.osVersion = DeviceInfo.getOsVersion();
            registReq.setType(8);
            loginState = 1;
        } else {
        	// 校验保存的登录信息是否属于本机
        	String[] arr = loginValue.split("\\|");
        	int len = arr.length;
        	boolean b = false;
        	if (len == 2) {
        	    if (TextUtils.isEmpty(DeviceInfo.getImsi(activity)) && DeviceInfo.getDeviceId(activity).equals(arr[0])) {
                    b = true;
                }
            } else if (len == 3) {
                // The empty branch is the mismatch case and leaves b false.
                if (TextUtils.isEmpty(DeviceInfo.getImsi(activity)) 
                        || !arr[0].equals(DeviceInfo.getDeviceId(activity))
                        || !arr[1].equals(DeviceInfo.getImsi(activity))) {
                    
                } else {
                    b = true;
                }
            }
            
	        if (!b) {
	            // 验证不通过的时候，将 key 的状态修改为 初始状态
                KeyConfig.getInstance().setLoginValue("");
                KeyConfig.getInstance().save(activity);
                localCache.clear();
                if (TextUtils.isEmpty(DeviceInfo.getImsi(activity))) {
                    login.imsi = DesProxy.encrypt("NOIMSI", PayActivity.desKey);
                } else {
                    login.imsi = DesProxy.encrypt(DeviceInfo.getImsi(activity), PayActivity.desKey);
                }
                login.activeState = "1";
                login.deviceDetail = DeviceInfo.getDeviceDetail(activity);
                login.model = DeviceInfo.getModel();
                login.osVersion = DeviceInfo.getOsVersion();
                registReq.setType(8);
                loginState = 3;
            } else {
            	registReq.setType(3);
                loginState = 2;
            }
        }
       
        login.clientType = "2";

        login.status = "0";

        try {
	        // The running package name decides both isServiceApp and the SDK version label. If the
	        // lookup throws, isServiceApp keeps its earlier value and sdkVersion stays unset.
	        if("com.selrovan.pay.mobile.appchinasecservice".equals(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).packageName)){
		        isServiceApp = true;
	            login.sdkVersion = "AndroidService_3.1.20";
	        }else{
		        isServiceApp = false;
	            login.sdkVersion = "AndroidPlug_3.1.20";
	        }
        } catch (PackageManager.NameNotFoundException e) {
        	e.toString();
        }     

        registReq.setLoginInfo(login);

        // The reply goes to UpdateCheckCallback, which receives the regist flag and the caller's
        // callback.
        PaymentRequestManager.getInstance().submitPassportRegister(activity, registReq,
                new UpdateCheckCallback(this, regist, callback));
    }

    /**
     * Stores the userId and token from the response, saves the token as "token_id", possibly
     * refreshes the config, and then chooses the next server step from loginState and userId.
     */
    final void handleRegisterResponse(UpdateResponse response, ChargeCallback callback) {
        userId = response.userId;
        token = response.token;
        tmpKeyCache.putString("token_id", token);

        // If the marker is present, the store is wiped and only the marker is rewritten. Without
        // the marker nothing is cleared and the marker is not added.
        if ("local_cache_flag".equals(localCache.getString("local_cache_flag"))) {
            localCache.clear();
            localCache.putString("local_cache_flag", "local_cache_flag");
        }

        String serverVersion = response.configVersion;
        String temp = "1.0";
        try {
            temp = localCache.getStringOrDefault("CfgVersion", "1.0");
        } catch (Exception e) {
            
        }
        // As in the constructor, a missing version falls back to "1.0" and a null to "0.0".
        localConfigVersion = temp == null ? "0.0" : temp;

        // 服务器配置版本有变化时更新配置
        if (!localConfigVersion.equals(serverVersion) && !TextUtils.isEmpty(serverVersion)) {
            localConfigVersion = response.configVersion;
            ConfigRequest cfgReq = new ConfigRequest();
            cfgReq.setVersion(localConfigVersion);
            PaymentRequestManager.getInstance().submitConfigQuery(activity, cfgReq, new ConfigLoadCallback(this));
        }

        // If loginState is not 2 and userId is empty, the device is auto-registered in state 1. If
        // the state is 2, queryUserInfo runs directly, even with an empty userId. If the state is
        // 1 or 3 and a userId is present, the userId is saved, the state becomes 3, and
        // queryUserInfo runs.
        if (2 != loginState && TextUtils.isEmpty(userId)) {
            loginState = 1;
            AutoRegisterRequest autoReq = new AutoRegisterRequest();
            autoReq.fillDeviceInfo();
            autoReq.fillAppInfo();
            PaymentRequestManager.getInstance().submitAutoRegister(activity, autoReq,
                    new BindUserCallback(this, callback));
        } else if (1 != loginState && 3 != loginState) {
            queryUserInfo(callback);
        } else {
            tmpKeyCache.putString("user_id", userId);
            loginState = 3;
            queryUserInfo(callback);
        }
    }

    /**
     * Shows the client-update prompt. The confirm button goes to UpdateConfirmListener with the
     * URL. The cancel button exists only when the update is not forced, and it receives the
     * response and the regist flag.
     */
    final void showUpdateDialog(String updateUrl, int messageId, boolean forced, ChargeCallback callback,
            UpdateResponse response, boolean regist) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResourceUtil.getId(activity, "string", "selrovan_pay_client_update"));
        builder.setIcon(ResourceUtil.getId(activity, "drawable", "selrovan_pay_title_icon"));
        builder.setMessage(activity.getString(messageId));
        builder.setPositiveButton(ResourceUtil.getId(activity, "string", "selrovan_pay_btn_sure"),
                new UpdateConfirmListener(this, updateUrl, callback));
        if (!forced) {
            builder.setNegativeButton(ResourceUtil.getId(activity, "string", "selrovan_pay_btn_cancel"),
                    new UpdateConfirmClickListener(this, callback, response, regist));
        } else {
            // 强制更新时不允许取消
            builder.setCancelable(false);
        }
        builder.create().show();
    }

    /**
     * Opens a session with whichever identity is available, and the reply goes to LoginCallback. A
     * stored login sends type 5 with the last pipe part, encrypted. Otherwise, in state 3, it
     * sends type 8 with the saved "user_id" as is. With neither, the request goes out with no type
     * or value set.
     */
    final void queryUserInfo(ChargeCallback callback) {
        SessionRequest registReq = new SessionRequest();

        String loginValue = "";
        try {
            loginValue = KeyConfig.getInstance().getLoginValue();
        } catch (Exception e) {
            
        }
        
        if (!TextUtils.isEmpty(loginValue)) {
            String value = null;
            if (!TextUtils.isEmpty(loginValue)) {
                String[] arr = loginValue.split("\\|");
                // Two parts means deviceId|value and three parts means deviceId|imsi|value,
                // matching the layouts checked in startPayment.
                if (2 == arr.length) {
                    value = arr[1];
                } else if (3 == arr.length) {
                    value = arr[2];
                }
            }
            registReq.setType(5);
            registReq.setValue(DesProxy.encrypt(value, PayActivity.desKey));
        } else if (3 == loginState) {
            registReq.setType(8);
            String v = "";
            try {
                v = tmpKeyCache.getStringOrDefault("user_id", "");
            } catch (Exception e) {
                
            }
            registReq.setValue(v);
        }

        PaymentRequestManager.getInstance().submitPassportSession(activity, registReq, new LoginCallback(this, callback));
    }

    /**
     * Sends an empty VerifyCodeRequest; ClearPayActivityCallback handles the reply.
     */
    public final void queryConfig() {
        VerifyCodeRequest cfgReq = new VerifyCodeRequest();

        PaymentRequestManager.getInstance().submitPassportVerify(activity,
                cfgReq, new ClearPayActivityCallback(this));
    }
    
    // 以交易密码登录（PasswordConfirmListener 把密码存在 tradePassword 中）
    final void login(ChargeCallback callback) {
        // Must run after startPayment has set desKey and after tradePassword is filled; the reply
        // is handled by LoginCallback, as in queryUserInfo.
        LoginRequest loginReq = new LoginRequest();
        loginReq.password = DesProxy.encrypt(tradePassword, PayActivity.desKey);
        PaymentRequestManager.getInstance().submitPassportLogin(activity, loginReq, new LoginCallback(this, callback));
    }
    
    /**
     * A password dialog that cannot be dismissed with the back key: confirm passes the field and
     * the callback to PasswordConfirmListener, and back goes to ExitAfterDialogClickListener.
     */
    public final void showPasswordConfirm(final ChargeCallback callback) {
        // 显示用户输入密码对话框
    	View dialogViewInput = activity.getLayoutInflater().inflate(ResourceUtil.getId(activity, "layout", "selrovan_pay_confirm_loginpwd"), null);
        final EditText pwdEdittext = (EditText) dialogViewInput.findViewById(ResourceUtil.getId(activity, "id", "et_pwd"));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResourceUtil.getId(activity, "string", "selrovan_pay_client_title"));
        builder.setIcon(ResourceUtil.getId(activity, "drawable", "selrovan_pay_title_icon"));
        builder.setView(dialogViewInput);
        builder.setCancelable(false);
        builder.setPositiveButton(ResourceUtil.getId(activity, "string", "selrovan_pay_btn_sure"), new PasswordConfirmListener(this, pwdEdittext, callback));
        builder.setNegativeButton(ResourceUtil.getId(activity, "string", "selrovan_pay_btn_back"), new ExitAfterDialogClickListener(this, builder, callback));
        builder.create().show();
    }

    /**
     * With a valid key sequence, it goes straight to startPayment with regist set to true.
     * Otherwise it generates a new key pair and gets the sequence number, prime and generator from
     * DesProxy, then sends a KeyResetRequest whose reply goes to CryptoKeyPair, which holds the
     * new pair.
     */
    public final void initSecureKey(final ChargeCallback callback) {
        boolean b = KeyValidator.isKeySeqValid();

        String result = "key seq is lelagal: " + b;

        if (!b) {
            int seqNum = DesProxy.getSeqNum();
            String imsi = DeviceInfo.getDeviceId(activity);
            KeyParams params = DesProxy.getKeyParams();
            int p = params.getPrime();
            int g = params.getGenerator();
            ClientInfo keypair = DesProxy.generateKeyPair();
            KeyResetRequest kpReq = null;
            
            String priKey = keypair.getPrivateKey();
            String pubKey = keypair.getPublicKey();

            try {
                // As in startPayment, the package name picks the SDK label sent with the reset
                // request. If the lookup throws, no request is sent and this method does nothing
                // further.
                if("com.selrovan.pay.mobile.appchinasecservice".equals(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).packageName)){
                	kpReq = new KeyResetRequest(imsi, seqNum, p, g, priKey, pubKey, "AndroidService_3.1.20");
                }else{
                	isServiceApp = false;
                	kpReq = new KeyResetRequest(imsi, seqNum, p, g, priKey, pubKey, "AndroidPlug_3.1.20");
                }
                 PaymentRequestManager.getInstance().submitPassportReset(
                activity, kpReq, new CryptoKeyPair(this, callback, keypair));
            } catch (PackageManager.NameNotFoundException e) {
            	toString();
            }    
        } else {
            startPayment(callback, true);
        }
    }
}
