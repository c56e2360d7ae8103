/*
 * Runs a repeating timer that sends pending cancellation documents for the active product, and
 * cancels that timer on request. start gets a CancelamentoTask from the web-service factory and
 * passes this monitor to it, so the task can call getVersao on each request it parses.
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
import org.w3c.dom.Node;

public class CancelamentoMonitor<T extends IDocumento> implements Monitor {
	
	private final Integer tipoAmbiente;
	private Timer timer;
	private final DAOFactory<T> factory = AbstractDAOFactory.getFactory();
	private final Produto modulo;
	
    public CancelamentoMonitor(int tipoAmbiente) {
    	this.tipoAmbiente = tipoAmbiente;
    	modulo = Produto.getActiveProduct();
    }
    
    /**
     * tipoAmbiente stays null here and is passed unchanged to the task, which uses it in its DAO
     * query.
     */
    public CancelamentoMonitor() {
    	this.tipoAmbiente = null;
        modulo = Produto.getActiveProduct();
    }
    
	/**
	 * Reads the versao attribute of the first element named "canc" plus the product's string form.
	 * A document without that element fails with a NullPointerException.
	 */
	protected String getVersao(Document doc) {
		Node versao = doc.getElementsByTagName("canc" + modulo).item(0).getAttributes().getNamedItem("versao");
		return versao.getTextContent();
	}

	@Override
	public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    @SuppressWarnings({ "unchecked" })
	public void start() {
    	String timerName = "Monitor de cancelamento de documentos";
    	timer = new Timer(timerName);
    	CancelamentoTask<T> cancelamentoTask = AbstractWsFactory.getFactory(Collections.emptyMap())
                .getCancelamentoTask(modulo, factory, tipoAmbiente, this);
        // The task runs at once and then every 5000 ms. Timer uses a single thread, so runs never
        // overlap.
        timer.schedule(cancelamentoTask, 0L, 5000L);
    }

}
