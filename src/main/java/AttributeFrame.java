/*
 * Shows the directory attributes of one context as a tree sorted by attribute ID, with buttons
 * that open the selected attribute's definition or syntax definition. The constructor takes the
 * context from a ContextTreeNode and wraps each attribute in an AttributeTreeNode. It collects
 * these in an ordered map keyed by ID, then inserts them under a root node in map order. Both
 * button handlers build a new ContextTreeNode around the definition context and pass it to this
 * same constructor, so each click opens another frame of the same kind.
 */
import com.objectspace.jgl.OrderedMap;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class AttributeFrame extends JFrame implements ActionListener
{
	// Private Static Data
	private static int buttonHeight	= 25;
	private static int buttonWidth	= 100;
	/**
	 * Initial frame size in pixels: 500 wide, 400 high.
	 */
	private static int mainPaneHeight	= 400;
	private static int mainPaneWidth	= 500;

	// GUI controls
	JButton	attrDefButton;
	JButton	syntaxButton;
	JScrollPane	treeScrollPane;
	JTree	tree;

	// Other fields
	DefaultMutableTreeNode	rootNode;
	/**
	 * Cast from the node's context, so the node must hold a DirContext; otherwise the constructor
	 * throws ClassCastException outside the try.
	 */
	DirContext	dirCtx;

	public AttributeFrame(ContextTreeNode contextTreeNode)
	{
		getContentPane().setLayout(new BorderLayout());
		setSize(mainPaneWidth, mainPaneHeight);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		attrDefButton = new JButton("AttrDef");
		attrDefButton.setToolTipText("Display the attribute definition for the selected attribute");
		attrDefButton.setSize(buttonWidth, buttonHeight);
		attrDefButton.addActionListener(this);
		buttonPanel.add(attrDefButton);
		
		syntaxButton = new JButton("Syntax");
		syntaxButton.setToolTipText("Display the syntax for the selected attribute");
		syntaxButton.addActionListener(this);
		syntaxButton.setSize(buttonWidth, buttonHeight);
		buttonPanel.add(syntaxButton);

		getContentPane().add(buttonPanel, BorderLayout.NORTH);

		treeScrollPane = new JScrollPane();
		getContentPane().add(treeScrollPane, BorderLayout.CENTER);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		// Show the wait cursor
		Cursor oldCursor = this.getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		dirCtx = (DirContext)contextTreeNode.getThisContext();

		rootNode = new DefaultMutableTreeNode(contextTreeNode.toString() + ": Attributes");
		
		// Create tree node children and insert them into the tree
		try
		{
			int attrCounter = 0;
			// String.compareTo is case-sensitive, so IDs "cn", "Surname" and "acl" come out as
			// "Surname", "acl", "cn".
			OrderedMap map = new OrderedMap(AttributeCompare.singleton);

			// The empty name refers to dirCtx itself.
			Attributes attributes = dirCtx.getAttributes("");
			Enumeration attributeEnum = attributes.getAll();
			while (attributeEnum.hasMoreElements())
			{
				Attribute attribute = (Attribute)attributeEnum.nextElement();
				AttributeTreeNode subNode = new AttributeTreeNode(this, attribute);
				map.add(attribute.getID(), subNode);
			}

			Enumeration mapEnum = map.elements();
			while (mapEnum.hasMoreElements())
			{
				AttributeTreeNode subNode = (AttributeTreeNode)mapEnum.nextElement();
				// Positions 0, 1, 2 and so on keep the sorted order of the map.
				rootNode.insert(subNode, attrCounter++);
			}
		}
		catch (NamingException e)
		{
			// The frame is still built, with an empty root, since insertion only starts after the
			// whole attribute set has been read.
			new MessageBox("Error", "Unable to list attributes for object:\n" + Util.getExceptionTrace(e)).show();
		}

		tree = new JTree(rootNode);
		treeScrollPane.getViewport().add(tree);

		// Restore cursor
		setCursor(oldCursor);
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		// Any other source is ignored.
		if (source== attrDefButton)
			attrDefButton_Action(evt);
		else if (source == syntaxButton)
			syntaxButton_Action(evt);
	}// end actionPerformed()

	void attrDefButton_Action(ActionEvent evt)
	{
		Object selectedObj = tree.getLastSelectedPathComponent();
		// The root and value nodes are plain DefaultMutableTreeNodes, so selecting them also gives
		// the no-selection message.
		if (selectedObj != null && selectedObj instanceof AttributeTreeNode)
		{
			// Show the wait cursor
			Cursor oldCursor = this.getCursor();
			setCursor(new Cursor(Cursor.WAIT_CURSOR));

			try
			{
				AttributeTreeNode attrTreeNode = (AttributeTreeNode)selectedObj;
				Attribute attribute = (Attribute)attrTreeNode.getUserObject();

				// Get the attribute definition and show it in a new attribute frame
				DirContext attrDef = attribute.getAttributeDefinition();

				// Create the context tree node
				ContextTreeNode contextTreeNode = new ContextTreeNode(null, "Attribute Definition");
				// The new frame's constructor reads its attributes from this definition context;
				// the node has no ContextFrame, and that constructor never uses one.
				contextTreeNode.setThisContext(attrDef);

				AttributeFrame attributeFrame = new AttributeFrame(contextTreeNode);
				attributeFrame.setTitle("Attribute Definition");
				// Replaces the constructor's label, which would read "Attribute Definition:
				// Attributes"; for ID "cn" the root reads "cn: Attribute Definition".
				attributeFrame.rootNode.setUserObject(attribute.getID() + ": Attribute Definition");

				// Move the new frame so that it doesn't overlap the old one
				Point location = this.getLocation();
				// Offsets by buttonHeight on both axes, so a frame at (100, 100) opens the new one
				// at (125, 125).
				location.translate(buttonHeight, buttonHeight);
				attributeFrame.setLocation(location);

				attributeFrame.show();
			}
			catch(Exception e)
			{
				// Catches any exception, covering both the definition lookup and the new frame's
				// construction.
				new MessageBox("Error", "Unable to get attribute definition:\n" + Util.getExceptionTrace(e)).show();
			}

			// Restore cursor
			setCursor(oldCursor);
		}
		else
			new MessageBox("Error", "No attribute selected.").show();
	}	// end attrDefButton_Action()

	/**
	 * Same steps as attrDefButton_Action, but using the attribute's syntax definition context.
	 */
	void syntaxButton_Action(ActionEvent evt)
	{
		Object selectedObj = tree.getLastSelectedPathComponent();
		if (selectedObj != null && selectedObj instanceof AttributeTreeNode)
		{
			// Show the wait cursor
			Cursor oldCursor = this.getCursor();
			setCursor(new Cursor(Cursor.WAIT_CURSOR));

			try
			{
				AttributeTreeNode attrTreeNode = (AttributeTreeNode)selectedObj;
				Attribute attribute = (Attribute)attrTreeNode.getUserObject();

				// Get the attribute syntax definition and show it in a new attribute frame
				DirContext attrSyntaxDef = attribute.getAttributeSyntaxDefinition();

				// Create the context tree node
				ContextTreeNode contextTreeNode = new ContextTreeNode(null, "Attribute Syntax Definition");
				contextTreeNode.setThisContext(attrSyntaxDef);

				AttributeFrame attributeFrame = new AttributeFrame(contextTreeNode);
				attributeFrame.setTitle("Attribute Syntax");
				// For ID "cn" the root reads "cn: Attribute Syntax Definition".
				attributeFrame.rootNode.setUserObject(attribute.getID() + ": Attribute Syntax Definition");

				// Move the new frame so that it doesn't overlap the old one
				Point location = this.getLocation();
				location.translate(buttonHeight, buttonHeight);
				attributeFrame.setLocation(location);

				attributeFrame.show();
			}
			catch(Exception e)
			{
				new MessageBox("Error", "Unable to get attribute definition:\n" + Util.getExceptionTrace(e)).show();
			}

			// Restore cursor
			setCursor(oldCursor);
		}
		else
			new MessageBox("Error", "No attribute selected.").show();
	}
}	// end class AttributeFrame
