/*
 * Typefaces a printer can select; TextPrinter treats Draft as a quality switch.
 */
package com.evbenix.sped.report.dotmatrix;

public enum Font
{
	Roman, SansSerif, Courier, Prestige, Script,
	OCR_B, OCR_A, Orator, Orator_S, Script_C, Draft
}
