// Stand-in for EasyHttp: thrown by the request handler when the login token is no longer valid.
package com.hjq.http.exception;

public class TokenException extends Exception {

    public TokenException(String message) {
        super(message);
    }
}
