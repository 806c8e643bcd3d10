package app.ui;

/**
 * A file of the agent's folder, or one sent to it: its name and size in bytes.
 */
class FileEntry {

	final String name;
	final int size;

	FileEntry(String name, int size) {
		this.name = name;
		this.size = size;
	}

}
