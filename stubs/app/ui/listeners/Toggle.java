package app.ui.listeners;

/**
 * Stand-in for a shrunk library feature check whose answer (on or off) one branch of the merged
 * ResultDispatcher receives.
 */
public final class Toggle {
    private Toggle() {
    }

    public interface Callback {
        void onToggle(boolean enabled);
    }
}
