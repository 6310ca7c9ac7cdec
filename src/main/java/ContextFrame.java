import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

/**
 * Main window: shows a context and what lies under it as a tree, with a status line at the
 * bottom. Closing the root window ends the program; other windows only close.
 */
public class ContextFrame extends JFrame implements ActionListener
{
	// Private Static Data
	private static int buttonHeight	= 25;
	private static int buttonWidth	= 100;
	private static int mainPaneHeight	= 400;
	private static int mainPaneWidth	= 500;

	// GUI controls
	JPanel	buttonPanel;
	JScrollPane	treeScrollPane;
	JTree	tree;
	JLabel	statusLabel;

	// Other fields
	ContextTreeNode	rootNode;

	public ContextFrame(ContextTreeNode contextTreeNode)
	{
		getContentPane().setLayout(new BorderLayout());
		setSize(mainPaneWidth, mainPaneHeight);
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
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

	public void actionPerformed(ActionEvent evt)
	{
	}	// end actionPerformed()
}	// end class ContextFrame
