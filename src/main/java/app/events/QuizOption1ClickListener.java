/*
 * Handles a tap on the first answer button. It locks all options, marks an answer as chosen so the
 * next button will advance, and checks the button's label against RegisteredinEvent.correctAnswer.
 * A match turns the button green and adds 2 points; a miss turns it red, subtracts 1 and reveals
 * the right answer.
 */
package app.events;

import android.graphics.Color;
import android.view.View;

import com.jalberia.jeetopakistani.jeetopaisa.RegisteredinEvent;

public class QuizOption1ClickListener implements View.OnClickListener {

    public final RegisteredinEvent event;

    public QuizOption1ClickListener(RegisteredinEvent registeredinEvent) {
        this.event = registeredinEvent;
    }

    @Override
    public void onClick(View v) {
        RegisteredinEvent.disableAnswerButtons(event);
        event.answerSelected = true;
        if (RegisteredinEvent.correctAnswer.equals(event.answerOneButton.getText())) {
            event.answerOneButton.setBackgroundColor(Color.GREEN);
            RegisteredinEvent.currentScore += 2;
            event.scoreText.setText(RegisteredinEvent.currentScore + "");

        } else {
            //Setting the color of selected option to RED if its wrong answer
            event.answerOneButton.setBackgroundColor(Color.RED);
            // The score can go below zero: a wrong first answer from 0 gives -1.
            RegisteredinEvent.currentScore--;
            event.scoreText.setText(RegisteredinEvent.currentScore + "");
            //Showing the correct answer
            event.correctAnswerText.setVisibility(View.VISIBLE);
            event.correctAnswerText.setText("Correct Answer:" + RegisteredinEvent.correctAnswer);
        }
    }
}
