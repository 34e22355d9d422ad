/*
 * Hands out integer ids for stored items, reusing the most recently freed id before growing the
 * list.
 */
package com.solvelix.wordcross;

import java.util.ArrayList;

class IdArray<T>
{
	ArrayList<T> container=new ArrayList<T>();
	ArrayList<Integer> availableIds = new ArrayList<Integer>();
	int idCounter;

	public int add(T item)
	{
		int availableIndex = availableIds.size() - 1;
		if (availableIndex >= 0){
			int id = availableIds.remove(availableIndex);
			container.set(id, item);
			return id;
		}

		container.add(item);
		idCounter = container.size();
		return idCounter-1;
	}

	public T get(int id)
	{
		// Ids past the end give null, and so do freed ids, whose slots hold null.
		if (id < container.size())
			return container.get(id);
		return null;
	}

	public void remove(int id)
	{
		availableIds.add(id);
		container.set(id, null);
	}
}
