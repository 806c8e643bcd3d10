package lib.util;

/**
 * Services of the platform the program runs on.
 */
public final class Platform {

	/** true when running on Mac OS. */
	public static final boolean isMac =
		System.getProperty("os.name", "").toLowerCase().startsWith("mac");

	private Platform() {
	}

	/** Prints the stack trace on <code>System.err</code>, where the error dialog shows it. */
	public static void printError(Throwable t) {
		t.printStackTrace();
	}

	/** Ends the program with exit code 0. */
	public static void exitSuccess() {
		System.exit(0);
	}

	/** Ends the program with exit code 1, after a failure. */
	public static void exitFailure() {
		System.exit(1);
	}

}
