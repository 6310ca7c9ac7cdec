import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The program's one About window: what the program is and where it was loaded from.
 */
public class AboutFrame extends JFrame
{
	// Private Static Data
	private static int mainPaneHeight	= 150;
	private static int mainPaneWidth	= 400;
	private static AboutFrame	aboutFrame;

	// GUI controls
	JTextArea	aboutTextArea;

	AboutFrame(URL codeBase)
	{
		super("About");
		setSize(mainPaneWidth, mainPaneHeight);
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

		aboutTextArea = new JTextArea("JNDI directory browser, v1.0.\n"
						+ "Browses a naming or directory service through JNDI.\n\n"
						+ "Code base: " + codeBase);
		aboutTextArea.setEditable(false);
		getContentPane().add(new JScrollPane(aboutTextArea));
	}

	/**
	 * Made on the first call; later calls return the same window.
	 */
	public static AboutFrame getAboutFrame(URL codeBase)
	{
		if (aboutFrame == null)
			aboutFrame = new AboutFrame(codeBase);
		return aboutFrame;
	}
}	// end class AboutFrame
