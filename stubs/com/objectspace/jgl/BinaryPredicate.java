// Stand-in for the JGL collections library, which no registry here serves: only the member
// that this program calls.
package com.objectspace.jgl;

/**
 * Answers whether the left key goes before the right one.
 */
public interface BinaryPredicate
{
	public boolean execute(Object left, Object right);
}	// end interface BinaryPredicate
