/*
 * Set holding the first twelve AnimalRelations.zodiacAnimals entries; duplicate entries would
 * collapse.
 */
package bazi;

import java.util.HashSet;

public final class BranchSet extends HashSet {
	public BranchSet() {
		final String[] b = AnimalRelations.zodiacAnimals;
		for (int i = 0; i < 12; i++) {
			add(b[i]);
		}
	}
}
