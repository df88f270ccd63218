/*
 * Holds one value-range choice as a pair of strings, an id and a display name, filled from the
 * scope list response.
 */
package com.dk.mp.apps.office.jobauthore.entity;

public class Scope {
		//ID_SCOPE数值范围id
		private String id_scope;
		//NAME_SCOPE数值范围名称
		private String name_scope;
		public String getId_scope() {
			return id_scope;
		}
		public void setId_scope(String id_scope) {
			this.id_scope = id_scope;
		}
		public String getName_scope() {
			return name_scope;
		}
		public void setName_scope(String name_scope) {
			this.name_scope = name_scope;
		}
}
