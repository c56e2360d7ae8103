/*
 * Two static conversions between Date and XMLGregorianCalendar. Each builds a fresh object and
 * passes null through unchanged.
 */
package com.evbenix.sped.web.util;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Converts between the dates of the DWR beans and the XML calendars of the service types. Null
 * converts to null.
 */
public class DateConverter {

	private DateConverter() {
	}

	public static Date xmlCalendarToDate(XMLGregorianCalendar calendar) {
		if (calendar == null) {
			return null;
		}
		return calendar.toGregorianCalendar().getTime();
	}

	public static XMLGregorianCalendar dateToXmlCalendar(Date date) {
		if (date == null) {
			return null;
		}
		// A new GregorianCalendar uses the JVM's default time zone, so the XML value carries that
		// zone's offset.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
		} catch (DatatypeConfigurationException e) {
			// DatatypeConfigurationException signals that no factory implementation is available;
			// it is rethrown unchecked so that callers need no catch.
			throw new IllegalStateException(e);
		}
	}
}
