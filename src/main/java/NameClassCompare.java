/*
 * Orders names for a JGL ordered map: true only when the left argument's string sorts strictly
 * before the right's, case-sensitively by String.compareTo.
 */
import com.objectspace.jgl.BinaryPredicate;

import javax.naming.NameClassPair;

public class NameClassCompare
	implements BinaryPredicate
{
	static NameClassCompare singleton = new NameClassCompare();

	public boolean execute(Object left, Object right)
	{
		if (left.toString().compareTo(right.toString()) < 0)
			return true;
		else
			return false;
	}

	public boolean execute(NameClassPair left, NameClassPair right)
	{
		if (left.getName().compareTo(right.getName()) < 0)
			return true;
		else
			return false;
	}
}
