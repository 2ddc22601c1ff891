/*
 * Shows the splash layout and schedules a one-shot task 2500 ms later. navigateToDashboard cancels
 * that timer, then opens the dashboard and finishes this activity unless the shared AppState flag
 * shows the dashboard was already launched.
 */
package com.norrono.strikeshooting.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.norrono.libs.helpers.ActivityHelper;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.state.AppState;
import com.norrono.strikeshooting.ui.activities.base.BaseActivity;

import java.util.Timer;

@SuppressLint("DefaultLocale")
public class SplashScreenActivity extends BaseActivity
{


    private Timer timer;

    final void navigateToDashboard()
    {
        // Cancelling first stops a still-pending task from firing after navigation has begun.
        cancelSplashTimer();
        if (!AppState.dashboardLaunched)
        {
            Intent dashboardIntent = new Intent(SplashScreenActivity.this, DashBoardActivity.class);
            startActivity(dashboardIntent);
            finish();
            // Later calls see this flag and skip the launch, so the dashboard opens once.
            AppState.dashboardLaunched = true;
        }
    }


    private void startSplashTimer()
    {
        timer = new Timer();
        SplashTimerTask task = new SplashTimerTask(this);
        timer.schedule(task, 2500L);
    }

    private void cancelSplashTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer.purge();
            // With the field cleared, a repeat cancel does nothing.
            timer = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_layout);
        ActivityHelper.initialize(true, this, SplashScreenActivity.class, R.string.app_name, R.drawable.app_icon);
        startSplashTimer();
    }

}
