/*
 * Collects applet parameters and property lists into Properties and Hashtable objects, loads
 * extension objects by class name and builds small AWT helpers. Extensions come either from the
 * class files in a directory or from a semicolon-separated property value. Each extension loader
 * instantiates every non-interface class it can load and keeps only those the InterfaceCompare
 * accepts. Error text for message boxes is built from stack traces by getExceptionTrace.
 */
import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class Util 
/*******************************************************************************
 * Diverse Eigenschaften, Hashtabellen, Vektoren etc. beziehen
 *
 ******************************************************************************/
{
// Properties aus den Parametern des Applets bilden,
// Parameter-Name wird aus der ersten Spalte der Tabelle bezogen
  public static Properties getPropertiesFromParams(Applet applet, String[][] tbl)
  {
  Properties properties;

    properties = new Properties();
    try {
      // Only the first column of each row is read, as the parameter name. Any throwable ends the
      // loop silently, and the properties gathered so far are returned.
      for (int i = 0; i < tbl.length; i++) {
        String name = tbl[i][0]; // unterschiedlichen Parameter-Namen
        String wert = applet.getParameter(name); // aus der Tabelle zuordnen
        // Missing parameters are skipped, since Properties, being a Hashtable, rejects null
        // values.
        if (wert != null) {
          properties.put(name, wert); // Property-Wert aus dem Parameter setzen
        }
      }
    } catch (Throwable throwable) { }

    return properties;
  }

// Properties in die bestehenden einmischen (existierende Werte auf
// Wunsch beibehalten)
  public static Properties mergeProperties(Properties originalProperties, 
                                           Properties newProperties,
                                           boolean keepExisting)
  {
  Properties properties;

    // The returned object holds no entries of its own; it uses originalProperties as its defaults,
    // so lookups on it fall through to that list.
    properties = new Properties(originalProperties);
    Enumeration enumeration = newProperties.propertyNames();
    try {
      while (enumeration.hasMoreElements()) {
        String name = (String)enumeration.nextElement();
        if ((keepExisting) && (originalProperties.containsKey(name))) {
          continue;
        }
        // The new entries are written into originalProperties itself, which makes them visible
        // through the returned defaults chain.
        originalProperties.put(name, newProperties.getProperty(name));
      }
    } catch (Exception exception) {
      new MessageBox("Error", "Unable to merge property lists:\n" +
                              Util.getExceptionTrace(exception)).show();
    }

    return properties;
  }

// Hashtabelle aus Properties
  public static Hashtable getHashtableFromProperties(Properties properties)
  {
  Hashtable hashtable;

    hashtable = new Hashtable();
    // propertyNames also walks the default lists, so inherited entries are flattened into the one
    // table.
    Enumeration enumeration = properties.propertyNames();
    while (enumeration.hasMoreElements()) {
      String name = (String)enumeration.nextElement();
      hashtable.put(name, properties.getProperty(name));
    }

    return hashtable;
  }

// Interface-Objekte in einem bestimmten Java-Verzeichnis suchen
  public static Object[] loadExtensions(InterfaceCompare compare, String directory)
  {
  Vector vector;
  Object[] ret;

    vector = new Vector();
    try {
      File file = new File (directory);
      String[] fileNameTbl = file.list(new ClassFilenameFilter());
      // An unreadable or missing directory yields null rather than an empty array.
      if (fileNameTbl == null) { // Verzeichnis nicht lesbar
        return null;
      }
      for (int n = 0; n < fileNameTbl.length; n++) {
        try {
          // The trailing ".class" suffix is cut off, e.g. "Foo.class" becomes "Foo", and that name
          // is resolved through Class.forName.
          Class extensionClass = Class.forName(fileNameTbl[n].substring(0, fileNameTbl[n].length() - ".class".length()));
          if (!extensionClass.isInterface()) {
            // newInstance needs a public no-argument constructor; any class that fails to load or
            // instantiate is skipped silently.
            Object object = extensionClass.newInstance();
            if (compare.implementsInterface(object)) { // Interface IS implemented
              System.out.println("Extension " + object.getClass().getName() + " loaded");
              vector.addElement(object);
            }
          }
        } catch (Exception exception) {
        }
      }
    } catch (Exception exception) {
      // An error outside the per-file loop shows a message box, and the extensions collected up to
      // then are still returned.
      new MessageBox("Error", "Unable to load extensions:\n" + Util.getExceptionTrace(exception)).show();
    }

  // Vektor in eine Feldstruktur umwandeln
    ret = new Object[vector.size()];
    for (int n = 0; n < ret.length; n++) {
      ret[n] = vector.elementAt(n);
    }

  return ret;
  }

// Interface-Objekte aus Property-Eintrag laden
  public static Object[] loadExtensions(InterfaceCompare compare,
                                        Properties p,
                                        String packageTitle)
  {                                     
  Vector vector;
  Object[] ret;
  String str;
  int n;

    vector = new Vector();
    str = p.getProperty(packageTitle);
    // A missing property returns null, while a property with no usable classes returns an empty
    // array.
    if (str == null) { // keine Extensions gefunden
      return null;
    }
    n = 0;
    // Trace for "A;B": A is taken and str becomes "B"; then B is taken and str becomes null, which
    // ends the loop at the null check.
    while (true) { // Objekte mit Strichpunkt trennen
      n = str.indexOf(';');
      String className;
      if (n == -1) {
        className = str;
        str = null;
      } else {
        className = str.substring(0, n);
        str = str.substring(n + 1);
      }
      try {
        // An empty segment stops the whole scan: "A;;B" loads only A, and a trailing ";" simply
        // ends after the last name.
        if (className.length() == 0) {
          break;
        }
        Class extensionClass = Class.forName(className);
        if (!extensionClass.isInterface()) {
          Object object = extensionClass.newInstance();
          if (compare.implementsInterface(object)) { // Interface IS implemented
            System.out.println("Extension " + object.getClass().getName() + " loaded");
            vector.addElement(object);
          }
        }
      } catch (Exception exception) {
      }
      if (str == null) {
        break;
      }
    }

  // Vektor in eine Feldstruktur umwandeln
    ret = new Object[vector.size()];
    for (n = 0; n < ret.length; n++) {
      ret[n] = vector.elementAt(n);
    }

  return ret;
  }

  /**
   * Renders the full stack trace as text, which the loaders use as the body of their error message
   * boxes.
   */
  public static String getExceptionTrace(Throwable e)
  {
  StringWriter stringWriter;

    stringWriter = new StringWriter();
    e.printStackTrace(new PrintWriter(stringWriter));

  return stringWriter.toString();
  }

  static void addGridBagComponent(Container container,
                                  Component component,
                                  int x, int y,
                                  int width, int height,
                                  double weightx, double weighty)
  {
  GridBagLayout gridBagLayout;
  GridBagConstraints constraints;

    // The container must already use a GridBagLayout, otherwise this cast throws
    // ClassCastException.
    gridBagLayout = (GridBagLayout)container.getLayout();
    constraints = new GridBagConstraints();
    // BOTH lets the component stretch to fill its cell in both directions; the weights decide how
    // spare space is shared.
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridx = x;
    constraints.gridy = y;
    constraints.gridwidth = width;
    constraints.gridheight = height;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    container.add(component);
    gridBagLayout.setConstraints(component, constraints);
  }
}
