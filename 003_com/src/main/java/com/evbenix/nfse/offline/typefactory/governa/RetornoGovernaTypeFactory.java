/*
 * Turns a fixed-width Governa return file into updated copies of the documents first sent for one
 * RPS. getTypeFor chooses a record layout by each line's first five characters. init then reads
 * CodCadBic and NumRPS from the parsed return, finds the issuer and its stored document in
 * offline-authorized or offline-received status, and rebuilds the sent and extended data as return
 * documents. It then applies the replacement pairs to both. Any failed lookup or caught exception
 * is logged and makes init return null.
 */
package com.evbenix.nfse.offline.typefactory.governa;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.governa.types.RetGovernaCabecalho;
import com.evbenix.nfse.offline.typefactory.governa.types.RetGovernaDadosNFSe;
import com.evbenix.nfse.offline.typefactory.governa.types.RetGovernaRodape;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoGovernaTypeFactory extends NFSeOfflineRetornoTypeFactory{

	Logger logger = Logger.getLogger(RetornoGovernaTypeFactory.class);

	/**
	 * Shared by all instances and filled once in the static block below; the keys are the
	 * five-character record codes that getTypeFor cuts from each line.
	 */
	private static Map<String, Type> TYPES = new HashMap<String, Type>();
	/**
	 * Each pair holds a path read from the return and a path under InfNfse; both init calls below
	 * pass this same list to replaceTagValues.
	 */
	private static final List<String[]> LIST_REPLACE_VALUES_GOVERNA = new ArrayList<String[]>(0);

	static {
		TYPES.put("AIDF0", new RetGovernaCabecalho());
		TYPES.put("AIDF1", new RetGovernaDadosNFSe());
		TYPES.put("AIDF9", new RetGovernaRodape());

		LIST_REPLACE_VALUES_GOVERNA.add(new String[]{"*//NumRPS", "*//InfNfse/Numero"});
		LIST_REPLACE_VALUES_GOVERNA.add(new String[]{"*//CodVer", "*//InfNfse/CodigoVerificacao"});

	}


	@Override
	public Type getTypeFor(String line) {
		// For example, "AIDF1..." gives "AIDF1", which selects RetGovernaDadosNFSe; an unknown
		// code returns null, and a line shorter than five characters throws
		// StringIndexOutOfBoundsException.
		return TYPES.get(line.subSequence(0, 5));
	}

	@Override
	public Document[] init(Document retorno, Document retornoExtendido) {

		try {
			// Both nodes must be present, since getTextContent is called straight on the XPath
			// result.
			String insMu = XPathAPI.selectSingleNode(retorno, "*//CodCadBic").getTextContent();
			String numeroRps = XPathAPI.selectSingleNode(retorno, "*//NumRPS").getTextContent();

			Emitente emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(insMu);
			if(emitente == null){
				logger.error("Não foi possivel localizar o emitente com inscrição municipal: " + insMu);
				return null;
			}

			// A non-numeric NumRPS throws NumberFormatException here, which is logged below and
			// turns into a null result.
			IDocumento documento = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(Long.valueOf(numeroRps), emitente, new DocumentoStatus[]{DocumentoStatus.AUTORIZADA_OFF_LINE, DocumentoStatus.RECEBIDA_OFF_LINE});
			if(documento == null){
				logger.error("Não foi possivel localizar os documentos para emitente " + emitente.getCodigo() + " - " + emitente.getRazaoSocial() + " | CHAVE: " + this.getChave(retorno, retornoExtendido));
				return null;
			}

			// The stored bytes are decoded with the platform default charset.
			Document enviado = FilaScanner.createDocument(new String(documento.getDadosEnvio()));
			Document enviadoExtendido = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));

			// The stored copy is turned into a return document first, so the replaced tag values
			// land in that structure; the extended copy takes its values from retornoExtendido,
			// not from retorno.
			enviado = this.replaceTagValues(retorno, this.criaDocumentoRetorno(enviado), RetornoGovernaTypeFactory.LIST_REPLACE_VALUES_GOVERNA);
			enviadoExtendido = this.replaceTagValues(retornoExtendido, this.criaDocumentoRetorno(enviadoExtendido), RetornoGovernaTypeFactory.LIST_REPLACE_VALUES_GOVERNA);

			return new Document[]{enviado, enviadoExtendido};

		} catch (DOMException e) {
			// Each catch only logs, so control falls through to the null return.
			logger.error(e, e.getCause());
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		} catch (NumberFormatException e) {
			logger.error(e, e.getCause());
		} catch (SQLException e) {
			logger.error(e, e.getCause());
		}

		return null;

	}

	@Override
	public String getSerieNFSe(Document retorno, Document retornoExtendido) {
		try {
			// If the return has no B/Serie node, the series is reported as null rather than
			// treated as an error.
			Node node = XPathAPI.selectSingleNode(retorno, "*//B/Serie");
			if(node == null){
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public String getDelimiter() {
		// Returns no delimiter; the record types used here split lines by the column ranges in
		// getValuesMatrix.
		return null;
	}

	public List<DadosEmail> getDadosEmail(Document retorno) {
		// No email data is produced for this layout.
		return null;
	}
}
