/*
 * Builds a lot in two steps. createLoteDocument writes the root and LoteRps header and returns the
 * empty ListaRps for the caller to fill with Rps elements. concluirMontagemLote then counts those
 * Rps into QuantidadeRps, signs LoteRps with the signer chosen for the emitter, and checks the
 * signed bytes against the ENVIO_RPS schema. Subclasses change the root name through
 * getElementNodeName and the namespace through getXmlNs.
 */
package com.evbenix.nfse.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Lot builder of the ABRASF 2 layout (2.01): EnviarLoteRpsEnvio / LoteRps with CpfCnpj, the
 * Rps count, signed on LoteRps and checked against the ENVIO_RPS schema. The municipalities'
 * lot builders extend it and override what differs.
 */
public class MontarLoteNFSeAbrasf2Monitor extends MontarLoteTask<NFSe> {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeAbrasf2Monitor.class);
	/**
	 * Returned by getXmlNs for every emitter unless a subclass overrides it.
	 */
	private static final String DEFAULT_NAMESPACE = "http://www.abrasf.org.br/nfse.xsd";

	/** Shared builder of the subclasses' documents; callers lock on it (DocumentBuilder is not thread-safe). */
	protected static final DocumentBuilder DOCUMENT_BUILDER;

	static {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Namespace awareness is set once here for every document parsed with this shared
			// builder.
			dbf.setNamespaceAware(true);
			DOCUMENT_BUILDER = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// A configuration failure aborts class initialisation, so the class cannot be used at
			// all rather than running with a null builder.
			throw new ExceptionInInitializerError(e);
		}
	}

	public MontarLoteNFSeAbrasf2Monitor() {
		this("Rps");
	}

	public MontarLoteNFSeAbrasf2Monitor(String moduloName) {
		super(moduloName);
	}

	/**
	 * Gets a fresh Lote from the DAO factory and only fills in number, emitter, data and
	 * generation date; nothing here persists it.
	 */
	protected Lote<NFSe> criarLote(int number, byte[] data, Date dataGeracao, Emitente emitente) {
		DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		Lote<NFSe> lote = loteDAO.newIstance();
		lote.setNumber(number);
		lote.setEmitente(emitente);
		lote.setData(data);
		lote.setDataGeracao(dataGeracao);
		return lote;
	}

	protected String getElementNodeName() {
		return "EnviarLoteRpsEnvio";
	}

	protected String getXmlNs(Emitente emitente) {
		return DEFAULT_NAMESPACE;
	}

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = document.createElement(getElementNodeName());
		// xmlns is set as a plain attribute on an element created without a namespace. The
		// namespace therefore appears in the serialised XML, while DOM namespace lookups on these
		// elements still see none.
		loteEnvio.setAttribute("xmlns", getXmlNs(emitente));
		document.appendChild(loteEnvio);

		Element loteRps = document.createElement("LoteRps");
		// Id and NumeroLote both carry the lot number: lot 42 gives Id="42" and
		// <NumeroLote>42</NumeroLote>. versao stays 2.01 in every subclass that does not override
		// this method.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteRps.setAttribute("versao", "2.01");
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
		// A missing registration is only logged. The lot is still built without
		// InscricaoMunicipal, and the schema check at the end decides whether that passes.
		if (inscricao == null) {
			LOGGER.error("Emitente sem inscricao municipal/estadual cadastrada");
		} else {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		}

		// Filled in concluirMontagemLote, once the Rps elements are in ListaRps.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);

		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		// Returning ListaRps, not the root, is what lets the caller append each Rps straight into
		// the list.
		return lista;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		// each RPS of ListaRps holds another Rps (the declaration's identification): only ListaRps's own count
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		int quantidade = 0;
		for (int i = 0; i < rpss.getLength(); i++) {
			// Example: three RPS, each holding an inner Rps, give six Rps elements; only the three
			// whose parent is ListaRps count, so QuantidadeRps becomes 3.
			if ("ListaRps".equals(rpss.item(i).getParentNode().getNodeName())) {
				quantidade++;
			}
		}
		// The first QuantidadeRps in document order is the one createLoteDocument put in LoteRps,
		// still empty until this line.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(quantidade));

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The anonymous provider only hands the signer this lot's emitter.
		IEmitenteProvider provider = new IEmitenteProvider() {
			public Emitente getEmitente() {
				return emitente;
			}
		};
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(emitente);
		Document loteAssinado;
		try {
			// The signature targets LoteRps. baos, which the signer fills, is what the schema
			// check reads, not the returned DOM.
			loteAssinado = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
		} catch (SignatureException e) {
			// A signing failure is rethrown as the unchecked ParseException, keeping
			// SignatureException out of this method's signature.
			throw new ParseException(e);
		}

		StringBuffer errosXSD = new StringBuffer();
		// Validation runs on the signed output, so the added signature must pass the schema too.
		// errosXSD gathers the messages placed in the exception.
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(baos.toByteArray()), errosXSD)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + errosXSD.toString());
		}
		return loteAssinado;
	}
}
