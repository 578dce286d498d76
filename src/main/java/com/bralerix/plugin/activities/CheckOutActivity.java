/*
 * Screen that finishes, with any exit transition, when the root layout is tapped, back is pressed,
 * or the soft keyboard closes. A SoftKeyboardStateWatcher on the root view reports keyboard
 * changes. Its listener is attached in onResume and removed in onPause, so a keyboard close only
 * ends the activity while it is in the foreground.
 */
package com.bralerix.plugin.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.emoji.ikeyboard.theme.monster.R;
import com.bralerix.plugin.views.SoftKeyboardStateWatcher;
import com.smartcross.app.LOG;

public class CheckOutActivity extends AppCompatActivity {

    private SoftKeyboardStateWatcher mSoftKeyboardStateWatcher;
    private SoftKeyboardStateWatcher.SoftKeyboardStateListener mSoftKeyboardStateListener = new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            LOG.d("onSoftKeyboardOpened", "keyboardHeightInPx: " + keyboardHeightInPx);
        }

        @Override
        public void onSoftKeyboardClosed() {
            // supportFinishAfterTransition plays a shared-element exit transition where the
            // platform supports one and otherwise just finishes.
            CheckOutActivity.this.supportFinishAfterTransition();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);

        View content = findViewById(R.id.root_layout);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckOutActivity.this.supportFinishAfterTransition();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mSoftKeyboardStateWatcher = new SoftKeyboardStateWatcher(content, displayMetrics.heightPixels);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSoftKeyboardStateWatcher != null) {
            mSoftKeyboardStateWatcher.addSoftKeyboardStateListener(mSoftKeyboardStateListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSoftKeyboardStateWatcher != null) {
            mSoftKeyboardStateWatcher.removeSoftKeyboardStateListener(mSoftKeyboardStateListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back handling does not also run.
            supportFinishAfterTransition();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
