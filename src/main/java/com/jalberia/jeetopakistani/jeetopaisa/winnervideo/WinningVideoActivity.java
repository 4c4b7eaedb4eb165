/*
 * Lists winners' videos fetched from the server and opens the tapped one's link in whatever app
 * handles ACTION_VIEW. onCreate sets up the tap handler first and then calls loadWinners. That
 * method either shows the no-internet dialog straight away or sends the request. A response
 * replaces winners, sorts it and rebuilds the adapter from it. The dialog's connect button calls
 * loadWinners again, so request and dialog can repeat until a load succeeds or the user cancels.
 */
package com.jalberia.jeetopakistani.jeetopaisa.winnervideo;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.main.shared.core.util.NetworkUtil;
import app.score.api.OneDayWinnersApi;
import app.score.model.Winner;
import app.score.retrofit.RetrofitFactory;

import com.jalberia.jeetopakistani.jeetopaisa.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The winners' videos from OneDayWinnersApi, in Winner's order; a tap opens the winner's video.
 */
public class WinningVideoActivity extends AppCompatActivity {

    public ListView videoList;
    /**
     * Empty until a response arrives, so there are no rows to tap before then.
     */
    public List<Winner> winners = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winning_video);
        videoList = findViewById(R.id.lv_winnerVideos);
        videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes winners directly; this holds because the rows were built
                // from the sorted list in the same order.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(winners.get(position).videoLink)));
            }
        });
        loadWinners();
    }

    public void loadWinners() {
        // Offline, no request is made at all.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showNoInternetDialog();
            return;
        }
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, where the views can be changed.
        RetrofitFactory.getRetrofit().create(OneDayWinnersApi.class).getOneDayWinners()
                .enqueue(new Callback<List<Winner>>() {
                    @Override
                    public void onResponse(Call<List<Winner>> call, Response<List<Winner>> response) {
                        // A response with no body, such as an error status, changes nothing on
                        // screen.
                        if (response.body() != null) {
                            winners = response.body();
                            Collections.sort(winners);
                            List<String> rows = new ArrayList<>();
                            for (Winner winner : winners) {
                                // Example row: video name "v", event name "e" and amount 500 give
                                // "v - e - Rs 500".
                                rows.add(winner.videoName + " - " + winner.eventName + " - Rs " + winner.videoAmount);
                            }
                            videoList.setAdapter(new ArrayAdapter<>(WinningVideoActivity.this,
                                    android.R.layout.simple_list_item_1, rows));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Winner>> call, Throwable t) {
                        // Also reached when the device is online but the server can't be reached.
                        showNoInternetDialog();
                    }
                });
    }

    /**
     * "I am Connected" loads the list again once a network is found.
     */
    public final void showNoInternetDialog() {
        // a call that fails after the screen is left has no window to show this on
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.no_internet_box);
        // Not cancelable, so the back key can't close it; only its two buttons do.
        dialog.setCancelable(false);
        Button no = dialog.findViewById(R.id.nothanks);
        Button yes = dialog.findViewById(R.id.btn_okay);
        ((TextView) dialog.findViewById(R.id.tv_titleName)).setText("No Internet Connection!");
        ((TextView) dialog.findViewById(R.id.tv_detail)).setText("Please connect to internet to get Winners");
        yes.setText("I am Connected");
        no.setText("Cancel");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks only the device connection; if the server still fails, onFailure shows
                // a fresh dialog.
                if (NetworkUtil.isNetworkAvailable(WinningVideoActivity.this)) {
                    dialog.dismiss();
                    loadWinners();
                } else {
                    Toast.makeText(WinningVideoActivity.this, "No Internet Connection Found, Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the list as it was and sends no further request.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
