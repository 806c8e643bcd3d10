/*
 * Button bar of an ErrorDialog, built from the given labels; each press is turned into an action
 * on that dialog, chosen by the button's index.
 */
package app.ui;

class ChoiceListener extends ButtonBar {

	final ErrorDialog	target;
	final ConsoleStream	report;

	ChoiceListener(ErrorDialog target, String[] labels, ConsoleStream report) {
		super(labels);
		this.target = target;
		this.report = report;
	}

	@Override
	public void onButtonPressed(int idx) {
		// Button 0 closes the dialog and button 1 copies the report.
		switch(idx) {
		case 0:
			target.dispatchClose();
			break;
		case 1:
			target.sendReport();
			break;
		default:
			throw new AssertionError();
		}
	}

}
