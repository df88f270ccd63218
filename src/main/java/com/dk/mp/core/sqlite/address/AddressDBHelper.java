/*
 * Queries the phone's contacts provider by number and returns the first matching contact as an
 * Address.
 */
package com.dk.mp.core.sqlite.address;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dk.mp.core.util.StringUtils;

/**
 * 手机通讯录查询
 */
public class AddressDBHelper {

	/**
	 * 按电话号码查手机通讯录，没有时返回null
	 */
	public static Address getAddress(Context context, String tel) {
		if (!StringUtils.isNotEmpty(tel)) {
			return null;
		}
		Cursor cur = null;
		try {
			// The number is URL-encoded into the filter URI path so characters such as + and
			// spaces survive.
			Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(tel));
			cur = context.getContentResolver().query(uri, new String[] { ContactsContract.PhoneLookup._ID,
					ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
			if (cur != null && cur.moveToFirst()) {
				Address address = new Address();
				address.setId(cur.getString(0));
				address.setName(cur.getString(1));
				address.setTel(tel);
				return address;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including the early return with a result and the
			// exception path.
			if (cur != null) {
				cur.close();
			}
		}
		return null;
	}
}
