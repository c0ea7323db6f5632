/*
 * Tests the quadratic screen, whose spinner picks one of three methods before the equation is
 * typed and solved. The helpers pick the method, type the keys and read the board; assertRefused
 * expects a blank board plus a given toast. The tests cover each method's steps, the toasts for
 * bad input, common factors, repeated roots, the difference of two squares, and complex roots.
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
public class QuadraticSolverTest {

	/**
	 * Spinner positions of the three methods, in the order the screen lists them.
	 */
	private static final int FACTORISATION = 0, COMPLETING_THE_SQUARE = 1, FORMULA = 2;

	private final QuadraticSolver screen = Screens.openTopic(1, QuadraticSolver.class);

	private List<String> solve(int method, String keys) {
		// The method is picked first, because Screens.solve types the keys and then taps Solve at
		// once.
		Screens.pickMethod(screen, method);
		return Screens.solve(screen, keys);
	}

	private String answer(int method, String keys) {
		return Screens.last(solve(method, keys));
	}

	private void assertRefused(int method, String keys, String toast) {
		assertTrue(keys, Screens.isBlank(solve(method, keys)));
		assertEquals(keys, toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachMethodListsItsStepsAndAnswer() {
		Screens.pickMethod(screen, FACTORISATION);
		Screens.type(screen, R.id.editA, "x?-5x+6#0");
		// The input filter turns the typed ? into ².
		assertEquals("x²-5x+6=0", Screens.text(screen, R.id.editA));
		List<String> board = Screens.pressDone(screen, R.id.editA);
		assertTrue(board.contains("(x - 3)(x - 2) = 0"));
		assertEquals("Therefore x = 3 and 2", Screens.last(board));

		// 2x² + 6x - 8 is divided by 2 to give x² + 3x - 4, so (x + 3/2)² = 4 + 9/4 = 6.25, and
		// the roots come out as doubles.
		board = solve(COMPLETING_THE_SQUARE, "2x?+6x-8#0");
		assertTrue(board.contains("(x + 3/2)² = 6.25"));
		assertEquals("Therefore x = 1.0 and -4.0", Screens.last(board));

		board = solve(FORMULA, "x?-5x+6#0");
		// The discriminant is 25 - 24 = 1, so the roots are (5 ± 1)/2.
		assertTrue(board.contains("x = (5 ± √(1))/2"));
		assertEquals("Therefore x = 3.0 and 2.0", Screens.last(board));
	}

	@Test
	public void inputErrorsAreToasted() {
		assertRefused(FORMULA, "", "Please provide a quadratic equation");
		assertRefused(FORMULA, "x?++1#0", "Quadratic equation not valid!");
		assertRefused(FORMULA, "x?+y#0", "Equation must contain only one variable!");
		assertRefused(FORMULA, "2x+1#0", "Equation contains no ²!");
		// x² + x + 1 has no real factors; x² + 3, which has no x term, gets a toast with different
		// wording.
		assertRefused(FACTORISATION, "x?+x+1#0", "Equation cannot be factorized!");
		assertRefused(FACTORISATION, "x?+3#0", "The equation cannot be factorized!");
		// A large constant term is refused with the same toast as x² + x + 1.
		assertRefused(FACTORISATION, "x?+x+500000#0", "Equation cannot be factorized!");
		// A coefficient beyond int range gets its own toast.
		assertRefused(FORMULA, "99999999999x?+1#0", "Invalid quadratic equation!");
	}

	@Test
	public void factorisationTakesOutCommonFactorsFirst() {
		// 2x² + 6x - 8 = 2(x + 4)(x - 1), and -x² + 5x - 6 = -(x - 3)(x - 2); 2x² + 7x + 3 = (2x +
		// 1)(x + 3), 2x² + 4x = 2x(x + 2), and 3x² gives a repeated zero with its own wording.
		assertEquals("Therefore x = -4 and 1", answer(FACTORISATION, "2x?+6x-8#0"));
		assertEquals("Therefore x = 3 and 2", answer(FACTORISATION, "-x?+5x-6#0"));
		assertEquals("Therefore x = -3 and -1/2", answer(FACTORISATION, "2x?+7x+3#0"));
		assertEquals("Therefore x = 0 and -2", answer(FACTORISATION, "2x?+4x#0"));
		assertEquals("Therefore, x = 0 twice", answer(FACTORISATION, "3x?#0"));
	}

	@Test
	public void factorisationFindsRepeatedFactors() {
		assertEquals("Therefore x = -2 and -2", answer(FACTORISATION, "x?+4x+4#0"));
		// 9x² - 6x + 1 = (3x - 1)², so the repeated root is kept as the fraction 1/3.
		assertEquals("Therefore x = 1/3 and 1/3", answer(FACTORISATION, "9x?-6x+1#0"));
	}

	@Test
	public void differenceOfTwoSquaresKeepsTheSquaredCoefficient() {
		// 2x² - 8 = 2(x² - 4) gives ±2, and 4x² - 9 = (2x - 3)(2x + 3) gives ±3/2; x² + 4 gives
		// imaginary roots ±2i.
		assertEquals("Therefore x = -2 and 2", answer(FACTORISATION, "2x?-8#0"));
		assertEquals("Therefore x = -3/2 and 3/2", answer(FACTORISATION, "4x?-9#0"));
		assertEquals("Therefore x = -2 and 2", answer(FACTORISATION, "-x?+4#0"));
		assertEquals("Therefore x = -2i and 2i", answer(FACTORISATION, "x?+4#0"));
	}

	@Test
	public void negativeDiscriminantGivesComplexRoots() {
		// The discriminant is 4 - 20 = -16, so the roots are (-2 ± 4i)/2 = -1 ± 2i; both methods
		// print the same result.
		assertEquals("Therefore x = -1.0 + 2.0i and -1.0 - 2.0i", answer(FORMULA, "x?+2x+5#0"));
		assertEquals("Therefore x = -1.0 + 2.0i and -1.0 - 2.0i", answer(COMPLETING_THE_SQUARE, "x?+2x+5#0"));
	}

	@Test
	public void completingTheSquareFindsARepeatedRoot() {
		List<String> board = solve(COMPLETING_THE_SQUARE, "9x?-6x+1#0");
		// 9x² - 6x + 1 divided by 9 gives (x - 1/3)² = 0.0, and the answer prints 1/3 rounded to
		// three decimals.
		assertTrue(board.contains("(x - 1/3)² = 0.0"));
		assertEquals("Therefore x = 0.333 and 0.333", Screens.last(board));
	}
}
