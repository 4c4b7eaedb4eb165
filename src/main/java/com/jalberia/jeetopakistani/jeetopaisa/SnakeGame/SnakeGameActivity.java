/*
 * Hosts a full-screen game view sized to the display and ties its worker thread to the activity
 * lifecycle. onResume sets the view's running flag and starts a fresh thread on the view, which
 * must therefore be a Runnable. onPause clears the flag and then waits for that thread to end.
 */
package com.jalberia.jeetopakistani.jeetopaisa.SnakeGame;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;

import app.score.snake.SnakeGameView;

public class SnakeGameActivity extends Activity {

    //SnakeGameView
    public SnakeGameView gameView;
    public Activity hostActivity;

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared before the join. The join then blocks the UI thread until the game
        // thread's run method returns.
        gameView.running = false;
        try {
            gameView.gameThread.join();
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gameView.soundPool.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        gameView.running = true;
        // A new Thread is created on every resume because a Java thread that has ended cannot be
        // started again.
        gameView.gameThread = new Thread(gameView);
        gameView.gameThread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = getWindowManager().getDefaultDisplay();

        //Intialize a new Point object
        Point point = new Point();

        //Get the size of the screen
        display.getSize(point);


        hostActivity = this;
        // The view gets the display size measured just above, so it is sized to the full screen.
        gameView = new SnakeGameView(this,point,hostActivity);

        //Make gameView the view for the activity
        setContentView(gameView);
    }
}
