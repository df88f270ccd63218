/*
 * Defines the download directory under external storage and creates it, including parent folders,
 * when the class is first loaded.
 */
package com.dk.mp.core.util;

import android.os.Environment;

import java.io.File;

/**
 * 公共常量
 */
public class CoreConstants {
	/**
	 * 文件下载目录，以"/"结尾。FileUtil.downFile 和 ImageUtil.DOWNLOADPATH 都用这个目录
	 */
	public static final String DOWNLOADPATH = Environment.getExternalStorageDirectory() + "/mobileschool/download/";

	static {
		new File(DOWNLOADPATH).mkdirs();
	}
}
