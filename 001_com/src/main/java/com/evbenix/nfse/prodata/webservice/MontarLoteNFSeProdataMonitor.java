/*
 * Builds and completes a Prodata batch of RPS documents. createLoteDocument writes the root
 * element with its namespaces, then LoteRps holding the batch number, the issuer's padded CNPJ,
 * the registration, an empty QuantidadeRps and ListaRps, and returns ListaRps so the inherited
 * batch flow can append each RPS to it. concluirMontagemLote has to run after that: it counts the
 * RPS under ListaRps, fills the quantity, signs the batch and validates the signed bytes against
 * the schema. A batch that fails validation is rejected with an exception rather than returned.
 */
package com.evbenix.nfse.prodata.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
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

public class MontarLoteNFSeProdataMonitor extends MontarLoteNFSeAbrasf2Monitor
{
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeProdataMonitor.class);

	/**
	 * Returns ListaRps rather than the root; concluirMontagemLote later counts only Rps elements
	 * whose parent is ListaRps.
	 */
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException
	{
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		loteEnvio.setAttribute("xmlns:xsd", "http://www.w3.org/2001/xmlschema");
		loteEnvio.setAttribute("xmlns:xsi", "http://www.w3.org/2001/xmlschema-instance");

		document.appendChild(loteEnvio);

		Element loteRps = document.createElement("LoteRps");
		// The batch number is used both as the LoteRps Id attribute and as the NumeroLote text, so
		// the two always match.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "1.00");

		loteEnvio.appendChild(loteRps);

		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);

		Element cpfCnpj = document.createElement("CpfCnpj");
		Element cnpj = document.createElement("Cnpj");

		// completa o CNPJ com zeros a esquerda ate 14 digitos
		String string = Long.toString(emitente.getCnpj());
		// Example: CNPJ 1234567000190 has 13 digits, so one zero is prefixed, giving
		// 01234567000190.
		string = ("00000000000000").substring(0, 14 - string.length()) + string;

		cnpj.setTextContent(string);

		cpfCnpj.appendChild(cnpj);
		loteRps.appendChild(cpfCnpj);

		String inscricao = emitente.getInscricaoEstadual();
		// Without a registration the InscricaoMunicipal element is left out and only an error is
		// logged; the batch is still built.
		if (inscricao != null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);

			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		// Left empty because the RPS count is only known once concluirMontagemLote runs.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);

		return lista;
	}

	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente)
	{
		NodeList rpss = loteDocument.getElementsByTagName("Rps");

		int qtdRPs = 0;

		// getElementsByTagName finds Rps at any depth, so the parent check keeps only the direct
		// children of ListaRps.
		for (int i = 0; i < rpss.getLength(); i++) {
			Node rps = rpss.item(i);
			if ("ListaRps".equals(rps.getParentNode().getNodeName())) {
				qtdRPs++;
			}
		}

		// Relies on createLoteDocument having built this document, since otherwise item(0) has no
		// QuantidadeRps to fill.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Wraps the given issuer so the signer can receive it through the provider interface.
		IEmitenteProvider provider = new IEmitenteProvider() {
			public Emitente getEmitente()
			{
				return emitente;
			}
		};

		// A SignatureException is only logged and the unsigned document kept; the schema check
		// below still runs on whatever the signer wrote to baos.
		try {
			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(emitente);
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps", getElementNodeName());
		} catch (SignatureException e) {
			LOGGER.error("Erro ao assinar lote padrão PRODATA", e);
		}

		// validacao do XSD
		String xml = new String(baos.toByteArray());
		StringBuffer sb = new StringBuffer();
		// The check parses the bytes the signer wrote, not loteDocument; errors collected in sb go
		// into the exception message, so a non-conforming batch aborts.
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}

		return loteDocument;
	}
}
