package app.ui;

class ModeListener extends ButtonBar {
 
  final ServerPanel frame;
  final PasswordDialog dialog;
 
  ModeListener(PasswordDialog dialog, String keys[], ServerPanel frame) {
    super(keys);
    this.dialog = dialog;
    this.frame = frame;
  }
 
  @Override
  public void onButtonPressed(int mode) {
    // Button 0 calls installKeyBindings and button 1 cancels. Any other index is an
    // AssertionError.
    switch (mode) {
	  case 0:
	    dialog.installKeyBindings();
		break;
	  case 1:
	    dialog.onCancel();
		break;
	  default:
	    throw new AssertionError();
    }
  }
}
