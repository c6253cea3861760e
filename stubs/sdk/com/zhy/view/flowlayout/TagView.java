// Stand-in for hongyang FlowLayout's TagView (com.zhy.view.flowlayout.TagView): the checkable frame TagFlowLayout
// puts around each tag; the tag view inside takes its checked/selected state for its selector drawables.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagView extends FrameLayout implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public TagView(Context context) {
        super(context);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(states, CHECKED_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            setSelected(checked);
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
