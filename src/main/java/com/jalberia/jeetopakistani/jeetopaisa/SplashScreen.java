package com.jalberia.jeetopakistani.jeetopaisa;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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

import b.b.k.l;

import c.d.b.a.a.d_2;
import c.d.b.a.a.h;
import c.d.b.a.a.s.c_2;
import c.d.b.a.g.a.y9;
import c.f.i1;

import app.score.model.VersionInfo;
import app.score.retrofit.RetrofitFactory;
import app.score.game.core.util.NetworkUtil;
import app.score.game.core.version.VersionApi;

import com.airbnb.lottie.LottieAnimationView;
import com.jalberia.jeetopakistani.jeetopaisa.UserRegister.UserLoggingActivity;

import g.e0;
import g.f_2;

import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends l {

    public Animation topAnimation, bottomAnimation;
    public ImageView logoView;
    public TextView subtitleText;

    public LottieAnimationView loadingAnimation;

    public int currentVersionCode;

    // popupAds
    public static h mainPopupAd;
    public static h oneDayPopupAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        c_2 initListener = new c_2() {
            @Override
            public void a(c.d.b.a.a.s.b_2 status) {

            }
        };
        y9.b().a(this, null, initListener);


        // implementing onesignal notifications
        // state what kind of notification the application will have
        i1.f_2 config = i1.d(this);
        i1.n displayOption = i1.n.Notification;
        config.i = false;
        config.j = displayOption;
        config.g = true;
        if (i1.D.i)
            config.j = i1.D.j;
        i1.D = config;
        i1.f_2 initBuilder = i1.D;
        Context context = initBuilder.a;
        initBuilder.a = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String type = ai.metaData.getString("onesignal_google_project_number");
            String numberRemovedZeros = type;
            if (type != null && type.length() > 4)
                numberRemovedZeros = type.substring(4);
            // state the app id
            String app_id = ai.metaData.getString("onesignal_app_id");
            i1.l handler = i1.D.b;
            i1.m callback = i1.D.c_4;
            i1.a(context, numberRemovedZeros, app_id);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // popups
        mainPopupAd = new h(this);
        mainPopupAd.a(getResources().getString(R.string.admob_popup_main));
        h main = mainPopupAd;
        d_2 re = new d_2.a_2().a();
        main.a.a(re.a);

        oneDayPopupAd = new h(this);
        oneDayPopupAd.a(getResources().getString(R.string.admob_popup_one_day));
        h oneday = oneDayPopupAd;
        d_2 re2 = new d_2.a_2().a();
        oneday.a.a(re2.a);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }


        logoView = (ImageView) findViewById(R.id.logo);
        subtitleText = (TextView) findViewById(R.id.text);

        loadingAnimation = (LottieAnimationView)findViewById(R.id.loading_animation);

        topAnimation = AnimationUtils.loadAnimation(this, R.anim.frombottom);
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.fromtop);

        subtitleText.setAnimation(topAnimation);
        logoView.setAnimation(bottomAnimation);

        checkVersion();

    }

    public final void checkVersion() {
        loadingAnimation.setVisibility(View.VISIBLE);
        VersionApi versionApi = RetrofitFactory.getRetrofit().a(VersionApi.class);
        g.d_2<List<VersionInfo>> all = versionApi.getVersions();
        if(NetworkUtil.isConnected(SplashScreen.this)) {
            all.a(new f_2<List<VersionInfo>>() {
                @Override
                public void a(g.d_2<List<VersionInfo>> call, Throwable t) {
                    loadingAnimation.setVisibility(View.GONE);
                    showNoInternetDialog();
                }

                @Override
                public void a(g.d_2<List<VersionInfo>> call, e0<List<VersionInfo>> response) {
                    List<VersionInfo> result = new ArrayList<>();
                    result = response.b;
                    try {
                        currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    VersionInfo versionInfo;
                    if(result!=null){
                        versionInfo = result.get(0);
                        if (versionInfo.currentVersion != currentVersionCode){
                            showUpdateDialog();
                        }else {
                            loadingAnimation.setVisibility(View.GONE);
                            startLoginDelayed();
                        }
                    }else {
                        startLoginDelayed();
                    }

                }

            });
        }else {
            showNoInternetDialog();
        }
    }


    private void retry() {
        checkVersion();
    }


    public final void showNoInternetDialog() {
        final Dialog dialog = new Dialog(SplashScreen.this, R.style.CustomDialog);
        dialog.setContentView(R.layout.no_internet_box);
        dialog.setCancelable(false);
        Button cancelButton = (Button) dialog.findViewById(R.id.nothanks);
        final Button okButton = (Button) dialog.findViewById(R.id.btn_okay);
        final TextView title = (TextView) dialog.findViewById(R.id.tv_titleName);
        final TextView details = (TextView) dialog.findViewById(R.id.tv_detail);
        title.setText("No Internet Connection!");
        details.setText("Please connect to internet to update your score");
        okButton.setText("I am Connected");
        cancelButton.setText("Cancel");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NetworkUtil.isConnected(SplashScreen.this)){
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
                    Intent intent2 = new Intent(getApplicationContext(), UserLoggingActivity.class);
                    startActivity(intent2);
                    finish();
                }
            }
        };
        thread.start();
    }

    public void showUpdateDialog() {

        final Dialog dialog = new Dialog(SplashScreen.this, R.style.CustomDialog);
        dialog.setContentView(R.layout.updatepopup);
        dialog.setCancelable(false);

        Button ok_btn = (Button) dialog.findViewById(R.id.btn_ok);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
