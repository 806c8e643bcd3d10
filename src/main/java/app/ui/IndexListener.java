package app.ui;

class IndexListener extends ButtonBar {

  final MessageDialog dialog;

  IndexListener(MessageDialog dialog, String ... labels) {
    super(labels);
    this.dialog = dialog;
  }

  @Override
  public void onButtonPressed(int index) {
    // The pressed button index becomes the dialog's selection before it closes.
    dialog.selectedIndex = index;
    dialog.dispatchClose();
  }
}
