/*
 * Reports the soft keyboard opening and closing to its listeners by comparing the root view's
 * height with a given screen height after each layout pass. It registers itself on the root's view
 * tree when it is built, and it keeps a flag, so listeners hear only changes, not every layout.
 */
package com.bralerix.plugin.views;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Tells from the root view's height whether the soft keyboard is open: with adjustResize the
 * keyboard takes its height from the root, so a gap of more than a quarter of the screen means
 * that it is open.
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> mListeners = new LinkedList<>();
    private final View mRootView;
    private final int mScreenHeight;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateWatcher(View rootView, int screenHeight) {
        mRootView = rootView;
        mScreenHeight = screenHeight;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Example with a screen height of 1920: the threshold is 480; a root of 1200 leaves a gap
        // of 720 and is reported as open with 720, and a root of 1920 leaves 0 and is reported as
        // closed.
        int heightDiff = mScreenHeight - mRootView.getHeight();
        if (!isSoftKeyboardOpened && heightDiff > mScreenHeight / 4) {
            isSoftKeyboardOpened = true;
            // Loops over a copy, so a listener can add or remove listeners from inside its
            // callback without breaking the loop.
            for (SoftKeyboardStateListener listener : new LinkedList<>(mListeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff <= mScreenHeight / 4) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new LinkedList<>(mListeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    /**
     * The list allows duplicates, so a listener added twice is called twice, and one remove takes
     * out only one entry.
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.remove(listener);
    }
}
