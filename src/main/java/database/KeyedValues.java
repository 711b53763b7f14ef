/*
 * Wraps a column-to-value map and lists its keys, cast to String, in an array in the map's
 * iteration order.
 */
package database;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import chart.BirthChartUtil;

public final class KeyedValues {
	public String[] keys;
	public HashMap valueMap;

	public KeyedValues(HashMap columnValues) {
		this.valueMap = new HashMap();
		// On null or empty input keys stays null and valueMap stays a new empty map; otherwise
		// valueMap becomes the caller's map itself.
		if (!(columnValues == null || columnValues.isEmpty())) {
			this.keys = new String[columnValues.size()];
			Iterator<Map.Entry> iter = columnValues.entrySet().iterator();
			int i = 0;
			while (iter.hasNext()) {
				Map.Entry entry = iter.next();
				keys[i] = ((String) entry.getKey());
				i++;
			}
			this.valueMap = columnValues;
		}
	}
}
