/*
 * Serializable holder naming one entry and its list of MonthChange records; DataSet groups these
 * entries into its data list.
 */
package bazi;

import java.io.Serializable;
import java.util.ArrayList;

public final class ElementData implements Serializable {
	private String name;
	private ArrayList<MonthChange> wxData;
	
	public String getName() {
		return name;
	}
	
	public ArrayList<MonthChange> getWxData() {
		return wxData;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setWxData(ArrayList<MonthChange> wxData) {
		this.wxData = wxData;
	}
}
