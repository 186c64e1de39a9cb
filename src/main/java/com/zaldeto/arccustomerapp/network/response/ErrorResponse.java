package com.zaldeto.arccustomerapp.network.response;

/** A failed call, tagged with the class that made it. */
public class ErrorResponse extends BaseResponseDO {

    private String className;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
