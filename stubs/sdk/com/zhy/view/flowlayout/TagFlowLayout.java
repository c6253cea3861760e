// Stand-in for hongyang FlowLayout's TagFlowLayout (com.zhy.view.flowlayout.TagFlowLayout): a FlowLayout of tags
// from a TagAdapter; tapping a tag selects or deselects it, at most getMaxSelectCount() at once (-1: no limit).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;
import java.util.TreeSet;

/**
 * Wraps each adapter view in a checkable TagView and keeps the selected positions in a sorted set.
 * A tap toggles one tag, and no click or select listener is called.
 */
public class TagFlowLayout extends FlowLayout {

    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new TreeSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        mSelectedView.clear();
        if (adapter == null) {
            return;
        }
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                tagView.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) lp));
            } else {
                MarginLayoutParams mlp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int m = (int) (5 * getResources().getDisplayMetrics().density);
                mlp.setMargins(m, m, m, m);
                tagView.setLayoutParams(mlp);
            }
            tag.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tagView.addView(tag);
            addView(tagView);
            if (preChecked.contains(i)) {
                tagView.setChecked(true);
                mSelectedView.add(i);
            }
            tag.setClickable(false);
            final int position = i;
            final TagView target = tagView;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(target, position);
                }
            });
        }
    }

    private void toggle(TagView tagView, int position) {
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            mSelectedView.remove(position);
            return;
        }
        // With a limit of 1, a second tap on another tag is refused here, whereas the library's
        // TagFlowLayout moves the single selection to the tapped tag.
        if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        }
        tagView.setChecked(true);
        mSelectedView.add(position);
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    /** Selected positions, in ascending order. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelectedView);
    }
}
