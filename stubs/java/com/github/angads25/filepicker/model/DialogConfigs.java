// Small working replacement for the app's changed copy of the angads25 file picker (the served
// 1.1.1 lacks max_file_count/file_lenght): the values DialogProperties takes.
package com.github.angads25.filepicker.model;

public class DialogConfigs {

	public static final int SINGLE_MODE = 0;

	public static final int MULTI_MODE = 1;

	/** Only files can be chosen (the only type this picker offers). */
	public static final int FILE_SELECT = 0;

	public static final int DIR_SELECT = 1;

	public static final int FILE_AND_DIR_SELECT = 2;

	public static final String DEFAULT_DIR = "/mnt";
}
