/*
 * Runs one quiz game from start to payout. onCreate wires the answer and joker buttons, loads 16
 * questions from two string-array resources, shows the first one and starts one countdown for the
 * whole game. Tapping an answer marks it and opens a confirm dialog. Confirming checks the letter
 * against DOGRU_CEVAP and flashes the result for 1.5 seconds, then either siradakiSoru moves on or
 * OyunSonu ends the game. The listeners and timers share state through fields: SoruNumarası picks
 * the question and the prize, CevapVerildiMi holds off the timeout while an answer plays out,
 * JokerKullan arms the double joker, and mp holds the one current sound player.
 */
package com.belmelia.islamimilyoner;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * Game screen activity. The anonymous listeners and CountDownTimers below are all created on the
 * main thread, so their callbacks run there and read and write these fields without locking.
 */
public class oyun extends AppCompatActivity
{

    AdView mAdView;
    /**
     * Flipped on every tick of the 1.5-second answer flash, so the marked image and the plain
     * question image alternate; it is not reset between questions.
     */
    boolean            isaretEfekti;
    Button             buton_cekil, buton_a, buton_b, buton_c, buton_d, buton_joker_seyirci, buton_joker_telefon, buton_joker_x2, buton_joker_yariyariya;
    ImageView          ImageView_soruEkrani;
    TextView           tw_soruEkrani, tw_sayac;
    ProgressBar        pb_sayac;
    ListView           listView;
    TextView           textView;
    /**
     * DOGRU_CEVAP is the letter from the sixth %-separated field of the current question,
     * OYUNCU_CEVAP the letter of the last answer button tapped, BarajListesi the prize ladder
     * labels from R.array.asamalar.
     */
    String             DOGRU_CEVAP, OYUNCU_CEVAP, BarajListesi[];
    /**
     * Filled once by sorulariYukle: 10 entries from sorular1, then 6 from sorular2. Each entry has
     * the form question%A%B%C%D%letter.
     */
    ArrayList<String>  _SORULAR = new ArrayList<String>(16);
    /**
     * One-based number of the current question; siradakiSoru raises it before reading, so it is 1
     * on the first question and 16 once the last one has been passed.
     */
    int                SoruNumarası    = 0;
    /**
     * JokerX2 turns true at question 4 and unlocks the double joker button; CevapVerildiMi is true
     * from a confirmed answer until the next question, and the countdown checks it.
     */
    boolean            JokerX2         = false, CevapVerildiMi = false;
    CountDownTimer     timer, telefonJokeri, seyirci_sayaci;
    /**
     * Starts as an empty player so that SesCal's first setVolume and release calls have an object
     * to act on; every SesCal with a valid choice replaces it.
     */
    MediaPlayer        mp              = new MediaPlayer();
    /**
     * Counts phone-joker ticks and is never reset; the phone button is disabled after one use, so
     * the count starts at 0 only once.
     */
    int                jokerSozu       = 0;
    /**
     * Read on each tick of the main countdown, which cancels itself at its next tick once this is
     * true.
     */
    private boolean    isCanceled      = false;
    private long       timeRemaining   = 0;
    /**
     * Set by the double joker button; a wrong answer while it is true is forgiven once and clears
     * it.
     */
    boolean            JokerKullan     = false;
    public Boolean     PencereSonucu   = false;
    /**
     * Background music volume as a percentage, divided by 100 in SesCal; 50 when nothing is
     * stored.
     */
    int                Ses_Seviyesi_Ayari = 50;

    SimpleDateFormat    simpleTime = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    /**
     * Rebuilt from BarajListesi by every BarajGuncelle call.
     */
    ArrayList<baraj>    barajList = new ArrayList<baraj>();
    /**
     * Finds the views, attaches every listener and only then loads the questions, shows the first
     * and starts the timer, because siradakiSoru needs both the views and a filled _SORULAR.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.oyun );


        // Reklamlarla Ilgili Yapilan Ayarlar
        mAdView = findViewById(R.id.adView_Banner);
        // Loads the banner ad into the layout's AdView; nothing else in the game depends on it.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd( adRequest );

        String kaydedilenSesAyari = kayitGetirString("ayar_ses_seviyesi");

        // The setting is stored as a string. A missing key reads as "" and gives 50; "80" gives
        // 80. A stored value that is not a number makes parseInt throw NumberFormatException.
        Ses_Seviyesi_Ayari = kaydedilenSesAyari.isEmpty() || kaydedilenSesAyari == null ? 50 : Integer.parseInt(kaydedilenSesAyari);

        listView = findViewById(R.id.listview_asama);
        textView = findViewById(R.id.textView_oge);

        BarajListesi = getResources().getStringArray(R.array.asamalar);

        ImageView_soruEkrani = findViewById( R.id.imageView_soru );

        tw_soruEkrani       = findViewById(R.id.textView_soru_ekrani);
        pb_sayac            = findViewById(R.id.pb_sayac);
        tw_sayac            = findViewById(R.id.textView_Sayac);

        buton_cekil         = findViewById(R.id.button_cekil);

        buton_cekil.setOnClickListener(new View.OnClickListener()
                                      {
                                          @Override
                                          public void onClick( View view )
                                          {
                                                // Withdrawing ends the game at once. ParaOdulu pays
                                                // for the questions already answered, so quitting on
                                                // question 5 pays the question 4 prize.
                                                OyunSonu();
                                          }

                                      }
        );

        buton_a = findViewById( R.id.button_a);
        buton_b = findViewById( R.id.button_b);
        buton_c = findViewById( R.id.button_c);
        buton_d = findViewById( R.id.button_d);

        // Jokerler
        buton_joker_x2          = findViewById( R.id.button_joker_x2);
        buton_joker_yariyariya  = findViewById( R.id.button_joker_yariyariya);
        buton_joker_telefon      = findViewById( R.id.button_joker_telefon);
        buton_joker_seyirci     = findViewById( R.id.button_seyirci);




        buton_joker_x2.setOnClickListener
            (
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick( View view )
                        {
                            // Before question 4 this only shows a toast. After that, one tap arms
                            // the joker and greys the button for the rest of the game.
                            if( JokerX2 == false ) Toast.makeText( oyun.this, "Çift Joker Hakkı 4. Soruda Aktif olacak.", Toast.LENGTH_SHORT ).show();

                            else
                            {
                                JokerKullan = true;
                                buton_joker_x2.setEnabled( false );
                                buton_joker_x2.setBackgroundResource( R.drawable.joker_x2_false );
                            }
                        }

                    }
            );

        buton_joker_yariyariya.setOnClickListener
            (
                new View.OnClickListener()
                {
                    @Override
                    public void onClick( View view )
                    {
                        // Sound 7 replaces the background music until the next SesCal(0).
                        SesCal(7);
                        Random  rand = new Random();        //  Random nesnemizi oluşturuyoruz.

                        // Removes exactly two wrong options. A draw that hits the correct letter
                        // or an option that is already disabled undoes i-- and draws again.
                        // siradakiSoru enables all four buttons, so three wrong options are open
                        // at the start. Example with "C" correct: draw 3 retries, draw 1 clears A,
                        // draw 1 again retries, draw 4 clears D.
                        for(int i = 0; i < 2; i++)
                        {
                            // nextInt(4) gives 0 to 3, so the cases are 1 to 4, matching A to D.
                            switch (rand.nextInt(4) + 1)        // nextInt metodumuzun parametresinin aldığı sayı aralığında rastgele sayı üreteceğini biliyoruz. Bir döngü kurup rand nesnemizin rastgele ürettiği sayıyı kontrol ediyoruz.
                            {
                                case 1:
                                    if (buton_a.isEnabled() && !DOGRU_CEVAP.equals("A") )
                                    {
                                        buton_a.setText( "" );
                                        buton_a.setEnabled(false);  // Butonu da devreden çıkarıyoruz.
                                    }
                                    else i--;
                                    break;

                                case 2:
                                    if (buton_b.isEnabled() && !DOGRU_CEVAP.equals("B"))
                                    {
                                        buton_b.setText( "" );
                                        buton_b.setEnabled(false);  // Butonu da devreden çıkarıyoruz.
                                    }
                                    else i--;
                                    break;

                                case 3:
                                    if (buton_c.isEnabled() && !DOGRU_CEVAP.equals("C"))
                                    {
                                        buton_c.setText( "" );
                                        buton_c.setEnabled(false);  // Butonu da devreden çıkarıyoruz.
                                    }
                                    else i--;
                                    break;

                                case 4:

                                    if (buton_d.isEnabled() && !DOGRU_CEVAP.equals("D"))
                                    {
                                        buton_d.setText( "" );
                                        buton_d.setEnabled(false);  // Butonu da devreden çıkarıyoruz.
                                    }
                                    else i--;
                                    break;
                            } //işimiz bittiğinde 2 seçeneği de elemiş olacağız.
                        }
                        // Greyed and disabled so that the joker can be used only once per game.
                        buton_joker_yariyariya.setBackgroundResource(R.drawable.joker_yariyariya_false);
                        buton_joker_yariyariya.setEnabled(false);
                    }
                }
            );

        buton_joker_telefon.setOnClickListener
            (
                new View.OnClickListener()
                {
                    @Override
                    public void onClick( View v )
                    {
                        // Disabled first so that it cannot be tapped again while the dialog is
                        // opening.
                        buton_joker_telefon.setEnabled(false);
                        // Sound 6 loops the ringing; the phone dialog's buttons and its cancel
                        // listener stop it.
                        SesCal(6);
                        telefonJokeri();
                    }
                }
            );

        buton_joker_seyirci.setOnClickListener
            (
                new View.OnClickListener()
                {
                    @Override
                    public void onClick( View v )
                    {
                        // One use per game; seyirci_jokeri also swaps in the used-up image.
                        buton_joker_seyirci.setEnabled(false);
                        seyirci_jokeri();
                    }
                }
            );

        buton_a.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                // Each answer button only marks its letter and asks for
                                // confirmation. The answer is judged in UyariPenceresi's Evet
                                // handler, which reads OYUNCU_CEVAP.
                                ImageView_soruEkrani.setBackgroundResource(R.drawable.soru_a_isaret);
                                OYUNCU_CEVAP = "A";
                                UyariPenceresi("Emin Misiniz?", "", false);
                            }
                        }
                );

        buton_b.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                ImageView_soruEkrani.setBackgroundResource(R.drawable.soru_b_isaret);
                                OYUNCU_CEVAP = "B";
                                UyariPenceresi("Emin Misiniz?", "", false);
                            }
                        }
                );

        buton_c.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                ImageView_soruEkrani.setBackgroundResource(R.drawable.soru_c_isaret);
                                OYUNCU_CEVAP = "C";
                                UyariPenceresi("Emin Misiniz?", "", false);
                            }
                        }
                );

        buton_d.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                ImageView_soruEkrani.setBackgroundResource(R.drawable.soru_d_isaret);
                                OYUNCU_CEVAP = "D";
                                UyariPenceresi("Emin Misiniz?", "", false);
                            }
                        }
                );
        // Order matters: questions must be loaded before siradakiSoru reads one, and the timer
        // starts after the progress bar has been set to 60.
        sorulariYukle();
        siradakiSoru();
        zamanlayiciBasla();
    }


    /**
     * Redraws the prize ladder with one row highlighted and scrolled to. The highlighted row is
     * 14 - soruIndeksi, so the ladder needs 15 entries ordered top prize first. Example: question 1
     * gives index 0 and highlights row 14; question 15 highlights row 0.
     */
    private void BarajGuncelle( int soruIndeksi )
    {
        // The whole ladder is rebuilt on each call, so clearing first keeps it at
        // BarajListesi.length rows.
        barajList.clear();

        for (int i = 0; i < BarajListesi.length; i++)
        {
            if (i == ((14 - soruIndeksi)))  // Burada (14 - soruIndeksi) listeye yeni bir baraj eklediğimizde bir adet indeks kaydiriyor arraydeki indekse bakarak arkaplanin degisecegine karar veriyoruz.
            {
                barajList.add(new baraj(BarajListesi[i], R.drawable.list_selection));
            }
            else barajList.add(new baraj(BarajListesi[i], R.drawable.list_background));
        }

        // A new adapter is made each time over the freshly built list, so the highlighted
        // background follows the current question.
        BarajAdapter adapter = new BarajAdapter( this, barajList);
        adapter.notifyDataSetChanged();

        listView.setAdapter(adapter);
        // Scrolls the ladder so that the highlighted row is visible.
        listView.setSelection( 14 - soruIndeksi );
        listView.setItemsCanFocus(true);

    }

    /**
     * Returns adet distinct random numbers from 0 to max - 1, in the order drawn, by drawing again
     * whenever a number repeats. Example: max 12 and adet 10 keep drawing until 10 distinct values
     * are in the list. If adet exceeds max the loop never ends, and max 0 makes nextInt throw
     * IllegalArgumentException.
     */
    private ArrayList<Integer> benzersizDiziOlustur( int max, int adet )
    {
        ArrayList<Integer> newList = new ArrayList<Integer>( adet );
        Random random = new Random();
        Integer temp;

        while( newList.size() < adet )
        {
            temp = random.nextInt( max );

            if( newList.contains( temp ) == false )
                newList.add( temp );
        }

        return newList;

    }

    /**
     * Appends to _SORULAR without clearing it; onCreate calls it once, which gives exactly 16
     * entries.
     */
    void sorulariYukle()
    {
        String[] sorular1 = getResources().getStringArray(R.array.sorular1),
                sorular2 = getResources().getStringArray(R.array.sorular2);

        // Each string array needs at least 10 (sorular1) and 6 (sorular2) entries, which
        // benzersizDiziOlustur requires to finish.
        ArrayList<Integer> sorular1Zar = benzersizDiziOlustur( sorular1.length, 10);
        ArrayList<Integer> sorular2Zar = benzersizDiziOlustur( sorular2.length, 6);


        // Indices 0 to 9 of _SORULAR come from sorular1, and 10 to 15 from sorular2, each group in
        // random order.
        for(int sıra=0; sıra < sorular1Zar.size(); sıra++) {
            _SORULAR.add(sorular1[sorular1Zar.get(sıra)]);
        }
        for(int sıra=0; sıra < sorular2Zar.size(); sıra++) {
            _SORULAR.add(sorular2[sorular2Zar.get(sıra)]);
        }
    }

    /**
     * Moves to the next question or ends the game, and always returns true. Re-enabling all four
     * buttons undoes the half joker from the previous question; the texts it blanked are replaced
     * below.
     */
    private boolean siradakiSoru()
    {
        buton_a     .setEnabled(true);
        buton_b     .setEnabled(true);
        buton_c     .setEnabled(true);
        buton_d     .setEnabled(true);

        SoruNumarası++;

        // Questions 1 to 15 are shown. Reaching 16 means the last one was answered correctly, and
        // the game ends with the top prize.
        if( SoruNumarası < 16 )
        {
            // Question 1 passes index 0, which highlights the bottom ladder row.
            BarajGuncelle( SoruNumarası - 1 ) ;
            // Restarts the background music that the mark and result sounds replaced.
            SesCal(0);
            CevapVerildiMi      = false;

            // Gives each question 60 seconds: the main countdown takes one off per second and ends
            // the game at 0 if no answer is in progress.
            pb_sayac            .setProgress( 60 );

            // Cleared here, but zamanlayiciBasla is called only from onCreate, so after OyunSonu
            // or zamanlayiciBitir has stopped the countdown, clearing the flag does not restart
            // it.
            isCanceled      = false;

            ImageView_soruEkrani.setBackgroundResource(R.drawable.soru);

            // From question 4 on, the double joker can be armed.
            if( SoruNumarası    == 4 ) JokerX2 = true;

            // Example: "Q%a%b%c%d%B" shows Q with options a to d and sets DOGRU_CEVAP to "B". An
            // entry with fewer than six fields throws ArrayIndexOutOfBoundsException. The last
            // field must be exactly "A", "B", "C" or "D", because comparisons use equals and
            // switch.
            String[] soru = _SORULAR.get( SoruNumarası ).split("%");

            tw_soruEkrani.setText( soru[0] );
            buton_a.setText( soru[1] );
            buton_b.setText( soru[2] );
            buton_c.setText( soru[3] );
            buton_d.setText( soru[4] );

            DOGRU_CEVAP = soru[5];
        }
        else
        {

            OyunSonu();

        }

        return true;
    }

    /**
     * Compares the confirmed letter with the correct one and plays the matching result sound, 1 or
     * 2; OYUNCU_CEVAP is always set by an answer button before this runs.
     */
    private boolean CevapDogruMu( )
    {
        if( OYUNCU_CEVAP.equals(DOGRU_CEVAP ) )
        {
            SesCal(1);
            return true;
        }
        else
        {
            SesCal(2);
            return false;
        }

    }

    /**
     * Opens the shared pencere dialog with butonYazisi on the back button and aciklama as title
     * and text. It serves as the "Emin Misiniz?" confirmation, with Evet and Hayır, and as the
     * final message when butonlariGizle hides them.
     */
    private boolean UyariPenceresi(String butonYazisi, String aciklama, boolean butonlariGizle )
    {

            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.pencere);
            dialog.setTitle(aciklama);

            // The mark sound replaces the background music; Hayır brings the music back through
            // SesCal(0).
            SesCal(3);



            Button geri_butonu = dialog.findViewById(R.id.geri_butonu);
            geri_butonu.setText( butonYazisi );

            TextView aciklamaMetni = dialog.findViewById(R.id.uyari_penceresi_aciklamasi);
            aciklamaMetni.setText( aciklama );

            Button button_evet = dialog.findViewById(R.id.button_evet);
            Button button_hayir = dialog.findViewById(R.id.button_hayir);


            button_evet.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick( View view )
                {
                    // Set first, so the countdown cannot end the game during the 1.5-second
                    // animation below. siradakiSoru, or a wrong answer that the double joker
                    // forgives, clears it again.
                    CevapVerildiMi = true;
                    Boolean sonuc = CevapDogruMu();

                    // Records the choice for the return value of a later call; the return below
                    // has already happened by the time this runs.
                    PencereSonucu = true;
                    // At 16 the countdown is stopped and a message-only dialog shows the final
                    // prize from ParaOdulu.
                    if( SoruNumarası == 16 )
                    {
                        zamanlayiciBitir();
                        UyariPenceresi("Yarışma sona erdi","Tebrikler Tüm Soruları Doğru Cevapladınız, Kazanılan Para Ödülü\n" + ParaOdulu(), true);
                    }

                    if( sonuc == true && SoruNumarası < 16 )
                    {
                        // Flashes the correct mark for 1.5 seconds, toggling about every 100 ms,
                        // then loads the next question.
                        new CountDownTimer( 1500, 100)
                        {
                            public void onTick( long millisUntilFinished )
                            {
                                if( isaretEfekti )
                                {
                                    DogruGoster();
                                    isaretEfekti = false;
                                }
                                else
                                {
                                    ImageView_soruEkrani.setBackgroundResource( R.drawable.soru );
                                    isaretEfekti = true;
                                }
                            }
                            public void onFinish()
                            {

                                siradakiSoru();

                            }
                        }.start();
                    }


                    if( sonuc == false  )
                    {
                        // Flashes the player's wrong mark the same way; the correct letter is not
                        // shown.
                        new CountDownTimer( 1500, 100)
                        {
                            public void onTick( long millisUntilFinished )
                            {
                                if( isaretEfekti )
                                {
                                    YanlisGoster();
                                    isaretEfekti = false;
                                }
                                else
                                {
                                    ImageView_soruEkrani.setBackgroundResource( R.drawable.soru );
                                    isaretEfekti = true;
                                }
                            }
                            public void onFinish()
                            {
                                // A wrong answer with the double joker armed uses up the joker and
                                // keeps the same question, whose countdown runs on. Otherwise the
                                // game ends.
                                if( JokerKullan == true )
                                {
                                    JokerKullan = false;
                                    CevapVerildiMi = false;
                                }
                                else
                                    OyunSonu();

                            }
                        }.start();

                    }

                    // Closes the dialog at once; the flash timer keeps running on its own.
                    dialog.cancel();
                }
            });
            button_hayir.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick( View view )
                {
                    // Declining keeps the same question and restarts the music, while the marked
                    // image stays until another letter is tapped or the next question is shown.
                    PencereSonucu = false;
                    SesCal(0);
                    dialog.cancel();
                }
            });
        if( butonlariGizle )
        {
            // INVISIBLE hides the buttons but keeps their space, so the layout does not shift.
            button_evet.setVisibility( View.INVISIBLE );
            button_hayir.setVisibility( View.INVISIBLE );
        }


        // Makes the text scroll, because the end-of-game message and prize can be longer than the
        // view.
        aciklamaMetni.setMovementMethod(new ScrollingMovementMethod());
        aciklamaMetni.setText(aciklama);

        // Only closes the dialog: PencereSonucu keeps its value and the music is not restarted.
        geri_butonu.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Kapatma İşlemi
                    dialog.cancel();
                }
            });
            dialog.show();

        // Dialog.show does not block, so this returns the value left by an earlier tap, not this
        // dialog's answer; none of the calls shown use the result.
        return PencereSonucu;
    }

    /**
     * Pays for the questions already answered, SoruNumarası - 1. Example: on question 5 the key is
     * 4, giving 4000. On question 1 the key is 0, which matches no case and gives 0. Past the last
     * question the key is 15, giving 1000000.
     */
    private int ParaOdulu()
    {
        int odul = 0;
        switch ( SoruNumarası - 1 )
        {
            case 1 :
                odul = 500;
                break;
            case 2 :
                odul = 1000;
                break;
            case 3 :
                odul = 2000;
                break;
            case 4 :
                odul = 4000;
                break;
            case 5 :
                odul = 8000;
                break;
            case 6 :
                odul = 12000;
                break;
            case 7 :
                odul = 16000;
                break;
            case 8 :
                odul = 30000;
                break;
            case 9 :
                odul = 60000;
                break;
            case 10 :
                odul = 100000;
                break;
            case 11 :
                odul = 125000;
                break;
            case 12 :
                odul = 250000;
                break;
            case 13 :
                odul = 500000;
                break;
            case 14 :
                odul = 750000;
                break;
            case 15 :
                odul = 1000000;
                break;
        }
        return odul;
    }

    /**
     * One timer runs for the whole game: 900000 ms with a tick each second. The limit per question
     * comes from the progress bar, which siradakiSoru resets to 60 and each tick lowers by 1.
     */
    void zamanlayiciBasla() {

        timer = new CountDownTimer( 900000, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                // cancel() called inside onTick stops all later ticks and onFinish.
                if( isCanceled )
                {
                    cancel();

                } else {

                    // The label mirrors the bar, so it counts 59, 58 and so on down to 0 after
                    // each reset.
                    pb_sayac.setProgress(pb_sayac.getProgress() - 1);
                    tw_sayac.setText(pb_sayac.getProgress() + "");
                    timeRemaining = millisUntilFinished;
                    // While CevapVerildiMi is true the seconds keep falling but cannot end the
                    // game. A wrong answer forgiven by the double joker clears the flag, so a bar
                    // that reached 0 during the flash ends the game on the next tick.
                    if (pb_sayac.getProgress() == 0 && CevapVerildiMi == false) {
                        OyunSonu();
                    }
                }

            }

            // After 15 minutes in total the game ends whatever question is showing.
            public void onFinish() {

                OyunSonu();
                timer.cancel();
            }

        }.start();
    }

    /**
     * Only raises the flag; the countdown stops at its next tick, up to a second later.
     */
    void zamanlayiciBitir()
    {
        isCanceled = true;
    }

    /**
     * Shows the audience vote. For about 4.2 seconds the four bars jump to random values every 200
     * ms. Then a random row is taken from the table for the correct letter and shown as bars and
     * percentages. Every row of every table sums to 100 and gives its table's letter the largest
     * share. Example: with "C" correct and row 7 drawn, the result reads A 27, B 25, C 33, D 15.
     */
    private void seyirci_jokeri()
    {
        final int   SEYİRCİ_JOKER_A_DOGRU[][] =
                {
                        {70, 10, 10, 10 }, {40, 20, 30, 10 }, {50, 30, 15, 5 },
                        {60, 15, 20, 5 }, {55, 10, 20, 15}, {90, 1, 6, 3 },
                        {62, 18, 12, 8 }, {33, 27, 25, 15}, {81, 12, 5, 2 }
                },
                SEYİRCİ_JOKER_B_DOGRU[][] =
                        {
                                { 10, 70, 10, 10 }, { 20,40,30,10 }, {30,50,15,5 },
                                {15,60,20,5 }, {10,55,20,15}, {1,90,6,3 },
                                {18,62,12,8 }, {27,33,25,15}, {12,81,5,2 }
                        },
                SEYİRCİ_JOKER_C_DOGRU[][] =
                        {
                                { 10, 10, 70, 10 }, {20,30,40,10 }, {30,15,50,5 },
                                {15,20,60,5 }, {10,20,55,15}, {1,6,90,3 },
                                {18,12,62,8 }, {27,25,33,15}, {12,5,81,2 }
                        },
                SEYİRCİ_JOKER_D_DOGRU[][] =
                        {
                                { 10, 10, 10, 70 }, {20,30,10,40 }, {30,15,5,50 },
                                {15,20,5,60 }, {10,20,15,55}, {1,6,3,90 },
                                {18,12,8,62 }, {27,25,15,33}, {12,5,2,81 }
                        };

        // Sound 4 plays during the vote and is stopped when the final result or a close comes.
        SesCal(4);

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.seyirci_jokeri);
        dialog.setTitle("Seyirci Jokeri");

        final Random rastgele = new Random();

        Button seyirci_joker_geri_butonu                = dialog.findViewById( R.id.seyirci_joker_geri_butonu );
        TextView textView_JOKER_A                       = dialog.findViewById( R.id.textView_joker_A );
        TextView textView_JOKER_B                       = dialog.findViewById( R.id.textView_joker_B );
        TextView textView_JOKER_C                       = dialog.findViewById( R.id.textView_joker_C );
        TextView textView_JOKER_D                       = dialog.findViewById( R.id.textView_joker_D );

        final ProgressBar progressBar_JOKER_A           = dialog.findViewById( R.id.progressBar_A );
        final ProgressBar progressBar_JOKER_B           = dialog.findViewById( R.id.progressBar_B );
        final ProgressBar progressBar_JOKER_C           = dialog.findViewById( R.id.progressBar_C );
        final ProgressBar progressBar_JOKER_D           = dialog.findViewById( R.id.progressBar_D );

        seyirci_joker_geri_butonu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Kapatma İşlemi
                SesDurdur();
                SesCal(0);
                dialog.cancel();
            }
        });

        // Handles both the back button, whose dialog.cancel lands here, and a system cancel.
        // Cancelling seyirci_sayaci keeps onFinish from filling in a closed dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                seyirci_sayaci.cancel();
                SesDurdur();
                SesCal(0);
                dialog.cancel();
            }
        });

        seyirci_sayaci = new CountDownTimer( 4200, 200)
        {
            public void onTick( long millisUntilFinished )
            {
                // nextInt(100) gives 0 to 99, so the bars only flicker before the result.
                progressBar_JOKER_A.setProgress( rastgele.nextInt( 100 ) );
                progressBar_JOKER_B.setProgress( rastgele.nextInt( 100 ) );
                progressBar_JOKER_C.setProgress( rastgele.nextInt( 100 ) );
                progressBar_JOKER_D.setProgress( rastgele.nextInt( 100 ) );


            }
            public void onFinish()
            {
                    // Picks one of the nine rows of the chosen table.
                    int yuzde = rastgele.nextInt( 9 );
                    // If DOGRU_CEVAP is none of the four letters, no case matches and all four
                    // shares stay 0.
                    int oranlar[] = new int[4];

                    switch( DOGRU_CEVAP )
                    {
                        case "A" :
                            oranlar = SEYİRCİ_JOKER_A_DOGRU[yuzde];
                            break;

                        case "B" :
                            oranlar = SEYİRCİ_JOKER_B_DOGRU[yuzde];
                            break;

                        case "C" :
                            oranlar = SEYİRCİ_JOKER_C_DOGRU[yuzde];
                            break;

                        case "D" :
                            oranlar = SEYİRCİ_JOKER_D_DOGRU[yuzde];
                            break;
                    }

                    progressBar_JOKER_A.setProgress( oranlar[0 ] );
                    progressBar_JOKER_B.setProgress( oranlar[1 ] );
                    progressBar_JOKER_C.setProgress( oranlar[2 ] );
                    progressBar_JOKER_D.setProgress( oranlar[3 ] );

                    textView_JOKER_A.setText( "A: %" + progressBar_JOKER_A.getProgress() );
                    textView_JOKER_B.setText( "B: %" + progressBar_JOKER_B.getProgress() );
                    textView_JOKER_C.setText( "C: %" + progressBar_JOKER_C.getProgress() );
                    textView_JOKER_D.setText( "D: %" + progressBar_JOKER_D.getProgress() );

                    SesDurdur();
                    // Sound 5 marks the end of the vote after the vote sound is stopped.
                    SesCal(5);
                    seyirci_sayaci.cancel();
            }
        }.start();

        buton_joker_seyirci.setBackgroundResource( R.drawable.joker_seyirci_false );
        dialog.show();

    }

    /**
     * Simulates a phone call to one of nine callers, chosen at random. The status text changes
     * about every 1.5 seconds, and after 6 seconds the caller's line is shown with the correct
     * letter. Example: index 3 with "B" correct shows KONUSMA_METNI[3] followed by "B şıkkıdır.".
     */
    private void telefonJokeri()
    {
        Random rastgele = new Random();
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.telefon_jokeri);
        dialog.setTitle("Telefon Jokeri");

        String ALINANIN_ISMI[] =
                {
                    "Cübbeli Ahmet Hoca", "Recep Tayyip Erdoğan", "İlber Ortaylı",
                    "Nihat Hatipoğlu", "Prof.Dr. Ali Erbaş", "Alpaslan Kuytul",
                    "Mahmut Ustaosmanoğlu", "Cübbeli Ahmet Hoca", "Cübbeli Ahmet Hoca"
                },

                KONUSMA_METNI[] =
                {
                    "Bu sorunun cevabı için mi beni aradın mübarek insan,çok basit, doğru cevap  ",
                    "Doğru cevabı sizden öğrenecek değiliz, sevgili kardeşlerim sorunun cevabı elbette ki ",
                    "Çok cahil bir toplumuz daha bu sorunun cevabını bile bilmiyoruz, bu sorunun cevabı ",
                    "Efendimiz 'Bana bir kelime öğretenin 40 yıl kölesi olurum' demiş, bilginin önemini anlıyoruz, cevap ",
                    "Bakınız burada bir ayrıntı var bu ayrıntı tüm insalığa ışık tutacak niteliktedir, dolayısı ile cevap ",
                    "Eyy müslüman uyuma, dersine iyi çalış ki islami anlamda kendini geliştir, sorunun cevabı ",
                    "Elbette doğruyu söylemek için hoca olduk sevgili cemaat, sorunun doğru cevabı ",
                    "Mübarek insan sende hep beni arıyorsun bir rahat vermedin, camiye gel desek gelmezsin 'işim var' dersin, neyse cevap ",
                    "Allah'ın sevgili kuluymuşsun mübarek bende tam vaaz gidiyordum kapıda yakaladın, doğru cevap "
                };


        // One index picks the name, the speech line and, in the switch below, the picture, so all
        // three lists must stay in step with nine entries.
        int ALINANIN_NO = rastgele.nextInt( 9 );

        TextView TELEFON_ALINANIN_KONUSMA_METNI = dialog.findViewById( R.id.textView_aciklamaMetni );
        ImageView TELEFON_ALINANIN_RESMI = dialog.findViewById( R.id.imageView_telefonBaglantisi);
        Button geri_butonu      = dialog.findViewById( R.id.geri_butonu );
        Button button           = dialog.findViewById( R.id.button_tesekkurler );

        // The thank-you button stops the looping ring started by SesCal(6) and closes the dialog.
        // The back button only cancels, and the cancel listener stops the sound.
        button.setOnClickListener( new View.OnClickListener() {
            public void onClick( View view ) {
            SesDurdur();
            dialog.cancel();

            }
        });

        geri_butonu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Kapatma İşlemi
                dialog.cancel();
            }
        });

        // The back button doubles as the caller's name label.
        geri_butonu.setText( ALINANIN_ISMI[ ALINANIN_NO ] );
        TELEFON_ALINANIN_KONUSMA_METNI.setMovementMethod(new ScrollingMovementMethod());

        switch( ALINANIN_NO )
        {

            case 0 :
                TELEFON_ALINANIN_RESMI.setImageResource( R.drawable.ahmet );
                break;

            case 1 :
                TELEFON_ALINANIN_RESMI.setImageResource( R.drawable.tayyip_erdogan );
                break;

            case 2 :
                TELEFON_ALINANIN_RESMI.setImageResource( R.drawable.ilber_ortayli );
                break;

            case 3 :
                TELEFON_ALINANIN_RESMI.setImageResource( R.drawable.nihat );
                break;

            case 4 :
                TELEFON_ALINANIN_RESMI.setImageResource( R.drawable.ali );
                break;

            case 5 :
                TELEFON_ALINANIN_RESMI.setImageResource( R.drawable.alpaslan );
                break;

            case 6 :
                TELEFON_ALINANIN_RESMI.setImageResource( R.drawable.mahmud );
                break;

            case 7 :
                TELEFON_ALINANIN_RESMI.setImageResource( R.drawable.ahmet );
                break;

            case 8 :
                TELEFON_ALINANIN_RESMI.setImageResource( R.drawable.ahmet );
                break;

        }

        // Ticks come about every 1.5 seconds from the start. The first three set the status lines;
        // a fourth tick has jokerSozu at 4, which matches no case, so "Cevap bekleniyor..." stays
        // until onFinish.
        telefonJokeri = new CountDownTimer(6000, 1500)
        {
            public void onTick(long millisUntilFinished)
            {
                jokerSozu++;

                switch( jokerSozu )
                {

                    case 1 :
                        TELEFON_ALINANIN_KONUSMA_METNI.setText("Aranıyor...");
                        break;

                    case 2 :
                        TELEFON_ALINANIN_KONUSMA_METNI.setText("Soru soruluyor.");
                        break;

                    case 3 :
                        TELEFON_ALINANIN_KONUSMA_METNI.setText("Cevap bekleniyor...");
                        break;
                }


            }

            public void onFinish()
            {

                // The cancel listener does not stop this timer, so the answer text is still set
                // after the dialog has been closed.
                TELEFON_ALINANIN_KONUSMA_METNI.setText( KONUSMA_METNI[ ALINANIN_NO ] + DOGRU_CEVAP + " şıkkıdır." );
                telefonJokeri.cancel();
            }
        }.start();

        // Swaps in the used-up image; the button was already disabled by its click handler.
        buton_joker_telefon.setBackgroundResource( R.drawable.joker_telefon_false );

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                SesDurdur();
            }
        });

        dialog.show();

    }

    /**
     * Ends the run. It stops the countdown, adds the prize to the stored total, opens
     * MainActivity with the prize text and closes the game screen.
     */
    void OyunSonu()
    {
        // Taken first, so the prize matches the question reached when the game ended.
        int  odul  = ParaOdulu();
        String dogruCevapMetni="";

        zamanlayiciBitir();

        // Adds this run's prize to the stored lifetime total.
        kayitGuncelle("ToplamKazancim",odul);
        // Reads the correct option's text from its button; the half joker never blanks the correct
        // button, so the text is still there.
        switch(DOGRU_CEVAP)
        {
            case "A":
                dogruCevapMetni=buton_a.getText().toString();
                break;
            case "B":
                dogruCevapMetni=buton_b.getText().toString();
                break;
            case "C":
                dogruCevapMetni=buton_c.getText().toString();
                break;
            case "D":
                dogruCevapMetni=buton_d.getText().toString();
                break;

        }
        Intent i = new Intent(getApplicationContext(), MainActivity.class);

        // The correct-answer text is sent only when the game ends below the top prize.
        if (odul<1000000)
        { i.putExtra("dogruCevap", ""+dogruCevapMetni);}
        i.putExtra("paraOdulu", ""+odul);
        startActivity(i);
        // Closing the game screen keeps Back from returning to a finished game.
        finish();
    }

    /**
     * Builds a new player for each sound and releases the one it replaces. Only sound 0, the
     * background music, uses the volume setting; for example, 50 gives 0.5f. Negative values play
     * nothing. Values above 7 match no case and call start() on the current player again.
     */
    void SesCal( int sesSecimi )
    {
        // Quiets the outgoing player before a new one takes over.
        mp.setVolume( 0.1f, 0.1f );
        // Kept so that the replaced player can be released after the new one is created.
        MediaPlayer oncekiSes = mp;
        if( sesSecimi >= 0 )
        {
            switch( sesSecimi )
            {
                case 0 :
                    mp = MediaPlayer.create(oyun.this, R.raw.oyun_ici_muzik );
                    mp.setVolume( (float)Ses_Seviyesi_Ayari / 100, ((float)Ses_Seviyesi_Ayari / 100 ) );
                    break;
                case 1 :
                    mp = MediaPlayer.create(oyun.this, R.raw.dogru );
                    break;
                case 2 :
                    mp = MediaPlayer.create(oyun.this, R.raw.yanlis );
                    break;
                case 3 :
                    mp = MediaPlayer.create(oyun.this, R.raw.isaretlendi );
                    break;
                case 4:
                    mp = MediaPlayer.create(oyun.this, R.raw.seyirci );
                    break;
                case 5:
                    mp = MediaPlayer.create(oyun.this, R.raw.seyirci_oylamasi_bitis );
                    break;
                case 6:
                    mp = MediaPlayer.create(oyun.this, R.raw.telefon_jokeri );
                    mp.setLooping( true );
                    break;
                case 7:
                    mp = MediaPlayer.create(oyun.this, R.raw.joker_yari_yariya );
                    break;
            }

            // The previous player is released only if a case created a new one; for any other
            // choice the same player starts again.
            if( oncekiSes != mp ) oncekiSes.release();
            mp.start();
        }
    }

    void SesDurdur()
    {
        // Only the player currently held in mp can be stopped here. Players replaced by later
        // SesCal calls have already been released.
        if( mp.isPlaying() )
        {
            // A stopped player cannot start again without being prepared; SesCal never reuses it
            // and creates a fresh one instead.
            mp.stop();
        }

    }

    /**
     * Shows the image marking the correct letter; the correct-answer flash alternates it with the
     * plain question image.
     */
    void DogruGoster() {
        switch (DOGRU_CEVAP) {
            case "A":
                ImageView_soruEkrani.setBackgroundResource(R.drawable.soru_a_dogru);
                break;
            case "B":
                ImageView_soruEkrani.setBackgroundResource(R.drawable.soru_b_dogru);
                break;
            case "C":
                ImageView_soruEkrani.setBackgroundResource(R.drawable.soru_c_dogru);
                break;
            case "D":
                ImageView_soruEkrani.setBackgroundResource(R.drawable.soru_d_dogru);
                break;

        }
    }
    /**
     * Shows the image marking the player's letter as wrong; any value other than "A" to "D" leaves
     * the image unchanged.
     */
    void YanlisGoster()
    {
        switch( OYUNCU_CEVAP )
        {
            case "A" :
                ImageView_soruEkrani.setBackgroundResource( R.drawable.soru_a_yanlis );
                break;
            case "B" :
                ImageView_soruEkrani.setBackgroundResource( R.drawable.soru_b_yanlis );
                break;
            case "C" :
                ImageView_soruEkrani.setBackgroundResource( R.drawable.soru_c_yanlis );
                break;
            case "D" :
                ImageView_soruEkrani.setBackgroundResource( R.drawable.soru_d_yanlis );
                break;
        }
    }


    // Preferences


    private Integer kayitGetir(String anahtar) {
        // Reads an int from the app's private preferences file "j"; a missing key gives 0.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("j", MODE_PRIVATE);
        return sp.getInt(anahtar, 0);
    }
    private String kayitGetirString(String anahtar) {
        SharedPreferences sp = getApplicationContext().getSharedPreferences("j", MODE_PRIVATE);
        // A missing key gives "", which onCreate treats as the default volume.
        return sp.getString(anahtar, "");
    }



    /**
     * Takes the stored ToplamKazancim total, adds kazanc and writes the sum under anahtar.
     * Example: a stored 3000 plus 4000 writes 7000. commit() writes synchronously, and its boolean
     * result is not checked.
     */
    private void kayitGuncelle (String anahtar, Integer kazanc){
        int yeniToplam = kayitGetir("ToplamKazancim") + kazanc;
        SharedPreferences.Editor sp = getApplicationContext().getSharedPreferences("j", MODE_PRIVATE).edit();
        sp.putInt(anahtar, yeniToplam);
        sp.commit();
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops the current sound when the screen loses focus; the countdown timers keep running.
        SesDurdur();
    }
}
