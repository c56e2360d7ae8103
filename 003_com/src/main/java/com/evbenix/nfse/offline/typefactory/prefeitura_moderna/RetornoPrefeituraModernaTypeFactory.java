/*
 * Turns a Prefeitura Moderna return, given as a base and an extended parsed document, into
 * corrected documents. init reads the provider CNPJ and RPS number from the base document, finds
 * the emitter and its offline document in the database, and parses that record's stored send and
 * extended data. It then passes both results, with a fixed list of XPath pairs, to
 * replaceTagValues. getTypeFor supplies the fixed-position record layout.
 */
package com.evbenix.nfse.offline.typefactory.prefeitura_moderna;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.prefeitura_moderna.types.RetPrefeituraModerna;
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

public class RetornoPrefeituraModernaTypeFactory extends NFSeOfflineRetornoTypeFactory {
	
	private final Logger logger = Logger.getLogger(RetornoPrefeituraModernaTypeFactory.class);
	/**
	 * Holds one shared layout under the same key that RetPrefeituraModerna passes to its
	 * superclass, filled once in the static block.
	 */
	private static Map<String, Type> TYPES = new HashMap<String, Type>(); 
	/**
	 * Each entry is a pair of XPath expressions given unchanged to replaceTagValues for both the
	 * base and the extended document.
	 */
	private static final List<String[]> LIST_REPLACE_VALUES_PREFEITURA_MODERNA = new ArrayList<String[]>(0);

	static {
		TYPES.put("PrefeituraModerna", new RetPrefeituraModerna());
                //REPLACE VALUES
		LIST_REPLACE_VALUES_PREFEITURA_MODERNA.add(new String[]{"*//numeroNota", "*//InfNfse/Numero"});
		LIST_REPLACE_VALUES_PREFEITURA_MODERNA.add(new String[]{"*//serieRPS", "*//InfNfse/Serie"});
	}

	public RetornoPrefeituraModernaTypeFactory() {}

	/**
	 * Ignores typeName, so every request gets the same RetPrefeituraModerna instance.
	 */
	public Type getTypeFor(String typeName) {
		return RetornoPrefeituraModernaTypeFactory.TYPES.get("PrefeituraModerna");
	}
	/**
	 * @see com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory#init(org.w3c.dom.Document, org.w3c.dom.Document)
	 */
	public Document[] init(Document documentNota, Document documentNotaExtendida) {
		//realiza consulta ao banco para extrair dados para substituicao
		try {
			String cnpj = XPathAPI.selectSingleNode(documentNota, "*//cnpjPrestador").getTextContent();
			// The value read from numeroRps is kept in serieRps and later parsed as the number of
			// the document to look up.
			String serieRps = XPathAPI.selectSingleNode(documentNota, "*//numeroRps").getTextContent();
			// Long.valueOf throws NumberFormatException when the CNPJ text is not purely numeric,
			// e.g. with dots or slashes; that is caught below and init returns null.
			Emitente emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
			if (emitente == null) {
                            logger.error( (new StringBuilder()).append("Não foi possivel localizar o emitente com CNPJ: ").append(cnpj).toString());
                            return null;
                        }
			// Only documents in one of these two offline states are candidates for the lookup.
			DocumentoStatus status[] = {
				DocumentoStatus.AUTORIZADA_OFF_LINE,
				DocumentoStatus.RECEBIDA_OFF_LINE
			};
			IDocumento nota = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(Long.valueOf(serieRps), emitente, status);
			if (nota == null) {
                            logger.error(
                                ((new StringBuilder("Não foi possivel localizar os documentos para emitente "))
                                .append(emitente.getCodigo())
                                .append(" - ")
                                .append(emitente.getRazaoSocial())
                                .append(" | CHAVE: ")
                                .append(this.getChave(documentNota, documentNotaExtendida))).toString()
                                 );
                            return null;
                        }
			//extrai dados do documento de envio original
                        Document documentoEnvio = FilaScanner.createDocument(new String(nota.getDadosEnvio()));
			// Both stored byte arrays are turned into text with the platform default charset
			// before parsing.
			Document documentoEnvioExtendido = FilaScanner.createDocument(new String(nota.getDadosExtendidos()));
			//substitui valores
			documentNota = this.replaceTagValues(documentNota, this.criaDocumentoRetorno(documentoEnvio), RetornoPrefeituraModernaTypeFactory.LIST_REPLACE_VALUES_PREFEITURA_MODERNA);
			// The extended document is rewritten the same way, so the returned array keeps the
			// order base, extended.
			documentNotaExtendida = this.replaceTagValues(documentNotaExtendida, this.criaDocumentoRetorno(documentoEnvioExtendido), RetornoPrefeituraModernaTypeFactory.LIST_REPLACE_VALUES_PREFEITURA_MODERNA);
			return new Document[]{documentNota, documentNotaExtendida};
		} catch (DOMException e) {
			// Each handled failure is logged and falls through to the null return, the same result
			// as a missing emitter or document.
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

	/**
	 * Returns null; fields in this layout come from the fixed offsets in RetPrefeituraModerna.
	 */
	public String getDelimiter() {
		return null;
	}

	public List<DadosEmail> getDadosEmail(Document document) {
            return null;
	}
	
}
