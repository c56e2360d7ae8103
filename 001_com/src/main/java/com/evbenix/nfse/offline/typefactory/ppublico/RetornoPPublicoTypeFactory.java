/*
 * Turns a parsed fixed-width municipal return line into the return XML pair for an NFSe issued
 * offline. init reads the registration and RPS number from the parsed document and finds the
 * emitter and the stored NFSe. It then rebuilds that NFSe's stored send data and extended data as
 * documents, converts each with criaDocumentoRetorno and copies return values into them through
 * replaceTagValues. Every record is read with the single RetPPublico layout, and both series are
 * fixed at "0".
 */
package com.evbenix.nfse.offline.typefactory.ppublico;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.ppublico.types.RetPPublico;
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

public class RetornoPPublicoTypeFactory extends NFSeOfflineRetornoTypeFactory {

	Logger logger = Logger.getLogger(RetornoPPublicoTypeFactory.class);

	private static Map<String, Type> TYPES = new HashMap<String, Type>();
	static {
		TYPES.put("NOTA", new RetPPublico());
	}

	/**
	 * Pairs of source and target XPath: the value at the first path of the parsed return is
	 * written to the second path of the rebuilt document. The city-generated note number therefore
	 * fills Numero, Protocolo and CodigoVerificacao, and serieNF fills Serie.
	 */
	private static final List<String[]> LIST_REPLACE_VALUES_CONSIST = new ArrayList<String[]>(0);
	static {
		//Numero da nota gerada
		LIST_REPLACE_VALUES_CONSIST.add(new String[] {"*//notaFiscalGeradaPelaPrefeitura"  , "*//InfNfse/Numero"});
		//Serie Rps
		LIST_REPLACE_VALUES_CONSIST.add(new String[] {"*//serieNF"  , "*//InfNfse/Serie"});
		// Preencher a tag protocolo com o numero da nota gerada
		LIST_REPLACE_VALUES_CONSIST.add(new String[] {"*//notaFiscalGeradaPelaPrefeitura"  , "*//InfNfse/Protocolo"});
		// Preencher a tag codigo verificacao com o numero da nota gerada
		LIST_REPLACE_VALUES_CONSIST.add(new String[] {"*//notaFiscalGeradaPelaPrefeitura"  , "*//InfNfse/CodigoVerificacao"});
	}

	@Override
	public Type getTypeFor(String type) {
		// The argument is ignored, so every record type maps to the one RetPPublico layout.
		return TYPES.get("NOTA");
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {

		try {
			String inscricaoMunicipal = XPathAPI.selectSingleNode(documento, "*//" + "inscricaoMunicipal").getTextContent();
			String numeroRPS = XPathAPI.selectSingleNode(documento, "*//" + "numeroNF").getTextContent();

			Emitente emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(inscricaoMunicipal);
			if (emitente == null) {
				logger.error("Não foi possivel localizar o emitente com inscrição municipal: " + inscricaoMunicipal);
				return null;
			}

			// Only documents in the offline-authorised or offline-received status are matched.
			// Long.valueOf throws NumberFormatException for a non-numeric RPS number, which is
			// handled by the catch below.
			NFSe nfse = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(Long.valueOf(numeroRPS), emitente, new DocumentoStatus[] {DocumentoStatus.AUTORIZADA_OFF_LINE, DocumentoStatus.RECEBIDA_OFF_LINE});
			if (nfse == null) {
				logger.error("Não foi possivel localizar os documentos para emitente " + emitente.getCodigo() + " - " + emitente.getRazaoSocial() + " | CHAVE: " + this.getChave(documento, documentoExtendido));
				return null;
			}

			Document dadosEnvio = FilaScanner.createDocument(new String(((IDocumento) nfse).getDadosEnvio()));
			Document dadosExtendidos = FilaScanner.createDocument(new String(((IDocumento) nfse).getDadosExtendidos()));

			dadosEnvio = criaDocumentoRetorno(dadosEnvio);
			dadosEnvio = replaceTagValues(documento, dadosEnvio, LIST_REPLACE_VALUES_CONSIST);

			// The extended copy takes its values from documentoExtendido rather than documento,
			// using the same XPath pairs.
			dadosExtendidos = criaDocumentoRetorno(dadosExtendidos);
			dadosExtendidos = replaceTagValues(documentoExtendido, dadosExtendidos, LIST_REPLACE_VALUES_CONSIST);

			return new Document[] {dadosEnvio, dadosExtendidos};

		} catch (DOMException e) {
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
	public String getSerieNFSe(Document doc, Document docExtendido) {
		return "0";
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		return "0";
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}
}
