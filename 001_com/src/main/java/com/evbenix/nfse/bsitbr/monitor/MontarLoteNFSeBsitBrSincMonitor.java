/*
 * Builds a GerarNfseEnvio request that holds only the credentials block, with no LoteRps, no RPS
 * count and no signing. createLoteDocument returns the root element itself. The completion step
 * returns the document unchanged, and the signing hook returns the unsigned document.
 */
package com.evbenix.nfse.bsitbr.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.model.Emitente;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteNFSeBsitBrSincMonitor extends MontarLoteNFSeAbrasf2Monitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeBsitBrSincMonitor.class);

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		// Sem montagem do LoteRps: apenas o envio com as credenciais
		Element loteEnvio = document.createElement(getElementNodeName());
		// The namespace is set as a plain attribute, as in the batch variant, so child elements
		// get it only on serialization.
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		document.appendChild(loteEnvio);

		Element usuario = document.createElement("usuario");
		usuario.setTextContent(emitente.getParametro().getUsuarioUrl());
		Element senha = document.createElement("senha");
		try {
			// If Cripto.decode throws, the failure is logged and senha stays without text.
			senha.setTextContent(Cripto.decode(emitente.getParametro().getSenhaUrl()));
		} catch (Exception e) {
			LOGGER.error("Erro ao recuperar senha da autenticação. ", e);
		}
		Element chavePrivada = document.createElement("chavePrivada");
		chavePrivada.setTextContent(emitente.getParametro().getChavePrivada());
		Element credenciais = document.createElement("credenciais");
		credenciais.appendChild(usuario);
		credenciais.appendChild(senha);
		credenciais.appendChild(chavePrivada);
		
		loteEnvio.appendChild(credenciais);
		// The root itself is returned, because this request has no ListaRps container.
		return loteEnvio;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		// Nothing is counted or signed here, since the request has no QuantidadeRps or LoteRps to
		// complete.
		return loteDocument;
	}

	@Override
	protected String getElementNodeName() {
		return "GerarNfseEnvio";
	}
	
	@Override
	protected void removerAssinatura(Element rpsDoc) {
		//Não há assinatura do gerar nota
	}
	
	@Override
	protected Document assinarDocumentoDeEnvio(Emitente emitente, List<NFSe> documentosRecebidos, Document document) throws Exception {
		//Não assinar o documento na montagem do lote
		return document;
	}
}
