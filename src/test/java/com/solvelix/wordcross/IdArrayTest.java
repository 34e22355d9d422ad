package com.solvelix.wordcross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class IdArrayTest {

	@Test
	public void reusesTheIdsOfRemovedItemsLatestFirst() {
		IdArray<String> items = new IdArray<>();
		assertEquals(0, items.add("a"));
		assertEquals(1, items.add("b"));
		assertEquals(2, items.add("c"));
		items.remove(0);
		items.remove(2);
		assertNull(items.get(0));
		assertNull(items.get(7));

		assertEquals(2, items.add("d"));
		assertEquals(0, items.add("e"));
		assertEquals(3, items.add("f"));
		assertEquals("e", items.get(0));
		assertEquals("b", items.get(1));
		assertEquals("d", items.get(2));
	}
}
