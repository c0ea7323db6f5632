/*
 * Reuses SplashTest.launch to take the real launch path, pauses the splash, then builds whatever
 * activity it started from that intent and prints each topic that activity lists, asserting
 * nothing itself.
 */
package com.renmeno.mathsolver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as the README's start command: the launcher activity runs its
 * splash until it opens the next screen, which then prints the topic list that it shows. It is
 * left out of the test run; run it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The splash is paused once it has moved on, so the printout shows whether pausing
		// finished it.
		Activity splash = SplashTest.launch().pause().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println(splash.getClass().getSimpleName() + " finished: " + splash.isFinishing()
				+ "; it opened " + next.getComponent().getShortClassName());
		// The next screen is built from the class the intent names, not from a fixed class, and
		// must be an Activity.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		// Assumes the started screen holds the list view with id list; its adapter supplies the
		// printed topics.
		ListAdapter topics = ((ListView) Robolectric.buildActivity(screen, next).setup().get().findViewById(R.id.list)).getAdapter();
		for (int i = 0; i < topics.getCount(); i++) {
			System.out.println("  " + topics.getItem(i));
		}
	}
}
