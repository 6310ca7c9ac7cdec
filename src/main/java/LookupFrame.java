/*
 * Modal dialog that asks for a JNDI path. OK stores the text field's contents, with an empty field
 * stored as null; Cancel and closing the window store null. Each of these hides the dialog, which
 * returns control to the caller that showed it, and the caller then reads the result through
 * getText.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// **************************************************************************
// Frame to get a path to lookup
// **************************************************************************
public class LookupFrame extends JDialog implements ActionListener
{
	// Adapters
	static class LookupWindowAdapter extends WindowAdapter
	{
		private LookupFrame lookupFrame;
		private boolean firstTime;
	    
		/**
		 * Only the first activation moves focus to the text field; later ones leave focus where
		 * the user put it.
		 */
		public void windowActivated(WindowEvent e)
	    {
			// Give the text field focus the first time this is activated
			if (firstTime)
			{
				lookupFrame.lookupTextField.requestFocus();
				firstTime = false;
			}
	    }
		
	    /**
	     * Closing the window counts as a cancel.
	     */
	    public void windowClosing(WindowEvent e)
	    {
	    	lookupFrame.lookupText = null;
	    	lookupFrame.setVisible(false);
	    }
	    
	    LookupWindowAdapter(LookupFrame lf)
	    {
			this.lookupFrame = lf;
			firstTime = true;
	    }
	}

	// Private Static Data
	private static int buttonHeight	= 25;
	private static int buttonWidth	= 100;
	private static int mainPaneHeight	= 100;
	private static int mainPaneWidth	= 600;

	// GUI controls
	JButton	okButton;
	JButton	cancelButton;
	JLabel	lookupLabel;
	JTextField	lookupTextField;

	// Other fields
	String lookupText;
	
	public LookupFrame(JFrame parent)
	{
		// Modal, so showing the dialog blocks the caller until setVisible(false).
		super(parent, "Lookup", true);
		
		getContentPane().setLayout(new BorderLayout());
		setSize(mainPaneWidth, mainPaneHeight);
		JPanel lookupPanel = new JPanel(new BorderLayout());

		lookupLabel = new JLabel("JNDI path");
		lookupLabel.setSize(buttonWidth, buttonHeight);
		lookupPanel.add(lookupLabel, BorderLayout.WEST);

		lookupTextField = new JTextField();
		lookupTextField.setSize(buttonHeight, mainPaneWidth - buttonWidth);
		lookupPanel.add(lookupTextField, BorderLayout.CENTER);

		getContentPane().add(lookupPanel, BorderLayout.NORTH);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		okButton = new JButton("OK");
		okButton.setToolTipText("Lookup the named object");
		okButton.setSize(buttonWidth, buttonHeight);
		okButton.addActionListener(this);
		buttonPanel.add(okButton);

		cancelButton = new JButton("Cancel");
		cancelButton.setToolTipText("Cancel the lookup operation");
		cancelButton.addActionListener(this);
		cancelButton.setSize(buttonWidth, buttonHeight);
		buttonPanel.add(cancelButton);

		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		addWindowListener(new LookupFrame.LookupWindowAdapter(this));
	}

	/**
	 * Any other action source leaves lookupText and visibility unchanged.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		if (source == okButton)
		{
			lookupText = lookupTextField.getText();
			// Only an empty string becomes null; text of spaces alone is returned as typed.
			if (lookupText.equals(""))
				lookupText = null;
			setVisible(false);
		}
		else if (source == cancelButton)
		{
			lookupText= null;
			setVisible(false);
		}
	}	// end actionPerformed()

	/**
	 * Null means the user cancelled, closed the window or left the field empty; a non-null value
	 * is the path as typed.
	 */
	public String getText()
	{
		return lookupText;
	}
} // end class LookupFrame
