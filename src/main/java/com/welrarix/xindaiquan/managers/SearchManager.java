/*
 * Debounces search input. Each search call stores the keyword and restarts an 800 ms timer on one
 * Handler, so doSearch fires once, with the latest keyword, after calls pause. destroy drops any
 * pending run, and if no listener is set when the timer fires, the search is skipped.
 */
package com.welrarix.xindaiquan.managers;

import android.os.Handler;

//用于搜索输入框文字变化后的监听处理
public class SearchManager {

    private Handler handler = new Handler();

    private SearchRunnable searchRunnable = new SearchRunnable();

    private static final int INTERVAL_TIME = 800;//800ms
    private String keyword;


    public void search(String keyword) {
        this.keyword = keyword;
        if (searchRunnable != null) {
            // Removing the pending runnable before reposting collapses quick calls: calls at 0,
            // 300 and 600 ms give one search at 1400 ms.
            handler.removeCallbacks(searchRunnable);
        }
        handler.postDelayed(searchRunnable, INTERVAL_TIME);
    }



    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    private class SearchRunnable implements Runnable {
        @Override
        public void run() {
            if (onDoSearch != null) {
                // keyword is read when the runnable runs, not when it was posted, so it is the
                // last value passed to search.
                onDoSearch.doSearch(keyword);
            }
        }
    }

    private OnDoSearch onDoSearch;

    public void setOnDoSearch(OnDoSearch onDoSearch) {
        this.onDoSearch = onDoSearch;
    }

    public interface OnDoSearch {
        void doSearch(String keyword);
    }
}
