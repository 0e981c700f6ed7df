/*
 * Applies a configuration reply to the owner's local cache. On success it records the local config
 * version under CfgVersion and copies every returned key and value into the cache. A failed or
 * null reply finishes the activity.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import com.selrovan.pay.mobile.appchinasecservice.callback.PayCallback;
import com.selrovan.pay.mobile.protocol.response.BaseResponse;
import com.selrovan.pay.mobile.protocol.response.ConfigResponse;

/** 
 * 装载配置信息异步请求的回调 
 *  
 */  
final class ConfigLoadCallback implements PayCallback {  

    private PayFlowManager owner;

    ConfigLoadCallback(PayFlowManager owner) {
        this.owner = owner;
    }
  
    @Override 
    public final void onStart() {  
    }  
  
    @Override 
    public final void onResponse(BaseResponse response) {  
        if (response != null && response.resultCode == 0) {  
            ConfigResponse respInfo = (ConfigResponse) response;  
            // The version is recorded even when the reply carries no config entries.
            this.owner.localCache.put("CfgVersion", this.owner.localConfigVersion);  
            Map<String, String> cfgMap = respInfo.configs;  
            if (cfgMap != null && cfgMap.size() > 0) {   
                Set<Entry<String, String>> entrys = cfgMap.entrySet();  
                for (Entry<String, String> entry : entrys) {  
                    // Returned keys overwrite any existing cache entries with the same key.
                    this.owner.localCache.put(entry.getKey(), entry.getValue());  
                }  
            }  
        }else{  
            this.owner.activity.finish();  
        }  
    }
}
