/*
 * A FrameLayout that shows the view registered for the current ViewState and hides the others it
 * tracks. Views are registered as children are added, and each addView or state change runs one
 * visibility pass over the map, so the shown view always follows the latest state.
 */
package com.evnevo.familykeeper.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows one view per state; the first child added (from the layout) is the content view.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT,
        LOADING,
        ERROR,
        EMPTY
    }

    private final Map<ViewState, View> views = new EnumMap<>(ViewState.class);
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(@NonNull Context context) {
        this(context, null);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the first child ever added is registered, under CONTENT; later children join the
        // frame but not the map, so updateVisibility never changes them.
        if (!views.containsKey(ViewState.CONTENT)) {
            views.put(ViewState.CONTENT, child);
        }
        super.addView(child, index, params);
        updateVisibility();
    }

    @NonNull
    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(@NonNull ViewState state) {
        // Setting the state it already has skips the visibility pass.
        if (state != viewState) {
            viewState = state;
            updateVisibility();
        }
    }

    @Nullable
    public View getViewForState(@NonNull ViewState state) {
        return views.get(state);
    }

    /**
     * A tracked view is VISIBLE only when its key equals the current state; for example, after
     * setViewState(LOADING) the content view goes GONE.
     */
    private void updateVisibility() {
        for (Map.Entry<ViewState, View> entry : views.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
