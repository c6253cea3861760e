/* Stand-in for the Hyphenate chat SDK's EMGroupManager (stubs/sdk). Group chat isn't carried by this stand-in. */
package com.hyphenate.chat;

public class EMGroupManager {
    /** Loads the groups kept here: there are none, as group chat isn't carried. */
    public void loadAllGroups() {
    }
}
