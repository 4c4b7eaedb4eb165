/*
 * Scores a tap on the third answer button. It first locks every option so only one answer counts
 * per question, then flags the selection for the next button. The label is compared with
 * RegisteredinEvent.correctAnswer, and the shared score and its text change by +2 for a match or
 * -1 otherwise.
 */
package app.events;

import android.graphics.Color;
import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.RegisteredinEvent;

public class QuizOption3ClickListener implements View.OnClickListener {

    public final RegisteredinEvent event;

    public QuizOption3ClickListener(RegisteredinEvent registeredinEvent) {
        this.event = registeredinEvent;
    }

    @Override
    public void onClick(View v) {
        RegisteredinEvent.disableAnswerButtons(event);
        event.answerSelected = true;
        if (RegisteredinEvent.correctAnswer.equals(event.answerThreeButton.getText())) {
            event.answerThreeButton.setBackgroundColor(Color.GREEN);
            RegisteredinEvent.currentScore += 2;
            event.scoreText.setText(RegisteredinEvent.currentScore + "");
        } else {
            //Setting the color of selected option to RED if its wrong answer
            event.answerThreeButton.setBackgroundColor(Color.RED);
            // Starting from 1, a wrong pick leaves the score at 0 and reveals the expected answer
            // below the buttons.
            RegisteredinEvent.currentScore--;
            event.scoreText.setText(RegisteredinEvent.currentScore + "");
            //Showing the correct answer
            event.correctAnswerText.setVisibility(View.VISIBLE);
            event.correctAnswerText.setText("Correct Answer:" + RegisteredinEvent.correctAnswer);
        }
    }
}
