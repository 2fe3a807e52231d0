/*
 * Unchecked exception carrying an error code, an optional cause description, format arguments and
 * a wrapped throwable. The message passed to each constructor doubles as the error code, so
 * getMessage and getErrorCode start out equal until setErrorCode changes the code.
 */
package com.privavan.app.core.domain;

public class AppOpenException extends RuntimeException {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    private String errorCode;
    private Object[] args;
    private String errorCause;
    private Throwable exception;

    public AppOpenException(String message, String errorCause) {
        super(message);
        this.errorCode = message;
        this.errorCause = errorCause;

    }

    public AppOpenException(String message, String errorCause, String... args) {
        super(message);
        this.errorCode = message;
        this.errorCause = errorCause;
        this.args = args;
    }

    /**
     * Wraps another throwable: it is passed to super and also kept in exception, while errorCause
     * stays null.
     */
    public AppOpenException(Throwable cause, String message, String... args) {
        super(message, cause);
        this.exception = cause;
        this.errorCode = message;
        this.args = args;
    }

    @Override
    public Throwable getCause() {
        // A throwable set through setException takes priority over the one given to the
        // constructor.
        if (exception != null) {
            return exception;
        }
        return super.getCause();
    }

    @Override
    public void printStackTrace() {

        super.printStackTrace();
    }

    /**
     * @return exception
     */
    public Throwable getException() {
        return exception;
    }

    /**
     * @param exception exception
     */
    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public Object[] getArgs() {
        return args;
    }

    /**
     * Accepts only String arrays, although the field and the getter use Object[].
     */
    public void setArgs(String[] args) {
        this.args = args;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public void setErrorCause(String errorCause) {
        this.errorCause = errorCause;
    }

}
