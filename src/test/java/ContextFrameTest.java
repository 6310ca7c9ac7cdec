/*
 * Drives the main window's buttons, dialogs and popup menu against an in-memory LDAP server, which
 * each test starts fresh with the program's own start. Modal prompts are answered from a helper
 * thread that answer starts before the click. click returns once the action and the windows it
 * opens are done. Results are read from the newest showing window of each class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * The main window's buttons and popup menu, on the program as its own start makes it.
 */
public class ContextFrameTest
{
	InMemoryDirectoryServer server;
	ContextFrame frame;

	@Before
	public void setUp() throws Exception
	{
		// start sets the provider URL property that the program's start connects with, so it has
		// to come first.
		server = TestDirectory.start();
		frame = TestDirectory.startProgram();
	}

	@After
	public void tearDown()
	{
		// Disposing every frame keeps this test's windows out of window() lookups in the next
		// test.
		TestDirectory.disposeAll();
		server.shutDown(true);
	}

	/**
	 * Types the text into the next LookupFrame and presses OK, from another thread, since the
	 * dialog is modal.
	 */
	static void answer(final String text)
	{
		// Polls for the dialog instead of waiting on the click, since the click doesn't return
		// until the dialog closes.
		new Thread(() ->
		{
			LookupFrame lookupFrame;
			while ((lookupFrame = TestDirectory.window(LookupFrame.class)) == null)
				Thread.onSpinWait();
			final LookupFrame shown = lookupFrame;
			// The modal dialog keeps dispatching events, so this runs while the click is still
			// blocked, and its OK lets the click finish.
			SwingUtilities.invokeLater(() ->
			{
				shown.lookupTextField.setText(text);
				shown.okButton.doClick();
			});
		}).start();
	}

	/**
	 * Clicks the button on the event thread, where a user's click runs.
	 */
	static void click(AbstractButton button) throws Exception
	{
		SwingUtilities.invokeAndWait(button::doClick);
	}

	static void select(JTree tree, TreeNode node) throws Exception
	{
		// The path runs from the tree's root to the node, so the node must be a
		// DefaultMutableTreeNode.
		SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode)node).getPath())));
	}

	static String message()
	{
		return TestDirectory.window(MessageBox.class).messageTextArea.getText();
	}

	@Test
	public void lookupOpensNamedContextOrSaysItIsUnknown() throws Exception
	{
		answer("ou=People");
		click(frame.lookupButton);
		ContextFrame people = TestDirectory.window(ContextFrame.class);
		assertNotSame(frame, people);
		assertEquals("ou=People", people.rootNode.toString());
		assertEquals("uid=alice, uid=bob, uid=carol", TestDirectory.children(people.rootNode));

		answer("ou=Nobody");
		click(frame.lookupButton);
		assertTrue(message().startsWith("Unable to lookup ou=Nobody"));
	}

	@Test
	public void searchOpensSortedLeavesOrRefusesBadFilter() throws Exception
	{
		// Search does nothing but show an error without a selection; this selection also serves
		// the bad-filter search below.
		select(frame.tree, frame.rootNode);
		answer("(|(uid=carol)(uid=alice))");
		click(frame.searchButton);
		ContextFrame results = TestDirectory.window(ContextFrame.class);
		assertTrue(results.rootNode instanceof SearchTreeNode);
		// Each label is a result's name relative to the searched context, so the labels themselves
		// contain commas; alice comes first although the filter names carol first.
		assertEquals("uid=alice,ou=People, uid=carol,ou=People", TestDirectory.children(results.rootNode));
		ContextTreeNode alice = (ContextTreeNode)results.rootNode.getChildAt(0);
		assertTrue(alice.isLeaf());

		// A result's own context still resolves, and Refresh keeps the results.
		select(results.tree, alice);
		click(results.attributesButton);
		assertEquals("uid=alice,ou=People: Attributes", TestDirectory.window(AttributeFrame.class).rootNode.toString());
		select(results.tree, results.rootNode);
		click(results.refreshButton);
		assertEquals(2, results.rootNode.getChildCount());

		// An unbalanced filter makes the search throw, and the button turns that into an error
		// message.
		answer("(uid=");
		click(frame.searchButton);
		assertTrue(message().startsWith("Unable to search for (uid="));
	}

	@Test
	public void attributesSortedWithDefinitionAndSyntax() throws Exception
	{
		// The root's children are Devices, Groups and People, so index 2 is People; child loads
		// People's children before taking alice.
		TreeNode alice = TestDirectory.child(frame.rootNode.getChildAt(2), 0);
		select(frame.tree, alice);
		click(frame.attributesButton);
		AttributeFrame attributes = TestDirectory.window(AttributeFrame.class);
		assertEquals("cn, objectClass, sn, uid", TestDirectory.children(attributes.rootNode));
		assertEquals("Alice Smith", TestDirectory.children(attributes.rootNode.getChildAt(0)));

		select(attributes.tree, attributes.rootNode.getChildAt(1));
		click(attributes.attrDefButton);
		assertEquals("objectClass: Attribute Definition", TestDirectory.window(AttributeFrame.class).rootNode.toString());
		click(attributes.syntaxButton);
		assertEquals("objectClass: Attribute Syntax Definition", TestDirectory.window(AttributeFrame.class).rootNode.toString());

		select(attributes.tree, attributes.rootNode.getChildAt(0));
		click(attributes.syntaxButton);
		assertTrue(message().startsWith("Unable to get attribute definition"));
	}

	@Test
	public void refreshListsEntryAddedMeanwhile() throws Exception
	{
		TreeNode people = frame.rootNode.getChildAt(2);
		// Before this, rows 0 to 3 are root, Devices, Groups and People; expanding People adds
		// alice, bob and carol, giving 7.
		SwingUtilities.invokeAndWait(() -> frame.tree.expandRow(3));
		assertEquals(7, frame.tree.getRowCount());
		// The new entry is in the server but not in the tree until People is refreshed.
		server.add("dn: uid=dave,ou=People,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: dave", "cn: Dave", "sn: Green");

		select(frame.tree, people);
		click(frame.refreshButton);
		assertEquals(8, frame.tree.getRowCount());
		assertEquals("uid=alice, uid=bob, uid=carol, uid=dave", TestDirectory.children(people));
	}

	@Test
	public void classesSwitchChangesLabels() throws Exception
	{
		TreeNode people = frame.rootNode.getChildAt(2);
		// An entry listed and then removed no longer resolves.
		TreeNode carol = TestDirectory.child(people, 2);
		server.delete("uid=carol,ou=People,dc=example,dc=com");
		// showClasses is static and shared by every tree, so the finally clears it even when an
		// assertion fails.
		click(frame.classesCheckBox);
		try
		{
			assertTrue(people.toString().startsWith("ou=People :: "));
			assertEquals("uid=carol :: javax.naming.directory.DirContext", carol.toString());
			assertTrue(message().startsWith("Unable to lookup this object"));
		}
		finally
		{
			click(frame.classesCheckBox);
		}
		assertEquals("ou=People", people.toString());
	}

	/**
	 * A right click, as the platform's popup trigger, on the node's label.
	 */
	static void rightClick(JTree tree, TreeNode node) throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			Rectangle bounds = tree.getPathBounds(new TreePath(((DefaultMutableTreeNode)node).getPath()));
			// A press with the popup flag set, 5 pixels inside the label, is what tree_MousePopup
			// acts on; getPathBounds is null for a node that isn't visible.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
								bounds.x + 5, bounds.y + 5, 1, true, MouseEvent.BUTTON3));
		});
	}

	@Test
	public void popupOffersDataForEntryButNotForRoot() throws Exception
	{
		TreeNode alice = TestDirectory.child(frame.rootNode.getChildAt(2), 0);
		select(frame.tree, alice);
		rightClick(frame.tree, alice);
		assertEquals(1, frame.popupMenu.getComponentCount());
		JMenuItem dataMenuItem = (JMenuItem)frame.popupMenu.getComponent(0);
		assertEquals("Data", dataMenuItem.getText());
		click(dataMenuItem);
		assertEquals("Data", TestDirectory.window(MessageBox.class).getTitle());
		assertTrue(message().startsWith("uid=alice :: javax.naming.directory.DirContext\n"));

		// The root node has no parent context, so the Data handler adds nothing and the new menu
		// stays empty.
		rightClick(frame.tree, frame.rootNode);
		assertEquals(0, frame.popupMenu.getComponentCount());
	}

	@Test
	public void actionsNeedSelectionAndAboutIsOneWindow() throws Exception
	{
		click(frame.refreshButton);
		assertEquals("No context selected.", message());

		click(frame.aboutButton);
		AboutFrame about = TestDirectory.window(AboutFrame.class);
		// A hidden window no longer counts as showing, so the next lookup finds it only if About
		// shows it again.
		about.setVisible(false);
		click(frame.aboutButton);
		assertSame(about, TestDirectory.window(AboutFrame.class));
	}
}	// end class ContextFrameTest
