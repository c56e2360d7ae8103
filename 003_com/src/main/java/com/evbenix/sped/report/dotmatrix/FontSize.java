/*
 * Size choices that TextPrinter.convertFontSize picks from a numeric size.
 */
package com.evbenix.sped.report.dotmatrix;

public enum FontSize
{
	Big, Normal, Medium, Small
}
