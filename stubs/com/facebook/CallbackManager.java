package com.facebook;

/**
 * Stand-in for the Facebook SDK's CallbackManager (no Facebook service here): the holder a
 * login's callback is registered with. Results are delivered by the LoginManager stand-in itself.
 */
public interface CallbackManager {
    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            // Unlike the SDK's, this one has no onActivityResult.
            return new CallbackManager() {
            };
        }
    }
}
