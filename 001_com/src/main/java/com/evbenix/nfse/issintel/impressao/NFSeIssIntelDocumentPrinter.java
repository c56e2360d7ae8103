/*
 * Chooses the XML to print for an IssIntel NFS-e. When the document is authorized or cancelled, it
 * merges the service description from the sent RPS into the stored NFS-e XML.
 */
package com.evbenix.nfse.issintel.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * NFSe document printer padrão IssIntel
 * 
 */
public class NFSeIssIntelDocumentPrinter extends NFSeDocumentPrinter {
	
	private static Logger logger = Logger.getLogger( NFSeIssIntelDocumentPrinter.class );
	
	@Override
	protected byte[] getXmlImpressao( final IDocumento documento ) {
		// Documents in any other status, or in a queue with automatic contingency, print the sent
		// RPS data unchanged.
		if ( ( documento.getStatus() != DocumentoStatus.AUTORIZADA && documento.getStatus() != DocumentoStatus.CANCELADO ) || documento.getFila().isContingenciaAutomatica() ) {
			return documento.getDadosEnvio();
		}
		
		try {
			// Stripping the ii: prefix lets the unprefixed XPath below match the NFS-e elements.
			final Document docNFSe = FilaScanner.createDocument( new String( ( (NFSe) documento ).getXmlDadosNFSe() ).replaceAll( "ii:", "" ) );
			final Document docRps = FilaScanner.createDocument( new String( documento.getDadosEnvio() ) );
			
			final Node nodeNFSe = XPathAPI.selectSingleNode( docNFSe, "*//Discriminacao" );
			Node nodeRps = null;
			
			if ( docRps.getElementsByTagName( "Discriminacao" ).getLength() > 0 )
				nodeRps = docRps.getElementsByTagName( "Discriminacao" ).item( 0 );
			
			if ( nodeNFSe != null ) {
				if ( nodeRps != null ) {
					// The RPS Discriminacao text replaces the NFS-e text only when both documents
					// have that element; otherwise the NFS-e text is kept.
					nodeNFSe.setTextContent( nodeRps.getTextContent() );
				}
			}
			return FilaScanner.extractDocument( docNFSe ).getBytes();
		} catch ( TransformerException e ) {
			logger.error( "Erro ao manipular documento de impressão padrão IssIntel", e );
		}
		// Reached only after a TransformerException, so the stored NFS-e XML is returned without
		// the merge.
		return ( (NFSe) documento ).getXmlDadosNFSe();
	}
}
