/*
 * Generic callback receiving one data item of type T together with an int position.
 */
package com.welrarix.xindaiquan.funinterfaces;

public interface IClickListener<T> {
    void onClick(T data,int position);
}
