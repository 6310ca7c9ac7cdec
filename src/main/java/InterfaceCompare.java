/**
 * Checks whether an object implements a specific interface.
 */
public interface InterfaceCompare
{
	/**
	 * Determines whether an object "implements" a specific interface.
	 * 
	 * @param object object to check.
	 */
	public boolean implementsInterface(Object object);
}
