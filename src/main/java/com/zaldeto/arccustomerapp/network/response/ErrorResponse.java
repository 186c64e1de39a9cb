/*
 * Repeats the four status fields of BaseResponseDO and adds className. The fields are declared
 * again rather than inherited, and they have getters only, so they are filled by a reflective
 * mapper or stay null.
 */
package com.zaldeto.arccustomerapp.network.response;

/**
 * A failed call, tagged with the class that made it. Its own type (not a BaseResponseDO), so that
 * subscribers to successful answers don't receive failures.
 */
public class ErrorResponse {

    private String status;
    private String status_code;
    private String message;
    private String extra_param;
    /**
     * A subscriber can compare this with its own class name to tell its own failures apart from
     * those of other calls.
     */
    private String className;

    public String getStatus() {
        return status;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra_param() {
        return extra_param;
    }

    public String getClassName() {
        return className;
    }
}
