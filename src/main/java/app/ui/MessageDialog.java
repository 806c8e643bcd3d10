package app.ui;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog with the icon of its type, a message and a row of buttons.
 */
class MessageDialog extends BaseDialog {

	/** Index of the button pressed; -1 while none was. */
	int selectedIndex = -1;

	MessageDialog(Window owner, String title, String message, int type, String... buttons) {
		super(owner, title, true);
		JLabel icon = new JLabel(UIManager.getIcon(type == Dialogs.errorType
				? "OptionPane.errorIcon" : "OptionPane.informationIcon"));
		icon.setVerticalAlignment(JLabel.TOP);
		icon.setBorder(new EmptyBorder(10, 10, 10, 10));
		JTextArea text = new JTextArea(message, 0, 40);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setEditable(false);
		text.setFocusable(false);
		text.setOpaque(false);
		text.setFont(UIManager.getFont("Label.font"));
		text.setBorder(new EmptyBorder(10, 0, 10, 10));
		// At its width the wrapped text knows its height.
		text.setSize(text.getPreferredSize());
		ButtonBar bar = new IndexListener(this, buttons);
		bar.setBorder(new EmptyBorder(0, 30, 10, 30));
		getContentPane().add(icon, BorderLayout.WEST);
		getContentPane().add(text, BorderLayout.CENTER);
		getContentPane().add(bar, BorderLayout.SOUTH);
		pack();
	}

}
