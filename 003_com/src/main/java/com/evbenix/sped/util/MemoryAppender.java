/*
 * Keeps the last 20 log4j events in a static circular buffer shared by all instances, while still
 * writing each event through WriterAppender. retornarLog turns the buffered events into string
 * rows, oldest first, and limparLog empties the buffer.
 */
package com.evbenix.sped.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.buffer.CircularFifoBuffer;
import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.LoggingEvent;

import unnamed.StringDecoder;

public class MemoryAppender extends WriterAppender {

	/**
	 * Once 20 events are held, each add drops the oldest one; the buffer itself is not
	 * synchronized.
	 */
	private static CircularFifoBuffer logBuffer = new CircularFifoBuffer(20);

	public static List<String[]> retornarLog() {
		List<String[]> linhas = new ArrayList<String[]>();
		for (Iterator iterator = logBuffer.iterator(); iterator.hasNext();) {
			LoggingEvent loggingEvent = (LoggingEvent) iterator.next();
			// Row order: timestamp in milliseconds, thread, level, logger name, then the message,
			// or a decoded default when it is null.
			linhas.add(new String[] { loggingEvent.timeStamp + "",
					loggingEvent.getThreadName(), loggingEvent.getLevel() + "",
					loggingEvent.getLoggerName(),
					loggingEvent.getMessage() != null ? loggingEvent
							.getMessage().toString() : StringDecoder.decode("") });
		}
		return linhas;
	}

	public static void limparLog() {
		logBuffer.clear();
	}

	@Override
	public void append(LoggingEvent event) {
		logBuffer.add(event);
		super.append(event);
	}
}
