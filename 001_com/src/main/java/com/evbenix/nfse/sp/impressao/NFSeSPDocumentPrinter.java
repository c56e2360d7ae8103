/*
 * Supplies the São Paulo NFS-e report with extra parameters and picks the XML it prints. For
 * authorized or cancelled notes it normally prints the returned NFS-e XML with the RPS description
 * text copied in. In every other case it prints the sent RPS data.
 */
package com.evbenix.nfse.sp.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;

public class NFSeSPDocumentPrinter extends NFSeDocumentPrinter {

	private static final Logger LOGGER = Logger
			.getLogger(NFSeSPDocumentPrinter.class);

	@Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {
		Map<String, Object> map = super.criaParametrosAdicionais(documento);

		Document doc = FilaScanner.createDocument(
				new String(documento.getDadosExtendidos()));

		String municipioTomador = null;

		try {
			org.w3c.dom.Node nodeCodigoMunicipioTomador = 
					XPathAPI.selectSingleNode(doc, 
					"*//EnderecoTomador/Cidade");

			String codigoMunicipioTomador = nodeCodigoMunicipioTomador.getTextContent();
			municipioTomador = Util.getMunicipioByCodigoIBGE(Integer.valueOf(codigoMunicipioTomador));
			map.put("municipioTomador", municipioTomador);
		} catch (Exception  e) {
			LOGGER.error("Nao foi possivel converter o codigo do municipio do tomador em descricao");
		}

		return map;
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		if (documento.getStatus() == DocumentoStatus.AUTORIZADA
				|| documento.getStatus() == DocumentoStatus.CANCELADO) {
			// In automatic contingency the sent data is printed as it is, without merging.
			if (documento.getFila().isContingenciaAutomatica() == true) {
				return documento.getDadosEnvio();
			}

			try {
				Document docNFSe = FilaScanner.createDocument(
						new String(((NFSe) documento).getXmlDadosNFSe()));
				Document docRps = FilaScanner.createDocument(
						new String(documento.getDadosEnvio()));

				org.w3c.dom.Node nodeNFSe = XPathAPI.selectSingleNode(docNFSe, 
						"*//Discriminacao");
				org.w3c.dom.Node nodeRps = null;

				// Takes the first Discriminacao of the sent RPS, matched by tag name at any depth,
				// and copies its text over the NFS-e one, so the printout shows the description as
				// submitted. If either element is missing, the NFS-e text stays.
				if (docRps.getElementsByTagName("Discriminacao").getLength() > 0) {
					nodeRps = docRps.getElementsByTagName("Discriminacao").item(0);
				}
				if (nodeNFSe != null && nodeRps != null) {
					nodeNFSe.setTextContent(nodeRps.getTextContent());
				}

				return FilaScanner.extractDocument(docNFSe).getBytes();
			} catch (TransformerException e) {
				LOGGER.error("Erro ao manipular documento de impressão padrão SP", e);
				return ((NFSe) documento).getXmlDadosNFSe();
			}
		}

		// Other statuses print the sent RPS data.
		return documento.getDadosEnvio();
	}

}
