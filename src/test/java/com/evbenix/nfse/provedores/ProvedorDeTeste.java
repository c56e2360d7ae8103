/*
 * Sets up one prestador for the provider pipeline tests and runs the pipeline's steps for it.
 * preparar deletes every row left over for the emitente code and CNPJ, reruns the server's
 * registrations, inserts new EMITENTE, PARAMETRO and FILANFSE rows, and creates and installs a
 * certificate. The instance methods must then be called in order: receber stores RPS,
 * montarEEnviar builds and sends their lot, and retornar runs the return task. documento and lote
 * read the results from the database, and each call looks the emitente up again, so every step
 * sees the latest rows.
 */
package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.FilaNFSeTO;
import com.evbenix.nfse.monitor.NFSeMonitorFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.model.to.ParametroEmitenteTO;
import com.evbenix.sped.monitor.Monitor;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.ws.ServicoPublicado;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;

/**
 * A prestador of a registered municipality, as the pipeline tests need it: its rows (EMITENTE,
 * PARAMETRO, FILANFSE) made anew on the shared database, its A1 certificate (a PKCS12 made by
 * keytool), the server's registrations and settings; and the pipeline's steps behind the licence
 * check, through the factories the registry gives the municipality.
 */
public final class ProvedorDeTeste {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";

	/**
	 * These values are fixed at preparar and are read by the tests to build RPS text that matches
	 * the emitente.
	 */
	public final int codigo;
	public final long cnpj;
	public final int ibge;
	/**
	 * A per-prestador temporary directory that holds the queue directory, the return directory and
	 * the certificate file.
	 */
	public final File pasta;

	private ProvedorDeTeste(int codigo, long cnpj, int ibge, File pasta) {
		this.codigo = codigo;
		this.cnpj = cnpj;
		this.ibge = ibge;
		this.pasta = pasta;
	}

	/**
	 * The emitente {@code codigo} (also its queue's code) with {@code cnpj} in the municipality
	 * {@code ibge}, in homologation; {@code parametros} may set more of its PARAMETRO row (null: none).
	 */
	public static ProvedorDeTeste preparar(int codigo, long cnpj, int ibge, String schemaPackage, Parametros parametros) throws Exception {
		ServicoPublicado.banco();
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			// Child rows are deleted before their parents (ENTRYDOC before ENTRY, OUTPUTQUEUEDOC
			// before OUTPUTQUEUE, NFSELOTE before LOTENFSE, EMITENTE last). Every statement binds
			// the emitente code as its only parameter, cast to VARCHAR where the column is text,
			// so a rerun starts from no rows at all.
			for (String sql : new String[] { "DELETE FROM ENTRYDOC WHERE ENTRYUID IN (SELECT ENTRYUID FROM ENTRY WHERE APPMSGID = CAST(? AS VARCHAR))",
					"DELETE FROM ENTRY WHERE APPMSGID = CAST(? AS VARCHAR)", "DELETE FROM HISTORICO WHERE CODEMI = ?",
					"DELETE FROM OUTPUTQUEUEDOC WHERE OUTPUTQUEUEUID IN (SELECT OUTPUTQUEUEUID FROM OUTPUTQUEUE WHERE CODFIL = ?)",
					"DELETE FROM OUTPUTQUEUE WHERE CODFIL = ?",
					"DELETE FROM NFSELOTE WHERE LOTENFSE_CODEMI = ?", "DELETE FROM LOTENFSE WHERE CODEMI = ?", "DELETE FROM CANCNFSE WHERE CODEMI = ?",
					"DELETE FROM SEFAZ_MESSAGE WHERE CODEMI = ?", "DELETE FROM NFSE WHERE CODEMI = ?", "DELETE FROM FILANFSE WHERE CODFIL = ?",
					"DELETE FROM PARAMETRO WHERE CODEMI = ?", "DELETE FROM EMITENTE WHERE CODEMI = ?" }) {
				try (PreparedStatement st = connection.prepareStatement(sql)) {
					st.setInt(1, codigo);
					st.executeUpdate();
				}
			}
			// TRACKING is keyed by the CNPJ, not the code, so it is bound as a long.
			try (PreparedStatement st = connection.prepareStatement("DELETE FROM TRACKING WHERE OWNER_IDENTIFIER = ?")) {
				st.setLong(1, cnpj);
				st.executeUpdate();
			}
		}
		// the server's registrations (nfse.Main.inicializaConfiguracoesNFSe) and settings
		Method registrar = com.evbenix.nfse.Main.class.getDeclaredMethod("inicializaConfiguracoesNFSe");
		registrar.setAccessible(true);
		registrar.invoke(new com.evbenix.nfse.Main());
		ConfigCache.INSTANCE.reloadCache();

		// A fresh temporary directory on every call, so files left by an earlier run are never
		// picked up.
		ProvedorDeTeste prestador = new ProvedorDeTeste(codigo, cnpj, ibge, Files.createTempDirectory("filanfse").toFile());
		EmitenteTO emitente = new EmitenteTO();
		emitente.setCodigo(codigo);
		emitente.setCnpj(cnpj);
		emitente.setRazaoSocial("PRESTADOR TESTE " + codigo);
		emitente.setInscricaoEstadual("12345");
		emitente.setCodigoMunicipio(ibge);
		emitente.setAtivo(Boolean.TRUE);
		// The UF is the first two digits of the seven-digit IBGE code; for example, 3303500 /
		// 100000 = 33.
		emitente.setUf((byte) (ibge / 100000));
		// started (StartEmitenteTask marks a started emitente online; the cancellation pass reads those)
		emitente.setOnline(true);
		JPAUtil.inserir(emitente, true);
		ParametroEmitenteTO parametro = new ParametroEmitenteTO();
		parametro.setEmitente(emitente);
		parametro.setTipoAmbiente(TipoAmbiente.HOMOLOGACAO);
		parametro.setSchemaPackage(schemaPackage);
		parametro.setFormaIntegracao("X");
		parametro.setDiretorioRetorno(new File(prestador.pasta, "retorno").getPath());
		// ajustar runs before the PARAMETRO insert, so its changes are saved; a null argument
		// leaves the defaults.
		if (parametros != null) {
			parametros.ajustar(parametro);
		}
		JPAUtil.inserir(parametro, true);
		FilaNFSeTO fila = new FilaNFSeTO();
		fila.setCodigo(codigo);
		fila.setNome("FILA " + codigo);
		fila.setDiretorio(prestador.pasta.getPath());
		fila.setAtiva(true);
		JPAUtil.inserir(fila, true);
		// This must come after the EMITENTE insert, because certificado updates that row.
		prestador.certificado();
		return prestador;
	}

	/** More settings of the emitente's PARAMETRO row (synchronous sending, ...). */
	public interface Parametros {
		void ajustar(ParametroEmitenteTO parametro);
	}

	/**
	 * The emitente's certificate: a PKCS12 key store made by keytool, stored in the emitente's row
	 * (KSTDAT, alias, Cripto-encoded password) and put in AnexoEmitente's key store cache, since
	 * 003's AnexoEmitente (the only copy) chooses the key store type by strings 003 lost.
	 */
	@SuppressWarnings("unchecked")
	private void certificado() throws Exception {
		File p12 = new File(pasta, "emitente.p12");
		// keytool is taken from the running JRE; the call blocks until it exits, and any exit code
		// other than 0 fails the setup. The certificate is valid for 2 days.
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
				"-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "emitente", "-dname",
				"CN=PRESTADOR TESTE:" + cnpj, "-validity", "2", "-storetype", "PKCS12", "-keystore",
				p12.getPath(), "-storepass", "senha123", "-keypass", "senha123").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		byte[] dados = Files.readAllBytes(p12.toPath());
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement("UPDATE EMITENTE SET TPCERDIG = ?, CERALI = ?, KSTPSS = ?, KSTDAT = ? WHERE CODEMI = ?")) {
			st.setString(1, "A1");
			st.setString(2, "emitente");
			st.setString(3, Cripto.encode("senha123"));
			st.setBytes(4, dados);
			st.setInt(5, codigo);
			st.executeUpdate();
		}
		// The same bytes stored in KSTDAT are loaded into the static keyStores map, keyed by the
		// emitente code, replacing any key store an earlier preparar left for that code.
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(new java.io.ByteArrayInputStream(dados), "senha123".toCharArray());
		Field cache = AnexoEmitente.class.getDeclaredField("keyStores");
		cache.setAccessible(true);
		((Map<Integer, KeyStore>) cache.get(null)).put(codigo, ks);
	}

	public Emitente emitente() throws Exception {
		return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codigo);
	}

	/** The context the program's factories read: the emitente. */
	public Map<String, Object> contexto() throws Exception {
		// A new map on every call, so the factories get the emitente as it stands in the database
		// now.
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("emitente", emitente());
		return contexto;
	}

	/** The RPS type factory that the registry gives the municipality (by the file's first line, RPS|ibge). */
	public TypeFactory documentoFactory() {
		Map<String, String> contexto = new HashMap<String, String>();
		// The factory is chosen from this identifier line built from the prestador's IBGE code,
		// whatever the RPS text's own first line says.
		contexto.put("linhaIdentificador", "RPS|" + ibge);
		return AbstractTypeFactory.getFactory(contexto).getDocumentoFactory();
	}

	/** Reads an RPS text file as the queue's text scanner does: converted, signed, validated, stored. */
	public void receber(String rps) throws Exception {
		// The queue is looked up by the emitente code, which preparar also gave the FILANFSE row.
		new TextFileFilaScanner(AbstractDAOFactory.getFactory().getFilaDAO().getFila(codigo)).read(new StringReader(rps),
				documentoFactory(), "teste");
	}

	public NFSe documento(long numero) throws Exception {
		// Passing every status finds the RPS whatever state it is in.
		return ((NFSeDAO) AbstractDAOFactory.getFactory().getDocumentoDAO()).getDocumento(Long.valueOf(numero), emitente(),
				DocumentoStatus.values());
	}

	public Lote<NFSe> lote(NFSe documento) {
		return AbstractNFSeDAOFactory.getFactory().getLoteDAO().getLoteByDocumento(documento.getChave());
	}

	/**
	 * The municipality's lot builder puts the received RPS in a lot; the NFS-e sender sends it
	 * to the municipality (the stand-in) and reads its reply. Returns the lot of RPS {@code numero}
	 * once it has left A_ENVIAR (or after 30 s).
	 */
	public Lote<NFSe> montarEEnviar(long numero) throws Exception {
		Emitente emitente = emitente();
		// The lot is built synchronously before the sending monitor starts, so the monitor always
		// has a lot to pick up. A null lot skips the wait and is returned as it is.
		AbstractWsFactory.getFactory(contexto()).getMontarLoteTask().run(emitente);
		Lote<NFSe> lote = lote(documento(numero));
		Monitor envio = NFSeMonitorFactory.getInstance().newEnviarDocumentosMonitor();
		envio.start();
		try {
			// Up to 60 polls 500 ms apart, 30 s at most. The monitor is stopped in finally even
			// when a lookup throws, so its thread does not carry over into later tests.
			for (int i = 0; i < 60 && lote != null && lote.getStatus() == LoteStatus.A_ENVIAR; i++) {
				Thread.sleep(500);
				lote = lote(documento(numero));
			}
		} finally {
			envio.stop();
		}
		return lote;
	}

	/** The municipality's return task polls the lots sent; returns RPS {@code numero} once its status moved (or after 30 s). */
	public NFSe retornar(long numero) throws Exception {
		// The return task's effect is detected by comparing against this status. If nothing
		// changes within 30 s, the RPS comes back with its old status, and the caller's status
		// assertion fails.
		DocumentoStatus antes = documento(numero).getStatus();
		AbstractWsFactory.getFactory(contexto()).getRetornoTask(TipoAmbiente.HOMOLOGACAO.getCode(), false).execute(emitente());
		NFSe nfse = documento(numero);
		for (int i = 0; i < 60 && nfse.getStatus() == antes; i++) {
			Thread.sleep(500);
			nfse = documento(numero);
		}
		return nfse;
	}
}
