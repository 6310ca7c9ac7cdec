/*
 * Tree node for one name in a JNDI namespace. It holds either a context given directly or a
 * NameClassPair from its parent's listing, which is resolved by lookup when first needed. Children
 * are loaded on the first getChildCount: names from the context's listings of the empty name and
 * of "/" go into a map sorted by name, then are inserted in that order. A name that does not
 * resolve to a context becomes a leaf. The frame supplies the wait cursor, so a node that loads
 * children needs a non-null frame.
 */
import com.objectspace.jgl.OrderedMap;

import java.awt.Cursor;
import java.util.Enumeration;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.swing.tree.DefaultMutableTreeNode;

// **************************************************************************
// Tree node for hierarchical display of JNDI namespace
// **************************************************************************
public class ContextTreeNode extends DefaultMutableTreeNode
{
	boolean	hasLoaded = false;
	boolean	isLeaf = false;
	/**
	 * Null until resolved; stays null for an object that is not a context, so each getThisContext
	 * call repeats the lookup.
	 */
	Context	thisContext;
	ContextFrame	frame;
	/**
	 * Static, so it switches the label style of every node at once.
	 */
	static boolean	showClasses = false;

	public ContextTreeNode(ContextFrame frame, Object userObject)
	{
		super(userObject);
		this.frame = frame;
	}
	
	/**
	 * With a null user object the node's label is null unless the caller sets one.
	 */
	public ContextTreeNode(ContextFrame frame, Context thisContext)
	{
		super(null);
		this.thisContext = thisContext;
		this.frame = frame;
	}
	
	public void setThisContext(Context thisContext) { this.thisContext = thisContext; }
	public void setContextFrame(ContextFrame frame) { this.frame = frame; }
	
	public boolean isLeaf()
	{
		return isLeaf;
	}
	
	public int getChildCount()
	{
		if (!hasLoaded && !isLeaf)
			loadChildren();
		
		return super.getChildCount();
	}
	
	public void removeAllChildren()
	{
		super.removeAllChildren();
		hasLoaded = false;
		isLeaf = false;
	}
	
	public String toString()
	{
		if (userObject != null && userObject instanceof NameClassPair)
		{
			NameClassPair item = (NameClassPair)userObject;
			if (showClasses)
			{
				// An object that is not a context, or no longer resolves, shows the class that its listing gave.
				Context context = getThisContext();
				return item.getName() + " :: " + (context != null ? context.getClass().getName() : item.getClassName());
			}
			else
				return item.getName();
		}
		else
			return super.toString();
	}

	public Context getThisContext()
	{
		Object obj = null;
		
		if (thisContext == null)
		{
			try
			{
				// Reads the parent's field directly; a parent only lists children after its own
				// getThisContext returned a context, so the field is set. The user object must be
				// a NameClassPair.
				obj = ((ContextTreeNode)parent).thisContext.lookup(((NameClassPair)userObject).getName());
			}
			catch (NameNotFoundException e)
			{
				// Retry the lookup relative to the root
				try
				{
					// Matches names that loadChildren gathered from the root listing of "/".
					obj = ((ContextTreeNode)parent).thisContext.lookup("/"+((NameClassPair)userObject).getName());
				}
				catch (NamingException e2)
				{
					new MessageBox("Error", "Unable to lookup this object:\n" + Util.getExceptionTrace(e2)).show();
					return null;
				}
			}
			catch (NamingException e)
			{
				new MessageBox("Error", "Unable to lookup this object:\n" + Util.getExceptionTrace(e)).show();
				return null;
			}
			
			if (obj instanceof Context)
				thisContext = (Context)obj;
		}

		return thisContext;
	}

	public NameClassPair getNameClassPair()
	{
		return (NameClassPair)getUserObject();
	}

	public Context getParentContext()
	{
		if (parent != null)
			return ((ContextTreeNode)parent).getThisContext();
		else
			return null;
	}

	void loadChildren()
	{
		// Show the wait cursor
		Cursor oldCursor = frame.getCursor();
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// A node that is not a context has no children
		if (getThisContext() == null)
		{
			isLeaf = true;
			frame.setCursor(oldCursor);
			return;
		}

		// Create tree node children and insert them into the tree
		try
		{
			int contextCounter = 0;
			OrderedMap map = new OrderedMap(NameClassCompare.singleton);

			Enumeration objects = thisContext.list("");
			while (objects.hasMoreElements())
			{
				NameClassPair nameClassPair = (NameClassPair)objects.nextElement();
				ContextTreeNode subNode = new ContextTreeNode(frame, nameClassPair);
				map.add(nameClassPair.getName(), subNode);
			}

			try
			{
				// Adds root-relative names; a context that cannot list "/" throws here and the
				// failure is ignored, keeping the names from the empty-name listing.
				objects = thisContext.list("/");
				while (objects.hasMoreElements())
				{
					NameClassPair nameClassPair = (NameClassPair)objects.nextElement();
					ContextTreeNode subNode = new ContextTreeNode(frame, nameClassPair);
					map.add(nameClassPair.getName(), subNode);
				}
			}
			catch (NamingException e2)
			{
			}

			Enumeration mapEnum = map.elements();
			while (mapEnum.hasMoreElements())
			{
				ContextTreeNode subNode = (ContextTreeNode)mapEnum.nextElement();
				insert(subNode, contextCounter++);
			}
		}
		catch (NamingException e)
		{
			new MessageBox("Error", "Unable to load children for this context:\n" + Util.getExceptionTrace(e)).show();
		}

		// Restore cursor
		frame.setCursor(oldCursor);

		// Set even after a failure, so the load is not retried until removeAllChildren.
		hasLoaded = true;
	}
} // end class ContextTreeNode
