package com.evbenix.sped.report.dotmatrix;

public enum PrinterType
{
	/**
	 * O usário desativou o uso de impressoras matriciais.
	 */
	NAO_MATRICIAL(0),

	/**
	 * A linguagem de programação da impressora é a ESC/P.
	 */
	EPSON_9PIN_ESCP(1);

	/**
	 * Stored code, independent of Enum.ordinal(), so reordering the constants keeps the numeric
	 * mapping.
	 */
	private int ordinal;

	PrinterType(final int ordinal)
	{
		this.ordinal = ordinal;
	}

	public int getOrdinal()
	{
		return ordinal;
	}

	/**
	 * Returns null for an unknown code, e.g. 2.
	 */
	public static PrinterType valueOf(final int value)
	{
		for (PrinterType type : values())
		{
			if (type.getOrdinal() == value)
			{
				return type;
			}
		}

		return null;
	}
}
