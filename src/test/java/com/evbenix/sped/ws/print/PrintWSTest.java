/*
 * The first test stores two authorised documents, only one of them with return data, and a lot
 * holding that one, then reads them back through the published service. The second test calls the
 * implementation directly, without SOAP. The third exercises PrintSpool's single instance with two
 * queues and two threads. The helpers build unsaved queues, and documents whose number comes from
 * the key.
 */
package com.evbenix.sped.ws.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.Test;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.impressao.PrintSpool;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;

/**
 * The printing service through a SOAP call: a document's data sent and returned, zipped with
 * another, the data and number of its last lot; an unknown document and queue refused; the remote
 * printers' spool.
 */
public class PrintWSTest {

	private static final int EMITENTE = 9601;

	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void dadosDoDocumentoEDoLote() throws java.lang.Exception {
		ServicoPublicado.banco();
		// Lot links, lots and lot numbers are cleared before the documents and the emitente they
		// refer to.
		ServicoPublicado.sql("DELETE FROM NFSELOTE WHERE LOTENFSE_CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM LOTENFSE WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM LOTENUMBER WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM NFSE WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
		EmitenteTO emitente = ServicoPublicado.emitente(EMITENTE, 96010000000101L, null);
		NFSeDAO dao = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		NFSe autorizada = nfse(dao, emitente, "CH-9601", "<Rps>1</Rps>");
		autorizada.setDadosRetorno("<Nfse>1</Nfse>".getBytes(StandardCharsets.UTF_8));
		dao.persist(autorizada);
		// CH-9602 gets no return data, so it shows what getDadosDocumento answers when that data
		// is absent.
		dao.persist(nfse(dao, emitente, "CH-9602", "<Rps>2</Rps>"));
		Lote lote = AbstractDAOFactory.getFactory().getLoteDAO().newIstance();
		lote.setEmitente(emitente);
		lote.setNumber(31);
		lote.setData("<Lote>31</Lote>".getBytes(StandardCharsets.UTF_8));
		lote.setStatus(com.evbenix.sped.model.status.LoteStatus.PROCESSADO_COM_SUCESSO);
		lote.setDocumentos(Collections.singletonList(dao.getDocumento("CH-9601", emitente)));
		AbstractDAOFactory.getFactory().getLoteDAO().persistLote(lote);

		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new PrintWSImpl(), "/sped/print")) {
			PrintWS ws = new PrintWSService(p.wsdl, new QName("http://print.ws.sped.evbenix.com/", "PrintWSService")).getPrintWSPort();
			assertArrayEquals("<Rps>1</Rps>".getBytes(StandardCharsets.UTF_8), ws.getDadosEnvio("CH-9601", EMITENTE).getData());
			// When return data is present, that is what comes back; for CH-9602 the sent data is
			// returned instead.
			assertArrayEquals("<Nfse>1</Nfse>".getBytes(StandardCharsets.UTF_8), ws.getDadosDocumento("CH-9601", EMITENTE));
			assertArrayEquals("<Rps>2</Rps>".getBytes(StandardCharsets.UTF_8), ws.getDadosDocumento("CH-9602", EMITENTE));

			// Entries follow the order of the key list, each named key plus ".xml" and holding the
			// document's sent data.
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(ws.getDadosEnvioCompactado(EMITENTE, Arrays.asList("CH-9601", "CH-9602"))));
			ZipEntry entrada = zip.getNextEntry();
			assertEquals("CH-9601.xml", entrada.getName());
			assertEquals("<Rps>1</Rps>", new String(zip.readAllBytes(), StandardCharsets.UTF_8));
			assertEquals("CH-9602.xml", zip.getNextEntry().getName());

			// The last lot is found from the document key alone, with no emitente.
			assertEquals(Integer.valueOf(31), ws.getNumeroUltimoLote("CH-9601"));
			assertArrayEquals("<Lote>31</Lote>".getBytes(StandardCharsets.UTF_8), ws.getDadosLoteEnvio("CH-9601"));
			assertTrue(ws.getModelosImpressorasDisponiveis().contains("EPSON_9PIN_ESCP"));

			try {
				ws.getDadosDocumento("CH-0000", EMITENTE);
				fail();
			} catch (SOAPFaultException e) {
				assertEquals("Documento CH-0000 nao encontrado", e.getFault().getFaultString());
			}
			try {
				// EMITENTE is passed here as a queue code, and no queue with that code is created,
				// so the declared fault names the queue.
				ws.retornarDocumentosNaoImpressos(EMITENTE);
				fail();
			} catch (PersistenceException_Exception e) {
				assertEquals("Fila " + EMITENTE + " nao encontrada", e.getFaultInfo().getMessage());
			}
		}
	}

	@Test
	public void semLogoParaEmitenteDesconhecido() throws java.lang.Exception {
		ServicoPublicado.banco();
		// The emitente is deleted so the logo lookup finds nothing; the call goes straight to the
		// implementation, and null is returned rather than a fault.
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", 9603);

		assertNull(new PrintWSImpl().retornarLogo(9603));
	}

	/**
	 * A queue whose spool is full, its remote printer not fetching, holds back only its own jobs:
	 * a job for another queue goes in meanwhile.
	 */
	@Test
	public void spoolCheioNaoPrendeOutraFila() throws java.lang.Exception {
		Fila cheia = fila(9611);
		List<PrintSpool.Impressao> jobs = new ArrayList<PrintSpool.Impressao>();
		// These 250 jobs are expected to fill queue 9611's spool, so that the next add for that
		// queue blocks.
		for (int i = 0; i < 250; i++) {
			jobs.add(new PrintSpool.Impressao());
		}
		PrintSpool.getInstance().add(cheia, jobs);
		Thread esperando = new Thread(() -> PrintSpool.getInstance().add(cheia, new PrintSpool.Impressao()));
		esperando.start();
		// Polls every 10 ms for at most about 5 s until the blocked thread is WAITING, so the
		// second queue is tried only while the first is held.
		for (int i = 0; i < 500 && esperando.getState() != Thread.State.WAITING; i++) {
			Thread.sleep(10);
		}
		Thread outra = new Thread(() -> PrintSpool.getInstance().add(fila(9612), new PrintSpool.Impressao()));
		outra.start();
		// If adding to the other queue waited on the full one, that thread would still be alive
		// after 5 s.
		outra.join(5000);
		// Read before the interrupt, so releasing the blocked thread cannot change the outcome.
		boolean livre = !outra.isAlive();
		// Interrupting frees the thread left waiting on the full spool; the join lets it end
		// before the test returns.
		esperando.interrupt();
		esperando.join(5000);
		assertTrue("the other queue's job waited for the full spool", livre);
	}

	/**
	 * Builds a queue with only its code and name set.
	 */
	private static Fila fila(int codigo) {
		Fila fila = new Fila();
		fila.setCodigo(codigo);
		fila.setNome("Fila " + codigo);
		return fila;
	}

	private static NFSe nfse(NFSeDAO dao, EmitenteTO emitente, String chave, String rps) {
		// The document number is the key after its first three characters: "CH-9602".substring(3)
		// is "9602", which gives 9602. The document is returned unsaved for the caller to persist.
		NFSe nfse = ServicoPublicado.nfse(emitente, chave, Long.parseLong(chave.substring(3)), DocumentoStatus.AUTORIZADA);
		nfse.setDadosEnvio(rps.getBytes(StandardCharsets.UTF_8));
		return nfse;
	}
}
