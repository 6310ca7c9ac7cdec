// Stand-in for the JGL collections library, which no registry here serves: only the members
// that this program calls, handed on to java.util.
package com.objectspace.jgl;

import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeMap;

/**
 * Map that keeps one entry per key, in the order that its predicate gives.
 */
public class OrderedMap
{
	TreeMap map;

	public OrderedMap(final BinaryPredicate predicate)
	{
		map = new TreeMap((left, right) -> predicate.execute(left, right) ? -1 : (predicate.execute(right, left) ? 1 : 0));
	}

	/**
	 * Adds the pair unless the key is there already; returns the value that the key had, or null.
	 */
	public Object add(Object key, Object value)
	{
		return map.putIfAbsent(key, value);
	}

	/**
	 * The values in key order.
	 */
	public Enumeration elements()
	{
		return Collections.enumeration(map.values());
	}
}	// end class OrderedMap
