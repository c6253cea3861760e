// Stand-in for the Pangle ad SDK's FilterWord (a "dislike" reason of a loaded ad). No ad is ever
// loaded here, so none is handed out; the app only reads its name.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
