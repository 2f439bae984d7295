// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

import java.io.IOException;

/** Base of the message elements. */
public abstract class TIMElem {
    private final TIMElemType type;

    TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }

    /** Called when the message is sent: media elements put their file into the service store. */
    void upload() throws IOException {
    }
}
