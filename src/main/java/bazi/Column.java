package bazi;

/**
 * Values are typed Object, so readers must cast to whatever was stored.
 */
public final class Column {
	public Object stemValue;
	public Object tenGodValue;
	public Object branchValue;
	public Object hiddenStemValue;
	public Object naYinValue;
	public int index;
}
