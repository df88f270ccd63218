// Small working replacement for the app's changed copy of the angads25 file picker (the served
// 1.1.1 lacks max_file_count/file_lenght): what FilePickerDialog lists and how much may be chosen.
package com.github.angads25.filepicker.model;

import java.io.File;

public class DialogProperties {

	/** DialogConfigs.SINGLE_MODE or MULTI_MODE. */
	public int selection_mode = DialogConfigs.SINGLE_MODE;

	/** DialogConfigs.FILE_SELECT (only files are listed). */
	public int selection_type = DialogConfigs.FILE_SELECT;

	/** The folder whose files (in it and all its sub-folders) are listed. */
	public File root = new File(DialogConfigs.DEFAULT_DIR);

	/** Listed instead of root when root cannot be read. */
	public File error_dir = new File(DialogConfigs.DEFAULT_DIR);

	public File offset = new File(DialogConfigs.DEFAULT_DIR);

	/** File extensions listed (without the dot, any case); null lists every file. */
	public String[] extensions = null;

	/** How many files may be ticked at most (multi mode). */
	public int max_file_count = Integer.MAX_VALUE;

	/** Largest file that may be ticked, in MB. */
	public int file_lenght = Integer.MAX_VALUE;
}
