package com.evbenix.nfse.offline.typefactory;

import com.evbenix.nfse.Main;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.offline.ConfiguracaoNfseOffLine;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.contingencia.ContingenciaSCANMonitor;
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
import com.evbenix.sped.model.status.SistemaStatus;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.model.to.BoletoTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.RetornoFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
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
	private final Logger logger = Logger.getLogger(NFSeOfflineRetornoTypeFactory.class);
	/**
	 * Static, so one map is shared by every instance and every subclass; whatever setTypeFor
	 * stores is seen by all of them.
	 */
	private static Map<String, Type> TYPES = new HashMap<String, Type>();

	/**
	 * Only the first character of code is used as the lookup key, while setTypeFor stores the
	 * whole code; an empty code throws StringIndexOutOfBoundsException from substring.
	 */
	public Type getTypeFor(String code) {
		return TYPES.get(code.substring(0, 1));
	}

	public void setTypeFor(String code, Type type) {
		TYPES.put(code, type);
	}

	public abstract Document[] init(Document retorno, Document rps);

	/**
	 * Used as a regular expression, the character class matches one literal period rather than any
	 * character.
	 */
	public String getDelimiter() {
		return "[.]";
	}

	@Override
	public String getChave(Document retorno, Document rps) {
		Emitente emitente = getEmitente(retorno, rps);
		if (emitente == null) {
			return "";
		}

		String state = Byte.toString(emitente.getUf());
		String fullState = "00".substring(0, 2 - state.length()) + state;

		String companyAsString = Long.toString(emitente.getCnpj());
		String company = "00000000000000".substring(0, 14 - companyAsString.length()) + companyAsString;

		// From a yyyy-MM-dd value, characters 2 to 6 are the two-digit year, the hyphen and the
		// month. A missing or empty date gives "00000".
		String issueDate = (getDataEmissao(retorno, rps) != null) && (!getDataEmissao(retorno, rps).isEmpty()) ? getDataEmissao(retorno, rps).substring(2, 7)
				: "00000";

		String serial = getSerie(retorno, rps);
		String fullSerial = (serial != null ? "00000".substring(0, 5 - serial.length()) + serial : "00000");

		String nNFIni = Long.toString(getNNFIni(retorno, rps).longValue());
		String fullNNFIni = "000000000000000".substring(0, 15 - nNFIni.length()) + nNFIni;

		return fullState + issueDate + company + fullSerial + fullNNFIni;
	}

	/**
	 * Same 41-character layout as getChave, but the series and number come from the InfNfse
	 * element of the return. A missing NFS-e number is written as "0", so it pads to fifteen zeros
	 * instead of failing.
	 */
	public String getChaveNFSe(Document retorno, Document rps) {
		Emitente emitente = getEmitente(retorno, rps);
		if (emitente == null) {
			return "";
		}

		String state = Byte.toString(emitente.getUf());
		String fullState = "00".substring(0, 2 - state.length()) + state;

		String companyAsString = Long.toString(emitente.getCnpj());
		String company = "00000000000000".substring(0, 14 - companyAsString.length()) + companyAsString;

		String issueDate = (getDataEmissao(retorno, rps) != null) && (!getDataEmissao(retorno, rps).isEmpty()) ? getDataEmissao(retorno, rps).substring(2, 7)
				: "00000";

		String serial = getSerieNFSe(retorno, rps);
		String fullSerial = (serial != null ? "00000".substring(0, 5 - serial.length()) + serial : "00000");

		Long numeroNFSe = getNumeroNFSe(retorno, rps);
		String nNFIni = (numeroNFSe != null ? Long.toString(numeroNFSe.longValue()) : "0");
		String fullNNFIni = "000000000000000".substring(0, 15 - nNFIni.length()) + nNFIni;

		return fullState + issueDate + company + fullSerial + fullNNFIni;
	}

	/**
	 * Reads the issuer CNPJ from an L element of the return, parses it as a long and looks up the
	 * issuer through the DAO. An XPath, number-format or SQL failure is logged and gives null,
	 * which makes both key builders return an empty string.
	 */
	public Emitente getEmitente(Document retorno, Document rps) {
		try {
			Node nCNPJOutput = XPathAPI.selectSingleNode(retorno, "*//L/Cnpj");
			if (nCNPJOutput == null) {
				return null;
			}
			String cnpjOutput = nCNPJOutput.getTextContent();
			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(Long.parseLong(cnpjOutput)));
		} catch (TransformerException ex) {
			logger.error(ex.getMessage(), ex);
			return null;
		} catch (NumberFormatException ex) {
			logger.error(ex.getMessage(), ex);
			return null;
		} catch (SQLException ex) {
			logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	@Override
	public void persist(Emitente emitente, Document retorno, Document rps, Fila fila, boolean error, String motivo) throws SQLException,
			ScanNaoHabilitadoException, DocumentoAutorizadoException {
		innerPersist(retorno, rps, emitente, fila, getNNFIni(retorno, rps), error, motivo);
	}

	/**
	 * Order matters: the SCAN check runs before anything is loaded, the record is filled in
	 * memory, the stored status is checked, and only then is update called, so a rejected document
	 * leaves the database unchanged.
	 */
	protected void innerPersist(Document retorno, Document rps, Emitente emitente, Fila fila, Long nNFIni, boolean error, String motivo)
			throws ScanNaoHabilitadoException, SQLException, DocumentoAutorizadoException {
		String chave = getChave(retorno, rps);
		String dataEmissao = getDataEmissao(retorno, rps);
		String serie = getSerie(retorno, rps);
		String protocoloRecebimento = getProtocoloRecebimento(retorno, rps);
		Integer tipoEmissao = getTipoEmissao(retorno);
		int serieAsInteger;
		try {
			// A series that is missing or not numeric becomes 0, which falls outside 900 to 999
			// and skips the SCAN checks.
			serieAsInteger = Integer.parseInt(serie);
		} catch (NumberFormatException ex) {
			serieAsInteger = 0;
		}

		// Series 900 through 999 need the issuer's SCAN flag (error 1501) and a SCAN monitor for
		// the issuer's environment reporting ONLINE (error 1502).
		if ((serieAsInteger >= 900) && (serieAsInteger <= 999)) {
			if (!emitente.getParametro().isScan()) {
				throw new ScanNaoHabilitadoException(1501, "Emitente não habilitado para emissão em SCAN");
			}

			ContingenciaSCANMonitor scan = Main.getSCANMonitor(emitente.getParametro().getTipoAmbiente());
			if ((scan == null) || (scan.getStatus() != SistemaStatus.ONLINE)) {
				throw new ScanNaoHabilitadoException(1502, "Ambiente de SCAN OFF-LINE");
			}
		}

		DocumentoStatus status = DocumentoStatus.AUTORIZADA_OFF_LINE;
		if (error) {
			status = DocumentoStatus.ERRO_GERACAO;
		}

		// Missing or empty municipality nodes leave the value null, and an XPath failure is only
		// logged, so persisting continues without it.
		String ufDestinatario = null;
		try {
			Node nufDest = XPathAPI.selectSingleNode(rps, "Rps/InfRps/DadosAuxiliares/MunicipioTomador");
			if ((nufDest != null) && (!nufDest.getTextContent().isEmpty())) {
				ufDestinatario = nufDest.getTextContent();
			}
		} catch (TransformerException ex) {
			logger.error(ex.getMessage(), ex);
		}

		String ufEntrega = null;
		try {
			Node nufEntrega = XPathAPI.selectSingleNode(rps, "Rps/InfRps/DadosAuxiliares/MunicipioPrestacao");
			if ((nufEntrega != null) && (!nufEntrega.getTextContent().isEmpty())) {
				ufEntrega = nufEntrega.getTextContent();
			}
		} catch (TransformerException ex) {
			logger.error(ex.getMessage(), ex);
		}

		String emails = null;
		try {
			Node rps_email = XPathAPI.selectSingleNode(rps, "Rps/InfRps/O/Email");
			emails = rps_email == null ? null : rps_email.getTextContent().trim();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		// The record must already exist under this key, because the result is cast to NFSeTO and
		// changed in place without a null check.
		NFSeTO nfEntity = (NFSeTO) AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);

		nfEntity.setStatus(status);
		nfEntity.setAmbiente(emitente.getParametro().getTipoAmbiente());
		// The serialized return document is stored first. On error it is replaced further down by
		// the standardized reply.
		nfEntity.setDadosRetorno(FilaScanner.extractDocument(retorno).getBytes());
		nfEntity.setMunicipioTomador(ufDestinatario);
		nfEntity.setMunicipioPrestacao(ufEntrega);
		nfEntity.setTipoIntegracao(getTipoIntegracaoNFSe());

		nfEntity.setChaveNFSe(getChaveNFSe(retorno, rps));
		nfEntity.setNumeroNFSe(getNumeroNFSe(retorno, rps));

		try {
			// The date must be in yyyy-MM-dd form. An unparsable value is logged and the stored
			// issue date is left unchanged.
			if (dataEmissao != null) {
				nfEntity.setDataEmissao(new SimpleDateFormat("yyyy-MM-dd").parse(dataEmissao));
			}
		} catch (ParseException ex) {
			logger.error(ex.getMessage(), ex);
		}
		nfEntity.setSerie(serie);
		nfEntity.setNumeroDocumento(nNFIni);
		// "999" marks a generation error and "0" an offline authorization.
		nfEntity.setStatusSefaz(error ? "999" : "0");
		nfEntity.setProtocoloRecebimento(protocoloRecebimento);
		nfEntity.setDataRecebimento(new Date(System.currentTimeMillis()));
		nfEntity.setFila(fila);
		if ((emails != null) && (!emails.isEmpty())) {
			nfEntity.setEmails(emails);
		}
		adicionarDocumentosAuxiliares(rps, nfEntity);
		// getTipoEmissao is unboxed here. Emission type 1 gives 'N' and any other value gives 'C'.
		if (tipoEmissao.intValue() == 1) {
			nfEntity.setTipoEnvio('N');
		} else {
			nfEntity.setTipoEnvio('C');
		}
		nfEntity.setTipoImpressao('N');
		// With motivo set first, geraDocumentoRetorno includes it in MotivoRetorno. Any failure
		// keeps the raw return bytes stored above.
		if (error) {
			try {
				nfEntity.setMotivo(motivo);
				nfEntity.setDadosRetorno(FilaScanner.extractDocument(geraDocumentoRetorno(nfEntity)).getBytes());
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}

		ParametroEmitente parametro = nfEntity.getEmitente().getParametro();
		// For form "U" the retry counter is reset to 0. A null form would throw here, because
		// equalsIgnoreCase is called on it.
		if ((parametro != null) && (parametro.getFormaIntegracao().equalsIgnoreCase("U"))) {
			nfEntity.setTentativasRetorno(Integer.valueOf(0));
		}

		NFSeDAO nfDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();

		// The record is read again from the database so the check sees the stored status rather
		// than the one just set in memory. Authorized offline, cancelled, denied, sent or
		// contingency records are never overwritten.
		NFSe documentoRecuperado = nfDAO.getDocumento(nfEntity.getChave(), nfEntity.getEmitente());
		if ((documentoRecuperado.getStatus() == DocumentoStatus.AUTORIZADA_OFF_LINE) || (documentoRecuperado.getStatus() == DocumentoStatus.CANCELADO)
				|| (documentoRecuperado.getStatus() == DocumentoStatus.DENEGADA) || (documentoRecuperado.getStatus() == DocumentoStatus.ENVIADA_SEFAZ)
				|| (documentoRecuperado.getStatus() == DocumentoStatus.EM_CONTINGENCIA)) {
			throw new DocumentoAutorizadoException();
		}

		nfDAO.update(nfEntity);

		HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();

		// History logging and the return notification happen only on the error path and only after
		// the update succeeded.
		if (error) {
			historicoDAO.log(chave, emitente, "Erro na validação do schema XSD", HistoricoStatus.ERRO);
			RetornoFactory.getRetornoDocumento(nfEntity, false).run();
		}
	}

	/**
	 * Builds a protNFe root with version 1.10 and an empty infProt. padronizarRetorno appends to
	 * this root, but it normally returns a separate Envio document, so the skeleton is returned
	 * only if creating that document fails.
	 */
	public Document geraDocumentoRetorno(IDocumento iDocumento) throws ParserConfigurationException {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = f.newDocumentBuilder();
		Document retorno = builder.newDocument();
		Element protNFe = retorno.createElement("protNFe");
		Element infProt = retorno.createElement("infProt");

		protNFe.setAttribute("versao", "1.10");
		protNFe.appendChild(infProt);
		retorno.appendChild(protNFe);
		return padronizarRetorno(retorno, iDocumento);
	}

	/**
	 * Writes a RetornoEnvio element with a fixed sequence of children, each filled with an empty
	 * string when its source value is absent. It then copies that element into a new document with
	 * an Envio root and returns it. The root of retorno must already exist, because the element is
	 * first appended there.
	 */
	public Document padronizarRetorno(Document retorno, IDocumento iDocumento) {
		Element retornoEnvio = retorno.createElement("RetornoEnvio");
		Boolean hasDocument = iDocumento != null;
		// The NFS-e number is read only after a cast, so a document that is not an NFSe fails
		// here.
		NFSe nfse = hasDocument ? (NFSe) iDocumento : null;
		Boolean hasEmitter = iDocumento.getEmitente() != null;
		Boolean consultSent = iDocumento.getDataRecebimento() != null;
		Boolean environment = Boolean.valueOf((hasDocument) && (hasEmitter) && (iDocumento.getEmitente().getParametro() != null));
		environment = Boolean.valueOf((environment) && (iDocumento.getEmitente().getParametro().getTipoAmbiente() != 0));
		Boolean hasStatusSefaz = Boolean.valueOf((hasDocument) && (iDocumento.getStatusSefaz() != null) && (!iDocumento.getStatusSefaz().isEmpty()));
		Boolean hasStatus = Boolean.valueOf((hasDocument) && (iDocumento.getStatus() != null));
		Boolean hasMotivo = Boolean.valueOf((hasDocument) && (iDocumento.getMotivo() != null) && (!iDocumento.getMotivo().isEmpty()));
		Element numeroRps = retorno.createElement("NumeroRps");
		// A document number of 0 is written as an empty element.
		numeroRps.setTextContent(iDocumento.getNumeroDocumento() != 0L ? String.valueOf(iDocumento.getNumeroDocumento()) : "");
		retornoEnvio.appendChild(numeroRps);
		Element chaveRps = retorno.createElement("ChaveRps");
		chaveRps.setTextContent(iDocumento.getChave() != null ? String.valueOf(iDocumento.getChave()) : "");
		retornoEnvio.appendChild(chaveRps);
		Element numeroNFSe = retorno.createElement("NumeroNFSe");
		numeroNFSe.setTextContent(((nfse != null) && (nfse.getNumeroNFSe() != null)) ? String.valueOf(nfse.getNumeroNFSe()) : "");
		retornoEnvio.appendChild(numeroNFSe);
		Element Cnpj = retorno.createElement("Cnpj");
		Cnpj.setTextContent(((hasDocument) && (hasEmitter)) ? String.valueOf(iDocumento.getEmitente().getCnpj()) : "");
		retornoEnvio.appendChild(Cnpj);
		Element InscricaoMunicipal = retorno.createElement("InscricaoMunicipal");
		InscricaoMunicipal.setTextContent(((hasDocument) && (hasEmitter)) ? String.valueOf(iDocumento.getEmitente().getInscricaoEstadual()) : "");
		retornoEnvio.appendChild(InscricaoMunicipal);
		Element CodigoMunicipio = retorno.createElement("CodigoMunicipio");
		CodigoMunicipio.setTextContent(((hasDocument) && (hasEmitter)) ? String.valueOf(iDocumento.getEmitente().getCodigoMunicipio()) : "");
		retornoEnvio.appendChild(CodigoMunicipio);
		Element CodigoStatusPrefeitura = retorno.createElement("CodigoStatusPrefeitura");
		CodigoStatusPrefeitura.setTextContent(hasStatusSefaz.booleanValue() ? iDocumento.getStatusSefaz() : "");
		retornoEnvio.appendChild(CodigoStatusPrefeitura);
		// CodigoStatus holds the numeric code, the Status element after it the enum name.
		Element CodigoStatus = retorno.createElement("CodigoStatus");
		CodigoStatus.setTextContent(hasStatus.booleanValue() ? String.valueOf(iDocumento.getStatus().getCode()) : "");
		retornoEnvio.appendChild(CodigoStatus);
		Element CodigoStatusNome = retorno.createElement("Status");
		CodigoStatusNome.setTextContent(hasStatus.booleanValue() ? String.valueOf(iDocumento.getStatus().name()) : "");
		retornoEnvio.appendChild(CodigoStatusNome);
		Element MotivoRetorno = retorno.createElement("MotivoRetorno");
		MotivoRetorno.setTextContent(hasMotivo.booleanValue() ? iDocumento.getMotivo() : "");
		retornoEnvio.appendChild(MotivoRetorno);
		Element TipoAmbiente = retorno.createElement("TipoAmbiente");
		TipoAmbiente.setTextContent(environment.booleanValue() ? String.valueOf(iDocumento.getEmitente().getParametro().getTipoAmbiente()) : "");
		retornoEnvio.appendChild(TipoAmbiente);
		Element Ambiente = retorno.createElement("Ambiente");
		// Environment 1 is labelled production and any other non-zero value homologation;
		// environment 0 leaves both TipoAmbiente and Ambiente empty.
		Ambiente.setTextContent(environment.booleanValue() ? iDocumento.getEmitente().getParametro().getTipoAmbiente() == 1 ? "PRODUÇÃO" : "HOMOLOGAÇÃO" : "");
		retornoEnvio.appendChild(Ambiente);
		Element DataHoraRecebimento = retorno.createElement("DataHoraRecebimento");
		// Reception time and protocol appear only when a reception date is set, so a record that
		// was never received shows both empty.
		DataHoraRecebimento.setTextContent((hasDocument) && (consultSent.booleanValue()) ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
				.format(iDocumento.getDataRecebimento()) : "");
		retornoEnvio.appendChild(DataHoraRecebimento);
		Element ProtocoloRecebimento = retorno.createElement("ProtocoloRecebimento");
		ProtocoloRecebimento.setTextContent((hasDocument) && (consultSent.booleanValue()) ? iDocumento.getProtocoloRecebimento() : "");
		retornoEnvio.appendChild(ProtocoloRecebimento);
		retorno.getDocumentElement().appendChild(retornoEnvio);
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = f.newDocumentBuilder();
			Document envio = builder.newDocument();
			Node sEnvio = envio.createElement("Envio");
			envio.appendChild(sEnvio);
			sEnvio.appendChild(envio.importNode(retornoEnvio, true));
			return envio;
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage());
		}
		return retorno;
	}

	/**
	 * Fills the existing record with the same status, municipality, key and number fields as
	 * innerPersist but stores nothing. It returns the changed record, or null after logging when
	 * an XPath or database error occurs. Dates, series, protocol and send type are not set here.
	 */
	protected IDocumento getDocumentoCriado(String chave, Emitente emitente, Document retorno, Document rps, Boolean error) {
		DocumentoStatus status = DocumentoStatus.AUTORIZADA_OFF_LINE;
		if (error) {
			status = DocumentoStatus.ERRO_GERACAO;
		}
		try {
			String ufDestinatario = null;
			Node nufDest = XPathAPI.selectSingleNode(rps, "Rps/InfRps/DadosAuxiliares/MunicipioTomador");
			if ((nufDest != null) && (!"".equals(nufDest.getTextContent()))) {
				ufDestinatario = nufDest.getTextContent();
			}
			String ufEntrega = null;
			Node nufEntrega = XPathAPI.selectSingleNode(rps, "Rps/InfRps/DadosAuxiliares/MunicipioPrestacao");
			if ((nufEntrega != null) && (!"".equals(nufEntrega.getTextContent()))) {
				ufEntrega = nufEntrega.getTextContent();
			}
			String emails = null;
			try {
				Node rps_email = XPathAPI.selectSingleNode(rps, "Rps/InfRps/O/Email");
				emails = rps_email == null ? null : rps_email.getTextContent().trim();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
			NFSeDAO nfDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
			NFSeTO nfEntity = (NFSeTO) nfDAO.getDocumento(chave, emitente);
			nfEntity.setStatus(status);
			nfEntity.setAmbiente(emitente.getParametro().getTipoAmbiente());
			nfEntity.setDadosRetorno(FilaScanner.extractDocument(retorno).getBytes());
			nfEntity.setMunicipioTomador(ufDestinatario);
			nfEntity.setMunicipioPrestacao(ufEntrega);
			nfEntity.setTipoIntegracao(getTipoIntegracaoNFSe());

			nfEntity.setChaveNFSe(getChaveNFSe(retorno, rps));
			nfEntity.setNumeroNFSe(getNumeroNFSe(retorno, rps));
			if ((emails != null) && (!emails.isEmpty())) {
				nfEntity.setEmails(emails);
			}
			adicionarDocumentosAuxiliares(rps, nfEntity);
			return nfEntity;
		} catch (TransformerException ex) {
			logger.error(ex.getMessage(), ex);
		} catch (SQLException ex) {
			logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	/**
	 * Replaces the document's auxiliary list with the boletos found under
	 * extendedInfo/documentoAuxiliar in the RPS. Only elements named boleto are used, and
	 * returning early on a missing node still leaves the list cleared.
	 */
	protected void adicionarDocumentosAuxiliares(Document rps, IDocumento iDocumento) {
		if (iDocumento.getDocumentosAuxiliares() == null) {
			iDocumento.setDocumentosAuxiliares(Collections.emptySet());
		}
		iDocumento.getDocumentosAuxiliares().clear();
		try {
			Node docsAuxiliares = XPathAPI.selectSingleNode(rps, "*//extendedInfo/documentoAuxiliar");
			if (docsAuxiliares == null) {
				return;
			}
			NodeList listaAuxiliares = docsAuxiliares.getChildNodes();
			for (int i = 0; i < listaAuxiliares.getLength(); i++) {
				try {
					// Children that are not elements, such as whitespace text, are skipped. A
					// non-numeric value below ends processing of the remaining children in the
					// outer catch.
					if (listaAuxiliares.item(i).getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					Element nodeAuxiliar = (Element) listaAuxiliares.item(i);

					if (nodeAuxiliar.getNodeName().equals("boleto")) {
						Node ndFebraban = XPathAPI.selectSingleNode(nodeAuxiliar, "febraban");
						Node ndModelo = XPathAPI.selectSingleNode(nodeAuxiliar, "modelo");
						Node ndVias = XPathAPI.selectSingleNode(nodeAuxiliar, "vias");
						Node ndOrdem = XPathAPI.selectSingleNode(nodeAuxiliar, "ordem");

						// Missing or empty febraban and modelo default to 0, a missing vias stays
						// null, and a missing ordem takes the child index i. Whitespace nodes
						// count toward i, so a boleto that follows one text node gets order 1.
						Integer febraban = Integer.parseInt((ndFebraban == null) || (ndFebraban.getTextContent() == null) || (ndFebraban.getTextContent().equals("")) ? "0"
								: ndFebraban.getTextContent());
						Integer modelo = Integer.parseInt((ndModelo == null) || (ndModelo.getTextContent() == null) || (ndModelo.getTextContent().equals("")) ? "0"
								: ndModelo.getTextContent());
						Integer vias = (ndVias == null) || (ndVias.getTextContent() == null) || (ndVias.getTextContent().equals("")) ? null : Integer
								.parseInt(ndVias.getTextContent());
						Integer ordem = (ndOrdem == null) || (ndOrdem.getTextContent() == null) || (ndOrdem.getTextContent().equals("")) ? i : Integer
								.parseInt(ndOrdem.getTextContent());
						byte[] dadosDocumentoAuxiliar = null;
						try {
							// The boleto element is copied into its own document so that only that
							// subtree is serialized into the stored bytes.
							Document tmp = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
							tmp.appendChild(tmp.importNode(nodeAuxiliar, true));
							dadosDocumentoAuxiliar = FilaScanner.extractDocument(tmp).getBytes();
						} catch (ParserConfigurationException ex) {
							logger.error(ex.getMessage(), ex);
						}
						BoletoTO boletoTO = new BoletoTO();
						boletoTO.setCodigoFebraban(febraban);
						boletoTO.setDadosDocumentoAuxiliar(dadosDocumentoAuxiliar);
						boletoTO.setDocumentoFiscal(iDocumento);
						boletoTO.setImpresso(Boolean.FALSE);
						boletoTO.setModelo(modelo);
						boletoTO.setNroVias(vias);
						boletoTO.setOrdem(ordem);

						iDocumento.adicionarDocumentoAuxiliar(boletoTO);
					}
				} catch (TransformerException ex) {
					logger.error(ex.getMessage(), ex);
				}
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}
	}

	/**
	 * Serializes the DOM to bytes with an identity transform and validates them through XMLParser
	 * using the XSL template for the issuer's municipality. Only if that passes does it check for
	 * Erro elements, so msgErro can collect messages from both steps. A transform failure returns
	 * false.
	 */
	public boolean validate(ParametroEmitente emitente, Document outputDoc, StringBuffer msgErro) {
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(output);
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.transform(new DOMSource(outputDoc), result);
			ByteArrayInputStream bais = new ByteArrayInputStream(output.toByteArray());
			boolean sucesso = XMLParser.parse(emitente, ConfiguracaoNfseOffLine.getTemplateXSL(emitente.getEmitente().getCodigoMunicipio()), bais, msgErro);
			if (!sucesso) {
				return false;
			}
			sucesso = getMensagensErrosXML(emitente, outputDoc, msgErro);
			return sucesso;
		} catch (TransformerException ex) {
			logger.error("Erro ao converter documento", ex);
		}
		return false;
	}

	/**
	 * Appends the text of every Erro element, each followed by a space, and returns false when at
	 * least one exists. This matches the Erros list that criaListagemErros adds.
	 */
	protected boolean getMensagensErrosXML(ParametroEmitente emitente, Document outputDoc, StringBuffer msg) {
		try {
			NodeList listaErros = XPathAPI.selectNodeList(outputDoc, "*//Erro");
			if ((listaErros != null) && (listaErros.getLength() > 0)) {
				for (int i = 0; i < listaErros.getLength(); i++) {
					msg.append(listaErros.item(i).getTextContent()).append(" ");
				}
				return false;
			}
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
			return false;
		}
		return true;
	}

	public String getURLErro(ParametroEmitente emitente) {
		return emitente.getUrlErroGeracaoArquivoCancelamento();
	}

	/**
	 * Returns the raw text of the Serie element under B, or null when it is absent or the XPath
	 * fails.
	 */
	public String getSerie(Document retorno, Document rps) {
		try {
			Node nSerieOutput = XPathAPI.selectSingleNode(retorno, "*//B/Serie");
			if (nSerieOutput == null) {
				return null;
			}
			String serieOutput = nSerieOutput.getTextContent();
			return serieOutput;
		} catch (TransformerException ex) {
			logger.error(ex.getMessage(), ex);
			return null;
		}
	}

	/**
	 * Non-numeric text is not caught here, so NumberFormatException reaches the caller.
	 */
	public Long getNNFIni(Document retorno, Document rps) {
		try {
			Node nNNFOutput = XPathAPI.selectSingleNode(retorno, "*//B/Numero");
			if (nNNFOutput == null) {
				return null;
			}
			String nnfOutput = nNNFOutput.getTextContent();
			return Long.valueOf(Long.parseLong(nnfOutput));
		} catch (TransformerException ex) {
			logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	public Long getNNFFin(Document retorno, Document rps) {
		try {
			Node nNNFOutput = XPathAPI.selectSingleNode(retorno, "*//B/Numero");
			if (nNNFOutput == null) {
				return null;
			}
			String nnfOutput = nNNFOutput.getTextContent();
			return Long.valueOf(Long.parseLong(nnfOutput));
		} catch (TransformerException ex) {
			logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	protected String getDataEmissao(Document retorno, Document rps) {
		try {
			Node nIssueDateOutput = XPathAPI.selectSingleNode(retorno, "*//C/DataEmissao");
			if (nIssueDateOutput == null) {
				return null;
			}
			return nIssueDateOutput.getTextContent();
		} catch (TransformerException ex) {
			logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	/**
	 * As with getNNFIni, a non-numeric value throws NumberFormatException to the caller. This
	 * includes the empty Numero that criaDocumentoRetorno creates, until it is filled.
	 */
	public Long getNumeroNFSe(Document retorno, Document rps) {
		try {
			Node nNumeroNFSe = XPathAPI.selectSingleNode(retorno, "*//InfNfse/Numero");
			if (nNumeroNFSe == null) {
				return null;
			}
			String numero = nNumeroNFSe.getTextContent();
			return Long.parseLong(numero);
		} catch (TransformerException ex) {
			logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	public String getSerieNFSe(Document retorno, Document rps) {
		try {
			Node nSerieNFSe = XPathAPI.selectSingleNode(retorno, "*//InfNfse/Serie");
			if (nSerieNFSe == null) {
				return null;
			}
			return nSerieNFSe.getTextContent();
		} catch (TransformerException ex) {
			logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	public String getProtocoloRecebimento(Document retorno, Document rps) {
		try {
			Node nProtocoloRecebime = XPathAPI.selectSingleNode(retorno, "*//InfNfse/Protocolo");
			if (nProtocoloRecebime == null) {
				return null;
			}
			return nProtocoloRecebime.getTextContent();
		} catch (TransformerException ex) {
			logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	/**
	 * Rewrites in place the text of every Discriminacao element in both documents, using the
	 * issuer's municipality code to choose the line-break conversion in Util.
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document retorno, Document rps) {
		NodeList listaParagrafosRetornoF = retorno.getElementsByTagName("Discriminacao");
		if ((listaParagrafosRetornoF != null) && (listaParagrafosRetornoF.getLength() > 0)) {
			for (int i = 0; i < listaParagrafosRetornoF.getLength(); i++) {
				Node t = listaParagrafosRetornoF.item(i);
				t.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), t.getTextContent()));
			}
		}

		NodeList listaParagrafosRpsF = rps.getElementsByTagName("Discriminacao");
		if ((listaParagrafosRpsF != null) && (listaParagrafosRpsF.getLength() > 0)) {
			for (int i = 0; i < listaParagrafosRpsF.getLength(); i++) {
				Node t = listaParagrafosRpsF.item(i);
				t.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), t.getTextContent()));
			}
		}
	}

	/**
	 * Creates an Rps root whose InfNfse holds empty Numero, Serie, Protocolo and CodigoVerificacao
	 * elements and the current time as DataRecebimento, so the InfNfse getters and
	 * replaceTagValues have targets. Its last child is a deep copy of the first child of retorno's
	 * first node. Parser configuration failure returns null.
	 */
	protected Document criaDocumentoRetorno(Document retorno) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			Element rps = doc.createElement("Rps");
			doc.appendChild(rps);

			Element infNfse = doc.createElement("InfNfse");
			rps.appendChild(infNfse);

			infNfse.appendChild(doc.createElement("Numero"));
			infNfse.appendChild(doc.createElement("Serie"));

			Element dataRecebimento = doc.createElement("DataRecebimento");
			dataRecebimento.setTextContent(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
			infNfse.appendChild(dataRecebimento);

			infNfse.appendChild(doc.createElement("Protocolo"));
			infNfse.appendChild(doc.createElement("CodigoVerificacao"));

			// Takes the first child of the root without filtering node types, so the copied node
			// is whatever comes first, including a text node.
			rps.appendChild(doc.importNode(retorno.getFirstChild().getFirstChild(), true));

			return doc;
		} catch (ParserConfigurationException e) {
			logger.error(e, e.getCause());
			return null;
		}
	}

	/**
	 * Copies the text of every node that xpath selects in documento into Erro children of a new
	 * Erros element under the first InfNfse of retorno. When nothing matches, no Erros element is
	 * added. retorno must contain an InfNfse, such as the one criaDocumentoRetorno builds.
	 */
	protected Document criaListagemErros(Document documento, Document retorno, String xpath) {
		try {
			NodeList listaErros = XPathAPI.selectNodeList(documento, xpath);

			if ((listaErros != null) && (listaErros.getLength() > 0)) {
				Element erros = retorno.createElement("Erros");
				retorno.getElementsByTagName("InfNfse").item(0).appendChild(erros);
				for (int i = 0; i < listaErros.getLength(); i++) {
					Element erro = retorno.createElement("Erro");
					erro.setTextContent(listaErros.item(i).getTextContent());
					erros.appendChild(erro);
				}
			}
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		}
		return retorno;
	}

	/**
	 * Each entry pairs a source XPath at index 0 with a target XPath at index 1, and the text is
	 * copied only when both nodes are found. An XPath error stops the remaining pairs, but the
	 * pairs already copied stay.
	 */
	protected Document replaceTagValues(Document origem, Document destino, List<String[]> campos) {
		try {
			if ((campos == null) || (campos.isEmpty())) {
				return destino;
			}
			for (String[] combinado : campos) {
				Node d = XPathAPI.selectSingleNode(origem, combinado[0]);
				if (d != null) {
					Node o = XPathAPI.selectSingleNode(destino, combinado[1]);
					if (o != null) {
						o.setTextContent(d.getTextContent());
					}
				}
			}
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		}
		return destino;
	}

	/**
	 * Same copy as the Document version, but source paths are evaluated relative to the given
	 * node, so they can address a single fragment.
	 */
	protected Document replaceTagValues(Node origem, Document destino, List<String[]> campos) {
		try {
			if ((campos == null) || (campos.isEmpty())) {
				return destino;
			}
			for (String[] combinado : campos) {
				Node d = XPathAPI.selectSingleNode(origem, combinado[0]);
				if (d != null) {
					Node o = XPathAPI.selectSingleNode(destino, combinado[1]);
					if (o != null) {
						o.setTextContent(d.getTextContent());
					}
				}
			}
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		}
		return destino;
	}

	/**
	 * Subclasses can override this to record a different integration type; both innerPersist and
	 * getDocumentoCriado store its result.
	 */
	protected TipoIntegracao getTipoIntegracaoNFSe() {
		return TipoIntegracao.OFF_LINE;
	}
}
