/*
 * Writes one person into the phone's address book through the contacts provider. It inserts an
 * empty raw contact first, and that contact's id ties the name, phone and optional photo data rows
 * to it.
 */
package com.dk.mp.apps.contacts.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.io.ByteArrayOutputStream;

/**
 * 手机通讯录写入 (the reading side is core AddressDBHelper). Runs on a worker thread.
 */
public class CursorDBHelper {

	/**
	 * 保存联系人到手机通讯录: a new raw contact with the name, the mobile number and, when photo is
	 * not null, the photo.
	 */
	public static void insertPerson(Context context, String name, String tel, Bitmap photo) {
		try {
			ContentResolver resolver = context.getContentResolver();
			ContentValues values = new ContentValues();
			// The empty raw contact comes first because every data row below needs its id; parseId
			// reads that id from the returned uri.
			Uri rawContactUri = resolver.insert(RawContacts.CONTENT_URI, values);
			long rawContactId = ContentUris.parseId(rawContactUri);

			// values is reused, so it is cleared before each row to keep the previous row's
			// columns out.
			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
			values.put(StructuredName.DISPLAY_NAME, name);
			resolver.insert(Data.CONTENT_URI, values);

			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			values.put(Phone.NUMBER, tel);
			values.put(Phone.TYPE, Phone.TYPE_MOBILE);
			resolver.insert(Data.CONTENT_URI, values);

			if (photo != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument 100 has no effect; the bytes are stored
				// in the photo column.
				photo.compress(Bitmap.CompressFormat.PNG, 100, out);
				values.clear();
				values.put(Data.RAW_CONTACT_ID, rawContactId);
				values.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
				values.put(Photo.PHOTO, out.toByteArray());
				resolver.insert(Data.CONTENT_URI, values);
			}
		} catch (Exception e) {
			// The exception is printed and not rethrown, so the caller gets no signal, and rows
			// written before it stay in the provider.
			e.printStackTrace();
		}
	}
}
