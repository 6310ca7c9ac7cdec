import java.awt.Frame;
import java.awt.Window;
import java.net.InetAddress;

import javax.naming.Context;
import javax.swing.tree.TreeNode;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/**
 * Test helper: the stand-in directory on a free localhost port, the program's own start against
 * it, and the windows that it leaves open.
 */
class TestDirectory
{
	static InMemoryDirectoryServer start() throws Exception
	{
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		server.importFromLDIF(true, "stubs/directory.ldif");
		server.startListening();
		System.setProperty(Context.PROVIDER_URL, "ldap://localhost:" + server.getListenPort() + "/dc=example,dc=com");
		return server;
	}

	static ContextFrame startProgram() throws Exception
	{
		NJCLApplet.main(new String[0]);
		return window(ContextFrame.class);
	}

	/**
	 * The newest showing window of the class, or null. A window under construction can say that
	 * it is showing, but has no peer yet.
	 */
	static <T extends Window> T window(Class<T> type)
	{
		T found = null;
		for (Window window : Window.getWindows())
			if (type.isInstance(window) && window.isShowing() && window.isDisplayable())
				found = type.cast(window);
		return found;
	}

	static void disposeAll()
	{
		for (Frame frame : Frame.getFrames())
			frame.dispose();
	}

	/**
	 * The node's child, loaded as the tree loads it: by asking for the count first.
	 */
	static TreeNode child(TreeNode node, int ndx)
	{
		node.getChildCount();
		return node.getChildAt(ndx);
	}

	/**
	 * The labels of the node's children, as the tree shows them.
	 */
	static String children(TreeNode node)
	{
		StringBuilder labels = new StringBuilder();
		for (int ndx = 0; ndx < node.getChildCount(); ndx++)
			labels.append(ndx == 0 ? "" : ", ").append(node.getChildAt(ndx));
		return labels.toString();
	}
}	// end class TestDirectory
