/*
 * Tree node holding search results. On first load it drains the NamingEnumeration, sorts the
 * results by name and inserts each as a leaf ContextTreeNode. The enumeration is read through only
 * once, so removeAllChildren keeps the children.
 */
import com.objectspace.jgl.OrderedMap;

import java.util.Enumeration;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;

// **************************************************************************
// Tree node for search results
// **************************************************************************
public class SearchTreeNode extends ContextTreeNode
{
	NamingEnumeration searchEnum;
	
	public SearchTreeNode(ContextFrame frame, Context context, NamingEnumeration searchEnum)
	{
		super(frame, context);
		this.searchEnum = searchEnum;
	}
	
	/**
	 * Keeps the children, since the drained enumeration cannot supply them again.
	 */
	public void removeAllChildren()
	{
	}

	void loadChildren()
	{
		if (hasLoaded)
			return;

		// Create tree node children and insert them into the tree
		try
		{
			int contextCounter = 0;
			OrderedMap map = new OrderedMap(NameClassCompare.singleton);

			while (searchEnum.hasMoreElements())
			{
				NameClassPair nameClassPair = (NameClassPair)searchEnum.nextElement();
				ContextTreeNode subNode = new ContextTreeNode(frame, nameClassPair);
				// Marked a leaf so expanding a result never looks it up or lists it.
				subNode.isLeaf = true;
				map.add(nameClassPair.getName(), subNode);
			}

			Enumeration objects = map.elements();
			while (objects.hasMoreElements())
			{
				ContextTreeNode subNode = (ContextTreeNode)objects.nextElement();
				insert(subNode, contextCounter++);
			}
		}
		catch (Exception e)
		{
			new MessageBox("Error", "Unable to load children for this context:\n" + Util.getExceptionTrace(e)).show();
		}

		// Set even after an error; an error while reading leaves no children, because insertion
		// only starts after the enumeration is drained.
		hasLoaded = true;
	}

} // end class SearchTreeNode
