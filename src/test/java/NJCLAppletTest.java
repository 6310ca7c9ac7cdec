/*
 * Runs the program's start twice: against the in-memory directory, where it opens the root window,
 * and against a closed port, where it shows only an error.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import javax.naming.Context;
import javax.swing.tree.TreeNode;

import org.junit.After;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

public class NJCLAppletTest
{
	InMemoryDirectoryServer server;

	@After
	public void tearDown()
	{
		TestDirectory.disposeAll();
		// The unreachable test starts no server.
		if (server != null)
			server.shutDown(true);
	}

	@Test
	public void startOpensRootWindowThatBrowsesSorted() throws Exception
	{
		server = TestDirectory.start();
		ContextFrame frame = TestDirectory.startProgram();

		// The status line names the initial context factory, which comes from the default
		// properties.
		assertEquals("Initial Context: com.novell.service.nw.NetWareInitialContextFactory", frame.statusLabel.getText());
		assertEquals("ou=Devices, ou=Groups, ou=People", TestDirectory.children(frame.rootNode));
		TreeNode people = frame.rootNode.getChildAt(2);
		assertEquals("uid=alice, uid=bob, uid=carol", TestDirectory.children(people));
		assertNull(TestDirectory.window(MessageBox.class));
	}

	@Test
	public void unreachableDirectoryShowsError() throws Exception
	{
		// Binding port 0 and closing the socket gives a port with no listener.
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		System.setProperty(Context.PROVIDER_URL, "ldap://localhost:" + closedPort + "/");

		NJCLApplet.main(new String[0]);

		// No root window opens when the initial context fails.
		assertNull(TestDirectory.window(ContextFrame.class));
		assertTrue(TestDirectory.window(MessageBox.class).messageTextArea.getText().startsWith("Unable to initialize JNDI"));
	}
}	// end class NJCLAppletTest
