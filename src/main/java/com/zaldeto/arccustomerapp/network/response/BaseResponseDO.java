/*
 * Holds the four status strings shared by every answer, each with a getter and setter. Because of
 * the setters, code can build or adjust an answer by hand, and ArrayResponseDO inherits all four
 * fields.
 */
package com.zaldeto.arccustomerapp.network.response;

/** The status part of every answer of the backend. */
public class BaseResponseDO {

    private String status;
    /**
     * status_code is text, not a number, so compare it with equals, for example
     * "200".equals(getStatus_code()), rather than with ==.
     */
    private String status_code;
    private String message;
    private String extra_param;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra_param() {
        return extra_param;
    }

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }

}
