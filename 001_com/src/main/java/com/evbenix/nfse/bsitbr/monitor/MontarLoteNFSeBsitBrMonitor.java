/*
 * Builds the synchronous ABRASF batch request: a root element carrying a credentials block,
 * followed by a LoteRps header. createLoteDocument lays out the skeleton and returns the ListaRps
 * element, leaving QuantidadeRps empty. concluirMontagemLote runs afterwards and needs that
 * QuantidadeRps element to exist. It counts the RPS entries, fills in the count, then signs the
 * whole document under the root element name.
 */
package com.evbenix.nfse.bsitbr.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeBsitBrMonitor extends MontarLoteNFSeAbrasf2Monitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeBsitBrMonitor.class);

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = document.createElement(getElementNodeName());
		// The ABRASF namespace is set as a plain attribute, so descendants created later with
		// createElement have no namespace of their own and only inherit it once the document is
		// serialized.
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		document.appendChild(loteEnvio);

		Element usuario = document.createElement("usuario");
		usuario.setTextContent(emitente.getParametro().getUsuarioUrl());
		Element senha = document.createElement("senha");
		try {
			// The stored password is passed through Cripto.decode; if that throws, the error is
			// only logged and senha is appended with no text.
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

		Element loteRps = document.createElement("LoteRps");
		loteRps.setAttribute("versao", "1.00");
		loteEnvio.appendChild(loteRps);

		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		Element cpfCnpj = document.createElement("CpfCnpj");
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		cpfCnpj.appendChild(cnpj);
		loteRps.appendChild(cpfCnpj);

		String inscricao = emitente.getInscricaoEstadual();
		// The emitente's inscrição estadual fills the InscricaoMunicipal element; when it is null
		// the element is left out entirely and the batch is still built.
		if (inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		// QuantidadeRps is created empty here because the RPS count is only known once the list
		// has been filled; concluirMontagemLote writes it.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		// Returning ListaRps rather than the root hands the caller the element inside LoteRps, not
		// the batch root.
		return lista;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		// getElementsByTagName also finds nested Rps elements, so only those whose direct parent
		// is ListaRps are counted; three RPS in the list, each holding an inner Rps, give six
		// matches but a count of 3.
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		int qtdRPs = 0;
		for (int i = 0; i < rpss.getLength(); i++) {
			Node rps = rpss.item(i);
			if ("ListaRps".equals(rps.getParentNode().getNodeName())) {
				qtdRPs++;
			}
		}
		// item(0) assumes the QuantidadeRps placeholder from createLoteDocument is present;
		// without it this line throws a NullPointerException.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Wraps the emitente in a provider because the signing API takes an IEmitenteProvider
		// rather than the Emitente itself.
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};

		Document loteAssinado = null;
		try {
			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
			// Signs using the root element name from getElementNodeName. A SignatureException is
			// rethrown as ParseException, so no unsigned batch is returned.
			loteAssinado = documentSignature.assinarDocumento(provider, loteDocument, baos, getElementNodeName());
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		return loteAssinado;
	}
	
	@Override
	protected String getElementNodeName() {
		// Used both as the root element name and as the element passed to the signer, so changing
		// it affects both steps.
		return "EnviarLoteRpsSincronoEnvio";
	}
	
	/**
	 * Left empty, so each RPS keeps any signature it already carries inside the batch.
	 */
	@Override
	protected void removerAssinatura(Element rpsDoc) {
		
	}
}
