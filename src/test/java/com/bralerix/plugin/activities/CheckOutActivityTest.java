/*
 * Robolectric tests that CheckOutActivity closes when the keyboard closes, when the background is
 * tapped or when back is pressed, but not on keyboard changes while it is paused. The keyboard is
 * faked by resizing the root layout and sending a global layout pass.
 */
package com.bralerix.plugin.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.emoji.ikeyboard.theme.monster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CheckOutActivityTest {
    private ActivityController<CheckOutActivity> controller;
    private CheckOutActivity activity;
    private View root;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(CheckOutActivity.class).setup();
        activity = controller.get();
        root = activity.findViewById(R.id.root_layout);
    }

    private void openAndCloseTheKeyboard() {
        int height = root.getHeight();
        // Half the height is a gap well over a quarter, which reads as an open keyboard; the
        // activity must stay open at that point.
        root.layout(0, 0, root.getWidth(), height / 2);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertFalse(activity.isFinishing());
        // Restoring the full height reads as the keyboard closing.
        root.layout(0, 0, root.getWidth(), height);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void closingTheKeyboardFinishes() {
        openAndCloseTheKeyboard();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyboardChangesDoNotFinishAPausedActivity() {
        // Paused first, so the layout passes arrive while the activity is not resumed.
        controller.pause();
        openAndCloseTheKeyboard();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tapOnTheBackgroundFinishes() {
        root.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishes() {
        // onKeyDown must return true, meaning the back key was handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }
}
