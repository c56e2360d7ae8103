/*
 * Merges extended data from an XML file into an outgoing document that is already stored. The
 * emitter is looked up by the CNPJ of the emit element, and the stored document is loaded by the
 * infNFe Id key. The whole XML is kept as the document's extended data. Each boleto element is
 * matched to an auxiliary document by ordem, and the document is updated once at the end.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IBoleto;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ImportadorDocSaidaExtendido implements IImportador {

	private static final Logger LOGGER = Logger.getLogger(ImportadorDocSaidaExtendido.class);
	
	@Override
	public void importar(InputStream inputStream) {
		try
		{
			// Entidades externas desabilitadas para evitar XXE
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			Document xml = dbf.newDocumentBuilder().parse(inputStream);
			
			// Both nodes are required; if either is missing, getTextContent throws
			// NullPointerException, which is logged by the catch below.
			String chave = XPathAPI.selectSingleNode(xml, "*//infNFe/@Id").getTextContent();	
			String cnpj = XPathAPI.selectSingleNode(xml, "*//emit/CNPJ").getTextContent();
			
			// The CNPJ is parsed to a long, so leading zeros in the XML do not affect the lookup.
			Emitente e = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(cnpj));
			
			if(e == null) {
				LOGGER.debug("Dados extendidos não importados pois nao foi encontrado um emitente com o cnpj:"+cnpj);
				return;
			}
			
			DocumentoDAO<IDocumento> dao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			// The lookup passes a null emitter, so the emitter found above only decides whether
			// the import goes on.
			IDocumento doc = dao.getDocumento(chave, null);				
			
			// A key with no stored document is skipped with no log entry.
			if(doc != null) {
				doc.setDadosExtendidos(FilaScanner.extractDocument(xml).getBytes());
										
				NodeList elBoletos = XPathAPI.selectNodeList(xml, "*//boleto");
				boolean inserirDocAux = false;
				
				for(int i = 0; i < elBoletos.getLength(); i++) {					
					Element elBoleto = (Element)elBoletos.item(i);
					
					Element elOrdem = (Element)XPathAPI.selectSingleNode(elBoleto, "ordem");
					Element elModelo = (Element)XPathAPI.selectSingleNode(elBoleto, "modelo");
					Element elNroVias = (Element)XPathAPI.selectSingleNode(elBoleto, "vias");
					Element elFebraban = (Element)XPathAPI.selectSingleNode(elBoleto, "febraban");
					
					IBoleto docAux = null;
					
					int ordem = Integer.parseInt(elOrdem.getTextContent());
					
					// A stored IBoleto with the same ordem is reused, so a boleto with ordem 2
					// overwrites the fields of the stored boleto 2 instead of adding a duplicate.
					for(IDocumentoAuxiliar d : doc.getDocumentosAuxiliares()) {											
						if(d.getOrdem() == ordem && d instanceof IBoleto) {
							docAux = (IBoleto)d;		
							inserirDocAux = false;
							break;
						}
					}
					
					if(docAux == null) {
						docAux = AbstractDAOFactory.getFactory().getBoletoDAO().newInstance();
						docAux.setDocumentoFiscal(doc);
						docAux.setOrdem(ordem);
						inserirDocAux = true;
					}
					
					// The modelo, vias and febraban children must hold integers, or parseInt
					// throws and the whole import is abandoned before the update.
					docAux.setDadosDocumentoAuxiliar(FilaScanner.extractElement(elBoleto).getBytes());
					docAux.setModelo(Integer.parseInt(elModelo.getTextContent()));
					docAux.setImpresso(true);
					docAux.setNroVias(Integer.parseInt(elNroVias.getTextContent()));
					docAux.setCodigoFebraban(Integer.parseInt(elFebraban.getTextContent()));
					
					// Only new boletos are added; reused ones are already in the list and are
					// changed in place.
					if(inserirDocAux)
						doc.adicionarDocumentoAuxiliar(docAux);										
				}
				dao.update(doc);
			}
		}
		catch(Exception e)
		{
			LOGGER.error(e.getMessage(), e);
		}
	}
}
