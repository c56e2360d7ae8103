/*
 * Turns one log record, held as a list of strings in fixed positions, into a remote log entry; the
 * reverse direction returns null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLog;

import java.util.Date;
import java.util.List;

public class LogParser implements RemoteParserable<RemoteLog, List<String>>{

    @Override
    public RemoteLog beanToDWR(List<String> item) throws RemoteException {
        // Index 0 must be epoch milliseconds in decimal, or NumberFormatException is thrown; fewer
        // than five items throw IndexOutOfBoundsException, and a null list is not guarded.
        RemoteLog log = new RemoteLog();
        log.setStartTime(new Date(Long.parseLong(item.get(0))));
        log.setThreadName(item.get(1));
        log.setLevel(item.get(2));
        log.setLoggerName(item.get(3));
        log.setMessage(item.get(4));
        return log;
    }

    @Override
    public List<String> dwrToBean(RemoteLog dwr) throws RemoteException {
        return null;
    }
}
