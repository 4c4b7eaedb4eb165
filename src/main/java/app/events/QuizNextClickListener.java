/*
 * Moves the quiz to the next question, but only after an option has been chosen; otherwise it
 * shows a short toast. It undoes what the option handlers did to the current question, loads the
 * next one and then clears the selected flag.
 */
package app.events;

import android.view.View;
import android.widget.Toast;

import com.jalberia.jeetopakistani.jeetopaisa.R;
import com.jalberia.jeetopakistani.jeetopaisa.RegisteredinEvent;

public class QuizNextClickListener implements View.OnClickListener {

    public final RegisteredinEvent event;

    public QuizNextClickListener(RegisteredinEvent registeredinEvent) {
        this.event = registeredinEvent;
    }

    @Override
    public void onClick(View v) {
        if (event.answerSelected) {
            //Changing the colors of all buttons to default and enaling them
            event.answerOneButton.setBackgroundColor(event.getResources().getColor(R.color.quizbuttoncolor));
            event.answerTwoButton.setBackgroundColor(event.getResources().getColor(R.color.quizbuttoncolor));
            event.answerThreeButton.setBackgroundColor(event.getResources().getColor(R.color.quizbuttoncolor));
            event.answerFourButton.setBackgroundColor(event.getResources().getColor(R.color.quizbuttoncolor));

            // The option handlers disable all four buttons once an answer is chosen, so they must
            // be enabled again or the next question could not be answered.
            event.answerOneButton.setEnabled(true);
            event.answerTwoButton.setEnabled(true);
            event.answerThreeButton.setEnabled(true);
            event.answerFourButton.setEnabled(true);

            event.correctAnswerText.setVisibility(View.GONE);

            //Getting next question from list of question
            RegisteredinEvent.showNextQuestionFor(event);
            // The flag is cleared after the question loads, so pressing next again before
            // answering shows the toast instead of skipping a question.
            event.answerSelected = false;
        } else {
            Toast.makeText(event, "Please Select any option first", Toast.LENGTH_SHORT).show();
        }
    }
}
