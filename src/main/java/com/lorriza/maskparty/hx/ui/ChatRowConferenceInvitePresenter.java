package com.lorriza.maskparty.hx.ui;

import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * Row of a conference invitation (a message with "conferenceId"): shown as its text, since this
 * app has no conferences to join.
 */
public class ChatRowConferenceInvitePresenter extends EaseChatRowPresenter {
}
