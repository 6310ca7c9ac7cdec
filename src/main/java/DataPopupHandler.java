import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.naming.NameClassPair;
import javax.naming.NamingException;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Default plugin: adds a Data item to the popup menu of a node that has a parent context. The
 * item shows what is bound at the node's name.
 */
public class DataPopupHandler implements PopupHandler
{
	// PopupHandler implementation
	public void popupRequested(JFrame frame, JPopupMenu menu, Object source)
	{
		// A window's root node has no parent context and gets no item.
		if (!(source instanceof ContextTreeNode) || ((ContextTreeNode)source).getParentContext() == null)
			return;

		final ContextTreeNode contextTreeNode = (ContextTreeNode)source;
		JMenuItem dataMenuItem = new JMenuItem("Data");
		dataMenuItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				dataMenuItem_Action(contextTreeNode);
			}
		});
		menu.add(dataMenuItem);
	}

	void dataMenuItem_Action(ContextTreeNode contextTreeNode)
	{
		try
		{
			NameClassPair nameClassPair = contextTreeNode.getNameClassPair();
			Object obj = contextTreeNode.getParentContext().lookup(nameClassPair.getName());
			new MessageBox("Data", nameClassPair.getName() + " :: " + nameClassPair.getClassName() + "\n" + obj).show();
		}
		catch (NamingException e)
		{
			new MessageBox("Error", "Unable to lookup this object:\n" + Util.getExceptionTrace(e)).show();
		}
	}
}	// end class DataPopupHandler
