// Stand-in for the Pangle ad SDK's TTAdConstant: the constants the app compares with or passes.
// The values are this stand-in's own (distinct compile-time ints).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int AD_TYPE_COMMON_VIDEO = 0;
    int AD_TYPE_PLAYABLE_VIDEO = 1;
    int AD_TYPE_PLAYABLE = 2;
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int VERTICAL = 1;

    enum RitScenes {
        CUSTOMIZE_SCENES, GAME_GIFT_BONUS
    }
}
