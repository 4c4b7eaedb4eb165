/*
 * Lists the weekly winners fetched from the score service in a vertical RecyclerView, and
 * pull-to-refresh repeats the same fetch. Both the first load in onCreate and onRefresh build a
 * new ScorersAdapter from each non-null reply. Both hide the loading animation and the refresh
 * spinner on any reply or failure. A failed call or a missing network opens a non-cancelable
 * dialog whose OK button closes it only once a network is found, without fetching again, so the
 * list is reloaded by pulling down.
 */
package com.jalberia.jeetopakistani.jeetopaisa.SnakeGame;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.score.game.core.adapter.ScorersAdapter;
import app.score.api.weekly.WeeklyWinnersApi;
import app.score.model.WeeklyWinner;
import app.score.retrofit.RetrofitFactory;
import app.main.shared.core.util.NetworkUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.jalberia.jeetopakistani.jeetopaisa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.List;

public class TopWeeklyEventScorers extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Its listener is this activity, so a pull calls onRefresh.
     */
    public SwipeRefreshLayout swipeContainer;
    public RecyclerView recyclerView;
    /**
     * Replaced, not updated, on each successful fetch.
     */
    public ScorersAdapter scorersAdapter;

    public LottieAnimationView loadingAnimation;


    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_weekly_event_scorers);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Colors the status bar. The flag is needed for setStatusBarColor to take effect, and
            // both exist only from Lollipop on.
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }

        loadingAnimation = findViewById(R.id.animation_loading);

        loadingAnimation.setVisibility(View.VISIBLE);
        //Setting Linearlayout
        recyclerView = findViewById(R.id.recyclerview);
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip a
        // full layout pass for them.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);


        //Pull to Refresh
        swipeContainer = findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        WeeklyWinnersApi scorersapi = RetrofitFactory.getRetrofit().create(WeeklyWinnersApi.class);
        // The call is enqueued only when a connection looks available; otherwise the dialog opens
        // at once.
        if (NetworkUtil.isNetworkAvailable(this)) {
            scorersapi.getWeeklyWinners().enqueue(new Callback<List<WeeklyWinner>>() {
                @Override
                public void onFailure(Call<List<WeeklyWinner>> call, Throwable t) {
                    loadingAnimation.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                    showNoInternetDialog(TopWeeklyEventScorers.this);
                }

                @Override
                public void onResponse(Call<List<WeeklyWinner>> call, Response<List<WeeklyWinner>> response) {

                    List<WeeklyWinner> result = response.body();
                    // A null body, such as from an error reply, leaves the current adapter, if
                    // any, in place.
                    if (result != null) {
                        scorersAdapter = new ScorersAdapter(result, TopWeeklyEventScorers.this);
                        recyclerView.setAdapter(scorersAdapter);
                    }

                    loadingAnimation.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                }
            });
            // This runs right after the call is queued and before any reply, so the spinner is off
            // while the loading animation still shows.
            swipeContainer.setRefreshing(false);
        }else {
            loadingAnimation.setVisibility(View.GONE);
            swipeContainer.setRefreshing(false);
            showNoInternetDialog(TopWeeklyEventScorers.this);
        }

    }

    public final void showNoInternetDialog(Context context) {
        // a call that fails after the screen is left has no window to show this on
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.no_internet_box);
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        dialog.setCancelable(false);
        Button cancelButton = dialog.findViewById(R.id.nothanks);
        final Button okButton = dialog.findViewById(R.id.btn_okay);
        final TextView title = dialog.findViewById(R.id.tv_titleName);
        final TextView details = dialog.findViewById(R.id.tv_detail);
        title.setText("No Internet Connection!");
        details.setText("Please connect to internet to get Winners");
        okButton.setText("I am Connected");
        cancelButton.setText("Cancel");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check uses the context passed in, as do the dialog and the toast.
                if(NetworkUtil.isNetworkAvailable(context)){
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "No Internet Connection Found, Try Again", Toast.LENGTH_LONG).show();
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

    @Override
    public void onRefresh() {
        // Same fetch as in onCreate, but here nothing stops the spinner right after enqueue, so it
        // stays on until the reply or the failure.
        if (NetworkUtil.isNetworkAvailable(this)) {
            RetrofitFactory.getRetrofit().create(WeeklyWinnersApi.class)
                    .getWeeklyWinners()
                    .enqueue(new Callback<List<WeeklyWinner>>() {
                        @Override
                        public void onFailure(Call<List<WeeklyWinner>> call, Throwable t) {
                            loadingAnimation.setVisibility(View.GONE);
                            swipeContainer.setRefreshing(false);
                            showNoInternetDialog(TopWeeklyEventScorers.this);
                        }

                        @Override
                        public void onResponse(Call<List<WeeklyWinner>> call, Response<List<WeeklyWinner>> response) {

                            List<WeeklyWinner> result = response.body();
                            if (result != null) {
                                scorersAdapter = new ScorersAdapter(result, TopWeeklyEventScorers.this);
                                recyclerView.setAdapter(scorersAdapter);
                            }

                            loadingAnimation.setVisibility(View.GONE);
                            swipeContainer.setRefreshing(false);
                        }
                    });
        } else {
            // Without a network the spinner is stopped at once, since no call will end it.
            showNoInternetDialog(TopWeeklyEventScorers.this);
            swipeContainer.setRefreshing(false);
        }
    }
}
