/*
 * Tests the topic list, which shows four topics in a fixed order, each tap opening its own solver,
 * and the contact menu item, which opens the contact form from the list and from every solver.
 */
package com.renmeno.mathsolver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void topicListShowsTheFourTopicsAndEachTapOpensItsSolver() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListAdapter topics = ((ListView) main.findViewById(R.id.list)).getAdapter();
		String[] labels = {"Linear Equation", "Quadratic Equation", "Simultaneous Equations", "Linear Inequality"};
		Class<?>[] solvers = {LinearSolver.class, QuadraticSolver.class, SimultaneousSolver.class, LinearInequalitySolver.class};

		assertEquals(labels.length, topics.getCount());
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], topics.getItem(i).toString());
			// openTopic asserts the intent's class name; this also checks the class of the
			// activity built from that intent.
			assertEquals(solvers[i], Screens.openTopic(i, solvers[i].asSubclass(Activity.class)).getClass());
		}
	}

	@Test
	public void contactMenuItemOpensContactUsFromTheTopicListAndTheSolvers() {
		Activity[] screens = {
				Robolectric.buildActivity(MainActivity.class).setup().get(),
				Screens.openTopic(0, LinearSolver.class),
				Screens.openTopic(1, QuadraticSolver.class),
				Screens.openTopic(2, SimultaneousSolver.class),
				Screens.openTopic(3, LinearInequalitySolver.class)};
		for (Activity screen : screens) {
			// Clicking the menu item records the started intent without opening it, and the next
			// started activity is read from that record.
			shadowOf(screen).clickMenuItem(R.id.contact);
			assertEquals(ContactUs.class.getName(),
					shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
