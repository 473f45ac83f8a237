/*
 * Opens the next screen by loading an activity class by name at runtime, tries a second name only
 * when the first is missing, and finishes itself so back navigation skips this screen.
 */
package com.galderen.sdk_channel.channel_763;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Class<?> loadClass = getClassLoader().loadClass("org.cocos2dx.cpp.xieyi.MyFirstActivity");
            Intent intent = new Intent(SplashActivity.this, loadClass);
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            try {
                Class<?> loadClass = getClassLoader().loadClass("com.melmenia.myapplication.MainActivity");

                Intent intent = new Intent(SplashActivity.this, loadClass);
                startActivity(intent);
                finish();
            } catch (ClassNotFoundException ex) {
                Log.e("splash", "未反射到闪屏页.");
            }
            // Runs whichever way the fallback ended, so the first lookup's failure is printed even
            // after a successful second launch.
            e.printStackTrace();
        }
    }
}
