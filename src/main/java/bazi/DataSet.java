/*
 * Serializable holder for a named list of ElementData entries. count is a String that is set
 * separately from the list, so nothing keeps the two in step.
 */
package bazi;

import java.io.Serializable;
import java.util.ArrayList;

public final class DataSet implements Serializable {
	private String dataName;
	private String count;
	private ArrayList<ElementData> data;
	
	public String getCount() {
		return count;
	}

	public ArrayList<ElementData> getData() {
		return data;
	}

	public String getDataName() {
		return dataName;
	}

	public void setCount(String count) {
		this.count = count;
	}

	
	public void setData(ArrayList<ElementData> data) {
		this.data = data;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}
}
