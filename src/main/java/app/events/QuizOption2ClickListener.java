/*
 * Handles a tap on the second answer button the same way as the other options. It disables all
 * buttons and sets answerSelected so the next button will advance. It then scores the label
 * against RegisteredinEvent.correctAnswer: plus 2 and green when correct, minus 1 and red when
 * wrong, with the correct answer shown.
 */
package app.events;

import android.graphics.Color;
import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.RegisteredinEvent;

public class QuizOption2ClickListener implements View.OnClickListener {

    public final RegisteredinEvent event;

    public QuizOption2ClickListener(RegisteredinEvent registeredinEvent) {
        this.event = registeredinEvent;
    }

    @Override
    public void onClick(View v) {
        RegisteredinEvent.disableAnswerButtons(event);
        event.answerSelected = true;

        if (RegisteredinEvent.correctAnswer.equals(event.answerTwoButton.getText())) {
            event.answerTwoButton.setBackgroundColor(Color.GREEN);
            // For example, three right answers and one wrong one give 2+2+2-1 = 5.
            RegisteredinEvent.currentScore += 2;
            event.scoreText.setText(RegisteredinEvent.currentScore + "");
        } else {
            //Setting the color of selected option to RED if its wrong answer
            event.answerTwoButton.setBackgroundColor(Color.RED);
            RegisteredinEvent.currentScore--;
            event.scoreText.setText(RegisteredinEvent.currentScore + "");
            //Showing the correct answer
            event.correctAnswerText.setVisibility(View.VISIBLE);
            event.correctAnswerText.setText("Correct Answer:" + RegisteredinEvent.correctAnswer);
        }
    }
}
