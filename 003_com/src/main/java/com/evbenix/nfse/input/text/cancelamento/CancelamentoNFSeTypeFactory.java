/*
 * Handles cancellation of NFS-e documents. It reads the emitter, key and target document out of an
 * incoming cancellation XML, records a cancellation row, and builds the return XML and the text
 * request for a cancellation. On the input path, persist calls getChave, getSerie and
 * getDocumento, marks the document as awaiting cancellation and then inserts or updates the
 * cancellation. On the return path, geraDocumentoRetorno builds a small DOM from the cancellation
 * and hands it to padronizarRetorno, which adds a flat summary element and copies it into a fresh
 * document. geraDocumentoCancelamento assembles a CRLF-separated request from the emitter, the
 * document key and a value read by XPath from the stored NFS-e XML.
 */
package com.evbenix.nfse.input.text.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.CancelamentoNFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.signature.DocumentSignature;
import com.sun.org.apache.xpath.internal.XPathAPI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class CancelamentoNFSeTypeFactory extends CancelamentoTypeFactory {

	/**
	 * Created eagerly when the class loads; getInstance always hands out this one object.
	 */
	private static CancelamentoNFSeTypeFactory instance = new CancelamentoNFSeTypeFactory();

	private static Logger logger = Logger.getLogger(CancelamentoNFSeTypeFactory.class);

	static {
		// Runs once at class load and registers a Cancelamento handler in the inherited MAP under
		// a decoded key.
		MAP.put(StringDecoder.decode(""), new Cancelamento());
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document xml) {
		// Returns a new empty list rather than null, so callers can iterate or add to it without a
		// null check, and no e-mail data is produced for these cancellations.
		return new ArrayList<DadosEmail>();
	}

	@Override
	public String getSerie(Document xml, Document xmlRetorno) {
		// The null series is stored unchanged on the cancellation by persist.
		return null;
	}

	@Override
	public void persist(Emitente emitente, Document xmlEnvio, Document xmlRetorno, Fila fila, boolean ativo, String ip) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {
		// Two keys are involved: chave comes from the envio XML through getChave, while the first
		// lookup below uses the key of the stored document that getDocumento finds.
		String chave = getChave(xmlEnvio, xmlRetorno);
		String protocolo = null;
		String serie = getSerie(xmlEnvio, xmlRetorno);

		CancelamentoDAO cancelamentoDAO = AbstractNFSeDAOFactory.getFactory().getCancelamentoDAO();

		IDocumento documento = getDocumento(xmlEnvio, xmlRetorno);
		com.evbenix.sped.model.Cancelamento cancelamento = cancelamentoDAO.getCancelamento(documento.getChave(), emitente);
		// This flag comes from the first lookup only. It decides whether a new CancelamentoNFSeTO
		// is built and whether the row is inserted or updated at the end.
		boolean existeCancelamento = (cancelamento != null);
		if (!existeCancelamento) {
			cancelamento = cancelamentoDAO.getCancelamento(chave, emitente);
		}

		if (!existeCancelamento) {
			cancelamento = new CancelamentoNFSeTO();
			cancelamento.setChave(chave);
			cancelamento.setEmitente(emitente);
		} else {
			// A cancellation already marked CANCELAMENTO_AUTORIZADO is rejected before anything is
			// written, so an authorized cancellation is never re-queued.
			if (cancelamento != null && cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO)
				throw new DocumentoAutorizadoException();
		}
		if (cancelamento != null) {
			// The document's new status is saved before the cancellation row is written.
			documento.setStatus(DocumentoStatus.AGUARDANDO_CANCELAMENTO);

			AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);

			cancelamento.setDocumento(documento);
			cancelamento.setFila(fila);
			cancelamento.setSerie(serie);
			// The protocol is always set to null here, clearing any value a reused cancellation
			// carried.
			cancelamento.setProtocolo(protocolo);
			cancelamento.setTipoAmbiente(documento.getAmbiente());
			// Resetting the status to A_ENVIAR puts an existing, not yet authorized cancellation
			// back in the send queue.
			cancelamento.setStatus(CancelamentoStatus.A_ENVIAR);
			// String.getBytes() without arguments uses the platform default charset. The same
			// array is stored as both the envio XML and its extended form.
			byte[] bytesXmlEnvio = FilaScanner.extractDocument(xmlEnvio).getBytes();
			cancelamento.setXmlEnvio(bytesXmlEnvio);
			cancelamento.setXmlEnvioExtendido(bytesXmlEnvio);
		}

		if (existeCancelamento) {
			cancelamentoDAO.update(cancelamento);
		} else {
			cancelamentoDAO.insert(cancelamento);
		}
	}

	/**
	 * Protected, so outside the package and subclasses the shared instance is reached only through
	 * getInstance.
	 */
	protected CancelamentoNFSeTypeFactory() {
	};

	public static CancelamentoNFSeTypeFactory getInstance() {
		return instance;
	}

	@Override
	public Long getNNFFin(Document xml, Document xmlRetorno) {
		// NFS-e cancellations carry no number range, so both range ends are null.
		return null;
	}

	@Override
	public CancelamentoNFSeTO newInstance() {
		return new CancelamentoNFSeTO();
	}

	@Override
	public Emitente getEmitente(Document xml, Document xmlRetorno) {
		// Only the first element with this tag name is read. Its text must parse as a long, so
		// "00123" gives 123 and leading zeros are lost.
		Node nodeCNPJ = xml.getElementsByTagName(StringDecoder.decode("")).item(0);
		if (nodeCNPJ != null && !nodeCNPJ.getTextContent().isEmpty()) {
			try {
				NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
				return factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(nodeCNPJ.getTextContent()));
			} catch (SQLException e) {
				CancelamentoNFSeTypeFactory.logger.error(StringDecoder.decode(""), e);
				return null;
			} catch (NumberFormatException e) {
				CancelamentoNFSeTypeFactory.logger.error(StringDecoder.decode(""), e);
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public String getDelimiter() {
		return StringDecoder.decode("");
	}

	@Override
	public Long getNNFIni(Document xml, Document xmlRetorno) {
		return null;
	}

	@Override
	public String getChave(Document xml, Document xmlRetorno) {
		try {
			// Only the first matching element is used. If it lacks the attribute, DOM getAttribute
			// returns an empty string, not null.
			Element element = (Element) xml.getElementsByTagName(StringDecoder.decode("")).item(0);
			if (element == null)
				return null;
			return element.getAttribute(StringDecoder.decode(""));
		} catch (DOMException e) {
			CancelamentoNFSeTypeFactory.logger.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public Document geraDocumentoDistribuicao(com.evbenix.sped.model.Cancelamento<?> cancelamento) {
		String xmlProc = null;
		// A missing or zero-length return XML gives null, which is passed on to
		// FilaScanner.createDocument. Otherwise the bytes are decoded with the default charset.
		if (cancelamento.getXmlRetorno() != null && cancelamento.getXmlRetorno().length > 0)
			xmlProc = new String(cancelamento.getXmlRetorno());

		return FilaScanner.createDocument(xmlProc);
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document xml, Document xmlRetorno) {
	}

	@Override
	public IDocumento getDocumento(Document xml, Document xmlRetorno) {
		if (xml != null) {
			// Two tag lists are read: the text of the first element in the first list is the
			// emitter's number, and an attribute of the first element in the second list is the
			// document key.
			NodeList nlCNPJ = xml.getElementsByTagName(StringDecoder.decode(""));

			NodeList nlChaveConsultada = xml.getElementsByTagName(StringDecoder.decode(""));

			Node cnpj = null;
			Node chaveConsultada = null;
			if (nlCNPJ.getLength() > 0) {
				cnpj = nlCNPJ.item(0);
			}

			if (nlChaveConsultada.getLength() > 0) {
				chaveConsultada = nlChaveConsultada.item(0);
			}

			if (cnpj != null) {
				// A non-numeric number here is not caught and propagates as NumberFormatException,
				// unlike in getEmitente.
				Long cnpjL = Long.parseLong(cnpj.getTextContent());
				Node chNfe = null;

				if (chaveConsultada != null) {
					chNfe = chaveConsultada.getAttributes().getNamedItem(StringDecoder.decode(""));

					String chave = chNfe.getTextContent();
					try {
						Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpjL);
						// The document is looked up by key together with the emitter, so the same
						// key under another emitter is not matched.
						IDocumento documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
						return documento;
					} catch (SQLException e) {
						CancelamentoNFSeTypeFactory.logger.error(StringDecoder.decode(""));
						CancelamentoNFSeTypeFactory.logger.error(e.getMessage(), e);
						return null;
					}
				} else {
					// A null xml, a missing number element, a missing key element and a database
					// error each log a message and return null.
					CancelamentoNFSeTypeFactory.logger.error(StringDecoder.decode(""));
					return null;
				}
			} else {
				CancelamentoNFSeTypeFactory.logger.error(StringDecoder.decode(""));
				return null;
			}
		} else {
			CancelamentoNFSeTypeFactory.logger.error(StringDecoder.decode(""));
			return null;
		}
	}

	@Override
	public Document padronizarRetorno(Document doc, com.evbenix.sped.model.Cancelamento<?> cancelamento) {

		// Each field below becomes one child of elRoot, which is attached under doc's existing
		// root element. doc must already have a document element.
		Element elRoot = doc.createElement(StringDecoder.decode(""));

		doc.createElement(StringDecoder.decode(""));
		Element elNumeroNFSe = doc.createElement(StringDecoder.decode(""));
		Element elCNPJ = doc.createElement(StringDecoder.decode(""));
		Element elInscricaoMunicipal = doc.createElement(StringDecoder.decode(""));
		Element elCodigoMunicipioEmissor = doc.createElement(StringDecoder.decode(""));
		Element elStatusSefaz = doc.createElement(StringDecoder.decode(""));
		Element elCodigoStatus = doc.createElement(StringDecoder.decode(""));
		Element elNomeStatus = doc.createElement(StringDecoder.decode(""));
		Element elDescricaoStatus = doc.createElement(StringDecoder.decode(""));
		Element elAmbiente = doc.createElement(StringDecoder.decode(""));
		Element elTipoAmbiente = doc.createElement(StringDecoder.decode(""));
		Element elDataRecebimento = doc.createElement(StringDecoder.decode(""));
		Element elProtocoloDF = doc.createElement(StringDecoder.decode(""));
		Element elNumeroDocumento = doc.createElement(StringDecoder.decode(""));

		elNumeroDocumento.setTextContent(cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getDocumento().getNumeroDocumento()) : StringDecoder.decode(""));
		elRoot.appendChild(elNumeroDocumento);

		// The stored document must be an NFSe or null, otherwise this cast throws
		// ClassCastException.
		NFSe nfse = (NFSe) cancelamento.getDocumento();

		elNumeroNFSe.setTextContent(nfse != null ? String.valueOf(nfse.getNumeroNFSe()) : StringDecoder.decode(""));
		elRoot.appendChild(elNumeroNFSe);

		elCNPJ.setTextContent(cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getEmitente().getCnpj()) : StringDecoder.decode(""));
		elRoot.appendChild(elCNPJ);

		/* Inserir no XML inscrição municipal */
		elInscricaoMunicipal.setTextContent(cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getEmitente().getInscricaoEstadual()) : StringDecoder.decode(""));
		elRoot.appendChild(elInscricaoMunicipal);

		/* Inserir no XML código município emissor */
		elCodigoMunicipioEmissor.setTextContent(cancelamento.getDocumento() != null ? String.valueOf(cancelamento.getEmitente().getCodigoMunicipio()) : StringDecoder.decode(""));
		elRoot.appendChild(elCodigoMunicipioEmissor);

		// parteD defaults to a decoded text and is replaced by the SEFAZ status when present. It
		// is reused below to pick the fallback description.
		String parteD = StringDecoder.decode("");
		if (cancelamento.getStatusSefaz() != null){
			parteD = cancelamento.getStatusSefaz();
		}
		elStatusSefaz.setTextContent(parteD);
		elRoot.appendChild(elStatusSefaz);

		elCodigoStatus.setTextContent(cancelamento.getStatus() != null ? String.valueOf(cancelamento.getStatus().getCode()) : StringDecoder.decode(""));
		elRoot.appendChild(elCodigoStatus);

		elNomeStatus.setTextContent(cancelamento.getStatus() != null ? cancelamento.getStatus().name() : StringDecoder.decode(""));
		elRoot.appendChild(elNomeStatus);

		String descricao = StringDecoder.decode("");
		// A non-empty motivo always wins. Otherwise a fixed description is used only when parteD
		// matches a decoded value, compared case-insensitively, and the default text is kept in
		// any other case.
		if (cancelamento.getMotivo() != null && !cancelamento.getMotivo().isEmpty())
			descricao = cancelamento.getMotivo();
		else {
			if (parteD.equalsIgnoreCase(StringDecoder.decode("")))
				descricao = StringDecoder.decode("");
		}

		elDescricaoStatus.setTextContent(descricao);
		elRoot.appendChild(elDescricaoStatus);

		/* utilizado para pegar ambiente vindo do TO */
		elAmbiente.setTextContent(cancelamento.getDocumento() != null && cancelamento.getDocumento().getAmbiente() != null ? String.valueOf(cancelamento.getDocumento().getAmbiente()) : StringDecoder.decode(""));
		elRoot.appendChild(elAmbiente);

		/* utilizado para pegar ambiente do TO */
		elTipoAmbiente.setTextContent(cancelamento.getDocumento() != null && cancelamento.getDocumento().getAmbiente() != null ? (cancelamento.getTipoAmbiente() == 1 ? StringDecoder.decode("") : StringDecoder.decode("")) : StringDecoder.decode(""));
		elRoot.appendChild(elTipoAmbiente);

		// String.valueOf prints the value's own toString form, not the pattern applied in
		// geraDocumentoRetorno.
		elDataRecebimento.setTextContent(cancelamento.getDataRecebimento() != null ? String.valueOf(cancelamento.getDataRecebimento()) : StringDecoder.decode(""));
		elRoot.appendChild(elDataRecebimento);

		elProtocoloDF.setTextContent(nfse != null && nfse.getProtocoloCancelamento() != null ? String.valueOf(nfse.getProtocoloCancelamento()) : StringDecoder.decode(""));
		elRoot.appendChild(elProtocoloDF);

		doc.getDocumentElement().appendChild(elRoot);
		Document newDoc;
		try {
			// copia o elemento padronizado para um novo documento
			newDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element newElRoot = newDoc.createElement(StringDecoder.decode(""));
			newDoc.appendChild(newElRoot);
			newElRoot.appendChild(newDoc.importNode(elRoot, true));
			return newDoc;
		} catch (ParserConfigurationException e) {
			CancelamentoNFSeTypeFactory.logger.error(e.getMessage());
		}
		// If a new builder cannot be made, the original doc is returned with the summary element
		// already appended to it.
		return doc;
	}

	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return parametro.getUrlErroGeracaoArquivoCancelamento();
	}

	@Override
	public Document geraDocumentoRetorno(com.evbenix.sped.model.Cancelamento<?> cancelamento) throws ParserConfigurationException {
		// Builds a fresh document holding the cancellation fields, which padronizarRetorno then
		// extends.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

		Element elRoot = doc.createElement(StringDecoder.decode(""));
		Element elInfCanc = doc.createElement(StringDecoder.decode(""));
		Element elTipoAmbiente = doc.createElement(StringDecoder.decode(""));
		Element elCstatus = doc.createElement(StringDecoder.decode(""));
		Element elXMotivo = doc.createElement(StringDecoder.decode(""));
		Element elUF = doc.createElement(StringDecoder.decode(""));
		Element elChave = doc.createElement(StringDecoder.decode(""));
		Element elDhRecbto = doc.createElement(StringDecoder.decode(""));

		elTipoAmbiente.setTextContent(String.valueOf(cancelamento.getTipoAmbiente()));
		// String.valueOf turns a null SEFAZ status or UF into the text "null" rather than leaving
		// the element empty.
		elCstatus.setTextContent(String.valueOf(cancelamento.getStatusSefaz()));
		elXMotivo.setTextContent(cancelamento.getMotivo());
		elUF.setTextContent(String.valueOf(cancelamento.getUf()));
		elChave.setTextContent(cancelamento.getChave());

		// The date is formatted with a decoded pattern, and an empty default is used when no
		// receipt date is set.
		elDhRecbto.setTextContent(cancelamento.getDataRecebimento() != null ? new SimpleDateFormat(StringDecoder.decode("")).format(cancelamento.getDataRecebimento()) : StringDecoder.decode(""));

		elInfCanc.appendChild(elTipoAmbiente);
		elInfCanc.appendChild(elCstatus);
		elInfCanc.appendChild(elXMotivo);
		elInfCanc.appendChild(elUF);
		elInfCanc.appendChild(elChave);
		elInfCanc.appendChild(elDhRecbto);
		elRoot.appendChild(elInfCanc);
		doc.appendChild(elRoot);

		// The returned document is normally the copy made by padronizarRetorno, which holds only
		// the summary element under a new root, not the elements built here.
		return padronizarRetorno(doc, cancelamento);
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream saida) throws ParseException {
		// Signing is delegated entirely to DocumentSignature, with two decoded arguments, and the
		// result is written to saida.
		DocumentSignature.assinarDocumento(provider, doc, saida, StringDecoder.decode(""), StringDecoder.decode(""));
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document doc, StringBuffer out) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult resultado = new StreamResult(baos);

			// The document is serialized with an identity transformer into an in-memory buffer
			// that is then discarded. True means only that serialization succeeded.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), resultado);
			return true;
		} catch (ParseException e) {
			// Each failure is logged and falls through to return false.
			CancelamentoNFSeTypeFactory.logger.error(StringDecoder.decode(""), e);
		} catch (TransformerException e) {
			CancelamentoNFSeTypeFactory.logger.error(StringDecoder.decode(""), e);
		}
		return false;
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento doc, Integer serie, String cNF, String motivo, String eventoId, String dataEvento, String descEvento, Integer nrSeqEvento) {
		String cnpj = String.valueOf(doc.getEmitente().getCnpj());
		// completa o CNPJ com um prefixo até 14 caracteres
		String cnpjPreenchido = StringDecoder.decode("").substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;
		String valorNFSe = StringDecoder.decode("");
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// DOCTYPE declarations are refused, so a stored XML containing one fails to parse, and
			// valorNFSe keeps its default.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// The stored NFS-e XML bytes are parsed as is. doc must be an NFSe.
			Document nfseDocument = factory.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe) doc).getXmlDadosNFSe()));
			try {
				Node node = XPathAPI.selectSingleNode(nfseDocument, StringDecoder.decode(""));
				// When any XPath or parse error occurs, the stack trace is printed and the request
				// is still built with the default value.
				valorNFSe = node.getTextContent();
			} catch (TransformerException e) {
				e.printStackTrace();
			}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		// The request is a header carrying the municipality code, a CRLF, then decoded separators
		// around the padded number, the document key and the value read above.
		StringBuilder sb = new StringBuilder();
		sb.append(StringDecoder.decode(""));
		sb.append(String.valueOf(doc.getEmitente().getCodigoMunicipio()));
		sb.append("\r\n");
		sb.append(StringDecoder.decode(""));
		sb.append(cnpjPreenchido);
		sb.append(StringDecoder.decode(""));
		sb.append(doc.getChave());
		sb.append(StringDecoder.decode(""));
		sb.append(valorNFSe);
		sb.append(StringDecoder.decode(""));
		return sb.toString();
	}

}
