/*
 * Processes the municipality's return XML for NFSe documents. getEmitente finds the issuer from
 * the provider CNPJ and municipal registration in the extended document. persist then looks up the
 * stored NFSe by the Identificacao number. It marks the NFSe authorized with the return XML, a
 * key, its number and the verification code, saves it, logs history, runs the return action and
 * deletes the exported file. getChave builds that key from getEmitente, getDataEmissao, getSerie
 * and getNNFIni, each reading its own XPath. init reparses both documents with a parser that
 * rejects DOCTYPE declarations.
 */
package com.evbenix.nfse.floripa.typefactory.retorno;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RetornoFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Classe responsável por tratar o documento de retorno no padrão Floripa
 * 
 *
 */
public class RetornoFloripaTypeFactory extends RetornoTypeFactory {

	private static Logger logger = Logger.getLogger(RetornoFloripaTypeFactory.class);
	
	/**
	 * Returns null for any type name, so this format maps no text types.
	 */
	@Override
	public Type getTypeFor(String type) {
		return null;
	}

	public void setTypeFor(String typeName, Type type) {
		
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node nodeCnpj = XPathAPI.selectSingleNode(documentExtendido, "*//IdentificacaoPrestador/CNPJ");
			Node nodeInscricaoMunicipal = XPathAPI.selectSingleNode(documentExtendido, "*//IdentificacaoPrestador/InscricaoMunicipal");
			if (nodeCnpj == null || nodeInscricaoMunicipal == null)
				return null;
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitente(nodeInscricaoMunicipal.getTextContent(), Long.valueOf(nodeCnpj.getTextContent()));
		} catch (Exception e) {
			logger.error("Erro ao encontar emitente no xml de retorno da prefeitura padrão Floripa", e);
			return null;
		}
	}

	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException {
		try {
			// Identificacao carries the RPS number used to find the stored document;
			// CodigoVerificacao is optional.
			Node nodeIdentificacao = XPathAPI.selectSingleNode(doc, "*//Identificacao");
			Node nodeCodigoVerificacao  = XPathAPI.selectSingleNode(doc, "*//CodigoVerificacao");
			if (nodeIdentificacao == null) {
				logger.error("Documento não possui informações do RPS para importação. > " + FilaScanner.extractDocument(doc));
				return;
			}
			NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
			// Only documents in RECEBIDA_OFF_LINE or AUTORIZADA_OFF_LINE status match; when none
			// is found nothing is changed.
			NFSe nfse = nfseDAO.getDocumento(Long.valueOf(nodeIdentificacao.getTextContent()), emitente, new DocumentoStatus[] { DocumentoStatus.RECEBIDA_OFF_LINE,
					DocumentoStatus.AUTORIZADA_OFF_LINE });
			if (nfse != null) {
				nfse.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());
				nfse.setChaveNFSe(getChave(doc, extendedDocument));
				// Message code "100" and the authorized status are set whatever the earlier
				// offline status was.
				nfse.setCodigoMensagemSefaz("100");
				nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
				nfse.setDataRecebimento(new Date());
				nfse.setNumeroNFSe(getNNFIni(doc, extendedDocument));
				// The verification code becomes both the send and the receipt protocol, only when
				// present.
				if (nodeCodigoVerificacao != null) {
					nfse.setProtocoloEnvio(nodeCodigoVerificacao.getTextContent());
					nfse.setProtocoloRecebimento(nodeCodigoVerificacao.getTextContent());
				}
				// The update runs before the history log, the return action and the file removal,
				// which uses the stored key.
				nfseDAO.update(nfse);
				AbstractDAOFactory.getFactory().getHistoricoDAO()
						.log(nfse.getChave(), emitente, "Arquivo de retorno da prefeitura importado com sucesso!", HistoricoStatus.SUCESSO);
				RetornoFactory.getRetornoDocumento(nfse, true).run();
				removeArquivoExportacaoAutorizado(emitente, nfse.getChave());
			}
		} catch (Exception e) {
			// Any exception here is logged and swallowed, so callers get no exception from this
			// method.
			logger.error("Erro ao gravar xml da NFSe na base de dados padrão Floripa.", e);
		}
	}
	/**
	 * remove o arquivo xml do diretorio de exportacao após autorizar o documento
	 * @param emitente
	 * @param chave
	 */
	private void removeArquivoExportacaoAutorizado(Emitente emitente, String chave) {
		// A null or empty offline export directory means nothing is deleted.
		String diretorioExportacaoOffLine = emitente.getParametro().getDiretorioExportacaoOffLine();
		if (diretorioExportacaoOffLine != null && !diretorioExportacaoOffLine.isEmpty()) {
			// The file is the key plus ".xml" under that directory; the delete result is not
			// checked.
			String nomeArquivo = diretorioExportacaoOffLine + "/" + chave + ".xml";
			File file = new File(nomeArquivo);
			if (file != null) {
				file.delete();
			}
		}
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		// Always reports valid and leaves the error buffer untouched.
		return true;
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		// With no issuer found, the key is an empty string.
		Emitente emitente = getEmitente(document, extendedDocument);
		if (emitente != null) {
			String uf = Byte.toString(emitente.getUf());
			// Left-pads the UF code to two digits: 4 becomes "04", 42 stays "42".
			uf = ("00").substring(0, (2 - uf.length())) + uf;
			String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
			// A null or empty emission date gives "00000"; otherwise the five characters at
			// positions 2 to 6 are used.
			String dataEmissao = ((getDataEmissao(document, extendedDocument) == null) || getDataEmissao(document, extendedDocument).isEmpty()) ? "00000" : getDataEmissao(document, extendedDocument)
					.substring(2, 7);
			String serie = getSerie(document, extendedDocument);
			// Pads the series to five characters: "PMF" becomes "00PMF".
			serie = (serie == null ? "00000" : ("00000").substring(0, (5 - serie.length())) + serie);
			String numero = Long.toString(getNNFIni(document, extendedDocument));
			// Pads the number to 15 digits: 123 becomes twelve zeros followed by "123".
			numero = ("000000000000000").substring(0, (15 - numero.length())) + numero;
			// Key layout is UF(2), date(5), formatted CNPJ, series(5), number(15).
			return uf + dataEmissao + cnpj + serie + numero;
		}
		return "";
	}

	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		return "PMF";
	}

	@Override
	public Long getNNFIni(Document document, Document docExtendido) {
		try {
			// The NFSe number is read from NumeroSerie in the main document; null if absent.
			Node node = XPathAPI.selectSingleNode(document, "*//NumeroSerie");
			if (node == null)
				return null;
			return Long.valueOf(node.getTextContent());
		} catch (TransformerException e) {
			logger.error("Erro ao recuperar a data de emissão padrão Floripa.", e);
			return null;
		}
	}

	@Override
	public Long getNNFFin(Document doc, Document docExtendido) {
		// A return holds one note, so the last number equals the first.
		return getNNFIni(doc, docExtendido);
	}

	private String getDataEmissao(Document document, Document extendedDocument) {
			try {
				Node node = XPathAPI.selectSingleNode(document, "*//DataEmissao");
				if (node == null)
					return null;
				// A trailing "Z" is replaced by a midnight time part.
				return node.getTextContent().replace("Z", "T00:00:00");
			} catch (TransformerException e) {
				logger.error("Erro ao recuperar a data de emissão padrão Floripa.", e);
				return null;
			}
	}

	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

	/**
	 * On failure, whatever was parsed so far is returned. If only the second parse fails, the main
	 * document is new and the extended one is the original.
	 */
	public Document[] init(Document documento,Document documentoExtendido) {
		try {
			// parser sem DOCTYPE para evitar entidades externas
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			documento = db.parse(new ByteArrayInputStream(FilaScanner.extractDocument(documento).getBytes()));
			// Each document gets its own builder from the same hardened factory.
			db = dbf.newDocumentBuilder();
			documentoExtendido = db.parse(new ByteArrayInputStream(FilaScanner.extractDocument(documentoExtendido).getBytes()));
		}catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
		// The order is the main document, then the extended one.
		Document[] documentos = new Document[]{documento,documentoExtendido};
		return documentos;
	}

	@Override
	public String getDelimiter() {
		return null;
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		
	}
	
}
