// Small working replacement for android.support.v4.content.FileProvider (support-v4 r7, the version
// served, lacks it): getUriForFile gives content://<authority>/<root-name>/<path under that root>
// and the provider serves that file through openFile. The roots are fixed (no paths XML):
// "external" = external storage, "files" = getFilesDir(), "cache" = getCacheDir(), "root" = "/".
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {

	private static final String[] NAMES = { "external", "files", "cache", "root" };

	private static File[] roots(Context context) {
		return new File[] { Environment.getExternalStorageDirectory(), context.getFilesDir(), context.getCacheDir(),
				new File("/") };
	}

	public static Uri getUriForFile(Context context, String authority, File file) {
		String path;
		try {
			path = file.getCanonicalPath();
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
		}
		File[] roots = roots(context);
		// Roots are tried in NAMES order and the first that contains the file wins, where the
		// support library picks the longest matching root.
		for (int i = 0; i < roots.length; i++) {
			String root;
			try {
				root = roots[i].getCanonicalPath();
			} catch (IOException e) {
				continue;
			}
			if (path.equals(root) || path.startsWith(root.endsWith("/") ? root : root + "/")) {
				String rest = path.substring(root.length());
				if (rest.startsWith("/")) {
					rest = rest.substring(1);
				}
				return new Uri.Builder().scheme("content").authority(authority).appendPath(NAMES[i])
						.appendEncodedPath(Uri.encode(rest, "/")).build();
			}
		}
		throw new IllegalArgumentException("Failed to find configured root that contains " + path);
	}

	private File fileOf(Uri uri) throws FileNotFoundException {
		String name = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
		File[] roots = roots(getContext());
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name)) {
				String path = uri.getPath().substring(name.length() + 1);
				return new File(roots[i], path);
			}
		}
		throw new FileNotFoundException("Unable to find configured root for " + uri);
	}

	/**
	 * attachInfo is not overridden, so no SecurityException is thrown for an exported provider or
	 * one without grantUriPermissions, as the support library throws.
	 */
	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
		String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
		return type == null ? "application/octet-stream" : type;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Gives null, where the support library answers with a cursor holding the file's display
		// name and size.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("No external inserts");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		try {
			return fileOf(uri).delete() ? 1 : 0;
		} catch (FileNotFoundException e) {
			return 0;
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external updates");
	}
}
