package com.lorriza.maskparty.hx.ui;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * Row of a voice (or video) call record saved by CallActivity: the record's text marked as a call.
 */
public class EaseChatVoiceCallPresenter extends EaseChatRowPresenter {

    @Override
    protected void onBindView(View row, EMMessage message, int position) {
        super.onBindView(row, message, position);
        TextRow textRow = (TextRow) row;
        textRow.bubble.setText((message.getBooleanAttribute("is_video_call", false) ? "[视频通话] " : "[语音通话] ")
                + textRow.bubble.getText());
    }
}
