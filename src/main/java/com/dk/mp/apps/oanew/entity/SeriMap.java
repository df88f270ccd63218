/*
 * Wraps a String map so it can travel in a Bundle as a Serializable; serialization succeeds only
 * if the stored map is itself serializable.
 */
package com.dk.mp.apps.oanew.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 把参数Map包成Serializable，好放进Bundle
 */
public class SeriMap implements Serializable {
	private static final long serialVersionUID = 1L;
	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
