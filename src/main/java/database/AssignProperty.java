/*
 * Pairs a Property's column, field and class type with a GenerationType; each check compares that
 * value with one constant, so a null value fails both.
 */
package database;

import java.lang.reflect.Field;

import orm.GenerationType;

public final class AssignProperty extends Property {

	private static final long serialVersionUID = 2304252505493855513L;

	public GenerationType assign;

	public AssignProperty(Property property, GenerationType assign) {
		// A copied classType of zero or less makes Property recompute it from the field.
		this(property.column, property.field, property.classType, assign);
	}

	public boolean isAssignedByMyself() {
		return assign == GenerationType.BY_MYSELF;
	}

	public boolean isAssignedBySystem() {
		return assign == GenerationType.AUTO_INCREMENT;
	}

	public AssignProperty(String column, Field field, int classType, GenerationType assign) {
		super(column, field, classType);
		this.assign = assign;
	}
}
