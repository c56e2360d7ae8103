/*
 * Tests several SOAP services end to end: each test publishes a service implementation, gets a
 * generated client port bound to it, writes records through that port, reads them back and checks
 * the error raised for bad input. The services share one database, and the fixed codes PERFIL,
 * LOGIN and EMITENTE are reused across runs, so helpers overwrite or delete earlier rows and some
 * tests clear leftovers with SQL first. The user tests rely on the perfil helper storing PERFIL
 * before any user names it. Other records get unique names, or are deleted before they are written
 * again.
 */
package com.evbenix.sped.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.ws.WebServiceException;

import org.junit.Test;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.ws.authentication.Autenticacao;
import com.evbenix.sped.ws.authentication.AutenticacaoWS;
import com.evbenix.sped.ws.authentication.AutenticacaoWSImpl;
import com.evbenix.sped.ws.authentication.AutenticacaoWSService;
import com.evbenix.sped.ws.authentication.ModoAutenticacao;
import com.evbenix.sped.ws.config.Config;
import com.evbenix.sped.ws.config.ConfigWS;
import com.evbenix.sped.ws.config.ConfigWSImpl;
import com.evbenix.sped.ws.config.ConfigWSService;
import com.evbenix.sped.ws.config.ConfiguracaoType;
import com.evbenix.sped.ws.config.SaveConfigException_Exception;
import com.evbenix.sped.ws.fila.Fila;
import com.evbenix.sped.ws.fila.FilaWS;
import com.evbenix.sped.ws.fila.FilaWSImpl;
import com.evbenix.sped.ws.fila.FilaWSService;
import com.evbenix.sped.ws.login.EmitenteNotFoundException_Exception;
import com.evbenix.sped.ws.login.Usuario;
import com.evbenix.sped.ws.login.UsuarioWS;
import com.evbenix.sped.ws.login.UsuarioWSImpl;
import com.evbenix.sped.ws.login.UsuarioWSService;
import com.evbenix.sped.ws.perfil.CodigoRotina;
import com.evbenix.sped.ws.perfil.Menu;
import com.evbenix.sped.ws.perfil.Perfil;
import com.evbenix.sped.ws.perfil.PerfilWS;
import com.evbenix.sped.ws.perfil.PerfilWSImpl;
import com.evbenix.sped.ws.perfil.PerfilWSService;
import com.evbenix.sped.ws.perfil.PersistenceException_Exception;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWS;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWSImpl;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWSService;

/**
 * The registers the console keeps through SOAP: profiles and users (with the log-in check),
 * queues and settings, each written and read back through its published service.
 */
public class CadastrosWSTest extends PublishedServicesTestBase {

	/**
	 * Fixed profile code shared by the profile and user tests; every run touches the same stored
	 * row.
	 */
	private static final int PERFIL = 9601;
	/**
	 * Fixed login; usuarioCadastrado deletes any user left under it so that a run stopped before
	 * excluirUsuario does not block the next one.
	 */
	private static final String LOGIN = "wsa-usuario";
	/**
	 * Code of the emitente linked to the test profile, passed to emitente together with a fixed
	 * number before the profile refers to it.
	 */
	private static final int EMITENTE = 9605;

	/**
	 * Publishes a new PerfilWSImpl under "perfil" and builds the generated service from that
	 * result and the namespace and service name, returning its port as the client; each call
	 * publishes again.
	 */
	private static PerfilWS perfilWS() throws Exception {
		return new PerfilWSService(publicar(new PerfilWSImpl(), "perfil"), servico("http://perfil.ws.sped.evbenix.com/", "PerfilWSService")).getPerfilWSPort();
	}

	/**
	 * Same pattern for the user service, under "usuario" with the login namespace.
	 */
	private static UsuarioWS usuarioWS() throws Exception {
		return new UsuarioWSService(publicar(new UsuarioWSImpl(), "usuario"), servico("http://login.ws.sped.evbenix.com/", "UsuarioWSService")).getUsuarioWSPort();
	}

	/** Writes the test profile: made on the first run, rewritten on the later ones. */
	private static void perfil(PerfilWS perfilWS) throws Exception {
		Perfil perfil = new Perfil();
		perfil.setCodigoPerfil(PERFIL);
		perfil.setDescricao("Perfil wsa");
		// A single menu with both gravar and ver set; the read-back test expects exactly one menu,
		// so adding entries here changes that count.
		Menu menu = new Menu();
		menu.setCodigoRotina(CodigoRotina.S_CADASTROS_USUARIO);
		menu.setGravar(true);
		menu.setVer(true);
		perfil.getMenus().add(menu);
		// The emitente is stored first because the profile refers to it only by its code.
		emitente(EMITENTE, 96050000000191L);
		com.evbenix.sped.ws.perfil.Emitente emitente = new com.evbenix.sped.ws.perfil.Emitente();
		emitente.setCodigo(EMITENTE);
		perfil.getEmitentes().add(emitente);
		perfilWS.cadastrarPerfl(perfil);
	}

	@Test
	public void perfilGravadoELidoComSeusMenus() throws Exception {
		PerfilWS perfilWS = perfilWS();
		perfil(perfilWS);
		Perfil lido = perfilWS.retornarPerfil(PERFIL);
		assertEquals("Perfil wsa", lido.getDescricao());
		assertEquals(1, lido.getMenus().size());
		assertEquals(CodigoRotina.S_CADASTROS_USUARIO, lido.getMenus().get(0).getCodigoRotina());
		assertTrue(lido.getMenus().get(0).isGravar());
		assertEquals(1, lido.getEmitentes().size());
		assertEquals(Integer.valueOf(EMITENTE), lido.getEmitentes().get(0).getCodigo());
		// retornarListaMenus returns one entry for each value of the model CodigoRotina enum, not
		// only the menus of this profile.
		assertEquals(com.evbenix.sped.model.CodigoRotina.values().length, perfilWS.retornarListaMenus().size());
		try {
			// A blank Perfil has no description; the service must refuse it with a
			// PersistenceException whose message names the description.
			perfilWS.cadastrarPerfl(new Perfil());
			fail("perfil sem descrição");
		} catch (PersistenceException_Exception e) {
			assertTrue(e.getMessage().contains("descrição"));
		}
	}

	/** A profile not stored yet has no code; it hashes as equals compares it. */
	@Test
	public void perfilNovoSemCodigoEntraNumConjunto() {
		// Uses the model Perfil rather than the SOAP one, so no service is published.
		Set<com.evbenix.sped.model.Perfil> perfis = new HashSet<com.evbenix.sped.model.Perfil>();
		perfis.add(new com.evbenix.sped.model.Perfil());
		assertTrue(perfis.contains(new com.evbenix.sped.model.Perfil()));
	}

	/** The user LOGIN, made anew with the password "s3nha" in the profile PERFIL. */
	private UsuarioWS usuarioCadastrado() throws Exception {
		perfil(perfilWS());
		UsuarioWS usuarioWS = usuarioWS();
		// retornarUsuario gives null for an unknown login, as the end of the authentication test
		// checks, so the user is deleted only when present.
		if (usuarioWS.retornarUsuario(LOGIN) != null) {
			usuarioWS.excluirUsuario(LOGIN);
		}
		Usuario usuario = new Usuario();
		usuario.setUsuario(LOGIN);
		usuario.setNome("Usuario wsa");
		usuario.setSenha("s3nha");
		com.evbenix.sped.ws.login.Perfil perfil = new com.evbenix.sped.ws.login.Perfil();
		perfil.setCodigoPerfil(PERFIL);
		usuario.setPerfil(perfil);
		// The profile travels by code only; usuarioDePerfilInexistenteRecusado shows that an
		// unknown code is refused.
		usuarioWS.cadastrarUsuario(usuario);
		return usuarioWS;
	}

	@Test
	public void usuarioCadastradoAutenticaComSuaSenha() throws Exception {
		UsuarioWS usuarioWS = usuarioCadastrado();

		Usuario lido = usuarioWS.retornarUsuario(LOGIN);
		assertEquals("Usuario wsa", lido.getNome());
		assertEquals(Integer.valueOf(PERFIL), lido.getPerfil().getCodigoPerfil());
		assertTrue(usuarioWS.autenticar(LOGIN, "s3nha"));
		assertFalse(usuarioWS.autenticar(LOGIN, "errada"));
		// The right password still fails autenticarAdministrador for this user.
		assertFalse(usuarioWS.autenticarAdministrador(LOGIN, "s3nha"));
		// A null first filter and the login as the second filter count just this user: 1.
		assertEquals(Long.valueOf(1), usuarioWS.retornarQuantidadeUsuarios(null, LOGIN));

		// After the change "nova" authenticates. The next call gives a wrong current password and
		// must fail with a WebServiceException naming "Senha atual".
		usuarioWS.alterarSenha(LOGIN, "s3nha", "nova");
		assertTrue(usuarioWS.autenticar(LOGIN, "nova"));
		try {
			usuarioWS.alterarSenha(LOGIN, "errada", "outra");
			fail("senha atual errada");
		} catch (WebServiceException e) {
			assertTrue(e.getMessage().contains("Senha atual"));
		}
		usuarioWS.excluirUsuario(LOGIN);
		assertNull(usuarioWS.retornarUsuario(LOGIN));
	}

	/** The stored password does not go out with the user; a user read and saved again keeps it. */
	@Test
	public void usuarioLidoSemSenhaEGravadoDeNovoMantemASenha() throws Exception {
		UsuarioWS usuarioWS = usuarioCadastrado();

		Usuario lido = usuarioWS.retornarUsuario(LOGIN);
		assertNull(lido.getSenha());
		// Lists up to 1000 users from offset 0 with no filters; each listed user, not only LOGIN,
		// must come without a password.
		for (Usuario listado : usuarioWS.retornarUsuarios(null, null, 0, 1000)) {
			assertNull(listado.getSenha());
		}
		// Saves again a user whose senha is null; the original password still authenticating
		// afterwards shows that a null password keeps the stored one.
		usuarioWS.cadastrarUsuario(lido);
		assertTrue(usuarioWS.autenticar(LOGIN, "s3nha"));
		usuarioWS.excluirUsuario(LOGIN);
	}

	@Test
	public void usuarioDePerfilInexistenteRecusado() throws Exception {
		Usuario usuario = new Usuario();
		usuario.setUsuario(LOGIN);
		com.evbenix.sped.ws.login.Perfil perfil = new com.evbenix.sped.ws.login.Perfil();
		// -1 stands for a profile code with no stored profile; the error class is the emitente
		// one, but its message names Perfil.
		perfil.setCodigoPerfil(-1);
		usuario.setPerfil(perfil);
		try {
			usuarioWS().cadastrarUsuario(usuario);
			fail("perfil inexistente");
		} catch (EmitenteNotFoundException_Exception e) {
			assertTrue(e.getMessage().contains("Perfil"));
		}
		// An unknown login returns false rather than throwing.
		assertFalse(usuarioWS().autenticar("wsa-ninguem", "x"));
	}

	@Test
	public void filaCadastradaListadaEDesativada() throws Exception {
		// Removes queues left by earlier runs, since the listing below expects exactly one queue
		// with this name.
		sql("DELETE FROM FILANFSE WHERE NOMFIL = ?", "Fila wsa");
		FilaWS filaWS = new FilaWSService(publicar(new FilaWSImpl(), "fila"), servico("http://fila.ws.sped.evbenix.com/", "FilaWSService")).getFilaWSPort();
		Fila fila = new Fila();
		fila.setNome("Fila wsa");
		fila.setDiretorio("/tmp/fila-wsa");
		fila.setAtiva(true);
		fila.setViasNormal(2);
		filaWS.cadastrarFila(fila);

		// Filters by name alone; the code is taken from the listed queue because cadastrarFila's
		// result is not used.
		List<Fila> filas = filaWS.retornarFilas(null, "Fila wsa", null, null, null);
		assertEquals(1, filas.size());
		Fila lida = filaWS.retornarFila(filas.get(0).getCodigo());
		assertEquals("/tmp/fila-wsa", lida.getDiretorio());
		assertEquals(Integer.valueOf(2), lida.getViasNormal());
		assertTrue(lida.isAtiva());
		// Deactivation is confirmed by reading the queue again by its code.
		filaWS.desativaFila(lida.getCodigo());
		assertFalse(filaWS.retornarFila(lida.getCodigo()).isAtiva());
		try {
			// Activating a code that does not exist fails with the fila package's
			// PersistenceException, a class distinct from the perfil one of the same simple name.
			filaWS.ativaFila(-1);
			fail("fila inexistente");
		} catch (com.evbenix.sped.ws.fila.PersistenceException_Exception e) {
			assertTrue(e.getMessage().contains("não encontrada"));
		}
	}

	@Test
	public void configuracaoGravadaChegaAoCache() throws Exception {
		// Deletes the setting so that this save creates it anew.
		sql("DELETE FROM NG_CONFIGURATION WHERE CD_CONFIG = ?", "WSA.TESTE");
		ConfigWS configWS = new ConfigWSService(publicar(new ConfigWSImpl(), "config"), servico("http://config.ws.sped.evbenix.com/", "ConfigWSService")).getConfigWSPort();
		Config config = new Config();
		config.setCode("WSA.TESTE");
		config.setName("Teste wsa");
		config.setValue("42");
		configWS.salvaConfig(config);

		Config lida = configWS.getSystemConfig("WSA.TESTE");
		assertEquals("42", lida.getValue());
		// The ConfigCache read in this JVM must already hold the saved value right after
		// salvaConfig returns.
		assertEquals("42", ConfigCache.INSTANCE.getString("WSA.TESTE"));
		// saved from the console's list, which holds no type (its parser makes it EMITENTE) and no codigo:
		// the stored setting stays a system one
		lida.setValue("43");
		lida.setTypeConfig(ConfiguracaoType.EMITENTE);
		configWS.salvaConfig(lida);
		Config salva = configWS.getSystemConfig("WSA.TESTE");
		assertEquals("43", salva.getValue());
		assertEquals(ConfiguracaoType.SISTEMA, salva.getTypeConfig());
		assertNull(salva.getCodigo());
		try {
			// A Config without a code is refused with a SaveConfigException whose message names
			// the código.
			configWS.salvaConfig(new Config());
			fail("configuração sem código");
		} catch (SaveConfigException_Exception e) {
			assertTrue(e.getMessage().contains("código"));
		}
	}

	@Test
	public void servidorDeAutenticacaoCadastradoEExcluido() throws Exception {
		AutenticacaoWS ws = new AutenticacaoWSService(publicar(new AutenticacaoWSImpl(), "autenticacao"),
				servico("http://authentication.ws.sped.evbenix.com/", "AutenticacaoWSService")).getAutenticacaoWSPort();
		// The nanoTime suffix makes the name unique per run, so the name filter below finds
		// exactly one record without any cleanup.
		String nome = "Autenticacao wsa " + System.nanoTime();
		Autenticacao autenticacao = new Autenticacao();
		autenticacao.setNome(nome);
		autenticacao.setServidor("localhost");
		autenticacao.setPorta(389);
		autenticacao.setMode(ModoAutenticacao.SIMPLE);
		ws.cadastrarAutenticacao(autenticacao);

		// Name filter, offset 0, at most 10 results.
		List<Autenticacao> lidas = ws.retornarAutenticacoes(nome, 0, 10);
		assertEquals(1, lidas.size());
		// The mode is checked on the record read by its code, not on the list entry.
		assertEquals(ModoAutenticacao.SIMPLE, ws.retornarAutenticacao(lidas.get(0).getCodigo()).getMode());
		assertEquals(Long.valueOf(1), ws.retornarQuantidadeAutenticacoes(nome));
		ws.excluirAutenticacao(lidas.get(0).getCodigo());
		// Once deleted, reading by the same code returns null.
		assertNull(ws.retornarAutenticacao(lidas.get(0).getCodigo()));
	}

	@Test
	public void parametroDoSistemaLido() throws Exception {
		ParametroSistemaWS ws = new ParametroSistemaWSService(publicar(new ParametroSistemaWSImpl(), "parametroSistema"),
				servico("http://parametrosistema.ws.sped.evbenix.com/", "ParametroSistemaWSService")).getParametroSistemaWSPort();
		// The version read straight through the DAO factory must match the one the service
		// returns, so both read the same stored parameter.
		assertEquals(com.evbenix.sped.dao.AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema().getVersao(),
				ws.retornarParametroSistema().getVersao());
		// Equality with this JVM's java.version assumes the published service runs in the same
		// process as the test.
		assertEquals(System.getProperty("java.version"), ws.retornarVersaoJVM());
	}

}
