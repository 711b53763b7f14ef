/*
 * Holds a list of Five records, each with five text fields that start as empty strings. Both the
 * bean and the record are Serializable, so a whole list can be written out together.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FiveBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setData is called. The setter keeps the caller's list itself rather than a copy,
	 * so later changes to that list show through getData.
	 */
	private ArrayList<Five> data;
	public ArrayList<Five> getData() {
		return data;
	}
	public void setData(ArrayList<Five> data) {
		this.data = data;
	}
	
	
	/**
	 * Non-static, so each Five is created through an existing FiveBean, and serializing one also
	 * writes out that enclosing bean.
	 */
	public class Five implements Serializable {
		private String title = "";// Title
		private String character = "";// Character
		private String health = "";// Health
		private String marriage = "";// Marriage
		private String money = "";// Money
		public String getCharacter() {
			return character;
		}

		public String getHealth() {
			return health;
		}

		public String getMarriage() {
			return marriage;
		}

		public String getMoney() {
			return money;
		}

		public String getTitle() {
			return title;
		}

		public void setCharacter(String character) {
			this.character = character;
		}

		public void setHealth(String health) {
			this.health = health;
		}

		public void setMarriage(String marriage) {
			this.marriage = marriage;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public void setTitle(String title) {
			this.title = title;
		}
		
		

	}
	

	

	
}
