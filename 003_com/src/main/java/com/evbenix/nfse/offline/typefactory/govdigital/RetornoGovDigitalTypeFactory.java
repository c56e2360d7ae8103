package com.evbenix.nfse.offline.typefactory.govdigital;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Fábrica da implementação do Governo Digital
 * 
 *
 */
public class RetornoGovDigitalTypeFactory extends NFSeOfflineRetornoTypeFactory {

	Logger logger  = Logger.getLogger(RetornoGovDigitalTypeFactory.class);
	
	/**
	 * Each entry is a pair of XPath expressions given to replaceTagValues. nf-e/senha appears
	 * twice, paired with InfNfse/Protocolo and with InfNfse/CodigoVerificacao.
	 */
	private static final List<String[]> LIST_REPLACE_VALUES_GOV_DIGITAL = new ArrayList<String[]>(0);
	static {
		LIST_REPLACE_VALUES_GOV_DIGITAL.add(new String[] { "*//nf-e/numero",
				"*//InfNfse/Numero" });
		LIST_REPLACE_VALUES_GOV_DIGITAL.add(new String[] { "*//nf-e/senha",
				"*//InfNfse/Protocolo" });
		LIST_REPLACE_VALUES_GOV_DIGITAL.add(new String[] { "*//nf-e/senha",
				"*//InfNfse/CodigoVerificacao" });
		
	}
	
	@Override
	public Document[] init(Document sinc, Document retExt) {

		try {
			// Expects a correlacao element to be present. Its text is used both to find the CNPJ
			// and as the document lookup key.
			Node nodeCorrelacao = XPathAPI.selectSingleNode(sinc, "*//correlacao");
			String correlacao = nodeCorrelacao.getTextContent();
			
			// Characters 7 to 20 of the correlacao text, 14 in all, are read as the issuer's CNPJ.
			Long cnpj = Long.valueOf(correlacao.substring(7, 21));
			
			Emitente emit = AbstractNFSeDAOFactory.getFactory()
					.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			if (emit == null) {
				logger.error("Não foi possivel localizar o emitente com CNPJ: " + cnpj);
				return null;
			}

			IDocumento doc = AbstractNFSeDAOFactory.getFactory()
					.getDocumentoDAO().getDocumento(correlacao, emit);
			if (doc == null) {
				logger.error("Não foi possivel localizar os documentos para emitente "
						+ emit.getCodigo()
						+ " - "
						+ emit.getRazaoSocial()
						+ " | CHAVE: "
						+ getChave(sinc, retExt));
				return null;
			}

			// The stored send data is parsed into a document and passed through
			// criaDocumentoRetorno and criaListagemErros before the replacements. The extended
			// return is handled the same way from the stored extended data.
			sinc = replaceTagValues(sinc,
					criaListagemErros(sinc,
							criaDocumentoRetorno(FilaScanner.createDocument(new String(doc
									.getDadosEnvio()))), "*//erro"),
					LIST_REPLACE_VALUES_GOV_DIGITAL);
			
			retExt = replaceTagValues(retExt,
					criaListagemErros(retExt,
							criaDocumentoRetorno(FilaScanner.createDocument(new String(doc
									.getDadosExtendidos()))), "*//erro"),
					LIST_REPLACE_VALUES_GOV_DIGITAL);

			return new Document[] { sinc, retExt };

		} catch (SQLException e) {
			logger.error(e, e.getCause());
		} catch (DOMException e) {
			logger.error(e, e.getCause());
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		}
		return null;
	}
	
	@Override
	public String getSerieNFSe(Document sincDocument, Document latestXML){
		try {
			// Returns the text of the first Serie found under a B element, or null if there is
			// none. An XPath failure is logged and also yields null.
			Node serie = XPathAPI.selectSingleNode(sincDocument, "*//B/Serie");
			
			if (serie == null) return null;
			
			return serie.getTextContent();
			
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document document) {
		return null;
	}

}
