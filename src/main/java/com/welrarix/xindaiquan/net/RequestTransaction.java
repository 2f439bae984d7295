/*
 * Eager singleton holding one static list of in-flight request URLs that all Request instances
 * read and change.
 */
package com.welrarix.xindaiquan.net;

import java.util.ArrayList;
import java.util.List;

public class RequestTransaction {

    private static RequestTransaction requestTransaction = new RequestTransaction();
    private static List<String> urls = new ArrayList<>();

    private RequestTransaction(){}

    public static RequestTransaction getInstance(){
        return requestTransaction;
    }

    /**
     * Returns the live list itself; Request adds and removes entries on it directly.
     */
    public List<String> getUrls(){
        return urls;
    }

}
