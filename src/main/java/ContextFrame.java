import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.naming.Context;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Main window: shows a context and what lies under it as a tree, with a status line at the
 * bottom. Its buttons act on the selected node and open other windows; a right click on a node
 * shows what the loaded popup handlers offer for it. Closing the root window ends the program;
 * other windows only close.
 */
public class ContextFrame extends JFrame implements ActionListener
{
	// Private Static Data
	private static int buttonHeight	= 25;
	private static int buttonWidth	= 100;
	private static int mainPaneHeight	= 400;
	private static int mainPaneWidth	= 600;

	// GUI controls
	JPanel	buttonPanel;
	JButton	lookupButton;
	JButton	searchButton;
	JButton	attributesButton;
	JButton	refreshButton;
	JCheckBox	classesCheckBox;
	JButton	aboutButton;
	JScrollPane	treeScrollPane;
	JTree	tree;
	JPopupMenu	popupMenu;
	JLabel	statusLabel;

	// Other fields
	ContextTreeNode	rootNode;

	public ContextFrame(ContextTreeNode contextTreeNode)
	{
		getContentPane().setLayout(new BorderLayout());
		setSize(mainPaneWidth, mainPaneHeight);
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lookupButton = (JButton)addButton(new JButton("Lookup"), "Lookup a JNDI path and show it in a new window");
		searchButton = (JButton)addButton(new JButton("Search"), "Search the subtree of the selected context");
		attributesButton = (JButton)addButton(new JButton("Attributes"), "Display the attributes of the selected context");
		refreshButton = (JButton)addButton(new JButton("Refresh"), "List the children of the selected context again");
		classesCheckBox = (JCheckBox)addButton(new JCheckBox("Classes"), "Show the class of each context");
		aboutButton = (JButton)addButton(new JButton("About"), "Display information about this program");
		getContentPane().add(buttonPanel, BorderLayout.NORTH);

		treeScrollPane = new JScrollPane();
		getContentPane().add(treeScrollPane, BorderLayout.CENTER);

		statusLabel = new JLabel(" ");
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
		setRootFlag(false);

		// The node loads its children through this frame, so it is set before the tree asks.
		rootNode = contextTreeNode;
		rootNode.setContextFrame(this);
		setTitle(rootNode.toString());
		tree = new JTree(rootNode);
		tree.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent evt)
			{
				tree_MousePopup(evt);
			}

			public void mouseReleased(MouseEvent evt)
			{
				tree_MousePopup(evt);
			}
		});
		treeScrollPane.getViewport().add(tree);
	}

	public void setStatusLabel(String status)
	{
		statusLabel.setText(status);
	}

	/**
	 * Closing the root window ends the program.
	 */
	public void setRootFlag(boolean isRoot)
	{
		setDefaultCloseOperation(isRoot ? JFrame.EXIT_ON_CLOSE : JFrame.DISPOSE_ON_CLOSE);
	}

	AbstractButton addButton(AbstractButton button, String toolTip)
	{
		button.setToolTipText(toolTip);
		button.setSize(buttonWidth, buttonHeight);
		button.addActionListener(this);
		buttonPanel.add(button);
		return button;
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		if (source == lookupButton)
			lookupButton_Action(evt);
		else if (source == searchButton)
			searchButton_Action(evt);
		else if (source == attributesButton)
			attributesButton_Action(evt);
		else if (source == refreshButton)
			refreshButton_Action(evt);
		else if (source == classesCheckBox)
			classesCheckBox_Action(evt);
		else if (source == aboutButton)
			aboutButton_Action(evt);
	}	// end actionPerformed()

	/**
	 * Looks the path up in this window's root context and shows what it names in a new window.
	 */
	void lookupButton_Action(ActionEvent evt)
	{
		LookupFrame lookupFrame = new LookupFrame(this);
		lookupFrame.setLocationRelativeTo(this);
		lookupFrame.show();
		String path = lookupFrame.getText();
		// Null after a cancel, a close or empty text
		if (path == null)
			return;

		// Show the wait cursor
		Cursor oldCursor = this.getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try
		{
			ContextTreeNode contextTreeNode = new ContextTreeNode(null, path);
			contextTreeNode.setThisContext((Context)rootNode.getThisContext().lookup(path));
			showFrame(new ContextFrame(contextTreeNode));
		}
		catch (Exception e)
		{
			new MessageBox("Error", "Unable to lookup " + path + ":\n" + Util.getExceptionTrace(e)).show();
		}

		// Restore cursor
		setCursor(oldCursor);
	}	// end lookupButton_Action()

	/**
	 * Searches the subtree of the selected context with a filter and shows the results in a new
	 * window.
	 */
	void searchButton_Action(ActionEvent evt)
	{
		ContextTreeNode selectedNode = getSelectedNode();
		if (selectedNode == null)
			return;

		LookupFrame lookupFrame = new LookupFrame(this);
		lookupFrame.setTitle("Search");
		lookupFrame.lookupLabel.setText("Search filter");
		lookupFrame.setLocationRelativeTo(this);
		lookupFrame.show();
		String filter = lookupFrame.getText();
		if (filter == null)
			return;

		// Show the wait cursor
		Cursor oldCursor = this.getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try
		{
			DirContext dirCtx = (DirContext)selectedNode.getThisContext();
			SearchControls searchControls = new SearchControls();
			searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);

			SearchTreeNode searchTreeNode = new SearchTreeNode(null, dirCtx, dirCtx.search("", filter, searchControls));
			searchTreeNode.setUserObject(filter);
			showFrame(new ContextFrame(searchTreeNode));
		}
		catch (Exception e)
		{
			new MessageBox("Error", "Unable to search for " + filter + ":\n" + Util.getExceptionTrace(e)).show();
		}

		// Restore cursor
		setCursor(oldCursor);
	}	// end searchButton_Action()

	void attributesButton_Action(ActionEvent evt)
	{
		ContextTreeNode selectedNode = getSelectedNode();
		if (selectedNode == null)
			return;

		try
		{
			showFrame(new AttributeFrame(selectedNode));
		}
		catch (Exception e)
		{
			new MessageBox("Error", "Unable to show attributes:\n" + Util.getExceptionTrace(e)).show();
		}
	}	// end attributesButton_Action()

	void refreshButton_Action(ActionEvent evt)
	{
		ContextTreeNode selectedNode = getSelectedNode();
		if (selectedNode == null)
			return;

		// The tree asks the cleared node for its children again, which lists them anew.
		selectedNode.removeAllChildren();
		((DefaultTreeModel)tree.getModel()).nodeStructureChanged(selectedNode);
	}	// end refreshButton_Action()

	void classesCheckBox_Action(ActionEvent evt)
	{
		ContextTreeNode.showClasses = classesCheckBox.isSelected();
		// The labels change width, so the tree measures them again.
		tree.updateUI();
	}	// end classesCheckBox_Action()

	void aboutButton_Action(ActionEvent evt)
	{
		// The window was made with the code base at the start; this call returns the same one.
		AboutFrame.getAboutFrame(null).show();
	}	// end aboutButton_Action()

	/**
	 * The platform's popup trigger selects the node under the mouse; each loaded popup handler
	 * may add to the menu, which shows when any did.
	 */
	void tree_MousePopup(MouseEvent evt)
	{
		TreePath path = tree.getPathForLocation(evt.getX(), evt.getY());
		if (!evt.isPopupTrigger() || path == null)
			return;

		tree.setSelectionPath(path);
		popupMenu = new JPopupMenu();
		for (int ndx = 0; ndx < NJCLApplet.popupHandlers.length; ndx++)
			NJCLApplet.popupHandlers[ndx].popupRequested(this, popupMenu, path.getLastPathComponent());

		if (popupMenu.getComponentCount() > 0)
			popupMenu.show(tree, evt.getX(), evt.getY());
	}	// end tree_MousePopup()

	/**
	 * Returns the selected context node, or null after saying that none is selected.
	 */
	ContextTreeNode getSelectedNode()
	{
		Object selectedObj = tree.getLastSelectedPathComponent();
		if (selectedObj instanceof ContextTreeNode)
			return (ContextTreeNode)selectedObj;

		new MessageBox("Error", "No context selected.").show();
		return null;
	}

	/**
	 * Shows a new window moved so that it doesn't overlap this one.
	 */
	void showFrame(JFrame frame)
	{
		Point location = this.getLocation();
		location.translate(buttonHeight, buttonHeight);
		frame.setLocation(location);
		frame.show();
	}
}	// end class ContextFrame
