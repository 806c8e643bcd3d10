/*
 * Puts the library widgets in a real, visible window and checks button bar events and arrow keys,
 * field limits and values, focus moves, delayed focus requests, the check box relay and the drawn
 * icons. Swing work goes through invokeAndWait, and focus is polled because it changes
 * asynchronously.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The controls of the library part, in a real window.
 */
public class LibraryTest {

	JFrame frame;

	@BeforeClass
	public static void lookAndFeel() {
		UiSupport.installLookAndFeel();
	}

	@After
	public void close() throws Exception {
		if (frame != null) EventQueue.invokeAndWait(new Runnable() {
			public void run() { frame.dispose(); }
		});
	}

	/** Shows the components in a window and waits until the first has the focus. */
	void show(final Component... parts) throws Exception {
		// The frame is built and shown on the event thread; the test then fails unless the first
		// part gets the focus.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				frame = new JFrame();
				JPanel panel = new JPanel(new GridLayout(0, 1));
				for (Component c : parts) panel.add(c);
				frame.add(panel);
				frame.pack();
				frame.setVisible(true);
			}
		});
		focus(parts[0]);
	}

	static void focus(final Component c) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() { c.requestFocusInWindow(); }
		});
		waitForFocus(c);
	}

	static void waitForFocus(Component c) throws Exception {
		// Up to 100 polls of 50 ms, about five seconds, before the assert, so a slow focus change
		// still passes.
		for (int i = 0; i < 100 && focusOwner() != c; i++) Thread.sleep(50);
		assertSame(c, focusOwner());
	}

	static Component focusOwner() throws Exception {
		// A one-element array carries the focus owner out of the runnable, which reads it on the
		// event thread.
		final Component[] owner = new Component[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				owner[0] = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			}
		});
		return owner[0];
	}

	static void press(final Component c, final int keyCode) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// A bare KEY_PRESSED with no modifiers, dispatched straight to the component.
				c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
						keyCode, KeyEvent.CHAR_UNDEFINED));
			}
		});
	}

	@Test
	public void buttonBarReportsTheIndexPressedAndArrowsMoveTheFocus() throws Exception {
		final int[] pressed = { -1 };
		ButtonBar bar = new ButtonBar("Uno", "Dos", "Tres") {
			public void onButtonPressed(int id) {
				pressed[0] = id;
			}
		};
		show(bar.getButton(0), bar);
		// Clicking reports index 2; Right then moves to the next button, Left moves back, and Left
		// on the first button leaves the focus there.
		bar.getButton(2).doClick();
		assertEquals(2, pressed[0]);
		press(bar.getButton(0), KeyEvent.VK_RIGHT);
		waitForFocus(bar.getButton(1));
		press(bar.getButton(1), KeyEvent.VK_LEFT);
		waitForFocus(bar.getButton(0));
		press(bar.getButton(0), KeyEvent.VK_LEFT);
		waitForFocus(bar.getButton(0));
	}

	@Test
	public void upperTextFieldLimitsUpperCasesKeepsAndRestoresItsText() {
		UpperTextField f = new UpperTextField(5, true);
		f.replaceSelection("ab");
		// With limit 5, "ab" fits, "cdef" would make 6 and is dropped whole, and "c " at the caret
		// makes 4; inserted text is upper-cased.
		f.replaceSelection("cdef");
		assertEquals("AB", f.getText());
		f.setCaretPosition(2);
		f.replaceSelection("c ");
		assertEquals("ABC ", f.getText());

		// setText keeps the case and counts as unchanged; an inserted space marks a change though
		// getValue still gives "abc"; blank text gives null.
		f.setText("abc");
		assertFalse(f.isChanged());
		f.setCaretPosition(0);
		f.replaceSelection(" ");
		assertTrue(f.isChanged());
		assertEquals("abc", f.getValue());
		f.restoreText();
		assertEquals("abc", f.getText());
		assertFalse(f.isChanged());
		f.setText("");
		assertNull(f.getValue());
		f.replaceSelection("  ");
		assertNull(f.getValue());
	}

	@Test
	public void returnInUpperTextFieldValidatesAndMovesTheFocus() throws Exception {
		UpperTextField first = new UpperTextField(5);
		UpperTextField second = new UpperTextField(5);
		show(first, second);
		press(first, KeyEvent.VK_ENTER);
		waitForFocus(second);
	}

	@Test
	public void maskedPasswordFieldLimitsTrimsAndMasks() {
		MaskedPasswordField f = new MaskedPasswordField(4);
		f.replaceSelection("abcd");
		// The fifth character is dropped, the text comes back trimmed, and an Integer shows as one
		// mask character.
		f.replaceSelection("e");
		assertEquals("abcd", String.valueOf(f.getPassword()));
		f.setText(" ab ");
		assertEquals("ab", f.getPasswordText());
		f.setPasswordText(Integer.valueOf(7));
		assertEquals("*", String.valueOf(f.getPassword()));
	}

	@Test
	public void focusMovesClimbOutOfPanelsAndWrapAround() throws Exception {
		UpperTextField a = new UpperTextField(5);
		UpperTextField b = new UpperTextField(5);
		JPanel inner = new JPanel();
		inner.add(a);
		show(inner, b);
		// a sits inside a panel and b beside it: the next after a is b, after b it wraps to a, and
		// previous goes the other way.
		assertSame(b, UiSupport.findFocusableChild(a));
		assertSame(a, UiSupport.findFocusableChild(b));
		assertSame(a, UiSupport.findFocusableParent(b));
		assertSame(b, UiSupport.findFocusableParent(a));
	}

	@Test
	public void laterFocusRequestsRunInTheirOrder() throws Exception {
		final UpperTextField a = new UpperTextField(5);
		final UpperTextField b = new UpperTextField(5);
		final UpperTextField c = new UpperTextField(5);
		show(c, a, b);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// a is asked first with 3, b after it with 1; after the pause a must hold the
				// focus.
				UiSupport.requestFocusLater(3, a);
				UiSupport.requestFocusLater(1, b);
			}
		});
		Thread.sleep(300);
		waitForFocus(a);
	}

	@Test
	public void booleanCheckBoxRelaysOnlyRealChanges() {
		final int[] heard = { 0 };
		BooleanCheckBox box = new BooleanCheckBox();
		box.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				heard[0]++;
			}
		});
		// Arming and rollover fire change events in a plain check box; here only the two real
		// selection changes count.
		box.setSelected(true);
		box.getModel().setArmed(true);
		box.getModel().setRollover(true);
		box.setSelected(true);
		assertEquals(1, heard[0]);
		box.setSelected(false);
		assertEquals(2, heard[0]);
	}

	@Test
	public void iconsAreDrawnWhereThereIsNoGif() {
		// Drawn icons stand in: an 18-pixel check, a vertical arrow 12 high and a blank
		// placeholder.
		assertTrue(Icons.acceptIcon instanceof CheckIcon);
		assertEquals(18, Icons.acceptIcon.getIconWidth());
		assertTrue(Icons.previousVIcon instanceof PreviousVerticalIcon);
		assertEquals(12, Icons.previousVIcon.getIconHeight());
		assertTrue(Icons.openIcon instanceof PlaceholderIcon);
	}
}
