/*
 * Serializable row of two integer counts under a label, with custom stream methods that write and
 * read the fields in a fixed order. TeacherHttp also reuses year for a department name.
 */
package com.dk.mp.apps.teacher.entity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

public class TeacherMsg implements Serializable{

	private static final long serialVersionUID = 1L;

	private String year;
	private int bz;
	private int wp;
	private String id;
	

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public int getBz() {
		return bz;
	}
	public void setBz(int bz) {
		this.bz = bz;
	}
	public int getWp() {
		return wp;
	}
	public void setWp(int wp) {
		this.wp = wp;
	}
	/**
	 * Reads the fields in exactly the order writeObject writes them: year, id, bz, wp. Changing
	 * one order without the other corrupts every restored object.
	 */
	private void readObject(ObjectInputStream in)throws OptionalDataException, ClassNotFoundException, IOException
	{
		year=in.readUTF();
		id=in.readUTF();
		bz=in.readInt();
		wp=in.readInt();
	}

	/**
	 * writeUTF rejects null, so year and id must both be set before an instance is serialized.
	 */
	private void writeObject(ObjectOutputStream dest) throws IOException
	{
		dest.writeUTF(year);
		dest.writeUTF(id);
		dest.writeInt(bz);
		dest.writeInt(wp);
	}
}
