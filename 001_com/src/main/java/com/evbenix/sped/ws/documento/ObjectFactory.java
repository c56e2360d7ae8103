package com.evbenix.sped.ws.documento;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.evbenix.sped.ws.documento package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {
	private final static QName _EnviarEmailVariosDocsResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"enviarEmailVariosDocsResponse");
	/**
	 * This is the "Response" counterpart of _AutorizarManualmente_QNAME. Each of the two is its
	 * own global element, so renaming one leaves the other unchanged.
	 */
	private final static QName _AutorizarManualmenteResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"autorizarManualmenteResponse");
	/**
	 * Only createReconsultarLote(ReconsultarLote) uses this constant. The name differs from
	 * _ReconsultarLoteResponse_QNAME only by the suffix, so keep the two apart when editing.
	 */
	private final static QName _ReconsultarLote_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "reconsultarLote");
	/**
	 * The local part repeats the class name with a lower-case first letter. The same rule holds
	 * for every operation element in this class, but nothing enforces it. Only the annotation and
	 * this constant decide the element name.
	 */
	private final static QName _RetornarQuantidadeLotesPorFiltro_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornarQuantidadeLotesPorFiltro");
	/**
	 * Only createDescartarLoteResponse(DescartarLoteResponse) uses this constant. Its annotation
	 * carries the same literal name.
	 */
	private final static QName _DescartarLoteResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "descartarLoteResponse");
	private final static QName _DescartarLote_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "descartarLote");
	private final static QName _ReceberManualmenteResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "receberManualmenteResponse");
	/**
	 * Compare this to _EnviarEmail_QNAME and _EnviarEmailVariosDocs_QNAME. These are three
	 * distinct elements whose names share a prefix, so check the full local part before reusing
	 * one.
	 */
	private final static QName _EnviarEmailComDetalhes_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "enviarEmailComDetalhes");
	private final static QName _RetornarImpressoesDoDocumento_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornarImpressoesDoDocumento");
	/**
	 * "retornaListaEmail" has no "r" before "Lista", unlike the "retornar..." elements. The
	 * spelling must stay exactly as it is because XML matches names literally.
	 */
	private final static QName _RetornaListaEmail_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornaListaEmail");
	private final static QName _PossuiDocumentosAuxiliaresResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"possuiDocumentosAuxiliaresResponse");
	private final static QName _PossuiDocumentosAuxiliares_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "possuiDocumentosAuxiliares");
	private final static QName _ReceberManualmente_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "receberManualmente");
	private final static QName _RetornarHistorico_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarHistorico");
	private final static QName _RetornaComboTipoAnexoResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornaComboTipoAnexoResponse");
	private final static QName _EnviarEmail_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "enviarEmail");
	private final static QName _ReconsultarLoteResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "reconsultarLoteResponse");
	private final static QName _AutorizarManualmente_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "autorizarManualmente");
	private final static QName _ObterLotePeloNumeroResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "obterLotePeloNumeroResponse");
	/**
	 * Only createRetornarDocumentoErp(RetornarDocumentoErp) uses this constant. "Erp" keeps its
	 * mixed case in the element name, so the upper-case "E" of the class name becomes lower case
	 * only at the first letter.
	 */
	private final static QName _RetornarDocumentoErp_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarDocumentoErp");
	private final static QName _RetornarQuantidadeLotesPorFiltroResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornarQuantidadeLotesPorFiltroResponse");
	private final static QName _RetornaListaEmailResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornaListaEmailResponse");
	private final static QName _RetornarHistoricoDoDocumentoResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornarHistoricoDoDocumentoResponse");
	private final static QName _EnviarEmailVariosDocs_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "enviarEmailVariosDocs");
	/**
	 * Only createRetornaListaApelidoEmail(RetornaListaApelidoEmail) uses this constant. The local
	 * part follows the same "retorna" spelling as _RetornaListaEmail_QNAME.
	 */
	private final static QName _RetornaListaApelidoEmail_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornaListaApelidoEmail");
	private final static QName _RetornaComboTipoAnexo_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornaComboTipoAnexo");
	private final static QName _ReenviarLote_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "reenviarLote");
	private final static QName _RetornarDocumento_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarDocumento");
	private final static QName _RetornarDocumentoErpResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarDocumentoErpResponse");
	private final static QName _EnviarEmailComDetalhesResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"enviarEmailComDetalhesResponse");
	private final static QName _AtualizarProtocoloDoLoteResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"atualizarProtocoloDoLoteResponse");
	private final static QName _SincronizarDocumentoResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"sincronizarDocumentoResponse");
	/**
	 * The singular "VariosDoc" here differs from the plural "VariosDocs" in
	 * _EnviarEmailVariosDocs_QNAME. Each spelling must stay as it is in its own pair of constant
	 * and annotation.
	 */
	private final static QName _RetornaListaEmailVariosDocResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornaListaEmailVariosDocResponse");
	private final static QName _EnviarEmailResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "enviarEmailResponse");
	private final static QName _RetornarHistoricoDoDocumento_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarHistoricoDoDocumento");
	private final static QName _RetornarDocumentoResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarDocumentoResponse");
	/**
	 * The local part starts with an upper-case letter, unlike the operation elements. XML names
	 * are case-sensitive, so "exception" would be a different, undeclared element.
	 */
	private final static QName _Exception_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "Exception");
	private final static QName _RetornarHistoricoResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornarHistoricoResponse");
	/**
	 * This declaration has trailing whitespace after the semicolon. It has no effect, but the
	 * constant is otherwise like its neighbours, and only
	 * createObterLotePeloNumero(ObterLotePeloNumero) uses it.
	 */
	private final static QName _ObterLotePeloNumero_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "obterLotePeloNumero"); 
	private final static QName _RetornarImpressoesDoDocumentoResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornarImpressoesDoDocumentoResponse");
	private final static QName _RemoverLotesResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "removerLotesResponse");
	private final static QName _SincronizarDocumento_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "sincronizarDocumento");
	/**
	 * Like "Exception", this local part keeps the upper-case class name as it is. The lower-casing
	 * applied to operation names does not apply here.
	 */
	private final static QName _EmitenteNotFoundException_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "EmitenteNotFoundException");
	private final static QName _RemoverLotes_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "removerLotes");
	private final static QName _ObterLotesPorFiltroResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "obterLotesPorFiltroResponse");
	/**
	 * This is the third upper-case element name in this class, together with "Exception" and
	 * "EmitenteNotFoundException". Its wrapper method is
	 * createSincronizacaoException(SincronizacaoException).
	 */
	private final static QName _SincronizacaoException_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "SincronizacaoException");
	private final static QName _AtualizarProtocoloDoLote_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "atualizarProtocoloDoLote");
	private final static QName _RetornaListaApelidoEmailResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/",
			"retornaListaApelidoEmailResponse");
	/**
	 * This is the request element that pairs with _RetornaListaEmailVariosDocResponse_QNAME. Both
	 * names use the singular "VariosDoc".
	 */
	private final static QName _RetornaListaEmailVariosDoc_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "retornaListaEmailVariosDoc");
	private final static QName _ReenviarLoteResponse_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "reenviarLoteResponse");
	/**
	 * This is the last constant in the list. The list is not ordered alphabetically or by pairs,
	 * so search for a name rather than relying on position.
	 */
	private final static QName _ObterLotesPorFiltro_QNAME = new QName(
			"http://documento.ws.sped.evbenix.com/", "obterLotesPorFiltro");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.evbenix.sped.ws.documento
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link NfSeVO}
	 * 
	 */
	public NfSeVO createNfSeVO() {
		// This returns a new instance on every call, and nothing is cached or shared. No QName or
		// @XmlElementDecl exists here for NfSeVO, so this registry gives it no element name of its
		// own.
		return new NfSeVO();
	}

	/**
	 * Create an instance of {@link RetornaListaApelidoEmailResponse }
	 * 
	 */
	public RetornaListaApelidoEmailResponse createRetornaListaApelidoEmailResponse() {
		// This factory takes no arguments and returns the bare object. The overload taking a
		// RetornaListaApelidoEmailResponse wraps an object in a named element. The two share a
		// method name and differ only in parameters and return type.
		return new RetornaListaApelidoEmailResponse();
	}

	/**
	 * Create an instance of {@link PossuiDocumentosAuxiliaresResponse }
	 * 
	 */
	public PossuiDocumentosAuxiliaresResponse createPossuiDocumentosAuxiliaresResponse() {
		// A no-argument factory. The instance it returns still has to be wrapped by the
		// one-argument overload before it can be written as a global element with its QName.
		return new PossuiDocumentosAuxiliaresResponse();
	}

	/**
	 * Create an instance of {@link DescartarLote }
	 * 
	 */
	public DescartarLote createDescartarLote() {
		return new DescartarLote();
	}

	/**
	 * Create an instance of {@link ReceberManualmenteResponse }
	 * 
	 */
	public ReceberManualmenteResponse createReceberManualmenteResponse() {
		return new ReceberManualmenteResponse();
	}

	/**
	 * Create an instance of {@link RetornarImpressoesDoDocumento }
	 * 
	 */
	public RetornarImpressoesDoDocumento createRetornarImpressoesDoDocumento() {
		return new RetornarImpressoesDoDocumento();
	}

	/**
	 * Create an instance of {@link RetornarHistoricoDoDocumentoResponse }
	 * 
	 */
	public RetornarHistoricoDoDocumentoResponse createRetornarHistoricoDoDocumentoResponse() {
		return new RetornarHistoricoDoDocumentoResponse();
	}

	/**
	 * Create an instance of {@link RetornaListaEmailVariosDoc }
	 * 
	 */
	public RetornaListaEmailVariosDoc createRetornaListaEmailVariosDoc() {
		return new RetornaListaEmailVariosDoc();
	}

	/**
	 * Create an instance of {@link AutorizarManualmenteResponse }
	 * 
	 */
	public AutorizarManualmenteResponse createAutorizarManualmenteResponse() {
		return new AutorizarManualmenteResponse();
	}

	/**
	 * Create an instance of {@link EnviarEmailComDetalhesResponse }
	 * 
	 */
	public EnviarEmailComDetalhesResponse createEnviarEmailComDetalhesResponse() {
		return new EnviarEmailComDetalhesResponse();
	}

	/**
	 * Create an instance of {@link RetornarDocumentoErpResponse }
	 * 
	 */
	public RetornarDocumentoErpResponse createRetornarDocumentoErpResponse() {
		return new RetornarDocumentoErpResponse();
	}

	/**
	 * Create an instance of {@link Historico }
	 * 
	 */
	public Historico createHistorico() {
		// Historico has no QName constant and no @XmlElementDecl in this class. This plain factory
		// is the only thing the registry provides for it.
		return new Historico();
	}

	/**
	 * Create an instance of {@link RetornarHistoricoResponse }
	 * 
	 */
	public RetornarHistoricoResponse createRetornarHistoricoResponse() {
		// Every call allocates a new object. Callers own the result and can fill it without
		// affecting other instances.
		return new RetornarHistoricoResponse();
	}

	/**
	 * Create an instance of {@link PossuiDocumentosAuxiliares }
	 * 
	 */
	public PossuiDocumentosAuxiliares createPossuiDocumentosAuxiliares() {
		return new PossuiDocumentosAuxiliares();
	}

	/**
	 * Create an instance of {@link ParametroEmitente }
	 * 
	 */
	public ParametroEmitente createParametroEmitente() {
		// ParametroEmitente, like Historico and NfSeVO, has only this no-argument factory here and
		// no element declaration.
		return new ParametroEmitente();
	}

	/**
	 * Create an instance of {@link AtualizarProtocoloDoLote }
	 * 
	 */
	public AtualizarProtocoloDoLote createAtualizarProtocoloDoLote() {
		return new AtualizarProtocoloDoLote();
	}

	/**
	 * Create an instance of {@link ReconsultarLoteResponse }
	 * 
	 */
	public ReconsultarLoteResponse createReconsultarLoteResponse() {
		return new ReconsultarLoteResponse();
	}

	/**
	 * Create an instance of {@link EnviarEmailVariosDocsResponse }
	 * 
	 */
	public EnviarEmailVariosDocsResponse createEnviarEmailVariosDocsResponse() {
		return new EnviarEmailVariosDocsResponse();
	}

	/**
	 * Create an instance of {@link RemoverLotes }
	 * 
	 */
	public RemoverLotes createRemoverLotes() {
		return new RemoverLotes();
	}

	/**
	 * Create an instance of {@link ReenviarLoteResponse }
	 * 
	 */
	public ReenviarLoteResponse createReenviarLoteResponse() {
		return new ReenviarLoteResponse();
	}

	/**
	 * Create an instance of {@link NfseLoteFilter }
	 * 
	 */
	public NfseLoteFilter createNfseLoteFilter() {
		// NfseLoteFilter has no element name in this registry. Only this no-argument factory is
		// declared for it.
		return new NfseLoteFilter();
	}

	/**
	 * Create an instance of {@link RetornarDocumentoResponse }
	 * 
	 */
	public RetornarDocumentoResponse createRetornarDocumentoResponse() {
		return new RetornarDocumentoResponse();
	}

	/**
	 * Create an instance of {@link EmitenteNotFoundException }
	 * 
	 */
	public EmitenteNotFoundException createEmitenteNotFoundException() {
		// This builds an EmitenteNotFoundException object for the XML layer. The wrapper method
		// further down is what names it "EmitenteNotFoundException" in the document.
		return new EmitenteNotFoundException();
	}

	/**
	 * Create an instance of {@link RetornarImpressoesDoDocumentoResponse }
	 * 
	 */
	public RetornarImpressoesDoDocumentoResponse createRetornarImpressoesDoDocumentoResponse() {
		return new RetornarImpressoesDoDocumentoResponse();
	}

	/**
	 * Create an instance of {@link ObterLotesPorFiltroResponse }
	 * 
	 */
	public ObterLotesPorFiltroResponse createObterLotesPorFiltroResponse() {
		return new ObterLotesPorFiltroResponse();
	}

	/**
	 * Create an instance of {@link EnviarEmailVariosDocs }
	 * 
	 */
	public EnviarEmailVariosDocs createEnviarEmailVariosDocs() {
		return new EnviarEmailVariosDocs();
	}

	/**
	 * Create an instance of {@link RetornaComboTipoAnexo }
	 * 
	 */
	public RetornaComboTipoAnexo createRetornaComboTipoAnexo() {
		return new RetornaComboTipoAnexo();
	}

	/**
	 * Create an instance of {@link Exception }
	 * 
	 */
	public Exception createException() {
		// "Exception" here resolves to a class in this package if one is declared, because a type
		// in the same package shadows the implicit java.lang import. The constructor call and the
		// Exception.class reference further down follow the same resolution.
		return new Exception();
	}

	/**
	 * Create an instance of {@link RetornaListaEmail }
	 * 
	 */
	public RetornaListaEmail createRetornaListaEmail() {
		return new RetornaListaEmail();
	}

	/**
	 * Create an instance of {@link RetornarHistoricoDoDocumento }
	 * 
	 */
	public RetornarHistoricoDoDocumento createRetornarHistoricoDoDocumento() {
		return new RetornarHistoricoDoDocumento();
	}

	/**
	 * Create an instance of {@link RetornaListaEmailVariosDocResponse }
	 * 
	 */
	public RetornaListaEmailVariosDocResponse createRetornaListaEmailVariosDocResponse() {
		return new RetornaListaEmailVariosDocResponse();
	}

	/**
	 * Create an instance of {@link EnviarEmail }
	 * 
	 */
	public EnviarEmail createEnviarEmail() {
		return new EnviarEmail();
	}

	/**
	 * Create an instance of {@link RetornarHistorico }
	 * 
	 */
	public RetornarHistorico createRetornarHistorico() {
		return new RetornarHistorico();
	}

	/**
	 * Create an instance of {@link RetornaListaApelidoEmail }
	 * 
	 */
	public RetornaListaApelidoEmail createRetornaListaApelidoEmail() {
		return new RetornaListaApelidoEmail();
	}

	/**
	 * Create an instance of {@link SincronizacaoException }
	 * 
	 */
	public SincronizacaoException createSincronizacaoException() {
		// Builds a SincronizacaoException object only. Wrapping it under its element name is done
		// by createSincronizacaoException(SincronizacaoException).
		return new SincronizacaoException();
	}

	/**
	 * Create an instance of {@link RetornarDocumentoErp }
	 * 
	 */
	public RetornarDocumentoErp createRetornarDocumentoErp() {
		return new RetornarDocumentoErp();
	}

	/**
	 * Create an instance of {@link ReconsultarLote }
	 * 
	 */
	public ReconsultarLote createReconsultarLote() {
		return new ReconsultarLote();
	}

	/**
	 * Create an instance of {@link RetornaComboTipoAnexoResponse }
	 * 
	 */
	public RetornaComboTipoAnexoResponse createRetornaComboTipoAnexoResponse() {
		return new RetornaComboTipoAnexoResponse();
	}

	/**
	 * Create an instance of {@link Emitente }
	 * 
	 */
	public Emitente createEmitente() {
		// Emitente has no element declaration in this class, so this is its only factory here.
		return new Emitente();
	}

	/**
	 * Create an instance of {@link ReenviarLote }
	 * 
	 */
	public ReenviarLote createReenviarLote() {
		return new ReenviarLote();
	}

	/**
	 * Create an instance of {@link ObterLotePeloNumero }
	 * 
	 */
	public ObterLotePeloNumero createObterLotePeloNumero() {
		return new ObterLotePeloNumero();
	}

	/**
	 * Create an instance of {@link SincronizarDocumento }
	 * 
	 */
	public SincronizarDocumento createSincronizarDocumento() {
		return new SincronizarDocumento();
	}

	/**
	 * Create an instance of {@link AutorizarManualmente }
	 * 
	 */
	public AutorizarManualmente createAutorizarManualmente() {
		return new AutorizarManualmente();
	}

	/**
	 * Create an instance of {@link RetornaListaEmailResponse }
	 * 
	 */
	public RetornaListaEmailResponse createRetornaListaEmailResponse() {
		return new RetornaListaEmailResponse();
	}

	/**
	 * Create an instance of {@link ObterLotePeloNumeroResponse }
	 * 
	 */
	public ObterLotePeloNumeroResponse createObterLotePeloNumeroResponse() {
		return new ObterLotePeloNumeroResponse();
	}

	/**
	 * Create an instance of {@link EnviarEmailComDetalhes }
	 * 
	 */
	public EnviarEmailComDetalhes createEnviarEmailComDetalhes() {
		return new EnviarEmailComDetalhes();
	}

	/**
	 * Create an instance of {@link EnviarEmailResponse }
	 * 
	 */
	public EnviarEmailResponse createEnviarEmailResponse() {
		return new EnviarEmailResponse();
	}

	/**
	 * Create an instance of {@link RemoverLotesResponse }
	 * 
	 */
	public RemoverLotesResponse createRemoverLotesResponse() {
		return new RemoverLotesResponse();
	}

	/**
	 * Create an instance of {@link RetornarDocumento }
	 * 
	 */
	public RetornarDocumento createRetornarDocumento() {
		return new RetornarDocumento();
	}

	/**
	 * Create an instance of {@link ReceberManualmente }
	 * 
	 */
	public ReceberManualmente createReceberManualmente() {
		return new ReceberManualmente();
	}

	/**
	 * Create an instance of {@link ObterLotesPorFiltro }
	 * 
	 */
	public ObterLotesPorFiltro createObterLotesPorFiltro() {
		return new ObterLotesPorFiltro();
	}

	/**
	 * Create an instance of {@link LoteVO }
	 * 
	 */
	public LoteVO createLoteVO() {
		// LoteVO is another type with only a no-argument factory in this registry.
		return new LoteVO();
	}

	/**
	 * Create an instance of {@link SincronizarDocumentoResponse }
	 * 
	 */
	public SincronizarDocumentoResponse createSincronizarDocumentoResponse() {
		return new SincronizarDocumentoResponse();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeLotesPorFiltro }
	 * 
	 */
	public RetornarQuantidadeLotesPorFiltro createRetornarQuantidadeLotesPorFiltro() {
		return new RetornarQuantidadeLotesPorFiltro();
	}

	/**
	 * Create an instance of {@link DescartarLoteResponse }
	 * 
	 */
	public DescartarLoteResponse createDescartarLoteResponse() {
		return new DescartarLoteResponse();
	}

	/**
	 * Create an instance of {@link RetornarQuantidadeLotesPorFiltroResponse }
	 * 
	 */
	public RetornarQuantidadeLotesPorFiltroResponse createRetornarQuantidadeLotesPorFiltroResponse() {
		return new RetornarQuantidadeLotesPorFiltroResponse();
	}

	/**
	 * Create an instance of {@link AtualizarProtocoloDoLoteResponse }
	 * 
	 */
	public AtualizarProtocoloDoLoteResponse createAtualizarProtocoloDoLoteResponse() {
		return new AtualizarProtocoloDoLoteResponse();
	}

	/**
	 * Create an instance of {@link DocumentoImpressao }
	 * 
	 */
	public DocumentoImpressao createDocumentoImpressao() {
		// DocumentoImpressao has only this factory here, with no QName constant or element
		// declaration.
		return new DocumentoImpressao();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailVariosDocsResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailVariosDocsResponse")
	public JAXBElement<EnviarEmailVariosDocsResponse> createEnviarEmailVariosDocsResponse(
			EnviarEmailVariosDocsResponse value) {
		// This is the JAXBElement constructor with the name, the declared type, the scope and the
		// value, in that order. A null scope makes this a global element rather than one local to
		// a class. Passing EnviarEmailVariosDocsResponse.class as the declared type lets JAXB add
		// xsi:type when the value is a subclass. A null value is accepted and gives an element
		// that reports isNil() as true.
		return new JAXBElement<EnviarEmailVariosDocsResponse>(
				_EnviarEmailVariosDocsResponse_QNAME,
				EnviarEmailVariosDocsResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AutorizarManualmenteResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "autorizarManualmenteResponse")
	public JAXBElement<AutorizarManualmenteResponse> createAutorizarManualmenteResponse(
			AutorizarManualmenteResponse value) {
		// The declared type passed here must be the same class as the type argument and the
		// parameter. If it names a different class, the element is written or read as that other
		// type.
		return new JAXBElement<AutorizarManualmenteResponse>(
				_AutorizarManualmenteResponse_QNAME,
				AutorizarManualmenteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ReconsultarLote }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "reconsultarLote")
	public JAXBElement<ReconsultarLote> createReconsultarLote(
			ReconsultarLote value) {
		// The wrapper holds the given reference and does not copy it. Later changes to value
		// through the caller's reference are visible when this element is marshalled.
		return new JAXBElement<ReconsultarLote>(_ReconsultarLote_QNAME,
				ReconsultarLote.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeLotesPorFiltro }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarQuantidadeLotesPorFiltro")
	public JAXBElement<RetornarQuantidadeLotesPorFiltro> createRetornarQuantidadeLotesPorFiltro(
			RetornarQuantidadeLotesPorFiltro value) {
		// The QName constant and the annotation both use "retornarQuantidadeLotesPorFiltro".
		// Changing one without the other splits the name used for writing from the name expected
		// for reading.
		return new JAXBElement<RetornarQuantidadeLotesPorFiltro>(
				_RetornarQuantidadeLotesPorFiltro_QNAME,
				RetornarQuantidadeLotesPorFiltro.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DescartarLoteResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "descartarLoteResponse")
	public JAXBElement<DescartarLoteResponse> createDescartarLoteResponse(
			DescartarLoteResponse value) {
		return new JAXBElement<DescartarLoteResponse>(
				_DescartarLoteResponse_QNAME, DescartarLoteResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DescartarLote }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "descartarLote")
	public JAXBElement<DescartarLote> createDescartarLote(DescartarLote value) {
		// The argument is the same DescartarLote type that the no-argument createDescartarLote()
		// returns. The usual order is to build with that factory, fill the object, then wrap it
		// here.
		return new JAXBElement<DescartarLote>(_DescartarLote_QNAME,
				DescartarLote.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ReceberManualmenteResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "receberManualmenteResponse")
	public JAXBElement<ReceberManualmenteResponse> createReceberManualmenteResponse(
			ReceberManualmenteResponse value) {
		return new JAXBElement<ReceberManualmenteResponse>(
				_ReceberManualmenteResponse_QNAME,
				ReceberManualmenteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailComDetalhes }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailComDetalhes")
	public JAXBElement<EnviarEmailComDetalhes> createEnviarEmailComDetalhes(
			EnviarEmailComDetalhes value) {
		return new JAXBElement<EnviarEmailComDetalhes>(
				_EnviarEmailComDetalhes_QNAME, EnviarEmailComDetalhes.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarImpressoesDoDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarImpressoesDoDocumento")
	public JAXBElement<RetornarImpressoesDoDocumento> createRetornarImpressoesDoDocumento(
			RetornarImpressoesDoDocumento value) {
		return new JAXBElement<RetornarImpressoesDoDocumento>(
				_RetornarImpressoesDoDocumento_QNAME,
				RetornarImpressoesDoDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaEmail }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmail")
	public JAXBElement<RetornaListaEmail> createRetornaListaEmail(
			RetornaListaEmail value) {
		// A null value is accepted here too. The element is then nil rather than absent, which is
		// a different result from not creating the element at all.
		return new JAXBElement<RetornaListaEmail>(_RetornaListaEmail_QNAME,
				RetornaListaEmail.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PossuiDocumentosAuxiliaresResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "possuiDocumentosAuxiliaresResponse")
	public JAXBElement<PossuiDocumentosAuxiliaresResponse> createPossuiDocumentosAuxiliaresResponse(
			PossuiDocumentosAuxiliaresResponse value) {
		return new JAXBElement<PossuiDocumentosAuxiliaresResponse>(
				_PossuiDocumentosAuxiliaresResponse_QNAME,
				PossuiDocumentosAuxiliaresResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PossuiDocumentosAuxiliares }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "possuiDocumentosAuxiliares")
	public JAXBElement<PossuiDocumentosAuxiliares> createPossuiDocumentosAuxiliares(
			PossuiDocumentosAuxiliares value) {
		return new JAXBElement<PossuiDocumentosAuxiliares>(
				_PossuiDocumentosAuxiliares_QNAME,
				PossuiDocumentosAuxiliares.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ReceberManualmente }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "receberManualmente")
	public JAXBElement<ReceberManualmente> createReceberManualmente(
			ReceberManualmente value) {
		return new JAXBElement<ReceberManualmente>(_ReceberManualmente_QNAME,
				ReceberManualmente.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarHistorico }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistorico")
	public JAXBElement<RetornarHistorico> createRetornarHistorico(
			RetornarHistorico value) {
		return new JAXBElement<RetornarHistorico>(_RetornarHistorico_QNAME,
				RetornarHistorico.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornaComboTipoAnexoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaComboTipoAnexoResponse")
	public JAXBElement<RetornaComboTipoAnexoResponse> createRetornaComboTipoAnexoResponse(
			RetornaComboTipoAnexoResponse value) {
		return new JAXBElement<RetornaComboTipoAnexoResponse>(
				_RetornaComboTipoAnexoResponse_QNAME,
				RetornaComboTipoAnexoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmail }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmail")
	public JAXBElement<EnviarEmail> createEnviarEmail(EnviarEmail value) {
		// The element name comes from _EnviarEmail_QNAME, not from the class name. Renaming the
		// EnviarEmail class does not change what is written.
		return new JAXBElement<EnviarEmail>(_EnviarEmail_QNAME,
				EnviarEmail.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ReconsultarLoteResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "reconsultarLoteResponse")
	public JAXBElement<ReconsultarLoteResponse> createReconsultarLoteResponse(
			ReconsultarLoteResponse value) {
		return new JAXBElement<ReconsultarLoteResponse>(
				_ReconsultarLoteResponse_QNAME, ReconsultarLoteResponse.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AutorizarManualmente }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "autorizarManualmente")
	public JAXBElement<AutorizarManualmente> createAutorizarManualmente(
			AutorizarManualmente value) {
		return new JAXBElement<AutorizarManualmente>(
				_AutorizarManualmente_QNAME, AutorizarManualmente.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObterLotePeloNumeroResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "obterLotePeloNumeroResponse")
	public JAXBElement<ObterLotePeloNumeroResponse> createObterLotePeloNumeroResponse(
			ObterLotePeloNumeroResponse value) {
		return new JAXBElement<ObterLotePeloNumeroResponse>(
				_ObterLotePeloNumeroResponse_QNAME,
				ObterLotePeloNumeroResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoErp }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarDocumentoErp")
	public JAXBElement<RetornarDocumentoErp> createRetornarDocumentoErp(
			RetornarDocumentoErp value) {
		// The scope argument is null here as well, as in every wrapper in this class. All elements
		// declared here are therefore global.
		return new JAXBElement<RetornarDocumentoErp>(_RetornarDocumentoErp_QNAME,
				RetornarDocumentoErp.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarQuantidadeLotesPorFiltroResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarQuantidadeLotesPorFiltroResponse")
	public JAXBElement<RetornarQuantidadeLotesPorFiltroResponse> createRetornarQuantidadeLotesPorFiltroResponse(
			RetornarQuantidadeLotesPorFiltroResponse value) {
		return new JAXBElement<RetornarQuantidadeLotesPorFiltroResponse>(
				_RetornarQuantidadeLotesPorFiltroResponse_QNAME,
				RetornarQuantidadeLotesPorFiltroResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaEmailResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmailResponse")
	public JAXBElement<RetornaListaEmailResponse> createRetornaListaEmailResponse(
			RetornaListaEmailResponse value) {
		return new JAXBElement<RetornaListaEmailResponse>(
				_RetornaListaEmailResponse_QNAME,
				RetornaListaEmailResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarHistoricoDoDocumentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistoricoDoDocumentoResponse")
	public JAXBElement<RetornarHistoricoDoDocumentoResponse> createRetornarHistoricoDoDocumentoResponse(
			RetornarHistoricoDoDocumentoResponse value) {
		return new JAXBElement<RetornarHistoricoDoDocumentoResponse>(
				_RetornarHistoricoDoDocumentoResponse_QNAME,
				RetornarHistoricoDoDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailVariosDocs }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailVariosDocs")
	public JAXBElement<EnviarEmailVariosDocs> createEnviarEmailVariosDocs(
			EnviarEmailVariosDocs value) {
		return new JAXBElement<EnviarEmailVariosDocs>(
				_EnviarEmailVariosDocs_QNAME, EnviarEmailVariosDocs.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaApelidoEmail }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaApelidoEmail")
	public JAXBElement<RetornaListaApelidoEmail> createRetornaListaApelidoEmail(
			RetornaListaApelidoEmail value) {
		return new JAXBElement<RetornaListaApelidoEmail>(
				_RetornaListaApelidoEmail_QNAME,
				RetornaListaApelidoEmail.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornaComboTipoAnexo }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaComboTipoAnexo")
	public JAXBElement<RetornaComboTipoAnexo> createRetornaComboTipoAnexo(
			RetornaComboTipoAnexo value) {
		return new JAXBElement<RetornaComboTipoAnexo>(_RetornaComboTipoAnexo_QNAME,
				RetornaComboTipoAnexo.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ReenviarLote }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "reenviarLote")
	public JAXBElement<ReenviarLote> createReenviarLote(ReenviarLote value) {
		return new JAXBElement<ReenviarLote>(_ReenviarLote_QNAME,
				ReenviarLote.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarDocumento")
	public JAXBElement<RetornarDocumento> createRetornarDocumento(
			RetornarDocumento value) {
		return new JAXBElement<RetornarDocumento>(_RetornarDocumento_QNAME,
				RetornarDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoErpResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarDocumentoErpResponse")
	public JAXBElement<RetornarDocumentoErpResponse> createRetornarDocumentoErpResponse(
			RetornarDocumentoErpResponse value) {
		return new JAXBElement<RetornarDocumentoErpResponse>(
				_RetornarDocumentoErpResponse_QNAME,
				RetornarDocumentoErpResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailComDetalhesResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailComDetalhesResponse")
	public JAXBElement<EnviarEmailComDetalhesResponse> createEnviarEmailComDetalhesResponse(
			EnviarEmailComDetalhesResponse value) {
		return new JAXBElement<EnviarEmailComDetalhesResponse>(
				_EnviarEmailComDetalhesResponse_QNAME,
				EnviarEmailComDetalhesResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AtualizarProtocoloDoLoteResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "atualizarProtocoloDoLoteResponse")
	public JAXBElement<AtualizarProtocoloDoLoteResponse> createAtualizarProtocoloDoLoteResponse(
			AtualizarProtocoloDoLoteResponse value) {
		return new JAXBElement<AtualizarProtocoloDoLoteResponse>(
				_AtualizarProtocoloDoLoteResponse_QNAME,
				AtualizarProtocoloDoLoteResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SincronizarDocumentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "sincronizarDocumentoResponse")
	public JAXBElement<SincronizarDocumentoResponse> createSincronizarDocumentoResponse(
			SincronizarDocumentoResponse value) {
		return new JAXBElement<SincronizarDocumentoResponse>(
				_SincronizarDocumentoResponse_QNAME,
				SincronizarDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaEmailVariosDocResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmailVariosDocResponse")
	public JAXBElement<RetornaListaEmailVariosDocResponse> createRetornaListaEmailVariosDocResponse(
			RetornaListaEmailVariosDocResponse value) {
		return new JAXBElement<RetornaListaEmailVariosDocResponse>(
				_RetornaListaEmailVariosDocResponse_QNAME,
				RetornaListaEmailVariosDocResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EnviarEmailResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "enviarEmailResponse")
	public JAXBElement<EnviarEmailResponse> createEnviarEmailResponse(
			EnviarEmailResponse value) {
		return new JAXBElement<EnviarEmailResponse>(_EnviarEmailResponse_QNAME,
				EnviarEmailResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarHistoricoDoDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistoricoDoDocumento")
	public JAXBElement<RetornarHistoricoDoDocumento> createRetornarHistoricoDoDocumento(
			RetornarHistoricoDoDocumento value) {
		return new JAXBElement<RetornarHistoricoDoDocumento>(
				_RetornarHistoricoDoDocumento_QNAME,
				RetornarHistoricoDoDocumento.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarDocumentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarDocumentoResponse")
	public JAXBElement<RetornarDocumentoResponse> createRetornarDocumentoResponse(
			RetornarDocumentoResponse value) {
		return new JAXBElement<RetornarDocumentoResponse>(
				_RetornarDocumentoResponse_QNAME,
				RetornarDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "Exception")
	public JAXBElement<Exception> createException(Exception value) {
		// The Exception.class reference is resolved in the same way as the constructor call in the
		// no-argument createException(). If this package declares an Exception type, that type is
		// the declared type of the element.
		return new JAXBElement<Exception>(_Exception_QNAME, Exception.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarHistoricoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarHistoricoResponse")
	public JAXBElement<RetornarHistoricoResponse> createRetornarHistoricoResponse(
			RetornarHistoricoResponse value) {
		return new JAXBElement<RetornarHistoricoResponse>(
				_RetornarHistoricoResponse_QNAME,
				RetornarHistoricoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObterLotePeloNumero }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "obterLotePeloNumero")
	public JAXBElement<ObterLotePeloNumero> createObterLotePeloNumero(
			ObterLotePeloNumero value) {
		// Only the annotation and _ObterLotePeloNumero_QNAME determine the element name
		// "obterLotePeloNumero". The method name plays no part in it.
		return new JAXBElement<ObterLotePeloNumero>(_ObterLotePeloNumero_QNAME,
				ObterLotePeloNumero.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornarImpressoesDoDocumentoResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornarImpressoesDoDocumentoResponse")
	public JAXBElement<RetornarImpressoesDoDocumentoResponse> createRetornarImpressoesDoDocumentoResponse(
			RetornarImpressoesDoDocumentoResponse value) {
		return new JAXBElement<RetornarImpressoesDoDocumentoResponse>(
				_RetornarImpressoesDoDocumentoResponse_QNAME,
				RetornarImpressoesDoDocumentoResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RemoverLotesResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "removerLotesResponse")
	public JAXBElement<RemoverLotesResponse> createRemoverLotesResponse(
			RemoverLotesResponse value) {
		return new JAXBElement<RemoverLotesResponse>(
				_RemoverLotesResponse_QNAME, RemoverLotesResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SincronizarDocumento }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "sincronizarDocumento")
	public JAXBElement<SincronizarDocumento> createSincronizarDocumento(
			SincronizarDocumento value) {
		return new JAXBElement<SincronizarDocumento>(
				_SincronizarDocumento_QNAME, SincronizarDocumento.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EmitenteNotFoundException }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "EmitenteNotFoundException")
	public JAXBElement<EmitenteNotFoundException> createEmitenteNotFoundException(
			EmitenteNotFoundException value) {
		// For fault elements too, the declared type, the type argument and the parameter type must
		// all be EmitenteNotFoundException. Otherwise the element is written or read as a
		// different type.
		return new JAXBElement<EmitenteNotFoundException>(
				_EmitenteNotFoundException_QNAME,
				EmitenteNotFoundException.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RemoverLotes }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "removerLotes")
	public JAXBElement<RemoverLotes> createRemoverLotes(RemoverLotes value) {
		return new JAXBElement<RemoverLotes>(_RemoverLotes_QNAME,
				RemoverLotes.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObterLotesPorFiltroResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "obterLotesPorFiltroResponse")
	public JAXBElement<ObterLotesPorFiltroResponse> createObterLotesPorFiltroResponse(
			ObterLotesPorFiltroResponse value) {
		return new JAXBElement<ObterLotesPorFiltroResponse>(
				_ObterLotesPorFiltroResponse_QNAME,
				ObterLotesPorFiltroResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SincronizacaoException }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "SincronizacaoException")
	public JAXBElement<SincronizacaoException> createSincronizacaoException(
			SincronizacaoException value) {
		// This wrapper pairs with _SincronizacaoException_QNAME and the annotation name
		// "SincronizacaoException". All three must keep the upper-case initial.
		return new JAXBElement<SincronizacaoException>(
				_SincronizacaoException_QNAME, SincronizacaoException.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AtualizarProtocoloDoLote }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "atualizarProtocoloDoLote")
	public JAXBElement<AtualizarProtocoloDoLote> createAtualizarProtocoloDoLote(
			AtualizarProtocoloDoLote value) {
		return new JAXBElement<AtualizarProtocoloDoLote>(
				_AtualizarProtocoloDoLote_QNAME,
				AtualizarProtocoloDoLote.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaApelidoEmailResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaApelidoEmailResponse")
	public JAXBElement<RetornaListaApelidoEmailResponse> createRetornaListaApelidoEmailResponse(
			RetornaListaApelidoEmailResponse value) {
		return new JAXBElement<RetornaListaApelidoEmailResponse>(
				_RetornaListaApelidoEmailResponse_QNAME,
				RetornaListaApelidoEmailResponse.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RetornaListaEmailVariosDoc }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "retornaListaEmailVariosDoc")
	public JAXBElement<RetornaListaEmailVariosDoc> createRetornaListaEmailVariosDoc(
			RetornaListaEmailVariosDoc value) {
		// This wraps under "retornaListaEmailVariosDoc". The response wrapper uses
		// _RetornaListaEmailVariosDocResponse_QNAME, so the two must not be swapped when sending
		// and reading.
		return new JAXBElement<RetornaListaEmailVariosDoc>(
				_RetornaListaEmailVariosDoc_QNAME, RetornaListaEmailVariosDoc.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ReenviarLoteResponse }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "reenviarLoteResponse")
	public JAXBElement<ReenviarLoteResponse> createReenviarLoteResponse(
			ReenviarLoteResponse value) {
		return new JAXBElement<ReenviarLoteResponse>(
				_ReenviarLoteResponse_QNAME, ReenviarLoteResponse.class, null,
				value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ObterLotesPorFiltro }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://documento.ws.sped.evbenix.com/", name = "obterLotesPorFiltro")
	public JAXBElement<ObterLotesPorFiltro> createObterLotesPorFiltro(
			ObterLotesPorFiltro value) {
		// This is the last wrapper method. Each QName constant above is used by exactly one
		// wrapper, so a new element needs a new constant, a matching annotation and a matching
		// method added together.
		return new JAXBElement<ObterLotesPorFiltro>(_ObterLotesPorFiltro_QNAME,
				ObterLotesPorFiltro.class, null, value);
	}

}
