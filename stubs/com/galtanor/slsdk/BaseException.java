// Stand-in for the indoor positioning SDK (com.galtanor.slsdk.BaseException): the SDK's checked
// exception.
package com.galtanor.slsdk;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
