// Stand-in for the QQ open SDK's result listener; declares exactly what the app implements.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
