/*
 * Tests the splash screen, the launcher activity, which fills its progress bar and then opens the
 * topic list. launch() starts the launcher from the package's launch intent and runs the main
 * looper until a start is recorded; StartApp reuses it too. The second test checks that a splash
 * left before its timer ends starts nothing, and that a busy one starts the topic list only once.
 */
package com.renmeno.mathsolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * Starts the activity that the package's launch intent names and runs the main looper while
	 * its timer ticks, until it starts the next activity.
	 */
	static ActivityController<? extends Activity> launch() throws Exception {
		// The launcher comes from the package manager rather than naming Splash, so the test
		// follows whatever launcher the manifest declares.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.renmeno.mathsolver");
		assertNotNull(launch);
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
		// Caps the wait, so a splash that never moves on fails the test instead of looping
		// forever.
		long deadline = SystemClock.uptimeMillis() + 20000;
		while (shadowOf(controller.get()).peekNextStartedActivity() == null) {
			assertTrue("the splash never moved on", SystemClock.uptimeMillis() < deadline);
			// Sleeping lets time pass for the splash's timer; idling the main looper then runs
			// whatever that timer has posted.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return controller;
	}

	@Test
	public void splashFillsItsBarThenOpensTheTopicList() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		Activity splash = controller.get();
		assertTrue(splash instanceof Splash);

		// By the time the next activity has started, the bar is full.
		assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
		RelativeLayout layout = splash.findViewById(R.id.splashLayout);
		assertEquals(R.drawable.backgrounda, shadowOf(layout.getBackground()).getCreatedFromResId());
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		controller.pause();
		// Pausing the splash finishes it, so a back press cannot return to it.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leftSplashOpensNothingAndQueuedTicksOpenTheListOnce() throws Exception {
		// This splash is paused right after setup, before its timer can run out.
		ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup().pause();
		Splash busy = Robolectric.buildActivity(Splash.class).setup().get();
		// Both timers run out while the main looper handles no message.
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();

		// Started activities are recorded app-wide: the busy splash's one start is the only one.
		assertTrue(left.get().isFinishing());
		assertEquals(100, ((ProgressBar) busy.findViewById(R.id.progressBar)).getProgress());
		// A second read finding nothing shows that the queued ticks produced exactly one start.
		assertNotNull(shadowOf(busy).getNextStartedActivity());
		assertNull(shadowOf(busy).getNextStartedActivity());
	}
}
