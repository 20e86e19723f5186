/*
 * Shows a fixed array of Turkish Regaip Kandili messages one at a time, with back and forward
 * buttons that wrap around the ends, a share button, and Google Mobile Ads banner and interstitial
 * ads. onCreate wires everything: it starts the first interstitial load, defers the banner load
 * until the first layout pass, and attaches the click handlers. msjSira is the cursor that all
 * navigation handlers move, and sharing reads the label those handlers last set. mInterstitialAd
 * is shared between the asynchronous load callbacks and showInterstitial, which every
 * ad-triggering handler calls and which then starts another load.
 */
package com.renrivo.regaibkandili;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

public class msja extends AppCompatActivity {

    /**
     * Holds the last number used to decide whether to show an interstitial; each handler assigns
     * it before comparing, so no value carries from one handler to the next.
     */
    private int reklam;

    /**
     * Shown in array order; the 32 entries give lastIndex 31, and some texts occur more than once,
     * so the same message can appear at two indices.
     */
    String[] txtMessages = {
            "Bu gece kulun yalvarış ve yakarışlarını Yüce Mevla'ya sunacağı ve O'nun sonsuz affından, merhametinden, iyiliğinden bol bol yararlanacağı umut, huzur ve müjde gecesidir. Regaip Kandiliniz hayırlı olsun!",
            "Ellerin Semaya, Dillerin Duaya, gönüllerin Mevla'ya yöneldiği bu Mübarek Regaip geceni kutlar, hayırlara vesile olmasını dilerim.",
            "Ümit ederiz ki bu mübarek gece, zor günler geçirdiğimiz; fakat gelecek adına umutla dolu olduğumuz şu dönemlerde yeniden bir uyanışa vesile olur. Regaip kandiliniz mübarek olsun.",
            "Her yerde haddini bilen, gönül aynasını silen, mahşerde beraat edip yüzü gülen kullarından eyle bizleri Ya Rabb. Regaip kandiliniz mübarek olsun…",
            "Dertlerimiz kum tanesi kadar küçük, sevinçlerimiz Nisan yağmuru kadar boI oIsun. Bu mübarek geceniz sevapla dolsun. Regaib KandiIiniz mübarek oIsun.",
            "Her keder bir kader ile takdir edilir. Ve kedere değil kadere boyun bükenler nur ile temizlenir. Rabbim güzel yazılmış bir kader ve ona tebessümle boyun eğen bir teslimiyet nasip etsin. Dua ile Regaip kandilinizi kutlarım…",
            "Talihiniz gözleriniz kadar berrak, kaderiniz bakışınız kadar güzel, umudunuz yarın kadar yakın, yarınınız aşkınız kadar mutlu, aşkınız Regaip kadar mukaddes, dualarınız istediğiniz gibi makbul olsun.",
            "Regaib kelimesi bolluk, bereket, f\u0251zilet \u0251nl\u0251m\u0131n\u0251 gelir. Bu gece All\u0251h'\u0131n l\u00fctufl\u0251r\u0131n\u0131n bol bol verildiği bir gecedir ve üç \u0251yl\u0251r\u0131n ilk K\u0251ndil gecesidir. Regaib Kandiliniz mübarek olsun…",
            "Ya Rabbi! Sesimizi duyansın, hallerimiz bilensin. Açık gönlümüzü sana, Sen Sen  imdat eyle, Sen affeyle, sen yollarımızı hayır eyle. Melekler daima duacınız olsun. Yüreğiniz ferah, imanının bol olsun. Sevgili Peygamberimiz Şefaatçimiz olsun. Regaip Kandilimiz Mübarek olsun!",
            "Receb ayının ilk Cuma gecesini [Regaib gecesini] ihya edene, kabir azabı yapılmaz. Duaları kabul edilir. (Hadis-i Şerif)\nRegaip Kandiliniz mübarek olsun.",
            "Regaip Kandili'nin, İslam aleminin yeniden dirilişine vesile olması dileğiyle, geceniz mübarek, dualarınız kabul olsun…",
            "Bugün ettiğiniz bütün dualar göklere yükselip, tek tek kabul olup üzerinize sağanak gibi yağsın inşallah. Regaip kandiliniz mübarek olsun.",
            "Bin damla serpilsin yüreğine, bin tatlı mutluluk dolsun günlerine, binbir hayalin gerçekleri bulsun, her türlü duaların kabul olsun, Regaip kandilin mübarek olsun...",
            "Ey gecenin sahibi.. Nasıl ki kudretinle geceyi gündüzle örtüyorsan; bizim de hatalarımızı, günahlarımızı rahmetinle ört. (Amin) Regaip Kandilimiz Mübarek Olsun.",
            "Bir dua gönderiyorum hepinize sağlık, mutluluk, huzur olsun. Sevdikleriniz yanınızda, dünyanız barış dolu olsun. Allah'ın selamı üzerinize olsun. Regaip Kandiliniz Mübarek Olsun!",
            "Rabbimiz, biz iman ettik. Bizim günahlarımızı bağışla. Bizi ateş azabından koru. (Ali imran 147) Regaip kandilimiz mübarek olsun.",
            "Her sabah güneşle doğan umutlar, her yeni baharla tazelenen mutluluklar ve açan her yeni çiçekte gizlenen güzellikler sizinle olsun. Regaip Kandiliniz Mübarek olsun.",
            "Ey Rabbimiz! Bizlere dünyada ve ahirette güzellikler ihsan eyle azabından muhafaza eyle. ( Bakara 201) Regaip Kandiliniz Mübarek Olsun.",
            "Bu gece kulun yalvarış ve yakarışlarını Yüce Mevla'ya sunacağı ve O'nun sonsuz affından, merhametinden, iyiliğinden bol bol yararlanacağı umut, huzur ve müjde gecesidir. Regaip kandiliniz hayırlı olsun!",
            "Her keder bir kader iIe takdir edilir. Ve kedere değil kadere boyun bükenler nur ile temizlenir. Rabbim güzel yazılmış bir kader ve ona tebessümle boyun eğen bir teslimiyet nasip etsin. Dua ile Regaip kandiliniz mübarek olsun…",
            "Borçlarımızdan, ceza ve günahlarımızdan kurtulmak için bu gece dua edelim.. Allah affeden ve bagislayandir, unutmayalim.. Eller semaya kalkip, yürekler bir atinca bu gece, gözler sevinç yaslariyla dolacak.. Kandiliniz mübarek, dualariniz kabul olsun!",
            "Bir kandil gülü savur sevdiklerine, size onlardan gülücükler getirsin öyle içten öyle samimi ol ki göz yaslarini bile tebessüme çevirsin. Regaib Kandiliniz mübarek olsun.",
            "Allah'ın rahmeti, bereketi sizinle olsun, gönül güneşiniz hiç solmasın, yüzünüz aydın olsun, kabriniz nur dolsun, makamınız Firdevs, dualarınız kabul olsun. Regaib Kandiliniz mübarek olsun...",
            "Mübarek aylara Selam olsun.. Selam olsun Ey Regaib. Tüm Dualarınızın kabul olması dileğiyle.. Hayırlı kandiller.",
            "Regaib Kandilinin, hayatımıza yeni ufukların açılmasına ve vesile olması dileğiyle… HAYIRLI KANDİLLER!",
            "Ya Rabbi! Sesimizi duyansın, hallerimiz bilensin. Açık gönlümüzü sana, Sen Sen imdat eyle, Sen affeyle, sen yollarımızı hayır eyle. Melekler daima duacınız olsun. Yüreğiniz ferah, imanının bol olsun. Sevgili Peygamberimiz Şefaatçimiz olsun. Regaip Kandilimiz Mübarek olsun!",
            "Yağmurun toprağa hayat verdiği gibi dualarında hayat bulacağı bu gecede dua bahçesinde yeşeren fidan olmak dileğiyle Regaib Kandiliniz mübarek olsun.",
            "Dertlerimiz kum tanesi kadar küçük, sevinçlerimiz Nisan yağmuru kadar bol olsun. Bu mübarek geceniz sevapla dolsun. Regaib Kandiliniz mübarek olsun.",
            "Kardeşliğin daimi olduğu, sevgilerin birleştiği, dostlukIarın bitmediği yine de mutlu, umutlu ve sevgi dolu, rahmetlerin yağmur gibi yağdığı nice kandillere… Regaib Kanfiliniz mübarek olsun.",
            "Mevla çekirdeğe orman gizlemiş, yılanın zehrine derman gizlemiş, tahıl tanesine harman gizlemiş, mübarek gecelere cennet gizlemiş, hayırlı kandiller. Regaip Kandiliniz mübarek olsun.",
            "Güneşi yüreğinde gözleri ufuklarda muhabbet yolcuları arasında cennet hesabı yapmayan cennetlikler arasında olmanın duasıyla Rehaib Kandiliniz mübarek olsun.",
            "Mübarek Regaip kandilinde yaptığınız tüm duaları Allah kabul etsin. Hayırlı kandiller!",
    };
    /**
     * Index of the message on screen; it starts at 0 and stays within 0..lastIndex.
     */
    private int msjSira;
    TextView lblContent;
    /**
     * Written by the load callbacks and read by showInterstitial; null means no ad is ready,
     * because none has loaded yet, loading failed, or the last one was dismissed or failed to
     * show.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set once in onCreate as txtMessages.length - 1, before the button listeners are attached;
     * with 32 messages it is 31.
     */
    private int lastIndex;
    private FrameLayout adContainerView;
    /**
     * Created in onCreate and destroyed in onDestroy, so it is non-null for the whole lifetime of
     * the activity.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msja);
        // Enabling the up arrow makes the action bar deliver android.R.id.home to
        // onOptionsItemSelected, which opens resim.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Starts the first interstitial load; unlike loadInterstitial, this callback only stores
        // the ad and attaches no full-screen callback, so dismissing this first ad does not clear
        // the field.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        adContainerView = findViewById(R.id.ad_view_container);
        // Create the banner ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        adContainerView.addView(adView);

        // The banner size depends on the container's measured width, which is still 0 during
        // onCreate, so loading waits for a layout pass.
        adContainerView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Global layout fires on every layout pass and this listener is
                                // never removed; the flag limits loadBanner to the first pass.
                                if (!initialLayoutComplete) {
                                    initialLayoutComplete = true;

                                    loadBanner();
                                }
                            }
                        });

        msjSira = 0;

        lblContent = findViewById(R.id.lblContent);
        lblContent.setText(txtMessages[msjSira]);

        reklam = new Random().nextInt(6);
        lastIndex = txtMessages.length - 1;

        Button btnGeri = findViewById(R.id.geri);
        Button btnIleri = findViewById(R.id.ileri);

        btnGeri.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stepping back from any index above 0 gives a 1-in-5 chance of an interstitial:
                // nextInt(5) yields 0..4 and only 3 triggers it.
                if (msjSira > 0) {
                    msjSira = msjSira - 1;
                    lblContent.setText(txtMessages[msjSira]);

                    reklam = new Random().nextInt(5);

                    if (reklam == 3) {
                        showInterstitial();
                    }

                } else {
                    // At index 0 the view wraps to the last message, and this branch never
                    // requests an ad.
                    msjSira = lastIndex;
                    lblContent.setText(txtMessages[msjSira]);
                }
            }
        });

        btnIleri.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (msjSira < lastIndex) {
                    msjSira = msjSira + 1;
                    lblContent.setText(txtMessages[msjSira]);

                    // Forward ads are not random: msjSira % 7 == 3 requests an ad on reaching
                    // indices 3, 10, 17, 24 and 31.
                    reklam = msjSira % 7;
                    if (reklam == 3) {
                        showInterstitial();
                    }

                } else {
                    // Wrapping from the last message to 0 always requests an interstitial, so with
                    // 32 messages going from 30 to 31 and then to 0 calls showInterstitial twice
                    // in a row.
                    msjSira = 0;
                    lblContent.setText(txtMessages[msjSira]);
                    showInterstitial();
                }
            }
        });

        Button btnShare = findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the label rather than txtMessages, so it sends whatever text the
                // navigation handlers last displayed.
                String msg = lblContent.getText().toString();
                shareMyMessage(msg);
            }
        });
    }

    /**
     * Wraps the text in an ACTION_SEND plain-text intent and lets the user pick the receiving app
     * through a system chooser.
     */
    protected void shareMyMessage(String msg) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        // The chooser shows every app that accepts text/plain, with the given Turkish title.
        Intent shareIntent = Intent.createChooser(sendIntent, "Kandil Mesajını paylaş ");
        startActivity(shareIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible; its action_home item is handled in
        // onOptionsItemSelected.
        return true;
    }


    @Override
    protected void onDestroy() {
        // The banner is released before the activity's own teardown runs.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The superclass handling runs first, then giris is started; the interstitial, if any, is
        // shown from this activity afterwards.
        super.onBackPressed();

        Intent intent = new Intent(msja.this, giris.class);
        startActivity(intent);

        // nextInt(6) yields 0..5 and only 3 shows an ad, a 1-in-6 chance.
        reklam = new Random().nextInt(6);

        if (reklam == 3) {
            showInterstitial();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.action_home) {
            Intent i = new Intent(msja.this, giris.class);
            // With CLEAR_TOP, if giris is already in the task, the activities above it, this one
            // included, are removed rather than another copy being stacked.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

            reklam = new Random().nextInt(6);

            // Value 5 out of 0..5 gives a 1-in-6 chance here, drawn independently of the back
            // handler's draw.
            if (reklam == 5) {
                showInterstitial();
            }

        } else if (itemId == android.R.id.home) {

            // The up arrow opens resim, not giris, and adds no clearing flags, so this activity
            // stays in the back stack.
            Intent i = new Intent(msja.this, resim.class);
            startActivity(i);

            reklam = new Random().nextInt(6);

            if (reklam == 4) {
                showInterstitial();
            }

        }

        // The superclass result is returned for both handled items as well as any other, so the
        // menu items above are never reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the stored ad only when one has loaded; callers need no check of their own, and a call
     * with no ad ready just starts a load.
     */
    private void showInterstitial() {
        // Show the ad if it's ready, then load the next one.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
        // Runs on every call, whether or not an ad was shown; for ads from loadInterstitial,
        // dismissal also starts a load from the callback.
        this.loadInterstitial();
    }

    /**
     * Declared after its use in onCreate, but as an instance field it is already false when
     * onCreate runs.
     */
    private boolean initialLayoutComplete = false;

    /**
     * Called only from the first layout pass, so adContainerView already has its measured width
     * when getAdSize runs.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Picks a width in pixels, preferring the container's own width, converts it to dp and asks
     * the SDK for an anchored adaptive banner of that width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowMetrics windowMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        }

        // Get adaptive ad size and return for setting on the ad view.

        Rect bounds = null;
        // windowMetrics and bounds are only set under the same API 30 check, so getBounds never
        // runs on null; below API 30, bounds stays null and the display metrics width is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // getWidth returns pixels, and it is 0 if the container has not been measured.
        float widthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (widthPixels == 0) {
            if (bounds != null) {
                widthPixels = bounds.width();
            } else {
                widthPixels = getResources().getDisplayMetrics().widthPixels;
            }
        }

        float density = getResources().getDisplayMetrics().density;
        // Converts pixels to dp with truncation: a 1080-pixel width at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for this width in the current orientation; the size is
        // computed once, since loadBanner runs only once.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Asynchronous: mInterstitialAd stays at its previous value until one of the callbacks below
     * runs, so a showInterstitial call in between sees the old state.
     */
    public void loadInterstitial() {
        // Request a new interstitial ad.
        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        // Only ads loaded here get this callback, so only these ads are cleared
                        // and replaced after being dismissed.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed;
                                // clears the used ad and starts loading the next one.
                                mInterstitialAd = null;
                                // Starts the next load as soon as the ad closes, so a fresh ad can
                                // be ready for the next trigger.
                                loadInterstitial();
                                Log.d("TAG", "The ad was dismissed.");

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Clear the reference so it isn't shown again.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failure no retry happens here; the next showInterstitial call
                        // finds null, skips showing, and starts a new load.
                        mInterstitialAd = null;
                    }
                });
    }

}
