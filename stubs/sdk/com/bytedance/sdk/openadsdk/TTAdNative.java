// Stand-in for the Pangle ad SDK's ad loader. The listeners declare exactly the methods the app
// implements. Loads made through this stand-in always report that no ad is available (onError).
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis);

    void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener);

    void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener);

    void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener);

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
