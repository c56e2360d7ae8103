/*
 * Checks that RetornoEnvioLoteEGoverneProcessor still updates the lot when a document in the reply
 * cannot be handled. The DAO factory and its DAOs are dynamic proxies. The lot DAO returns the
 * prepared lot for getLoteByNumero and records every lot passed to update. The other DAOs answer
 * every call with null.
 */
package com.evbenix.nfse.egoverne.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.monitor.fila.FilaScanner;

public class RetornoEnvioLoteEGoverneProcessorTest {

	/** A document that fails (a Numero that is no number) still leaves the lot updated. */
	@Test
	@SuppressWarnings("unchecked")
	public void loteAtualizadoMesmoComDocumentoComFalha() throws Exception {
		// An empty anonymous subclass provides a Lote instance holding a single, blank NFSeTO.
		final Lote<NFSe> lote = new Lote<NFSe>() {
		};
		lote.adicionarDocumento(new NFSeTO());
		final List<Object> atualizados = new ArrayList<Object>();
		// Every argument given to update is collected, so the assertions can count the updates and
		// compare them by identity. Any method other than getLoteByNumero returns null.
		final Object loteDAO = proxy(LoteDAO.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				if (m.getName().equals("update")) {
					atualizados.add(args[0]);
				}
				return m.getName().equals("getLoteByNumero") ? lote : null;
			}
		});
		final Object documentoDAO = proxy(DocumentoDAO.class, NULO);
		final Object historicoDAO = proxy(HistoricoDAO.class, NULO);
		// Each DAO getter is routed to its own proxy. Any other factory method returns null.
		DAOFactory<NFSe> daoFactory = (DAOFactory<NFSe>) proxy(DAOFactory.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				return m.getName().equals("getLoteDAO") ? loteDAO : m.getName().equals("getDocumentoDAO") ? documentoDAO
						: m.getName().equals("getHistoricoDAO") ? historicoDAO : null;
			}
		});
		// The reply reports no error, but its Numero value 12A cannot be read as a number.
		String xml = "<Resposta><Erro>false</Erro><Nfse><Numero>12A</Numero></Nfse></Resposta>";

		new RetornoEnvioLoteEGoverneProcessor().process(new EmitenteTO(), 7, FilaScanner.createDocument(xml), daoFactory);

		// There is exactly one update, it uses the same lot object that was looked up, and it
		// leaves the lot marked processed with success.
		assertEquals(1, atualizados.size());
		assertSame(lote, atualizados.get(0));
		assertEquals(LoteStatus.PROCESSADO_COM_SUCESSO, lote.getStatus());
	}

	private static final InvocationHandler NULO = new InvocationHandler() {
		public Object invoke(Object p, Method m, Object[] args) {
			return null;
		}
	};

	/**
	 * This creates a proxy for the single given interface, using that interface's class loader.
	 */
	private static Object proxy(Class<?> tipo, InvocationHandler handler) {
		return Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] { tipo }, handler);
	}
}
