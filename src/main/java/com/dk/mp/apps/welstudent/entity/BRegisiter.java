/*
 * Carries one pre-arrival registration: what the student fills in, plus who registered and when.
 * Every field is a String, including the companion count and the two flags.
 */
package com.dk.mp.apps.welstudent.entity;

/**
 * 到校预登记：到达地点、日期、时间、车次、随行人数、是否自驾（"1"/"0"）、是否公开（"1"/"0"），及登记人
 */
public class BRegisiter {
	private String address;
	private String dateArrival;
	private String timeArrival;
	private String train;
	/**
	 * numPersons is text, so it must be parsed before it is compared or summed.
	 */
	private String numPersons;
	/**
	 * cars is the self-driving flag, "1" or "0", not a count of cars.
	 */
	private String cars;
	/**
	 * flagOpen holds "1" when the registration is public and "0" when it is not, using the same
	 * string convention as cars.
	 */
	private String flagOpen;
	private String idRegister;
	/**
	 * photoUser, nameUser, phone and idUser describe the person who registered, and timeRegister
	 * records when they did. These are separate from the arrival details above.
	 */
	private String photoUser;
	private String nameUser;
	private String phone;
	private String timeRegister;
	private String idUser;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDateArrival() {
		return dateArrival;
	}
	public void setDateArrival(String dateArrival) {
		this.dateArrival = dateArrival;
	}
	public String getTimeArrival() {
		return timeArrival;
	}
	public void setTimeArrival(String timeArrival) {
		this.timeArrival = timeArrival;
	}
	public String getTrain() {
		return train;
	}
	public void setTrain(String train) {
		this.train = train;
	}
	public String getNumPersons() {
		return numPersons;
	}
	public void setNumPersons(String numPersons) {
		this.numPersons = numPersons;
	}
	public String getCars() {
		return cars;
	}
	public void setCars(String cars) {
		this.cars = cars;
	}
	public String getFlagOpen() {
		return flagOpen;
	}
	public void setFlagOpen(String flagOpen) {
		this.flagOpen = flagOpen;
	}
	public String getIdRegister() {
		return idRegister;
	}
	public void setIdRegister(String idRegister) {
		this.idRegister = idRegister;
	}
	public String getPhotoUser() {
		return photoUser;
	}
	public void setPhotoUser(String photoUser) {
		this.photoUser = photoUser;
	}
	public String getNameUser() {
		return nameUser;
	}
	public void setNameUser(String nameUser) {
		this.nameUser = nameUser;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getTimeRegister() {
		return timeRegister;
	}
	public void setTimeRegister(String timeRegister) {
		this.timeRegister = timeRegister;
	}
	public String getIdUser() {
		return idUser;
	}
	public void setIdUser(String idUser) {
		this.idUser = idUser;
	}
}
