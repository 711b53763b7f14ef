/*
 * Plain mutable holder for a day's title, detail text and TenGod pillar.
 */
package bazi;

public final class DayRecord
{
	public String title;
		
	public String detail;
	
	public TenGod pillar;
}
