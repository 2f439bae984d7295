/*
 * Callback that receives an OkHttp Response object through its one success method.
 */
package com.welrarix.xindaiquan.funinterfaces;

import okhttp3.Response;

public interface IResponse {
    void onSuccess(Response response);
}
