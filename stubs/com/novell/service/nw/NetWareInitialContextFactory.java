// Stand-in for the NetWare naming provider, which can't be had here. It hands the environment on
// to the JDK's LDAP provider, which finds the directory by java.naming.provider.url.
package com.novell.service.nw;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;
import javax.naming.spi.NamingManager;

public class NetWareInitialContextFactory implements InitialContextFactory
{
	public Context getInitialContext(Hashtable environment) throws NamingException
	{
		Hashtable ldapEnvironment = (Hashtable)environment.clone();
		ldapEnvironment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		return NamingManager.getInitialContext(ldapEnvironment);
	}
}	// end class NetWareInitialContextFactory
