/*
 * Applet that builds a JNDI environment from its parameters and built-in defaults, loads plugin
 * classes as popup handlers, looks up the root of the initial context and opens a ContextFrame on
 * it. init does these steps in order; a naming failure shows an error box and no frame opens. The
 * applet passes itself to the extension loader and accepts only PopupHandler objects through
 * implementsInterface.
 */
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.swing.JApplet;

public class NJCLApplet extends JApplet
	implements InterfaceCompare
{
	// GUI Components and other globals
	ContextFrame rootFrame;
	/**
	 * Static and shared by all instances; after init it is never null, holding zero handlers when
	 * no extensions loaded.
	 */
	static	PopupHandler[] popupHandlers;

	static 	String	pluginParamStr = "plugins";
	/**
	 * Each row gives a parameter name, its type and a description; the table both drives reading
	 * the applet parameters and answers getParameterInfo.
	 */
	static 	String[][]	paramInfo = 
	{ 
		{javax.naming.Context.INITIAL_CONTEXT_FACTORY,
			"String", "class name (with package) for initial context factory"},
		
		{javax.naming.Context.PROVIDER_URL,
			"String (URL)", "provider URL for initial context"},
		
		{javax.naming.Context.AUTHORITATIVE,
			"Boolean", "if true specifies most authoritative source is to be used"}, 

		{javax.naming.Context.BATCHSIZE, 
			"Unknown", "specifies the preferred batch size to use when returning data"},

		{javax.naming.Context.REFERRAL,	
			"String", "'follow', 'ignore' or 'throw'"},
		
		{javax.naming.Context.SECURITY_AUTHENTICATION,	
			"String", "'none', 'simple', or 'strong'"},
		
		{javax.naming.Context.SECURITY_PRINCIPAL,	
			"String", "user name"},
		
		{javax.naming.Context.SECURITY_CREDENTIALS,	
			"String", "user tokens (password)"},
		
		{"java.naming.ldap.derefAliases",
			"String", "'never', 'searching', 'finding', 'always'"},

		{pluginParamStr, 
			"String", "semi-colon delimited list of plugin classes"},
	};

	public void init()
	{
		getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
		
		Properties appletParams = Util.getPropertiesFromParams(this, paramInfo);
		Properties defaultParams = getDefaultProperties();
		Properties props = Util.mergeProperties(appletParams, defaultParams, true);

		// Load any extensions specified by this applet
		Object[] extensions = Util.loadExtensions(this, props, pluginParamStr);
		// When the property-based load returns null, extensions are loaded from "plugins" instead;
		// any Throwable there is printed and the applet carries on without plugins.
		if (extensions == null)
		{
			try
			{
				extensions = Util.loadExtensions(this, "plugins");
			}
			catch (Throwable e)
			{
				System.out.println("Unable to load extensions from file system:\n" 
										+ Util.getExceptionTrace(e));
			}
		}

		// Create popup handler array
		if (extensions != null)
			popupHandlers = new PopupHandler[extensions.length];
		else
			popupHandlers = new PopupHandler[0];

		// Set the popup handlers
		for (int ndx = 0; ndx < popupHandlers.length; ndx++)
		{
			// An extension that is not a PopupHandler throws ClassCastException here, which init
			// does not catch.
			popupHandlers[ndx] = (PopupHandler)extensions[ndx];
		}

		try
		{
			AboutFrame.getAboutFrame(this.getCodeBase());
			
			ContextTreeNode contextTreeNode = new ContextTreeNode(null, "Root");
			Hashtable hashtable = Util.getHashtableFromProperties(props);
			// Looking up the empty name gives the initial context's own object, which must be a
			// Context.
			contextTreeNode.setThisContext((Context)new InitialContext(hashtable).lookup(""));
			
			rootFrame = new ContextFrame(contextTreeNode);
			rootFrame.setStatusLabel("Initial Context: " 
			              + props.getProperty(javax.naming.Context.INITIAL_CONTEXT_FACTORY));
			rootFrame.setRootFlag(true);

			// Show the ContextFrame
			rootFrame.show();
		}
		catch(NamingException e)
		{
			new MessageBox("Error", "Unable to initialize JNDI:\n" + Util.getExceptionTrace(e)).show();
		}
	} // end init()
	
	public String[][] getParameterInfo()
	{
		return paramInfo;
	}
	
	public String getAppletInfo()
	{
		return "NJCLApplet demo, v1.0. Written by Example Corp.\n" +
				"Copyright 1999. All Rights Reserved.";
	}
		
	// InterfaceCompare implementation
	public boolean implementsInterface(Object obj)
	{
		if (obj instanceof PopupHandler)
			return true;
		else
			return false;
	}	
		
	/**
	 * Defaults merged with the applet parameters in init: an initial context factory and one
	 * plugin class name.
	 */
	static Properties getDefaultProperties()
	{
		Properties props = new Properties();
		props.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nw.NetWareInitialContextFactory");
		props.put(pluginParamStr, "DataPopupHandler");
		return props;
	}

	public static void main(String[] args) throws Exception
	{
		// Standalone entry point; Beans gives the applet a stub with a code base, then calls init.
		java.beans.Beans.instantiate(null, "NJCLApplet");
	}
}	// end class NJCLApplet
