/*
 * Shows the one-day winners list: it fetches a list of OneDayWinner from WinnersApi through
 * Retrofit and puts it in a vertical RecyclerView inside a swipe-to-refresh layout. onCreate binds
 * the views and runs the first fetch, and onRefresh repeats the same fetch on each swipe. Both
 * check connectivity through NetworkUtil before any call, and offline they stop the spinner and
 * open showNoInternetDialog instead. Each answer with a body builds a new EventUsersAdapter. A
 * failed call hides the loading animation, stops the spinner and opens the same dialog, which
 * never starts a new fetch itself.
 */
package com.jalberia.jeetopakistani.jeetopaisa.TopOneDayList;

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

import com.airbnb.lottie.LottieAnimationView;
import com.jalberia.jeetopakistani.jeetopaisa.R;

import app.main.shared.core.adapter.EventUsersAdapter;
import app.score.api.WinnersApi;
import app.score.model.OneDayWinner;
import app.score.retrofit.RetrofitFactory;
import app.main.shared.core.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class TopOneDayEventUsers_Activity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public EventUsersAdapter adapter;

    public SwipeRefreshLayout swipeContainer;
    public LottieAnimationView loadingAnimation;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_one_day_event_users_);

        // setStatusBarColor exists from API 21 on, and the bar color only shows when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorAccent));
        }

        loadingAnimation = findViewById(R.id.animation_loading);
        // Stays visible until a callback or the offline branch hides it; the offline branch of
        // onRefresh leaves it as it is.
        loadingAnimation.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.recyclerview);
        // Tells the RecyclerView that item changes do not change its own size, so it can skip a
        // layout pass.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        swipeContainer = findViewById(R.id.swipe_container);
        // A pull-down calls onRefresh on this activity.
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Get retrofit
        Retrofit retrofit = RetrofitFactory.getRetrofit();

        // Get service to call
        WinnersApi api = retrofit.create(WinnersApi.class);

        // Checked before the call is built, so with no network no request is sent.
        boolean internetStatus = NetworkUtil.isNetworkAvailable(this);
        if (internetStatus) {
            Call<List<OneDayWinner>> retrofitCall = api.getWinners();
            // enqueue returns at once; Retrofit runs the request off the main thread and, on
            // Android, delivers these callbacks on the main thread, so views can be touched in
            // them.
            retrofitCall.enqueue(new Callback<List<OneDayWinner>>() {
                @Override
                public void onResponse(Call<List<OneDayWinner>> call, Response<List<OneDayWinner>> response) {

                    // Retrofit gives a null body for a non-2xx answer, so an HTTP error leaves the
                    // list as it was and shows no dialog, though the loading views are still
                    // cleared.
                    if (response.body() != null) {
                        // A new adapter replaces the old one on each answer instead of the old one
                        // being updated.
                        adapter = new EventUsersAdapter(response.body(), TopOneDayEventUsers_Activity.this);
                        recyclerView.setAdapter(adapter);
                    }
                    loadingAnimation.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<List<OneDayWinner>> call, Throwable t) {
                    loadingAnimation.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                    showNoInternetDialog(TopOneDayEventUsers_Activity.this);
                }

            });
            // Runs right after enqueue returns, before any answer has arrived.
            swipeContainer.setRefreshing(false);
        } else {
            loadingAnimation.setVisibility(View.GONE);
            swipeContainer.setRefreshing(false);
            showNoInternetDialog(this);
        }

    }

    /**
     * The dialog and its toast use the given context; both callers here pass this activity.
     */
    public final void showNoInternetDialog(final Context context) {
        // a call that fails after the screen is left has no window to show this on
        if (isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.no_internet_box);
        // Not cancelable, so back and outside taps do not close it; only the two buttons do.
        dialog.setCancelable(false);
        Button no = dialog.findViewById(R.id.nothanks);
        Button yes = dialog.findViewById(R.id.btn_okay);
        TextView tv_titleName = dialog.findViewById(R.id.tv_titleName);
        TextView tv_detail = dialog.findViewById(R.id.tv_detail);

        tv_titleName.setText("No Internet Connection!");
        tv_detail.setText("Please connect to internet to get Winners");

        yes.setText("I am Connected");
        no.setText("Cancel");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is read again at click time; when connected the dialog only closes,
                // and the list is fetched again only by a swipe.
                boolean isConnected = NetworkUtil.isNetworkAvailable(context);
                if (isConnected) {
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "No Internet Connection Found, Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onRefresh() {

        // Same flow as in onCreate, but the Retrofit service is asked for again on every refresh.
        boolean internetStatus = NetworkUtil.isNetworkAvailable(this);
        if (internetStatus) {
            // Get retrofit
            Retrofit retrofit = RetrofitFactory.getRetrofit();

            // Get service to call
            WinnersApi api = retrofit.create(WinnersApi.class);
            Call<List<OneDayWinner>> retrofitCall = api.getWinners();

            retrofitCall.enqueue(new Callback<List<OneDayWinner>>() {
                @Override
                public void onResponse(Call<List<OneDayWinner>> call, Response<List<OneDayWinner>> response) {
                    if (response.body() != null) {
                        adapter = new EventUsersAdapter(response.body(), TopOneDayEventUsers_Activity.this);
                        recyclerView.setAdapter(adapter);
                    }
                    loadingAnimation.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<List<OneDayWinner>> call, Throwable t) {
                    loadingAnimation.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                    showNoInternetDialog(TopOneDayEventUsers_Activity.this);
                }

            });
        } else {
            showNoInternetDialog(this);
            // Online, the callbacks clear the spinner once the answer is in.
            swipeContainer.setRefreshing(false);
        }
    }

}
