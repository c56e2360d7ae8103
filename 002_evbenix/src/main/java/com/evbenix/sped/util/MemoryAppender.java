/*
 * Keeps the latest 20 log4j events in memory while still writing them out normally, so they can be
 * read back as text rows or cleared. The buffer is static, so every instance feeds, and every
 * caller reads, the same entries.
 */
package com.evbenix.sped.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.buffer.CircularFifoBuffer;
import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.LoggingEvent;

public class MemoryAppender
extends WriterAppender
{

    /**
     * Once it holds 20 events, each new add drops the oldest one.
     */
    private static CircularFifoBuffer buffer =
        new CircularFifoBuffer(20);


    /* (non-Javadoc)
     * @see org.apache.log4j.WriterAppender#append(org.apache.log4j.spi.LoggingEvent)
     */
    @Override
	public void append( LoggingEvent event )
    {

        buffer.add( event );

        super.append( event );

    }



    public static List<String[]> retornarLog()
    {

        List<String[]> list = new ArrayList<String[]>();

        Iterator<LoggingEvent> iterator = buffer.iterator();

        while ( iterator.hasNext() )
        {

            LoggingEvent e = iterator.next();

            // Each row has five fields: timestamp in milliseconds, thread, level, logger and
            // message (empty when the message is null).
            String[] line = { ""+e.timeStamp, e.getThreadName(), ""+e.getLevel(),
                    e.getLoggerName(), e.getMessage() != null ? e.getMessage().toString() : "" };

            list.add( line );

        }

        return list;
    }

    public static void limparLog()
    {
        buffer.clear();
    }
}
