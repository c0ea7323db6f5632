/*
 * Tests the two-equation screen, whose spinner picks substitution, elimination or Cramer's rule.
 * solve picks the method, fills both fields and taps Solve; assertEveryMethodAnswers runs all
 * three methods on one system and expects the same final line. The tests cover each method's
 * steps, a range of coefficient patterns, equations with one unknown, and the toasts that refuse
 * bad systems.
 */
package com.renmeno.mathsolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimultaneousSolverTest {

	/**
	 * Spinner positions of the three methods.
	 */
	private static final int SUBSTITUTION = 0, ELIMINATION = 1, CRAMER = 2;

	private final SimultaneousSolver screen = Screens.openTopic(2, SimultaneousSolver.class);

	private List<String> solve(int method, String first, String second) {
		Screens.pickMethod(screen, method);
		Screens.type(screen, R.id.editA, first);
		// The second field is typed after the first; Solve is tapped only once both fields are
		// filled.
		Screens.type(screen, R.id.editB, second);
		return Screens.solve(screen);
	}

	private void assertEveryMethodAnswers(String first, String second, String answer) {
		for (int method : new int[] {SUBSTITUTION, ELIMINATION, CRAMER}) {
			// The failure message names both equations and the method number, so it shows which
			// method broke.
			assertEquals(first + " and " + second + " by method " + method, answer, Screens.last(solve(method, first, second)));
		}
	}

	private void assertRefused(String first, String second, String toast) {
		// Refusals are only checked under substitution.
		assertTrue(Screens.isBlank(solve(SUBSTITUTION, first, second)));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachMethodSolvesTheTypedSystem() {
		Screens.type(screen, R.id.editA, "2x+3y#8");
		Screens.type(screen, R.id.editB, "5x+4y#13");
		assertEquals("2x+3y=8", Screens.text(screen, R.id.editA));
		assertEquals("5x+4y=13", Screens.text(screen, R.id.editB));
		List<String> board = Screens.pressDone(screen, R.id.editB);
		// 2x + 3y = 8 is rearranged to x = 4 - 3y/2 and labelled as a third equation.
		assertTrue(board.contains("x = 4 - 3y/2    ... eqn. 3"));
		assertEquals("Therefore x = 1 and y = 2", Screens.last(board));

		board = solve(ELIMINATION, "2x+3y#8", "5x+4y#13");
		// Scaling the first equation by 5 and the second by 2 gives 10x + 15y = 40 and 10x + 8y =
		// 26, and subtracting leaves 7y = 14.
		assertTrue(board.contains("7y = 14"));
		assertEquals("Therefore x = 1 and y = 2", Screens.last(board));

		board = solve(CRAMER, "2x+3y#8", "5x+4y#13");
		// D2 swaps the constants into the y column: 2×13 - 8×5 = -14, and with D = 2×4 - 3×5 = -7
		// this gives y = 2.
		assertTrue(board.contains("D2 = (2×13) - (8×5) = -14"));
		assertEquals("Therefore x = 1 and y = 2", Screens.last(board));
	}

	@Test
	public void everyStartingCoefficientAndEliminatedColumnGivesTheSameAnswer() {
		// For 3x - 2y = 4 and x + 4y = -1, x = 1 and y = -1/2 satisfy both, so every method must
		// reach that answer.
		assertEveryMethodAnswers("3x-2y#4", "x+4y#-1", "Therefore x = 1 and y = -1/2");
		assertEveryMethodAnswers("2x+y#5", "3x+y#7", "Therefore x = 2 and y = 1");
		assertEveryMethodAnswers("x-y#1", "-x-y#-5", "Therefore x = 3 and y = 2");
		assertEveryMethodAnswers("3x+4y#10", "5x+2y#12", "Therefore x = 2 and y = 1");
		assertEveryMethodAnswers("4x-6y#2", "-6x+4y#2", "Therefore x = -1 and y = -1");
		// An unknown on the right side, as in 2x + 3 = y, is moved across before solving.
		assertEveryMethodAnswers("2x+3#y", "x+y#9", "Therefore x = 2 and y = 7");
	}

	@Test
	public void zeroCoefficientSolvesTheOneUnknownEquationFirst() {
		assertEveryMethodAnswers("x#2", "x+y#5", "Therefore x = 2 and y = 3");
		assertEveryMethodAnswers("x+y#5", "2x#4", "Therefore x = 2 and y = 3");
		assertEveryMethodAnswers("2x#3", "2x+4y#7", "Therefore x = 3/2 and y = 1");
		// When the equation with one unknown holds y, y is solved first and named first in the
		// answer.
		assertEquals("Therefore y = 3 and x = 2", Screens.last(solve(SUBSTITUTION, "3x+2y#12", "2y#6")));
		assertEquals("Therefore y = 3 and x = -1/4", Screens.last(solve(ELIMINATION, "2y#6", "4x+2y#5")));
		List<String> board = solve(SUBSTITUTION, "4x+2y#5", "2y#-3");
		// This line is the first equation doubled, 8x + 4y = 10, with 4y replaced by -6; it gives
		// 8x = 16 and x = 2.
		assertTrue(board.contains("8x - 6 = 10"));
		assertEquals("Therefore y = -3/2 and x = 2", Screens.last(board));
	}

	@Test
	public void invalidSystemsAreToasted() {
		assertRefused("", "x+y#5", "Please provide equation 1");
		assertRefused("x+y#5", "", "Please provide equation 2");
		assertRefused("x+y+z#1", "x+y#5", "Equation 1 must contain 1 or 2 unknowns!");
		assertRefused("x+y#1", "3#5", "Equation 2 must contain 1 or 2 unknowns!");
		// Each equation has one unknown, but they differ, so together they lack the two unknowns
		// required.
		assertRefused("x#2", "y#3", "Equations must contain 2 unknowns!");
		assertRefused("x+y#2", "a+b#3", "No common variable between the equations!");
		// The equations share x but not their other unknown, which gives three unknowns in all.
		assertRefused("x+y#2", "x+z#3", "Invalid system of equations!");
		// The second equation is the first one doubled, so it adds no information.
		assertRefused("x+y#2", "2x+2y#4", "Equation 1 is a scaler multiply of Equation 2!");
	}
}
