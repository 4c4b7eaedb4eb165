// Stand-in for the push and analytics SDK (not served by the project's registries): called members
// only, no network. Tags sent are kept in memory.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    /** Every tag sent so far; a later value replaces an earlier one of the same key. */
    public static final JSONObject sentTags = new JSONObject();

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * Only stored in sentTags; the SDK sends tags to its servers.
     */
    public static synchronized void sendTags(JSONObject tags) {
        try {
            for (Iterator<String> keys = tags.keys(); keys.hasNext(); ) {
                String key = keys.next();
                sentTags.put(key, tags.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static final class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * Does nothing here; the SDK's init starts push registration.
         */
        public void init() {
        }
    }
}
