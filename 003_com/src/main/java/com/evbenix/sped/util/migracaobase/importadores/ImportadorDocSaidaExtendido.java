/*
 * Reads an XML stream describing an outgoing fiscal document and merges its extended data and
 * payment slips into the stored document. It parses the XML, reads the document key and issuer
 * CNPJ by XPath, and stops if no issuer has that CNPJ. Otherwise it loads the document by key,
 * replaces its extended data with the whole XML, and for each slip node updates the auxiliary slip
 * with the same order or creates one. It then saves the document once; any exception is logged,
 * never rethrown.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.IBoleto;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.InputStream;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

/**
 * Importa informaçőes extendidas do documento de saida
 * 
 */
public class ImportadorDocSaidaExtendido implements IImportador
{
	private static final Logger logger = Logger.getLogger(ImportadorDocSaidaExtendido.class);

	/**
	 * Importa a nota de saida alterando ou criando boletos e atualizando as
	 * informaçőes do documento
	 */
	@Override
	public void importar(InputStream xml)
	{
		// Every failure, such as a bad XML, a missing node or a non-numeric field, ends up in the
		// catch below, so the update at the end is skipped.
		try
		{
			// Entidades externas desabilitadas para evitar XXE
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			Document document = factory.newDocumentBuilder().parse(xml);
			
			// If the XPath matches nothing, selectSingleNode returns null and getTextContent
			// throws a NullPointerException, which the catch below handles.
			String chave = XPathAPI.selectSingleNode(document, StringDecoder.decode("")).getTextContent();
			
			String cnpjEmitente = XPathAPI.selectSingleNode(document, StringDecoder.decode("")).getTextContent();
			
			// Long.parseLong throws NumberFormatException on non-digit text, such as a formatted
			// CNPJ with dots and slashes.
			if (AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(cnpjEmitente)) == null)
			{
				logger.debug(new StringBuilder(StringDecoder.decode("")).append(cnpjEmitente).toString());
				return;
			}

			DocumentoDAO documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();

			// If no document matches the key, nothing is imported and no error is logged.
			IDocumento documento = documentoDAO.getDocumento(chave, null);
			if (documento != null)
			{
				// Extended data is replaced by the serialized full XML even when it has no slips.
				documento.setDadosExtendidos(FilaScanner.extractDocument(document).getBytes());
				
				NodeList boletos = XPathAPI.selectNodeList(document, StringDecoder.decode(""));
				
				for (int indexboleto = 0; indexboleto < boletos.getLength(); indexboleto++)
				{
					Element boletoXml = (Element) boletos.item(indexboleto);
					
					Element orderm = (Element) XPathAPI.selectSingleNode(boletoXml, StringDecoder.decode(""));
					Element modelo = (Element) XPathAPI.selectSingleNode(boletoXml, StringDecoder.decode(""));
					Element nroVias = (Element) XPathAPI.selectSingleNode(boletoXml, StringDecoder.decode(""));
					Element codigoFebraban = (Element) XPathAPI.selectSingleNode(boletoXml, StringDecoder.decode(""));

					
					IBoleto boleto = null;
					
					
					boolean novoBoleto = false;
					int ordemBoleto = Integer.parseInt(orderm.getTextContent());
					for (Iterator iterator = documento.getDocumentosAuxiliares().iterator(); iterator.hasNext();)
					{
						IDocumentoAuxiliar documentoAuxiliar = (IDocumentoAuxiliar) iterator.next();
						// Only an IBoleto matches. An auxiliary document of another type with
						// order 2 is skipped, so a slip with order 2 gets a new boleto.
						if (documentoAuxiliar.getOrdem().intValue() == ordemBoleto && documentoAuxiliar instanceof IBoleto)
						{
							boleto = (IBoleto) documentoAuxiliar;
							break;
						}
					}
					
					if (boleto == null)
					{
						boleto = AbstractDAOFactory.getFactory().getBoletoDAO().newInstance();
						boleto.setDocumentoFiscal(documento);
						boleto.setOrdem(ordemBoleto);
						novoBoleto = true;
					}
					boleto.setDadosDocumentoAuxiliar(FilaScanner.extractElement(boletoXml).getBytes());
					boleto.setModelo(Integer.parseInt(modelo.getTextContent()));
					boleto.setImpresso(Boolean.TRUE);
					boleto.setNroVias(Integer.parseInt(nroVias.getTextContent()));
					boleto.setCodigoFebraban(Integer.parseInt(codigoFebraban.getTextContent()));
					// A boleto found in the loop above is already in the collection, so only new
					// ones are added.
					if (novoBoleto)
					{
						documento.adicionarDocumentoAuxiliar(boleto);
					}
				}

				// Reached only if every slip node parsed, so no slip changes are saved unless all
				// succeed.
				documentoDAO.update(documento);
			}

		} catch (Exception e)
		{
			logger.error(e.getMessage(), e);
		}

	}
}
