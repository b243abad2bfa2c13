package com.belmelia.islamimilyoner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OyunTest {

    private static final int[] SIKLAR = {R.id.button_a, R.id.button_b, R.id.button_c, R.id.button_d};
    private static final int[] ISARET = {R.drawable.soru_a_isaret, R.drawable.soru_b_isaret, R.drawable.soru_c_isaret, R.drawable.soru_d_isaret};
    private static final int[] DOGRU = {R.drawable.soru_a_dogru, R.drawable.soru_b_dogru, R.drawable.soru_c_dogru, R.drawable.soru_d_dogru};
    private static final int[] YANLIS = {R.drawable.soru_a_yanlis, R.drawable.soru_b_yanlis, R.drawable.soru_c_yanlis, R.drawable.soru_d_yanlis};
    private oyun oyun;

    @Before
    public void hazirla() throws Exception {
        Ortam.sunucuyuBaslat();
        oyun = Ortam.oyunuAc();
    }

    private static void bekle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Button sik(String harf) {
        return oyun.findViewById(SIKLAR["ABCD".indexOf(harf)]);
    }

    private String yanlisHarf() {
        return oyun.DOGRU_CEVAP.equals("A") ? "B" : "A";
    }

    private int resim(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Presses the option, then Evet, and lets the 1.5-second flash run. */
    private void cevapla(String harf) {
        sik(harf).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_evet).performClick();
        bekle(1600);
    }

    /** The intent that ended the game, or null while the game goes on. */
    private Intent oyunSonu() {
        return shadowOf(oyun).getNextStartedActivity();
    }

    private void soruVeMerdiveniDogrula(int soruNo) {
        String[] soru = oyun._SORULAR.get(soruNo).split("%");
        assertEquals(soru[0], ((TextView) oyun.findViewById(R.id.textView_soru_ekrani)).getText().toString());
        for (int i = 0; i < 4; i++) {
            assertEquals(soru[i + 1], ((Button) oyun.findViewById(SIKLAR[i])).getText().toString());
        }
        ListView merdiven = oyun.findViewById(R.id.listview_asama);
        assertEquals(15, merdiven.getAdapter().getCount());
        for (int satir = 0; satir < 15; satir++) {
            View v = merdiven.getAdapter().getView(satir, null, merdiven);
            int beklenen = satir == 15 - soruNo ? R.drawable.list_selection : R.drawable.list_background;
            assertEquals(beklenen, resim(v.findViewById(R.id.menu_list_row_textview_barajName)));
        }
    }

    @Test
    public void baslaIlkSoruyuMerdiveniVeSayaciAcar() {
        soruVeMerdiveniDogrula(1);
        assertEquals("1. 500 TL", ((TextView) ((ListView) oyun.findViewById(R.id.listview_asama)).getAdapter()
                .getView(14, null, null).findViewById(R.id.menu_list_row_textview_barajName)).getText().toString());
        ProgressBar sayac = oyun.findViewById(R.id.pb_sayac);
        assertEquals(60, sayac.getMax());
        bekle(10000);
        assertEquals(String.valueOf(sayac.getProgress()), ((TextView) oyun.findViewById(R.id.textView_Sayac)).getText().toString());
        assertTrue(sayac.getProgress() <= 50 && sayac.getProgress() >= 49);
    }

    @Test
    public void cevapIsaretlenirDogruIlerlerYanlisBitirir() {
        String dogru = oyun.DOGRU_CEVAP;
        MediaPlayer muzik = oyun.mp;
        sik(dogru).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(muzik).getState());
        assertEquals(ISARET["ABCD".indexOf(dogru)], resim(oyun.findViewById(R.id.imageView_soru)));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Emin Misiniz?", ((Button) d.findViewById(R.id.geri_butonu)).getText().toString());
        d.findViewById(R.id.button_evet).performClick();
        assertTrue(gorundu(DOGRU["ABCD".indexOf(dogru)]));
        bekle(1600);
        soruVeMerdiveniDogrula(2);
        assertNull(oyunSonu());

        String yanlis = yanlisHarf();
        sik(yanlis).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_evet).performClick();
        assertTrue(gorundu(YANLIS["ABCD".indexOf(yanlis)]));
        bekle(1600);
        Intent son = oyunSonu();
        assertEquals(MainActivity.class.getName(), son.getComponent().getClassName());
        assertEquals("500", son.getStringExtra("paraOdulu"));
        assertEquals(sik(oyun.DOGRU_CEVAP).getText().toString(), son.getStringExtra("dogruCevap"));
    }

    @Test
    public void hayirSoruyaDoner() {
        sik(oyun.DOGRU_CEVAP).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.button_hayir).performClick();
        assertFalse(d.isShowing());
        bekle(2000);
        assertEquals(1, oyun.SoruNumarası);
        assertNull(oyunSonu());
    }

    @Test
    public void sureDoluncaOyunBiter() {
        bekle(58000);
        assertNull(oyunSonu());
        bekle(3000);
        assertEquals("0", oyunSonu().getStringExtra("paraOdulu"));
    }

    @Test
    public void cekilGecilenSorununOdulunuKasayaEkler() throws Exception {
        cevapla(oyun.DOGRU_CEVAP);
        oyun.findViewById(R.id.button_cekil).performClick();
        assertEquals("500", oyunSonu().getStringExtra("paraOdulu"));
        assertEquals(500, kasa());
        assertTrue(oyun.isFinishing());

        oyun = Ortam.oyunuAc();
        cevapla(oyun.DOGRU_CEVAP);
        cevapla(oyun.DOGRU_CEVAP);
        oyun.findViewById(R.id.button_cekil).performClick();
        assertEquals(1500, kasa());
    }

    @Test
    public void herSoruGecilenSorularinOdulunuOder() {
        int[] oduller = {0, 0, 500, 1000, 2000, 4000, 8000, 12000, 16000, 30000, 60000, 100000, 125000, 250000, 500000, 750000, 1000000};
        for (int soru = 1; soru <= 16; soru++) {
            oyun.SoruNumarası = soru;
            oyun.findViewById(R.id.button_cekil).performClick();
            assertEquals(String.valueOf(oduller[soru]), oyunSonu().getStringExtra("paraOdulu"));
        }
    }

    @Test
    public void onBesDogruBuyukOdulleBiter() {
        for (int soru = 1; soru <= 15; soru++) {
            assertNull(oyunSonu());
            assertEquals(soru, oyun.SoruNumarası);
            cevapla(oyun.DOGRU_CEVAP);
        }
        Intent son = oyunSonu();
        assertEquals("1000000", son.getStringExtra("paraOdulu"));
        assertFalse(son.hasExtra("dogruCevap"));
        assertEquals(1000000, kasa());
    }

    @Test
    public void yariYariyaIkiYanlisSikkiSiler() throws Exception {
        for (int oyunNo = 0; oyunNo < 5; oyunNo++) {
            oyun.findViewById(R.id.button_joker_yariyariya).performClick();
            int silinen = 0;
            for (String harf : new String[]{"A", "B", "C", "D"}) {
                boolean silindi = !sik(harf).isEnabled();
                assertEquals(silindi, sik(harf).getText().length() == 0);
                if (silindi) {
                    silinen++;
                    assertFalse(harf.equals(oyun.DOGRU_CEVAP));
                }
            }
            assertEquals(2, silinen);
            assertFalse(oyun.findViewById(R.id.button_joker_yariyariya).isEnabled());
            oyun = Ortam.oyunuAc();
        }
    }

    @Test
    public void telefonJokeriDogruHarfiSoylerSesKapanincaDurur() {
        oyun.findViewById(R.id.button_joker_telefon).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        List<Integer> resimler = Arrays.asList(R.drawable.ahmet, R.drawable.tayyip_erdogan, R.drawable.ilber_ortayli,
                R.drawable.nihat, R.drawable.ali, R.drawable.alpaslan, R.drawable.mahmud);
        ImageView resim = d.findViewById(R.id.imageView_telefonBaglantisi);
        assertTrue(resimler.contains(shadowOf(resim.getDrawable()).getCreatedFromResId()));
        assertFalse(((Button) d.findViewById(R.id.geri_butonu)).getText().toString().isEmpty());
        assertTrue(oyun.mp.isPlaying() && oyun.mp.isLooping());
        TextView metin = d.findViewById(R.id.textView_aciklamaMetni);
        bekle(5000);
        assertFalse(metin.getText().toString().endsWith("şıkkıdır."));
        bekle(1500);
        assertTrue(metin.getText().toString().endsWith(" " + oyun.DOGRU_CEVAP + " şıkkıdır."));
        d.findViewById(R.id.geri_butonu).performClick();
        bekle(100);
        assertFalse(d.isShowing());
        assertFalse(oyun.mp.isPlaying());
    }

    @Test
    public void seyirciJokeriDogruHarfiEnYuksekGosterir() {
        oyun.findViewById(R.id.button_seyirci).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        int[] cubuklar = {R.id.progressBar_A, R.id.progressBar_B, R.id.progressBar_C, R.id.progressBar_D};
        int[] yazilar = {R.id.textView_joker_A, R.id.textView_joker_B, R.id.textView_joker_C, R.id.textView_joker_D};
        bekle(4000);
        assertFalse(((TextView) d.findViewById(yazilar[0])).getText().toString().contains("%"));
        bekle(400);
        int dogru = "ABCD".indexOf(oyun.DOGRU_CEVAP);
        int toplam = 0;
        for (int i = 0; i < 4; i++) {
            int oran = ((ProgressBar) d.findViewById(cubuklar[i])).getProgress();
            toplam += oran;
            assertEquals("ABCD".charAt(i) + ": %" + oran, ((TextView) d.findViewById(yazilar[i])).getText().toString());
            assertTrue(i == dogru || oran < ((ProgressBar) d.findViewById(cubuklar[dogru])).getProgress());
        }
        assertEquals(100, toplam);
    }

    @Test
    public void ciftJokerDorduncuSorudaAcilirVeYanlisiAffeder() throws Exception {
        for (boolean sureBiter : new boolean[]{false, true}) {
            Button x2 = oyun.findViewById(R.id.button_joker_x2);
            x2.performClick();
            assertEquals("Çift Joker Hakkı 4. Soruda Aktif olacak.", ShadowToast.getTextOfLatestToast());
            assertTrue(x2.isEnabled());
            for (int soru = 1; soru <= 3; soru++) {
                cevapla(oyun.DOGRU_CEVAP);
            }
            x2.performClick();
            assertFalse(x2.isEnabled());
            cevapla(yanlisHarf());
            assertNull(oyunSonu());
            assertEquals(4, oyun.SoruNumarası);
            if (sureBiter) {
                bekle(60000);
            } else {
                cevapla(yanlisHarf());
            }
            assertEquals("2000", oyunSonu().getStringExtra("paraOdulu"));
            oyun = Ortam.oyunuAc();
        }
    }

    private int kasa() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("j", Context.MODE_PRIVATE).getInt("ToplamKazancim", 0);
    }

    /** Runs the 1.5-second answer flash and tells whether the image showed resId in it. */
    private boolean gorundu(int resId) {
        for (int i = 0; i < 30; i++) {
            if (resim(oyun.findViewById(R.id.imageView_soru)) == resId) {
                return true;
            }
            bekle(50);
        }
        return false;
    }
}
