/*
 * Seeds one remote output queue row and its document for queue 9521 through JPA, then publishes
 * RetornoWSImpl at /sped/retorno and calls it through the client generated from the published
 * WSDL. The first call must return that row and the second must return nothing, so the test
 * depends on the service recording the delivery between the two calls. A third call, for queue
 * 9522, which is deleted and never inserted, must come back as a fault. The deletes run before any
 * insert, children first: documents, then output queues, then FILANFSE rows.
 */
package com.evbenix.sped.ws.retorno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.Test;

import com.evbenix.nfse.model.to.FilaNFSeTO;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.status.OutputQueueType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.model.to.OutputQueueDocTO;
import com.evbenix.sped.model.to.OutputQueueTO;
import com.evbenix.sped.ws.ServicoPublicado;

/**
 * The returns service through a SOAP call: a remote queue's pending return delivered once, and an
 * unknown queue refused.
 */
public class RetornoWSTest {

	/**
	 * Queue code used only by this test; FILA + 1 (9522) is the code that must be absent, which is
	 * why both are deleted.
	 */
	private static final int FILA = 9521;

	@Test
	public void retornoPendenteEntregueUmaVezEFilaDesconhecida() throws Exception {
		ServicoPublicado.banco();
		// The subquery finds the documents through OUTPUTQUEUE, so this has to run before the next
		// delete removes those rows.
		ServicoPublicado.sql("DELETE FROM OUTPUTQUEUEDOC WHERE OUTPUTQUEUEUID IN (SELECT OUTPUTQUEUEUID FROM OUTPUTQUEUE WHERE CODFIL = ?)", FILA);
		ServicoPublicado.sql("DELETE FROM OUTPUTQUEUE WHERE CODFIL = ?", FILA);
		// Clearing 9522 as well keeps the later "nao encontrada" fault true even if an earlier run
		// left that queue behind.
		ServicoPublicado.sql("DELETE FROM FILANFSE WHERE CODFIL IN (?, ?)", FILA, FILA + 1);
		FilaNFSeTO fila = new FilaNFSeTO();
		fila.setCodigo(FILA);
		fila.setNome("remota ws");
		// The queue has to exist before the output row that points at it is inserted.
		JPAUtil.inserir(fila, true);
		OutputQueueTO saida = new OutputQueueTO();
		saida.setFila(fila);
		// Seeded as a not-yet-processed remote row, the case the first call is expected to
		// deliver.
		saida.setStatus(QueueStatus.MSG_STATUS_NOT_PROCESSED.getCode());
		saida.setOutputQueueType(OutputQueueType.REMOTA.getCode());
		saida.setDocIdentifier("CH-9521");
		// The app name carries a folder; the assertion below expects only its last segment,
		// ret-9521.txt, as the return's name.
		saida.setAppName("saida/ret-9521.txt");
		saida.setCreationDate(new Date());
		OutputQueueDocTO doc = new OutputQueueDocTO();
		// The text is plain ASCII, so it reads back as the same string in the content assertion.
		doc.setMessage("retorno 9521".getBytes());
		doc.setOutputQueue(saida);
		// Both directions of the link are set; the document is never inserted on its own, only
		// along with saida below.
		saida.setOutputQueueDoc(doc);
		JPAUtil.inserir(saida, true);

		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new RetornoWSImpl(), "/sped/retorno")) {
			// The namespace and service name must match those in the published WSDL, or the client
			// cannot be built.
			RetornoWS ws = new RetornoWSService(p.wsdl, new QName("http://retorno.ws.sped.evbenix.com/", "RetornoWSService")).getRetornoWSPort();
			List<Retorno> retornos = ws.retornarRetornosNaoRetornados(FILA);
			assertEquals(1, retornos.size());
			assertEquals("ret-9521.txt", retornos.get(0).getNome());
			assertEquals("retorno 9521", retornos.get(0).getConteudo());
			assertEquals("remota ws", retornos.get(0).getFila());
			// The same call for the same queue now gives nothing: the return is delivered only
			// once.
			assertTrue(ws.retornarRetornosNaoRetornados(FILA).isEmpty());
			try {
				ws.retornarRetornosNaoRetornados(FILA + 1);
				// Reached only if the call returned instead of faulting.
				fail();
			} catch (PersistenceException_Exception e) {
				// The server-side error arrives as the generated fault wrapper, whose fault bean
				// carries the text, here "Fila 9522 nao encontrada".
				assertEquals("Fila " + (FILA + 1) + " nao encontrada", e.getFaultInfo().getMessage());
			}
		}
	}
}
