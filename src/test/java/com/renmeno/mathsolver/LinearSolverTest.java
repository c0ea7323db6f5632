/*
 * Tests the linear equation screen through Screens, reading its board of step lines after Done or
 * Solve. The tests cover the step-by-step listing, refused input with its two toasts, moving terms
 * across the equals sign, equations whose unknown cancels out, a missing right side, and expanding
 * brackets that have factors on either side.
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
public class LinearSolverTest {

	/**
	 * Position 0 on the topic list opens this solver.
	 */
	private final LinearSolver screen = Screens.openTopic(0, LinearSolver.class);

	@Test
	public void typedEquationIsSolvedStepByStepOnDone() {
		Screens.type(screen, R.id.editA, "2(x+3)#10");
		// The input filter turns the typed # into =.
		assertEquals("2(x+3)=10", Screens.text(screen, R.id.editA));

		List<String> board = Screens.pressDone(screen, R.id.editA);
		assertEquals("Step 1: Write down the equation", board.get(0));
		assertTrue(board.contains("Expanding the terms in bracket"));
		assertTrue(board.contains("2x = 4"));
		assertEquals("Therefore x = 2", Screens.last(board));
	}

	@Test
	public void invalidEquationGivesToastAndBlankBoard() {
		// Each string is refused with the same toast: two unknowns, an unclosed bracket, a doubled
		// equals sign, clashing signs, a leading operator, a decimal coefficient and division.
		for (String keys : new String[] {"2x#2y", "2(x+3#10", "2x##3", "x+-1#3", "*x#2", "2.5x#5", "x/2#3"}) {
			assertTrue(keys, Screens.isBlank(Screens.solve(screen, keys)));
			assertEquals(keys, "Invalid Equation!", ShadowToast.getTextOfLatestToast());
		}
		// This product parses but yields an x² term, so it is refused with a separate message
		// about linearity.
		assertTrue(Screens.isBlank(Screens.solve(screen, "x(x+1)#2")));
		assertEquals("Invalid linear equation!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void termsMoveAcrossTheEqualsSignWithTheirSignsChanged() {
		// 4x + 2 = x + 8 moves x to the left as -x and 2 to the right as -2, giving 3x = 6 and x =
		// 2.
		List<String> board = Screens.solve(screen, "4x+2#x+8");
		assertTrue(board.contains("4x - x = -2 + 8"));
		assertEquals("Therefore x = 2", Screens.last(board));

		assertEquals("Therefore x = -5", Screens.last(Screens.solve(screen, "-x#5")));
		// -3x + 4 = -2x - 1 collects to -x = -5, and dividing by -1 gives x = 5.
		assertEquals("Therefore x = 5", Screens.last(Screens.solve(screen, "-3x+4#-2x-1")));
	}

	@Test
	public void unknownThatCancelsOutGivesNoSolutionOrEveryValue() {
		// x + 1 = x + 2 leaves 0x = 1, which nothing satisfies; 2x = x + x leaves 0x = 0, which
		// everything satisfies.
		List<String> board = Screens.solve(screen, "x+1#x+2");
		assertTrue(board.contains("0x = 1"));
		assertEquals("Therefore the equation has no solution", Screens.last(board));
		assertEquals("Therefore every value of x is a solution", Screens.last(Screens.solve(screen, "2x#x+x")));
	}

	@Test
	public void equationWithoutEqualsSignIsTakenAsEqualToZero() {
		List<String> board = Screens.solve(screen, "3x-7");
		// The left side is rewritten with spaces around the operator, while the appended =0 has
		// none.
		assertEquals("3x - 7=0", board.get(1));
		assertEquals("Therefore x = 7/3", Screens.last(board));
	}

	@Test
	public void bracketsAreMultipliedByTheFactorsOnEitherSide() {
		// 5 - 2(x + 1) = 1 expands to 3 - 2x = 1, giving x = 1; (x + 1)2 = 8 gives 2x + 2 = 8 and
		// x = 3; 3(2x - 1) = 2(x + 4) gives 6x - 3 = 2x + 8, so 4x = 11.
		assertEquals("Therefore x = 1", Screens.last(Screens.solve(screen, "5-2(x+1)#1")));
		assertEquals("Therefore x = 3", Screens.last(Screens.solve(screen, "(x+1)2#8")));
		assertEquals("Therefore x = 11/4", Screens.last(Screens.solve(screen, "3(2x-1)#2(x+4)")));
	}
}
