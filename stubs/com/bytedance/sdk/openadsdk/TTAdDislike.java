// Stand-in for the Pangle/CSJ ad SDK's dislike (com.bytedance.sdk.openadsdk.TTAdDislike): the
// callback a placeholder ad's close mark reports to.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
