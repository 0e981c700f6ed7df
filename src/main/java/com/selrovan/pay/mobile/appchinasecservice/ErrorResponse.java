/*
 * Empty BaseResponse subclass used to report a failed update check; callers set its result code
 * themselves.
 */
package com.selrovan.pay.mobile.appchinasecservice;

import com.selrovan.pay.mobile.protocol.response.BaseResponse;

/** 
 * 返回错误消息 
 *  
 */  
final class ErrorResponse extends BaseResponse {  

    private UpdateCheckCallback owner;
  
    ErrorResponse(UpdateCheckCallback owner) {  
        super();  
        this.owner = owner;
    }  
  
}
