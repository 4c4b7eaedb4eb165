/*
 * A snake game drawn on a SurfaceView over a grid 40 blocks wide, advanced by a loop that runs
 * while running is true. Each tick moves the body forward, steers the head by direction, checks
 * the walls and the snake's own body, and redraws. Eating food lengthens the snake, raises the
 * tick rate and adds step points, and step and level climb every 10 points. Taps change direction,
 * and the static score is written to the "snakegamescore" preference at start and after each meal;
 * a hit plays the lose sound, finishes the activity and stops the loop.
 */
package app.score.snake;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.events.util.prefs.AppPrefs;

import java.io.IOException;
import java.util.Random;

public class SnakeGameView extends SurfaceView implements Runnable {
    public Thread gameThread = null;
    /**
     * Volatile because run reads it on the game thread while another thread may clear it.
     */
    public volatile boolean running;
    public Canvas canvas;
    public SurfaceHolder surfaceHolder;
    public Paint paint;

    public SoundPool soundPool;
    /**
     * Both ids stay -1 when loading the sounds in the constructor throws IOException.
     */
    public int hitSoundId = -1;
    public int loseSoundId = -1;

    /**
     * Body positions in grid blocks, head at index 0. Only the first snakeLength entries are
     * drawn, but the shift in run also writes index snakeLength.
     */
    public int[] snakeX;
    public int[] snakeY;

    public int snakeLength;

    public int foodX;
    public int foodY;

    public int screenWidth;
    public int screenHeight;

    public enum Direction {UP, RIGHT, DOWN, LEFT}

    public Direction direction = Direction.RIGHT;

    /**
     * Points added per meal, kept in step with level by the thresholds in run.
     */
    public int step = 1;
    /**
     * Static, so it is shared by all instances; every new view resets it to 0.
     */
    public static int score;

    public int blockSize;
    public int blocksY;

    /**
     * Earliest wall-clock time in milliseconds at which the next update may run.
     */
    public long nextFrameTime;
    // Updates per second
    public long speed = 8;
    // LEVEL of game
    public int level = 1;

    public Activity activity;
    /**
     * Static and overwritten by each new view, so preference writes go through the most recent
     * view's context.
     */
    public static Context context;
    public SnakeGameView(Context ctx, Point size, Activity ac) {
        super(ctx);
        context = ctx;
        activity = ac;
        screenWidth = size.x;
        screenHeight = size.y;

        // Integer division keeps the grid at 40 whole columns. For example, a 1080 by 1920 screen
        // gives 27-pixel blocks and 1920 / 27 = 71 rows.
        blockSize = screenWidth / 40;
        blocksY = screenHeight / blockSize;

        // Up to 10 sounds can play at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        // If the first file fails to open, both ids stay -1; if only the second fails, only
        // loseSoundId stays -1.
        try {
            AssetManager assetManager = context.getAssets();
            AssetFileDescriptor descriptor;

            // Load our fx in memory ready for use
            descriptor = assetManager.openFd("impactBell_heavy_000.ogg");
            hitSoundId = soundPool.load(descriptor, 0);
            descriptor.close();

            descriptor = assetManager.openFd("you_lose.ogg");
            loseSoundId = soundPool.load(descriptor, 0);
            descriptor.close();

        } catch (IOException e) {
            // Sounds stay unloaded
        }

        surfaceHolder = getHolder();
        paint = new Paint();

        snakeX = new int[200];
        snakeY = new int[200];
        // snake size
        snakeLength = 1;
        // start position
        snakeX[0] = 10*2;
        snakeY[0] = blocksY / 2;
        // food position
        placeFood();
        // Saving the zero at once overwrites any score stored by an earlier game before play
        // begins.
        score = 0;
        AppPrefs.putInt(SnakeGameView.context, "snakegamescore", score);
        // Setting this to now makes the first pass of the loop update at once.
        nextFrameTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        boolean hitDetected;
        // The loop spins without sleeping and acts only once nextFrameTime has passed, so updates
        // come 1000 / speed ms apart. At speed 8 that is 125 ms; at speed 12 it is 83 ms, because
        // of integer division.
        while (running) {
            boolean updateRequired = false;
            // update
            if(nextFrameTime <= System.currentTimeMillis()){
                nextFrameTime =System.currentTimeMillis() + 1000 / speed;
                updateRequired = true;
            }

            if (updateRequired) {
                hitDetected = false;

                // check food
                if (snakeX[0] == foodX && snakeY[0] == foodY) {
                    // The shift below copies the current tail into the newly counted slot, so the
                    // snake grows by one block at its tail.
                    snakeLength = snakeLength + 1;
                    speed = speed + 1;
                    placeFood();
                    // The step from before the threshold check is added. For example, at score 9
                    // with step 1 a meal makes 10, step becomes 2 and level 2, and the next meal
                    // gives 12.
                    score = score + step;

                    // Under 10 points gives level and step 1, each further band of 10 adds one,
                    // and 40 or more stays at 5; level only picks the background color in
                    // drawGame.
                    if(score<10){
                        step= 1;
                        level = 1;
                    }
                    else if(score>=10 && score< 20){
                        step= 2;
                        level = 2;
                    }
                    else if(score>=20 && score< 30){
                        step= 3;
                        level = 3;
                    }
                    else if(score>=30 && score< 40){
                        step= 4;
                        level = 4;
                    }
                    else if(score>=40){
                        step= 5;
                        level = 5;
                    }
                    // Draws the new food and score right away; the frame is drawn again at the end
                    // of the tick.
                    drawGame();
                    AppPrefs.putInt(SnakeGameView.context, "snakegamescore", score);
                    soundPool.play(hitSoundId, 1, 1, 0, 0, 1);
                }

                // shift the positions of the body to the next
                for (int i = snakeLength; i > 0; i--) {
                    snakeX[i] = snakeX[i - 1];
                    snakeY[i] = snakeY[i - 1];

                }

                // update head
                switch (direction) {
                    // Row 0 is the top of the screen, so UP decreases y.
                    case UP:
                        snakeY[0]--;
                        break;

                    case RIGHT:
                        snakeX[0]++;
                        break;

                    case DOWN:
                        snakeY[0]++;
                        break;

                    case LEFT:
                        snakeX[0]--;
                        break;
                }

                // check game over
                // check wall collision
                if (snakeX[0] == -1) hitDetected = true;
                // The head moves one block per tick, so reaching -1, column 40 or row blocksY
                // means it has left the grid. For example, with 71 rows the valid rows are 0 to
                // 70.
                if (snakeX[0] >= 40) hitDetected =true;
                if (snakeY[0] == -1) hitDetected = true;
                if (snakeY[0] == blocksY) hitDetected = true;

                // check self collision
                for (int i = snakeLength - 1; i > 0; i--) {
                    // Only indices from 5 up to snakeLength - 1 are compared, so the head touching
                    // segments 1 to 4 never counts as a hit.
                    if(i>4){
                        if ((snakeX[0] == snakeX[i]) && (snakeY[0] == snakeY[i])) {
                            hitDetected = true;
                        }
                    }
                }

                // After a hit, drawGame below still runs, and the loop ends after this pass
                // because running is read only at the top.
                if(hitDetected){
                    soundPool.play(loseSoundId, 1, 1, 0, 0, 1);
                    activity.finish();
                    running = false;
                }

                drawGame();
            }
        }
    }

    /**
     * When the surface is not valid the whole frame is skipped. Otherwise it draws a background
     * color for the level, the score and level text, white snake blocks and a red food block, then
     * posts the canvas.
     */
    public void drawGame(){
        if (surfaceHolder.getSurface().isValid()) {
            canvas = surfaceHolder.lockCanvas();
            if(level == 1){
                canvas.drawColor(Color.argb(255, 26, 128, 182));
            }
            else if(level == 2){
                canvas.drawColor(Color.argb(255, 126, 228, 102));
            }
            else if(level == 3){
                canvas.drawColor(Color.argb(255, 206, 28, 77));
            }
            else if(level == 4){
                canvas.drawColor(Color.argb(255, 255, 60, 231));
            }
            else if(level == 5){
                canvas.drawColor(Color.argb(255, 77, 160, 60));
            }

            // score
            paint.setColor(Color.argb(255, 255, 255, 255));
            paint.setTextSize(90);
            // The text sits at fixed pixel positions, x 10 and 500 with baseline 70, whatever the
            // screen size.
            canvas.drawText("Score:" + score, 10, 70, paint);
            paint.setTextSize(90);
            canvas.drawText("Level:" + level, 500, 70, paint);

            for (int i = 0; i < snakeLength; i++) {
                // Grid block x spans x * blockSize to x * blockSize + blockSize pixels. For
                // example, column 20 with 27-pixel blocks covers pixels 540 to 567.
                canvas.drawRect(snakeX[i] * blockSize, (snakeY[i] * blockSize),
                        (snakeX[i] * blockSize) + blockSize,
                        (snakeY[i] * blockSize) + blockSize, paint);
            }

            // draw food
            paint.setColor(Color.argb(255, 255, 0, 0));
            canvas.drawRect(foodX * blockSize, (foodY * blockSize),
                    (foodX * blockSize) + blockSize, (foodY * blockSize) + blockSize, paint);


            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Food lands in columns 1 to 39 and rows 1 to blocksY - 1, so column 0 and row 0 never get
     * food; with 71 rows, food rows run 1 to 70.
     */
    public void placeFood(){
        Random random = new Random();
        foodX = random.nextInt(39) + 1;
        foodY = random.nextInt(blocksY - 1) + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // ACTION_MASK strips the pointer index bits so only the action type is compared, and only
        // lifting a finger changes direction.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // A tap on the right half turns clockwise (UP, RIGHT, DOWN, LEFT) and a tap on the
                // left half turns anticlockwise. Each tap turns 90 degrees, so one tap can never
                // reverse the snake.
                if (motionEvent.getX() >= screenWidth / 2) {
                    switch (direction) {
                        case UP:
                            direction = Direction.RIGHT;
                            break;
                        case RIGHT:
                            direction = Direction.DOWN;
                            break;
                        case DOWN:
                            direction = Direction.LEFT;
                            break;
                        case LEFT:
                            direction = Direction.UP;
                            break;
                    }
                } else {
                    switch (direction) {
                        case UP:
                            direction = Direction.LEFT;
                            break;
                        case LEFT:
                            direction = Direction.DOWN;
                            break;
                        case DOWN:
                            direction = Direction.RIGHT;
                            break;
                        case RIGHT:
                            direction = Direction.UP;
                            break;
                    }

                }

        }
        // Returning true consumes every touch event, which keeps the gesture coming to this view
        // through to ACTION_UP.
        return true;
    }
}
