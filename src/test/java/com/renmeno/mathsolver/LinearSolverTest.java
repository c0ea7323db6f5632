package com.renmeno.mathsolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinearSolverTest {

	private final LinearSolver screen = Screens.openTopic(0, LinearSolver.class);

	private List<String> solve(String keys) {
		((EditText) screen.findViewById(R.id.editA)).setText("");
		ShadowToast.reset();
		Screens.type(screen, R.id.editA, keys);
		return Screens.solve(screen);
	}

	@Test
	public void typedEquationIsSolvedStepByStepOnDone() {
		Screens.type(screen, R.id.editA, "2(x+3)#10");
		assertEquals("2(x+3)=10", Screens.text(screen, R.id.editA));

		((EditText) screen.findViewById(R.id.editA)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		List<String> board = Screens.board(screen);
		assertEquals("Step 1: Write down the equation", board.get(0));
		assertTrue(board.contains("Expanding the terms in bracket"));
		assertTrue(board.contains("2x = 4"));
		assertEquals("Therefore x = 2", Screens.last(board));
	}

	@Test
	public void invalidEquationGivesToastAndBlankBoard() {
		for (String keys : new String[] {"2x#2y", "2(x+3#10", "2x##3", "x+-1#3", "*x#2"}) {
			assertTrue(keys, Screens.isBlank(solve(keys)));
			assertEquals(keys, "Invalid Equation!", ShadowToast.getTextOfLatestToast());
		}
		assertTrue(Screens.isBlank(solve("x(x+1)#2")));
		assertEquals("Invalid linear equation!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void termsMoveAcrossTheEqualsSignWithTheirSignsChanged() {
		List<String> board = solve("4x+2#x+8");
		assertTrue(board.contains("4x - x = -2 + 8"));
		assertEquals("Therefore x = 2", Screens.last(board));

		assertEquals("Therefore x = -5", Screens.last(solve("-x#5")));
		assertEquals("Therefore x = 5", Screens.last(solve("-3x+4#-2x-1")));
	}

	@Test
	public void equationWithoutEqualsSignIsTakenAsEqualToZero() {
		List<String> board = solve("3x-7");
		assertEquals("3x - 7=0", board.get(1));
		assertEquals("Therefore x = 7/3", Screens.last(board));
	}

	@Test
	public void bracketsAreMultipliedByTheFactorsOnEitherSide() {
		assertEquals("Therefore x = 1", Screens.last(solve("5-2(x+1)#1")));
		assertEquals("Therefore x = 3", Screens.last(solve("(x+1)2#8")));
		assertEquals("Therefore x = 11/4", Screens.last(solve("3(2x-1)#2(x+4)")));
	}
}
