/*
 * Tests the monitoring services over SOAP. Each test publishes one implementation through the base
 * class, seeds rows through the program's DAOs or with direct SQL, and then checks listings,
 * counts, zipped downloads and reprocessing as a client sees them. Queue messages get a message ID
 * built from System.nanoTime(), so a filter on that ID matches only the row made in the current
 * run, even though earlier runs leave their rows in the tables. Error states are forced with SQL,
 * because no service call here produces them.
 */
package com.evbenix.sped.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.ws.WebServiceException;

import net.java.dev.jaxb.array.StringArray;

import org.apache.log4j.Logger;
import org.junit.Test;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.OutputQueue;
import com.evbenix.sped.model.status.OutputQueueType;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.model.to.TrackingTO;
import com.evbenix.sped.ws.emitente.SistemaStatus;
import com.evbenix.sped.ws.emitente.StatusWS;
import com.evbenix.sped.ws.emitente.StatusWSImpl;
import com.evbenix.sped.ws.emitente.StatusWSService;
import com.evbenix.sped.ws.entry.Entry;
import com.evbenix.sped.ws.entry.EntryFilter;
import com.evbenix.sped.ws.entry.InputQueueWS;
import com.evbenix.sped.ws.entry.InputQueueWSImpl;
import com.evbenix.sped.ws.entry.InputQueueWSService;
import com.evbenix.sped.ws.output.OutputQueueFilter;
import com.evbenix.sped.ws.output.OutputQueueWS;
import com.evbenix.sped.ws.output.OutputQueueWSImpl;
import com.evbenix.sped.ws.output.OutputQueueWSService;
import com.evbenix.sped.ws.sistema.SistemaWS;
import com.evbenix.sped.ws.sistema.SistemaWSImpl;
import com.evbenix.sped.ws.sistema.SistemaWSService;
import com.evbenix.sped.ws.tracking.TrackingData;
import com.evbenix.sped.ws.tracking.TrackingFilter;
import com.evbenix.sped.ws.tracking.TrackingWS;
import com.evbenix.sped.ws.tracking.TrackingWSImpl;
import com.evbenix.sped.ws.tracking.TrackingWSService;

/**
 * The console's monitoring pages through SOAP: the input and output queues (listed, downloaded
 * and put back to be processed), the billing records, the system log and the service status.
 */
public class FilasEMonitoracaoWSTest extends PublishedServicesTestBase {

	/**
	 * Owner of the billing rows and the emitter whose status is checked.
	 */
	private static final int EMITENTE = 9621;
	private static final long CNPJ = 96210000000191L;

	@Test
	public void mensagemDaFilaDeEntradaListadaBaixadaEReprocessada() throws Exception {
		InputQueueWS ws = new InputQueueWSService(publicar(new InputQueueWSImpl(), "inputQueue"),
				servico("http://entry.ws.sped.evbenix.com/", "InputQueueWSService")).getInputQueueWSPort();
		String mensagem = "wsa-entrada-" + System.nanoTime();
		byte[] conteudo = "<Rps>wsa</Rps>".getBytes(StandardCharsets.UTF_8);
		// Created through the DAO rather than the service, with the run's ID as the last argument;
		// the filter below matches on it.
		AbstractDAOFactory.getFactory().getEntryDAO().createEntry(conteudo, null, QueueMessageType.MSG_TYPE_NOT_IDENTIFIED,
				"rps-wsa.xml", "xml", mensagem);
		EntryFilter filtro = new EntryFilter();
		filtro.setMessageID(mensagem);

		List<Entry> entradas = ws.getEntrysByFilter(filtro, 0, 10);
		assertEquals(1, entradas.size());
		assertEquals(Integer.valueOf(1), ws.retornarQuantidadeMensagensFilaEntrada(filtro));
		Integer id = entradas.get(0).getId();
		// The download is a zip with one entry named after the ID, e.g. 42.xml, holding the bytes
		// exactly as they were stored.
		assertArrayEquals(conteudo, unzip(ws.getEntryMessagesContent(Collections.singletonList(id)), id + ".xml"));

		// Forced into the error state so that reprocessing has something to act on.
		sql("UPDATE ENTRY SET STATUS = ? WHERE ENTRYUID = ?", QueueStatus.MSG_STATUS_ERROR.getCode(), id);
		// Reprocessing moves the entry to the reprocess status and writes the given text into its
		// error description.
		ws.reprocessEntrys(Collections.singletonList(id), "wsa");
		Entry reprocessada = ws.getEntrysByFilter(filtro, 0, 10).get(0);
		assertEquals(Integer.valueOf(QueueStatus.MSG_STATUS_REPROCESS.getCode()), reprocessada.getStatus());
		assertTrue(reprocessada.getErrorDescription().contains("wsa"));
		try {
			// An unknown ID (-1) fails with a message saying the message was not found.
			ws.getEntryMessagesContent(Arrays.asList(-1));
			fail("mensagem inexistente");
		} catch (WebServiceException e) {
			assertTrue(e.getMessage().contains("não encontrada"));
		}
	}

	@Test
	public void mensagemDaFilaDeSaidaListadaBaixadaEReprocessada() throws Exception {
		OutputQueueWS ws = new OutputQueueWSService(publicar(new OutputQueueWSImpl(), "outputQueue"),
				servico("http://output.ws.sped.evbenix.com/", "OutputQueueWSService")).getOutputQueueWSPort();
		String destino = "wsa-saida-" + System.nanoTime();
		byte[] conteudo = "<Retorno>wsa</Retorno>".getBytes(StandardCharsets.UTF_8);
		// The destination argument is what the message-ID filter below matches.
		OutputQueue saida = AbstractDAOFactory.getFactory().getOutputQueueDAO().createOutputQueue(conteudo,
				QueueMessageType.MSG_TYPE_NOT_IDENTIFIED, "retorno-wsa.xml", "CH-WSA", String.valueOf(CNPJ), destino,
				OutputQueueType.LOCAL, null);
		OutputQueueFilter filtro = new OutputQueueFilter();
		filtro.setMessageID(destino);

		assertEquals(Integer.valueOf(1), ws.retornarQuantidadeMensagensFilaSaida(filtro));
		assertEquals(saida.getId(), ws.getOutputQueuesByFilter(filtro, 0, 10).get(0).getId());
		assertArrayEquals(conteudo, unzip(ws.getOutputQueueMessagesContent(Collections.singletonList(saida.getId())),
				saida.getId() + ".xml"));
		sql("UPDATE OUTPUTQUEUE SET STATUS = ? WHERE OUTPUTQUEUEUID = ?", QueueStatus.MSG_STATUS_ERROR.getCode(), saida.getId());
		// Unlike the input queue, output reprocessing takes no text, and only the status is
		// checked.
		ws.reprocessOutputQueues(Collections.singletonList(saida.getId()));
		assertEquals(Integer.valueOf(QueueStatus.MSG_STATUS_REPROCESS.getCode()), ws.getOutputQueuesByFilter(filtro, 0, 10).get(0).getStatus());
	}

	/** An open output entry counts as locked only once it is more than five minutes old. */
	@Test
	public void mensagemDaFilaDeSaidaTravadaSoDepoisDeCincoMinutos() throws Exception {
		OutputQueueWS ws = new OutputQueueWSService(publicar(new OutputQueueWSImpl(), "outputQueue"),
				servico("http://output.ws.sped.evbenix.com/", "OutputQueueWSService")).getOutputQueueWSPort();
		String destino = "wsa-travada-" + System.nanoTime();
		OutputQueue saida = AbstractDAOFactory.getFactory().getOutputQueueDAO().createOutputQueue(
				"<Retorno>wsa</Retorno>".getBytes(StandardCharsets.UTF_8), QueueMessageType.MSG_TYPE_NOT_IDENTIFIED,
				"retorno-wsa.xml", "CH-WSA", String.valueOf(CNPJ), destino, OutputQueueType.LOCAL, null);
		OutputQueueFilter filtro = new OutputQueueFilter();
		filtro.setMessageID(destino);
		// Restricts the count to entries the service treats as locked.
		filtro.setEntryLoked(true);

		// Just made, so not yet locked: the count is 0.
		assertEquals(Integer.valueOf(0), ws.retornarQuantidadeMensagensFilaSaida(filtro));
		// Moving the creation date back ten minutes with PostgreSQL interval arithmetic puts the
		// entry past the five-minute mark, so the same filter now counts 1.
		sql("UPDATE OUTPUTQUEUE SET CREATIONDATE = CREATIONDATE - INTERVAL '10 minutes' WHERE OUTPUTQUEUEUID = ?", saida.getId());
		assertEquals(Integer.valueOf(1), ws.retornarQuantidadeMensagensFilaSaida(filtro));
	}

	@Test
	public void bilhetagemTotalizadaPorEmitenteEExportada() throws Exception {
		// Makes sure an emitter owns this CNPJ, so the grouped row can show its name, Emitente
		// 9621 as the base class names it.
		emitente(EMITENTE, CNPJ);
		// Cleared first so the count is exactly the three records added below.
		sql("DELETE FROM TRACKING WHERE OWNER_IDENTIFIER = ?", CNPJ);
		for (int i = 0; i < 3; i++) {
			TrackingTO tracking = new TrackingTO();
			tracking.setOwnerIdentifier(CNPJ);
			tracking.setType(1);
			tracking.setProcessingType(1);
			tracking.setStatus(1);
			tracking.setCreationDate(new Date());
			tracking.setRegisterDate(new Date());
			AbstractDAOFactory.getFactory().getTrackingDAO().add(tracking);
		}
		TrackingWS ws = new TrackingWSService(publicar(new TrackingWSImpl(), "tracking"),
				servico("http://tracking.ws.sped.evbenix.com/", "TrackingWSService")).getTrackingWSPort();
		TrackingFilter filtro = new TrackingFilter();
		filtro.setOwnerIdentifier(String.valueOf(CNPJ));
		filtro.setQueueType(0);

		// The three records group into one row per owner with count 3. The count call returns the
		// number of grouped rows, 1, not the number of records.
		List<TrackingData> dados = ws.getTrackingByFilter(filtro, null, null);
		assertEquals(1, dados.size());
		assertEquals(Long.valueOf(3), dados.get(0).getCount());
		assertEquals("Emitente " + EMITENTE, dados.get(0).getOwner());
		assertEquals(Long.valueOf(1), ws.getTrackingCountByFilter(filtro));
		// The export's bytes are decoded with the platform charset and only searched for the
		// owner's name and the CNPJ.
		String planilha = new String(ws.getTrackingExcelExport(filtro));
		assertTrue(planilha.contains("Emitente " + EMITENTE));
		assertTrue(planilha.contains(String.valueOf(CNPJ)));
	}

	@Test
	public void logDoSistemaLidoELimpo() throws Exception {
		SistemaWS ws = new SistemaWSService(publicar(new SistemaWSImpl(), "sistema"),
				servico("http://sistema.ws.sped.evbenix.com/", "SistemaWSService")).getSistemaWSPort();
		// A warning logged in this JVM must show up in the service's log rows and be gone after
		// limparLogSistema.
		Logger.getLogger("wsa").warn("marca do teste wsa");
		assertTrue(contem(ws.retornarLogSistema(), "marca do teste wsa"));
		ws.limparLogSistema();
		assertTrue(!contem(ws.retornarLogSistema(), "marca do teste wsa"));
		// NFSe matches the product the base class makes active.
		assertEquals("NFSe", ws.retornarModulo());
	}

	@Test
	public void emitenteSemMonitorFicaOffline() throws Exception {
		emitente(EMITENTE, CNPJ);
		StatusWS ws = new StatusWSService(publicar(new StatusWSImpl(), "status"),
				servico("http://emitente.ws.sped.evbenix.com/", "StatusWSService")).getStatusWSPort();
		// Nothing runs a monitor for this emitter, so both its status and the scan status read
		// OFFLINE.
		assertEquals(SistemaStatus.OFFLINE, ws.getStatus(EMITENTE));
		assertEquals(SistemaStatus.OFFLINE, ws.getStatusScanProducao());
		try {
			ws.getStatus(-1);
			fail("emitente inexistente");
		} catch (WebServiceException e) {
			assertTrue(e.getMessage().contains("não encontrado"));
		}
	}

	/**
	 * True when a log row has exactly five items and its fifth item equals the text exactly; rows
	 * of any other size are skipped.
	 */
	private static boolean contem(List<StringArray> log, String texto) {
		for (StringArray linha : log) {
			if (linha.getItem().size() == 5 && texto.equals(linha.getItem().get(4))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the archive's first entry and checks its name. It copies the entry in 1024-byte steps
	 * until read returns -1, then requires that no second entry exists.
	 */
	private static byte[] unzip(byte[] zip, String nome) throws Exception {
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			ZipEntry entrada = in.getNextEntry();
			assertEquals(nome, entrada.getName());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			assertNull(in.getNextEntry());
			return out.toByteArray();
		}
	}

}
