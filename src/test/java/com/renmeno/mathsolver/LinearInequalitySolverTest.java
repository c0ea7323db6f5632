/*
 * Drives the inequality screen through Screens: keys are typed one by one, Solve or Done is
 * pressed, and the board's text lines are read back. The board ends with a text number line, and
 * highlighted() reads the background spans on that last line to find which bound labels are
 * painted. The tests cover single and double inequalities, the sign flip on dividing by a negative
 * coefficient, refused input, and the painting of inclusive bounds whose labels differ in width.
 */
package com.renmeno.mathsolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinearInequalitySolverTest {

	/**
	 * Position 3 on the topic list opens this solver; openTopic asserts that class before building
	 * it.
	 */
	private final LinearInequalitySolver screen = Screens.openTopic(3, LinearInequalitySolver.class);

	/** The number line is the board's last line; returns the labels that it paints white. */
	private List<String> highlighted() {
		ListView board = screen.findViewById(R.id.listView1);
		// The board's items are styled text, so the last item is cast to Spanned to keep its
		// spans, which a toString() would drop.
		Spanned line = (Spanned) board.getAdapter().getItem(board.getAdapter().getCount() - 1);
		List<String> labels = new ArrayList<String>();
		for (BackgroundColorSpan span : line.getSpans(0, line.length(), BackgroundColorSpan.class)) {
			// The collected text covers each span's whole range, so a label comes back with its
			// padding spaces, such as " 3 ".
			labels.add(line.subSequence(line.getSpanStart(span), line.getSpanEnd(span)).toString());
		}
		return labels;
	}

	@Test
	public void singleAndDoubleInequalitiesAreSolvedOntoANumberLine() {
		Screens.type(screen, R.id.editA, "2x+1$7");
		// The field's input filter turns the typed $ into <.
		assertEquals("2x+1<7", Screens.text(screen, R.id.editA));
		List<String> board = Screens.pressDone(screen, R.id.editA);
		assertTrue(board.contains("2x < 6"));
		assertTrue(board.contains("Therefore x < 3"));
		// x < 3 has no inclusive bound, so the number line shows the < arrow at 3 and
		// highlighted() would find nothing.
		assertEquals("------ 0 --------<------ 3 ------", Screens.last(board));

		// This reads 1 < x + 2 <= 5; subtracting 2 from every part gives -1 < x <= 3, and only the
		// inclusive bound 3 is painted.
		board = Screens.solve(screen, "1$x+2$#5");
		assertTrue(board.contains("x > -1"));
		assertTrue(board.contains("Therefore -1 < x <= 3"));
		assertEquals("------ -1 ------>--<------ 3 ------", Screens.last(board));
		assertEquals(List.of(" 3 "), highlighted());
	}

	@Test
	public void invalidInequalityGivesToastAndBlankBoard() {
		// Each string is refused for its own reason: an equals sign rather than an inequality, two
		// unknowns, an unclosed bracket, no right side, no unknown, and a decimal coefficient.
		for (String keys : new String[] {"x+1#3", "x$y", "2(x$3", "2x$", "5$7", "2.5x$5"}) {
			assertTrue(keys, Screens.isBlank(Screens.solve(screen, keys)));
			assertEquals(keys, "Invalid inequality!", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void dividingByANegativeCoefficientFlipsTheSign() {
		// This reads -2x + 4 >= 6; moving the 4 gives -2x >= 2, and dividing by -2 turns >= into
		// <=, giving x <= -1.
		List<String> board = Screens.solve(screen, "-2x+4&#6");
		assertTrue(board.contains("-2x >= 2"));
		assertTrue(board.contains("Therefore x <= -1"));
		assertEquals("<------ -1 -------------- 0 ------", Screens.last(board));
		assertEquals(List.of(" -1 "), highlighted());

		// 5 > x > 1 is rewritten with the smaller bound first, as 1 < x < 5.
		assertTrue(Screens.solve(screen, "5&x&1").contains("Therefore 1 < x < 5"));
	}

	@Test
	public void numberLinePaintsEachInclusiveBoundWhateverItsWidth() {
		// Inclusive bounds whose labels are two, three and five characters wide are all painted,
		// so the span positions must follow each label's width.
		Screens.solve(screen, "x$#12");
		assertEquals(List.of(" 12 "), highlighted());
		Screens.solve(screen, "2x&#3");
		assertEquals(List.of(" 3/2 "), highlighted());

		// This reads -25 <= 3x < 3; dividing by 3 gives -25/3 <= x < 1, and the fraction is kept
		// rather than made a decimal.
		List<String> board = Screens.solve(screen, "-25$#3x$3");
		assertTrue(board.contains("Therefore -25/3 <= x < 1"));
		assertEquals("------ -25/3 ------>--<------ 1 ------", Screens.last(board));
		assertEquals(List.of(" -25/3 "), highlighted());
		// With the inclusive sign moved to the upper bound, only 1 is painted.
		Screens.solve(screen, "-25$3x$#3");
		assertEquals(List.of(" 1 "), highlighted());
	}
}
