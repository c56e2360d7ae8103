/*
 * DWR transfer bean for one log line: start time, thread name, level, logger name and message.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;
import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * One line of the system log for DWR.
 */
@DataTransferObject
public class RemoteLog implements Serializable {

	private static final long serialVersionUID = 1982646840179876029L;

	/**
	 * A Date, which DWR sends to the page as a JavaScript Date.
	 */
	private @RemoteProperty Date startTime;
	private @RemoteProperty String threadName;
	/**
	 * The level is kept as text, not as a numeric severity, so sorting it alphabetically does not
	 * follow severity.
	 */
	private @RemoteProperty String level;
	private @RemoteProperty String loggerName;
	/**
	 * The full message text, with no length limit applied here.
	 */
	private @RemoteProperty String message;

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public String getThreadName() {
		return threadName;
	}

	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getLoggerName() {
		return loggerName;
	}

	public void setLoggerName(String loggerName) {
		this.loggerName = loggerName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
