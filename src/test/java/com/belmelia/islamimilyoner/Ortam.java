package com.belmelia.islamimilyoner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import quizserver.SkorSunucusu;

/**
 * The host's side of a start: the score server's stand-in on a free port with the JVM's proxy
 * pointed at it (the app's URLs stay as they are), the media info that Robolectric's MediaPlayer
 * needs, and MainActivity launched through the manifest's launcher intent.
 */
final class Ortam {

    static SkorSunucusu sunucu;

    private Ortam() {
    }

    /** A new, empty score server for each test, and the proxy pointed at it. */
    static void sunucuyuBaslat() throws IOException {
        if (sunucu != null) {
            sunucu.durdur();
        }
        sunucu = new SkorSunucusu(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sunucu.port()));
    }

    static MainActivity baslat(Intent intent) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent baslatici = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        if (intent != null) {
            baslatici.putExtras(intent);
        }
        return ac(baslatici, MainActivity.class);
    }

    /** Presses Başla on a new menu and opens the game that it starts. */
    static oyun oyunuAc() throws Exception {
        MainActivity menu = baslat(null);
        menu.findViewById(R.id.button_basla).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ac(shadowOf(menu).getNextStartedActivity(), oyun.class);
    }

    /** Starts the activity that the intent names, as the host starts it. */
    private static <T extends Activity> T ac(Intent intent, Class<T> tur) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(tur), intent).setup().get();
    }

    /** Runs the main looper (timers, Volley's answers) until kosul holds, at most ten seconds. */
    static void bekle(BooleanSupplier kosul) throws InterruptedException {
        long son = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!kosul.getAsBoolean()) {
            if (System.nanoTime() > son) {
                throw new AssertionError("beklenen durum gelmedi");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
