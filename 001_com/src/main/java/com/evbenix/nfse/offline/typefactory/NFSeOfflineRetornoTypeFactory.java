/*
 * Imports offline service-invoice (NFS-e) return files: it reads fields from the parsed return
 * XML, builds record keys, loads the stored document and updates it, logs history and starts the
 * return process. persist takes the RPS number and calls innerPersist, which pulls key, series,
 * date, protocol and tomador data through the XPath getters below and then writes the record. That
 * write happens only if the stored status allows it. When schema validation failed,
 * padronizarRetorno builds a fixed Envio/RetornoEnvio summary that replaces the stored return
 * data. Subclasses implement init and build return XML with criaDocumentoRetorno, replaceTagValues
 * and criaListagemErros, whose InfNfse layout the getters and getMensagensErrosXML later read.
 */
package com.evbenix.nfse.offline.typefactory;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.RetornoFactory;
import com.google.common.annotations.VisibleForTesting;
import com.telnolia.nfse.impl.util.NFSeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class NFSeOfflineRetornoTypeFactory extends RetornoTypeFactory {

	/**
	 * Per-instance log4j logger; every caught XPath, SQL, parse and transform error in this class
	 * is logged here rather than rethrown.
	 */
	private final Logger	logger	= Logger.getLogger(NFSeOfflineRetornoTypeFactory.class);
	/**
	 * Static, so one map is shared by every instance and subclass of this factory; a registration
	 * made through any instance is visible to all.
	 */
	private static Map<String, Type> TYPES = new HashMap<String, Type>();

	@Override
	public Type getTypeFor(String type) {
		// Looks up only the first character of the given type, so entries are found only when
		// setTypeFor registered them under a one-character key; an empty type string throws
		// StringIndexOutOfBoundsException.
		return TYPES.get(type.substring(0, 1));
	}

	@Override
	public void setTypeFor(String typeName, Type type) {
		// Stores under the full name as given; see getTypeFor for how lookups match it.
		TYPES.put(typeName, type);
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		// Builds a 41-character key: 2-digit UF, 5 characters of the emission date, 14-digit CNPJ,
		// 5-character series and 15-digit RPS number; returns an empty string when no emitter is
		// found.
		Emitente emitente = getEmitente(document, extendedDocument);

		if (emitente != null) {
			String uf = Byte.toString(emitente.getUf());
			// Left-pads with zeros to two digits, e.g. UF 5 becomes "05"; a value longer than the
			// width gives a negative substring end and throws.
			uf = "00".substring(0, 2 - uf.length()) + uf;

			String cnpj = Long.toString(emitente.getCnpj());
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

			// Takes characters 2 to 6 of the date text, which for a yyyy-MM-dd value are the
			// two-digit year, the hyphen and the two-digit month; a missing or empty date gives
			// "00000".
			String dataEmissao = (this.getDataEmissao(document, extendedDocument) != null && !this.getDataEmissao(document,
					extendedDocument).isEmpty()) ? this.getDataEmissao(document, extendedDocument).substring(2, 7) : "00000";

			String serie = this.getSerie(document, extendedDocument);
			// A series of "1" becomes "00001"; a missing series becomes "00000".
			serie = (serie != null) ? "00000".substring(0, 5 - serie.length()) + serie : "00000";

			// The RPS number comes from B/Numero and is padded to 15 digits, e.g. 123 becomes
			// twelve zeros followed by 123.
			String numero = Long.toString(this.getNNFIni(document, extendedDocument));
			numero = "000000000000000".substring(0, 15 - numero.length()) + numero;

			return uf + dataEmissao + cnpj + serie + numero;
		} else {
			return "";
		}
	}

	/**
	 * Same 41-character layout as getChave, but series and number come from the InfNfse element,
	 * so the key identifies the issued NFS-e rather than the RPS.
	 */
	public String getChaveNFSe(Document document, Document extendedDocument) {
		Emitente emitente = getEmitente(document, extendedDocument);

		if (emitente != null) {
			String uf = Byte.toString(emitente.getUf());
			uf = "00".substring(0, 2 - uf.length()) + uf;

			String cnpj = Long.toString(emitente.getCnpj());
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

			String dataEmissao = (this.getDataEmissao(document, extendedDocument) != null && !this.getDataEmissao(document,
					extendedDocument).isEmpty()) ? this.getDataEmissao(document, extendedDocument).substring(2, 7) : "00000";

			String serie = this.getSerieNFSe(document, extendedDocument);
			serie = (serie != null) ? "00000".substring(0, 5 - serie.length()) + serie : "00000";

			Long numeroNFSe = this.getNumeroNFSe(document, extendedDocument);
			// A missing InfNfse/Numero becomes "0" and then pads to fifteen zeros, so a key can
			// still be built before the municipality assigns a number.
			String numero = (numeroNFSe != null) ? Long.toString(numeroNFSe) : "0";
			numero = "000000000000000".substring(0, 15 - numero.length()) + numero;

			return uf + dataEmissao + cnpj + serie + numero;
		} else {
			return "";
		}
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// Uses the first Cnpj under an L element anywhere below the root; no match means no
			// emitter.
			Node node = XPathAPI.selectSingleNode(document, "*//L/Cnpj");
			if (node == null) {
				return null;
			} else {
				String cnpj = node.getTextContent();
				// Non-numeric CNPJ text throws NumberFormatException here, which is logged below
				// and yields null.
				return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			}
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD,
			String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {
		// The RPS number from B/Numero becomes the stored document number.
		Long numeroNota = this.getNNFIni(doc, extendedDocument);
		innerPersist(doc, extendedDocument, emitente, fila, numeroNota, erroXSD, motivo);
	}

	protected void innerPersist(Document document, Document extendedDocument, Emitente emitente, Fila fila,
			Long numeroDocumento, boolean erroXSD, String motivo) throws ScanNaoHabilitadoException, SQLException,
					DocumentoAutorizadoException {
		String chave = this.getChave(document, extendedDocument);
		String dEmi = this.getDataEmissao(document, extendedDocument);
		String serie = this.getSerie(document, extendedDocument);
		String protocolo = this.getProtocoloRecebimento(document, extendedDocument);

		// getTipoEmissao is inherited; its result is unboxed at the tipoEnvio check below.
		Integer tpEmis = this.getTipoEmissao(document);

		int nserie;
		try {
			// A non-numeric series is treated as 0, so it never falls in the SCAN range.
			nserie = Integer.parseInt(serie);
		} catch (NumberFormatException e) {
			nserie = 0;
		}
		// Series 900 to 999 are accepted only when the emitter's parameters enable SCAN; otherwise
		// error 1501 is thrown before anything is read from the DAO.
		if (nserie >= 900 && nserie <= 999 && !emitente.getParametro().isScan()) {
			throw new ScanNaoHabilitadoException(1501, "Emitente não habilitado para emissão em SCAN");
		}

		String municipioTomador = null;

		String municipioPrestacao = null;

		// Municipality lookups fail independently: an XPath error is logged and leaves that value
		// null without stopping the import.
		try {
			Node nodeTomador;
			nodeTomador = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfRps/DadosAuxiliares/MunicipioTomador");
			if ((nodeTomador != null) && (!nodeTomador.getTextContent().isEmpty())) {
				municipioTomador = nodeTomador.getTextContent();
			}

		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}

		try {
			Node nodePrestacao;
			nodePrestacao = XPathAPI.selectSingleNode(extendedDocument,
					"Rps/InfRps/DadosAuxiliares/MunicipioPrestacao");
			if ((nodePrestacao != null) && (!nodePrestacao.getTextContent().isEmpty())) {
				municipioPrestacao = nodePrestacao.getTextContent();
			}

		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}

		String emailsTomador = null;

		try {
			// An e-mail node that is present but blank gives an empty string, which the check
			// further down treats like a missing one.
			Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfRps/O/Email");
			if (nodeEmailTomador == null) {
				emailsTomador = null;
			} else {
				emailsTomador = nodeEmailTomador.getTextContent().trim();
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		// The record is loaded by key and emitter and then overwritten field by field; the cast
		// requires the DAO to return an NFSeTO.
		NFSeTO nfse = (NFSeTO) AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
		DocumentoStatus status = getStatusDocumento(erroXSD, nfse);

		nfse.setStatus(status);
		nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
		// Stores the raw return XML first; on a schema error it is replaced below by the generated
		// summary document.
		nfse.setDadosRetorno(FilaScanner.extractDocument(document).getBytes());
		nfse.setMunicipioTomador(municipioTomador);
		nfse.setMunicipioPrestacao(municipioPrestacao);
		nfse.setTipoIntegracao(getTipoIntegracaoNFSe());
		nfse.setChaveNFSe(this.getChaveNFSe(document, extendedDocument));
		nfse.setNumeroNFSe(this.getNumeroNFSe(document, extendedDocument));

		// Parses the yyyy-MM-dd text; a missing or unparsable date stores null.
		Date dataEmissao = getDataEmissao(dEmi, nfse);
		nfse.setDataEmissao(dataEmissao);
		nfse.setSerie(serie);
		nfse.setNumeroDocumento(numeroDocumento);
		// Uses "999" as the status code for schema failures and "0" otherwise; padronizarRetorno
		// copies it into CodigoStatusPrefeitura.
		nfse.setStatusSefaz(erroXSD ? "999" : "0");
		nfse.setProtocoloRecebimento(protocolo);
		nfse.setDataRecebimento(new Date(System.currentTimeMillis()));
		if (fila != null)
			nfse.setFila(fila);

		nfse.setSchemaXsd(emitente.getParametro().getSchemaPackage());

		if (emailsTomador != null && !emailsTomador.isEmpty()) {
			nfse.setEmails(emailsTomador);
		}

		// Must run after the other fields are set so the auxiliary-document population sees the
		// filled record.
		adicionarDocumentosAuxiliares(extendedDocument, nfse);

		// Emission type 1 is sent as 'N'; every other value is sent as 'C'.
		if (tpEmis == 1) {
			nfse.setTipoEnvio('N');
		} else {
			nfse.setTipoEnvio('C');
		}

		nfse.setTipoImpressao('N');

		if (erroXSD) {
			// The motivo must be set before the summary is built, since padronizarRetorno writes
			// it into MotivoRetorno; a failure here keeps the raw return XML already stored.
			try {
				nfse.setMotivo(motivo);
				nfse.setDadosRetorno(FilaScanner.extractDocument(geraDocumentoRetorno(nfse)).getBytes());

			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}

		ParametroEmitente parametro = nfse.getEmitente().getParametro();
		// For integration form "U" the retry counter is reset to 0 before the update.
		if (parametro != null && parametro.getFormaIntegracao().equalsIgnoreCase("U")) {
			nfse.setTentativasRetorno(0);
		}

		NFSeDAO nfeDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();

		// Re-reads the stored record to check its status before writing, so a document already
		// authorized offline, cancelled, denied, sent or in contingency is not overwritten.
		NFSe nfeAux = nfeDAO.getDocumento(nfse.getChave(), nfse.getEmitente());
		if (nfeAux.getStatus() != DocumentoStatus.AUTORIZADA_OFF_LINE
				&& nfeAux.getStatus() != DocumentoStatus.CANCELADO && nfeAux.getStatus() != DocumentoStatus.DENEGADA
				&& nfeAux.getStatus() != DocumentoStatus.ENVIADA_SEFAZ
				&& nfeAux.getStatus() != DocumentoStatus.EM_CONTINGENCIA) {

			// Only when the guard passes are the update, history entry and return process
			// executed, in this order.
			nfeDAO.update(nfse);

			HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();

			if (erroXSD) {
				historicoDAO.log(chave, emitente, "Erro na validação do schema XSD", HistoricoStatus.ERRO);
			} else {
				historicoDAO.log(chave, emitente, "Arquivo de retorno da prefeitura importado com sucesso!",
						HistoricoStatus.SUCESSO);
			}
			logger.info(" Retorno offline gerado: " + nfse.getChave() + " | " + nfse.getEmitente());

			// Efetua o processo de retorno da NFSe
			RetornoFactory.getRetornoDocumento(nfse, false).run();
		} else {
			// Nothing is updated or logged for a document in a blocked status; the caller gets
			// this exception instead.
			throw new DocumentoAutorizadoException();
		}
	}

	/**
	 * The status depends only on erroXSD: ERRO_GERACAO after a schema failure, otherwise
	 * AUTORIZADA_OFF_LINE; subclasses may override to use the document.
	 */
	protected DocumentoStatus getStatusDocumento(boolean erroXSD, IDocumento doc) {
		DocumentoStatus status = DocumentoStatus.AUTORIZADA_OFF_LINE;
		if (erroXSD) {
			status = DocumentoStatus.ERRO_GERACAO;
		}
		return status;
	}

	protected Date getDataEmissao(String dataEmissao, IDocumento doc) {

		try {
			if (dataEmissao == null) {
				return null;
			}
			// Reads a yyyy-MM-dd prefix; DateFormat.parse stops after the pattern, so trailing
			// time text is ignored.
			return new SimpleDateFormat("yyyy-MM-dd").parse(dataEmissao);
		} catch (ParseException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Creates a protNFe/infProt shell and hands it to padronizarRetorno, whose result is normally
	 * a new Envio document; the shell is returned only when that method cannot create a parser.
	 */
	public Document geraDocumentoRetorno(IDocumento documento) throws ParserConfigurationException {

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();// obtem
		// a
		// instancia
		// de
		// um
		// parser
		DocumentBuilder db = dbf.newDocumentBuilder();// cria um parser de xml
		// para retornar um W3C
		// Document
		Document document = db.newDocument();// obtem uma instancia de w3c dom

		Element protNFe = document.createElement("protNFe");
		Element infProt = document.createElement("infProt");

		// // DEFINE ATRIBUTOS
		protNFe.setAttribute("versao", "1.10");

		// //ANEXA NODOS
		protNFe.appendChild(infProt);

		document.appendChild(protNFe);
		document = padronizarRetorno(document, documento);

		return document;
	}

	public Document padronizarRetorno(Document document, IDocumento documento) {
		Element retornoEnvio = document.createElement("RetornoEnvio");

		Boolean documentoNotNull = documento != null;
		// The document must be an NFSe for this cast; the getters called on the next lines assume
		// it is non-null.
		NFSe nfse = documentoNotNull ? (NFSe) documento : null;
		Boolean emitenteDocumentoNotNull = documento.getEmitente() != null;
		Boolean dataRecebimentoDocumentoNotNull = documento.getDataRecebimento() != null;
		Boolean parametroEmitenteDocumentoNotNull;
		parametroEmitenteDocumentoNotNull = (documentoNotNull && emitenteDocumentoNotNull)
				&& documento.getEmitente().getParametro() != null;
		Boolean tipoAmbienteNotNull = parametroEmitenteDocumentoNotNull
				&& documento.getEmitente().getParametro().getTipoAmbiente() != null;
		Boolean codigoStatusPrefeituraNotNull = documentoNotNull && documento.getStatusSefaz() != null
				&& !documento.getStatusSefaz().isEmpty();
		Boolean codigoStatusNotNull = documentoNotNull && documento.getStatus() != null;
		Boolean motivoNotNull = documentoNotNull && documento.getMotivo() != null && !documento.getMotivo().isEmpty();

		// Numero da Nota Rps
		Element nodeNumeroRps = document.createElement("NumeroRps");
		// A document number of 0 is written as an empty NumeroRps.
		String numeroRps = documento.getNumeroDocumento() != 0 ? String.valueOf(documento.getNumeroDocumento()) : "";
		nodeNumeroRps.setTextContent(numeroRps);
		retornoEnvio.appendChild(nodeNumeroRps);

		// Chave Rps
		Element nodeChaveRps = document.createElement("ChaveRps");
		String chaveRps = documento.getChave() != null ? String.valueOf(documento.getChave()) : "";
		nodeChaveRps.setTextContent(chaveRps);
		retornoEnvio.appendChild(nodeChaveRps);

		// Numero Nfse
		Element nodeNumeroNFSe = document.createElement("NumeroNFSe");
		String numeroNFSe = nfse != null && nfse.getNumeroNFSe() != null ? String.valueOf(nfse.getNumeroNFSe()) : "";
		nodeNumeroNFSe.setTextContent(numeroNFSe);
		retornoEnvio.appendChild(nodeNumeroNFSe);

		// Each of the fourteen child elements is always created in the same order, with empty text
		// when its value is missing, so consumers see a fixed layout.
		Element nodeCnpj = document.createElement("Cnpj");
		String cnpj = documentoNotNull && emitenteDocumentoNotNull ? String.valueOf(documento.getEmitente().getCnpj())
				: "";
		nodeCnpj.setTextContent(cnpj);
		retornoEnvio.appendChild(nodeCnpj);

		Element nodeInscricaoMunicipal = document.createElement("InscricaoMunicipal");
		// Despite the element name, the value is the emitter's getInscricaoEstadual.
		String inscricaoMunicipal = documentoNotNull && emitenteDocumentoNotNull
				? String.valueOf(documento.getEmitente().getInscricaoEstadual()) : "";
		nodeInscricaoMunicipal.setTextContent(inscricaoMunicipal);
		retornoEnvio.appendChild(nodeInscricaoMunicipal);

		Element nodeCodigoMunicipio = document.createElement("CodigoMunicipio");
		String codigoMunicipio = documentoNotNull && emitenteDocumentoNotNull
				? String.valueOf(documento.getEmitente().getCodigoMunicipio()) : "";
		nodeCodigoMunicipio.setTextContent(codigoMunicipio);
		retornoEnvio.appendChild(nodeCodigoMunicipio);

		// Codigo Status do retorno da Prefeitura
		Element nodeCodigoStatusPrefeitura = document.createElement("CodigoStatusPrefeitura");
		String codigoStatusPrefeitura = codigoStatusPrefeituraNotNull ? documento.getStatusSefaz() : "";
		nodeCodigoStatusPrefeitura.setTextContent(codigoStatusPrefeitura);
		retornoEnvio.appendChild(nodeCodigoStatusPrefeitura);

		// Seta as informações para o codigo do Status DocumentoStatus
		Element nodeCodigoStatus = document.createElement("CodigoStatus");
		String codigoStatus = codigoStatusNotNull ? String.valueOf(documento.getStatus().getCode()) : "";
		nodeCodigoStatus.setTextContent(codigoStatus);
		retornoEnvio.appendChild(nodeCodigoStatus);

		// Seta as informações para o nome do Status DocumentoStatus
		Element nodeStatus = document.createElement("Status");
		String status = codigoStatusNotNull ? String.valueOf(documento.getStatus().name()) : "";
		nodeStatus.setTextContent(status);
		retornoEnvio.appendChild(nodeStatus);

		// Motivo do retorno da Prefeitura
		Element nodeMotivoRetorno = document.createElement("MotivoRetorno");
		String codigoMotivoRetorno = motivoNotNull ? documento.getMotivo() : "";
		nodeMotivoRetorno.setTextContent(codigoMotivoRetorno);
		retornoEnvio.appendChild(nodeMotivoRetorno);

		// Tipo Ambiente
		Element nodeTipoAmbiente = document.createElement("TipoAmbiente");
		// Writes the enum's string form, while Ambiente below gives the readable label.
		String tipoAmbiente = tipoAmbienteNotNull
				? String.valueOf(documento.getEmitente().getParametro().getTipoAmbiente()) : "";
		nodeTipoAmbiente.setTextContent(tipoAmbiente);
		retornoEnvio.appendChild(nodeTipoAmbiente);

		// Seta nó Ambiente: Produção ou Homologação
		Element nodeAmbiente = document.createElement("Ambiente");
		String Ambiente = tipoAmbienteNotNull
				? (documento.getEmitente().getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO ? "PRODUÇÃO"
						: "HOMOLOGAÇÃO")
				: "";
		nodeAmbiente.setTextContent(Ambiente);
		retornoEnvio.appendChild(nodeAmbiente);

		// Data Hora Recebimento
		Element nodeDataHoraRecebimento = document.createElement("DataHoraRecebimento");
		String dataHoraRecebimento = (documentoNotNull && dataRecebimentoDocumentoNotNull)
				? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(documento.getDataRecebimento()) : "";
		nodeDataHoraRecebimento.setTextContent(dataHoraRecebimento);
		retornoEnvio.appendChild(nodeDataHoraRecebimento);

		// Protocolo de Recebimento
		Element nodeProtocoloRecebimento = document.createElement("ProtocoloRecebimento");
		// The protocol is written only when a receive date exists; a protocol on a document
		// without one is left out.
		String protocoloRecebimento = documentoNotNull && dataRecebimentoDocumentoNotNull
				? documento.getProtocoloRecebimento() : "";
		nodeProtocoloRecebimento.setTextContent(protocoloRecebimento);
		retornoEnvio.appendChild(nodeProtocoloRecebimento);

		// Seta todo nó
		document.getDocumentElement().appendChild(retornoEnvio);

		try {
			Document newDoc;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder;
			docBuilder = factory.newDocumentBuilder();
			newDoc = docBuilder.newDocument();

			Node nodeEnvio = newDoc.createElement("Envio");
			newDoc.appendChild(nodeEnvio);
			// Deep-copies RetornoEnvio into a fresh document whose root is Envio, so the result
			// has no protNFe wrapper.
			Node nohImportadoDocAntigo = newDoc.importNode(retornoEnvio, true);
			nodeEnvio.appendChild(nohImportadoDocAntigo);

			return newDoc;
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage());
		}

		// Reached only if a new parser cannot be created; RetornoEnvio then stays appended under
		// the input's root element.
		return document;
	}

	/**
	 * Builds the same record fields as innerPersist without series, date, status code or
	 * persistence, and returns it; XPath or SQL failures are logged and give null.
	 */
	protected IDocumento getDocumentoCriado(String chave, Emitente emitente, Document document,
			Document extendedDocument, Boolean erroXSD) {

		DocumentoStatus status = DocumentoStatus.AUTORIZADA_OFF_LINE;
		if (erroXSD) {
			status = DocumentoStatus.ERRO_GERACAO;
		}

		try {

			String municipioTomador = null;
			Node nodeTomador = XPathAPI.selectSingleNode(extendedDocument,
					"Rps/InfRps/DadosAuxiliares/MunicipioTomador");
			// Empty municipality text is treated like a missing node and leaves the value null.
			if (nodeTomador != null && !"".equals(nodeTomador.getTextContent())) {
				municipioTomador = nodeTomador.getTextContent();
			}

			String municipioPrestacao = null;
			Node nodePrestacao = XPathAPI.selectSingleNode(extendedDocument,
					"Rps/InfRps/DadosAuxiliares/MunicipioPrestacao");
			if (nodePrestacao != null && !"".equals(nodePrestacao.getTextContent())) {
				municipioPrestacao = nodePrestacao.getTextContent();
			}

			String emailsTomador = null;
			// E-mail errors are caught separately so that a failure here does not discard the rest
			// of the record.
			try {
				Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfRps/O/Email");
				if (nodeEmailTomador == null) {
					emailsTomador = null;
				} else {
					emailsTomador = nodeEmailTomador.getTextContent().trim();
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}

			NFSeTO nfse = (NFSeTO) AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
			nfse.setStatus(status);
			nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
			nfse.setDadosRetorno(FilaScanner.extractDocument(document).getBytes());
			nfse.setMunicipioTomador(municipioTomador);
			nfse.setMunicipioPrestacao(municipioPrestacao);
			nfse.setTipoIntegracao(getTipoIntegracaoNFSe());
			nfse.setChaveNFSe(this.getChaveNFSe(document, extendedDocument));
			nfse.setNumeroNFSe(this.getNumeroNFSe(document, extendedDocument));

			if (emailsTomador != null && !emailsTomador.isEmpty()) {
				nfse.setEmails(emailsTomador);
			}

			adicionarDocumentosAuxiliares(extendedDocument, nfse);

			return nfse;
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	@VisibleForTesting
	protected void adicionarDocumentosAuxiliares(Document extendedDocument, IDocumento nfe) {
		// removerBoletos is inherited and runs before population; the NFSeTO cast requires the
		// record to be of that type.
		removerBoletos(nfe);
		NFSeUtils.populateNFSeWithAuxiliaryDocument((NFSeTO) nfe, extendedDocument);
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		try {
			// Serializes the DOM to bytes because XMLParser.parse takes a stream.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);

			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(document);

			transformer.transform(source, result);

			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			// The schema template is chosen per municipality code through the TEMPLATE property of
			// the supplier configuration.
			String template = ConfiguracoesFornecedorXSD
					.retornarPropriedadePorMunicipio(parametro.getEmitente().getCodigoMunicipio(), "TEMPLATE");
			boolean ret = XMLParser.parse(parametro, template, bais, error);

			// Returns false as soon as parsing fails; only a parse that passes goes on to the
			// Erro-node check.
			if (!ret) {
				return false;
			}
			return getMensagensErrosXML(parametro, document, error);
		} catch (TransformerException e) {
			// A serialization failure is logged and counted as invalid.
			logger.error("Erro ao converter documento", e);
		}
		return false;
	}

	/**
	 * Acrescenta ao buffer de erro as mensagens dos nós Erro do documento XML de retorno.
	 * 
	 * @param document - Documento de retorno que pode conter nós Erro
	 * @return true se o documento não contém erros, false caso contrário
	 */
	protected boolean getMensagensErrosXML(ParametroEmitente parametro, Document document, StringBuffer error) {
		try {
			// Matches every Erro element below the root, including those criaListagemErros adds
			// under InfNfse/Erros.
			NodeList lista = XPathAPI.selectNodeList(document, "*//Erro");
			if (lista != null && lista.getLength() > 0) {
				Node node;
				for (int i = 0; i < lista.getLength(); i++) {
					node = lista.item(i);
					// Each message is followed by a space so several errors stay readable in one
					// buffer.
					error.append(node.getTextContent()).append(" ");
				}
				return false;
			}
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
			return false;
		}
		return true;
	}

	/**
	 * Retorna a url de erro de geração de arquivo de cancelamento.
	 * 
	 * @param parametro - Objeto que contém as informações das configurações do emitente.
	 * @return URL de erro configurada no parâmetro.
	 */
	public String getURLErro(ParametroEmitente parametro) {
		return parametro.getUrlErroGeracaoArquivoCancelamento();
	}

	public String getSerie(Document doc, Document docExtendido) {
		try {
			// Returns the text of the first B/Serie below the root, or null when absent or when
			// XPath fails.
			Node node = XPathAPI.selectSingleNode(doc, "*//B/Serie");
			if (node ==  null) {
				return null;
			} else {
				return node.getTextContent();
			}
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "*//B/Numero");
			if (node ==  null) {
				return null;
			} else {
				// Non-numeric text throws NumberFormatException, which is not caught here and
				// reaches the caller.
				return Long.parseLong(node.getTextContent());
			}
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public Long getNNFFin(Document doc, Document docExtendido) {
		try {
			// Reads the same B/Numero node as getNNFIni, so both return the same value for a given
			// document.
			Node node = XPathAPI.selectSingleNode(doc, "*//B/Numero");
			if (node == null) {
				return null;
			} else {					
				return Long.parseLong(node.getTextContent());
			}
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			// Returns the raw DataEmissao text under C; getChave and getDataEmissao(String,
			// IDocumento) both expect it to start with yyyy-MM-dd.
			Node node = XPathAPI.selectSingleNode(doc, "*//C/DataEmissao");
			if (node ==  null) {
				return null;
			} else {
				return node.getTextContent();
			}
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public Long getNumeroNFSe(Document doc, Document docExtendido) {
		try {
			// In documents built by criaDocumentoRetorno this Numero starts empty, and
			// Long.parseLong("") throws unless replaceTagValues has filled it.
			Node node = XPathAPI.selectSingleNode(doc, "*//InfNfse/Numero");
			if (node ==  null) {
				return null;
			} else {
				return Long.parseLong(node.getTextContent());
			}			
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public String getSerieNFSe(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "*//InfNfse/Serie");
			if (node == null) {
				return null;
			} else {
				return node.getTextContent();
			}
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	public String getProtocoloRecebimento(Document doc, Document docExtendido) {
		try {
			// Reads the Protocolo element that criaDocumentoRetorno creates empty inside InfNfse.
			Node node = XPathAPI.selectSingleNode(doc, "*//InfNfse/Protocolo");
			if (node ==  null) {
				return null;
			} else {
				return node.getTextContent();
			}
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Builds the standard return skeleton Rps/InfNfse with empty Numero, Serie, Protocolo and
	 * CodigoVerificacao and a current timestamp, so the InfNfse getters above have fixed paths;
	 * returns null if no parser can be created.
	 */
	protected Document criaDocumentoRetorno(Document xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder;
			docBuilder = factory.newDocumentBuilder();
			Document doc = docBuilder.newDocument();
			Element elRps = doc.createElement("Rps");
			doc.appendChild(elRps);
			Element elInfNFSe = doc.createElement("InfNfse");
			elRps.appendChild(elInfNFSe);
			Element elNumero = doc.createElement("Numero");
			elInfNFSe.appendChild(elNumero);
			Element elSerie = doc.createElement("Serie");
			elInfNFSe.appendChild(elSerie);
			Element elDataRecebimento = doc.createElement("DataRecebimento");
			// DataRecebimento holds the local time of this call in yyyy-MM-dd'T'HH:mm:ss form.
			elDataRecebimento.setTextContent(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
			elInfNFSe.appendChild(elDataRecebimento);
			Element elProtocolo = doc.createElement("Protocolo");
			elInfNFSe.appendChild(elProtocolo);
			Element elCodigoVerificacao = doc.createElement("CodigoVerificacao");
			elInfNFSe.appendChild(elCodigoVerificacao);
			
			// Deep-copies the first child of the source's first child and appends it under Rps
			// after InfNfse; the source must have at least two levels of nodes.
			elRps.appendChild(doc.importNode(xml.getFirstChild().getFirstChild(),true));
			return doc;
		} catch (ParserConfigurationException e) {
			logger.error(e, e.getCause());
		}
		return null;
	}

	/**
	 * Copies the text of each node that tagXml matches in the source into its own Erro element
	 * under a new Erros element; with no matches the return document is left unchanged.
	 */
	protected Document criaListagemErros(Document xmlOrigem, Document xmlRetorno, String tagXml) {
		try {
			NodeList lista = XPathAPI.selectNodeList(xmlOrigem, tagXml);
			if (lista != null && lista.getLength() > 0) {
				Element elErros = xmlRetorno.createElement("Erros");
				// Requires the return document to already contain an InfNfse element, as
				// criaDocumentoRetorno produces.
				xmlRetorno.getElementsByTagName("InfNfse").item(0).appendChild(elErros);

				for (int i = 0; i < lista.getLength(); i++) {
					Element elErro = xmlRetorno.createElement("Erro");
					elErro.setTextContent(lista.item(i).getTextContent());
					elErros.appendChild(elErro);
				}
			}
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		}
		return xmlRetorno;
	}

	/**
	 * Each array is a pair of XPath expressions, source first and target second; the first source
	 * match's text replaces the first target match's text, pairs missing either side are skipped
	 * and an XPath error stops the remaining pairs.
	 */
	protected Document replaceTagValues(Document xmlOrigem, Document xmlRetorno, List<String[]> listaTags) {
		try {
			if ((listaTags != null) && (!listaTags.isEmpty())) {
				Node nodeOrigem;
				Node nodeDestino;
				for (String[] tags : listaTags) {
					nodeOrigem = XPathAPI.selectSingleNode(xmlOrigem, tags[0]);
					if (nodeOrigem != null) {
						nodeDestino = XPathAPI.selectSingleNode(xmlRetorno, tags[1]);
						if (nodeDestino != null) {
							nodeDestino.setTextContent(nodeOrigem.getTextContent());
						}
					}
				}
			}
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		}
		return xmlRetorno;
	}

	/**
	 * Same pair copying as the Document overload, but source paths are evaluated relative to the
	 * given node, so several sibling nodes can be mapped with the same relative expressions.
	 */
	protected Document replaceTagValues(Node nodeOrigem, Document xmlRetorno, List<String[]> listaTags) {
		try {
			if ((listaTags != null) && (!listaTags.isEmpty())) {
				Node node;
				Node nodeDestino;
				for (String[] tags : listaTags) {
					node = XPathAPI.selectSingleNode(nodeOrigem, tags[0]);
					if (node != null) {
						nodeDestino = XPathAPI.selectSingleNode(xmlRetorno, tags[1]);
						if (nodeDestino != null) {
							nodeDestino.setTextContent(node.getTextContent());
						}
					}
				}
			}
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		}
		return xmlRetorno;
	}

	/**
	 * Integration type written by innerPersist and getDocumentoCriado; subclasses can override it.
	 */
	protected TipoIntegracao getTipoIntegracaoNFSe() {
		return TipoIntegracao.OFF_LINE;
	}

	public abstract Document[] init(Document document, Document extendedDocument);

	public String getDelimiter() {
		// A regular-expression character class that matches a literal dot, so splitting on it does
		// not treat the dot as a wildcard.
		return "[.]";
	}

	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		// Rewrites every Discriminacao element with the municipality-specific line-break handling
		// from Util; both documents are changed in place.
		NodeList lista = documento.getElementsByTagName("Discriminacao");
		if (lista != null && lista.getLength() > 0) {

			Node node;
			for (int i = 0; i < lista.getLength(); i++) {
				node = lista.item(i);
				node.setTextContent(
						Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}

		// Atualiza o documento estendido.
		lista = documentoExtendido.getElementsByTagName("Discriminacao");
		if (lista != null && lista.getLength() > 0) {

			Node node;
			for (int i = 0; i < lista.getLength(); i++) {
				node = lista.item(i);
				node.setTextContent(
						Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
	}
}
