/*
 * Carries a response whose dataList holds Qmlist records made only of String fields: a gender, a
 * surname with its surname_qy field, and two name parts, name1 and name2. Each name part has
 * matching _py, _wx, _bihua and _jijie fields. Qmlist is an inner class tied to an enclosing
 * RespQmlist, and its accessors read and write fields directly.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespQmlist extends BaseRespBean {
	private static final long serialVersionUID = 1L;
	
	private ArrayList<Qmlist> dataList;

	public ArrayList<Qmlist> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Qmlist> dataList) {
		this.dataList = dataList;
	}

	public class Qmlist implements Serializable{
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * Every field defaults to "", so a getter returns "" rather than null for anything never
		 * set, unless a setter was given null.
		 */
		private String gender = "";
		private String surname = "";
		private String surname_qy = "";
		/**
		 * The name1 and name2 groups mirror each other suffix for suffix (_py, _wx, _bihua,
		 * _jijie), so code handling one group can treat the other the same way.
		 */
		private String name1 = "";
		private String name1_py = "";
		private String name1_wx = "";
		private String name1_bihua = "";
		private String name1_jijie = "";
		private String name2 = "";
		private String name2_py = "";
		private String name2_wx = "";
		private String name2_bihua = "";
		private String name2_jijie = "";
		
		/**
		 * Getters and setters are listed alphabetically by property, not in the field declaration
		 * order above.
		 */
		public String getGender() {
			return gender;
		}
		public String getName1() {
			return name1;
		}

		public String getName1_bihua() {
			return name1_bihua;
		}
		public String getName1_jijie() {
			return name1_jijie;
		}
		public String getName1_py() {
			return name1_py;
		}
		public String getName1_wx() {
			return name1_wx;
		}
		public String getName2() {
			return name2;
		}
		public String getName2_bihua() {
			return name2_bihua;
		}
		public String getName2_jijie() {
			return name2_jijie;
		}
		public String getName2_py() {
			return name2_py;
		}
		public String getName2_wx() {
			return name2_wx;
		}
		public String getSurname() {
			return surname;
		}

		public String getSurname_qy() {
			return surname_qy;
		}
		public void setGender(String gender) {
			this.gender = gender;
		}
		public void setName1(String name1) {
			this.name1 = name1;
		}
		public void setName1_bihua(String name1_bihua) {
			this.name1_bihua = name1_bihua;
		}
		public void setName1_jijie(String name1_jijie) {
			this.name1_jijie = name1_jijie;
		}
		public void setName1_py(String name1_py) {
			this.name1_py = name1_py;
		}
		public void setName1_wx(String name1_wx) {
			this.name1_wx = name1_wx;
		}
		public void setName2(String name2) {
			this.name2 = name2;
		}
		public void setName2_bihua(String name2_bihua) {
			this.name2_bihua = name2_bihua;
		}
		public void setName2_jijie(String name2_jijie) {
			this.name2_jijie = name2_jijie;
		}
		public void setName2_py(String name2_py) {
			this.name2_py = name2_py;
		}
		public void setName2_wx(String name2_wx) {
			this.name2_wx = name2_wx;
		}
		public void setSurname(String surname) {
			this.surname = surname;
		}
		public void setSurname_qy(String surname_qy) {
			this.surname_qy = surname_qy;
		}
		
	}
}
