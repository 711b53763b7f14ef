/*
 * Plain holder of three public strings: name, type and value.
 */
package database;

public final class TableInfo2 {

	public String name;
	public String type;
	public String value;
}
