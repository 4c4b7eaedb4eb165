/*
 * Start screen that sets up the mobile ads SDK and push notifications, creates two interstitial
 * ads that other screens reach through static fields, and plays entry animations. It then asks the
 * version service for the current app version. If the first entry's version differs from this
 * build's versionCode, a non-cancelable update dialog points to the store. Otherwise the login
 * screen opens after five seconds and this one finishes. A missing network or a failed call opens
 * a dialog whose OK button repeats the version check once a connection is found.
 */
package com.jalberia.jeetopakistani.jeetopaisa;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

import app.score.model.VersionInfo;
import app.score.retrofit.RetrofitFactory;
import app.main.shared.core.util.NetworkUtil;
import app.score.game.core.version.VersionApi;

import com.airbnb.lottie.LottieAnimationView;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLoggingActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class SplashScreen extends AppCompatActivity {

    public Animation topAnimation, bottomAnimation;
    public ImageView logoView;
    public TextView subtitleText;

    public LottieAnimationView loadingAnimation;

    /**
     * Filled from the package manager when the version reply arrives; it stays 0 if the package
     * lookup fails.
     */
    public int currentVersionCode;

    // popupAds
    public static InterstitialAd mainPopupAd;
    /**
     * Static, so both ads outlive this activity and stay reachable from other screens; they are
     * null until this onCreate has run. Each is built with this activity as its context.
     */
    public static InterstitialAd oneDayPopupAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        };
        // The completion listener does nothing, and the interstitial loads below start without
        // waiting for it.
        MobileAds.initialize(this, initListener);


        // implementing onesignal notifications
        // state what kind of notification the application will have
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // popups
        mainPopupAd = new InterstitialAd(this);
        // Each ad gets its unit id from resources before its first load is requested.
        mainPopupAd.setAdUnitId(getResources().getString(R.string.admob_popup_main));
        mainPopupAd.loadAd(new AdRequest.Builder().build());

        oneDayPopupAd = new InterstitialAd(this);
        oneDayPopupAd.setAdUnitId(getResources().getString(R.string.admob_popup_one_day));
        oneDayPopupAd.loadAd(new AdRequest.Builder().build());


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }


        logoView = findViewById(R.id.logo);
        subtitleText = findViewById(R.id.text);

        loadingAnimation = findViewById(R.id.loading_animation);

        // topAnimation loads frombottom and is set on the subtitle; bottomAnimation loads fromtop
        // and is set on the logo.
        topAnimation = AnimationUtils.loadAnimation(this, R.anim.frombottom);
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.fromtop);

        subtitleText.setAnimation(topAnimation);
        logoView.setAnimation(bottomAnimation);

        // The outcome of the version check decides which screen follows.
        checkVersion();

    }

    /**
     * Shows the loading animation and builds the call, but enqueues it only when a network is
     * available; otherwise the dialog opens at once.
     */
    public final void checkVersion() {
        loadingAnimation.setVisibility(View.VISIBLE);
        VersionApi versionApi = RetrofitFactory.getRetrofit().create(VersionApi.class);
        Call<List<VersionInfo>> all = versionApi.getVersions();
        if(NetworkUtil.isNetworkAvailable(SplashScreen.this)) {
            all.enqueue(new Callback<List<VersionInfo>>() {
                @Override
                public void onFailure(Call<List<VersionInfo>> call, Throwable t) {
                    loadingAnimation.setVisibility(View.GONE);
                    showNoInternetDialog();
                }

                @Override
                public void onResponse(Call<List<VersionInfo>> call, Response<List<VersionInfo>> response) {
                    List<VersionInfo> result = response.body();
                    try {
                        // versionCode is the integer build number of the installed package.
                        currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    VersionInfo versionInfo;
                    // Only the first list entry is read, and any difference counts, lower as well
                    // as higher. Example: currentVersion 12 on a build with versionCode 11 shows
                    // the update dialog, while an equal value hides the animation and moves on.
                    if(result!=null && !result.isEmpty()){
                        versionInfo = result.get(0);
                        if (versionInfo.currentVersion != currentVersionCode){
                            showUpdateDialog();
                        }else {
                            loadingAnimation.setVisibility(View.GONE);
                            startLoginDelayed();
                        }
                    }else {
                        // A null or empty list is not treated as an error, and login starts
                        // anyway.
                        startLoginDelayed();
                    }

                }

            });
        }else {
            showNoInternetDialog();
        }
    }


    /**
     * Called from the dialog once a network is found; reruns the whole version check, including
     * the network test.
     */
    private void retry() {
        checkVersion();
    }


    public final void showNoInternetDialog() {
        // a call that fails after the screen is left has no window to show this on
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(SplashScreen.this, R.style.CustomDialog);
        dialog.setContentView(R.layout.no_internet_box);
        dialog.setCancelable(false);
        Button cancelButton = dialog.findViewById(R.id.nothanks);
        final Button okButton = dialog.findViewById(R.id.btn_okay);
        final TextView title = dialog.findViewById(R.id.tv_titleName);
        final TextView details = dialog.findViewById(R.id.tv_detail);
        title.setText("No Internet Connection!");
        details.setText("Please connect to internet to update your score");
        okButton.setText("I am Connected");
        cancelButton.setText("Cancel");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network is rechecked on each tap, so the dialog stays until a connection is
                // found or Cancel is pressed. Cancel closes it without retrying, leaving this
                // screen open.
                if(NetworkUtil.isNetworkAvailable(SplashScreen.this)){
                    dialog.dismiss();
                    retry();
                } else {
                    Toast.makeText(SplashScreen.this, "No Internet Connection Found, Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Waits on a background thread in 100 ms steps until 5000 ms have passed, which is 50 sleeps,
     * so the UI thread is not blocked.
     */
    public void startLoginDelayed() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    int time = 0;
                    while (time< 5000) {
                        sleep(100);
                        time+=100;
                    }
                } catch (InterruptedException e) {
                    Log.e("Error", e.getMessage());
                }finally {
                    // Being in finally, the login screen opens and this one finishes even when the
                    // wait is interrupted.
                    Intent intent = new Intent(getApplicationContext(), UserLoggingActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        thread.start();
    }

    /**
     * Back presses and outside taps cannot close this dialog, so login is not reached from this
     * path; only the store button closes it.
     */
    public void showUpdateDialog() {

        final Dialog dialog = new Dialog(SplashScreen.this, R.style.CustomDialog);
        dialog.setContentView(R.layout.updatepopup);
        dialog.setCancelable(false);

        Button ok_btn = dialog.findViewById(R.id.btn_ok);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store entry is looked up by this app's own package name.
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    // no store app: open the store's web page
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // The dialog closes after the store is opened, and this screen stays open behind
                // it.
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
