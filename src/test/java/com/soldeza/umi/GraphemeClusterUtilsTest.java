/*
 * Checks that the grapheme-cluster length filter on an EditText counts whole clusters, cutting
 * input at a cluster boundary rather than at a UTF-16 unit.
 */
package com.soldeza.umi;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GraphemeClusterUtilsTest {
	private static final String THUMBS_UP_MEDIUM = "\uD83D\uDC4D\uD83C\uDFFD";
	private static final String FAMILY = "\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67";
	private static final String FLAG_BR = "\uD83C\uDDE7\uD83C\uDDF7";

	@Test
	public void limitsInputToWholeGraphemeClusters() {
		EditText field = new EditText(RuntimeEnvironment.getApplication());
		field.setFilters(new InputFilter[] {new GraphemeClusterUtils.LengthFilter(3)});

		field.setText("ab");
		field.append(THUMBS_UP_MEDIUM + "cd");
		// With a limit of 3, the first constant counts as one cluster after ab, so cd is cut and a
		// later x is refused.
		assertEquals("ab" + THUMBS_UP_MEDIUM, field.getText().toString());
		field.append("x");
		assertEquals("ab" + THUMBS_UP_MEDIUM, field.getText().toString());

		field.setText(FAMILY + FLAG_BR + "e\u0301!");
		assertEquals(FAMILY + FLAG_BR + "e\u0301", field.getText().toString());
	}
}
