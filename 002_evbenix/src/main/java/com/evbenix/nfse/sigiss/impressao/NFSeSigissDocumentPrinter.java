/*
 * Extends the NFSe printer for SigISS. It adds issuer fields and a no-fiscal-value flag to the
 * parameters built by the parent class. It also builds the XML used for printing from the RPS
 * document, appending to its root the RetornoNota element of the stored NFSe XML and the
 * dataemissao element of the extended RPS data.
 */
package com.evbenix.nfse.sigiss.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Classe responsável pela impressão dos documentos NFSe.
 */
public class NFSeSigissDocumentPrinter extends NFSeDocumentPrinter {

    private static final Logger LOGGER = Logger.getLogger(NFSeSigissDocumentPrinter.class);

    @Override
	protected Map<String, Object> criaParametrosAdicionais(IDocumento documento) {

	Map<String, Object> parametros = super.criaParametrosAdicionais(documento);

	// Starts from the parent's map, so any key set here replaces a parent value with the same
	// name.
	parametros.put("CODIGO_MUNICIPIO", documento.getEmitente().getCodigoMunicipio());
	/* INFORMAÇÔES DO PRESTADOR */
	parametros.put("cpfPrestador", documento.getEmitente().getCnpj().toString());
	// The municipal registration parameter is filled from the issuer's getInscricaoEstadual value.
	parametros.put("inscricaoMunicipal", documento.getEmitente().getInscricaoEstadual());
	parametros.put("razaoSocialPrestador", documento.getEmitente().getRazaoSocial());
	parametros.put("enderecoPrestador", documento.getEmitente().getLogradouro());
	parametros.put("bairroPrestador", documento.getEmitente().getBairro());
	parametros.put("cepPrestador", String.valueOf(documento.getEmitente().getCep()));
	parametros.put("ufEnderecoPrestador", Util.getDescricaoUF(documento.getEmitente().getUf()));
	// Only the municipality is guarded against null. The other values are put exactly as returned.
	String municipioPrestador = ((NFSe)documento).getEmitente().getMunicipio();
	parametros.put("municipioPrestador", (municipioPrestador != null)? municipioPrestador : "");
	
	// True only when the environment code is 2, and false for any other code.
	parametros.put("SemValorFiscal", ((NFSe)documento).getAmbiente().intValue() == 2);
	
	return parametros;
    }

    @Override
    protected byte[] getXmlImpressao(IDocumento documento) {
	
	// All three byte arrays are decoded with the platform default charset before
	// FilaScanner.createDocument builds the DOM.
	Document docRPS = FilaScanner.createDocument(new String(documento.getDadosEnvio()));
	Document docRPSExtendido = FilaScanner.createDocument(new String(documento.getDadosExtendidos()));
	Document docNFSe = FilaScanner.createDocument(new String(((NFSe)documento).getXmlDadosNFSe()));
	
	try {
	    Node node = XPathAPI.selectSingleNode(docNFSe, "*//RetornoNota");
	    Node nodeExtendido = XPathAPI.selectSingleNode(docRPSExtendido, "*//dataemissao");
	    if(node != null){
	    	// importNode with deep=true copies the subtree into docRPS. DOM refuses to append a
	    	// node that belongs to another Document.
	    	docRPS.getDocumentElement().appendChild(docRPS.importNode(node, true));
		}
	    if(nodeExtendido != null){
	    	docRPS.getDocumentElement().appendChild(docRPS.importNode(nodeExtendido, true));
		}
	    
	} catch (TransformerException e) {
		// The result is still extracted below, so on an XPath failure the printed XML may lack one
		// or both appended elements.
		LOGGER.error("Erro ao criar xml da NFSe para o padrão SigIss." , e);
	}
	
	return FilaScanner.extractDocument(docRPS).getBytes();
    }
}
