package app.ui;

class ButtonBarListener extends ButtonBar {

	final PasteTextDialog	target;
	final FrameView			owner;
	
	ButtonBarListener(PasteTextDialog target, String[] labels, FrameView owner) {
		super(labels);
		this.target = target;
		this.owner = owner;
	}

	@Override
	public void onButtonPressed(int idx) {
		// Button 0 sends and button 1 cancels; any other index is a programming
		// error.
		switch(idx) {
		case 0:
			target.send();
			break;
		case 1:
			target.cancel();
			break;
		default:
			throw new AssertionError();
		}
	}
	
}
