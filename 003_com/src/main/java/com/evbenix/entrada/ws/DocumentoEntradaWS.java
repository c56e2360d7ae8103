package com.evbenix.entrada.ws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://ws.entrada.evbenix.com/", name = "DocumentoEntradaWS")
public interface DocumentoEntradaWS {

	/**
	 * Takes codigoEmitente and cnpjEmitente where the profile variant on the count operation
	 * further down takes codigoPerfil and cnpjEnvolvido. Otherwise the two share the same filter
	 * elements in the same order, ending at cnpjEmissor. Every argument is a boxed type, so an
	 * omitted element reaches the service side as null; the interface itself does not say whether
	 * null disables a filter. The Long result is boxed as well, so a client can receive null. The
	 * ten consecutive Boolean flags are bound by position in Java, so swapping two still compiles
	 * but sends different element names.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.RetornarQuantidadeDocumentosEntrada", localName = "retornarQuantidadeDocumentosEntrada", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.RetornarQuantidadeDocumentosEntradaResponse", localName = "retornarQuantidadeDocumentosEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public java.lang.Long retornarQuantidadeDocumentosEntrada(
			@WebParam(name = "codigoEmitente", targetNamespace = "") java.lang.Integer codigoEmitente,
			@WebParam(name = "cnpjEmitente", targetNamespace = "") java.lang.Long cnpjEmitente,
			@WebParam(name = "nfeInicial", targetNamespace = "") java.lang.Long nfeInicial,
			@WebParam(name = "nfeFinal", targetNamespace = "") java.lang.Long nfeFinal,
			@WebParam(name = "dataEmissaoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoInicial,
			@WebParam(name = "dataEmissaoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoFinal,
			@WebParam(name = "status", targetNamespace = "") java.lang.Integer status,
			@WebParam(name = "serie", targetNamespace = "") java.lang.String serie,
			@WebParam(name = "dataRecebimentoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoInicial,
			@WebParam(name = "dataRecebimentoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoFinal,
			@WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpInicial,
			@WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpFinal,
			@WebParam(name = "campoOrdenacao", targetNamespace = "") java.lang.String campoOrdenacao,
			@WebParam(name = "chkNFe", targetNamespace = "") java.lang.Boolean chkNFe,
			@WebParam(name = "chkCTe", targetNamespace = "") java.lang.Boolean chkCTe,
			@WebParam(name = "chkDestNFe", targetNamespace = "") java.lang.Boolean chkDestNFe,
			@WebParam(name = "chkTranspNFe", targetNamespace = "") java.lang.Boolean chkTranspNFe,
			@WebParam(name = "chkRemCTe", targetNamespace = "") java.lang.Boolean chkRemCTe,
			@WebParam(name = "chkDestCTe", targetNamespace = "") java.lang.Boolean chkDestCTe,
			@WebParam(name = "chkExpedCTe", targetNamespace = "") java.lang.Boolean chkExpedCTe,
			@WebParam(name = "chkRecebCTe", targetNamespace = "") java.lang.Boolean chkRecebCTe,
			@WebParam(name = "chkOutTomCTe", targetNamespace = "") java.lang.Boolean chkOutTomCTe,
			@WebParam(name = "chkEnvCTe", targetNamespace = "") java.lang.Boolean chkEnvCTe,
			@WebParam(name = "cnpjEmissor", targetNamespace = "") java.lang.Long cnpjEmissor);

	/**
	 * Takes no arguments, so the request wrapper is empty. Unlike the other results, the return is
	 * a primitive boolean, so a client never sees null here.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.IsPublish", localName = "isPublish", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.IsPublishResponse", localName = "isPublishResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public boolean isPublish();

	/**
	 * Keyed by a single boxed codigoEmitente and returns the same ParametroDocumentoEntradaEmail
	 * type that cadastrarParametroEmail accepts, so a record read here can be sent back after
	 * editing. PersistenceException_Exception is a declared checked exception, so callers must
	 * catch or declare it; the only other operation that declares it is cadastrarParametroEmail.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.RetornarParametroByCodigo", localName = "retornarParametroByCodigo", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.RetornarParametroByCodigoResponse", localName = "retornarParametroByCodigoResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public ParametroDocumentoEntradaEmail retornarParametroByCodigo(
			@WebParam(name = "codigoEmitente", targetNamespace = "") java.lang.Integer codigoEmitente)
			throws PersistenceException_Exception;

	/**
	 * Void but not marked one-way, so the call is still request-response: the client waits for the
	 * empty response wrapper. No checked exception is declared, so a server-side error reaches the
	 * caller as a runtime SOAPFaultException rather than a typed exception.
	 */
	@WebMethod
	@RequestWrapper(className = "com.evbenix.entrada.ws.AtivarParametro", localName = "ativarParametro", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.AtivarParametroResponse", localName = "ativarParametroResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public void ativarParametro(
			@WebParam(name = "codigoEmitente", targetNamespace = "") java.lang.Integer codigoEmitente);

	/**
	 * Has the same shape as ativarParametro, a single codigoEmitente element and an empty
	 * response. The two differ only in operation name and wrapper classes, so a client that mixes
	 * up the wrapper classNames would invoke the other operation.
	 */
	@WebMethod
	@RequestWrapper(className = "com.evbenix.entrada.ws.DesativarParametro", localName = "desativarParametro", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.DesativarParametroResponse", localName = "desativarParametroResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public void desativarParametro(
			@WebParam(name = "codigoEmitente", targetNamespace = "") java.lang.Integer codigoEmitente);

	/**
	 * Sends a whole ParametroDocumentoEntradaEmail as the "parametro" element and declares
	 * PersistenceException_Exception, like retornarParametroByCodigo. Because the method is void,
	 * success is signalled only by returning normally.
	 */
	@WebMethod
	@RequestWrapper(className = "com.evbenix.entrada.ws.CadastrarParametroEmail", localName = "cadastrarParametroEmail", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.CadastrarParametroEmailResponse", localName = "cadastrarParametroEmailResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public void cadastrarParametroEmail(
			@WebParam(name = "parametro", targetNamespace = "") ParametroDocumentoEntradaEmail parametro)
			throws PersistenceException_Exception;

	/**
	 * Takes the same record type as cadastrarParametroEmail but under the element name
	 * "parametroEntrada". The result is void and no checked exception is declared, so the only
	 * outcomes a caller can observe are a normal return or a runtime exception carrying the
	 * server's error.
	 */
	@WebMethod
	@RequestWrapper(className = "com.evbenix.entrada.ws.TestarConexaoEntrada", localName = "testarConexaoEntrada", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.TestarConexaoEntradaResponse", localName = "testarConexaoEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public void testarConexaoEntrada(
			@WebParam(name = "parametroEntrada", targetNamespace = "") ParametroDocumentoEntradaEmail parametroEntrada);

	/**
	 * Returns a page of DadosResumidosDocumentoEntrada for a profile. registroInicial and
	 * quantidadeRegistros carry the paging, and asc carries the sort direction for campoOrdenacao.
	 * The argument list is retornarQuantidadeDocumentosEntradaPerfil's filter set plus
	 * registroInicial, quantidadeRegistros, asc, chkNFSe, chkPrestNFSe and chkTomNFSe. With 29
	 * positional arguments, including a run of ten Booleans followed by three more after asc,
	 * callers must count positions carefully, since the compiler cannot catch two Boolean
	 * arguments placed in each other's slots.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentosEntradaPerfil", localName = "retornarDocumentosEntradaPerfil", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentosEntradaPerfilResponse", localName = "retornarDocumentosEntradaPerfilResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public java.util.List<DadosResumidosDocumentoEntrada> retornarDocumentosEntradaPerfil(
			@WebParam(name = "codigoPerfil", targetNamespace = "") java.lang.Integer codigoPerfil,
			@WebParam(name = "cnpjEnvolvido", targetNamespace = "") java.lang.Long cnpjEnvolvido,
			@WebParam(name = "nfeInicial", targetNamespace = "") java.lang.Long nfeInicial,
			@WebParam(name = "nfeFinal", targetNamespace = "") java.lang.Long nfeFinal,
			@WebParam(name = "dataEmissaoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoInicial,
			@WebParam(name = "dataEmissaoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoFinal,
			@WebParam(name = "status", targetNamespace = "") java.lang.Integer status,
			@WebParam(name = "registroInicial", targetNamespace = "") java.lang.Integer registroInicial,
			@WebParam(name = "quantidadeRegistros", targetNamespace = "") java.lang.Integer quantidadeRegistros,
			@WebParam(name = "serie", targetNamespace = "") java.lang.String serie,
			@WebParam(name = "dataRecebimentoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoInicial,
			@WebParam(name = "dataRecebimentoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoFinal,
			@WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpInicial,
			@WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpFinal,
			@WebParam(name = "campoOrdenacao", targetNamespace = "") java.lang.String campoOrdenacao,
			@WebParam(name = "chkNFe", targetNamespace = "") java.lang.Boolean chkNFe,
			@WebParam(name = "chkCTe", targetNamespace = "") java.lang.Boolean chkCTe,
			@WebParam(name = "chkDestNFe", targetNamespace = "") java.lang.Boolean chkDestNFe,
			@WebParam(name = "chkTranspNFe", targetNamespace = "") java.lang.Boolean chkTranspNFe,
			@WebParam(name = "chkRemCTe", targetNamespace = "") java.lang.Boolean chkRemCTe,
			@WebParam(name = "chkDestCTe", targetNamespace = "") java.lang.Boolean chkDestCTe,
			@WebParam(name = "chkExpedCTe", targetNamespace = "") java.lang.Boolean chkExpedCTe,
			@WebParam(name = "chkRecebCTe", targetNamespace = "") java.lang.Boolean chkRecebCTe,
			@WebParam(name = "chkOutTomCTe", targetNamespace = "") java.lang.Boolean chkOutTomCTe,
			@WebParam(name = "chkEnvCTe", targetNamespace = "") java.lang.Boolean chkEnvCTe,
			@WebParam(name = "cnpjEmissor", targetNamespace = "") java.lang.Long cnpjEmissor,
			@WebParam(name = "asc", targetNamespace = "") java.lang.Boolean asc,
			@WebParam(name = "chkNFSe", targetNamespace = "") java.lang.Boolean chkNFSe,
			@WebParam(name = "chkPrestNFSe", targetNamespace = "") java.lang.Boolean chkPrestNFSe,
			@WebParam(name = "chkTomNFSe", targetNamespace = "") java.lang.Boolean chkTomNFSe);

	/**
	 * Returns the whole result as one byte array, which is base64-encoded in the XML and held
	 * entirely in memory on both sides. The filter differs from the listing operations in element
	 * names and order. The number range is numeroInicial/numeroFinal, the emission range is
	 * dataInicial/dataFinal, serie comes before the dates, status comes after the ERP dates, and a
	 * usuario string sits between campoOrdenacao and chkNFe. A client cannot reuse the listing
	 * call's argument order here. There are no paging arguments.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.RetornarNotasFiscaisPDF", localName = "retornarNotasFiscaisPDF", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.RetornarNotasFiscaisPDFResponse", localName = "retornarNotasFiscaisPDFResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public byte[] retornarNotasFiscaisPDF(
			@WebParam(name = "codigoPerfil", targetNamespace = "") java.lang.Integer codigoPerfil,
			@WebParam(name = "cnpjEnvolvido", targetNamespace = "") java.lang.Long cnpjEnvolvido,
			@WebParam(name = "numeroInicial", targetNamespace = "") java.lang.Long numeroInicial,
			@WebParam(name = "numeroFinal", targetNamespace = "") java.lang.Long numeroFinal,
			@WebParam(name = "serie", targetNamespace = "") java.lang.String serie,
			@WebParam(name = "dataInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataInicial,
			@WebParam(name = "dataFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataFinal,
			@WebParam(name = "dataRecebimentoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoInicial,
			@WebParam(name = "dataRecebimentoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoFinal,
			@WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpInicial,
			@WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpFinal,
			@WebParam(name = "status", targetNamespace = "") java.lang.Integer status,
			@WebParam(name = "campoOrdenacao", targetNamespace = "") java.lang.String campoOrdenacao,
			@WebParam(name = "usuario", targetNamespace = "") java.lang.String usuario,
			@WebParam(name = "chkNFe", targetNamespace = "") java.lang.Boolean chkNFe,
			@WebParam(name = "chkCTe", targetNamespace = "") java.lang.Boolean chkCTe,
			@WebParam(name = "chkDestNFe", targetNamespace = "") java.lang.Boolean chkDestNFe,
			@WebParam(name = "chkTranspNFe", targetNamespace = "") java.lang.Boolean chkTranspNFe,
			@WebParam(name = "chkRemCTe", targetNamespace = "") java.lang.Boolean chkRemCTe,
			@WebParam(name = "chkDestCTe", targetNamespace = "") java.lang.Boolean chkDestCTe,
			@WebParam(name = "chkExpedCTe", targetNamespace = "") java.lang.Boolean chkExpedCTe,
			@WebParam(name = "chkRecebCTe", targetNamespace = "") java.lang.Boolean chkRecebCTe,
			@WebParam(name = "chkOutTomCTe", targetNamespace = "") java.lang.Boolean chkOutTomCTe,
			@WebParam(name = "chkEnvCTe", targetNamespace = "") java.lang.Boolean chkEnvCTe,
			@WebParam(name = "cnpjEmissor", targetNamespace = "") java.lang.Long cnpjEmissor,
			@WebParam(name = "asc", targetNamespace = "") java.lang.Boolean asc,
			@WebParam(name = "chkNFSe", targetNamespace = "") java.lang.Boolean chkNFSe,
			@WebParam(name = "chkPrestNFSe", targetNamespace = "") java.lang.Boolean chkPrestNFSe,
			@WebParam(name = "chkTomNFSe", targetNamespace = "") java.lang.Boolean chkTomNFSe);

	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentosEntrada", localName = "retornarDocumentosEntrada", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentosEntradaResponse", localName = "retornarDocumentosEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public java.util.List<DadosResumidosDocumentoEntrada> retornarDocumentosEntrada(
			@WebParam(name = "cnpjEnvolvido", targetNamespace = "") java.lang.Long cnpjEnvolvido,
			@WebParam(name = "nfeInicial", targetNamespace = "") java.lang.Long nfeInicial,
			@WebParam(name = "nfeFinal", targetNamespace = "") java.lang.Long nfeFinal,
			@WebParam(name = "dataEmissaoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoInicial,
			@WebParam(name = "dataEmissaoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoFinal,
			@WebParam(name = "status", targetNamespace = "") java.lang.Integer status,
			@WebParam(name = "registroInicial", targetNamespace = "") java.lang.Integer registroInicial,
			@WebParam(name = "quantidadeRegistros", targetNamespace = "") java.lang.Integer quantidadeRegistros,
			@WebParam(name = "serie", targetNamespace = "") java.lang.String serie,
			@WebParam(name = "dataRecebimentoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoInicial,
			@WebParam(name = "dataRecebimentoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoFinal,
			@WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpInicial,
			@WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpFinal,
			@WebParam(name = "campoOrdenacao", targetNamespace = "") java.lang.String campoOrdenacao,
			@WebParam(name = "chkNFe", targetNamespace = "") java.lang.Boolean chkNFe,
			@WebParam(name = "chkCTe", targetNamespace = "") java.lang.Boolean chkCTe,
			@WebParam(name = "chkDestNFe", targetNamespace = "") java.lang.Boolean chkDestNFe,
			@WebParam(name = "chkTranspNFe", targetNamespace = "") java.lang.Boolean chkTranspNFe,
			@WebParam(name = "chkRemCTe", targetNamespace = "") java.lang.Boolean chkRemCTe,
			@WebParam(name = "chkDestCTe", targetNamespace = "") java.lang.Boolean chkDestCTe,
			@WebParam(name = "chkExpedCTe", targetNamespace = "") java.lang.Boolean chkExpedCTe,
			@WebParam(name = "chkRecebCTe", targetNamespace = "") java.lang.Boolean chkRecebCTe,
			@WebParam(name = "chkOutTomCTe", targetNamespace = "") java.lang.Boolean chkOutTomCTe,
			@WebParam(name = "chkEnvCTe", targetNamespace = "") java.lang.Boolean chkEnvCTe,
			@WebParam(name = "cnpjEmissor", targetNamespace = "") java.lang.Long cnpjEmissor,
			@WebParam(name = "asc", targetNamespace = "") java.lang.Boolean asc,
			@WebParam(name = "chkNFSe", targetNamespace = "") java.lang.Boolean chkNFSe,
			@WebParam(name = "chkPrestNFSe", targetNamespace = "") java.lang.Boolean chkPrestNFSe,
			@WebParam(name = "chkTomNFSe", targetNamespace = "") java.lang.Boolean chkTomNFSe);

	/**
	 * Takes retornarDocumentosEntradaPerfil's filter arguments in the same order, minus
	 * registroInicial, quantidadeRegistros, asc, chkNFSe, chkPrestNFSe and chkTomNFSe. It still
	 * accepts campoOrdenacao. A caller pairing it with the listing call for page counts can pass
	 * the shared filter values unchanged, but the six extra listing arguments have no counterpart
	 * here.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.RetornarQuantidadeDocumentosEntradaPerfil", localName = "retornarQuantidadeDocumentosEntradaPerfil", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.RetornarQuantidadeDocumentosEntradaPerfilResponse", localName = "retornarQuantidadeDocumentosEntradaPerfilResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public java.lang.Long retornarQuantidadeDocumentosEntradaPerfil(
			@WebParam(name = "codigoPerfil", targetNamespace = "") java.lang.Integer codigoPerfil,
			@WebParam(name = "cnpjEnvolvido", targetNamespace = "") java.lang.Long cnpjEnvolvido,
			@WebParam(name = "nfeInicial", targetNamespace = "") java.lang.Long nfeInicial,
			@WebParam(name = "nfeFinal", targetNamespace = "") java.lang.Long nfeFinal,
			@WebParam(name = "dataEmissaoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoInicial,
			@WebParam(name = "dataEmissaoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoFinal,
			@WebParam(name = "status", targetNamespace = "") java.lang.Integer status,
			@WebParam(name = "serie", targetNamespace = "") java.lang.String serie,
			@WebParam(name = "dataRecebimentoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoInicial,
			@WebParam(name = "dataRecebimentoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoFinal,
			@WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpInicial,
			@WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpFinal,
			@WebParam(name = "campoOrdenacao", targetNamespace = "") java.lang.String campoOrdenacao,
			@WebParam(name = "chkNFe", targetNamespace = "") java.lang.Boolean chkNFe,
			@WebParam(name = "chkCTe", targetNamespace = "") java.lang.Boolean chkCTe,
			@WebParam(name = "chkDestNFe", targetNamespace = "") java.lang.Boolean chkDestNFe,
			@WebParam(name = "chkTranspNFe", targetNamespace = "") java.lang.Boolean chkTranspNFe,
			@WebParam(name = "chkRemCTe", targetNamespace = "") java.lang.Boolean chkRemCTe,
			@WebParam(name = "chkDestCTe", targetNamespace = "") java.lang.Boolean chkDestCTe,
			@WebParam(name = "chkExpedCTe", targetNamespace = "") java.lang.Boolean chkExpedCTe,
			@WebParam(name = "chkRecebCTe", targetNamespace = "") java.lang.Boolean chkRecebCTe,
			@WebParam(name = "chkOutTomCTe", targetNamespace = "") java.lang.Boolean chkOutTomCTe,
			@WebParam(name = "chkEnvCTe", targetNamespace = "") java.lang.Boolean chkEnvCTe,
			@WebParam(name = "cnpjEmissor", targetNamespace = "") java.lang.Long cnpjEmissor);

	/**
	 * Looks up one summary by codigoEmitente plus a chave string, in that order.
	 * retornarDocumentoERP and getDadosEntrada take the same two values in the opposite order,
	 * chave first; because the types differ, a swap there fails to compile rather than sending
	 * wrong data.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentoEntrada", localName = "retornarDocumentoEntrada", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentoEntradaResponse", localName = "retornarDocumentoEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public DadosResumidosDocumentoEntrada retornarDocumentoEntrada(
			@WebParam(name = "codigoEmitente", targetNamespace = "") java.lang.Integer codigoEmitente,
			@WebParam(name = "chave", targetNamespace = "") java.lang.String chave);

	/**
	 * Finds a summary by a Long codEmail and a nomeAnexo string instead of by key. It returns the
	 * same DadosResumidosDocumentoEntrada type as retornarDocumentoEntrada, so both lookups can
	 * feed the same client-side handling.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentoEntradaPorAnexo", localName = "retornarDocumentoEntradaPorAnexo", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentoEntradaPorAnexoResponse", localName = "retornarDocumentoEntradaPorAnexoResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public DadosResumidosDocumentoEntrada retornarDocumentoEntradaPorAnexo(
			@WebParam(name = "codEmail", targetNamespace = "") java.lang.Long codEmail,
			@WebParam(name = "nomeAnexo", targetNamespace = "") java.lang.String nomeAnexo);

	/**
	 * Void, and declares EmitenteNotFoundException_Exception, which callers must handle as a
	 * checked exception. Apart from the matching reprocessarDocumento, no other operation declares
	 * it. Arguments are chave then codigoEmitente.
	 */
	@WebMethod
	@RequestWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentoERP", localName = "retornarDocumentoERP", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentoERPResponse", localName = "retornarDocumentoERPResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public void retornarDocumentoERP(
			@WebParam(name = "chave", targetNamespace = "") java.lang.String chave,
			@WebParam(name = "codigoEmitente", targetNamespace = "") java.lang.Integer codigoEmitente)
			throws EmitenteNotFoundException_Exception;

	/**
	 * Sends the keys as a List<String> named "chaves", which travels as one repeated "chaves"
	 * element per entry. It declares the same checked exception as retornarDocumentoERP. An empty
	 * list sends no "chaves" elements at all.
	 */
	@WebMethod
	@RequestWrapper(className = "com.evbenix.entrada.ws.ReprocessarDocumento", localName = "reprocessarDocumento", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.ReprocessarDocumentoResponse", localName = "reprocessarDocumentoResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public void reprocessarDocumento(
			@WebParam(name = "chaves", targetNamespace = "") java.util.List<java.lang.String> chaves,
			@WebParam(name = "codigoEmitente", targetNamespace = "") java.lang.Integer codigoEmitente)
			throws EmitenteNotFoundException_Exception;

	/**
	 * Returns one byte array for a single chave and codigoEmitente, base64-encoded on the wire. No
	 * checked exception is declared, so any failure reaches the client as a runtime exception.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.GetDadosEntrada", localName = "getDadosEntrada", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.GetDadosEntradaResponse", localName = "getDadosEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public byte[] getDadosEntrada(
			@WebParam(name = "chave", targetNamespace = "") java.lang.String chave,
			@WebParam(name = "codigoEmitente", targetNamespace = "") java.lang.Integer codigoEmitente);

	/**
	 * Takes codigoEmitente first and then a List<String> whose element is spelled "listachaves",
	 * not "chaves" as in reprocessarDocumento. The element names must stay exactly as written,
	 * because the wrapper class maps them by name. The single byte array result is held whole in
	 * memory regardless of how many keys are sent.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.GetDadosEntradaCompactado", localName = "getDadosEntradaCompactado", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.GetDadosEntradaCompactadoResponse", localName = "getDadosEntradaCompactadoResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public byte[] getDadosEntradaCompactado(
			@WebParam(name = "codigoEmitente", targetNamespace = "") java.lang.Integer codigoEmitente,
			@WebParam(name = "listachaves", targetNamespace = "") java.util.List<java.lang.String> listachaves);

	/**
	 * Uploads a file as a name plus a byte array, with the content base64-encoded inside the
	 * request. The operation is void with no checked exception, so the client learns of success
	 * only by the call returning.
	 */
	@WebMethod
	@RequestWrapper(className = "com.evbenix.entrada.ws.ReceberDocumentoEntrada", localName = "receberDocumentoEntrada", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.ReceberDocumentoEntradaResponse", localName = "receberDocumentoEntradaResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public void receberDocumentoEntrada(
			@WebParam(name = "nomeArquivo", targetNamespace = "") java.lang.String nomeArquivo,
			@WebParam(name = "conteudo", targetNamespace = "") byte[] conteudo);

	/**
	 * Has the same shape as receberDocumentoEntrada, a String name plus a byte[] body, but uses
	 * the element names nomeArquivoAnexo and conteudoAnexo and its own wrapper classes. Payloads
	 * are not interchangeable between the two operations at the XML level.
	 */
	@WebMethod
	@RequestWrapper(className = "com.evbenix.entrada.ws.ProcessarAnexo", localName = "processarAnexo", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.ProcessarAnexoResponse", localName = "processarAnexoResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public void processarAnexo(
			@WebParam(name = "nomeArquivoAnexo", targetNamespace = "") java.lang.String nomeArquivoAnexo,
			@WebParam(name = "conteudoAnexo", targetNamespace = "") byte[] conteudoAnexo);

	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.BuscarDadosDocumento", localName = "buscarDadosDocumento", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.BuscarDadosDocumentoResponse", localName = "buscarDadosDocumentoResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public DadosDocumentoDistribuicao buscarDadosDocumento(
			@WebParam(name = "arg0", targetNamespace = "") java.lang.String arg0);

	/**
	 * Has the same Java signature as buscarDadosDocumento, including the "arg0" element name. It
	 * is still a separate operation, selected by the consultarDocumento wrapper element, so the
	 * two cannot be merged without changing the contract.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.ConsultarDocumento", localName = "consultarDocumento", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.ConsultarDocumentoResponse", localName = "consultarDocumentoResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public DadosDocumentoDistribuicao consultarDocumento(
			@WebParam(name = "arg0", targetNamespace = "") java.lang.String arg0);

	/**
	 * Takes retornarDocumentosEntrada's argument list without registroInicial and
	 * quantidadeRegistros, so it receives the full filter but no page window. It is void and
	 * declares no checked exception, unlike the key-based retornarDocumentoERP, which declares
	 * EmitenteNotFoundException_Exception.
	 */
	@WebMethod
	@RequestWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentoERPFiltro", localName = "retornarDocumentoERPFiltro", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.RetornarDocumentoERPFiltroResponse", localName = "retornarDocumentoERPFiltroResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public void retornarDocumentoERPFiltro(
			@WebParam(name = "cnpjEnvolvido", targetNamespace = "") java.lang.Long cnpjEnvolvido,
			@WebParam(name = "nfeInicial", targetNamespace = "") java.lang.Long nfeInicial,
			@WebParam(name = "nfeFinal", targetNamespace = "") java.lang.Long nfeFinal,
			@WebParam(name = "dataEmissaoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoInicial,
			@WebParam(name = "dataEmissaoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoFinal,
			@WebParam(name = "status", targetNamespace = "") java.lang.Integer status,
			@WebParam(name = "serie", targetNamespace = "") java.lang.String serie,
			@WebParam(name = "dataRecebimentoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoInicial,
			@WebParam(name = "dataRecebimentoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoFinal,
			@WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpInicial,
			@WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpFinal,
			@WebParam(name = "campoOrdenacao", targetNamespace = "") java.lang.String campoOrdenacao,
			@WebParam(name = "chkNFe", targetNamespace = "") java.lang.Boolean chkNFe,
			@WebParam(name = "chkCTe", targetNamespace = "") java.lang.Boolean chkCTe,
			@WebParam(name = "chkDestNFe", targetNamespace = "") java.lang.Boolean chkDestNFe,
			@WebParam(name = "chkTranspNFe", targetNamespace = "") java.lang.Boolean chkTranspNFe,
			@WebParam(name = "chkRemCTe", targetNamespace = "") java.lang.Boolean chkRemCTe,
			@WebParam(name = "chkDestCTe", targetNamespace = "") java.lang.Boolean chkDestCTe,
			@WebParam(name = "chkExpedCTe", targetNamespace = "") java.lang.Boolean chkExpedCTe,
			@WebParam(name = "chkRecebCTe", targetNamespace = "") java.lang.Boolean chkRecebCTe,
			@WebParam(name = "chkOutTomCTe", targetNamespace = "") java.lang.Boolean chkOutTomCTe,
			@WebParam(name = "chkEnvCTe", targetNamespace = "") java.lang.Boolean chkEnvCTe,
			@WebParam(name = "cnpjEmissor", targetNamespace = "") java.lang.Long cnpjEmissor,
			@WebParam(name = "asc", targetNamespace = "") java.lang.Boolean asc,
			@WebParam(name = "chkNFSe", targetNamespace = "") java.lang.Boolean chkNFSe,
			@WebParam(name = "chkPrestNFSe", targetNamespace = "") java.lang.Boolean chkPrestNFSe,
			@WebParam(name = "chkTomNFSe", targetNamespace = "") java.lang.Boolean chkTomNFSe);

	/**
	 * Has the identical argument list and order to retornarDocumentoERPFiltro, so the same filter
	 * values can be passed to either. Unlike the key-based reprocessarDocumento, it declares no
	 * checked exception.
	 */
	@WebMethod
	@RequestWrapper(className = "com.evbenix.entrada.ws.ReprocessarFiltro", localName = "reprocessarFiltro", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.ReprocessarFiltroResponse", localName = "reprocessarFiltroResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public void reprocessarFiltro(
			@WebParam(name = "cnpjEnvolvido", targetNamespace = "") java.lang.Long cnpjEnvolvido,
			@WebParam(name = "nfeInicial", targetNamespace = "") java.lang.Long nfeInicial,
			@WebParam(name = "nfeFinal", targetNamespace = "") java.lang.Long nfeFinal,
			@WebParam(name = "dataEmissaoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoInicial,
			@WebParam(name = "dataEmissaoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataEmissaoFinal,
			@WebParam(name = "status", targetNamespace = "") java.lang.Integer status,
			@WebParam(name = "serie", targetNamespace = "") java.lang.String serie,
			@WebParam(name = "dataRecebimentoInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoInicial,
			@WebParam(name = "dataRecebimentoFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoFinal,
			@WebParam(name = "dataRecebimentoErpInicial", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpInicial,
			@WebParam(name = "dataRecebimentoErpFinal", targetNamespace = "") javax.xml.datatype.XMLGregorianCalendar dataRecebimentoErpFinal,
			@WebParam(name = "campoOrdenacao", targetNamespace = "") java.lang.String campoOrdenacao,
			@WebParam(name = "chkNFe", targetNamespace = "") java.lang.Boolean chkNFe,
			@WebParam(name = "chkCTe", targetNamespace = "") java.lang.Boolean chkCTe,
			@WebParam(name = "chkDestNFe", targetNamespace = "") java.lang.Boolean chkDestNFe,
			@WebParam(name = "chkTranspNFe", targetNamespace = "") java.lang.Boolean chkTranspNFe,
			@WebParam(name = "chkRemCTe", targetNamespace = "") java.lang.Boolean chkRemCTe,
			@WebParam(name = "chkDestCTe", targetNamespace = "") java.lang.Boolean chkDestCTe,
			@WebParam(name = "chkExpedCTe", targetNamespace = "") java.lang.Boolean chkExpedCTe,
			@WebParam(name = "chkRecebCTe", targetNamespace = "") java.lang.Boolean chkRecebCTe,
			@WebParam(name = "chkOutTomCTe", targetNamespace = "") java.lang.Boolean chkOutTomCTe,
			@WebParam(name = "chkEnvCTe", targetNamespace = "") java.lang.Boolean chkEnvCTe,
			@WebParam(name = "cnpjEmissor", targetNamespace = "") java.lang.Long cnpjEmissor,
			@WebParam(name = "asc", targetNamespace = "") java.lang.Boolean asc,
			@WebParam(name = "chkNFSe", targetNamespace = "") java.lang.Boolean chkNFSe,
			@WebParam(name = "chkPrestNFSe", targetNamespace = "") java.lang.Boolean chkPrestNFSe,
			@WebParam(name = "chkTomNFSe", targetNamespace = "") java.lang.Boolean chkTomNFSe);

	/**
	 * Void and declares no checked exception, unlike cadastrarParametroEmail, so a persistence
	 * error here surfaces only as a runtime exception. The record travels as a single
	 * ParametroEmailAvancado element.
	 */
	@WebMethod
	@RequestWrapper(className = "com.evbenix.entrada.ws.CadastrarParametroEmailAvancado", localName = "cadastrarParametroEmailAvancado", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.CadastrarParametroEmailAvancadoResponse", localName = "cadastrarParametroEmailAvancadoResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public void cadastrarParametroEmailAvancado(
			@WebParam(name = "parametroEmailAvancado", targetNamespace = "") ParametroEmailAvancado parametroEmailAvancado);

	/**
	 * Takes no key, unlike retornarParametroByCodigo, so every call asks for the same single
	 * ParametroEmailAvancado. The result is a reference type and may arrive as null.
	 */
	@WebMethod
	@WebResult(name = "return", targetNamespace = "")
	@RequestWrapper(className = "com.evbenix.entrada.ws.RetornarParametroEmailAvancado", localName = "retornarParametroEmailAvancado", targetNamespace = "http://ws.entrada.evbenix.com/")
	@ResponseWrapper(className = "com.evbenix.entrada.ws.RetornarParametroEmailAvancadoResponse", localName = "retornarParametroEmailAvancadoResponse", targetNamespace = "http://ws.entrada.evbenix.com/")
	public ParametroEmailAvancado retornarParametroEmailAvancado();

}
