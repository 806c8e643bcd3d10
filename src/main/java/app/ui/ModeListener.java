package app.ui;

class ModeListener extends ButtonBar {
 
  final ServerPanel panel;
  final PasswordDialog dialog;
 
  ModeListener(PasswordDialog dialog, String labels[], ServerPanel panel) {
    super(labels);
    this.dialog = dialog;
    this.panel = panel;
  }
 
  @Override
  public void onButtonPressed(int index) {
    // Button 0 accepts and button 1 cancels. Any other index is an AssertionError.
    switch (index) {
	  case 0:
	    dialog.accept();
		break;
	  case 1:
	    dialog.onCancel();
		break;
	  default:
	    throw new AssertionError();
    }
  }
}
