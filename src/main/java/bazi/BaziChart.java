package bazi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain holder for chart data, with raw, untyped collections in public mutable fields.
 */
public final class BaziChart {
	public String name;
	public ArrayList pillars;
	public HashMap elementMap;
	public HashMap stemTenGodMap;
	public ArrayList tenGodList;
	public ArrayList hiddenStemList;
	public HashMap branchMap;
	public ArrayList luckCycles;
	public int startAge;
}
