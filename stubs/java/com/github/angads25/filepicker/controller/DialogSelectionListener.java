// Small working replacement for the app's changed copy of the angads25 file picker (the served
// 1.1.1 lacks max_file_count/file_lenght): called with the chosen files' absolute paths.
package com.github.angads25.filepicker.controller;

public interface DialogSelectionListener {

	void onSelectedFilePaths(String[] files);
}
