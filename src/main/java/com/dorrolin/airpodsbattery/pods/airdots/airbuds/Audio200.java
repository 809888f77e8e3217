/*
 * An activity that sets the music stream volume from a seek bar and, above 100 percent, adds gain
 * through a LoudnessEnhancer. onCreate builds the ad managers and a VolumeKeeper, reads
 * preferences, stores the AudioManager and a first enhancer in static fields, and moves the bar to
 * the current stream level. A stored session count and the "sub" flag decide whether the bar gets
 * its listener and whether a native ad is shown. The native ad is polled once a second until it
 * arrives or the retry limit is reached. Going back asks the interstitial manager for an ad, shows
 * it to non-subscribers, and finishes after dismissal, or at once when no ad is shown.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

public class Audio200 extends AppCompatActivity {
    /**
     * Static and shared with the static helpers. booster_check releases and replaces it, and each
     * new one is built on audio session 0.
     */
    static LoudnessEnhancer loudnessEnhancer;
    /**
     * Set by initialize_volume. The static volume helpers need it; if they are called before it is
     * set, they fail inside their own try blocks.
     */
    private static AudioManager AU_Manager;
    RelativeLayout Ad_Containers;
    Context context;
    TextView free_session_text;
    SeekBar volume_seekbar;
    TextView total_vol;
    private String TAG = "Audio200";
    /**
     * The current stream volume as a percent, computed by set_volume.
     */
    int system_vol;
    int system_booster = 0;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    AdManagerNative  nativeAdManager;
    AdManagerInters  intersAdManager;
    String[] notification_permissions = {Manifest.permission.POST_NOTIFICATIONS};
    int sessionCount = 0;
    VolumeKeeper volumeKeeper;
    /**
     * Becomes true on any seek bar change, and is saved to preferences in onPause and onDestroy.
     */
    boolean featureUsed = false;
    /**
     * Counts native ad retries, and LoadAdNative compares it with its limit.
     */
    int sec_counters = 0;
    CountDownTimer nativeTimer;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Each group of setup steps has its own try block, so a failure in one does not skip the
        // groups after it.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.audio_200);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), (v, insets) -> {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try {
            nativeAdManager = new AdManagerNative(this);
            intersAdManager = new AdManagerInters(this);
            volumeKeeper = new VolumeKeeper();
            set_sharedPref();
            set_find_views();
            // context is assigned inside set_find_views, so this call must come after it.
            // Otherwise the null context throws, the exception is caught, and AU_Manager stays
            // null.
            initialize_volume(context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            // The bar is moved to the stream level before set_seekbar attaches the listener, so
            // this first setProgress does not change the volume.
            set_volume();
            set_vol_booster_total();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Notification permission is requested only from API 33, where POST_NOTIFICATIONS exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermissions(this, notification_permissions)) {
                ActivityCompat.requestPermissions(this, notification_permissions, 0);
            }
        }

        // Defaults to 1 when the key is absent, and nothing here increments it. A stored 3 shows
        // "3/10", 10 still unlocks the bar, and 11 blocks it.
        sessionCount = sharedPreferences.getInt("VolFree", 1);
        Log.e("VolFree 1 ", String.valueOf(sessionCount));
        if(sessionCount>10)
        {
            total_vol.setText(getString(R.string.buy_premium_to_continue));
            free_session_text.setText(getString(R.string.all_sessions_used));
        }
        else
        {
            free_session_text.setText(getString(R.string.free_sessions)+" "+sessionCount+"/10");
            set_seekbar();
        }
        // Subscribers skip the native ad and always get the bar's listener. The premium text
        // replaces the session text.
        if (!sharedPreferences.getBoolean("sub",false))
        {
            LoadAdNative();
        }
        else
        {
            Ad_Containers.setVisibility(View.INVISIBLE);
            set_seekbar();
            // With the listener already attached, the setProgress inside this call runs
            // onProgressChanged when a stored volume above 0 exists. That sets the volume and
            // marks featureUsed.
            set_vol_booster_total();

            free_session_text.setText(getString(R.string.premium_sub));
        }



    }

    private void LoadAdNative() {

        try {

   // Takes an already loaded native ad from the manager. A null result means none is ready yet.
   NativeAd nativeAd = nativeAdManager.getAd();
            if(nativeAd!=null) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#ffffff"))).build();

                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.VISIBLE);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);

            }
            else
            {
                // The counter rises only after the retry call, so 0 is seen twice. The container
                // is hidden on the 28th attempt, about 27 seconds after the first.
                if (sec_counters<26) {
                    nativeTryAgain();
                    Log.e("try", "Try again Native");
                }

                else {
                    Ad_Containers.setVisibility(View.INVISIBLE);

                }
            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void nativeTryAgain() {
        try {
            // A one-shot one-second timer with an empty onTick. Each new timer is created from the
            // previous one's onFinish, so only one is pending at a time, and nativeTimer always
            // refers to the latest.
            nativeTimer = new CountDownTimer(1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {

                    try {

                 LoadAdNative();
                        sec_counters++;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns false at the first permission not granted. It returns true when all are granted,
     * when the array is empty, or when the context or array is null.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void go_back_button(View v) {
        // Routes through onBackPressed so that the interstitial logic also runs for this button.
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Hides the ad container on return if the subscription flag was set while the screen
            // was away.
            if (sharedPreferences.getBoolean("sub",false)) {
                Ad_Containers.setVisibility(View.INVISIBLE);
            }
           }
           catch (Exception e)
           {
               e.printStackTrace();
           }
    }

    @Override
    protected void onPause() {
        super.onPause();

            if (featureUsed) {
                // Only ever writes true; the stored flag is never cleared here.
                editor.putBoolean("featureUsed", true).apply();
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending retry so that LoadAdNative does not run after the activity is
        // destroyed.
        if (nativeTimer != null) nativeTimer.cancel();


            if (featureUsed) {
                editor.putBoolean("featureUsed", true).apply();
            }
    }

    @Override
    public void onBackPressed() {
        // Each path of showAdonBack finishes the activity, after the ad's dismissal when one shows.
        showAdonBack();
    }

    private void showAdonBack() {
        try{

            // get_Ad flips the manager's shared switch, so back presses alternate between
            // receiving the cached ad and receiving null.
            InterstitialAd tracedAd = intersAdManager.get_Ad();
            mInterstitialAd = tracedAd;
            AdManagerInters.logShowAttempt("Audio200.back", tracedAd);
            if (mInterstitialAd != null) {


                if (!sharedPreferences.getBoolean("sub", false)) {
                    // The callback is set before show so that the showed and dismissed events are
                    // delivered to it.
                    mInterstitialAd.setAdEventCallback(new InterstitialAdEventCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdManagerInters.logShowEvent("Audio200.back", "dismissed", tracedAd);
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            AdManagerInters.logShowEvent("Audio200.back", "showed", tracedAd);
                            // A fresh load starts as soon as this ad appears. tracedAd keeps the
                            // reference for logging after the field is cleared.
                            mInterstitialAd = null;
                            intersAdManager.reload_ad();
                        }
                    });

                    mInterstitialAd.show(this);
                }
                else
                {
                    AdManagerInters.logShowEvent("Audio200.back", "skipped_subscribed", tracedAd);
                    finish();

                }

            } else {
                AdManagerInters.logShowEvent("Audio200.back",
                        sharedPreferences.getBoolean("sub", false) ? "skipped_subscribed" : "skipped_no_ad", tracedAd);
                finish();

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Positions above 100 mean boost. For example, 150 sets the stream to 100% and calls
     * booster_check(50), which gives a gain of 4000 mB. Positions at or below 100 call
     * booster_check(1), which leaves an 80 mB gain enabled.
     */
    private void set_seekbar() {
        try {
            volume_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    featureUsed = true;
                    if (progress > 100) {
                        // The total percent is recorded in volumeKeeper, and set_vol_booster_total
                        // reads it back.
                        volumeKeeper.setTotalVolume(progress);
                        setVolume(100);
                        booster_check(progress - 100);
                        total_vol.setText(progress + "%");
                    } else {
                        booster_check(1);
                        setVolume(progress);
                        total_vol.setText(progress + "%");
                        volumeKeeper.setTotalVolume(progress);

                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void set_vol_booster_total() {

        try {
            // A recorded volume above 0 is shown and restores the bar's position. Otherwise the
            // system percent from set_volume is shown.
            if (volumeKeeper.getVolume() > 0) {
                total_vol.setText(volumeKeeper.getVolume() + "%");

                volume_seekbar.setProgress(volumeKeeper.getVolume());

            } else {
                total_vol.setText(system_vol + "%");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void setVolume(int volume) {
        try {
            int maxVolume = AU_Manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Converts a percent to a stream index, truncating the result. For example, with a
            // maximum of 15, a value of 50 gives 7.5, which is set as 7.
            float percentVolume = (volume / (float) 100) * maxVolume;
            AU_Manager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) percentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void set_volume() {
        try {
            // Dividing as double keeps the fraction before scaling to a percent. For example, 7
            // out of 15 gives 46.
            system_vol = (int) (((double) AU_Manager.getStreamVolume(AudioManager.STREAM_MUSIC) / AU_Manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * 100);
            volume_seekbar.setProgress(system_vol);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initialize_volume(Context context) {

        try {
            AU_Manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            loudnessEnhancer = getLoudnessEnhancer();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static LoudnessEnhancer getLoudnessEnhancer() {
        try {

            // Session 0 attaches the effect to the global output mix. A failure returns null,
            // which callers check.
            return new LoudnessEnhancer(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A value of zero or less leaves the enhancer untouched. Otherwise the old one, if any, is
     * released before a new one is built.
     */
    private static void booster_check(int val) {

        if (val > 0) {
            try {

                if (loudnessEnhancer != null) {
                    loudnessEnhancer.setEnabled(false);
                    loudnessEnhancer.release();
                }
                loudnessEnhancer = null;

                loud_booster(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static void loud_booster(int value) {
        try {
            Log.e("called", "called");
            // Maps 0 to 100 onto 0 to 8000 mB of target gain. For example, 25 gives 2000.
            float seekBarIntensity = ((float) value / 100) * 8000;
            if (loudnessEnhancer == null) {
                // booster_check nulls the field before calling this method, so a new enhancer is
                // built here each time.
                loudnessEnhancer = getLoudnessEnhancer();
            }

            if (loudnessEnhancer != null) {
                int gain = (int) seekBarIntensity;
                try {
                    loudnessEnhancer.setTargetGain(gain);
                    loudnessEnhancer.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void set_sharedPref() {
        try {
            // Uses the default preferences of the application context. The editor is kept for the
            // writes in onPause and onDestroy.
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            editor = sharedPreferences.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void set_find_views() {
        try {
            // Stores the application context that onCreate then passes to initialize_volume.
            context=getApplicationContext();
            volume_seekbar = findViewById(R.id.seekbarVolume);
            Ad_Containers=findViewById(R.id.adContainer);
            total_vol = findViewById(R.id.sys_volume);
            free_session_text = findViewById(R.id.free_session_text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
