/*
 * An IOException that carries an HTTP status code. Every constructor funnels into the
 * three-argument one, which appends the code to the message. For example, new HttpException2(404)
 * gives "Http request failed, status code: 404" with a null cause.
 */
package app.image;

import java.io.IOException;

public final class HttpException2 extends IOException {
    private final int statusCode;

    public HttpException2(String message, int statusCode) {
        this(message, statusCode, /*cause=*/ null);
    }

    public HttpException2(int statusCode) {
        this("Http request failed", statusCode);
    }

    public HttpException2(String message, int statusCode, Throwable cause) {
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }
}
