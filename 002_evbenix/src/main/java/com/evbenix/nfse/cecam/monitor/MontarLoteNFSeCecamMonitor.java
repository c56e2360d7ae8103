/*
 * Builds a batch document by overriding steps of MontarLoteNFSeMonitor. createLoteDocument makes
 * an NFEEletronica root holding a Header with Versao, CNPJCPFPrestador and Chave. The signature
 * removal, final assembly and signing overrides do nothing and return or leave the document
 * unchanged.
 */
package com.evbenix.nfse.cecam.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteNFSeCecamMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeCecamMonitor.class);

	@Override
	protected String getElementNodeName() {
		return "NFEEletronica";
	}


	@Override
	protected void removerAssinatura(Element rpsDoc) {}


	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
		// The root is appended straight to document, so document must not have a root element yet,
		// because the DOM rejects a second one. loteNumber and documentosRecebidos are not read
		// here.
		Element elISSEletronico = document.createElement(getElementNodeName());

		document.appendChild(elISSEletronico);
		elISSEletronico.appendChild(getHeader(emitente, document));

		return elISSEletronico;
	}

	/**
	 *  <Header>
	 *		<Versao>002</Versao>
	 *		<CNPJCPFPrestador>00000000000000</CNPJCPFPrestador>
	 *		<Chave>CHAVE_PRIVADA</Chave>
	 *	</Header> 
	 */
	private Element getHeader(Emitente emitente, Document document) {
		String cnpj = "";
		String chavePrivada = "";
		// A null emitente or a null getParametro() throws NullPointerException, which is logged.
		// Values already read keep what they hold, so a CNPJ read before a failed key lookup is
		// still written, with Chave left empty.
		try {
			cnpj = String.valueOf(emitente.getCnpj());
			chavePrivada = String.valueOf(emitente.getParametro().getChavePrivada());
		} catch (NullPointerException e) {
			LOGGER.error("Nao foi possivel buscar o CNPJ ou chave privada do emitente", e);
		}
		Element elHeader = document.createElement("Header");
		Element elVersao = document.createElement("Versao");
		Element elCNPJCPFPrestador = document.createElement("CNPJCPFPrestador");
		Element elChave = document.createElement("Chave");

		elHeader.appendChild(elVersao);
		elVersao.setTextContent("002");
		elHeader.appendChild(elCNPJCPFPrestador);
		elCNPJCPFPrestador.setTextContent(cnpj);
		elHeader.appendChild(elChave);
		elChave.setTextContent(chavePrivada);

		return elHeader;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		return loteDocument;
	}


	@Override
	protected Document assinarDocumentoDeEnvio(Emitente emitente, List<NFSe> documentosRecebidos, Document document) throws Exception {
		// sem assinatura
		return document;
	}
}
