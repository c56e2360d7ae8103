/*
 * Serves the print web service. Most operations load the document by key and emitente code through
 * the DAO factory and pick a queue (the one given, or the document's own). They then build a
 * DocumentPrinter from a context of emitente, document and queue, and preview, print or return
 * stored XML. Batch operations run the single-document path once per key, in list order, and then
 * join the results with ConcatPDFFiles or zip them with WSBeans. A missing emitente, document or
 * queue becomes IllegalArgumentException and an SQL error becomes IllegalStateException, except in
 * the remote spool listing, which reports both as the declared PersistenceException fault.
 */
package com.evbenix.sped.ws.print;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import com.evbenix.integracao.ws.integracao.IntegraRemotePrinterWS;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.impressao.PrintSpool;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.util.ConcatPDFFiles;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the printing service (/sped/print): a document previewed or printed by the
 * program's {@link DocumentPrinter} (alone, in a list, in contingency), its PDFs joined or zipped,
 * its XML data (sent, returned, extended, of its cancellation and of its lot), the print jobs a
 * remote printer has not taken yet ({@link PrintSpool}), the emitente's logo and the report
 * models, and the printers of this machine.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.print.PrintWS", serviceName = "PrintWSService", portName = "PrintWSPort", targetNamespace = "http://print.ws.sped.evbenix.com/")
@SuppressWarnings({ "rawtypes", "unchecked" })
public class PrintWSImpl implements PrintWS {

	// One client per service instance. It is used only by retornarLogo and
	// retornarZIPModeloRelatorio, which forward their argument unchanged.
	private final IntegraRemotePrinterWS integra = new IntegraRemotePrinterWS();

	// Looks up the emitente first because the document DAO searches the key under that emitente. A
	// null code skips the query and fails as not found. The checked SQLException is rethrown
	// unchecked, so the web methods need not declare it.
	private static IDocumento documento(String chave, Integer codigoEmitente) {
		try {
			com.evbenix.sped.model.Emitente emitente = codigoEmitente == null ? null
					: AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codigoEmitente);
			if (emitente == null) {
				throw new IllegalArgumentException("Emitente " + codigoEmitente + " nao encontrado");
			}
			// Both misses raise the same exception type; only the message tells an unknown
			// emitente from an unknown key.
			IDocumento documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
			if (documento == null) {
				throw new IllegalArgumentException("Documento " + chave + " nao encontrado");
			}
			return documento;
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	// A null code means the document's own queue, which may itself be null. A code that is given
	// must name an existing queue, or the call fails.
	private static Fila fila(Integer codigoFila, IDocumento documento) {
		if (codigoFila == null) {
			return documento.getFila();
		}
		try {
			Fila fila = AbstractDAOFactory.getFactory().getFilaDAO().getFila(codigoFila);
			if (fila == null) {
				throw new IllegalArgumentException("Fila " + codigoFila + " nao encontrada");
			}
			return fila;
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	// Passes the emitente, the document and the queue to DocumentPrinter.getInstance under the
	// keys emitente, documento and filaImpressao. Callers then pass the same document and queue
	// again to preview or print.
	private static DocumentPrinter printer(IDocumento documento, Fila fila) {
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("emitente", documento.getEmitente());
		contexto.put("documento", documento);
		contexto.put("filaImpressao", fila);
		return DocumentPrinter.getInstance(contexto);
	}

	private static com.evbenix.sped.impressao.PrintMode modo(PrintMode printMode) {
		return printMode == null ? com.evbenix.sped.impressao.PrintMode.TODOS : com.evbenix.sped.impressao.PrintMode.valueOf(printMode.name());
	}

	/** The data sent to the municipality (the RPS), as XML. */
	@Override
	public DadosDistribuicao getDadosEnvio(String chave, Integer codigoEmitente) {
		DadosDistribuicao dados = new DadosDistribuicao();
		dados.setData(documento(chave, codigoEmitente).getDadosEnvio());
		dados.setTipo(TipoDadoDistribuicao.XML);
		return dados;
	}

	/** The document: the municipality's reply when there is one, else the RPS sent (as B2B mails it). */
	@Override
	public byte[] getDadosDocumento(String chave, Integer codigoEmitente) {
		IDocumento documento = documento(chave, codigoEmitente);
		// Falls back to the sent data only when the return data is null, so an empty return array
		// still counts as present.
		return documento.getDadosRetorno() != null ? documento.getDadosRetorno() : documento.getDadosEnvio();
	}

	@Override
	public byte[] getDadosExtendidosEnvio(String chave, Integer codigoEmitente) {
		return documento(chave, codigoEmitente).getDadosExtendidos();
	}

	@Override
	public byte[] getDadosEnvioCancelamento(String chaveDocumento, Integer codigoEmitente) {
		// Loading the document first checks the key and the emitente. The cancellation is then
		// looked up with the emitente the document carries, and if there is none the result is
		// null, not a fault.
		IDocumento documento = documento(chaveDocumento, codigoEmitente);
		try {
			Cancelamento cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(chaveDocumento, documento.getEmitente());
			return cancelamento == null ? null : cancelamento.getXmlEnvio();
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** The data of the document's last lot. */
	@Override
	public byte[] getDadosLoteEnvio(String chave) {
		Lote lote = ultimoLote(chave);
		return lote == null ? null : lote.getData();
	}

	@Override
	public Integer getNumeroUltimoLote(String chave) {
		Lote lote = ultimoLote(chave);
		return lote == null ? null : lote.getNumber();
	}

	// Scans every lot of the key and keeps the highest number: lots 3, 7 and 5 give lot 7. On a
	// tie the lot found first is kept, and a key with no lots gives null to both callers.
	private static Lote ultimoLote(String chave) {
		Lote ultimo = null;
		for (Object o : AbstractDAOFactory.getFactory().getLoteDAO().getLotesByDocumento(chave)) {
			Lote lote = (Lote) o;
			if (ultimo == null || lote.getNumber() > ultimo.getNumber()) {
				ultimo = lote;
			}
		}
		return ultimo;
	}

	/** The RPS sent of each document, one zip entry each named by key. */
	@Override
	public byte[] getDadosEnvioCompactado(Integer codigoEmitente, List<String> listachaves) {
		// LinkedHashMap keeps the zip entries in request order. A key listed twice yields one
		// entry at its first position, holding the data of the later load.
		Map<String, byte[]> arquivos = new java.util.LinkedHashMap<String, byte[]>();
		for (String chave : listachaves) {
			// An unknown key aborts the whole call before anything is zipped.
			arquivos.put(chave + ".xml", documento(chave, codigoEmitente).getDadosEnvio());
		}
		return WSBeans.zip(arquivos);
	}

	/** As getDadosEnvioCompactado, for the emitente of that CNPJ (the B2B portal knows emitentes by CNPJ). */
	@Override
	public byte[] getDadosEnvioCompactadoPortal(Long cnpjEmitente, List<String> listachaves) {
		// Translates the CNPJ to the emitente code and reuses the code-based variant. A null CNPJ
		// or an unknown emitente falls through to the not-found error after the try.
		try {
			com.evbenix.sped.model.Emitente emitente = cnpjEmitente == null ? null
					: AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjEmitente);
			if (emitente != null) {
				return getDadosEnvioCompactado(emitente.getCodigo(), listachaves);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		throw new IllegalArgumentException("Emitente de CNPJ " + cnpjEmitente + " nao encontrado");
	}

	@Override
	public byte[] visualizarDocumento(String chave, Integer codigoEmitente, PrintMode printMode) {
		IDocumento documento = documento(chave, codigoEmitente);
		// Always uses the document's own queue and previews without contingency;
		// visualizarDocumentoPerfil is the variant that takes both.
		return printer(documento, documento.getFila()).preview(documento, modo(printMode), documento.getFila(), false);
	}

	@Override
	public byte[] visualizarDocumentoPerfil(String chave, Integer codigoEmitente, PrintMode printMode, Integer codigoFila, Boolean contingencia) {
		IDocumento documento = documento(chave, codigoEmitente);
		Fila fila = fila(codigoFila, documento);
		// Boolean.TRUE.equals makes a null contingencia count as false.
		return printer(documento, fila).preview(documento, modo(printMode), fila, Boolean.TRUE.equals(contingencia));
	}

	/** The documents' PDFs joined into one. */
	@Override
	public byte[] getPDFDocumentos(Integer codigoEmitente, List<String> listaChaves) {
		return ConcatPDFFiles.concat(false, pdfs(codigoEmitente, listaChaves));
	}

	/** The documents' PDFs joined into one, numbered page by page when separadorInicio is set. */
	@Override
	public byte[] getPDFDocumentos2(Boolean separadorInicio, Integer codigoEmitente, List<String> listaChaves) {
		// A null separadorInicio counts as false, which gives the same result as getPDFDocumentos.
		return ConcatPDFFiles.concat(Boolean.TRUE.equals(separadorInicio), pdfs(codigoEmitente, listaChaves));
	}

	/** The documents' PDFs joined into one with the auxiliary PDF before them (separadorInicio) or after them. */
	@Override
	public byte[] getPDFDocumentos3(byte[] pdfAuxiliar, Boolean separadorInicio, Integer codigoEmitente, List<String> listaChaves) {
		// The list comes from pdfs as a mutable ArrayList, so the auxiliary PDF can be inserted at
		// the head or appended. With keys A and B and separadorInicio true, the order is
		// auxiliary, A, B; with it false or null, A, B, auxiliary.
		List<byte[]> pdfs = pdfs(codigoEmitente, listaChaves);
		// A null or empty auxiliary PDF is left out, and the documents are joined alone.
		if (pdfAuxiliar != null && pdfAuxiliar.length > 0) {
			if (Boolean.TRUE.equals(separadorInicio)) {
				pdfs.add(0, pdfAuxiliar);
			} else {
				pdfs.add(pdfAuxiliar);
			}
		}
		return ConcatPDFFiles.concat(false, pdfs);
	}

	/** The documents' PDFs, one zip entry each named by key. */
	@Override
	public byte[] getPDFCompactado(Integer codigoEmitente, List<String> listachaves) {
		// LinkedHashMap keeps the entries in key order. A repeated key keeps one entry, holding
		// the PDF of its last occurrence.
		Map<String, byte[]> arquivos = new java.util.LinkedHashMap<String, byte[]>();
		List<byte[]> pdfs = pdfs(codigoEmitente, listachaves);
		// Relies on pdfs returning one PDF per key in the same order, so index i pairs key i with
		// its own PDF.
		for (int i = 0; i < listachaves.size(); i++) {
			arquivos.put(listachaves.get(i) + ".pdf", pdfs.get(i));
		}
		return WSBeans.zip(arquivos);
	}

	private List<byte[]> pdfs(Integer codigoEmitente, List<String> chaves) {
		List<byte[]> pdfs = new ArrayList<byte[]>();
		for (String chave : chaves) {
			pdfs.add(visualizarDocumento(chave, codigoEmitente, PrintMode.TODOS));
		}
		return pdfs;
	}

	@Override
	public String imprimirDocumento(String chave, Integer codigoEmitente, Integer codigoFila, String loginUsuario, Integer copias, PrintMode printMode)
			throws EmContingenciaException_Exception {
		// Delegates with contingency off; imprimirDocumentoEmContingencia makes the same call with
		// it on.
		return imprimirDocumentoPerfil(chave, codigoEmitente, codigoFila, loginUsuario, copias, printMode, false);
	}

	@Override
	public String imprimirDocumentoEmContingencia(String chave, Integer codigoEmitente, Integer codigoFila, String loginUsuario, Integer copias,
			PrintMode printMode) throws EmContingenciaException_Exception, LicencaException_Exception {
		return imprimirDocumentoPerfil(chave, codigoEmitente, codigoFila, loginUsuario, copias, printMode, true);
	}

	/** Prints the document on the queue's printers; returns the queue it went to. */
	@Override
	public String imprimirDocumentoPerfil(String chave, Integer codigoEmitente, Integer codigoFila, String loginUsuario, Integer copias,
			PrintMode printMode, Boolean contingencia) throws EmContingenciaException_Exception {
		IDocumento documento = documento(chave, codigoEmitente);
		Fila fila = fila(codigoFila, documento);
		// A null copy count prints once, and the same count fills both copy arguments of print:
		// copias 3 gives print(..., 3, 3, ...).
		int n = copias == null ? 1 : copias;
		try {
			printer(documento, fila).print(documento, loginUsuario, n, n, fila, modo(printMode), Boolean.TRUE.equals(contingencia));
		} catch (com.evbenix.sped.impressao.EmContingenciaException e) {
			// Converts the program's contingency exception into the generated fault. Its message
			// becomes both the fault text and the detail bean's message, and the original
			// exception is kept as the cause.
			EmContingenciaException info = new EmContingenciaException();
			info.setMessage(e.getMessage());
			throw new EmContingenciaException_Exception(e.getMessage(), info, e);
		}
		// Null when no queue code was given and the document has no queue of its own.
		return fila == null ? null : fila.getNome();
	}

	@Override
	public void imprimirListaDocumentos(List<String> chaves, Integer emitente, Integer fila, String loginUsuario, Integer copias, Boolean contingencia,
			PrintMode printMode) {
		// Rejects an empty batch up front, because the queue and the printer below are taken from
		// the first document.
		if (chaves == null || chaves.isEmpty()) {
			throw new IllegalArgumentException("Nenhum documento informado");
		}
		List<IDocumento> documentos = new ArrayList<IDocumento>();
		for (String chave : chaves) {
			documentos.add(documento(chave, emitente));
		}
		// The first document alone decides the default queue and builds the printer for the whole
		// list; the other documents' own queues are never consulted.
		Fila filaImpressao = fila(fila, documentos.get(0));
		int n = copias == null ? 1 : copias;
		try {
			printer(documentos.get(0), filaImpressao).print(documentos, loginUsuario, n, n, filaImpressao, modo(printMode), Boolean.TRUE.equals(contingencia));
		} catch (com.evbenix.sped.impressao.EmContingenciaException e) {
			// This operation declares no fault, so a contingency error surfaces as an unchecked
			// IllegalStateException.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** The print jobs of a remote queue not yet taken by its printer. */
	@Override
	public List<Impressao> retornarDocumentosNaoImpressos(int codigoFila) throws PersistenceException_Exception {
		Fila fila;
		try {
			fila = AbstractDAOFactory.getFactory().getFilaDAO().getFila(codigoFila);
		} catch (SQLException e) {
			// Unlike the other operations, both a failed lookup and an unknown queue are reported
			// as the declared PersistenceException fault; the unknown queue carries no cause.
			throw persistencia(e.getMessage(), e);
		}
		if (fila == null) {
			throw persistencia("Fila " + codigoFila + " nao encontrada", null);
		}
		List<Impressao> ret = new ArrayList<Impressao>();
		// Copies each pending job from the spool into the service bean field by field.
		for (PrintSpool.Impressao job : PrintSpool.getInstance().obterDocumentosNaoImpressos(fila)) {
			Impressao ws = new Impressao();
			ws.setChave(job.getChave());
			ws.setCodigoEmitente(job.getCodigoEmitente());
			ws.setCopias(job.getCopias());
			ws.setCopiasDocumentoAuxiliar(job.getCopiasDocumentoAuxiliar());
			ws.setDadosExtendidos(job.getDadosExtendidos());
			// Auxiliary documents are appended to the list the bean's getter returns, and are
			// skipped when the job has none.
			if (job.getDadosDocumentosAuxiliares() != null) {
				ws.getDadosDocumentosAuxiliares().addAll(job.getDadosDocumentosAuxiliares());
			}
			ws.setMotivoContingencia(job.getMotivoContingencia());
			ws.setDataEntradaContingencia(WSBeans.xml(job.getDataEntradaContingencia()));
			ws.setMunicipioPrestacaoNFSe(job.getMunicipioPrestacaoNFSe());
			ws.setMunicipioPrestadorNFSe(job.getMunicipioPrestadorNFSe());
			ws.setMunicipioTomadorNFSe(job.getMunicipioTomadorNFSe());
			ws.setRecordPath(job.getRecordPath());
			ws.setReportName(job.getReportName());
			// Converted to int when present; a null value stays null.
			ws.setTipoEnvio(job.getTipoEnvio() == null ? null : (int) job.getTipoEnvio());
			// The printer type is matched across enums by constant name through fromValue, and is
			// left unset when the job has none.
			if (job.getPrinterType() != null) {
				ws.setPrinterType(PrinterType.fromValue(job.getPrinterType().name()));
			}
			ret.add(ws);
		}
		return ret;
	}

	@Override
	public byte[] retornarLogo(int codigoEmitente) {
		return integra.retornarLogo(codigoEmitente);
	}

	@Override
	public byte[] retornarZIPModeloRelatorio(String nomeModelo) {
		return integra.retornarZIPModeloRelatorio(nomeModelo);
	}

	/** The printers this machine knows. */
	@Override
	public List<String> getImpressorasDisponiveis() {
		List<String> nomes = new ArrayList<String>();
		// Queries the Java print service lookup with no flavor or attribute filter, so every
		// printer the JVM sees is listed. The list may be empty.
		for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
			nomes.add(service.getName());
		}
		return nomes;
	}

	/** The printer models the program prints to (its printer types). */
	@Override
	public List<String> getModelosImpressorasDisponiveis() {
		List<String> modelos = new ArrayList<String>();
		// values() lists the constants in declaration order, so the names come back in that order.
		for (com.evbenix.sped.report.dotmatrix.PrinterType tipo : com.evbenix.sped.report.dotmatrix.PrinterType.values()) {
			modelos.add(tipo.name());
		}
		return modelos;
	}

	@Override
	public List<String> getDiretoriosRelatorio() {
		// Always throws UnsupportedOperationException: the contract declares this operation, but
		// this server has no report directories to list.
		throw new UnsupportedOperationException("Diretorios de relatorio nao disponiveis neste servidor");
	}

	@Override
	public byte[] visualizarDocumentoEntrada(String arg0, Integer arg1) {
		// Always throws without reading its arguments.
		throw new UnsupportedOperationException("Documentos de entrada nao disponiveis neste servidor");
	}

	// Builds the declared fault through WSBeans.fault from the message and an optional cause. The
	// caller throws the returned value.
	private static PersistenceException_Exception persistencia(String message, java.lang.Exception e) {
		return WSBeans.fault(PersistenceException_Exception.class, message, e);
	}

}
