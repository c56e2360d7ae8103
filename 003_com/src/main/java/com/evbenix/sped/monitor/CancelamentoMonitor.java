/*
 * Runs cancellation polling on a named java.util.Timer. start builds the timer, asks the
 * web-service factory for a CancelamentoTask bound to this monitor, and schedules it. stop cancels
 * the timer if start has run. getVersao gives the task the version used in the message header,
 * read from the parsed request document.
 */
package com.evbenix.sped.monitor;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.AbstractWsFactory;

import java.util.Collections;
import java.util.Timer;

import org.w3c.dom.Document;

import unnamed.StringDecoder;

public class CancelamentoMonitor<T extends IDocumento> implements Monitor {
	private final Integer companyId;
	private Timer timer;
	private final Produto product;
	private final DAOFactory<T> daoFactory = AbstractDAOFactory.getFactory();

	public CancelamentoMonitor() {
		companyId = null;
		product = Produto.getActiveProduct();
	}

	@Override
	public void start() {
		String timerName = StringDecoder.decode("");
		this.timer = new Timer(timerName);
		CancelamentoTask task = AbstractWsFactory.getFactory(Collections.emptyMap()).getCancelamentoTask(this.product, this.daoFactory, this.companyId, this);
		// Delay 0 runs the first pass at once, then again about every 5000 ms after each run
		// begins.
		this.timer.schedule(task, 0L, 5000L);
	}

	@Override
	public void stop() {
		if (this.timer != null) {
			this.timer.cancel();
		}

	}

	public CancelamentoMonitor(int companyId) {
		this.companyId = companyId;
		this.product = Produto.getActiveProduct();
	}

	protected String getVersao(Document document) {
		// The tag name is a fixed prefix plus the product, and the version comes from an attribute
		// on the first match; item(0) is null when no element matches, so such a document raises a
		// NullPointerException.
		return document.getElementsByTagName(new StringBuilder(StringDecoder.decode("")).append(this.product).toString()).item(0).getAttributes().getNamedItem(StringDecoder.decode("")).getTextContent();
	}
}
