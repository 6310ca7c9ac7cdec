/*
 * Orders keys for a JGL ordered map: execute answers true only when the left argument sorts
 * strictly before the right, by String.compareTo.
 */
import com.objectspace.jgl.BinaryPredicate;

import javax.naming.directory.Attribute;

public class AttributeCompare
	implements BinaryPredicate
{
	static AttributeCompare singleton = new AttributeCompare();

	public boolean execute(Object left, Object right)
	{
		if (left.toString().compareTo(right.toString()) < 0)
			return true;
		else
			return false;
	}

	public boolean execute(Attribute left, Attribute right)
	{
		if (left.getID().compareTo(right.getID()) < 0)
			return true;
		else
			return false;
	}
}
