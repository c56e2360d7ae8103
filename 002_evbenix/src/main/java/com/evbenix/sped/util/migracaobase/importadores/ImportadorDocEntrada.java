/*
 * Imports one incoming document XML into a DocumentoEntrada record. The key is the raw Id
 * attribute of infNFe and the emitter comes from the entry document type factory. With
 * sobrescrever set an existing record is reloaded; otherwise a new one is always created. Issuer,
 * date, number, protocol, status and the optional value are copied; the status becomes
 * VERIFICADO_VALIDO for cStat 100 or 150, and the whole XML is stored before the record is
 * persisted or updated. Exceptions are logged and not rethrown.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoEntradaDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoEntradaStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ImportadorDocEntrada implements IImportador {

	private boolean sobrescrever;
	private final static Logger LOGGER = Logger.getLogger(ImportadorDocEntrada.class);
	
	public ImportadorDocEntrada(boolean sobrescrever) {
		this.sobrescrever = sobrescrever;
	}
	
	public void importar(InputStream inputStream) {

		try {
			// Parser sem resolução de entidades externas
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document xml = dbf.newDocumentBuilder().parse(inputStream);

			DocumentoEntradaDAO<DocumentoEntrada> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoEntradaDAO();
			DocumentoEntrada doc = null;
			boolean inserir = false;

			// The key text is used exactly as found, with no prefix added; a missing Id attribute
			// throws at its first use and nothing is saved.
			Node elChave = XPathAPI.selectSingleNode(xml, "*//infNFe/@Id");
			Emitente emitente = AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", (Object)null)).getEntradaDocumentoFactory().getEmitente(xml, null);

			if(sobrescrever) {
				doc = documentoDAO.getDoc(elChave.getTextContent(), emitente);

			}
			// Runs when sobrescrever is false or when no stored record matches; inserir then
			// selects persistir instead of atualizar.
			if (doc == null){
				doc = documentoDAO.criar();
				doc.setChave(elChave.getTextContent());
				doc.setEmitente(emitente);
				inserir = true;
			}

			Element elCnpjEmissor = (Element) XPathAPI.selectSingleNode(xml, "*//emit/CNPJ");
			Element elNomeEmissor = (Element) XPathAPI.selectSingleNode(xml, "*//emit/xNome");
			Element elDataEmissao = (Element) XPathAPI.selectSingleNode(xml, "*//dEmi");
			Element elMotivo = (Element) XPathAPI.selectSingleNode(xml, "*//xMotivo");
			Element elNumeroDocumento = (Element) XPathAPI.selectSingleNode(xml, "*//nNF");
			Element elNumeroProtocolo = (Element) XPathAPI.selectSingleNode(xml, "*//nProt");
			Element elStatusSefaz = (Element) XPathAPI.selectSingleNode(xml, "*//cStat");
			Element elvNF = (Element) XPathAPI.selectSingleNode(xml, "*//vNF");
			
			// The CNPJ is stored as a number, so leading zeros are lost: 01234567000189 becomes
			// 1234567000189.
			doc.setCnpjEmissor(Long.parseLong(elCnpjEmissor.getTextContent()));
			// The issuer name is optional: trimmed and upper-cased when present, an empty string
			// otherwise.
			doc.setNomeEmissor(elNomeEmissor != null ? elNomeEmissor.getTextContent().trim().toUpperCase() : "");
			doc.setDataEmissao(new SimpleDateFormat("yyyy-MM-dd").parse(elDataEmissao.getTextContent()));
			doc.setMotivo(elMotivo.getTextContent());
			doc.setNumeroDocumento(Long.parseLong(elNumeroDocumento.getTextContent()));
			doc.setNumeroProtocolo(elNumeroProtocolo.getTextContent());
			// cStat must be an integer; other text throws NumberFormatException and nothing is
			// saved.
			doc.setStatusSefaz(Integer.parseInt(elStatusSefaz.getTextContent()));
			// The total value is optional; when it is absent, a reloaded record keeps its previous
			// value.
			if(elvNF != null)
				doc.setValorDocumento(Double.parseDouble(elvNF.getTextContent()));
			// Any other cStat leaves the status unchanged, so a reloaded record keeps its earlier
			// status and a new one keeps whatever criar set.
			if (doc.getStatusSefaz().intValue() == 100 || doc.getStatusSefaz().intValue() == 150)
				doc.setStatus(DocumentoEntradaStatus.VERIFICADO_VALIDO);
			// Stores the whole parsed document as the record's data, not just one element.
			doc.setData(FilaScanner.extractDocument(xml).getBytes());
			
			if (inserir)
				documentoDAO.persistir(doc);
			else
				documentoDAO.atualizar(doc);

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
}
