/*
 * Runs an equalizer screen that drives the device's global audio output through an Equalizer and a
 * BassBoost, with up to five band sliders and one bass slider. onCreate finds the views, then
 * reads the free-session count and the subscription flag from default shared preferences. Those
 * decide whether set_equalizer wires the effects and whether a native ad is loaded with one-second
 * retries. set_equalizer reads the band count and level range, binds the slider listeners, then
 * calls eq_ui_updating to place the sliders from the current band levels. Back navigation shows an
 * interstitial ad to non-subscribers before finishing, and teardown releases both effects.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

public class EqClass extends AppCompatActivity {
    /**
     * Static, so one Equalizer is shared by every instance of this screen; set_equalizer replaces
     * it and onDestroy releases it.
     */
    private static Equalizer equalizer;
    private static boolean ini = false;
    /**
     * Band count reported by the device, set in set_equalizer; only the first eq_bars of them get
     * a slider.
     */
    static int number_of_sliders; // it depend on your phone
    static final int eq_bars = 5;    // UI bars / you need exactly 5 or less here
    SeekBar bass_seekbar = null;
    SeekBar[] equ_seekbars = new SeekBar[eq_bars];
    TextView[] equ_bar_labels = new TextView[eq_bars];
    Switch enabled = null;
    /**
     * These defaults hold only until set_equalizer copies the device's band level range over them;
     * the sliders map progress linearly between the two bounds.
     */
    int lvlMin = 0; // min band level, millibels
    int lvlMax = 100; // max band level, millibels
    private static AudioManager audio;
    RelativeLayout adContainer;
    BassBoost bassBooster = null;
    int secondcounter = 0;
    CountDownTimer nativeTimer;
    TextView bass_boost_label;
    Context context;
    int sessionCount = 0;
    TextView premium_status;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    AdManagerNative nativeAdManager;
    AdManagerInters intersAdManager;
    InterstitialAd mInterstitialAd;
    /**
     * Set when the user lets go of a band slider; onPause and onDestroy persist it as
     * EqualizerfeatureUsed.
     */
    boolean featureUsed = false;
    TextView free_session_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eq_class);

        // On API level 35 and up apps draw edge to edge, so the root view is padded by the system
        // bar insets to keep its content out from under the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            RelativeLayout rootView = findViewById(R.id.rootView);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding( systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return windowInsets;
            });
        }

        context = getApplicationContext();
        try {
            ActionBar actionbar = getSupportActionBar();
            if (actionbar != null) {
                // showing the back button in action bar
                actionbar.setDisplayHomeAsUpEnabled(true);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        nativeAdManager = new AdManagerNative(this);
        intersAdManager = new AdManagerInters(this);
        setFindViews();
        try {
            initialize(this);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try{
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            editor = sharedPreferences.edit();
        }
        catch (Exception e){
            e.printStackTrace();
        }


        // The counter defaults to 1 when absent; a stored 3 shows the free-sessions text followed
        // by 3/10, while anything above 10 shows the premium prompt and leaves the effects
        // unwired.
        sessionCount = sharedPreferences.getInt("EqualizerFree", 1);
        if(sessionCount > 10)
        {
            premium_status.setText(getString(R.string.buy_premium_to_continue));
            free_session_text.setText(getString(R.string.all_sessions_used));
        }
        else {
            free_session_text.setText(getString(R.string.free_sessions)+" "+sessionCount+"/10");
            try {
                set_equalizer(); // set equalizer
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }


        // A subscription sets up the equalizer when the counter branch above did not, and hides
        // the ad container.
        if(sharedPreferences.getBoolean("sub", false))
        {
            adContainer.setVisibility(View.INVISIBLE);
            free_session_text.setText(getString(R.string.premium_sub));
            try {
                if (sessionCount > 10) set_equalizer(); // set equalizer
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        else LoadAdNative();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Written here as well as in onDestroy so the flag is saved even if the process is killed
        // before onDestroy runs.
        if(featureUsed)
            editor.putBoolean("EqualizerfeatureUsed", true).apply();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending native retry and the effects go with the screen.
        if (nativeTimer != null) nativeTimer.cancel();
        // Releasing hands the effect engines back to the audio framework; the objects cannot be
        // used afterwards, and a new screen builds fresh ones in set_equalizer.
        if (bassBooster != null) bassBooster.release();
        if (equalizer != null) equalizer.release();
        if(featureUsed)
            editor.putBoolean("EqualizerfeatureUsed", true).apply();
    }
    private void LoadAdNative(){
        try {
            NativeAd nativeAd = nativeAdManager.getAd();
            // A null ad means none is ready yet: while secondcounter is below 26 a one-second
            // retry is scheduled, otherwise the ad container is hidden.
            if(nativeAd != null) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.VISIBLE);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
            else{
                if(secondcounter < 26) {
                    nativeTryAgain();
                    Log.e("try","Try again Native");
                }
                else adContainer.setVisibility(View.INVISIBLE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void nativeTryAgain(){
        try {
            // Only the most recent timer is kept in nativeTimer; each fires once and may start the
            // next through LoadAdNative, so the field holds the pending one, if any, for onDestroy
            // to cancel.
            nativeTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {}

                @Override
                public void onFinish() {
                    try {
                        // The counter rises only after the retried call, so the first retry also
                        // sees 0; the call that finally sees 26, after 27 timers, hides the
                        // container.
                        LoadAdNative();
                        secondcounter++;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Index i of equ_seekbars and equ_bar_labels is the slider and label for band i; set_equalizer
     * and sliders_settings rely on that pairing.
     */
    private void setFindViews(){
        try {
            enabled = findViewById(R.id.enabledSwitch);
            premium_status = findViewById(R.id.premium_status);
            free_session_text = findViewById(R.id.free_session_text);
            adContainer = findViewById(R.id.adContainer);
            bass_boost_label = findViewById(R.id.bass_boost_label);
            bass_seekbar = findViewById(R.id.bass_boost);
            equ_seekbars[0] = findViewById(R.id.slider_1);
            equ_bar_labels[0] = findViewById(R.id.slider_label_1);

            equ_seekbars[1] = findViewById(R.id.slider_2);
            equ_bar_labels[1] = findViewById(R.id.slider_label_2);

            equ_seekbars[2] = findViewById(R.id.slider_3);
            equ_bar_labels[2] = findViewById(R.id.slider_label_3);

            equ_seekbars[3] = findViewById(R.id.slider_4);
            equ_bar_labels[3] = findViewById(R.id.slider_label_4);

            equ_seekbars[4] = findViewById(R.id.slider_5);
            equ_bar_labels[4] = findViewById(R.id.slider_label_5);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    private void set_equalizer() { // main  method
        try {
            // Priority 0 on audio session 0 attaches the equalizer to the global output mix rather
            // than to one player's session.
            equalizer = new Equalizer(0, 0);
            equalizer.setEnabled(true);
            number_of_sliders = equalizer.getNumberOfBands();
            final short[] lvl_range = equalizer.getBandLevelRange();
            lvlMin = lvl_range[0];
            lvlMax = lvl_range[1];

            // Bands past eq_bars get no slider; when the device reports fewer than eq_bars bands,
            // the loop after this one hides the spare sliders and labels.
            for (short i = 0; i < number_of_sliders; i++) {
                if (i < eq_bars) {
                    final int freq = equalizer.getCenterFreq(i);
                    equ_seekbars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
                            try {
                                if (seekBar == bass_seekbar) {
                                    try {
                                        if (bassBooster != null) {
                                            bassBooster.setEnabled(progress > 0);
                                            bassBooster.setStrength((short) progress);
                                        }
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (equalizer != null) {
                                        try {
                                            // Maps progress 0..100 onto the level range in
                                            // millibels, multiplying before dividing to keep
                                            // integer precision: with a range of -1500..1500 and
                                            // progress 50, setVal is -1500 + 3000 * 50 / 100 = 0.
                                            short setVal = (short) (lvlMin + ((lvlMax - lvlMin) * progress / 100));
                                            // The band is found by the slider's identity in
                                            // equ_seekbars, which keeps array index and band
                                            // number aligned.
                                            for (short i = 0; i < number_of_sliders; i++) {
                                                if (equ_seekbars[i] == seekBar) {
                                                    equalizer.setBandLevel(i, setVal);
                                                    break;
                                                }
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {}
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            featureUsed = true;
                        }
                    });

                    // getCenterFreq gives milliHertz, which freq_changer turns into a Hz or kHz
                    // label.
                    equ_bar_labels[i].setText(label_all_bands(freq));

                    enabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            try {
                                equalizer.setEnabled(isChecked);
                                // The switch turns both effects on or off together.
                                bassBooster.setEnabled(isChecked);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
            for (int i = number_of_sliders; i < eq_bars; i++) {
                equ_seekbars[i].setVisibility(View.GONE);
                equ_bar_labels[i].setVisibility(View.GONE);
            }

            // bass booster set
            bassBooster = new BassBoost(0, 0);
            bassBooster.setEnabled(true);

            // BassBoost strength runs from 0 to 1000, so this max lets the slider's progress be
            // passed straight to setStrength with no scaling.
            int val = 1000; //max number
            bass_seekbar.setMax(val);

            bass_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    try {
                        if (bassBooster != null)
                            bassBooster.setStrength((short) progress);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });

            // Runs last, after lvlMin and lvlMax are set, because sliders_settings divides by
            // their difference.
            eq_ui_updating();

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void eq_ui_updating() {
        try {
            sliders_settings();  // position of sliders on UI
            // The switch mirrors the equalizer's actual enabled state, which set_equalizer turned
            // on.
            enabled.setChecked(equalizer.getEnabled());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    public String label_all_bands(int frequency) {
        return freq_changer(frequency);
    }

    public String freq_changer(int frequency) {
        // Input is in milliHertz: 60000 gives 60Hz, 14000000 gives 14kHz, and anything below 1000,
        // under one hertz, gives an empty label.
        if (frequency <= 999) {
            return "";
        }
        else if (frequency > 999 && frequency<=999999) {
            frequency/=1000;
            return frequency + "Hz";
        }
        else {
            frequency/=1000000;
            return frequency + "kHz";
        }
    }

    public void sliders_settings() {
        try {
            for (int i = 0; i < number_of_sliders; i++) {
                short setLevel;
                // With no equalizer the level counts as 0 millibels, which lands mid-slider for a
                // symmetric range.
                if (equalizer != null) setLevel = equalizer.getBandLevel((short) i);
                else setLevel = 0;
                // Inverse of the band listener's mapping: a level of 0 with range -1500..1500
                // gives (0 + 1500) * 100 / 3000 = 50. Setting progress here also fires
                // onProgressChanged, which writes back the level derived from the rounded
                // progress.
                int pPos = (setLevel - lvlMin) * 100 / (lvlMax - lvlMin);
                equ_seekbars[i].setProgress(pPos);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Static and guarded by ini, so the AudioManager is fetched once per process however many
     * times the screen opens.
     */
    public static void initialize(Context con) {
        try{
            if (!ini) {
                audio = (AudioManager) con
                        .getSystemService(Context.AUDIO_SERVICE);
                ini = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() { //ad show on back press; AdonBackPress finishes the activity
        AdonBackPress();
    }
    private void AdonBackPress(){ //Show Admob Ad
        try{
            String PLACEMENT = "EqClass.back";
            // The ad is kept both locally for the log calls and in mInterstitialAd, which the show
            // callback clears.
            InterstitialAd tracedAd = intersAdManager.get_Ad();
            mInterstitialAd = tracedAd;
            AdManagerInters.logShowAttempt(PLACEMENT, tracedAd);
            // Subscribers and the case with no ready ad go straight to finish; otherwise finishing
            // waits for the dismiss callback.
            if (mInterstitialAd != null && !sharedPreferences.getBoolean("sub", false)) {
                mInterstitialAd.setAdEventCallback(new InterstitialAdEventCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        AdManagerInters.logShowEvent(PLACEMENT, "showed", tracedAd);
                        // An interstitial can be shown only once, so the reference is dropped and
                        // a new ad is requested for the next back press.
                        mInterstitialAd = null;
                        intersAdManager.reload_ad();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdManagerInters.logShowEvent(PLACEMENT, "dismissed", tracedAd);
                        finish();
                    }
                });
                mInterstitialAd.show(this);
            } else {
                AdManagerInters.logShowEvent(PLACEMENT, sharedPreferences.getBoolean("sub", false) ? "skipped_subscribed" : "skipped_no_ad", tracedAd);
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void go_back_button(View view) {
        // Routes the on-screen back button through the same ad-then-finish path as the system back
        // key.
        onBackPressed();
    }

}
