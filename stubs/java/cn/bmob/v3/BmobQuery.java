// Stand-in for the Bmob Android SDK (a cloud backend; not served by any registry):
// a query answers from rows it is given, as stubs/server answers from its folder: the rows of table T are the
// JSON array in <folder>/T.json, the folder being the system property bmob.folder (default stubs/server/data/bmob).
// Each row's keys are the table class's field names; a BmobFile column is an object {filename, group, url}.
// The listener is called at once; a missing file or a bad row is an error.
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.FindListener;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BmobQuery<T> {

	private String order;

	/** Sorts by the named column, descending when it starts with "-". */
	public BmobQuery<T> order(String order) {
		this.order = order;
		return this;
	}

	@SuppressWarnings("unchecked")
	public void findObjects(Context context, FindListener<T> listener) {
		Class<T> table = (Class<T>) ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		List<T> list = new ArrayList<T>();
		try {
			File file = new File(System.getProperty("bmob.folder", "stubs/server/data/bmob"), table.getSimpleName() + ".json");
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				in.read(data);
			} finally {
				in.close();
			}
			JSONArray rows = new JSONArray(new String(data, "UTF-8"));
			for (int i = 0; i < rows.length(); i++) {
				list.add(toRow(table, rows.getJSONObject(i)));
			}
			if (order != null) {
				final Field field = table.getDeclaredField(order.replace("-", ""));
				field.setAccessible(true);
				final int sign = order.startsWith("-") ? -1 : 1;
				Collections.sort(list, new Comparator<T>() {
					@SuppressWarnings({ "rawtypes" })
					public int compare(T a, T b) {
						try {
							return sign * ((Comparable) field.get(a)).compareTo(field.get(b));
						} catch (IllegalAccessException e) {
							throw new IllegalStateException(e);
						}
					}
				});
			}
		} catch (Exception e) {
			listener.onError(9015, e.toString());
			return;
		}
		listener.onSuccess(list);
	}

	private static <T> T toRow(Class<T> table, JSONObject json) throws Exception {
		T row = table.newInstance();
		for (Field field : table.getDeclaredFields()) {
			if (!json.has(field.getName())) {
				continue;
			}
			field.setAccessible(true);
			if (field.getType() == int.class) {
				field.setInt(row, json.getInt(field.getName()));
			} else if (field.getType() == BmobFile.class) {
				JSONObject file = json.getJSONObject(field.getName());
				field.set(row, new BmobFile(file.optString("filename"), file.optString("group"), file.optString("url")));
			} else {
				field.set(row, json.getString(field.getName()));
			}
		}
		return row;
	}
}
