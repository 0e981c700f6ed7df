/*
 * Unchecked IllegalArgumentException carrying a message, thrown by the parsers here when a JSON
 * object or a body is null.
 */
package com.selrovan.pay.mobile.response;

/**
 * 该异常在数据为空时抛出
 */
public final class NullDataException extends IllegalArgumentException {

    public NullDataException(String message) {
        super(message);
    }

}
