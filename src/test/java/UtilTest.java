/*
 * Checks two steps of the start: merging applet parameters with the defaults, and loading plugins
 * from a semicolon-separated list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Properties;

import org.junit.Test;

/**
 * The start's rules: applet parameters over the defaults, and plugins loaded by name.
 */
public class UtilTest
{
	@Test
	public void appletParametersWinOverDefaults()
	{
		Properties appletParams = new Properties();
		appletParams.put("java.naming.provider.url", "ldap://localhost:1/");
		appletParams.put("plugins", "");

		Hashtable merged = Util.getHashtableFromProperties(
				Util.mergeProperties(appletParams, NJCLApplet.getDefaultProperties(), true));

		assertEquals("ldap://localhost:1/", merged.get("java.naming.provider.url"));
		// An empty value still counts as given and overrides any default.
		assertEquals("", merged.get("plugins"));
		// Keys that the parameters lack come from the defaults.
		assertEquals("com.novell.service.nw.NetWareInitialContextFactory", merged.get("java.naming.factory.initial"));
	}

	@Test
	public void onlyPopupHandlersAreLoaded()
	{
		Properties props = new Properties();
		props.put("plugins", "NoSuchClass;java.lang.Object;DataPopupHandler;");

		Object[] extensions = Util.loadExtensions(new NJCLApplet(), props, "plugins");

		// The unknown class, the class that is not a popup handler and the empty name after the
		// last semicolon are all skipped.
		assertEquals(1, extensions.length);
		assertTrue(extensions[0] instanceof DataPopupHandler);
	}
}	// end class UtilTest
