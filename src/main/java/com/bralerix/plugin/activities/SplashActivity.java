/*
 * Shows the install screen and, on its install action, opens the store page of the keyboard
 * package that ImeStateManager chooses from the build settings. Both reminder schedules are
 * requested each time the screen is created.
 */
package com.bralerix.plugin.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bralerix.plugin.promotion.KeyboardInstallNotificationService;
import com.bralerix.plugin.services.ActiveNotificationService;
import com.bralerix.plugin.views.SplashInstallView;
import com.emoji.ikeyboard.theme.monster.R;
import com.zalrara.thememodule.ImeStateManager;

/**
 * Asks to install the keyboard that this theme is for, and sets the two reminders going.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SplashInstallView splashInstallView = (SplashInstallView) findViewById(R.id.splash_install_view);
        splashInstallView.setOnInstallListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme opens the app store's details page for the given package id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + ImeStateManager.getInstance().getTargetPackageName())));
            }
        });
        // Requested on every onCreate, not only the first one.
        KeyboardInstallNotificationService.tryKeyboardInstallNotificationSchedule();
        ActiveNotificationService.trySchedule();
    }
}
