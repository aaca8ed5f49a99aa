package session;

/** Stand-in for a shrunk library session whose handler one branch of the merged ResultDispatcher runs. */
public class Session {
    public Handler handler;

    public interface Handler {
        void execute();
    }
}
