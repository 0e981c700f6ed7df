/*
 * Simple holder that pairs a status code with its message; the fields are set in the constructor
 * and can be read within the package.
 */
package com.selrovan.pay.mobile.appchinasecservice;

/** 
 * 封装返回消息的类 
 *  
 */  
final class StatusResult {  

    private ChargePanel owner;
  
    /** 状态码 */  
    int code;  
  
    /** 状态信息  */  
    String message;  
  
    public StatusResult(ChargePanel owner, int code, String message) {  
        this.owner = owner;
        this.code = code;  
        this.message = message;  
    }  
  
}
