/*
 * Exposes a SOAP web service through which remote clients list the queues (Fila) they may use and
 * push documents, cancellations, events, inutilizations and print jobs into a queue. Clients also
 * pull pending prints, returns, offline files, report templates and issuer logos through it. Each
 * push method resolves the queue with carregaFila and picks a TypeFactory from a context map. That
 * map holds either the first non-blank line of text content or the whole XML, and the method then
 * hands a reader over the content to a text or XML queue scanner. Pull methods resolve the queue
 * through retornarFila, which uses a static cache shared by all instances, and delegate to the
 * spool singletons. Return polling is throttled per queue through static timestamps.
 */
package com.evbenix.integracao.ws.integracao;

import com.evbenix.integracao.ws.exception.FilaNotFoundException;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.AnexoEmitenteDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.dao.intf.PerfilDAO;
import com.evbenix.sped.dao.intf.UsuarioDAO;
import com.evbenix.sped.impressao.PrintSpool;
import com.evbenix.sped.impressao.ReportUtils;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.Usuario;
import com.evbenix.sped.monitor.fila.StringFilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;
import com.evbenix.sped.retorno.RemoteOfflineSpool;
import com.evbenix.sped.retorno.ReturnSpool;
import com.evbenix.sped.util.GZIP;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.persistence.PersistenceException;

import org.apache.log4j.Logger;

@WebService
public class IntegraRemotePrinterWS {

	private final static Logger LOGGER = Logger.getLogger(IntegraRemotePrinterWS.class);
	/**
	 * Resolved once per instance when the service is created; carregaFila does its own factory
	 * lookup instead of using this field.
	 */
	private final FilaDAO filaDAO = AbstractDAOFactory.getFactory().getFilaDAO();
	/**
	 * Static maps shared by every instance and request thread, hence ConcurrentHashMap. cacheFila
	 * maps a queue code to its Fila, and nothing in this class removes entries. dataBusca maps a
	 * queue code to the epoch milliseconds of its last return fetch.
	 */
	private final static Map<Integer, Fila> cacheFila = new ConcurrentHashMap<Integer, Fila>();
	private final static Map<Integer, Long> dataBusca = new ConcurrentHashMap<Integer, Long>();
	/**
	 * Minimum interval in milliseconds between return fetches for one queue. The static block
	 * replaces the 5000 default with the system property retorno.tempoMinimoDeBusca when it holds
	 * an integer; an absent or unparseable property keeps 5000.
	 */
	private static int TEMPO_MINIMO = 5000;
	
	static {
		TEMPO_MINIMO = Integer.getInteger("retorno.tempoMinimoDeBusca", TEMPO_MINIMO);
	}

	/**
	 * Serves the queue from cacheFila and loads it from filaDAO only on the first request. A null
	 * from the DAO is not cached, so an unknown code reaches the database on every call and yields
	 * null. SQLException is rethrown unchecked as PersistenceException.
	 */
	public Fila retornarFila(Integer codigo) throws PersistenceException {
		Fila result = null;
		if (cacheFila.containsKey(codigo)) {
			result = cacheFila.get(codigo);
		} else {
			try {
				result = filaDAO.getFila(codigo);
				if (result != null) {
					cacheFila.put(codigo, result);
				}
			} catch (SQLException e) {
				throw new PersistenceException(e);
			}
		}

		return result;
	}

	/**
	 * Metodo que retorna as filas que sao remotas
	 * 
	 * @param usuarioRemote
	 *            {@link String} com o login do usuario
	 * @param senhaRemote
	 *            {@link String} com a senha do usuario
	 * @return {@link List} com as filas remotas
	 */
	public List<Fila> retornarFilasRemotas(String usuarioRemote, String senhaRemote) {
		try {
			final UsuarioDAO usuarioDao = AbstractDAOFactory.getFactory().getUsuarioDAO();
			final Usuario usuario = usuarioDao.retornarUsuario(usuarioRemote);

			// An unknown login, a wrong password or a missing profile all end in an empty list
			// rather than an error, so callers cannot tell these cases apart.
			if (usuario == null) {
				return new ArrayList<Fila>();
			}

			// The stored password goes through Cripto.decode and must equal the supplied one
			// exactly.
			if (!Cripto.decode(usuario.getSenha()).equals(senhaRemote)) {
				return new ArrayList<Fila>();
			}

			final PerfilDAO perfilDao = AbstractDAOFactory.getFactory().getPerfilDAO();
			final Perfil perfil = perfilDao.retornarPerfil(usuario.getPerfil().getCodigoPerfil());

			if (perfil == null) {
				return new ArrayList<Fila>();
			}

			// Administrators and profiles that do not check queues get every remote queue from the
			// DAO. Other profiles get only their own non-null queues that have at least one of
			// remote capture, remote return or remote printing enabled.
			if (perfil.isAdministrador() || (!perfil.isVerificaFila())) {
				return filaDAO.retornarFilasRemotas();
			} else {
				final List<Fila> filasRemotas = new ArrayList<Fila>();
				for (Fila f : perfil.getFilas()) {
					if ((f != null) && (f.isCapturaRemota() || f.isRetornoRemoto() || f.isImpressaoRemota())) {
						filasRemotas.add(f);
					}
				}

				return filasRemotas;
			}

		} catch (Exception e) {
			// Any failure, including a NullPointerException from a user without a profile, is
			// logged and rethrown as PersistenceException.
			LOGGER.error(e.getMessage(), e);
			throw new PersistenceException(e);
		}
	}

	public List<PrintSpool.Impressao> retornarDocumentosNaoImpressos(@WebParam(name = "codigoFila") int codigoFila) {
		// The queue comes from the cache, so an unknown code passes null on to PrintSpool.
		final Fila fila = retornarFila(codigoFila);
		return PrintSpool.getInstance().obterDocumentosNaoImpressos(fila);
	}

	public void enviarInutilizacaoFormatoTexto(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo) throws FilaNotFoundException {
		try {
			// carregaFila rejects null or empty content with IllegalArgumentException. Here that
			// error, FilaNotFoundException and any scanner failure all reach the caller wrapped in
			// RuntimeException.
			final Fila fila = carregaFila(codigoFila, conteudo);
			// The first non-empty line is what AbstractTypeFactory.getFactory receives, under
			// linhaIdentificador, to choose the factory for text content.
			final String line = getFirstLine(conteudo);
			final Map<String, String> contexto = new HashMap<String, String>();
			contexto.put("linhaIdentificador", line);
			final TypeFactory typeFactory = AbstractTypeFactory.getFactory(contexto).getInutilizacaoFactory();
			final StringReader reader = new StringReader(conteudo);

			final TextFileFilaScanner textFileScanner = new TextFileFilaScanner(fila);
			textFileScanner.read(reader, typeFactory, null);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void enviarInutilizacaoFormatoXML(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo) throws FilaNotFoundException {
		try {
			final Fila fila = carregaFila(codigoFila, conteudo);

			final Map<String, String> contexto = new HashMap<String, String>();
			// XML variants put the whole document in the context under xml instead of a first
			// line.
			contexto.put("xml", conteudo);
			final TypeFactory typeFactory = AbstractTypeFactory.getFactory(contexto).getInutilizacaoFactory();
			final StringReader reader = new StringReader(conteudo);

			final XMLFileFilaScanner xmlFileScanner = new XMLFileFilaScanner(fila);
			xmlFileScanner.read(reader, typeFactory, null);

		} catch (SQLException e) {
			// Only SQLException is wrapped here, so FilaNotFoundException reaches the caller as
			// declared. IllegalArgumentException and scanner runtime errors propagate unwrapped.
			throw new RuntimeException(e);
		}
	}

	public void enviarEventoFormatoTexto(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo) throws FilaNotFoundException {
		try {
			final Fila fila = carregaFila(codigoFila, conteudo);
			final String line = getFirstLine(conteudo);
			final Map<String, String> contexto = new HashMap<String, String>();
			contexto.put("linhaIdentificador", line);
			// The event, print, cancellation and document variants differ only in which factory
			// getter of the chosen AbstractTypeFactory they call.
			final TypeFactory typeFactory = AbstractTypeFactory.getFactory(contexto).getEventoTypeFactory();
			final StringReader reader = new StringReader(conteudo);

			final TextFileFilaScanner textFileScanner = new TextFileFilaScanner(fila);
			textFileScanner.read(reader, typeFactory, null);
		} catch (Exception e) {
			// Logs the exception itself as the message, with its cause as the attached throwable,
			// before wrapping it.
			LOGGER.error(e, e.getCause());
			throw new RuntimeException(e);
		}
	}

	public void enviarEventoFormatoXML(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo) throws FilaNotFoundException {
		try {
			final Fila fila = carregaFila(codigoFila, conteudo);
			final Map<String, String> contexto = new HashMap<String, String>();
			contexto.put("xml", conteudo);

			final TypeFactory typeFactory = AbstractTypeFactory.getFactory(contexto).getEventoTypeFactory();
			final StringReader reader = new StringReader(conteudo);

			final XMLFileFilaScanner xmlFilaScanner = new XMLFileFilaScanner(fila);
			xmlFilaScanner.read(reader, typeFactory, null);
		} catch (Exception e) {
			LOGGER.error(e, e.getCause());
			throw new RuntimeException(e);
		}
	}

	public void enviarImpressaoFormatoTexto(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo) throws FilaNotFoundException {
		try {
			final Fila fila = carregaFila(codigoFila, conteudo);
			final String line = getFirstLine(conteudo);
			final Map<String, String> contexto = new HashMap<String, String>();
			contexto.put("linhaIdentificador", line);
			final TypeFactory typeFactory = AbstractTypeFactory.getFactory(contexto).getImpressaoTypeFactory();
			final StringReader reader = new StringReader(conteudo);

			final TextFileFilaScanner textFileScanner = new TextFileFilaScanner(fila);
			textFileScanner.read(reader, typeFactory, null);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void enviarImpressaoFormatoXML(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo) throws FilaNotFoundException {
		try {
			final Fila fila = carregaFila(codigoFila, conteudo);
			final Map<String, String> contexto = new HashMap<String, String>();
			contexto.put("xml", conteudo);

			final TypeFactory typeFactory = AbstractTypeFactory.getFactory(contexto).getImpressaoTypeFactory();
			final StringReader reader = new StringReader(conteudo);

			final XMLFileFilaScanner xmlFilaScanner = new XMLFileFilaScanner(fila);
			xmlFilaScanner.read(reader, typeFactory, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The only push method that skips TypeFactory selection here: it hands the name and the
	 * content straight to StringFilaScanner.process.
	 */
	@WebMethod
	public void enviarDocumento(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "nome") String nome, @WebParam(name = "conteudo") String conteudo)
			throws FilaNotFoundException {
		try {
			final Fila fila = carregaFila(codigoFila, conteudo);

			final StringFilaScanner leitorString = new StringFilaScanner(fila);
			leitorString.process(nome, conteudo);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Deprecated
	public void enviarDocumentoFormatoXML(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo) throws FilaNotFoundException {
		try {
			final Fila fila = carregaFila(codigoFila, conteudo);
			final Map<String, String> contexto = new HashMap<String, String>();
			contexto.put("xml", conteudo);

			// A factory registered in TypeFactoryProvider for the REMOTE.XML key takes precedence.
			// When none is returned, the document factory chosen from the XML context is used.
			TypeFactory typeFactory = TypeFactoryProvider.getInstance().getTypeFactory("REMOTE.XML",
					conteudo);
			if (typeFactory == null) {
				typeFactory = AbstractTypeFactory.getFactory(contexto).getDocumentoFactory();
			}

			final StringReader reader = new StringReader(conteudo);

			final XMLFileFilaScanner xmlFileScanner = new XMLFileFilaScanner(fila);
			xmlFileScanner.read(reader, typeFactory, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void enviarCancelamentoFormatoXML(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo) throws FilaNotFoundException {
		try {
			final Fila fila = carregaFila(codigoFila, conteudo);

			final Map<String, String> contexto = new HashMap<String, String>();
			contexto.put("xml", conteudo);
			final TypeFactory typeFactory = AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory();

			final StringReader reader = new StringReader(conteudo);

			final XMLFileFilaScanner xmlFileScanner = new XMLFileFilaScanner(fila);
			xmlFileScanner.read(reader, typeFactory, null);

		} catch (SQLException e) {
			// As in the XML inutilization method, only SQLException is wrapped.
			// FilaNotFoundException and runtime errors leave unchanged.
			throw new RuntimeException(e);
		}
	}

	public void enviarCancelamentoFormatoTexto(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo) throws FilaNotFoundException {
		try {
			final Fila fila = carregaFila(codigoFila, conteudo);
			final String line = getFirstLine(conteudo);
			final Map<String, String> contexto = new HashMap<String, String>();
			contexto.put("linhaIdentificador", line);
			final TypeFactory typeFactory = AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory();
			final StringReader reader = new StringReader(conteudo);

			final TextFileFilaScanner textFileScanner = new TextFileFilaScanner(fila);
			textFileScanner.read(reader, typeFactory, null);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Deprecated
	public void enviarDocumentoFormatoTexto(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo) throws FilaNotFoundException {
		try {
			final Fila fila = carregaFila(codigoFila, conteudo);
			final String line = getFirstLine(conteudo);
			final Map<String, String> contexto = new HashMap<String, String>();
			contexto.put("linhaIdentificador", line);
			final TypeFactory typeFactory = AbstractTypeFactory.getFactory(contexto).getDocumentoFactory();
			final StringReader reader = new StringReader(conteudo);

			final TextFileFilaScanner textFileScanner = new TextFileFilaScanner(fila);
			textFileScanner.read(reader, typeFactory, null);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Deprecated
	public void enviarDocumentoFormatoTextoPorNome(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo, @WebParam(name = "nomeArquivo") String nomeArquivo)
			throws FilaNotFoundException {
		try {
			final Fila fila = carregaFila(codigoFila, conteudo);
			final String line = getFirstLine(conteudo);
			final Map<String, String> contexto = new HashMap<String, String>();
			contexto.put("linhaIdentificador", line);

			// The factory comes only from TypeFactoryProvider, keyed by the upper-cased file name,
			// so nota.txt is looked up as NOTA.TXT. A null nomeArquivo throws
			// NullPointerException, which is then wrapped.
			final TypeFactory typeFactory = TypeFactoryProvider.getInstance().getTypeFactory(nomeArquivo.toUpperCase(),
					conteudo);
			final StringReader reader = new StringReader(conteudo);

			final TextFileFilaScanner textFileScanner = new TextFileFilaScanner(fila);
			textFileScanner.read(reader, typeFactory, null);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void receberDocumentoEntradaFormatoXML(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") String conteudo) throws FilaNotFoundException {
		// Converts the text with the platform default charset and delegates, so the byte version
		// handles both forms. A null conteudo throws NullPointerException here, before carregaFila
		// can reject it.
		receberDocumentoEntradaFormatoXML2(codigoFila, conteudo.getBytes());
	}

	public void receberDocumentoEntradaFormatoXML2(@WebParam(name = "codigoFila") Integer codigoFila,
			@WebParam(name = "conteudo") byte[] conteudo) throws FilaNotFoundException {
		try {
			// The byte overload applies the same null-or-empty check as the text one.
			final Fila fila = carregaFila(codigoFila, conteudo);

			final Map<String, String> contexto = new HashMap<String, String>();
			// The bytes are decoded with the platform default charset only to build the factory
			// context.
			contexto.put("xml", new String(conteudo));

			final TypeFactory typeFactory = AbstractTypeFactory.getFactory(contexto).getEntradaDocumentoFactory();

			// The content is written to a temporary file and the scanner reads it back through
			// FileReader rather than from memory.
			final File file = File.createTempFile("xmlentrada_", ".xml");
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(conteudo);
			fos.flush();
			fos.close();

			final FileReader reader = new FileReader(file);

			final XMLFileFilaScanner xmlFileScanner = new XMLFileFilaScanner(fila);
			xmlFileScanner.read(reader, typeFactory, null);

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public byte[] retornarZIPModeloRelatorio(@WebParam(name = "nomeModelo") String nomeModelo) {
		try {
			// Returns the zip that ReportUtils builds for the named template, passed through
			// GZIP.compress. An IOException is logged and yields null.
			return GZIP.compress(ReportUtils.criarZipDeReport(nomeModelo));
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	public byte[] retornarLogo(@WebParam(name = "codigoEmitente") int codigoEmitente) {
		// Looks up the issuer, then its attachment by the issuer's own code, and returns the logo
		// bytes passed through GZIP.compress. A missing issuer, a missing attachment or an
		// SQLException all give null.
		final DAOFactory<?> factory = AbstractDAOFactory.getFactory();
		final EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
		final AnexoEmitenteDAO anexoEmitenteDAO = factory.getAnexoEmitenteDAO();
		
		try {
			final Emitente emitente = emitenteDAO.getEmitenteByCodigo(codigoEmitente);
			if (emitente == null) {
				return null;
			}
			final AnexoEmitente anexoEmitente = anexoEmitenteDAO.getAnexoEmitenteByCodigo(emitente.getCodigo());
			if (anexoEmitente == null) {
				return null;
			}
			return GZIP.compress(anexoEmitente.getLogo());
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return null;
	}

	public List<ReturnSpool.Retorno> retornarRetornosNaoRetornados(int codigoFila) {
		// So busca novos retornos se o tempo minimo desde a ultima busca da fila ja passou
		boolean buscaRetorno = true;
		// Example with TEMPO_MINIMO 5000 and a last fetch recorded at 10000 ms: a call at 13000 ms
		// sees 3000 < 5000 and gets an empty list without touching the spool or the timestamp. A
		// call at 16000 ms fetches and records 16000.
		if(dataBusca.containsKey(codigoFila)) {
			long ultimaBusca = dataBusca.get(codigoFila);
			long tempo = System.currentTimeMillis() - ultimaBusca;
			if(tempo < TEMPO_MINIMO) {
				buscaRetorno = false;
			} 
		}
		
		List<ReturnSpool.Retorno> retornos = new ArrayList<ReturnSpool.Retorno>();
		if(buscaRetorno) {
			final Fila fila = retornarFila(codigoFila);
			retornos = ReturnSpool.getInstance().obterRetornosNaoRetornados(fila);
			// The timestamp is recorded only when a fetch happens, so a throttled call does not
			// push the next allowed fetch further back.
			dataBusca.put(codigoFila, System.currentTimeMillis());
		}
		
		return retornos;
	}

	public List<RemoteOfflineSpool.RetornoOffline> retornarArquivosOffline(int codigoFila) {
		// Unlike returns, offline files are fetched on every call with no throttling.
		final Fila fila = retornarFila(codigoFila);
		return RemoteOfflineSpool.getInstance().obterArquivosOffline(fila);
	}

	/**
	 * Validates the content first, so an empty payload fails before any database access. A null
	 * codigoFila takes the first queue from retornarFilas, and get(0) throws
	 * IndexOutOfBoundsException when that list is empty. Otherwise the queue is read fresh from
	 * the DAO, bypassing cacheFila. A null result becomes FilaNotFoundException.
	 */
	private Fila carregaFila(@WebParam(name = "codigoFila") final Integer codigoFila, @WebParam(name = "conteudo") final byte[] conteudo) throws SQLException, FilaNotFoundException {
		if ((conteudo == null) || (conteudo.length == 0)) {
			throw new IllegalArgumentException("XML do documento fiscal deve ser informado");
		}

		final FilaDAO filaDAO = AbstractDAOFactory.getFactory().getFilaDAO();
		Fila fila = null;

		if (codigoFila == null) {
			fila = filaDAO.retornarFilas().get(0);
		} else {
			fila = filaDAO.getFila(codigoFila);
		}

		if (fila == null) {
			throw new FilaNotFoundException();
		}
		
		return fila;
	}
	
	/**
	 * Text overload: keeps null as null so the byte version raises its IllegalArgumentException,
	 * and converts other text with the platform default charset.
	 */
	private Fila carregaFila(@WebParam(name = "codigoFila") final Integer codigoFila, 
			@WebParam(name = "conteudo") final String conteudo) 
					throws SQLException, FilaNotFoundException {
		return carregaFila(codigoFila, conteudo == null ? null : conteudo.getBytes());
	}
	

	/**
	 * Returns the first line that is not exactly empty, or null when there is none;
	 * whitespace-only lines count as content. For example, two empty lines followed by E|1 and X
	 * give E|1.
	 */
	private String getFirstLine(String conteudo) throws IOException {
		BufferedReader fr = new BufferedReader(new StringReader(conteudo));
		String line = fr.readLine();
		while (line != null && line.equals("")) {
			line = fr.readLine();
		}
		fr.close();
		return line;
	}

}
