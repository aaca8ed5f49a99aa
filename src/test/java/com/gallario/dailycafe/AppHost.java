/*
 * Starts an AppApiServer when constructed and puts its URL in the "dailycafe.host" system
 * property; close() stops the server and clears the property. Tests move the app forward through
 * await, which runs the main looper until a condition holds. launch and start build activities
 * through Robolectric controllers kept in a static map. cover, uncover, newIntent and takeDown
 * look up those controllers and use the static stopped set to choose which lifecycle steps to run.
 * The map and set are static and shared by every AppHost, and close() clears neither of them.
 */
package com.gallario.dailycafe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AppApiServer;

/**
 * The host's part, for the tests and the start command: the stand-in API server on loopback, the
 * host setting pointed at it, the manifest's launcher started, and the activities the app starts
 * followed while its replies arrive on the main looper.
 */
final class AppHost implements AutoCloseable {
    /**
     * The running server; tests add areas and members to it and read its recorded calls and
     * uploaded images.
     */
    final AppApiServer server;

    AppHost() throws IOException {
        server = AppApiServer.start();
        // The system property holds the server's URL until close(); BridgeTest expects the main
        // page to load this value followed by "/".
        System.setProperty("dailycafe.host", server.url());
    }

    /** Runs the main looper until the condition holds; fails after a minute, which a busy shared machine still meets. */
    static void await(String what, BooleanSupplier condition) {
        // The deadline is fixed once, so every poll counts against the same minute of wall-clock
        // time.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            // The main looper is idled before each check so that work already posted to it runs
            // first; the condition is checked at least once even when the deadline has passed.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                // Sleeping 20 ms between polls lets other threads make progress, so a minute
                // allows about 3000 polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait becomes a test failure instead of a silent return.
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity the manifest names as MAIN/LAUNCHER. */
    Activity launch() throws ClassNotFoundException {
        // setPackage limits the query to this application's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is used, so the manifest must declare at least one MAIN/LAUNCHER
        // activity or get(0) throws.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // An explicit class name is needed because start loads the class from the intent's
        // component.
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        return start(main);
    }

    /** The next activity the app starts, once it has started it. */
    Intent nextStarted() {
        // A one-element array lets the lambda keep the intent; getNextStartedActivity removes each
        // intent as it returns it, so the intent must be saved the moment it is non-null.
        Intent[] next = new Intent[1];
        await("the app to start an activity", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The lifecycle of each activity started here, so a finished one can be taken down as the system would. */
    static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; a class that is not an Activity fails in asSubclass
        // with ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, as a launch by the system
        // would.
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Activities are keyed by instance, so every later lifecycle call must pass the same
        // object that start returned.
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Activities another screen covers: paused and stopped, as Android leaves the one below. */
    static final java.util.Set<Activity> stopped = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** Pauses and stops an activity another screen covers. */
    static void cover(Activity activity) {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = controllers.get(activity);
        // add returns false for an activity that is already stopped, so a second cover does
        // nothing; activities not started through start are ignored.
        if (controller != null && stopped.add(activity)) {
            controller.pause().stop();
        }
    }

    /** Restarts and resumes a covered activity that is on top again. */
    static void uncover(Activity activity) {
        // The empty Runnable means no result is delivered between start and resume.
        uncover(activity, () -> { });
    }

    /** Restarts and starts a covered activity, hands it the result of the screen above, then resumes it, as Android does; a finishing one only gets the result. */
    static void uncover(Activity activity, Runnable result) {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = controllers.get(activity);
        // The conditions short-circuit, so a finishing activity stays in stopped and is later only
        // destroyed by takeDown.
        if (controller != null && !activity.isFinishing() && stopped.remove(activity)) {
            // The order is restart, start, result, resume, so onActivityResult runs before
            // onResume, which the app's result handling can rely on.
            controller.restart().start();
            result.run();
            controller.resume();
        } else {
            // A finishing, untracked or uncovered activity still receives the result but goes
            // through no lifecycle step.
            result.run();
        }
    }

    /** Hands a new intent to an activity already open (a singleTop one on top), which is paused for it and resumed after. */
    static void newIntent(Activity activity, Intent intent) {
        // The activity must have been started through start, because both branches use its
        // controller.
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = controllers.get(activity);
        if (stopped.contains(activity)) {
            // A stopped activity receives the intent while still stopped; uncover then restarts
            // and resumes it.
            controller.newIntent(intent);
            uncover(activity);
        } else {
            // A visible activity is paused around the new intent and resumed afterwards.
            controller.pause().newIntent(intent).resume();
        }
    }

    /** Pauses, stops and destroys a finished activity (one already stopped is only destroyed). */
    static void takeDown(Activity activity) {
        // The controller is removed whatever happens next, so a second takeDown of the same
        // activity does nothing.
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = controllers.remove(activity);
        // An activity that is already paused and stopped only needs destroy; taking it out of
        // stopped keeps the set from holding destroyed activities.
        if (controller != null && stopped.remove(activity)) {
            controller.destroy();
        } else if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Override
    public void close() {
        // The static controller map and stopped set are left as they are.
        server.stop();
        System.clearProperty("dailycafe.host");
    }

    /** A content provider of the "device" that only answers queries (the tests' address book, media store). */
    public abstract static class ReadOnlyProvider extends ContentProvider {
        /**
         * Subclasses provide query; the write methods change nothing and report nothing written.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
