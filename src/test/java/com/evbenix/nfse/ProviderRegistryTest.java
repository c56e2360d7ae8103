/*
 * Checks the supplier registry from the database side. After the server's own registration method
 * is run by reflection, each PREFEITURA row whose supplier has a config_nfse.properties on the
 * class path is resolved key by key through the program's lookups. The class names these lookups
 * produce are compared with the ones in the file. Every mismatch is collected and reported
 * together, so one run shows every municipality that failed. Two more tests cover a municipality
 * without a PREFEITURA row and the routing of the off-line provider's files by name and content.
 */
package com.evbenix.nfse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.offline.typefactory.commands.ECaucaiaCommand;
import com.evbenix.nfse.offline.typefactory.ecaucaia.RetornoECaucaiaTypeFactory;
import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.model.to.ParametroEmitenteTO;
import com.evbenix.sped.monitor.fila.ScannerProvider;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.util.CallFactory;
import com.evbenix.sped.ws.ServicoPublicado;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every municipality whose PREFEITURA row names a supplier with a config_nfse.properties on the
 * class path reaches, through the program's own lookups (ConfiguracoesFornecedorXSD and the
 * factories the server registers: NFSeModuleTypeFactory, NFSeWsFactory, NFSeCallFactoryProxy), the
 * classes that file names, instantiated.
 */
public class ProviderRegistryTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final String[] KEYS = { "MODULE_TYPE_FACTORY", "WS_FACTORY", "WS_FACTORY_SINC", "CALL_FACTORY" };

	@BeforeClass
	public static void preparar() throws Exception {
		ServicoPublicado.banco();
		// the server's registrations (nfse.Main.inicializaConfiguracoesNFSe) and settings
		Method registrar = com.evbenix.nfse.Main.class.getDeclaredMethod("inicializaConfiguracoesNFSe");
		registrar.setAccessible(true);
		registrar.invoke(new com.evbenix.nfse.Main());
		ConfigCache.INSTANCE.reloadCache();
	}

	/** Every config_nfse.properties on the system class path, by ID_FORNECEDOR_XSD. */
	private static Map<Integer, Properties> configuracoes() throws Exception {
		Map<Integer, Properties> configuracoes = new HashMap<Integer, Properties>();
		// Finds every file with this name on the system class path; files without
		// ID_FORNECEDOR_XSD are skipped, and a repeated id keeps the file read last.
		Enumeration<URL> urls = ClassLoader.getSystemResources("config_nfse.properties");
		while (urls.hasMoreElements()) {
			Properties prop = new Properties();
			try (InputStream stream = urls.nextElement().openStream()) {
				prop.load(stream);
			}
			if (prop.getProperty("ID_FORNECEDOR_XSD") != null) {
				// The id is trimmed before parsing, so surrounding spaces in the file do not make
				// valueOf throw NumberFormatException.
				configuracoes.put(Integer.valueOf(prop.getProperty("ID_FORNECEDOR_XSD").trim()), prop);
			}
		}
		return configuracoes;
	}

	private static EmitenteTO emitente(int codigoMunicipio, boolean envioSincrono) {
		EmitenteTO emitente = new EmitenteTO();
		// An in-memory emitente that is never persisted, coded as the municipality with its sign
		// flipped.
		emitente.setCodigo(-codigoMunicipio);
		emitente.setCodigoMunicipio(codigoMunicipio);
		ParametroEmitenteTO parametro = new ParametroEmitenteTO();
		parametro.setEnvioSincrono(envioSincrono ? 'S' : 'N');
		emitente.setParametro(parametro);
		return emitente;
	}

	private static Object resolver(String chave, int codigoMunicipio) {
		Map<String, Object> contexto = Collections.<String, Object>singletonMap("emitente",
				emitente(codigoMunicipio, chave.endsWith("_SINC")));
		if ("MODULE_TYPE_FACTORY".equals(chave)) {
			return AbstractTypeFactory.getFactory(contexto);
		}
		if ("CALL_FACTORY".equals(chave)) {
			return CallFactory.getInstance(contexto);
		}
		// WS_FACTORY and WS_FACTORY_SINC both reach AbstractWsFactory and differ only in the
		// emitente's synchronous flag.
		return AbstractWsFactory.getFactory(contexto);
	}

	@Test
	public void cadaPrefeituraRegistradaChegaAsClassesDoSeuFornecedor() throws Exception {
		Map<Integer, Properties> configuracoes = configuracoes();
		List<String> falhas = new ArrayList<String>();
		int prefeituras = 0;
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement("SELECT P.ID_MUNICIPIO, F.REF_ID, F.DESCRICAO FROM PREFEITURA P"
						+ " JOIN FORNECEDOR_XSD F ON F.ID = P.ID_FORNECEDOR_XSD WHERE F.REF_ID IS NOT NULL ORDER BY F.REF_ID");
				ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				int municipio = rs.getInt(1);
				// Rows whose REF_ID has no properties file on the class path are skipped and not
				// counted in prefeituras.
				Properties prop = configuracoes.get(rs.getInt(2));
				if (prop == null) {
					continue;
				}
				prefeituras++;
				// Label for each failure line, made of the supplier's description, its REF_ID and
				// the IBGE code.
				String fornecedor = rs.getString(3) + " (" + rs.getInt(2) + ", IBGE " + municipio + ")";
				for (String chave : KEYS) {
					String esperada = prop.getProperty(chave);
					// A file may leave a key out; nothing is expected or checked for that key.
					if (esperada == null) {
						continue;
					}
					try {
						Object instancia = resolver(chave, municipio);
						// The class name must equal the trimmed property exactly, so a subclass of
						// the expected class counts as a mismatch.
						if (instancia == null || !instancia.getClass().getName().equals(esperada.trim())) {
							falhas.add(fornecedor + ": " + chave + " " + esperada + " gave " + (instancia == null ? null : instancia.getClass().getName()));
						}
					} catch (Throwable e) {
						falhas.add(fornecedor + ": " + chave + " " + esperada + " failed: " + e);
					}
				}
				// the lot and return monitors' gate (true once a lookup has loaded the settings)
				if (!ConfiguracoesFornecedorXSD.verificarCodigoMunicipio(municipio)) {
					falhas.add(fornecedor + ": verificarCodigoMunicipio false");
				}
			}
		}
		// Stops the test passing with nothing checked when no row matches a file on the class
		// path.
		assertTrue("no PREFEITURA row names a supplier with a config_nfse.properties", prefeituras > 0);
		if (!falhas.isEmpty()) {
			fail(falhas.size() + " lookups did not resolve:\n" + String.join("\n", falhas));
		}
	}

	/**
	 * A municipality without PREFEITURA row has no supplier: its emitente is left out of the lot and
	 * return monitors, gets the base NFS-e type factory and the call proxy itself, and the web-service
	 * factory refuses it.
	 */
	@Test
	public void municipioSemPrefeitura() throws Exception {
		// The count query below proves this code has no PREFEITURA row before the lookups are
		// asserted.
		int municipio = 9999991;
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement("SELECT COUNT(*) FROM PREFEITURA WHERE ID_MUNICIPIO = ?")) {
			st.setInt(1, municipio);
			try (ResultSet rs = st.executeQuery()) {
				rs.next();
				assertEquals(0, rs.getInt(1));
			}
		}
		assertFalse(ConfiguracoesFornecedorXSD.verificarCodigoMunicipio(municipio));
		assertEquals(null, ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(municipio, "MODULE_TYPE_FACTORY"));
		// Without a supplier, the type lookup falls back to NFSeModuleTypeFactory itself and the
		// call lookup to NFSeCallFactoryProxy itself; assertSame requires those exact classes.
		assertSame(NFSeModuleTypeFactory.class, resolver("MODULE_TYPE_FACTORY", municipio).getClass());
		assertSame(NFSeCallFactoryProxy.class, resolver("CALL_FACTORY", municipio).getClass());
		try {
			resolver("WS_FACTORY", municipio);
			fail("WS factory for a municipality without PREFEITURA");
		} catch (RuntimeException e) {
			// Class.forName(null)
		}
	}

	/**
	 * The off-line provider makes no call: an emitente of its municipality (Caucaia, TEMPLATE ECAUCAIA)
	 * has its return files, named after its code, taken by the E-Caucaia command (its scanner and return
	 * type factory) from the command lists the server registers.
	 */
	@Test
	public void offlineArquivoDeRetornoDoSeuComando() throws Exception {
		// PARAMETRO and then EMITENTE rows with this code are deleted first, so the JPA insert
		// below works on every run.
		int codigo = 9801;
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			for (String sql : new String[] { "DELETE FROM PARAMETRO WHERE CODEMI = ?", "DELETE FROM EMITENTE WHERE CODEMI = ?" }) {
				try (PreparedStatement st = connection.prepareStatement(sql)) {
					st.setInt(1, codigo);
					st.executeUpdate();
				}
			}
		}
		EmitenteTO emitente = new EmitenteTO();
		emitente.setCodigo(codigo);
		emitente.setCnpj(11444777000404L);
		emitente.setRazaoSocial("PRESTADOR TESTE CAUCAIA");
		emitente.setInscricaoEstadual("98010");
		emitente.setCodigoMunicipio(2303709);
		emitente.setAtivo(Boolean.TRUE);
		emitente.setUf((byte) 23);
		JPAUtil.inserir(emitente, true);

		assertEquals("ECAUCAIA", ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(2303709, "TEMPLATE"));
		// through the command lists the server registers (NFSeTypeFactoryProvider, NFSeScannerProvider)
		String nome = "Emitente[" + codigo + "]_retorno.xml";
		assertTrue(TypeFactoryProvider.getInstance().getTypeFactory(nome, "<nota/>") instanceof RetornoECaucaiaTypeFactory);
		// The scanner handed back is a nested class of ECaucaiaCommand, so the test compares its
		// enclosing class.
		assertSame(ECaucaiaCommand.class, ScannerProvider.getInstance().getScanner(nome, "<nota/>", null).getClass().getEnclosingClass());
		// the shared cancellation layout, whatever the file's name, goes to its municipality's cancellation factory
		assertSame(((AbstractTypeFactory) resolver("MODULE_TYPE_FACTORY", 2303709)).getCancelamentoFactory().getClass(),
				TypeFactoryProvider.getInstance().getTypeFactory("pedido.txt", "CODIGOMUNICIPIO|2303709\r\nCANCELAMENTO|11444777000404|1|1|1|motivo|1").getClass());
		// the single layout's XML, whatever the file's name, goes to the document factory of its Identificador's municipality
		assertSame(((AbstractTypeFactory) resolver("MODULE_TYPE_FACTORY", 2303709)).getDocumentoFactory().getClass(),
				TypeFactoryProvider.getInstance().getTypeFactory("nota.xml", "<documento xmlns=\"http://www.evbenix.com.br\" versao=\"1\"><Identificador>2303709</Identificador></documento>").getClass());
		// a file no command claims falls to the default provider, which has neither for it
		assertNull(TypeFactoryProvider.getInstance().getTypeFactory("retorno.dat", "<nota/>"));
		assertNull(ScannerProvider.getInstance().getScanner("retorno.dat", "<nota/>", null));
	}
}
