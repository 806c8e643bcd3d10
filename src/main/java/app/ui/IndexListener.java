package app.ui;

class IndexListener extends ButtonBar {

  final MessageDialog frame;

  IndexListener(MessageDialog frame, String ... keys) {
    super(keys);
    this.frame = frame;
  }

  @Override
  public void onButtonPressed(int mode) {
    // The pressed button index becomes the dialog's selection before refreshState runs.
    frame.selectedIndex = mode;
    frame.refreshState();
  }
}
