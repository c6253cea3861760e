/* Stand-in for the Hyphenate chat SDK's EMCallBack (stubs/sdk): the result of an asynchronous call such as login. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
