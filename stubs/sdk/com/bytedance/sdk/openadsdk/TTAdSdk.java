// Stand-in for the Pangle ad SDK entry point. There is no ad server here: every ad loaded through
// the manager's TTAdNative reports, on the main thread, that no ad is available.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** Error code and message of every load: no ad to show. */
    public static final int NO_AD = -1;
    public static final String NO_AD_MESSAGE = "暂无广告";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return NO_AD_LOADER;
        }

        @Override
        public void requestPermissionIfNecessary(Context context) {
            // no ads, so no permissions to ask for
        }
    };

    private static final TTAdNative NO_AD_LOADER = new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMillis) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MESSAGE);
                }
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MESSAGE);
                }
            });
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MESSAGE);
                }
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MESSAGE);
                }
            });
        }
    };

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
