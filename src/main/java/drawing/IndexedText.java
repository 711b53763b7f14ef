/*
 * For kind 2, toString joins the row and column names at the stored indices; other kinds use
 * Object's default text.
 */
package drawing;

import bazi.StringTables;

public final class IndexedText implements StringTables {
	public final int kind;
	public int rowIndex, colIndex;

	public IndexedText(int kind) {
		this.kind = kind;
	}

	@Override
	public String toString() {
		switch (kind) {
			case 2: return StringTables.ROW_NAMES[rowIndex]+StringTables.COLUMN_NAMES[colIndex];
		}
		return super.toString();
	}
}
