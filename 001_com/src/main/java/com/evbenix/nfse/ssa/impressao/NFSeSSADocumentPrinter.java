/*
 * Adds an InfoPrint element with readable descriptions to the print XML of a service invoice, then
 * returns the XML serialized again as bytes. The descriptions are looked up from the CNAE code,
 * the service list item and the provider and taker municipality codes found in the document.
 * incluirDadosExtendidos parses the print XML and stores the emitter's municipality code and
 * schema package in inherited fields. It gets the attachment point from getDocumentRootNode, which
 * is overridden to return the first InfNfse element, and appends InfoPrint there.
 */
package com.evbenix.nfse.ssa.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeSSADocumentPrinter extends NFSeDocumentPrinter {

	private static Logger LOGGER = Logger.getLogger(NFSeSSADocumentPrinter.class);

	@Override
	public byte[] incluirDadosExtendidos(IDocumento documento) {
		// new String(byte[]) decodes the print XML with the platform default charset.
		Document docNFSe = FilaScanner.createDocument(new String(this.getXmlImpressao(documento)));
		Emitente emitente = documento.getEmitente();
		
		// Without an emitter nothing is added, but the document is still parsed and serialized
		// again.
		if (emitente != null) {
			
			// codigoCidade and padraoXsd are inherited fields overwritten on each call, so they
			// keep the values of the last documento processed.
			codigoCidade = String.valueOf(emitente.getCodigoMunicipio());
			padraoXsd = String.valueOf(emitente.getParametro().getSchemaPackage());
			
			Node rootNode = this.getDocumentRootNode(docNFSe);
			
			try {
			
				/**
				 * Adiciona tag InfoPrint
				 */
				Node infoPrint = XPathAPI.selectSingleNode( docNFSe, "//InfoPrint" );
			
				// An InfoPrint already in the document is reused, so the new descriptions go after
				// any children it has; a new one stays detached until it is appended to the root
				// below.
				if ( infoPrint == null ) {
					infoPrint = docNFSe.createElement("InfoPrint");
				}
				
				/**
				 * Adiciona tag DescricaoCNAE
				 */
				Node codigoCNAE = XPathAPI.selectSingleNode( docNFSe, "//CodigoCnae" );
				
				// Each description is added only when its code element exists; a "//" search
				// returns the first match anywhere in the document.
				if ( codigoCNAE != null ) {
					Element descricaoCNAE = docNFSe.createElement("descricaoCNAE");
					String descricao = this.getDescricaoCNAE( codigoCNAE.getTextContent() );
					descricaoCNAE.setTextContent( descricao );
					infoPrint.appendChild( descricaoCNAE );
				}
				
				/**
				 * Adiciona tag DescricaoItemLista
				 * 
				 */
				Node codigoItemListaServico = XPathAPI.selectSingleNode( docNFSe, "//ItemListaServico" );
				
				if ( codigoItemListaServico != null ) {
					Element descricaoItemListaServico = docNFSe.createElement("descricaoItemListaServico");
					String descricao = this.getDescricaoItemListaServico( codigoItemListaServico.getTextContent() );
					descricaoItemListaServico.setTextContent( descricao );
					infoPrint.appendChild( descricaoItemListaServico );
				}
				
				/**
				 * Adiciona tag Municipio Prestador
				 * 
				 */
				Node codigoMunicipioPrestador = XPathAPI.selectSingleNode( docNFSe, "//PrestadorServico/Endereco/CodigoMunicipio" );
				
				if ( codigoMunicipioPrestador != null ) {
					Element municipioPrestador = docNFSe.createElement("municipioPrestador");
					String descricao = this.getDescricaoMunicipioTomador( codigoMunicipioPrestador.getTextContent() );
					municipioPrestador.setTextContent( descricao );
					infoPrint.appendChild( municipioPrestador );
				}
				
				/**
				 * Adiciona tag Municipio Tomador
				 * 
				 */
				Node codigoMunicipioTomador = XPathAPI.selectSingleNode( docNFSe, "//TomadorServico/Endereco/CodigoMunicipio" );
				
				if ( codigoMunicipioTomador != null ) {
					Element municipioTomador = docNFSe.createElement("municipioTomador");
					String descricao = this.getDescricaoMunicipioTomador( codigoMunicipioTomador.getTextContent() );
					municipioTomador.setTextContent( descricao );
					infoPrint.appendChild( municipioTomador );
				}
				
				// If no InfNfse exists, a newly created InfoPrint and its children are dropped. An
				// existing InfoPrint is moved to the end of InfNfse, because DOM appendChild first
				// detaches a node from its old parent.
				if ( rootNode != null ) {
					rootNode.appendChild( infoPrint );
				}
				
			} catch (TransformerException e) {
				
				// An XPath failure stops the remaining additions; the document is still serialized
				// below, and any descriptions not yet attached to the root are lost.
				LOGGER.error("Erro ao incluir as informações adicinais padrão Salvador!", e);
			}
			
		}
		
		return FilaScanner.extractDocument(docNFSe).getBytes();
		
	}

	@Override
	protected Node getDocumentRootNode(Document docRps) {
		
		Node element = null;
		
		try {

			// Returns null when no InfNfse exists or the XPath evaluation fails, and the caller
			// then skips the attachment.
			element = XPathAPI.selectSingleNode(docRps, "//InfNfse");
			
		} catch (TransformerException e) {

			LOGGER.error("Erro ao encontrar node raiz para inclusão das informações adicinais padrão Salvador!", e);

		}

		return element;
		
	}
	
}
