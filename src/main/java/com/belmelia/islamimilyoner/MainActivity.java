/*
 * Runs the main menu of a quiz game. onCreate loads an interstitial ad and a banner ad, reads or
 * creates the player record and the DogruCevabi setting, starts the leaderboard download, and
 * wires five buttons to the game screen, leaderboard, settings, profile and exit. Every stored
 * value goes through the kayit helpers, which share one private preferences file. When the
 * activity is started with a paraOdulu extra, onResume shows a result dialog, and that dialog may
 * post the player's stored total to the leaderboard server.
 */
package com.belmelia.islamimilyoner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    AdRequest adRequest;
    InterstitialAd interstitial;
    /**
     * First field of the stored player record. It is generated once and kept unchanged when the
     * profile is edited.
     */
    String GAMER_ID;
    String kul_ad_soyad;
    String kul_memleket;
    int kul_yas;
    String DogruCevap;
    /**
     * Refreshed from the ToplamKazancim int preference each time the result dialog opens.
     */
    int ToplamKasadakiParam;
    String paraOdulu = "";
    AdView mAdView;
    /**
     * Mirrors the DogruCevabi preference and is true only when that preference holds exactly
     * Goster.
     */
    Boolean DogruyuGoster = false;
    //SES AYARLARI
    int sesSeviyesi = 0;
    /**
     * Leaderboard rows. The download callback replaces this list, so until a response arrives it
     * is the empty list created in RekorlarListesi.
     */
    public ArrayList<yarismaci> _yarismacilarSiralama;
    Button buton_basla;
    Button buton_profil;
    Button buton_ayarlar;
    Button buton_rekorlar;
    Button buton_cikis;
    /**
     * Extras of the launching intent. This is null when the activity was started without extras,
     * and onResume leaves that case to its catch block.
     */
    Bundle gelenVeri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        gelenVeri=getIntent().getExtras();

        //-----------------------------------------REKLAM TANIMLAMA ALANI-------------------------------------------------
        interstitial = new InterstitialAd(getApplicationContext());
        // The interstitial is requested once per onCreate, and the start button shows it only if
        // loading has finished by the time of the click.
        interstitial.setAdUnitId(getString(R.string._GecisID));
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        mAdView=findViewById(R.id.adView_Banner);
        AdRequest adRequest_Banner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest_Banner);
        // Both reads return an empty string when the key was never saved, so a first launch takes
        // the else branches below.
        String kullaniciBilgileri = kayitGetir("KullaniciBilgileri");
        String dogruCevabiAyari = kayitGetir("DogruCevabi");
        if (dogruCevabiAyari.equals("Goster"))
        {
            DogruyuGoster = true;
        }
        else
        {
            DogruyuGoster=false;
        }


        // A stored record has the form id;name;age;city. A value of ten characters or fewer is
        // treated as absent and replaced by a freshly generated record.
        if(kullaniciBilgileri.length()>10)
        {
            String[] bilgiler = kullaniciBilgileri.split(";");
            GAMER_ID = bilgiler[0];
            kul_ad_soyad = bilgiler[1];
            // parseInt needs the third field to be a whole number, or onCreate throws here.
            kul_yas = Integer.parseInt(bilgiler[2]);
            kul_memleket = bilgiler[3];
        }
        else
        {

            // Takes the first 15 characters of a random UUID: 8 hex digits, a hyphen, 4 hex
            // digits, a hyphen and 1 more. This id also becomes the default name, and it is saved
            // at once so later launches reuse it.
            GAMER_ID = UUID.randomUUID().toString().substring(0, 15);
            kul_ad_soyad = GAMER_ID;
            kul_yas=18;
            kul_memleket = "Android";
            kayitEkle("KullaniciBilgileri", GAMER_ID + ";" + kul_ad_soyad + ";" + kul_yas + ";" + kul_memleket);
        }
        try
        {
            // Only queues a network request. The list is filled later, when Volley delivers the
            // response on the main thread.
            RekorlarListesi();
        }
        catch (JSONException _HATA)
        {
            Toast.makeText(this, "JSONException " + _HATA.getMessage(), Toast.LENGTH_SHORT).show();
        }

        buton_basla = findViewById(R.id.button_basla);
        buton_profil = findViewById(R.id.button_profil);
        buton_ayarlar = findViewById(R.id.button_ayarlar);
        buton_rekorlar = findViewById(R.id.button_rekorlar);

        buton_cikis=findViewById(R.id.button_cikis);

        buton_basla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a loaded interstitial, the game screen opens only after the ad is closed;
                // otherwise it opens immediately.
                if (interstitial.isLoaded())
                {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Intent intent =new Intent(getApplicationContext(),oyun.class);
                            startActivity(intent);

                        }
                    });
                }
                else
                {
                    Intent intent =new Intent(getApplicationContext(),oyun.class);
                    startActivity(intent);
                }


            }
        });
        buton_rekorlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rekorlarimPenceresi();
            }
        });
        buton_ayarlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ayarlarPenceresi();
            }
        });
        buton_cikis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this task's activities, and System.exit then ends the
                // process.
                finishAffinity();
                System.exit(0);
            }
        });
        buton_profil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YarismaciBilgileriDialog();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // getString returns null when the key is missing, and isEmpty then throws. The empty
            // catch below swallows that, as it does when gelenVeri itself is null, so no dialog
            // appears in either case.
            paraOdulu=gelenVeri.getString("paraOdulu");
            DogruCevap = gelenVeri.getString("dogruCevap");
            if (!paraOdulu.isEmpty()){

                String dogruCevapMetni="";
                // The correct answer is appended to the message only when DogruyuGoster is true.
                if (DogruyuGoster==true){dogruCevapMetni="\n\nDoğru Cevap:\n"+DogruCevap;}
                paraOduluDialog("Oyun Sona Erdi","Kazanılan ödül "+paraOdulu+" TL"+dogruCevapMetni);
                // Both the bundle and the intent extra are blanked, so a later onResume finds an
                // empty prize and does not show the dialog again.
                gelenVeri.putString("paraOdulu","");
                getIntent().putExtra("paraOdulu","");

            }

        }
        catch (Exception e){}
    }

    /**
     * Empty override, so the back key does nothing on this screen and the exit button is the way
     * to leave.
     */
    @Override
    public void onBackPressed() {
        // Geri tuşu devre dışı
    }

    /**
     * Opens a full-screen dialog with its own banner, the stored total and the leaderboard list.
     * The adapter receives _yarismacilarSiralama as it is at this moment, so rows that arrive
     * later appear only when the dialog is reopened.
     */
    private void rekorlarimPenceresi() {
        final Dialog rekorlarimPenceresi = new Dialog(MainActivity.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        rekorlarimPenceresi.setContentView(R.layout.rekorlarim);
        rekorlarimPenceresi.setTitle("Rekorlarım");
        //-------------------------------adView_Banner ADMOB---------------------------
        mAdView=rekorlarimPenceresi.findViewById(R.id.adView_Banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //-----------------------------------------------------------------------------
        TextView ToplamKazancim = rekorlarimPenceresi.findViewById(R.id.textView_ToplamKazancim);
        // kayitGetirInteger yields 0 when no total has been stored.
        ToplamKazancim.setText("Toplam Paranız: "+kayitGetirInteger("ToplamKazancim")+" TL");
        Button geri_butonu = rekorlarimPenceresi.findViewById(R.id.geri_butonu);
        //******************************************************************************************************************
        geri_butonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rekorlarimPenceresi.cancel();
            }
        });
        ListView listView_rekorlar=rekorlarimPenceresi.findViewById(R.id.listview_rekorlar);
        YarismaciAdapter yarismaciAdapter = new YarismaciAdapter(MainActivity.this,_yarismacilarSiralama);

        if(listView_rekorlar!=null) {
            listView_rekorlar.setAdapter(yarismaciAdapter);
        }
        rekorlarimPenceresi.show();

    }
    /**
     * Settings dialog. The switch saves its state immediately, while the sound level is saved only
     * by the save button, and the back button closes the dialog without saving it.
     */
    private void ayarlarPenceresi() {
        final Dialog ayarlarPenceresi = new Dialog(MainActivity.this);
        ayarlarPenceresi.setContentView(R.layout.ayarlar);
        ayarlarPenceresi.setTitle("Ayarlar");
        final TextView textView_ses_seviyesi = ayarlarPenceresi.findViewById(R.id.textView_ses_seviyesi);
        Switch switch_dogruyu_goster = ayarlarPenceresi.findViewById(R.id.switch_dogruyuGoster);
        //****************************************************************************************************************
        switch_dogruyu_goster.setChecked(DogruyuGoster);
        // Writes Goster or Gosterme. onCreate compares the stored value against Goster, so any
        // other value counts as off.
        switch_dogruyu_goster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String dogruCevabiAyari = "";
                if(isChecked)
                {
                    dogruCevabiAyari="Goster";
                    DogruyuGoster = true;

                }
                else
                {
                    dogruCevabiAyari="Gosterme";
                    DogruyuGoster = false;
                }
                kayitEkle("DogruCevabi", dogruCevabiAyari);

            }
        });
        //****************************************************************************************************************
        final SeekBar seekBar_ses_seviyesi =ayarlarPenceresi.findViewById(R.id.seekBar_ses_seviyesi);
        seekBar_ses_seviyesi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // sesSeviyesi follows every move of the bar, even when the dialog is then closed
                // without saving.
                sesSeviyesi = progress;
                textView_ses_seviyesi.setText("Oyun İçi Sesleri %"+sesSeviyesi);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The listener is registered before this restore, so setProgress, when it changes the
        // value, also updates the label text.
        String kaydedilenSesAyari = kayitGetir("ayar_ses_seviyesi");
        if (!kaydedilenSesAyari.isEmpty() && kaydedilenSesAyari!=null)
        {
            // The stored value is the string written by the save button, so it parses as an int.
            int sesAyariSayi = Integer.parseInt(kaydedilenSesAyari);
            seekBar_ses_seviyesi.setProgress(sesAyariSayi);
        }
        //******************************************************************************************************************
        final Button geri_butonu = ayarlarPenceresi.findViewById(R.id.geri_butonu);
        geri_butonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ayarlarPenceresi.cancel();
            }
        });
        //******************************************************************************************************************
        final Button button_kaydet = ayarlarPenceresi.findViewById(R.id.button_kaydet);
        button_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the bar position as a string, for example 40 becomes "40", which matches
                // how the restore above reads it back.
                kayitEkle("ayar_ses_seviyesi",""+seekBar_ses_seviyesi.getProgress());
                Toast.makeText(MainActivity.this,"Kaydedildi",Toast.LENGTH_SHORT).show();
                ayarlarPenceresi.cancel();
            }
        });

        ayarlarPenceresi.show();

    }

    /**
     * All four helpers open the same private preferences file, so keys written by kayitEkle are
     * the ones read here.
     */
    private String kayitGetir(String anahtar) {
        SharedPreferences prfs = getApplicationContext().getSharedPreferences("j", Context.MODE_PRIVATE);
        return prfs.getString(anahtar, ""); // "" varsayılan değer.
    }
    /**
     * getInt expects the key to hold an int. This file never writes ToplamKazancim, so it only
     * reads whatever is stored under that key.
     */
    private Integer kayitGetirInteger(String anahtar) {
        SharedPreferences prfs = getApplicationContext().getSharedPreferences("j", Context.MODE_PRIVATE);
        return prfs.getInt(anahtar, 0); // 0 varsayılan değer.
    }
    /**
     * Stores an empty string instead of removing the key, which kayitGetir then returns the same
     * way as a missing key.
     */
    private void kayitlariSil(String anahtar) {

        SharedPreferences prfs = getApplicationContext().getSharedPreferences("j", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prfs.edit();
        ed.putString(anahtar,"");
        ed.commit();
    }
    /**
     * commit writes synchronously on the calling thread before it returns.
     */
    private void kayitEkle(String anahtar, String Gelen) {

        SharedPreferences prfs = getApplicationContext().getSharedPreferences("j", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prfs.edit();
        ed.putString(anahtar,Gelen);
        ed.commit();
    }
    /**
     * The first argument labels the back button and the second is the full message shown. The
     * dialog also submits the stored total to the leaderboard when the total exceeds one million.
     */
    private void paraOduluDialog(String ButonaVerilecekAd, String paraOdulu) {
        final Dialog paraOduluDialog = new Dialog(MainActivity.this);
        paraOduluDialog.setContentView(R.layout.pencere);
        paraOduluDialog.setTitle(paraOdulu);
        final Button geri_butonu = paraOduluDialog.findViewById(R.id.geri_butonu);
        geri_butonu.setText(ButonaVerilecekAd);
        TextView uyari_penceresi_aciklamasi = paraOduluDialog.findViewById(R.id.uyari_penceresi_aciklamasi);
        // This text is overwritten further down by the plain message passed in, so this prefixed
        // version is replaced before the dialog is shown.
        uyari_penceresi_aciklamasi.setText("Kazanılan Ödül: "+paraOdulu+" TL");
        uyari_penceresi_aciklamasi.setTextSize(30);
        uyari_penceresi_aciklamasi.setGravity(Gravity.CENTER);
        Button button_evet = paraOduluDialog.findViewById(R.id.button_evet);
        Button button_hayir = paraOduluDialog.findViewById(R.id.button_hayir);
        button_evet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paraOduluDialog.cancel();
            }
        });
        // Only the back button is used in this dialog, so the yes and no buttons are hidden.
        button_evet.setVisibility(View.INVISIBLE);
        button_hayir.setVisibility(View.INVISIBLE);
        uyari_penceresi_aciklamasi.setMovementMethod(new ScrollingMovementMethod());
        uyari_penceresi_aciklamasi.setText(paraOdulu);
        //******************************************************************************************************************
        geri_butonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paraOduluDialog.cancel();
                // Starts a fresh MainActivity with no extras, so its onResume shows no prize
                // dialog.
                Intent intent =new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }
        });
        ToplamKasadakiParam = kayitGetirInteger("ToplamKazancim");
        // The comparison is strict: a total of exactly 1000000 gets the toast, while 1000001 is
        // submitted.
        if (ToplamKasadakiParam>1000000)
        {
            // Sends the in-memory profile fields set in onCreate. Edits saved in the profile
            // dialog reach this call only after onCreate runs again.
            YarismaciEkleGuncelle(GAMER_ID,kul_ad_soyad,kul_yas+"",kul_memleket, ToplamKasadakiParam+"");
        }
        else
        {
            Toast.makeText(this,"Sıralamaya girebilmeniz için kasanızda en az büyük ödül kadar para olmalıdır.",Toast.LENGTH_SHORT).show();
        }


        paraOduluDialog.show();

    }

    /**
     * Profile editor prefilled from the stored record. Saving checks name, age and city in that
     * order and shows a toast for the first empty field.
     */
    private void YarismaciBilgileriDialog() {
        final Dialog yarismaciBilgileriPenceresi = new Dialog(MainActivity.this);
        yarismaciBilgileriPenceresi.setContentView(R.layout.yarismaci_bilgileri);
        final EditText edit_isim,edit_yas,edit_memleket;
        edit_isim = yarismaciBilgileriPenceresi.findViewById(R.id.editTextTextPersonName_isim);
        edit_yas = yarismaciBilgileriPenceresi.findViewById(R.id.editTextNumber_yas);
        edit_memleket = yarismaciBilgileriPenceresi.findViewById(R.id.editTextTextPersonName_memleket);
        final Button geri_butonu = yarismaciBilgileriPenceresi.findViewById(R.id.geri_butonu);
        final Button button_kaydet = yarismaciBilgileriPenceresi.findViewById(R.id.button_kaydet);
        geri_butonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yarismaciBilgileriPenceresi.cancel();
            }
        });
        button_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edit_isim.getText().toString().isEmpty()){
                    if (!edit_yas.getText().toString().isEmpty())
                    {
                        if (!edit_memleket.getText().toString().isEmpty())
                        {
                            // Semicolons in name and city become commas because the record is
                            // split on ';', and the id is kept as it was. The kul_ fields in
                            // memory are not updated by this save.
                            kayitEkle("KullaniciBilgileri",GAMER_ID+";"+edit_isim.getText().toString().replace(";",",")+";"+edit_yas.getText().toString()+";"+edit_memleket.getText().toString().replace(";",","));
                            yarismaciBilgileriPenceresi.cancel();
                        }
                        else
                        {
                            Toast.makeText(MainActivity.this,"Lütfen nereden katıldığınızı yazınız",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(MainActivity.this,"Lütfen yaş alanını boş bırakmayınız",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(MainActivity.this,"Lütfen kullanıcı adı alanını boş bırakmayınız",Toast.LENGTH_SHORT).show();
                }
            }
        });
        String kullaniciBilgileri = kayitGetir("KullaniciBilgileri");
        // onCreate has already parsed or written a four-field record before this dialog can open,
        // so indexes 1 to 3 exist.
        String[] bilgiler = kullaniciBilgileri.split(";");
        edit_isim.setText(bilgiler[1]);
        edit_yas.setText(bilgiler[2]);
        edit_memleket.setText(bilgiler[3]);
        yarismaciBilgileriPenceresi.show();
    }

    //region Rekor Dizisi
    public void YarismaciEkleGuncelle(final String _GameID, final String _isim_soyisim, final String _yas, final String _sehir, final String _kazanc){
        // Posts id, name, age, city and total as form fields to the leaderboard script, and sends
        // nothing when the name or the id is empty. The server's reply text, or the error message,
        // is shown as a long toast.
        if (!_isim_soyisim.equals("") && !_GameID.equals("") )
        {
            // A new request queue is created on each call.
            RequestQueue queue = Volley.newRequestQueue(this);
            //KENDI PHP SCRIPT DOSYAMIZ BURAYA ADRESI
            String url = "http://quizserver.example/milyoner/islamic/islamicEkleGuncelle.php";
            //BAŞARILI
            Response.Listener<String> responseListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Toast.makeText(MainActivity.this,response,Toast.LENGTH_LONG).show();

                }
            };
            //HATALI
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(MainActivity.this,error.getMessage(),Toast.LENGTH_LONG).show();
                }
            };
            StringRequest request = new StringRequest(Request.Method.POST,url,responseListener,errorListener)
            {
                //POST DEGERLERINI GIR
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls getParams when it builds the POST body and encodes these pairs
                    // as form fields.
                    Map<String, String> params = new HashMap<String, String>();
                    //("post değişken adı", gelen değişken   );
                    params.put("_GameID", _GameID);
                    params.put("_isim_soyisim",_isim_soyisim);
                    params.put("_yas",_yas);
                    params.put("_sehir",_sehir);
                    params.put("_kazanc",_kazanc);
                    return params;
                }
            };
            queue.add(request);
        }
        else
        {
            Toast.makeText(this,"Lütfen Gerekli Alanları Doldurun",Toast.LENGTH_LONG).show();
        }
    }

    public void YarismaciGuncelle(final String _ID, final String _isim_soyisim, final String _yas, final String _sehir, final String _kazanc)
    {
        // Same request shape as YarismaciEkleGuncelle but sent to another script, keyed by _ID
        // instead of _GameID, and only the id has to be non-empty.
        if (!_ID.equals("") )
        {
            final RequestQueue queue = Volley.newRequestQueue(this);
            //KENDI PHP SCRIPT DOSYAMIZ BURAYA ADRESI
            String url = "http://quizserver.example/milyoner/Guncelle.php";
            //BAŞARILI
            Response.Listener<String> responseListener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Toast.makeText(MainActivity.this,response,Toast.LENGTH_LONG).show();

                }
            };
            //HATALI
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(MainActivity.this,error.getMessage(),Toast.LENGTH_LONG).show();
                }
            };
            StringRequest request = new StringRequest(Request.Method.POST,url,responseListener,errorListener)
            {
                //POST DEGERLERINI GIR
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    //("post değişken adı", gelen değişken   );
                    params.put("_ID", _ID);
                    params.put("_isim_soyisim",_isim_soyisim);
                    params.put("_yas",_yas);
                    params.put("_sehir",_sehir);
                    params.put("_kazanc",_kazanc);
                    return params;
                }
            };
            queue.add(request);
        }
        else
        {
            Toast.makeText(this,"Lütfen Gerekli Alanları Doldurun",Toast.LENGTH_LONG).show();
        }
    }


    private void RekorlarListesi() throws JSONException {
        // Reset to an empty list first, so the leaderboard dialog gets a non-null list before a
        // response arrives or when none arrives.
        _yarismacilarSiralama = new ArrayList<yarismaci>();

        StringRequest request = new StringRequest(Request.Method.GET, "http://quizserver.example/milyoner/islamic/islamicRekorlar.php", new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                try
                {
                    // The reply must be a JSON object whose rekorlarSonucu array is converted by
                    // yarismaci.fromJson. A malformed reply keeps the empty list and shows the
                    // parse error.
                    final JSONObject obj = new JSONObject(response);

                    final JSONArray rekorlarSonucu = obj.getJSONArray("rekorlarSonucu");

                    _yarismacilarSiralama = yarismaci.fromJson(rekorlarSonucu);

                } catch (JSONException _hata){
                    Toast.makeText(MainActivity.this, "Hata\n"+_hata.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the error is only shown and logged, and the list stays
                // empty.
                Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        });
        Volley.newRequestQueue(this).add(request);
    }


    //endregion
}
