/*
 * Serializable record of one month's change: the month number plus its old and new text, each read
 * and set through plain accessors.
 */
package bazi;

import java.io.Serializable;

public final class MonthChange implements Serializable {
	private int month;
	private String newData;
	private String oldData;
	
	public int getMonth() {
		return month;
	}
	
	public String getNewData() {
		return newData;
	}
	
	public String getOldData() {
		return oldData;
	}
	
	public void setMonth(int month) {
		this.month = month;
	}
	
	public void setNewData(String newData) {
		this.newData = newData;
	}
	
	public void setOldData(String oldData) {
		this.oldData = oldData;
	}
}
