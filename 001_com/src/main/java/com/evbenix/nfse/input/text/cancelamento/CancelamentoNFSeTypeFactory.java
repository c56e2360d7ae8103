/*
 * Takes NFSe cancellation requests read from text or XML input and stores them as cancellation
 * records. A request is first checked against a configured list of municipalities where
 * cancellation is blocked. Its NFSe is then looked up by key and issuer, and its current status
 * must allow cancellation. The code then loads an existing cancellation record or creates a new
 * one, resets it to A_ENVIAR and marks the NFSe as AGUARDANDO_CANCELAMENTO. Other methods build
 * the outbound pipe-delimited cancellation text, the return XML, the distribution document and the
 * signature.
 */
package com.evbenix.nfse.input.text.cancelamento;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.CancelamentoNFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CancelamentoNaoHabilitadoException;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.exception.StatusInvalidoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Singleton type factory that handles the NFSe side of the generic cancellation flow. Its only
 * mutable field is statusAtualizaveis, which is read but never changed after construction.
 */
public class CancelamentoNFSeTypeFactory extends CancelamentoTypeFactory<NFSe> {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeTypeFactory.class);

	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static CancelamentoNFSeTypeFactory instance = new CancelamentoNFSeTypeFactory();

	/**
	 * Maps input record names to their parsers. It is filled once in the static block and only
	 * read afterwards.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_NFSE = new HashMap<String, Type>();

	private static final String MSG_DOCUMENTO_DUPLICADO = "Documento com processamento duplicado";

	private static final String MSG_DOCUMENTO_CANCELADO = "Documento %1s ja existe e cancelado, nao pode ser reimportado.";

	private static final String MSG_STATUS_INVALIDO = "Documento %1s com status %2s não pode ser cancelado.";

	private static final String MSG_DOCUMENTO_NAO_ENCONTRADO = "Documento %1s nao encontrado.";

	private static final String MSG_DOCUMENTO_NAO_ENCONTRADO_CORRECAO = "Verifique se o documento está devidamente cancelado na prefeitura. Caso não esteja, cancele o documento pelo portal da prefeitura dentro do período previsto.";

	private static final String INF_PEDIDO_CANCELAMENTO = "InfPedidoCancelamento";
	
	/**
	 * Municipality status code that geraDocumentoRetorno treats as an authorized cancellation when
	 * no explicit reason is set.
	 */
	private static final String CANCELAMENTO_AUTORIZADO = "101";

	/**
	 * NFSe statuses from which a new cancellation may start. Authorized states are included, and
	 * so are ERRO_CANCELAMENT0 and AGUARDANDO_CANCELAMENTO, so a failed or pending cancellation
	 * can be submitted again; any other status makes tratamentoDocumentoExiste throw.
	 */
	private List<DocumentoStatus> statusAtualizaveis = new ArrayList<DocumentoStatus>(
			Arrays.asList(DocumentoStatus.AUTORIZADA, DocumentoStatus.AUTORIZADA_OFF_LINE,
    			DocumentoStatus.AUTORIZADA_OFFLINE_MANUAL,
    			DocumentoStatus.ERRO_CANCELAMENT0,
    			DocumentoStatus.AGUARDANDO_CANCELAMENTO));

	/**
	 * First line of the generated cancellation text, ending in CRLF; the CANCELAMENTO line below
	 * has no terminator.
	 */
	private static final String LINHA_IDENTIFICACAO = "CODIGOMUNICIPIO|%s\r\n";
	private static final String LINHA_CANCELAMENTO = "CANCELAMENTO|%1$s|%2$s|%3$s|%4$s|%5$s|%6$s";

	static {
		// "CANCELAMENTO" is the only registered record name, so getTypeFor returns null for every
		// other name.
		MAP_CANCELAMENTO_NFSE.put("CANCELAMENTO", new Cancelamento());
	}

	
	/**
	 * Protected so that subclasses can extend the factory; other callers use getInstance.
	 */
	protected CancelamentoNFSeTypeFactory() {
	}

	/**
	 * getInstance
	 * 
	 * @return CancelamentoNFSeTypeFactory
	 */
	public static CancelamentoNFSeTypeFactory getInstance() {
		return instance;
	}
	

	@Override
	public Type getTypeFor(String type) {
		// An unknown record name yields null, not an exception.
		return MAP_CANCELAMENTO_NFSE.get(type);
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		// Stays null when the document is null, the Cnpj value is not numeric, or the database
		// lookup fails; each failure is only logged.
		Emitente emitente = null;
		
		if(document != null){
			String valorCnpj = TypeUtils.getElementValue(document.getDocumentElement(), "Cnpj");
			
			// The text must parse as a number before the issuer is looked up, e.g.
			// "12345678000195" becomes 12345678000195L.
			if(NumberUtils.isParsable(valorCnpj)){
				Long cnpj = NumberUtils.toLong(valorCnpj);
				
				try {
					emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
				} catch (SQLException e) {					
					LOGGER.error("Erro no acesso a base de dados", e);
				}
			}else{
				LOGGER.error("Erro ao validar o CNPJ, " + valorCnpj);
			}
		}

		return emitente;
	}
	
	@Override
	public IDocumento getDocumento(Document doc, Document docEstendido) {

		IDocumento documento = null;
		try {
			// The lookup uses the Id attribute of InfPedidoCancelamento as the key. The issuer is
			// resolved from Cnpj and may be null if that resolution failed.
			documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(getChave(doc, docEstendido), getEmitente(doc, docEstendido));
		} catch (SQLException e) {
			LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
			LOGGER.error(e.getMessage(), e);
		}

		return documento;
	}

	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo)
			throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException,
				CancelamentoNaoHabilitadoException, DocumentoNaoEncontradoException, DocumentoEmProcessamentoException {


		validaMunicipiosSemCancelamento(emitente);

		// The municipality check runs first, so a blocked municipality throws before any database
		// lookup or write.
		innerPersist(emitente, doc, extendedDocument, fila);
	}

	/**
	 * Assina o documento que está em DOM 
	 * 
	 * @throws ParseException
	 */
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		// The signer implementation is chosen from the issuer; the InfPedidoCancelamento element
		// name and "Pedido" are passed to it, and the signed result is written to the supplied
		// stream.
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			documentSignature.assinarDocumento(provider, doc, baos, INF_PEDIDO_CANCELAMENTO, "Pedido");
		} catch (SignatureException e) {
			// Signature failures are rethrown as ParseException, the only checked exception this
			// method declares.
			throw new ParseException(e);
		}
	}
	
	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		
		try {
			// The document is serialized with an identity transform into a buffer that is then
			// discarded. The result is true when serialization succeeds and false when it throws;
			// the error buffer is never written.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			StreamResult result = new StreamResult(baos);

			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();

			DOMSource source = new DOMSource(document);

			transformer.transform(source, result);
			
			return true;
			
		} catch (ParseException e) {
			LOGGER.error("Erro validando documento", e);			
		} catch (TransformerException e) {
			LOGGER.error("Erro ao converter documento", e);			
		}
		
		return false;
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		try{
			// Only the first InfPedidoCancelamento element counts. Per DOM, getAttribute returns
			// an empty string, not null, when Id is missing.
			Element element = (Element) document.getElementsByTagName(INF_PEDIDO_CANCELAMENTO).item(0);
			
			if(element == null){
				return null;
			}
			return element.getAttribute("Id");
		}catch(DOMException e){
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	public String getURLErro(ParametroEmitente parametro) {
		// Reads the parameter directly, so a null parameter throws.
		return parametro.getUrlErroGeracaoArquivoCancelamento();
	}

	@Override
	public Long getNNFFin(Document doc, Document docExtendido) {
		// A cancellation names a single NFSe, so the end of the number range equals its start.
		return getNNFIni(doc, docExtendido);
	}

	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		try{
			// Takes the first Numero element anywhere in the document. Its text must be digits,
			// since Long.valueOf is not guarded here; for example, "42" gives 42L and empty text
			// gives null.
			Element element = (Element) doc.getElementsByTagName("Numero").item(0);
			
			if(element == null || element.getTextContent().isEmpty()){
				return null;
			}
			return Long.valueOf(element.getTextContent());
		}catch(DOMException e){
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		// Cancelamento nao tem serie.
		return null;
	}

	@Override
	public CancelamentoNFSeTO newInstance() {
		// Fresh transfer object for the generic cancellation flow to fill.
		return new CancelamentoNFSeTO();
	}

	/**
	 * Gera o documento de retorno do cancelamento.
	 * 
	 * @param cancelamento
	 * @return documento de retorno
	 * @throws ParserConfigurationException 
	 */
	@Override
	public Document geraDocumentoRetorno(com.evbenix.sped.model.Cancelamento<NFSe> cancelamento ) throws ParserConfigurationException {
		
		// Builds a Cancelamento/RetornoCancelamento tree with thirteen child elements in a fixed
		// order. Each element is always present, and its text is left unset when the NFSe, issuer
		// or status it comes from is null.
		Document retornoPadrao = XMLUtils.newDocument();
		Node nodeCancelamento = retornoPadrao.createElement("Cancelamento");
		retornoPadrao.appendChild(nodeCancelamento);
		
		Element nodeRetornoCancelamento = retornoPadrao.createElement("RetornoCancelamento");
		
		Element nodeNumeroRps = retornoPadrao.createElement("NumeroRps");
		Element nodeNumeroNFSe = retornoPadrao.createElement("NumeroNFSe");
		Element nodeCnpj = retornoPadrao.createElement("Cnpj");
		Element nodeInscricaoMunicipal = retornoPadrao.createElement("InscricaoMunicipal");
		Element nodeCodigoMunicipio = retornoPadrao.createElement("CodigoMunicipio");
		
		Element nodeCodigoStatusPrefeitura = retornoPadrao.createElement("CodigoStatusPrefeitura");
		Element nodeCodigoStatus = retornoPadrao.createElement("CodigoStatus");
		Element nodeStatus = retornoPadrao.createElement("Status");
		Element nodeMotivoRetorno = retornoPadrao.createElement("MotivoRetorno");
		Element nodeTipoAmbiente = retornoPadrao.createElement("TipoAmbiente");
		Element nodeAmbiente = retornoPadrao.createElement("Ambiente");
		Element nodeDataHoraCancelamento = retornoPadrao.createElement("DataHoraCancelamento");
		Element nodeProtocoloCancelamento = retornoPadrao.createElement("ProtocoloCancelamento");
		
		NFSe nfse = (NFSe) cancelamento.getDocumento();
		
		if(nfse != null){
			nodeNumeroRps.setTextContent(String.valueOf(nfse.getNumeroDocumento()));
			nodeNumeroNFSe.setTextContent(String.valueOf(nfse.getNumeroNFSe()));
			nodeTipoAmbiente.setTextContent(String.valueOf(nfse.getAmbiente()));
			// PRODUÇÃO is written only when the cancellation's environment code equals PRODUCAO's
			// code; every other code shows HOMOLOGAÇÃO.
			nodeAmbiente.setTextContent(cancelamento.getTipoAmbiente() == TipoAmbiente.PRODUCAO.getCode() ? "PRODUÇÃO" : "HOMOLOGAÇÃO");
			nodeProtocoloCancelamento.setTextContent(nfse.getProtocoloCancelamento());
		}
		
		Emitente emitente = cancelamento.getEmitente();
		if(emitente != null){
			nodeCnpj.setTextContent(String.valueOf(emitente.getCnpj()));
			// The InscricaoMunicipal element is filled from the issuer's getInscricaoEstadual
			// value.
			nodeInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
			nodeCodigoMunicipio.setTextContent(String.valueOf(emitente.getCodigoMunicipio()));
		}
		
		CancelamentoStatus status = cancelamento.getStatus();
		if(status != null){
			nodeCodigoStatus.setTextContent(String.valueOf(cancelamento.getStatus().getCode()));
			nodeStatus.setTextContent(cancelamento.getStatus().name());
		}
		
		nodeCodigoStatusPrefeitura.setTextContent(cancelamento.getStatusSefaz());
		
		// An explicit reason wins. Otherwise the status code decides, e.g. blank reason with
		// status "101" gives the authorized text, and blank with "204" gives the rejected text.
		if(StringUtils.isNotBlank(cancelamento.getMotivo())){
			nodeMotivoRetorno.setTextContent(cancelamento.getMotivo());
		}else{
			if(CANCELAMENTO_AUTORIZADO.equals(cancelamento.getStatusSefaz())){
				nodeMotivoRetorno.setTextContent("Cancelamento autorizado pela Prefeitura");
			}else{
				nodeMotivoRetorno.setTextContent("Cancelamento rejeitado pela Prefeitura");
			}
		}
		
		// A missing receipt date becomes empty text; otherwise it is the String.valueOf of the
		// date object.
		nodeDataHoraCancelamento.setTextContent(cancelamento.getDataRecebimento() != null ? String.valueOf(cancelamento.getDataRecebimento()) : "");
		
		TypeUtils.addElementsToParent(nodeRetornoCancelamento, new Element[]{nodeNumeroRps, nodeNumeroNFSe, nodeCnpj, nodeInscricaoMunicipal, 
			nodeCodigoMunicipio, nodeCodigoStatusPrefeitura, nodeCodigoStatus, nodeStatus, nodeMotivoRetorno, nodeTipoAmbiente, nodeAmbiente, 
			nodeDataHoraCancelamento, nodeProtocoloCancelamento});
		
		nodeCancelamento.appendChild(nodeRetornoCancelamento);
		
		return retornoPadrao;
	}

	public String getDelimiter(){		
		// Regex-escaped pipe, suitable for String.split, where a bare "|" would match the empty
		// string.
		return "\\|";
	}
	
	/**
	 * Gera, a partir do xml de retorno do cancelamento, o
	 * documento utilizado para distribuicao.
	 * 
	 * @param cancelamento
	 */
	@Override
	public Document geraDocumentoDistribuicao(com.evbenix.sped.model.Cancelamento<NFSe> cancelamento) {
		
		String xmlRetorno = null;
		// A null or zero-length return payload is passed on as null. Otherwise the bytes are
		// decoded with the platform default charset before parsing.
		if(cancelamento.getXmlRetorno() != null && cancelamento.getXmlRetorno().length > 0){
			xmlRetorno = new String(cancelamento.getXmlRetorno());
		}
		
		return FilaScanner.createDocument(xmlRetorno);
		
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {

		// The document must be an NFSe with a non-null issuer, since both are dereferenced or cast
		// without checks.
		Emitente emitente = documento.getEmitente();

		String codigoMunicipio = String.valueOf(emitente.getCodigoMunicipio());
		String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
		String numeroNFSe = String.valueOf(((NFSe)documento).getNumeroNFSe());

		StringBuilder documentoCancelamento = new StringBuilder();
		// Produces two lines, e.g. municipality 3550308 gives "CODIGOMUNICIPIO|3550308\r\n". The
		// second line is "CANCELAMENTO|" followed by the formatted CNPJ, document key, NFSe
		// number, protocol, reason and reason code, separated by pipes. Null arguments appear as
		// the text "null".
		documentoCancelamento.append(String.format(LINHA_IDENTIFICACAO, codigoMunicipio));
		documentoCancelamento.append(String.format(LINHA_CANCELAMENTO, cnpj, documento.getChave(), numeroNFSe, protocolo, motivo, codigoMotivo));

		return documentoCancelamento.toString();
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		// no action
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// Cancellations trigger no e-mail data; a new empty list is returned on each call.
		return new ArrayList<DadosEmail>();
	}

	@Override
	public QueueMessageType getEntryType() {
		return QueueMessageType.MSG_TYPE_NFSE_CANCEL;
	}

	/**
	 * Localiza o documento do cancelamento a partir das tags Cnpj,
	 * InscricaoMunicipal e Numero do xml.
	 * 
	 * @param doc
	 * @return IDocumento ou null quando nao encontrado
	 */
	protected IDocumento retornarDocByNfseCancelamento(Document doc) {

		// Looks the NFSe up by issuer (InscricaoMunicipal plus Cnpj) and by the Numero value, not
		// by the Id key that getDocumento uses.
		if (doc != null) {
			String strCnpjEmitente = TypeUtils.getElementValue(doc.getDocumentElement(), "Cnpj");
			String inscricaoMunicipalEmitente = TypeUtils.getElementValue(doc.getDocumentElement(), "InscricaoMunicipal");
			String strNumeroNfse = TypeUtils.getElementValue(doc.getDocumentElement(), "Numero");

			// A missing or empty Cnpj or Numero returns null after logging. Non-digit text in
			// either reaches Long.parseLong and throws NumberFormatException.
			if (!StringUtils.isNotEmpty(strCnpjEmitente)) {
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
				return null;
			}

			Long cnpjEmitente = Long.parseLong(strCnpjEmitente);
			if (!StringUtils.isNotEmpty(strNumeroNfse)) {
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
				return null;
			}

			Long numeroNfse = Long.parseLong(strNumeroNfse);

			try {

				Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitente(inscricaoMunicipalEmitente, cnpjEmitente);
				return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(numeroNfse, emitente);

			} catch (SQLException e) {
				// After a database error, execution falls through to the final log line and
				// returns null.
				LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!", e);
			}

		}

		LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
		return null;
	}

	protected void validaMunicipiosSemCancelamento(Emitente emitente) throws CancelamentoNaoHabilitadoException {
		// The setting is a comma-separated list of municipality codes; an empty setting yields an
		// empty list, so nothing is blocked.
		String semCancelamento = ConfigCache.INSTANCE.getString("MUNICIPIOS_SEM_CANCELAMENTO", "");
		List<String> municipios = Arrays.asList(StringUtils.split(semCancelamento, ','));

		// Matching is exact string equality with no trimming, e.g. "3550308,3304557" blocks
		// 3304557, but " 3304557" with a leading space does not.
		if (municipios.contains(String.valueOf(emitente.getCodigoMunicipio()))) {
			throw new CancelamentoNaoHabilitadoException();
		}
	}

	/**
	 * @param emitente
	 * @param doc
	 * @param docEstendido
	 * @param fila
	 * @throws SQLException
	 * @throws DocumentoAutorizadoException
	 * @throws DocumentoNaoEncontradoException 
	 * @throws DocumentoEmProcessamentoException 
	 */
	protected void innerPersist(Emitente emitente, Document doc, Document docEstendido, Fila fila)
			throws SQLException, DocumentoAutorizadoException, DocumentoEmProcessamentoException, DocumentoNaoEncontradoException {		

		// The series is always null for NFSe, so the cancellation record stores a null series.
		String chave = getChave(doc, docEstendido);
		String serie = getSerie(doc, docEstendido);

		IDocumento documento = getDocumento(doc, docEstendido);

		// Throws when the NFSe is missing or its status is not cancellable, so documento is
		// non-null from here on.
		verificaDocumento(emitente, fila, documento, chave);

		// Existing records are searched by the NFSe key first and then by the request key; an
		// existing record is updated, not duplicated.
		com.evbenix.sped.model.Cancelamento<NFSe> cancelamento = getCancelamento(emitente, documento.getChave(), chave);
		boolean exists = cancelamento.getChave() != null;

		// A record already in CANCELAMENTO_AUTORIZADO cannot be submitted again; any other stored
		// status is overwritten below.
		if (exists)
			if (this.isCancelado(cancelamento))
				throw new DocumentoAutorizadoException(String.format(MSG_DOCUMENTO_CANCELADO, documento.getChave()));

		// The request key replaces any stored key, even when the record was found by the NFSe key.
		cancelamento.setChave(chave);
		cancelamento.setEmitente(emitente);
		preencherCancelamento(cancelamento, documento, serie, doc, docEstendido, fila);
		// The NFSe status is written before the cancellation row is inserted or updated.
		atualizarDocumento(documento);

		CancelamentoDAO<NFSe> cancelamentoDAO = AbstractNFSeDAOFactory.getFactory().getCancelamentoDAO();

		if (exists) {
			cancelamentoDAO.update(cancelamento);
		} else {
			cancelamentoDAO.insert(cancelamento);
		}

	}

	protected void verificaDocumento(Emitente emitente, Fila fila, IDocumento documento, String chave)
			throws SQLException, DocumentoNaoEncontradoException, DocumentoAutorizadoException, DocumentoEmProcessamentoException {
		if (documento == null) {
			// Both fila and emitente are dereferenced when the notification text is built, so
			// neither may be null on this path.
			tratamentoDocumentoNaoExiste(emitente, fila, chave);
		} else {
			tratamentoDocumentoExiste(documento);
		}

	}

	protected void tratamentoDocumentoNaoExiste(Emitente emitente, Fila fila, String chave) throws DocumentoNaoEncontradoException {
		StringBuilder origem = new StringBuilder();

		origem.append("Cancelamento enviado ao sistema com as seguintes caracteristicas: <br>");
		origem.append("<b>CHAVE: </b>").append(chave + " &nbsp;");
		origem.append("<b>FILA: </b>").append(fila.getCodigo()).append(" - ").append(fila.getNome()).append(" &nbsp;");
		origem.append("<b>EMITENTE: </b>").append(emitente.getCodigo()).append(" - ").append(emitente.getRazaoSocial());

		// A notification goes out before the exception is thrown, so every missing-document case
		// produces both an alert and a failure.
		SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_LOCALIZACAO_DOCUMENTO, MSG_DOCUMENTO_NAO_ENCONTRADO, origem.toString(),
				MSG_DOCUMENTO_NAO_ENCONTRADO_CORRECAO);

		throw new DocumentoNaoEncontradoException(String.format(MSG_DOCUMENTO_NAO_ENCONTRADO, chave));

	}

	protected void tratamentoDocumentoExiste(IDocumento documento) throws SQLException, DocumentoAutorizadoException, DocumentoEmProcessamentoException, DocumentoNaoEncontradoException {
		
		NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		NFSeDAO nfseDAO = factory.getDocumentoDAO();
		
		// Reloads the NFSe by issuer code, document number and series, so the status check uses
		// stored data rather than the passed object.
		List<NFSe> nfseList = nfseDAO.getDocumento(documento.getEmitente().getCodigo(), documento.getNumeroDocumento(), documento.getSerie());
		
		if(nfseList.isEmpty()){
			throw new DocumentoNaoEncontradoException(String.format(MSG_DOCUMENTO_NAO_ENCONTRADO, documento.getChave()));
		}
		
		// When several rows match, only the first is checked.
		NFSe nfse = nfseList.get(0);
		
		if (!isUpdated(nfse)) {
			// A blocked status is recorded in the history as duplicate processing. The exception
			// message shows the status of the passed document, not the status of the reloaded row.
			historicoDAO.log(nfse.getChave(), documento.getEmitente(), MSG_DOCUMENTO_DUPLICADO, HistoricoStatus.ERRO);
			throw new StatusInvalidoException(String.format(MSG_STATUS_INVALIDO, documento.getChave(), documento.getStatus()));
		}

	}

	private boolean isUpdated(NFSe nfse) {
		return statusAtualizaveis.contains(nfse.getStatus());
	}

	protected boolean isCancelado(com.evbenix.sped.model.Cancelamento<NFSe> cancelamento) {
		// Only CANCELAMENTO_AUTORIZADO counts as cancelled; pending or failed states allow
		// resubmission.
		return CancelamentoStatus.CANCELAMENTO_AUTORIZADO == cancelamento.getStatus();
	}


	protected com.evbenix.sped.model.Cancelamento<NFSe> getCancelamento(Emitente emitente, String chaveDocumento, String chaveCancelamento)
		throws SQLException {
		
		CancelamentoDAO<NFSe> cancelamentoDAO = AbstractNFSeDAOFactory.getFactory().getCancelamentoDAO();

		com.evbenix.sped.model.Cancelamento<NFSe> cancelamento = null;

		// Lookup order: by NFSe key, then by cancellation key, else a new empty transfer object. A
		// null result is never returned.
		com.evbenix.sped.model.Cancelamento<NFSe> doc = cancelamentoDAO.getCancelamento(chaveDocumento, emitente);

		if (doc == null) {
			com.evbenix.sped.model.Cancelamento<NFSe> can = cancelamentoDAO.getCancelamento(chaveCancelamento, emitente);
			if (can == null) {
				cancelamento = new CancelamentoNFSeTO();
			} else {
				cancelamento = can;
			}
		} else {
			cancelamento = doc;
		}
		
		return cancelamento;
	}

	protected void preencherCancelamento(com.evbenix.sped.model.Cancelamento<NFSe> cancelamento, IDocumento documento, String serie, Document doc, Document docEstendido, Fila fila) {
		// Runs for new and existing records alike, so a resubmission resets the status to A_ENVIAR
		// and replaces the stored payloads.
		cancelamento.setDocumento(documento);
		cancelamento.setFila(fila);
		cancelamento.setSerie(serie);
		cancelamento.setTipoAmbiente(documento.getAmbiente());
		cancelamento.setStatus(CancelamentoStatus.A_ENVIAR);

		// Both DOMs are serialized and stored as bytes in the platform default charset; the
		// extended document is serialized too and must be present.
		cancelamento.setXmlEnvio(FilaScanner.extractDocument(doc).getBytes());
		cancelamento.setXmlEnvioExtendido(FilaScanner.extractDocument(docEstendido).getBytes());
		// Other payload formats come from inherited getters on this factory.
		cancelamento.setXmlEnvioTelnolia(this.getXmlTelnolia());
		cancelamento.setXmlEnvioTotvs(this.getXmlTotvs());

	}

	protected void atualizarDocumento(IDocumento documento) throws SQLException {
		// Setting AGUARDANDO_CANCELAMENTO keeps the NFSe in statusAtualizaveis, so a later
		// resubmission still passes tratamentoDocumentoExiste.
		documento.setStatus(DocumentoStatus.AGUARDANDO_CANCELAMENTO);
		
		AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
	}

	
}
