/*
 * Maps each FiveElement ordinal to a case number: METAL 1, WOOD 2, WATER 3, FIRE 4, EARTH 5. Any
 * ordinal never assigned stays 0.
 */
package bazi;

public abstract class ElementSwitchMap {
	// Ordinal lookup table for switches over FiveElement
	public static final int[] $SwitchMap$i9$FiveElement = new int[FiveElement.values().length];

	static {
		// Each assignment has its own try block, so a missing constant leaves only its own slot at
		// 0.
		try {
			$SwitchMap$i9$FiveElement[FiveElement.METAL.ordinal()] = 1;
		} catch (NoSuchFieldError e1) {}
		try {
			$SwitchMap$i9$FiveElement[FiveElement.WOOD.ordinal()] = 2;
		} catch (NoSuchFieldError e1) {}
		try {
			$SwitchMap$i9$FiveElement[FiveElement.WATER.ordinal()] = 3;
		} catch (NoSuchFieldError e1) {}
		try {
			$SwitchMap$i9$FiveElement[FiveElement.FIRE.ordinal()] = 4;
		} catch (NoSuchFieldError e1) {}
		try {
			$SwitchMap$i9$FiveElement[FiveElement.EARTH.ordinal()] = 5;
		} catch (NoSuchFieldError e1) {}
	}
}
