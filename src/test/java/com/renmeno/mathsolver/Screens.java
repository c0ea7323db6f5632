/*
 * Helpers shared by the solver tests. openTopic builds the topic list, taps a position and builds
 * the activity from the intent the tap started. pickMethod, type, solve and pressDone drive one of
 * those screens, and board, last and isBlank read its list view as plain strings. solve resets the
 * toasts first, so a test reads only the toast of its own tap.
 */
package com.renmeno.mathsolver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Drives the screens as a user does: taps a topic, picks a method, types key by key, reads the board. */
final class Screens {

	/**
	 * Holds only static helpers, so it is never instantiated.
	 */
	private Screens() {
	}

	/** Taps the topic at position on the topic list and opens the activity that the tap starts. */
	static <T extends Activity> T openTopic(int position, Class<T> expected) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView topics = main.findViewById(R.id.list);
		// No item view is passed; position and id are both the row index.
		topics.performItemClick(null, position, position);
		Intent started = shadowOf(main).getNextStartedActivity();
		// A wrong topic fails here, before any solver is built.
		assertEquals(expected.getName(), started.getComponent().getClassName());
		// The activity is built from the started intent, so it receives whatever extras the topic
		// list put in it.
		return Robolectric.buildActivity(expected, started).setup().get();
	}

	static void pickMethod(Activity screen, int position) {
		((Spinner) screen.findViewById(R.id.theMethods)).setSelection(position);
		// Runs the work queued on the main looper, so the spinner's selection callback has run
		// before anything is typed.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clears the field, then makes one insertion per key, so its input filter sees each key as typed. */
	static void type(Activity screen, int fieldId, String keys) {
		EditText field = screen.findViewById(fieldId);
		// Clearing first drops any earlier input, so each test's keys start from an empty field.
		field.setText("");
		for (char key : keys.toCharArray()) {
			field.append(String.valueOf(key));
		}
	}

	static String text(Activity screen, int fieldId) {
		return ((EditText) screen.findViewById(fieldId)).getText().toString();
	}

	static List<String> solve(Activity screen) {
		// Toasts are reset before the tap, so getTextOfLatestToast afterwards names only a toast
		// that this tap raised.
		ShadowToast.reset();
		screen.findViewById(R.id.solveBtn).performClick();
		return board(screen);
	}

	/** Types keys into the screen's first field and taps Solve. */
	static List<String> solve(Activity screen, String keys) {
		type(screen, R.id.editA, keys);
		return solve(screen);
	}

	/** Presses the keyboard's Done key in the field. */
	static List<String> pressDone(Activity screen, int fieldId) {
		((EditText) screen.findViewById(fieldId)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The board is read right after the editor action, with no looper idle, so the Done
		// handling must update the board before the call returns.
		return board(screen);
	}

	static List<String> board(Activity screen) {
		// Every solver shows its board in the list view listView1.
		ListAdapter adapter = ((ListView) screen.findViewById(R.id.listView1)).getAdapter();
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// toString() turns each item, styled or not, into its plain text.
			lines.add(adapter.getItem(i).toString());
		}
		return lines;
	}

	static String last(List<String> lines) {
		// Fails on an empty board, since there is no last line.
		return lines.get(lines.size() - 1);
	}

	/**
	 * A refused input must leave only empty lines; an empty board also counts as blank.
	 */
	static boolean isBlank(List<String> lines) {
		for (String line : lines) {
			if (!line.isEmpty()) {
				return false;
			}
		}
		return true;
	}
}
