package app.login;

/**
 * Receives a sign-in result (id, name, photo) or a message to display.
 */
public interface SignInListener {
    void onSignedIn(String id, String name, String photo);

    void showMessage(String message);
}
