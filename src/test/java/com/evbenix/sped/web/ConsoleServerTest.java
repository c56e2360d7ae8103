/*
 * One-time setup publishes every service on one free port and stores, through the services and the
 * DAO, an administrator profile and user, an emitente with one NFS-e, a queue and an ENTRY row. It
 * then opens a Console and logs in, and every test shares that session and these rows. Most tests
 * go through chamar, which requires a callback reply and returns its result, then look for a name,
 * code or key from the setup. Rows are deleted by code or name before they are inserted, so a
 * rerun starts from the same state.
 */
package com.evbenix.sped.web;

import static com.evbenix.sped.web.Console.exception;
import static com.evbenix.sped.web.Console.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;
import com.evbenix.sped.ws.authentication.AutenticacaoWSImpl;
import com.evbenix.sped.ws.cancelamento.CancelamentoWSImpl;
import com.evbenix.sped.ws.config.ConfigWSImpl;
import com.evbenix.sped.ws.documento.DocumentoWSImpl;
import com.evbenix.sped.ws.emitente.EmitenteWSImpl;
import com.evbenix.sped.ws.emitente.StatusWSImpl;
import com.evbenix.sped.ws.entry.InputQueueWSImpl;
import com.evbenix.sped.ws.fila.FilaWSImpl;
import com.evbenix.sped.ws.integracao.IntegracaoWSImpl;
import com.evbenix.sped.ws.integrationrules.IntegrationRulesWSImpl;
import com.evbenix.sped.ws.licenca.LicencaWSImpl;
import com.evbenix.sped.ws.login.Usuario;
import com.evbenix.sped.ws.login.UsuarioWSImpl;
import com.evbenix.sped.ws.notificacoessistema.NotificacoesSistemaWSImpl;
import com.evbenix.sped.ws.output.OutputQueueWSImpl;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWSImpl;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWSImpl;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWSImpl;
import com.evbenix.sped.ws.perfil.Perfil;
import com.evbenix.sped.ws.perfil.PerfilWSImpl;
import com.evbenix.sped.ws.prefeitura.FornecedorXsdPrefeituraWSImpl;
import com.evbenix.sped.ws.print.PrintWSImpl;
import com.evbenix.sped.ws.sefazmessage.SefazMessageWSImpl;
import com.evbenix.sped.ws.sistema.SistemaWSImpl;
import com.evbenix.sped.ws.tracking.TrackingWSImpl;

/**
 * The web console joined to the server: the server's services published on one localhost port
 * (as the server's Main publishes them) over the schema, the console in its own JVM with
 * service.host pointed there, and one DWR call over HTTP per purpose of the console, each reaching
 * the services and the rows they keep.
 */
public class ConsoleServerTest {

	/**
	 * The same code 9771 is used for the profile, the emitente and the queue, so rows left by an
	 * earlier run are found and deleted by it; the restricted user's profile takes PERFIL + 1.
	 */
	private static final int PERFIL = 9771;
	private static final String LOGIN = "console2-admin";
	private static final int EMITENTE = 9771;
	/**
	 * The NFS-e key whose history, e-mails and incoming document the tests read.
	 */
	private static final String CHAVE = "CH-9771";
	private static final int FILA = 9771;

	/**
	 * Every published endpoint, kept so the class teardown can stop each one.
	 */
	private static final List<Endpoint> ENDPOINTS = new ArrayList<Endpoint>();
	/**
	 * One console shared by all tests, logged in as the administrator from setup onward.
	 */
	private static Console console;

	@BeforeClass
	public static void servidorEConsole() throws Exception {
		ServicoPublicado.banco();
		Produto.setActiveProduct(Produto.NFSe);
		// the server's printers, as its start installs them
		DocumentPrint.setClass(NFSeDocumentPrint.class);
		DocumentPrinter.setInstance(new NFSeDocumentPrinter());
		AbstractTypeFactory.setFactory(new NFSeModuleTypeFactory());
		// One free port carries every service, each under /sped/ followed by the name paired with
		// it below.
		int porta = Console.freePort();
		// Pairs of implementation and path name; print uses PrintComEntrada, so DocumentServlet's
		// request for an incoming document gets bytes back.
		Object[][] servicos = { { new SistemaWSImpl(), "sistema" }, { new EmitenteWSImpl(), "emitente" },
				{ new StatusWSImpl(), "status" }, { new UsuarioWSImpl(), "usuario" }, { new FilaWSImpl(), "fila" },
				{ new ParametroEmitenteWSImpl(), "parametroEmitente" }, { new ParametroSistemaWSImpl(), "parametroSistema" },
				{ new ParametroEmailWSImpl(), "parametroEmail" }, { new PrintComEntrada(), "print" },
				{ new DocumentoWSImpl(), "documento" }, { new IntegracaoWSImpl(), "integracao" },
				{ new LicencaWSImpl(), "licenca" }, { new PerfilWSImpl(), "perfil" },
				{ new CancelamentoWSImpl(), "cancelamento" }, { new AutenticacaoWSImpl(), "autenticacao" },
				{ new NotificacoesSistemaWSImpl(), "notificacaoSistema" },
				{ new IntegrationRulesWSImpl(), "integrationrules" }, { new InputQueueWSImpl(), "inputQueue" },
				{ new OutputQueueWSImpl(), "outputQueue" }, { new SefazMessageWSImpl(), "sefazMessage" },
				{ new FornecedorXsdPrefeituraWSImpl(), "fornecedorXsdPrefeitura" }, { new ConfigWSImpl(), "config" },
				{ new TrackingWSImpl(), "tracking" } };
		for (Object[] s : servicos) {
			// Endpoint.publish starts serving at once.
			ENDPOINTS.add(Endpoint.publish("http://localhost:" + porta + "/sped/" + s[1], s[0]));
		}

		// the administrator's profile and user, stored through the server's services
		Perfil perfil = new Perfil();
		perfil.setCodigoPerfil(PERFIL);
		perfil.setDescricao("Perfil console2");
		// The administrator flag is what isUsuarioAdministrador reports and what lets this login
		// pass the permission checks.
		perfil.setAdministrador(true);
		new PerfilWSImpl().cadastrarPerfl(perfil);
		UsuarioWSImpl usuarios = new UsuarioWSImpl();
		// A user left by an earlier run is removed first, so the registration below does not meet
		// an existing login.
		if (usuarios.retornarUsuario(LOGIN) != null) {
			usuarios.excluirUsuario(LOGIN);
		}
		Usuario usuario = new Usuario();
		usuario.setUsuario(LOGIN);
		usuario.setNome("Administrador console2");
		usuario.setSenha("s3nha");
		// The user's profile is the login package's Perfil, a different class from the one saved
		// above; only the code links the two.
		com.evbenix.sped.ws.login.Perfil doUsuario = new com.evbenix.sped.ws.login.Perfil();
		doUsuario.setCodigoPerfil(PERFIL);
		usuario.setPerfil(doUsuario);
		usuarios.cadastrarUsuario(usuario);

		// an emitente with an NFS-e, stored through the DAO
		ServicoPublicado.sql("DELETE FROM HISTORICO WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM NFSE WHERE CODEMI = ?", EMITENTE);
		// Deleting by name removes the queue that filasGravadasELidas registers; deleting by code
		// removes the one registered here.
		ServicoPublicado.sql("DELETE FROM FILANFSE WHERE NOMFIL = ?", "Fila console2");
		ServicoPublicado.sql("DELETE FROM FILANFSE WHERE CODFIL = ?", FILA);
		com.evbenix.sped.ws.fila.Fila fila = new com.evbenix.sped.ws.fila.Fila();
		fila.setCodigo(FILA);
		fila.setNome("Fila console2 documentos");
		fila.setDiretorio("/tmp/console2-documentos");
		new FilaWSImpl().cadastrarFila(fila);
		ServicoPublicado.sql("DELETE FROM ENTRY WHERE ENTRYUID = ?", 977101);
		// An entry-queue message with identifier CONSOLE2-9771, which the queue and tracking tests
		// search for.
		ServicoPublicado.sql("INSERT INTO ENTRY (ENTRYUID, TYPE, STATUS, PRIORITY, CREATIONDATE, DOCIDENTIFIER, UPLOAD) VALUES (?, 1, 1, 0, ?, ?, ?)",
				977101, new java.sql.Timestamp(System.currentTimeMillis()), "CONSOLE2-9771", false);
		JPAUtil.limparSessao();
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
		EmitenteTO emitente = new EmitenteTO();
		emitente.setCodigo(EMITENTE);
		emitente.setCnpj(97710000000101L);
		emitente.setRazaoSocial("Emitente console2");
		emitente.setUf((byte) 42);
		emitente.setCodigoMunicipio(4204202);
		JPAUtil.inserir(emitente, true);
		NFSeDAO dao = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		NFSe nfse = dao.newInstance();
		nfse.setChave(CHAVE);
		nfse.setEmitente(emitente);
		nfse.setNumeroDocumento(9771L);
		nfse.setSerie("A1");
		nfse.setTipoEnvio('N');
		nfse.setAmbiente(2);
		nfse.setDadosEnvio("<Rps><Numero>9771</Numero></Rps>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
		// The single address that retornarListaEmail must return for this key.
		nfse.setDadosExtendidos("<DadosExtendidos><email>ana@localhost</email></DadosExtendidos>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
		// Reads back, by its code, the queue just registered through FilaWSImpl.
		nfse.setFila(com.evbenix.sped.dao.AbstractDAOFactory.getFactory().getFilaDAO().getFila(FILA));
		nfse.setStatus(DocumentoStatus.RECEBIDA_OFF_LINE);
		nfse.setDataRecebimento(new Date());
		nfse.setDataEmissao(new Date());
		dao.persist(nfse);
		// Authorised under LOGIN, so historicoDoDocumento expects that login in the key's history.
		new DocumentoWSImpl().autorizarManualmente(CHAVE, EMITENTE, LOGIN);

		console = new Console("http://localhost:" + porta + "/");
		// A wrong password must be refused before the right one opens the session the tests use.
		String recusa = console.call("RemoteFacade", "autenticar", LOGIN, "senha-errada");
		assertEquals(recusa, "false", result(recusa));
		String login = console.call("RemoteFacade", "autenticar", LOGIN, "s3nha");
		assertEquals(login, "true", result(login));
	}

	@AfterClass
	public static void parar() throws Exception {
		// Null when setup failed before the console was made.
		if (console != null) {
			console.close();
		}
		for (Endpoint e : ENDPOINTS) {
			e.stop();
		}
	}

	/**
	 * A reply without handleCallback fails the test with the whole reply as the message; otherwise
	 * its result text is returned.
	 */
	private static String chamar(String metodo, Object... parametros) throws Exception {
		String reply = console.call("RemoteFacade", metodo, parametros);
		assertTrue(reply, reply.contains("handleCallback"));
		return result(reply);
	}

	private static void assertContem(String esperado, String resposta) {
		assertTrue(resposta, resposta.contains(esperado));
	}

	/**
	 * Takes alternating keys and values, with String keys: objeto("a", 1, "b", 2) gives {a=1, b=2}
	 * in that order. An odd count throws ArrayIndexOutOfBoundsException, and a non-String key
	 * throws ClassCastException.
	 */
	private static Map<String, Object> objeto(Object... chavesEValores) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < chavesEValores.length; i += 2) {
			m.put((String) chavesEValores[i], chavesEValores[i + 1]);
		}
		return m;
	}

	@Test
	public void sessaoDoUsuarioLogado() throws Exception {
		assertContem("Administrador console2", chamar("retornarUsuarioLogado"));
		assertEquals("true", chamar("isUsuarioAdministrador"));
	}

	@Test
	public void usuarioCadastradoListadoEExcluido() throws Exception {
		// The profile is nested as a map with empty emitente, queue and menu lists.
		chamar("cadastrarUsuario", objeto("nome", "Operador console2", "login", LOGIN + "-op", "senha", "0per",
				"perfil", objeto("codigo", PERFIL, "administrador", true,
				"emitentes", java.util.Collections.emptyList(), "filas", java.util.Collections.emptyList(), "menus", java.util.Collections.emptyList())));
		assertContem("Operador console2", chamar("retornarUsuarios", "", LOGIN + "-op", 0, 10));
		chamar("excluirUsuario", LOGIN + "-op");
		// Filtered by the deleted login, the list comes back empty.
		assertEquals("[]", chamar("retornarUsuarios", "", LOGIN + "-op", 0, 10));
	}

	@Test
	public void perfis() throws Exception {
		assertContem("Perfil console2", chamar("retornarPerfis", "Perfil console2", 0, 10));
	}

	@Test
	public void emitenteListadoEInativadoMasNaoAtivadoSemCertificado() throws Exception {
		assertContem("97710000000101", chamar("retornarEmitentes", "Emitente console2", null, 0, 10));
		// Inactivation succeeds without a certificate; the activation below does not.
		chamar("inativarEmitente", EMITENTE);
		// The reply writes fields as name:"value", so an inactive emitente reads ativo:"N".
		assertContem("ativo:\"N\"", chamar("retornarEmitente", EMITENTE));
		// an emitente without its certificate is not activated
		assertContem("Certificado digital", exception(console.call("RemoteFacade", "ativarEmitente", EMITENTE)));
		// The refused activation left the emitente inactive.
		assertContem("ativo:\"N\"", chamar("retornarEmitente", EMITENTE));
	}

	@Test
	public void filasGravadasELidas() throws Exception {
		// Every one of the Y/N flags is sent as N.
		chamar("cadastrarFila", objeto("nome", "Fila console2", "diretorioLeitura", "/tmp/console2", "contingenciaAutomatica", "N",
				"impressaoAutomatica", "N", "preImpressao", "N", "impressaoRemota", "N", "capturaRemota", "N", "retornoRemoto", "N"));
		// The reply escapes each slash as \/, so the expected text is written with \\/ in Java.
		assertContem("diretorioLeitura:\"\\/tmp\\/console2\"", chamar("retornarFilas", "Fila console2", "", 0, 10));
	}

	@Test
	public void historicoDoDocumento() throws Exception {
		assertContem(LOGIN, chamar("retornarHistorico", EMITENTE, CHAVE));
	}

	@Test
	public void configuracaoGravadaELida() throws Exception {
		// lastUpdated as the page sends it: ConfigParser makes its XMLGregorianCalendarImpl
		chamar("salvarConfig", objeto("code", "CONSOLE2.TESTE", "name", "Teste console2", "value", "42", "lastUpdated", System.currentTimeMillis()));
		// Read back by its code; the reply must contain the value 42.
		assertContem("42", chamar("getConfigs", objeto("config", "CONSOLE2.TESTE"), 0, 10));
	}

	@Test
	public void parametroDoSistema() throws Exception {
		// Only checks that the call answers with a callback reply.
		chamar("retornarParametroSistema");
	}

	@Test
	public void notificacoes() throws Exception {
		// stamped by the facade with an XMLGregorianCalendarImpl
		chamar("gravarNotificacoesSistema", objeto("descricao", "Notificacao console2", "ativo", true, "tipoNotificacao", 0,
				"notificacoes", java.util.Arrays.asList(0), "emails", java.util.Arrays.asList("ana@localhost")));
		assertContem("Notificacao console2", chamar("retornarNotificacoes", "Notificacao console2", 0, 10));
	}

	@Test
	public void lotes() throws Exception {
		chamar("obterLotesPorFiltro", objeto("codigoEmitente", String.valueOf(EMITENTE)), 0, 10);
	}

	/**
	 * A user whose profile lacks the lot maintenance right is refused the lot resend and the manual
	 * status changes, whatever the page sends; the administrator still makes them.
	 */
	@Test
	public void lotesEStatusManualSoComDireitoDoPerfil() throws Exception {
		// A non-administrator profile under PERFIL + 1 with a single menu right.
		Perfil semDireito = new Perfil();
		semDireito.setCodigoPerfil(PERFIL + 1);
		semDireito.setDescricao("Perfil console2 sem direito");
		semDireito.setAdministrador(false);
		// the lot maintenance page seen, not written
		com.evbenix.sped.ws.perfil.Menu lotes = new com.evbenix.sped.ws.perfil.Menu();
		lotes.setCodigoRotina(com.evbenix.sped.ws.perfil.CodigoRotina.S_CONFIGURACOES_MANUTENCAO_LOTES);
		lotes.setVer(true);
		semDireito.getMenus().add(lotes);
		new PerfilWSImpl().cadastrarPerfl(semDireito);
		UsuarioWSImpl usuarios = new UsuarioWSImpl();
		// Removed first if an earlier run left it.
		if (usuarios.retornarUsuario(LOGIN + "-sd") != null) {
			usuarios.excluirUsuario(LOGIN + "-sd");
		}
		Usuario usuario = new Usuario();
		usuario.setUsuario(LOGIN + "-sd");
		usuario.setNome("Operador console2 sem direito");
		usuario.setSenha("s3nha");
		com.evbenix.sped.ws.login.Perfil doUsuario = new com.evbenix.sped.ws.login.Perfil();
		doUsuario.setCodigoPerfil(PERFIL + 1);
		usuario.setPerfil(doUsuario);
		usuarios.cadastrarUsuario(usuario);
		// The same console session now belongs to the restricted user.
		assertEquals("true", result(console.call("RemoteFacade", "autenticar", LOGIN + "-sd", "s3nha")));
		try {
			// Each refusal's exception text must contain Permiss; an empty list or the setup's key
			// is enough to reach the check.
			assertContem("Permiss", exception(console.call("RemoteFacade", "reenviarLotes", java.util.Collections.emptyList())));
			assertContem("Permiss", exception(console.call("RemoteFacade", "autorizarManualmente", EMITENTE, CHAVE)));
			assertContem("Permiss", exception(console.call("RemoteFacade", "receberManualmente", EMITENTE, CHAVE)));
		} finally {
			// Logs the administrator back in even when an assertion above fails, since the later
			// tests rely on this session.
			assertEquals("true", result(console.call("RemoteFacade", "autenticar", LOGIN, "s3nha")));
		}
		// The administrator may make the same calls, and chamar passes them only if they answer
		// with a callback.
		chamar("reenviarLotes", java.util.Collections.emptyList());
		chamar("autorizarManualmente", EMITENTE, CHAVE);
	}

	@Test
	public void licencas() throws Exception {
		chamar("retornarLicencasDisponiveis", 0, 10);
	}

	@Test
	public void autenticacoes() throws Exception {
		chamar("retornarAutenticacoes");
	}

	@Test
	public void mensagensDasFilas() throws Exception {
		assertContem("CONSOLE2-9771", chamar("retornarMensagensFilaEntrada", objeto("documentId", "CONSOLE2-9771"), 0, 10));
		// The output queue holds no message for this identifier.
		assertEquals("[]", chamar("retornarMensagensFilaSaida", objeto("documentId", "CONSOLE2-9771"), 0, 10));
	}

	@Test
	public void prefeituras() throws Exception {
		chamar("retornarPrefeituras", null, "", 0, 10);
	}

	@Test
	public void statusDosEmitentes() throws Exception {
		chamar("retornarEmitentesStatus", "", "", "", true, 0, 10);
	}

	@Test
	public void logDoSistema() throws Exception {
		chamar("retornarLogSistema");
	}

	@Test
	public void regrasDeIntegracao() throws Exception {
		chamar("getIntegrationRulesCount", EMITENTE, "");
	}

	@Test
	public void parametroDoEmitente() throws Exception {
		chamar("retornarParametroEmitente", EMITENTE);
		chamar("retornarParametroEmail", EMITENTE);
	}

	@Test
	public void mensagensSefazETracking() throws Exception {
		chamar("retornarQuantidadeMensagensSefaz", objeto(), 0, 10);
	}

	/**
	 * DocumentServlet in the logged-in session asks PrintWS for the preview; the server's
	 * NFSeDocumentPrinter reaches DocumentPrinter.generate, which parses 003's
	 * NFSeDocumentPrint.getTpImp: a stripped literal, "" (NumberFormatException), as are its record
	 * path, models and the context keys that would pick a provider's print class.
	 */
	@Ignore("blocked: 003's NFSeDocumentPrint keeps empty strings (getTpImp, getRecordPath, models)")
	@Test
	public void documentoEmPdf() throws Exception {
		byte[] pdf = console.requestBytes("GET", "/DocumentServlet?action=visualizar&chave=" + CHAVE + "&emitente=" + EMITENTE, null);
		assertEquals(new String(pdf, java.nio.charset.StandardCharsets.ISO_8859_1), "%PDF", new String(pdf, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1));
	}

	/** The server's print service, but an incoming document (this server keeps none) is a stand-in PDF. */
	@WebService(endpointInterface = "com.evbenix.sped.ws.print.PrintWS", serviceName = "PrintWSService", portName = "PrintWSPort", targetNamespace = "http://print.ws.sped.evbenix.com/")
	public static class PrintComEntrada extends PrintWSImpl {
		@Override
		public byte[] visualizarDocumentoEntrada(String chave, Integer emitente) {
			// Any chave and emitente get the same bytes, which begin with the PDF header.
			return "%PDF-1.4".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
		}
	}

	/** DocumentServlet sends a document's bytes as a PDF to show inline. */
	@Test
	public void documentoDeEntradaEmPdf() throws Exception {
		// Only the content type is checked, for the bytes PrintComEntrada returns.
		assertEquals("application/pdf", console.open("/DocumentServlet?action=visualizarEntrada&chave=" + CHAVE + "&emitente=" + EMITENTE).getContentType());
	}

	@Test
	public void menus() throws Exception {
		// S_CADASTROS_USUARIO is one menu code that the list must contain.
		assertContem("S_CADASTROS_USUARIO", chamar("retornarListaMenus"));
	}

	@Test
	public void emailsDoDocumento() throws Exception {
		// A JSON array holding the single address stored in the NFS-e's extended data.
		assertEquals("[\"ana@localhost\"]", chamar("retornarListaEmail", EMITENTE, CHAVE));
	}

	@Test
	public void licencaDoEmitenteEInstalacao() throws Exception {
		chamar("retornarLicencaStatus", EMITENTE);
		chamar("retornarCodigoInstalacao");
	}

	@Test
	public void notificacoesETracking() throws Exception {
		chamar("retornarParametroEmailNotificacao");
		chamar("retornarQuantidadeNotificacoes", "");
		// Queue type 1 with the setup's entry identifier must count no tracking rows.
		assertEquals("0", chamar("getTrackingCountByFilter", objeto("queueType", 1, "docIdentifier", "CONSOLE2-9771")));
	}
}
