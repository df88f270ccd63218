/*
 * Carries per-year counts as strings and controls its own serialized form through private
 * readObject and writeObject, which Java serialization calls in place of default field writing.
 * Only year and the four num_ fields go into the stream; tz, dz, wnz and qt are left out and come
 * back null after a round trip.
 */
package com.dk.mp.apps.student.entity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

public class StudentMsg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String year;
	private String num_boshi;
	private String num_shuosi;
	private String num_benke;
	private String num_zhuanke;
	private String tz;
	private String dz;
	private String wnz;
	private String qt;

	public String getTz() {
		return tz;
	}

	public void setTz(String tz) {
		this.tz = tz;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getWnz() {
		return wnz;
	}

	public void setWnz(String wnz) {
		this.wnz = wnz;
	}

	public String getQt() {
		return qt;
	}

	public void setQt(String qt) {
		this.qt = qt;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getNum_boshi() {
		return num_boshi;
	}

	public void setNum_boshi(String num_boshi) {
		this.num_boshi = num_boshi;
	}

	public String getNum_shuosi() {
		return num_shuosi;
	}

	public void setNum_shuosi(String num_shuosi) {
		this.num_shuosi = num_shuosi;
	}

	public String getNum_benke() {
		return num_benke;
	}

	public void setNum_benke(String num_benke) {
		this.num_benke = num_benke;
	}

	public String getNum_zhuanke() {
		return num_zhuanke;
	}

	public void setNum_zhuanke(String num_zhuanke) {
		this.num_zhuanke = num_zhuanke;
	}

	/**
	 * Reads the five strings in exactly the order writeObject wrote them; changing the order in
	 * only one of the two methods swaps field values on read.
	 */
	private void readObject(ObjectInputStream in) throws OptionalDataException,
			ClassNotFoundException, IOException {
		year = in.readUTF();
		num_boshi = in.readUTF();
		num_shuosi = in.readUTF();
		num_benke = in.readUTF();
		num_zhuanke = in.readUTF();
	}

	/**
	 * Each of the five fields must be non-null here, because writeUTF throws NullPointerException
	 * on null.
	 */
	private void writeObject(ObjectOutputStream dest) throws IOException {
		dest.writeUTF(year);
		dest.writeUTF(num_boshi);
		dest.writeUTF(num_shuosi);
		dest.writeUTF(num_benke);
		dest.writeUTF(num_zhuanke);
	}

}
