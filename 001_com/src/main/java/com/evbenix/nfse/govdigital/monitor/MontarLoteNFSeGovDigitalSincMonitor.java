/*
 * Assembles a synchronous RPS batch request in two steps that must run in this order.
 * createLoteDocument writes the root, the LoteRps header and an empty ListaRps, which it returns
 * for the caller to fill with Rps elements. concluirMontagemLote then fills in the count, signs
 * the document and validates the signed XML against the schema. The empty QuantidadeRps element
 * created in the first step is the hand-off that the second step looks up and fills. A signature
 * failure or a schema violation stops the batch with an exception.
 */
package com.evbenix.nfse.govdigital.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.exception.ParseException;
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

public class MontarLoteNFSeGovDigitalSincMonitor extends
		MontarLoteNFSeAbrasf2Monitor {
	
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeGovDigitalSincMonitor.class);

	public MontarLoteNFSeGovDigitalSincMonitor() {
		super("RPS_ABRASF_2");
	}

	@Override
	protected Element createLoteDocument(final int loteNumber,
			List<NFSe> documentosRecebidos, Document document,
			final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {

		// The root name comes from getElementNodeName, and the same name is passed to the signer
		// later.
		Element loteEnvio = document.createElement(getElementNodeName());
		loteEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");
		document.appendChild(loteEnvio);
		Element loteRps = document.createElement("LoteRps");
		// The batch number serves both as the Id attribute and as the NumeroLote text, so for
		// batch 42 both read 42.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "1.00");
		loteEnvio.appendChild(loteRps);

		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);

		Element cpfCnpj = document.createElement("CpfCnpj");
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente
				.getCnpj()));
		cpfCnpj.appendChild(cnpj);
		loteRps.appendChild(cpfCnpj);

		// Without a value, the element is left out and only an error is logged; assembly still
		// continues.
		String inscricao = emitente.getInscricaoEstadual();
		if (inscricao != null) {
			Element inscricaoMunicipal = document
					.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}

		// Left empty here; concluirMontagemLote sets its text once the Rps elements exist.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		return lista;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument,
			final Emitente emitente) {

		// Counts only Rps elements whose direct parent is ListaRps. With three Rps in the document
		// and one of them nested elsewhere, the count is 2; an empty list gives 0.
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		int qtdRPs = 0;
		for (int i = 0; i < rpss.getLength(); i++) {
			Node rps = rpss.item(i);
			if ("ListaRps".equals(rps.getParentNode().getNodeName())) {
				qtdRPs++;
			}
		}
		// Relies on createLoteDocument having added QuantidadeRps; without it, item(0) is null and
		// this line throws.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0)
				.setTextContent(String.valueOf(qtdRPs));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};

		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		Document lotSigned = null;
		try {
			lotSigned = documentSignature.assinarDocumento(provider, loteDocument,
					baos, "LoteRps", getElementNodeName());
		} catch (SignatureException e) {
			throw new ParseException(e);
		}

		// The signed bytes written to baos are what gets validated, not loteDocument itself. They
		// are decoded and re-encoded with the platform default charset.
		String xml = new String(baos.toByteArray());
		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(emitente.getParametro(),
				EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(
						xml.getBytes()), sb)) {
			// sb collects the validator's messages, which become the exception text.
			throw new IllegalStateException(
					"Lote em nao conformidade com o padrao XSD: "
							+ sb.toString());
		}

		return lotSigned;
	}

	@Override
	protected String getElementNodeName() {
		return "EnviarLoteRpsSincronoEnvio";
	}
}
