/*
 * Keeps one Custom Tabs client and session for the whole process in static fields and uses them to
 * prefetch URLs. When the service connects, the client is warmed up and stored, and the prefetcher
 * creates a session from it. mayLaunchUrl first makes sure a session exists and then asks the
 * service to prepare the URI. Until a client has connected, both steps find nothing and the call
 * does nothing.
 */
package app.tabs;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.locks.ReentrantLock;

import app.customtabs.CustomTabsClient;
import app.customtabs.CustomTabsServiceConnection;
import app.customtabs.CustomTabsSession;

public final class CustomTabsConnection extends CustomTabsServiceConnection {
    public static final TabsPrefetcher prefetcher = new TabsPrefetcher();
    public static CustomTabsClient customTabsClient;
    public static CustomTabsSession customTabsSession;
    /**
     * Guards the session field across threads. bindSession and mayLaunchUrl each take it
     * separately, so the session check and the prefetch are two critical sections, not one.
     */
    public static final ReentrantLock clientLock = new ReentrantLock();

    public static final class TabsPrefetcher {

        public TabsPrefetcher() {
        }

        public final void mayLaunchUrl(Uri uri) {
            bindSession();

            clientLock.lock();
            CustomTabsSession customTabsSession = CustomTabsConnection.customTabsSession;
            if (customTabsSession != null) {
                Bundle bundle = customTabsSession.createExtrasBundle();
                try {
                    // A RemoteException, for example after the service process has died, is
                    // swallowed, so prefetching is best-effort.
                    customTabsSession.service.mayLaunchUrl(customTabsSession.callback, uri, bundle);
                } catch (RemoteException ignored) {
                }
            }
            clientLock.unlock();
        }

        public final void bindSession() {
            clientLock.lock();
            if (customTabsSession == null) {
                CustomTabsClient customTabsClient = CustomTabsConnection.customTabsClient;
                if (customTabsClient != null) {
                    CustomTabsConnection.customTabsSession = customTabsClient.newSession(null);
                }
            }
            clientLock.unlock();
        }
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient newClient) {
        newClient.warmup();
        customTabsClient = newClient;

        prefetcher.bindSession();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
