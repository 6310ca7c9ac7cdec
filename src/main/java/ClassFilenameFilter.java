import java.io.File;
import java.io.FilenameFilter;

// **************************************************************************
// FilenameFilter to filter files ending in ".class"
// **************************************************************************
class ClassFilenameFilter implements FilenameFilter
{
	// FilenameFilter method
	public boolean accept(File dirFile, String name)
	{
		// Case-sensitive suffix match, so a name ending in ".CLASS" is rejected.
		return name.endsWith(".class");
	}
} // end class ClassFilenameFilter
