/*
 * A holder for one question's id, name and time. The answer text is not stored here:
 * CardProblemListActivity fetches it by idProblem.
 */
package com.dk.mp.apps.schoolcard.entity;

/**
 * 常见问题
 */
public class Problem {
	private String idProblem;
	private String nameProblem;
	/**
	 * timeProblem has only a setter.
	 */
	private String timeProblem;

	public String getIdProblem() {
		return idProblem;
	}

	public void setIdProblem(String idProblem) {
		this.idProblem = idProblem;
	}

	public String getNameProblem() {
		return nameProblem;
	}

	public void setNameProblem(String nameProblem) {
		this.nameProblem = nameProblem;
	}

	public void setTimeProblem(String timeProblem) {
		this.timeProblem = timeProblem;
	}
}
