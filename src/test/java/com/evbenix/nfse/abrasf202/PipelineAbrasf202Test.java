package com.evbenix.nfse.abrasf202;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.abrasf202.retorno.RetornoRPSAbrasf202Task;
import com.evbenix.nfse.abrasf202.webservice.NFSeAbrasf202WsFactory;
import com.evbenix.nfse.monitor.fila.TXTEntryProcessor;
import com.evbenix.nfse.monitor.fila.XMLEntryProcessor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Entry;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.nfse.abrasf202.typefactory.NFSeAbrasf202TypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.ScannerProvider;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.monitor.NFSeMonitorFactory;
import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.Monitor;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.monitor.CancelamentoMonitor;
import com.evbenix.nfse.monitor.fila.OutputQueueProcessor;
import com.evbenix.sped.model.OutputQueue;



import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.util.Map;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.evbenix.nfse.provedores.ProvedorDeTeste;

import standin.nfse.PrefeituraAbrasf202StandIn;

/**
 * The NFS-e pipeline of an ABRASF 2.02 municipality (IBGE 4204202, registered by
 * 040-abrasf202.xml and config_nfse.properties), through the classes the server joins: the queue
 * folder's scanner and the input-queue processor, whose licence check refuses an emitente without
 * licence; the steps behind that check are driven directly.
 */
public class PipelineAbrasf202Test {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final int EMITENTE = 9711;
	private static final int FILA = 9711;
	private static final long CNPJ = 11444777000161L;
	private static final int IBGE = 4204202;

	private static ProvedorDeTeste prestador;
	private static PrefeituraAbrasf202StandIn prefeitura;
	private static File pasta;

	@BeforeClass
	public static void preparar() throws Exception {
		prestador = ProvedorDeTeste.preparar(EMITENTE, CNPJ, IBGE, "abrasf202", null);
		pasta = prestador.pasta;
		prefeitura = new PrefeituraAbrasf202StandIn(18202);
	}

	@AfterClass
	public static void parar() {
		if (prefeitura != null) {
			prefeitura.stop();
		}
	}

	private static String rps(long numero, String serie) {
		return "RPS|" + IBGE + "\n"
				+ "A|R" + numero + "\n"
				+ "B|" + numero + "|" + serie + "|1\n"
				+ "C|2026-12-14T10:00:00|2026-12-14T00:00:00\n"
				+ "F|2\n"
				+ "G|2\n"
				+ "J|01.01|||Desenvolvimento de sistemas|" + IBGE + "||||||||1\n"
				+ "K|100.00|||||||2|||||2.00\n"
				+ "L|" + CNPJ + "|12345\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||N|N\n";
	}

	private static Emitente emitente() throws Exception {
		return prestador.emitente();
	}

	/** The queue folder's scanner takes the file (it leaves the folder): its input-queue entry. */
	private static Entry entrada(File arquivo) throws Exception {
		new FileFilaScanner(AbstractDAOFactory.getFactory().getFilaDAO().getFila(FILA)).process(arquivo);
		assertFalse(arquivo.exists());
		Entry entry = null;
		for (Entry e : AbstractDAOFactory.getFactory().getEntryDAO().findEntriesForProcessing()) {
			if (String.valueOf(FILA).equals(e.getAppMsgId()) && arquivo.getName().equals(e.getAppName())) {
				entry = e;
			}
		}
		assertNotNull(entry);
		return entry;
	}

	/** From the queue folder: the file becomes an input-queue entry, which the licence check refuses. */
	@Test
	public void arquivoDaFilaRecusadoPelaLicenca() throws Exception {
		File arquivo = new File(pasta, "ENV_RPS_101.TXT");
		Files.write(arquivo.toPath(), rps(101, "A1").getBytes(StandardCharsets.ISO_8859_1));
		Entry entry = entrada(arquivo);
		new TXTEntryProcessor(entry).run();

		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement("SELECT * FROM ENTRY WHERE APPMSGID = ? AND APPNAME = ?")) {
			st.setString(1, String.valueOf(FILA));
			st.setString(2, arquivo.getName());
			try (ResultSet rs = st.executeQuery()) {
				assertTrue(rs.next());
				StringBuilder linha = new StringBuilder();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					linha.append(rs.getMetaData().getColumnName(i)).append('=').append(rs.getString(i)).append(' ');
				}
				assertTrue(linha.toString(), linha.toString().contains("licen\u00e7a inconsistente"));
			}
		}
		assertTrue(AbstractWsFactory.getFactory(Collections.<String, Object>singletonMap("emitente", emitente())) instanceof NFSeAbrasf202WsFactory);
	}

	private static TypeFactory documentoFactory() {
		return prestador.documentoFactory();
	}

	private static NFSe documento(long numero) throws Exception {
		return prestador.documento(numero);
	}

	/** Behind the licence check: the queue's text scanner converts, signs, validates and stores the RPS. */
	@Test
	public void rpsConvertidoAssinadoValidadoEGravado() throws Exception {
		TypeFactory typeFactory = documentoFactory();
		assertTrue(typeFactory instanceof NFSeAbrasf202TypeFactory);
		new TextFileFilaScanner(AbstractDAOFactory.getFactory().getFilaDAO().getFila(FILA)).read(new StringReader(rps(102, "A1")),
				typeFactory, "teste");
		NFSe nfse = documento(102);
		assertNotNull(nfse);
		assertEquals(nfse.getMotivo(), DocumentoStatus.RECEBIDA, nfse.getStatus());
		String enviado = new String(nfse.getDadosEnvio(), StandardCharsets.UTF_8);
		assertTrue(enviado, enviado.contains("SignatureValue"));
		assertTrue(enviado, enviado.contains("<Numero>102</Numero>"));
	}

	/** The RPS of rps() in the single layout's XML form (the G2KA root, as NDDRpsConverter builds it). */
	private static String rpsXml(long numero, String valor) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<g:G2KA xmlns:g=\"http://www.evbenix.com.br\" versao=\"1\">"
				+ "<Identificador>" + IBGE + "</Identificador><RPS>"
				+ "<A><Versao>1</Versao><Id>R" + numero + "</Id></A>"
				+ "<B><Numero>" + numero + "</Numero><Serie>A1</Serie><Tipo>1</Tipo></B>"
				+ "<C><DataEmissao>2026-12-14T10:00:00</DataEmissao><Competencia>2026-12-14T00:00:00</Competencia></C>"
				+ "<F><OptanteSimplesNacional>2</OptanteSimplesNacional></F><G><IncentivoFiscal>2</IncentivoFiscal></G>"
				+ "<J><ItemListaServico>01.01</ItemListaServico><Descricao>Desenvolvimento de sistemas</Descricao><CodigoMunicipio>" + IBGE
				+ "</CodigoMunicipio><ExigibilidadeISS>1</ExigibilidadeISS></J>"
				+ "<K><ValorServicos>" + valor + "</ValorServicos><IssRetido>2</IssRetido><Aliquota>2.00</Aliquota></K>"
				+ "<L><Cnpj>" + CNPJ + "</Cnpj><InscricaoMunicipal>12345</InscricaoMunicipal></L>"
				+ "<M><Cnpj>11222333000181</Cnpj><RazaoSocial>TOMADOR TESTE LTDA</RazaoSocial><TomadorEstrangeiro>N</TomadorEstrangeiro>"
				+ "<TomadorNaoIdentificado>N</TomadorNaoIdentificado></M></RPS></g:G2KA>\n";
	}

	/** Reads an XML file of the queue folder with the scanner and type factory the program's providers choose for it. */
	private static void lerXml(String nome, String conteudo) throws Exception {
		File arquivo = new File(pasta, nome);
		Files.write(arquivo.toPath(), conteudo.getBytes(StandardCharsets.UTF_8));
		FilaScanner scanner = ScannerProvider.getInstance().getScanner(nome, conteudo, AbstractDAOFactory.getFactory().getFilaDAO().getFila(FILA));
		assertTrue(String.valueOf(scanner), scanner instanceof XMLFileFilaScanner);
		TypeFactory typeFactory = TypeFactoryProvider.getInstance().getTypeFactory(nome, conteudo);
		assertTrue(String.valueOf(typeFactory), typeFactory instanceof NFSeAbrasf202TypeFactory);
		try (FileReader reader = new FileReader(arquivo)) {
			scanner.read(reader, typeFactory, "teste");
		}
	}

	/** In XML behind the licence check: the single layout's XML is validated, converted, signed, validated and stored. */
	@Test
	public void rpsXmlConvertidoAssinadoValidadoEGravado() throws Exception {
		lerXml("ENV_RPS_104.XML", rpsXml(104, "100.00"));
		NFSe nfse = documento(104);
		assertNotNull(nfse);
		assertEquals(nfse.getMotivo(), DocumentoStatus.RECEBIDA, nfse.getStatus());
		String enviado = new String(nfse.getDadosEnvio(), StandardCharsets.UTF_8);
		assertTrue(enviado, enviado.contains("SignatureValue"));
		assertTrue(enviado, enviado.contains("<Numero>104</Numero>"));
	}

	/** In XML: an escaped ampersand in the file is stored as the character, not as the entity's name. */
	@Test
	public void rpsXmlComEntidadeGravadoComOCaractere() throws Exception {
		lerXml("ENV_RPS_106.XML", rpsXml(106, "100.00").replace("TOMADOR TESTE LTDA", "TOMADOR &amp; FILHOS LTDA"));
		String enviado = new String(documento(106).getDadosEnvio(), StandardCharsets.UTF_8);
		assertTrue(enviado, enviado.contains("TOMADOR &amp; FILHOS LTDA"));
	}

	/**
	 * Rejection in XML, by the server's path: the file becomes an input-queue entry, and the XML
	 * entry processor rejects it, before the licence check, with the single layout's schema reason.
	 */
	@Test
	public void xmlForaDoLeiauteRejeitadoComMotivo() throws Exception {
		Method spring = com.evbenix.nfse.Main.class.getDeclaredMethod("startSpringContext");
		spring.setAccessible(true);
		spring.invoke(new com.evbenix.nfse.Main());
		File arquivo = new File(pasta, "ENV_RPS_105.XML");
		Files.write(arquivo.toPath(), rpsXml(105, "CEM").getBytes(StandardCharsets.UTF_8));
		Entry entry = entrada(arquivo);
		new XMLEntryProcessor(entry).run();
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement("SELECT ERRORDESCRIPTION FROM ENTRY WHERE APPMSGID = ? AND APPNAME = ?")) {
			st.setString(1, String.valueOf(FILA));
			st.setString(2, arquivo.getName());
			try (ResultSet rs = st.executeQuery()) {
				assertTrue(rs.next());
				assertTrue(rs.getString(1), rs.getString(1).startsWith("Documento xml fora do padr\u00e3o G2KA ! > "));
			}
		}
		assertEquals(null, documento(105));
	}

	/**
	 * An XML file declared UTF-8 but written in ISO-8859-1 is read again as ISO-8859-1 by the XML
	 * entry processor: it reaches the schema check, whose reason keeps the accented value.
	 */
	@Test
	public void xmlIsoDeclaradoUtf8LidoComoIso() throws Exception {
		Method spring = com.evbenix.nfse.Main.class.getDeclaredMethod("startSpringContext");
		spring.setAccessible(true);
		spring.invoke(new com.evbenix.nfse.Main());
		File arquivo = new File(pasta, "ENV_RPS_107.XML");
		Files.write(arquivo.toPath(), rpsXml(107, "TR\u00caS MIL").getBytes(StandardCharsets.ISO_8859_1));
		new XMLEntryProcessor(entrada(arquivo)).run();
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement("SELECT ERRORDESCRIPTION FROM ENTRY WHERE APPMSGID = ? AND APPNAME = ?")) {
			st.setString(1, String.valueOf(FILA));
			st.setString(2, arquivo.getName());
			try (ResultSet rs = st.executeQuery()) {
				assertTrue(rs.next());
				assertTrue(rs.getString(1), rs.getString(1).startsWith("Documento xml fora do padr\u00e3o G2KA ! > ")
						&& rs.getString(1).contains("'TR\u00caS MIL'"));
			}
		}
	}

	/**
	 * Rejection: a service value that is not a number fails the schema; the RPS is kept as a
	 * generation error with the rejection code 999 and the schema's reason.
	 */
	@Test
	public void linhaInvalidaRejeitadaComMotivo() throws Exception {
		new TextFileFilaScanner(AbstractDAOFactory.getFactory().getFilaDAO().getFila(FILA)).read(
				new StringReader(rps(103, "A1").replace("K|100.00|", "K|CEM|")), documentoFactory(), "teste");
		NFSe nfse = documento(103);
		assertNotNull(nfse);
		assertEquals(DocumentoStatus.ERRO_GERACAO, nfse.getStatus());
		assertEquals("999", nfse.getStatusSefaz());
		assertTrue(nfse.getMotivo(), nfse.getMotivo().contains("'CEM'") && nfse.getMotivo().contains("'ValorServicos'"));
	}

	private static void receber(long numero) throws Exception {
		new TextFileFilaScanner(AbstractDAOFactory.getFactory().getFilaDAO().getFila(FILA)).read(new StringReader(rps(numero, "B2")),
				documentoFactory(), "teste");
		assertEquals(DocumentoStatus.RECEBIDA, documento(numero).getStatus());
	}

	private static Lote<NFSe> lote(NFSe documento) {
		return prestador.lote(documento);
	}

	/** Waits (up to 30 s) for the document to leave the given status, as the monitors' timers move it. */
	private static NFSe aguardar(long numero, DocumentoStatus status) throws Exception {
		NFSe nfse = documento(numero);
		for (int i = 0; i < 60 && nfse.getStatus() == status; i++) {
			Thread.sleep(500);
			nfse = documento(numero);
		}
		return nfse;
	}

	/** An indented reply whose message has no Correcao still gives the RPS its code. */
	@Test
	public void mensagemIndentadaSemCorrecaoLida() throws Exception {
		String xml = "<ConsultarLoteRpsResposta>\n  <ListaMensagemRetorno>\n    <MensagemRetorno>\n"
				+ "      <Codigo>E10</Codigo>\n      <Mensagem>RPS ja informado.</Mensagem>\n    </MensagemRetorno>\n"
				+ "  </ListaMensagemRetorno>\n</ConsultarLoteRpsResposta>";
		Document resposta = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		Method lista = RetornoRpsAbrasf_2_01Task.class.getDeclaredMethod("getListaMensagemRetorno", Document.class, long.class);
		lista.setAccessible(true);
		List<?> mensagens = (List<?>) lista.invoke(new RetornoRPSAbrasf202Task(2, false), resposta, 201L);
		assertEquals(1, mensagens.size());
		assertEquals("E10", ((Map<?, ?>) mensagens.get(0)).get("codigo"));
	}

	/**
	 * A cancellation reply whose message has no Mensagem cannot be read: the cancellation task
	 * gets that failure from the reply processor, not a reply taken as processed.
	 */
	@Test(expected = SQLException.class)
	public void retornoDeCancelamentoIlegivelChegaComoFalha() throws Exception {
		String xml = "<CancelarNfseResposta><ListaMensagemRetorno><MensagemRetorno><Codigo>E12</Codigo>"
				+ "<Correcao>Verifique o numero da NFS-e.</Correcao></MensagemRetorno></ListaMensagemRetorno></CancelarNfseResposta>";
		Document resposta = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		Emitente emitente = emitente();
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("emitente", emitente);
		Cancelamento<NFSe> cancelamento = AbstractNFSeDAOFactory.getFactory().getCancelamentoDAO().newInstance();
		AbstractWsFactory.<NFSe>getFactory(contexto).getRetornoCancelamentoProcessor().process(null,
				emitente.getParametro(), resposta, cancelamento);
	}

	/**
	 * The municipality's lot builder puts two received RPS in a signed lot, the NFS-e sender
	 * sends it to the municipality (the stand-in), which answers a protocol; the return task polls
	 * the lot and stores each RPS's NFS-e number; the output queue writes the return file.
	 */
	@Test
	public void loteMontadoEnviadoERetornado() throws Exception {
		receber(201);
		receber(202);
		Emitente emitente = emitente();
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("emitente", emitente);
		AbstractWsFactory.getFactory(contexto).getMontarLoteTask().run(emitente);
		Lote<NFSe> lote = lote(documento(201));
		assertNotNull(lote);
		assertEquals(LoteStatus.A_ENVIAR, lote.getStatus());
		// the emitente's received RPS, these two among them
		assertEquals(lote.getNumber(), lote(documento(202)).getNumber());

		Monitor envio = NFSeMonitorFactory.getInstance().newEnviarDocumentosMonitor();
		envio.start();
		try {
			for (int i = 0; i < 60 && lote.getStatus() == LoteStatus.A_ENVIAR; i++) {
				Thread.sleep(500);
				lote = lote(documento(201));
			}
		} finally {
			envio.stop();
		}
		assertEquals(LoteStatus.RECEBIDO_COM_SUCESSO, lote.getStatus());
		assertTrue(lote.getNumeroRecibo(), lote.getNumeroRecibo().startsWith(lote.getNumber() + "-"));

		AbstractWsFactory.getFactory(contexto).getRetornoTask(TipoAmbiente.HOMOLOGACAO.getCode(), false).execute(emitente);
		NFSe primeira = aguardar(201, documento(201).getStatus());
		NFSe segunda = aguardar(202, documento(202).getStatus());
		assertEquals(primeira.getMotivo(), DocumentoStatus.AUTORIZADA, primeira.getStatus());
		assertEquals(DocumentoStatus.AUTORIZADA, segunda.getStatus());
		assertEquals(primeira.getNumeroNFSe().longValue() + 1, segunda.getNumeroNFSe().longValue());

		// the return file, through the output queue
		for (OutputQueue saida : AbstractDAOFactory.getFactory().getOutputQueueDAO().findOutputQueuesForProcessing()) {
			if (String.valueOf(CNPJ).equals(saida.getOwnerIdentifier())) {
				new OutputQueueProcessor(saida).run();
			}
		}
		File retorno = new File(new File(pasta, "retorno"), "retsai_" + primeira.getChave().toLowerCase() + ".xml");
		assertTrue(retorno.getPath(), retorno.exists());
		String conteudo = new String(Files.readAllBytes(retorno.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(conteudo, conteudo.contains(String.valueOf(primeira.getNumeroNFSe())));

		// The cancellation of the first NFS-e, read from the queue and sent by the cancellation task
		new TextFileFilaScanner(AbstractDAOFactory.getFactory().getFilaDAO().getFila(FILA)).read(
				new StringReader("CANCELAMENTO|" + CNPJ + "|" + IBGE + "|" + primeira.getNumeroNFSe() + "|1\n"),
				AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory(), "teste");
		Cancelamento<NFSe> cancelamento = AbstractNFSeDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(primeira.getChave(), emitente);
		assertNotNull(cancelamento);
		assertEquals(CancelamentoStatus.A_ENVIAR, cancelamento.getStatus());
		@SuppressWarnings("unchecked")
		CancelamentoMonitor<NFSe> monitor = (CancelamentoMonitor<NFSe>) NFSeMonitorFactory.getInstance().newCancelamentoMonitor();
		AbstractWsFactory.<NFSe>getFactory(contexto).getCancelamentoTask(Produto.NFSe, AbstractDAOFactory.<NFSe>getFactory(),
				TipoAmbiente.HOMOLOGACAO.getCode(), monitor).run();
		cancelamento = AbstractNFSeDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(primeira.getChave(), emitente);
		assertEquals(cancelamento.getMotivo(), CancelamentoStatus.CANCELAMENTO_AUTORIZADO, cancelamento.getStatus());
		assertEquals(DocumentoStatus.CANCELADO, documento(201).getStatus());

		// sent again: the municipality's refusal, a reply without XML declaration, keeps its accents
		cancelamento.setStatus(CancelamentoStatus.A_ENVIAR);
		AbstractNFSeDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);
		AbstractWsFactory.<NFSe>getFactory(contexto).getCancelamentoTask(Produto.NFSe, AbstractDAOFactory.<NFSe>getFactory(),
				TipoAmbiente.HOMOLOGACAO.getCode(), monitor).run();
		cancelamento = AbstractNFSeDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(primeira.getChave(), emitente);
		String resposta = new String(cancelamento.getXmlRetorno());
		assertTrue(resposta, resposta.contains("NFS-e j\u00e1 cancelada"));
	}
}
