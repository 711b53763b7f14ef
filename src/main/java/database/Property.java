/*
 * Links a column name to a reflected Field and an int class type, which comes from
 * ReflectUtils.getFieldClassType unless a positive value is passed in.
 */
package database;

import java.io.Serializable;
import java.lang.reflect.Field;

import reflect.ReflectUtils;

public class Property implements Serializable {
	private static final long serialVersionUID = 1542861322620643038L;

	public String column;
	public Field field;
	public int classType = 0;

	public Property(String column, Field field) {
		this.column = column;
		this.field = field;
		classType = ReflectUtils.getFieldClassType(field);
	}

	@Override
	public String toString() {
		return "Property{" +
				"column='" + column + '\'' +
				", field=" + field +
				", classType=" + classType +
				'}';
	}

	public Property(String column, Field field, int classType) {
		this.column = column;
		this.field = field;
		// Any value of zero or below is replaced by the type derived from the field, so passing 0
		// gives the same result as the two-argument constructor.
		if (classType <= 0) {
			this.classType = ReflectUtils.getFieldClassType(field);
		} else {
			this.classType = classType;
		}
	}
}
