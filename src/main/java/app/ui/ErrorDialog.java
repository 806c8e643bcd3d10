/*
 * Builds a modal, resizable dialog showing a ConsoleStream's text beside the look-and-feel error
 * icon, with two buttons whose presses ChoiceListener handles. The constructor creates the text
 * area and stores it in the report, so whatever the report writes there appears here. sendReport
 * copies the report text, from the stack-trace marker onward, to the system clipboard and then
 * explains how to mail it.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

class ErrorDialog extends BaseDialog {

	final ConsoleStream	report;
	KeyButton			choice;
	
	ErrorDialog(ConsoleStream report, Frame parent, String title) {
		super(parent, title, true);
		this.report = report;
		JPanel cp;
		JLabel ic;
		JScrollPane sp;
		ButtonBar bb;
		setResizable(true);
		cp = new JPanel(new BorderLayout());
		getContentPane().add(cp);
		report.textArea = new JTextArea();
		report.textArea.setTabSize(4);
		report.textArea.setLineWrap(true);
		report.textArea.setWrapStyleWord(true);
		// Disabling stops editing; the disabled text colour set below keeps the text black rather
		// than greyed, and the panel background hides the area's edges.
		report.textArea.setEnabled(false);
		report.textArea.setBorder(null);
		report.textArea.setBackground(cp.getBackground());
		report.textArea.setDisabledTextColor(Color.black);
		sp = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
								JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// Margins of 10 pixels top, bottom and right in the panel colour; on the left the icon
		// label's own border supplies the gap.
		sp.setBorder(new MatteBorder(10, 0, 10, 10, cp.getBackground()));
		sp.setViewportView(report.textArea);
		sp.getVerticalScrollBar().setFocusable(false);
		sp.getHorizontalScrollBar().setFocusable(false);
		bb = new ChoiceListener(this, new String[] { "Aceptar", "Enviar" }, report);
		bb.setBorder(new EmptyBorder(0,30,10,30));
		// choice holds the first button, labelled Aceptar.
		choice = bb.getButton(0);
		ic = new JLabel(UIManager.getIcon("OptionPane.errorIcon"));
		ic.setVerticalAlignment(JLabel.TOP);
		ic.setBorder(new EmptyBorder(10, 10, 10, 10));
		cp.add(ic, BorderLayout.WEST);
		cp.add(sp, BorderLayout.CENTER);
		cp.add(bb, BorderLayout.SOUTH);
	}
	
	final void sendReport() {
		String sTrace;
		int i;
		sTrace = report.reportText;
		i = sTrace.indexOf("#StackTrace#");
		// Without the marker the whole text is copied; with "msg #StackTrace# at x" the copy is
		// "#StackTrace# at x", the marker included.
		if(i < 0) i = 0;
		sTrace = sTrace.substring(i);
		StringSelection t = new StringSelection(sTrace + '\n');
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, t);
		Dialogs.showMessage(this, "Enviar Error", 
				"Se ha copiado en el portapapeles el mensaje de error junto con " +
				"algunos datos internos del programa para comprobarlo.\n\n" +
				"Si lo desea prepare un correo electrónico dirigido a " +
				"'soporte@empresa.example' y \"pegue\" el error en el cuerpo del " +
				"correo pulsando 'Ctrl+V', o 'edición pegar'.\n\n" +
				"Nos sería de gran utilidad que nos explicara los pasos a seguir para " +
				"reproducir el error.", "Aceptar", Dialogs.infoType);
	}

}
