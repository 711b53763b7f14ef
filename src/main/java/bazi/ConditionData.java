/*
 * Serializable holder pairing a condition string with a list of ConditionItem entries; the setter
 * keeps the list it is given, without copying it.
 */
package bazi;

import java.io.Serializable;
import java.util.ArrayList;

public final class ConditionData implements  Serializable{
	private String condition;
	private ArrayList<ConditionItem> data;
	
	public String getCondition() {
		return condition;
	}

	public ArrayList<ConditionItem> getData() {
		return data;
	}
	
	public void setCondition(String condition) {
		this.condition = condition;
	}
	
	public void setData(ArrayList<ConditionItem>data) {
		this.data = data;
	}
}
