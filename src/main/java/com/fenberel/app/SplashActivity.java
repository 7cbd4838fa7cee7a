/*
 * Shows a splash screen: a worker thread fetches a bitmap with Glide and waits until it arrives or
 * fails. The UI thread then shows the image if there is one and closes the activity with a fade
 * once a minimum display time has passed. startTime links the two steps, so loadSplashImage must
 * run before showBitmap.
 */
package com.fenberel.app;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.fenberel.utils.Logger;

import java.util.concurrent.ExecutionException;

public class SplashActivity extends AppCompatActivity {
    private AppCompatImageView splashImage;
    private long startTime = 0;
    private static final String logTag = "TAG_SplashActivity";

    private void loadSplashImage() {
        startTime = System.currentTimeMillis();
        // Runs off the UI thread because submit().get() blocks until Glide finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(SplashActivity.this).asBitmap().load("").submit().get();
                    showBitmap(bitmap);
                } catch (InterruptedException|ExecutionException e) {
                    // If loading fails, the splash still closes, only without an image.
                    showBitmap(null);
                }
            }
        }).start();
    }

    private void showBitmap(Bitmap bitmap) {
        // Views may only be changed on the UI thread, so the result is passed over here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    splashImage.setImageBitmap(bitmap);
                }
                // Keep the splash visible for at least SPLASH_DELAY_MILLIS in total.
                long cost = System.currentTimeMillis() - startTime;
                // Example: with a 3000 ms minimum and 1200 ms spent loading, closing waits 1800
                // ms; after more than 3000 ms it closes at once.
                long shouldDelayMills = cost > BuildConfig.SPLASH_DELAY_MILLIS ? 0 : BuildConfig.SPLASH_DELAY_MILLIS - cost;
                Logger.e(logTag, String.format("shouldDelayMills:%s",shouldDelayMills));
                splashImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }, shouldDelayMills);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setUp();
        // Must be set before loadSplashImage, since showBitmap uses it.
        splashImage = findViewById(R.id.splashImg);
        loadSplashImage();
    }

    private void setUp() {
    }

    // Back and home keys are swallowed while the splash is showing.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
