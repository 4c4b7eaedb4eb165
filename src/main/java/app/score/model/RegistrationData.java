/*
 * Plain mutable holder with public fields. The no-argument constructor leaves every field null,
 * while the six-argument one fills them by position in this order: question, options one to four,
 * then answer. Because all six arguments are strings, a call with two of them swapped still
 * compiles.
 */
package app.score.model;

/**
 * One quiz question row: the question, its four options and the right answer.
 */
public class RegistrationData {
    public String question;
    public String optionOne;
    public String optionTwo;
    public String optionThree;
    public String optionFour;
    public String answer;

    public RegistrationData() {
    }

    public RegistrationData(String question, String optionOne, String optionTwo,
                            String optionThree, String optionFour, String answer) {
        this.question = question;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.answer = answer;
    }
}
