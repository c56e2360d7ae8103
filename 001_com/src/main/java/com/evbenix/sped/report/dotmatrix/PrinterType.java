/*
 * Gives each printer kind an explicit integer code, so a stored number can be turned back into a
 * type.
 */
package com.evbenix.sped.report.dotmatrix;

public enum PrinterType {
	NAO_MATRICIAL(0), EPSON_9PIN_ESCP(1);
	
	private int ordinal;
	private PrinterType(int ordinal){
		this.ordinal = ordinal;
	}
	
	public int getOrdinal() {
		return ordinal;
	}

	/**
	 * Searches by code rather than declared position; an unknown code such as 2 returns null.
	 */
	public static PrinterType valueOf(int ordinal) {
		for (PrinterType pt : PrinterType.values()) {
			if (pt.getOrdinal() == ordinal) {
				return pt;
			}
		}
		return null;
	}
}
