/*
 * Publishes a SOAP endpoint whose send operations check that the queue exists and then hand the
 * content to a shared IntegraRemotePrinterWS. The delegate's own queue exception is re-thrown as
 * this service's fault. The EPEC text event is the exception: it is read here with a
 * TextFileFilaScanner on the resolved queue. The validation operations pick a type factory from
 * the content, either its first non-empty line or the whole XML. They return the scanner's answer
 * or any error's message as text, never a fault. The download-name operations return the key,
 * sometimes with a suffix, after checking that the emitente's document exists; gerarCancelamento
 * builds cancellation text and feeds it back through the text cancellation path.
 */
package com.evbenix.sped.ws.integracao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.jws.WebService;

import com.evbenix.integracao.ws.integracao.IntegraRemotePrinterWS;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the integration service (/sped/integracao): documents, cancellations, voidings,
 * events and print jobs put into a queue as text or XML through the same scanners and type
 * factories as the remote printer service ({@link IntegraRemotePrinterWS}), their validation
 * without persisting (the scanners' validarArquivo) and the names of the files the console offers
 * for download.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.integracao.IntegracaoWS", serviceName = "IntegracaoWSService", portName = "IntegracaoWSPort", targetNamespace = "http://integracao.ws.sped.evbenix.com/")
public class IntegracaoWSImpl implements IntegracaoWS {

	/**
	 * One delegate instance serves every operation of this endpoint; each call passes it the queue
	 * code, not the resolved Fila.
	 */
	private final IntegraRemotePrinterWS integra = new IntegraRemotePrinterWS();

	/** A queue the caller names must exist (a null code means the first queue, as the scanners take it). */
	private static Fila fila(Integer codigoFila) throws FilaNotFoundException_Exception {
		try {
			// With a null code and no stored queues, get(0) throws IndexOutOfBoundsException,
			// which the catch below does not handle.
			Fila fila = codigoFila == null ? AbstractDAOFactory.getFactory().getFilaDAO().retornarFilas().get(0)
					: AbstractDAOFactory.getFactory().getFilaDAO().getFila(codigoFila);
			// A code with no stored queue gives, for example, the message "Fila 7 nao encontrada";
			// if a null code resolves to a null first element, the text reads "Fila null nao
			// encontrada".
			if (fila == null) {
				FilaNotFoundException info = new FilaNotFoundException();
				info.setMessage("Fila " + codigoFila + " nao encontrada");
				throw new FilaNotFoundException_Exception(info.getMessage(), info);
			}
			return fila;
		} catch (SQLException e) {
			// SQLException becomes unchecked because the operations declare only the queue fault.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * The delegate throws its own FilaNotFoundException type, not this package's bean.
	 * WSBeans.fault turns it into this service's fault with the same message, keeping the original
	 * as cause.
	 */
	private static FilaNotFoundException_Exception fault(com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
		return WSBeans.fault(FilaNotFoundException_Exception.class, e.getMessage(), e);
	}

	@Override
	public void receberDocumentoEntradaFormatoXML(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		// The check runs first so that an unknown queue fails with this service's fault before the
		// delegate sees the content; the returned Fila is discarded.
		fila(codigoFila);
		try {
			integra.receberDocumentoEntradaFormatoXML(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public void receberDocumentoEntradaFormatoXML2(Integer codigoFila, byte[] conteudo) throws FilaNotFoundException_Exception {
		fila(codigoFila);
		try {
			integra.receberDocumentoEntradaFormatoXML2(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public void enviarEventoEPECFormatoTexto(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		// Unlike the other sends, this one keeps the resolved queue and reads the content itself
		// instead of delegating.
		Fila fila = fila(codigoFila);
		try {
			// contextoTexto and the scanner each read the content from their own StringReader, so
			// choosing the factory does not consume input.
			TypeFactory typeFactory = AbstractTypeFactory.getFactory(contextoTexto(conteudo)).getEventoEPECTypeFactory();
			new TextFileFilaScanner(fila).read(new StringReader(conteudo), typeFactory, null);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This and the following send operations all follow the same check-then-delegate pattern,
	 * differing only in the delegate method they call.
	 */
	@Override
	public void enviarEventoFormatoXML(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		fila(codigoFila);
		try {
			integra.enviarEventoFormatoXML(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public void enviarEventoFormatoTexto(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		fila(codigoFila);
		try {
			integra.enviarEventoFormatoTexto(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public void enviarCancelamentoFormatoXML(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		fila(codigoFila);
		try {
			integra.enviarCancelamentoFormatoXML(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public void enviarCancelamentoFormatoTexto(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		fila(codigoFila);
		try {
			integra.enviarCancelamentoFormatoTexto(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public void enviarInutilizacaoFormatoTexto(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		fila(codigoFila);
		try {
			integra.enviarInutilizacaoFormatoTexto(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public void enviarInutilizacaoFormatoXML(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		fila(codigoFila);
		try {
			integra.enviarInutilizacaoFormatoXML(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public void enviarDocumentoFormatoXML(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		fila(codigoFila);
		try {
			integra.enviarDocumentoFormatoXML(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public void enviarDocumentoFormatoTexto(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		fila(codigoFila);
		try {
			integra.enviarDocumentoFormatoTexto(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public void enviarImpressaoFormatoTexto(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		fila(codigoFila);
		try {
			integra.enviarImpressaoFormatoTexto(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public void enviarImpressaoFormatoXML(Integer codigoFila, String conteudo) throws FilaNotFoundException_Exception {
		fila(codigoFila);
		try {
			integra.enviarImpressaoFormatoXML(codigoFila, conteudo);
		} catch (com.evbenix.integracao.ws.exception.FilaNotFoundException e) {
			throw fault(e);
		}
	}

	@Override
	public String validarEnvioDocumentoFormatoTexto(Integer codigoFila, String conteudo) {
		// Every failure, including a missing queue, comes back as the exception's message; an
		// exception without a message returns null. Here Exception is java.lang.Exception, since
		// this package declares no class of that name.
		try {
			Fila fila = fila(codigoFila);
			TypeFactory typeFactory = AbstractTypeFactory.getFactory(contextoTexto(conteudo)).getDocumentoFactory();
			return new TextFileFilaScanner(fila).validarArquivo(new StringReader(conteudo), typeFactory);
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Override
	public String validarEnvioDocumentoFormatoXML(Integer codigoFila, String conteudo) {
		try {
			Fila fila = fila(codigoFila);
			// Only the XML document validation first asks TypeFactoryProvider for a "REMOTE.XML"
			// factory matching the content. When the provider returns null, it falls back to the
			// factory chosen from the whole XML.
			TypeFactory typeFactory = TypeFactoryProvider.getInstance().getTypeFactory("REMOTE.XML", conteudo);
			if (typeFactory == null) {
				typeFactory = AbstractTypeFactory.getFactory(contextoXml(conteudo)).getDocumentoFactory();
			}
			return new XMLFileFilaScanner(fila).validarArquivo(new StringReader(conteudo), typeFactory);
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Override
	public String validarEnvioCancelamentoFormatoTexto(Integer codigoFila, String conteudo) {
		try {
			Fila fila = fila(codigoFila);
			TypeFactory typeFactory = AbstractTypeFactory.getFactory(contextoTexto(conteudo)).getCancelamentoFactory();
			return new TextFileFilaScanner(fila).validarArquivo(new StringReader(conteudo), typeFactory);
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Override
	public String validarEnvioCancelamentoFormatoXML(Integer codigoFila, String conteudo) {
		try {
			Fila fila = fila(codigoFila);
			// The XML cancellation goes straight to the XML context, with no provider lookup.
			TypeFactory typeFactory = AbstractTypeFactory.getFactory(contextoXml(conteudo)).getCancelamentoFactory();
			return new XMLFileFilaScanner(fila).validarArquivo(new StringReader(conteudo), typeFactory);
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	/** The document's data is downloaded under its key, as B2B names it when mailing. */
	@Override
	public String getNomeDadosDocumento(String chave) {
		// No lookup is made: any key, even an unknown or null one, comes back unchanged.
		return chave;
	}

	@Override
	public String getNomeDadosEnvio(String chave, Integer codigoEmitente) {
		// The result equals chave; an unknown emitente or document raises IllegalArgumentException
		// instead of a name.
		return documento(chave, codigoEmitente);
	}

	/** The cancellation's data under the document's key with the "-can" suffix B2B gives it. */
	@Override
	public String getNomeDadosEnvioCancelamento(String chaveDocumento, Integer codigoEmitente) {
		// For key "K" of an existing document the name is "K-can".
		return documento(chaveDocumento, codigoEmitente) + "-can";
	}

	@Override
	public String getNomeDadosLote(String chave) {
		// No existence check: "K" gives "K-lote", and a null key gives "null-lote" through string
		// concatenation.
		return chave + "-lote";
	}

	/** The console asks this to know whether the service answers; a published endpoint does. */
	@Override
	public boolean isPublish() {
		return true;
	}

	/**
	 * The console's cancellation form (versao, chave, protocolo, motivo, codigoMotivo and the
	 * emitente): the emitente's cancellation factory writes the cancellation text of the document,
	 * which then enters the queue as a text cancellation.
	 */
	@Override
	public void gerarCancelamento(Integer codigoFila, String arg1, String arg2, String arg3, String arg4, String arg5, Integer arg6) {
		try {
			// arg6 is read as the emitente code; an unknown code stops here, before anything is
			// generated.
			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(arg6);
			if (emitente == null) {
				throw new IllegalArgumentException("Emitente " + arg6 + " nao encontrado");
			}
			// arg2 is looked up as the document key under that emitente.
			IDocumento documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(arg2, emitente);
			if (documento == null) {
				throw new IllegalArgumentException("Documento " + arg2 + " nao encontrado");
			}
			// The context holds the Emitente object rather than a content line, so the
			// cancellation factory is chosen by emitente.
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("emitente", emitente);
			// The queue code and all six arguments go to the factory unchanged, and the factory
			// returns the cancellation as text.
			String conteudo = AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory()
					.geraDocumentoCancelamento(documento, codigoFila, arg1, arg2, arg3, arg4, arg5, arg6);
			// The queue is checked only now, after the text is built, because this call goes
			// through the normal text cancellation path.
			enviarCancelamentoFormatoTexto(codigoFila, conteudo);
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		} catch (FilaNotFoundException_Exception e) {
			// The override declares no checked exception, so the queue fault is rethrown unchecked
			// with the same message.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/** The key of the emitente's document, which must exist. */
	private static String documento(String chave, Integer codigoEmitente) {
		// Shared by the name operations. The document is only tested for null, and the caller's
		// key is returned as given.
		try {
			Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codigoEmitente);
			if (emitente == null) {
				throw new IllegalArgumentException("Emitente " + codigoEmitente + " nao encontrado");
			}
			if (AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente) == null) {
				throw new IllegalArgumentException("Documento " + chave + " nao encontrado");
			}
			return chave;
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private static Map<String, String> contextoTexto(String conteudo) throws IOException {
		// Skips leading lines that are exactly empty. For example, "\n\nX\nY" yields "X"; a line
		// of spaces counts as content; empty or all-blank content stores null.
		BufferedReader reader = new BufferedReader(new StringReader(conteudo));
		String line = reader.readLine();
		while (line != null && line.equals("")) {
			line = reader.readLine();
		}
		Map<String, String> contexto = new HashMap<String, String>();
		contexto.put("linhaIdentificador", line);
		return contexto;
	}

	private static Map<String, String> contextoXml(String conteudo) {
		Map<String, String> contexto = new HashMap<String, String>();
		// The whole document is passed, so the factory chooser can read the XML itself.
		contexto.put("xml", conteudo);
		return contexto;
	}

}
