/*
 * When run, picks the next screen from BatteryHelper's registration flag, stores that Intent on
 * the SplashActivity through its static accessors, starts it and ends the splash. It touches the
 * activity's UI, so it has to run on the main thread.
 */
package unnamed;

import android.content.Intent;

import com.zenderia.redsecurity.HomeActivity;
import com.zenderia.redsecurity.RegistrationActivity;
import com.zenderia.redsecurity.SplashActivity;

/**
 * Ends the splash: a registered user goes to the home screen, anyone else to sign-up.
 */
public class SplashTimeoutTask implements Runnable {

    final SplashActivity splash;

    public SplashTimeoutTask(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        // A registered user goes straight to HomeActivity; any other user is sent to
        // RegistrationActivity.
        Class<?> next = SplashActivity.getBatteryHelper(splash).isRegistered()
                ? HomeActivity.class : RegistrationActivity.class;
        SplashActivity.setNextIntent(splash, new Intent(SplashActivity.getContext(splash), next));
        splash.startActivity(SplashActivity.getNextIntent(splash));
        // Finishing keeps the splash off the back stack, so Back never reopens it.
        splash.finish();
    }
}
