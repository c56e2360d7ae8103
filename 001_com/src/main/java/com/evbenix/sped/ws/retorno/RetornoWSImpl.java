/*
 * Lists the return files still waiting on one queue. It finds the queue through the DAO factory,
 * asks ReturnSpool for the pending returns of that queue, and copies each return into a Retorno
 * bean. A failed lookup or an unknown queue code is reported as the declared PersistenceException
 * fault, built by WSBeans.fault.
 */
package com.evbenix.sped.ws.retorno;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.retorno.ReturnSpool;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the returns service (/sped/retorno): the queue's returns not yet delivered, taken
 * from the output queue by {@link ReturnSpool} (which marks them processed).
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.retorno.RetornoWS", serviceName = "RetornoWSService", portName = "RetornoWSPort", targetNamespace = "http://retorno.ws.sped.evbenix.com/")
public class RetornoWSImpl implements RetornoWS {

	@Override
	public List<Retorno> retornarRetornosNaoRetornados(int arg0) throws PersistenceException_Exception {
		Fila fila;
		try {
			// The argument is the queue code; no other parameter is read.
			fila = AbstractDAOFactory.getFactory().getFilaDAO().getFila(arg0);
		} catch (SQLException e) {
			throw fault(e.getMessage(), e);
		}
		if (fila == null) {
			// An unknown code is a fault with no cause, and the spool is never asked.
			throw fault("Fila " + arg0 + " nao encontrada", null);
		}
		List<Retorno> retornos = new ArrayList<Retorno>();
		for (ReturnSpool.Retorno r : ReturnSpool.getInstance().obterRetornosNaoRetornados(fila)) {
			Retorno ws = new Retorno();
			// Every bean gets the queue's code and name; only the file name and content vary per
			// return.
			ws.setCodigo(fila.getCodigo());
			ws.setFila(fila.getNome());
			ws.setNome(r.getFileName());
			ws.setConteudo(r.getConteudo());
			retornos.add(ws);
		}
		return retornos;
	}

	private static PersistenceException_Exception fault(String message, java.lang.Exception e) {
		return WSBeans.fault(PersistenceException_Exception.class, message, e);
	}

}
