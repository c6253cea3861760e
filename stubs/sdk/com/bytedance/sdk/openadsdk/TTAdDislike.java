// Stand-in for the Pangle ad SDK's TTAdDislike; the app implements its callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
