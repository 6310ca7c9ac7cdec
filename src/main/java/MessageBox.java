import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Window that shows a message, such as an error with its stack trace, without blocking its
 * caller. The OK button closes it.
 */
public class MessageBox extends JFrame implements ActionListener
{
	// Private Static Data
	private static int mainPaneHeight	= 300;
	private static int mainPaneWidth	= 500;

	// GUI controls
	JTextArea	messageTextArea;
	JButton	okButton;

	public MessageBox(String title, String message)
	{
		super(title);
		getContentPane().setLayout(new GridBagLayout());
		setSize(mainPaneWidth, mainPaneHeight);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		messageTextArea = new JTextArea(message);
		messageTextArea.setEditable(false);
		Util.addGridBagComponent(getContentPane(), new JScrollPane(messageTextArea), 0, 0, 1, 1, 1.0, 1.0);

		okButton = new JButton("OK");
		okButton.addActionListener(this);
		Util.addGridBagComponent(getContentPane(), okButton, 0, 1, 1, 1, 0.0, 0.0);
	}

	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == okButton)
			dispose();
	}	// end actionPerformed()
}	// end class MessageBox
