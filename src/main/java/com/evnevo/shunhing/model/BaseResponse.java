/*
 * Generic response wrapper pairing a ResponseStatus with a payload of type T.
 */
package com.evnevo.shunhing.model;

public class BaseResponse<T> {
    public ResponseStatus status;
    public T data;

    public ResponseStatus getStatus(){
        return status;
    }
    public void setStatus(ResponseStatus status){
        this.status = status;
    }
}
