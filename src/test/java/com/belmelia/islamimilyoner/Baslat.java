package com.belmelia.islamimilyoner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here (README: mvn test -Dtest=Baslat): the score server's stand-in, then
 * MainActivity launched under Robolectric as the launcher launches it; prints the menu it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {

    @Test
    public void baslat() throws Exception {
        Ortam.sunucuyuBaslat();
        MainActivity menu = Ortam.baslat(null);
        ViewGroup ekran = (ViewGroup) menu.findViewById(R.id.button_basla).getParent();
        for (int i = 0; i < ekran.getChildCount(); i++) {
            View v = ekran.getChildAt(i);
            System.out.println(v instanceof TextView ? "[" + ((TextView) v).getText() + "]" : v.getClass().getName());
        }
    }
}
