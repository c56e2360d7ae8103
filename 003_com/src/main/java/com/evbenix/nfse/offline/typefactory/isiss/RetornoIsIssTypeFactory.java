/*
 * Reads a pipe-delimited IsIss return in which the first field of each line names its record type.
 * Unlike the Governa flow, init passes the parsed documents through unchanged and the work is done
 * in persist. persist walks every T2 record, looks up the stored RPS and rebuilds its sent and
 * extended data. It copies values from that T2 record into both and hands them to innerPersist.
 * getEmitente finds the issuer from NFE/InscricaoMunicipal and otherwise defers to the parent
 * class.
 */
package com.evbenix.nfse.offline.typefactory.isiss;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.isiss.types.RetIsIssNFE;
import com.evbenix.nfse.offline.typefactory.isiss.types.RetIsIssT2;
import com.evbenix.nfse.offline.typefactory.isiss.types.RetIsIssT3;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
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
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoIsIssTypeFactory extends NFSeOfflineRetornoTypeFactory {

	Logger logger = Logger.getLogger(RetornoIsIssTypeFactory.class);

	/**
	 * Keyed by the first pipe-separated field of a line, as getTypeFor reads it.
	 */
	private static Map<String, Type> TYPES = new HashMap<String, Type>();
	/**
	 * The source paths are evaluated against one T2 node. ChaveValidacao appears twice, so its
	 * value is written to both CodigoVerificacao and Protocolo.
	 */
	private static final List<String[]> LIST_REPLACE_VALUES_IS_ISS = new ArrayList<String[]>(0);

	static {
		TYPES.put("NFE", new RetIsIssNFE());
		TYPES.put("T2", new RetIsIssT2());
		TYPES.put("T3", new RetIsIssT3());

		LIST_REPLACE_VALUES_IS_ISS.add(new String[]{"NumeroNFSe", "*//InfNfse/Numero"});
		LIST_REPLACE_VALUES_IS_ISS.add(new String[]{"DataNFSe", "*//InfNfse/DataNFSe"});
		LIST_REPLACE_VALUES_IS_ISS.add(new String[]{"ChaveValidacao", "*//InfNfse/CodigoVerificacao"});
		LIST_REPLACE_VALUES_IS_ISS.add(new String[]{"ChaveValidacao", "*//InfNfse/Protocolo"});
	}

	@Override
	public Type getTypeFor(String line) {
		// The pipe sits in brackets because a bare "|" is regex alternation; "T2|123|..." gives
		// key "T2", and a line without a pipe is looked up whole.
		return TYPES.get(line.split("[|]")[0]);
	}

	@Override
	public Document[] init(Document retorno, Document retornoExtendido) {
		return new Document[]{retorno, retornoExtendido};
	}

	@Override
	public void persist(Emitente emitente, Document retorno,
			Document retornoExtendido, Fila arquivoFila, boolean gerarNFSe, String path)
			throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {

		try {
			// Both values are fixed and passed unchanged to innerPersist for every RPS.
			boolean isServicoPrestado = false;
			String base = "";

			// Selects each T2 element below any child of the root.
			NodeList nodes = XPathAPI.selectNodeList(retorno, "*//T2");
			for (int i = 0; i < nodes.getLength(); i++) {
				Node no = nodes.item(i);
				Node nodeNumeroRPS = XPathAPI.selectSingleNode(no, "NumeroRPS");
				// A T2 record without NumeroRPS is skipped without a log entry.
				if(nodeNumeroRPS != null){
					// A non-numeric NumeroRPS throws NumberFormatException, which is not caught
					// here and ends the loop.
					NFSe documento = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(Long.valueOf(nodeNumeroRPS.getTextContent()), emitente, new DocumentoStatus[]{DocumentoStatus.AUTORIZADA_OFF_LINE, DocumentoStatus.RECEBIDA_OFF_LINE});
					// A missing stored document only logs a warning, and the loop moves on to the
					// next T2.
					if(documento == null){
						logger.warn("RPS " + nodeNumeroRPS.getTextContent() + " not found");
						continue;
					}

					// The stored bytes are decoded with the platform default charset.
					Document enviado = FilaScanner.createDocument(new String(documento.getDadosEnvio()));
					Document enviadoExtendido = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));

					enviado = this.criaDocumentoRetorno(enviado);
					enviadoExtendido = this.criaDocumentoRetorno(enviadoExtendido);

					// Both copies take their values from the same T2 node, so the sent and
					// extended documents receive identical replacements.
					Node nodeEnviado = no;
					Node nodeEnviadoExtendido = no;

					enviado = replaceTagValues(nodeEnviado, enviado, RetornoIsIssTypeFactory.LIST_REPLACE_VALUES_IS_ISS);
					enviadoExtendido = replaceTagValues(nodeEnviadoExtendido,  enviadoExtendido, RetornoIsIssTypeFactory.LIST_REPLACE_VALUES_IS_ISS);

					this.innerPersist(enviado, enviadoExtendido, emitente, arquivoFila, Long.valueOf(nodeNumeroRPS.getTextContent()), isServicoPrestado, base);
				}
			}


		} catch (TransformerException e) {
			// Only TransformerException is caught; it is logged and stops processing of the
			// remaining T2 records.
			logger.error(e.getMessage(), e);
		}

	}

	@Override
	public Emitente getEmitente(Document retorno, Document retornoExtendido) {

		try {
			// The path starts at the document node, so it matches only when the root element is
			// NFE.
			Node node = XPathAPI.selectSingleNode(retorno, "NFE/InscricaoMunicipal");
			if(node != null){
				return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(node.getTextContent());
			}
			// Without that node, the parent class resolves the issuer.
			return super.getEmitente(retorno, retornoExtendido);
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
		}

		// Reached only after a logged exception.
		return null;
	}

	@Override
	public String getSerieNFSe(Document retorno, Document retornoExtendido) {
		// Always reports series "0" for this layout.
		return "0";
	}
	
	@Override
	public String getSerie(Document retorno, Document retornoExtendido) {
		// Always reports series "0", the same value as getSerieNFSe.
		return "0";
	}
	
	@Override
	public Long getNNFIni(Document retorno, Document retornoExtendido) {
		try {
			// Any failure, such as a non-numeric number, is logged and gives 0, the same result as
			// a missing node.
			Node node = XPathAPI.selectSingleNode(retorno, "*//B/Numero");
			if(node != null){
				return Long.valueOf(node.getTextContent());
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return 0L;
	}
	
	@Override
	public String getDelimiter() {
		// The same regex that getTypeFor uses to split lines.
		return "[|]";
	}
	
	public List<DadosEmail> getDadosEmail(Document retorno) {
		// No email data is produced for this layout.
		return null;
	}
}
