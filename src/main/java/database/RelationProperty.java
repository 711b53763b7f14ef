/*
 * Adds a RelationType to a column mapping; isToMany and isToOne each accept two RelationType
 * values, and a null relation makes both false.
 */
package database;

import orm.RelationType;

public final class RelationProperty extends Property {
	private static final long serialVersionUID = 1641409866866426637L;

	public static final String PRIMARYKEY = " PRIMARY KEY ";
	/**
	 * 表关系枚举，如：一对一，一对多，多对一
	 */
	public RelationType relation;

	public RelationProperty(Property property, RelationType relation) {
		// Only column and field are taken from the source; classType is derived again from the
		// field.
		super(property.column, property.field);
		this.relation = relation;
	}

	public boolean isToMany() {
		return relation == RelationType.ManyToMany || relation == RelationType.OneToMany;
	}

	public boolean isToOne() {
		return relation == RelationType.ManyToOne || relation == RelationType.OneToOne;
	}
}
