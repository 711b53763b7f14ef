/*
 * Five kinds of relation between elements, including same-element and neutral cases.
 */
package bazi;

public enum ElementRelation {
	GENERATING, OVERCOMING, SAME, COUNTER_OVERCOMING, NEUTRAL;
}
