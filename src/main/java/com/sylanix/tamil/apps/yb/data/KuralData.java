/*
 * Mutable record of one kural: its two Tamil lines, English text, descriptions, grouping names and
 * id.
 */
package com.sylanix.tamil.apps.yb.data;

public class KuralData {
	public String pageName;
	public String paulName;
	public String subpageName;

	public String lineOne;
	public String lineTwo;
	public String lineEn;

	public String descTamil;
	public String descEn;
	
	public String subpageDesc;
	
	public int kuralId;
}
