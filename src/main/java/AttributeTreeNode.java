/*
 * Tree node for one directory attribute whose children, one plain node per attribute value, are
 * loaded the first time getChildCount is called. The hasLoaded flag stops a second load;
 * removeAllChildren clears both flags so the values are read again on next access.
 */
import java.awt.Cursor;
import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.swing.tree.DefaultMutableTreeNode;

class AttributeTreeNode extends DefaultMutableTreeNode
{
	boolean	hasLoaded = false;
	/**
	 * Never set true in this class, so every attribute node shows as expandable, even one without
	 * values.
	 */
	boolean	isLeaf = false;

	AttributeFrame	frame;
	
	protected AttributeTreeNode(AttributeFrame frame, Object userObject)
	{
		super(userObject);
		this.frame = frame;
	}
	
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
		if (userObject != null && userObject instanceof Attribute)
		{
			return ((Attribute)userObject).getID();
		}
		else
			return super.toString();
	}

	void loadChildren()
	{
		// Show the wait cursor
		Cursor oldCursor = frame.getCursor();
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try
		{
			Attribute attribute = (Attribute)this.userObject;

			int childCounter = 0;
			Enumeration valueEnum = attribute.getAll();
			while(valueEnum.hasMoreElements())
			{
				Object value = valueEnum.nextElement();
				DefaultMutableTreeNode subNode = new DefaultMutableTreeNode(value);
				// Values are inserted in the attribute's own enumeration order, unsorted.
				insert(subNode, childCounter++);
			}
		}
		catch (NamingException e)
		{
			new MessageBox("Error", "Unable to load children for this attribute:\n" 
								+ Util.getExceptionTrace(e)).show();
		}

		// Restore cursor
		frame.setCursor(oldCursor);

		// Set even after a failure, so a failed load is not retried until removeAllChildren.
		hasLoaded = true;
	}
}	// end class AttributeTreeNode
