/*
 * Publishes NFSeWSImpl on a free local port and calls it through its generated SOAP client,
 * against NFS-e rows written directly through the DAO. Class setup updates the database with
 * Liquibase and deletes every row of the two test emitters and their profile. It then stores five
 * documents and a profile that covers only the second emitter. The tests share this data, the
 * endpoint and the client through static fields. Some tests change the data, by manual
 * authorization or lot withdrawal, and read the result back through the DAO. The endpoint is
 * stopped after the last test.
 */
package com.evbenix.nfse.ws.services.nfse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.EmitenteTO;

import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.soap.SOAPFaultException;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The /nfse/nfse service published on this machine and called through its generated client, on
 * NFS-e stored through the NFS-e DAO in PostgreSQL.
 */
public class NFSeWSImplTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final int EMITENTE = 87311;
	private static final int OUTRO = 87312;
	/**
	 * Equal to EMITENTE, so the cleanup below removes the profile rows with the same pair of
	 * codes.
	 */
	private static final int PERFIL = 87311;

	private static Endpoint endpoint;
	private static NFSeWS cliente;
	private static NFSeDAO dao;
	private static EmitenteTO emitente;

	@BeforeClass
	public static void publicar() throws Exception {
		// Hibernate's second-level cache is turned off through a system property; the tests read
		// back through dao the rows that the service has changed.
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			// Applies the master changelog to the database behind URL before any row is touched.
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(),
					DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection)))
					.update((Contexts) null);
			connection.setAutoCommit(true);
			// Deletes both emitters' rows from link and child tables first and the EMITENTE rows
			// last, so leftovers of an earlier run are gone before the same codes and keys are
			// stored again.
			for (String sql : new String[] { "DELETE FROM PERFILEMITENTE WHERE CODPERF IN (?, ?)",
					"DELETE FROM PERFIL WHERE CODPERF IN (?, ?)", "DELETE FROM NFSE_DETALHES WHERE CODEMI IN (?, ?)", "DELETE FROM HISTORICO WHERE CODEMI IN (?, ?)", "DELETE FROM NFSELOTE WHERE LOTENFSE_CODEMI IN (?, ?)",
					"DELETE FROM LOTENFSE WHERE CODEMI IN (?, ?)", "DELETE FROM NFSE WHERE CODEMI IN (?, ?)", "DELETE FROM EMITENTE WHERE CODEMI IN (?, ?)" }) {
				try (PreparedStatement st = connection.prepareStatement(sql)) {
					st.setInt(1, EMITENTE);
					st.setInt(2, OUTRO);
					st.executeUpdate();
				}
			}
		}
		// The factory must be set before the DAOs below are requested from it.
		AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
		dao = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		// EMITENTE gets WS-20 (authorized, NFS-e number 2026000020), WS-21 and WS-22 (received)
		// and WS-23 (in a lot); OUTRO gets its own WS-20, so a key alone does not identify a note.
		emitente = emitente(EMITENTE, 87311000000161L);
		EmitenteTO outro = emitente(OUTRO, 87312000000242L);
		NFSe autorizada = documento("WS-20", emitente, 20L, com.evbenix.sped.model.status.DocumentoStatus.AUTORIZADA);
		autorizada.setNumeroNFSe(2026000020L);
		dao.persist(autorizada);
		dao.persist(documento("WS-21", emitente, 21L, com.evbenix.sped.model.status.DocumentoStatus.RECEBIDA));
		dao.persist(documento("WS-22", emitente, 22L, com.evbenix.sped.model.status.DocumentoStatus.RECEBIDA));
		dao.persist(documento("WS-23", emitente, 23L, com.evbenix.sped.model.status.DocumentoStatus.EM_LOTE));
		dao.persist(documento("WS-20", outro, 20L, com.evbenix.sped.model.status.DocumentoStatus.AUTORIZADA));
		// The profile checks emitters and lists only OUTRO; its filas and menus are empty lists
		// rather than null.
		com.evbenix.sped.model.to.PerfilTO perfil = new com.evbenix.sped.model.to.PerfilTO();
		perfil.setCodigoPerfil(PERFIL);
		perfil.setDescricao("perfil do outro emitente");
		perfil.setVerificaEmitente(true);
		perfil.setEmitentes(new ArrayList<com.evbenix.sped.model.Emitente>(java.util.Collections.singletonList(outro)));
		perfil.setFilas(new ArrayList<com.evbenix.sped.model.Fila>());
		perfil.setMenus(new ArrayList<com.evbenix.sped.model.Menu>());
		JPAUtil.inserir(perfil, true);

		int porta;
		// Port 0 lets the system choose a free port; the socket is closed before publishing so the
		// endpoint can bind the port.
		try (ServerSocket socket = new ServerSocket(0)) {
			porta = socket.getLocalPort();
		}
		String endereco = "http://localhost:" + porta + "/nfse/nfse";
		endpoint = Endpoint.publish(endereco, new NFSeWSImpl());
		// The client reads the WSDL from the endpoint just published; the QName must match the
		// service's namespace and name.
		cliente = new NFSeWSService(new URL(endereco + "?wsdl"),
				new QName("http://nfse.services.ws.nfse.evbenix.com/", "NFSeWSService")).getNFSeWSPort();
	}

	@AfterClass
	public static void parar() {
		// Null when setup failed before publishing.
		if (endpoint != null) {
			endpoint.stop();
		}
	}

	@Test
	public void notasPorFiltroEPorChave() {
		FiltroNFSe filtro = new FiltroNFSe();
		filtro.setCodigoEmitente(EMITENTE);
		// Filters take the code of the model's DocumentoStatus, while the results carry this
		// package's own DocumentoStatus, which is used unqualified below.
		filtro.setCodigoStatus(com.evbenix.sped.model.status.DocumentoStatus.AUTORIZADA.getCode());
		// Only EMITENTE's WS-20 matches; OUTRO's WS-20 has the same status but belongs to another
		// emitter.
		List<DadosResumidosNFSe> notas = cliente.retornarNotasFiscaisFiltro(filtro, null, null, "numeroDocumento", true);
		assertEquals(1, notas.size());
		assertEquals("WS-20", notas.get(0).getChave());
		assertEquals(Long.valueOf(2026000020L), notas.get(0).getNumeroNFse());
		assertEquals(DocumentoStatus.AUTORIZADA, notas.get(0).getStatus());
		assertEquals(Long.valueOf(1), cliente.retornarQuantidadeNotasFiscaisFiltro(filtro));
		// All four of EMITENTE's notes are in series S1, whatever their status, so the tests that
		// change statuses leave this count unchanged.
		assertEquals(Long.valueOf(4), cliente.retornarQuantidadeNotasFiscais(EMITENTE, null, null, "S1", null, null,
				null, null, null, null, null, null));

		List<Object> autorizadas = null;
		// Each row is a list whose first item is the status name and whose second is the count; if
		// no row names AUTORIZADA, autorizadas stays null and the assertion throws.
		for (net.java.dev.jaxb.array.AnyTypeArray linha : cliente.retornarQuantidadeNotasPorStatus(EMITENTE, null, null)) {
			if ("AUTORIZADA".equals(linha.getItem().get(0))) {
				autorizadas = linha.getItem();
			}
		}
		assertEquals(Long.valueOf(1), autorizadas.get(1));

		FiltroNFSe porPerfil = new FiltroNFSe();
		porPerfil.setCodigoPerfil(PERFIL);
		porPerfil.setSerie("S1");
		// The profile alone selects OUTRO's notes, and its only S1 note is its WS-20.
		List<DadosResumidosNFSe> doPerfil = cliente.retornarNotasFiscaisFiltro(porPerfil, null, null, null, null);
		assertEquals(1, doPerfil.size());
		assertEquals(Integer.valueOf(OUTRO), doPerfil.get(0).getCodigoEmitente());
		// EMITENTE is not in the profile, so adding it leaves nothing to count.
		porPerfil.setCodigoEmitente(EMITENTE);
		assertEquals(Long.valueOf(0), cliente.retornarQuantidadeNotasFiscaisFiltro(porPerfil));

		DadosResumidosNFSe nota = cliente.retornarNotaFiscal("WS-21", EMITENTE);
		assertEquals(Long.valueOf(21L), nota.getNumeroDocumento());
		assertEquals(DocumentoStatus.RECEBIDA, nota.getStatus());
		// The bytes are the dadosEnvio that documento set for number 21.
		assertEquals("<Rps>21</Rps>", new String(cliente.getDadosDocumento("WS-21", EMITENTE), StandardCharsets.UTF_8));
	}

	@Test
	public void autorizacaoManualEEnvioCompactado() throws Exception {
		// WS-22 was stored as RECEBIDA; its new status is read through the DAO rather than through
		// the service.
		cliente.autorizarManualmente("WS-22", EMITENTE);
		assertEquals(com.evbenix.sped.model.status.DocumentoStatus.AUTORIZADA_OFFLINE_MANUAL,
				dao.getDocumento("WS-22", emitente).getStatus());

		// Numbers 20 to 21 of EMITENTE select WS-20 and WS-21; WS-22 lies outside the range even
		// though it was just authorized, and OUTRO's WS-20 belongs to another emitter.
		byte[] zip = cliente.getDadosEnvioCompactado(EMITENTE, 20L, 21L, null, null, null, null, null, null, null, null, null);
		List<String> nomes = new ArrayList<String>();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
			for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
				nomes.add(e.getName());
			}
		}
		assertEquals(2, nomes.size());
		// Entries are named by the key plus .xml.
		assertTrue(nomes.contains("WS-20.xml") && nomes.contains("WS-21.xml"));
	}

	@Test
	public void relatoriosPdfEXls() throws Exception {
		byte[] pdf = cliente.retornarNotasFiscaisPDF(EMITENTE, 20L, 20L, null, null, null, null, null, null, null, null,
				"numeroDocumento", true, "operador");
		// A PDF file starts with the bytes %PDF.
		assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
		byte[] xls = cliente.retornarNotasFiscaisXLS("Notas", EMITENTE, 20L, 20L, null, null, null, null, null, null, null,
				null, "numeroDocumento", true, "operador");
		// The sheet is looked up by the name passed as the first argument.
		org.apache.poi.hssf.usermodel.HSSFSheet folha = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new ByteArrayInputStream(xls)).getSheet("Notas");
		// Row 1 carries the operator passed last; row 4 holds the only note in the range 20 to 20,
		// as getLastRowNum confirms.
		assertTrue(folha.getRow(1).getCell(0).getStringCellValue().startsWith("Emitido por operador"));
		assertEquals("20", folha.getRow(4).getCell(0).getStringCellValue());
		assertEquals("2026000020", folha.getRow(4).getCell(2).getStringCellValue());
		assertEquals("AUTORIZADA", folha.getRow(4).getCell(4).getStringCellValue());
		assertEquals(4, folha.getLastRowNum());

		// A details row for EMITENTE with RPS 20 and value 150.00, read back through
		// retornarDetalhesNotas.
		com.telnolia.sped.dao.NFSeDetalhesDAO detalhesDAO = AbstractNFSeDAOFactory.getFactory().getNFSeDetalhesDAO();
		com.telnolia.sped.model.NFSeDetalhes detalhe = detalhesDAO.newInstance();
		detalhe.setCodigoEmitente(EMITENTE);
		detalhe.setCnpjEmitente("87311000000161");
		detalhe.setDataEmissao(new Date(1760000000000L));
		detalhe.setNumeroRps(20L);
		detalhe.setSerie("S1");
		detalhe.setStatus(com.telnolia.sped.model.NFSeDetalhesStatus.AUTORIZADO);
		detalhe.setValorServico(new java.math.BigDecimal("150.00"));
		detalhesDAO.persist(detalhe);
		folha = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new ByteArrayInputStream(cliente.retornarDetalhesNotas(1,
				java.util.Arrays.asList(EMITENTE), null, null))).getSheetAt(0);
		// In this sheet the RPS number is in column 3 and the service value in column 6 of row 4.
		assertEquals("20", folha.getRow(4).getCell(3).getStringCellValue());
		assertEquals("150.00", folha.getRow(4).getCell(6).getStringCellValue());
	}

	@Test
	public void desistenciaDoLote() throws Exception {
		LoteDAO<NFSe> loteDAO = AbstractNFSeDAOFactory.getFactory().getLoteDAO();
		// Lot 873 holds only WS-23, which was stored as EM_LOTE.
		Lote<NFSe> lote = loteDAO.newIstance();
		lote.setEmitente(emitente);
		lote.setNumber(873);
		lote.setStatus(LoteStatus.RECEBIDO_COM_SUCESSO);
		lote.setDataGeracao(new Date());
		lote.adicionarDocumento(dao.getDocumento("WS-23", emitente));
		loteDAO.persistLote(lote);

		// Withdrawal returns the lot number, marks the lot DESISTIDO and marks the document
		// REJEITADA.
		assertEquals(Integer.valueOf(873), cliente.desistirLote("WS-23", EMITENTE));
		assertEquals(LoteStatus.DESISTIDO, loteDAO.getLoteByDocumento("WS-23").getStatus());
		assertEquals(com.evbenix.sped.model.status.DocumentoStatus.REJEITADA, dao.getDocumento("WS-23", emitente).getStatus());
		try {
			// WS-20 is in no lot, so the service answers with a SOAP fault.
			cliente.desistirLote("WS-20", EMITENTE);
			fail("documento fora de lote");
		} catch (SOAPFaultException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("nao esta em lote"));
		}
	}

	@Test
	public void emitenteOuChaveDesconhecidos() {
		try {
			// 9599 is not among the emitters stored here; the fault message names the code.
			cliente.retornarNotaFiscal("WS-20", 9599);
			fail("emitente desconhecido");
		} catch (SOAPFaultException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("9599"));
		}
		try {
			cliente.getDadosDocumento("WS-99", EMITENTE);
			fail("chave desconhecida");
		} catch (SOAPFaultException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("WS-99"));
		}
		FiltroNFSe filtro = new FiltroNFSe();
		filtro.setCodigoEmitente(EMITENTE);
		try {
			// The filter matches EMITENTE, which has no e-mail settings, so the call ends in a
			// fault.
			cliente.enviarEmailFiltro(filtro, java.util.Collections.singletonList("tomador@localhost"), null, "X", false, false);
			fail("emitente sem parametros de e-mail");
		} catch (SOAPFaultException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("parametros de e-mail"));
		}
	}

	/**
	 * Inserts the emitter at once, because documento and the profile refer to it afterwards.
	 */
	private static EmitenteTO emitente(int codigo, long cnpj) {
		EmitenteTO e = new EmitenteTO();
		e.setCodigo(codigo);
		e.setCnpj(cnpj);
		JPAUtil.inserir(e, true);
		return e;
	}

	/**
	 * Builds a document in series S1 with dadosEnvio "<Rps>numero</Rps>" but does not store it.
	 * Both dates are a fixed base plus numero seconds, so number 20 lies 20000 ms after the base,
	 * and the dates follow the order of the numbers.
	 */
	private static NFSe documento(String chave, EmitenteTO emitente, long numero,
			com.evbenix.sped.model.status.DocumentoStatus status) {
		NFSe documento = dao.newInstance();
		documento.setChave(chave);
		documento.setEmitente(emitente);
		documento.setNumeroDocumento(numero);
		documento.setSerie("S1");
		documento.setStatus(status);
		documento.setDadosEnvio(("<Rps>" + numero + "</Rps>").getBytes(StandardCharsets.UTF_8));
		Date data = new Date(1760000000000L + numero * 1000L);
		documento.setDataRecebimento(data);
		documento.setDataEmissao(data);
		return documento;
	}
}
