package com.belmelia.islamimilyoner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.security.Permission;
import java.util.ArrayList;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private SharedPreferences kayitlar;

    @Before
    public void hazirla() throws Exception {
        Ortam.sunucuyuBaslat();
        kayitlar = RuntimeEnvironment.getApplication().getSharedPreferences("j", Context.MODE_PRIVATE);
    }

    private void yaz(Dialog d, int id, String yazi) {
        ((TextView) d.findViewById(id)).setText(yazi);
    }

    private String oku(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private String oku(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Sends a player through the app's own call and waits for the server's answer. */
    private void yarismaciGonder(MainActivity menu, String id, String isim, String kazanc) throws Exception {
        ShadowToast.reset();
        menu.YarismaciEkleGuncelle(id, isim, "30", "Konya", kazanc);
        Ortam.bekle(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private ArrayList<yarismaci> rekorlariBekle() throws Exception {
        MainActivity menu = Ortam.baslat(null);
        Ortam.bekle(() -> !menu._yarismacilarSiralama.isEmpty());
        return menu._yarismacilarSiralama;
    }

    @Test
    public void baslangicProfiliSaklarReklamiYuklerRekorlariGetirir() throws Exception {
        MainActivity menu = Ortam.baslat(null);
        for (int id : new int[]{R.id.button_basla, R.id.button_profil, R.id.button_ayarlar, R.id.button_rekorlar, R.id.button_cikis, R.id.adView_Banner}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
        String[] profil = kayitlar.getString("KullaniciBilgileri", "").split(";");
        assertEquals(4, profil.length);
        assertEquals(menu.GAMER_ID, profil[0]);
        assertEquals("18", profil[2]);
        assertTrue(menu.interstitial.isLoaded());

        yarismaciGonder(menu, "oyuncu-1", "Ayşe Yılmaz", "2000000");
        MainActivity sonraki = Ortam.baslat(null);
        assertEquals(menu.GAMER_ID, sonraki.GAMER_ID);
        Ortam.bekle(() -> !sonraki._yarismacilarSiralama.isEmpty());
        assertEquals("Ayşe Yılmaz", sonraki._yarismacilarSiralama.get(0).getName());
    }

    @Test
    public void profilGosterirVeKaydeder() throws Exception {
        MainActivity menu = Ortam.baslat(null);
        kayitlar.edit().putString("KullaniciBilgileri", menu.GAMER_ID + ";Ali Veli;40;Bursa").commit();
        menu.findViewById(R.id.button_profil).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Ali Veli", oku(d, R.id.editTextTextPersonName_isim));
        assertEquals("40", oku(d, R.id.editTextNumber_yas));
        assertEquals("Bursa", oku(d, R.id.editTextTextPersonName_memleket));
        yaz(d, R.id.editTextTextPersonName_isim, "Fatma Kaya");
        yaz(d, R.id.editTextNumber_yas, "35");
        d.findViewById(R.id.button_kaydet).performClick();
        assertEquals(menu.GAMER_ID + ";Fatma Kaya;35;Bursa", kayitlar.getString("KullaniciBilgileri", ""));
        assertFalse(d.isShowing());

        menu.findViewById(R.id.button_profil).performClick();
        d = ShadowDialog.getLatestDialog();
        yaz(d, R.id.editTextTextPersonName_isim, "Fatma; Kaya");
        yaz(d, R.id.editTextTextPersonName_memleket, "Bursa;Nilüfer");
        d.findViewById(R.id.button_kaydet).performClick();
        MainActivity sonraki = Ortam.baslat(null);
        assertEquals(35, sonraki.kul_yas);
        assertEquals("Fatma, Kaya", sonraki.kul_ad_soyad);
        assertEquals("Bursa,Nilüfer", sonraki.kul_memleket);
    }

    @Test
    public void profilBosAlanSaklamazVeUyarir() throws Exception {
        MainActivity menu = Ortam.baslat(null);
        String kayitli = kayitlar.getString("KullaniciBilgileri", "");
        int[] alanlar = {R.id.editTextTextPersonName_isim, R.id.editTextNumber_yas, R.id.editTextTextPersonName_memleket};
        String[] uyarilar = {"Lütfen kullanıcı adı alanını boş bırakmayınız", "Lütfen yaş alanını boş bırakmayınız",
                "Lütfen nereden katıldığınızı yazınız"};
        for (int i = 0; i < alanlar.length; i++) {
            menu.findViewById(R.id.button_profil).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            yaz(d, alanlar[i], "");
            d.findViewById(R.id.button_kaydet).performClick();
            assertEquals(uyarilar[i], ShadowToast.getTextOfLatestToast());
            assertEquals(kayitli, kayitlar.getString("KullaniciBilgileri", ""));
        }
    }

    @Test
    public void ayarlarSesSeviyesiniVeDogruyuGostermeyiSaklar() throws Exception {
        MainActivity menu = Ortam.baslat(null);
        menu.findViewById(R.id.button_ayarlar).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((SeekBar) d.findViewById(R.id.seekBar_ses_seviyesi)).setProgress(40);
        assertEquals("Oyun İçi Sesleri %40", oku(d, R.id.textView_ses_seviyesi));
        ((Switch) d.findViewById(R.id.switch_dogruyuGoster)).setChecked(true);
        assertEquals("Goster", kayitlar.getString("DogruCevabi", ""));
        d.findViewById(R.id.button_kaydet).performClick();
        assertEquals("Kaydedildi", ShadowToast.getTextOfLatestToast());
        assertEquals("40", kayitlar.getString("ayar_ses_seviyesi", ""));

        Ortam.baslat(null).findViewById(R.id.button_ayarlar).performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals(40, ((SeekBar) d.findViewById(R.id.seekBar_ses_seviyesi)).getProgress());
        assertTrue(((Switch) d.findViewById(R.id.switch_dogruyuGoster)).isChecked());
        assertEquals(0.4f, shadowOf(Ortam.oyunuAc().mp).getLeftVolume(), 0.001f);
    }

    @Test
    public void rekorlarToplamParayiVeSiralamayiGosterir() throws Exception {
        MainActivity menu = Ortam.baslat(null);
        yarismaciGonder(menu, "a", "Ahmet", "1500000");
        yarismaciGonder(menu, "b", "Zeynep", "3000000");
        kayitlar.edit().putInt("ToplamKazancim", 1234).commit();
        MainActivity ikinci = Ortam.baslat(null);
        Ortam.bekle(() -> ikinci._yarismacilarSiralama.size() == 2);
        ikinci.findViewById(R.id.button_rekorlar).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Toplam Paranız: 1234 TL", oku(d, R.id.textView_ToplamKazancim));
        ListView liste = d.findViewById(R.id.listview_rekorlar);
        String[][] beklenen = {{"1", "Zeynep", "Konya", "30", "3000000"}, {"2", "Ahmet", "Konya", "30", "1500000"}};
        int[] sutunlar = {R.id.textView_ID, R.id.yarismaciAdSoyad, R.id.yarismaciMemleket, R.id.yarismaciYas, R.id.yarismaciKazanc};
        assertEquals(2, liste.getAdapter().getCount());
        for (int satir = 0; satir < 2; satir++) {
            View v = liste.getAdapter().getView(satir, null, liste);
            for (int s = 0; s < sutunlar.length; s++) {
                assertEquals(beklenen[satir][s], oku(v, sutunlar[s]));
            }
        }
        d.findViewById(R.id.geri_butonu).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void cikisUygulamayiKapatir() throws Exception {
        MainActivity menu = Ortam.baslat(null);
        int[] cikisKodu = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                cikisKodu[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            menu.findViewById(R.id.button_cikis).performClick();
        } catch (SecurityException beklenen) {
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, cikisKodu[0]);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void oyunSonuOdulGosterirVeBuyukKasayiSunucuyaGonderir() throws Exception {
        kayitlar.edit().putString("DogruCevabi", "Goster").putInt("ToplamKazancim", 500).commit();
        Intent sonuc = new Intent().putExtra("paraOdulu", "500").putExtra("dogruCevap", "114");
        Ortam.baslat(sonuc);
        String yazi = oku(ShadowDialog.getLatestDialog(), R.id.uyari_penceresi_aciklamasi);
        assertEquals("Kazanılan ödül 500 TL\n\nDoğru Cevap:\n114", yazi);
        assertEquals("Sıralamaya girebilmeniz için kasanızda en az büyük ödül kadar para olmalıdır.", ShadowToast.getTextOfLatestToast());

        kayitlar.edit().putInt("ToplamKazancim", 1000500).commit();
        ShadowToast.reset();
        MainActivity menu = Ortam.baslat(sonuc);
        Ortam.bekle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sıralamaya eklendiniz", ShadowToast.getTextOfLatestToast());
        int pencereler = ShadowDialog.getShownDialogs().size();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(menu);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(menu);
        assertEquals(pencereler, ShadowDialog.getShownDialogs().size());
        yarismaci kayit = rekorlariBekle().get(0);
        assertEquals(menu.kul_ad_soyad, kayit.getName());
        assertEquals("1000500", kayit.getKazanc());
    }

    @Test
    public void tamBuyukOdulSiralamayaGondermez() throws Exception {
        kayitlar.edit().putInt("ToplamKazancim", 1000000).commit();
        Ortam.baslat(new Intent().putExtra("paraOdulu", "1000000"));
        assertEquals("Sıralamaya girebilmeniz için kasanızda en az büyük ödül kadar para olmalıdır.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yarismaciGuncelleSunucudakiOyuncuyuDegistirir() throws Exception {
        MainActivity menu = Ortam.baslat(null);
        yarismaciGonder(menu, "a", "Ahmet", "1500000");
        ShadowToast.reset();
        menu.YarismaciGuncelle("1", "Ahmet Can", "31", "İzmir", "2500000");
        Ortam.bekle(() -> ShadowToast.getTextOfLatestToast() != null);
        yarismaci kayit = rekorlariBekle().get(0);
        assertEquals("Ahmet Can", kayit.getName());
        assertEquals("İzmir", kayit.getCity());
        assertEquals("31", kayit.getAge());
        assertEquals("2500000", kayit.getKazanc());
    }

    @Test
    public void sunucuCagrilariBosAlanlaGonderilmez() throws Exception {
        MainActivity menu = Ortam.baslat(null);
        menu.YarismaciEkleGuncelle("a", "", "30", "Konya", "1500000");
        assertEquals("Lütfen Gerekli Alanları Doldurun", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        menu.YarismaciGuncelle("", "Ahmet", "30", "Konya", "1500000");
        assertEquals("Lütfen Gerekli Alanları Doldurun", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fromJsonSiraVerirVeNesneOlmayaniAtlar() throws Exception {
        JSONArray dizi = new JSONArray("[{\"_isim_soyisim\":\"A\",\"_sehir\":\"S\",\"_yas\":25,\"_kazanc\":9},"
                + "\"nesne degil\",{\"_sehir\":\"T\"}]");
        ArrayList<yarismaci> liste = yarismaci.fromJson(dizi);
        assertEquals(2, liste.size());
        assertEquals("1", liste.get(0).getId());
        assertEquals("25", liste.get(0).getAge());
        assertEquals("9", liste.get(0).getKazanc());
        assertEquals(1, ((JSONObject) dizi.get(0)).getInt("SiralamaNo"));
        assertEquals("3", liste.get(1).getId());
        assertEquals("T", liste.get(1).getCity());
        assertNull(liste.get(1).getName());
    }
}
