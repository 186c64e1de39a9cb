/*
 * Adds an untyped list to the status fields of BaseResponseDO. Each element is a plain Object, so
 * callers must cast or convert it before use.
 */
package com.zaldeto.arccustomerapp.network.response;

import java.util.List;

/** An answer of the backend that carries a list. */
public class ArrayResponseDO extends BaseResponseDO {

    /**
     * The getter and setter pass this reference straight through, with no copy.
     */
    private List<Object> objectsArray;

    public List<Object> getObjectsArray() {
        return objectsArray;
    }

    public void setObjectsArray(List<Object> objectsArray) {
        this.objectsArray = objectsArray;
    }
}
