package app.score.model;

public class RegistrationData {
    public String userName;
    public String email;
    public String phoneNumber;
    public String score;
    public String eventName;
    public String paymentStatus;

    public RegistrationData() {
    }

    public RegistrationData(String userName, String email, String phoneNumber,
                            String score, String eventName, String paymentStatus) {
        this.userName = userName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.score = score;
        this.eventName = eventName;
        this.paymentStatus = paymentStatus;
    }
}
