/*
 * Builds the São Paulo NFS-e batch request. createLoteDocument creates the PedidoEnvioLoteRPS root
 * and a header whose dates and totals start empty. concluirMontagemLote then reads the RPS
 * elements present in the document and fills in QtdRPS, the date range and the value totals. It
 * reparses the document with namespace awareness, signs the root with the emitter's certificate
 * and validates the signed bytes against the batch schema. It returns those bytes parsed again,
 * and any signing or validation failure ends in an IllegalStateException.
 */
package com.evbenix.nfse.sp.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeSPTask extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSPTask.class);
	
	/**
	 * Pads the CNPJ number to 14 digits with leading zeros, so 123 becomes 00000000000123.
	 */
	private static NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");
	
	@Override
	protected String getElementNodeName() {
		return "PedidoEnvioLoteRPS";
	}

	@Override
	protected String getNameSpace() {
		return "http://www.prefeitura.sp.gov.br/nfe";
	}
	
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, 
			Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element pedidoEnvioLoteRPS = 
			document.createElement(getElementNodeName());
		
		// The namespaces are set as plain attributes; they become real namespaces only when
		// concluirMontagemLote serializes and reparses the batch.
		pedidoEnvioLoteRPS.setAttribute("xmlns:xsi", 
				"http://www.w3.org/2001/XMLSchema-instance");
		pedidoEnvioLoteRPS.setAttribute("xmlns:xsd", 
				"http://www.w3.org/2001/XMLSchema"); 
		pedidoEnvioLoteRPS.setAttribute("xmlns", getNameSpace()); 

		document.appendChild(pedidoEnvioLoteRPS);
		
		criarCabecalho(documentosRecebidos, document, emitente, pedidoEnvioLoteRPS);
		
		return pedidoEnvioLoteRPS;
	}

	/**
	 * Builds the Cabecalho header. dtInicio, dtFim, ValorTotalServicos and ValorTotalDeducoes are
	 * left empty here. concluirMontagemLote finds them by tag name to fill them, so these names
	 * must match.
	 */
	private void criarCabecalho(List<NFSe> documentosRecebidos,
			Document document, Emitente emitente, Element pedidoEnvioLoteRPS) {
		Element cabecalho = document.createElement("Cabecalho");
		cabecalho.setAttribute("Versao", "1");
		// An empty default namespace keeps the header and its children out of the root namespace
		// once the batch is reparsed.
		cabecalho.setAttribute("xmlns", "");
		pedidoEnvioLoteRPS.appendChild(cabecalho);
		
		Element cpfCnpj = document.createElement("CPFCNPJRemetente");
		cabecalho.appendChild(cpfCnpj);
		
		Element CNPJ = document.createElement("CNPJ");
		CNPJ.setTextContent(getCnpjRemetente(emitente));
		cpfCnpj.appendChild(CNPJ);
		
		Element transacao = document.createElement("transacao");
		transacao.setTextContent("false");
		cabecalho.appendChild(transacao);

		Element dtInicio = document.createElement("dtInicio");
		cabecalho.appendChild(dtInicio);
		
		Element dtFim = document.createElement("dtFim");
		cabecalho.appendChild(dtFim);
		
		Element qtdRps = document.createElement("QtdRPS");
		// This is a provisional count taken from the received list. concluirMontagemLote
		// overwrites it with the number of RPS elements actually in the document.
		qtdRps.setTextContent(Integer.toString(documentosRecebidos.size()));
		cabecalho.appendChild(qtdRps);
		
		Element valTotServ = document.createElement("ValorTotalServicos");
		cabecalho.appendChild(valTotServ);
		
		Element valTotDed = document.createElement("ValorTotalDeducoes");
		cabecalho.appendChild(valTotDed);
	}

	/**
	 * Returns the 14-digit sender CNPJ. It is swapped for the head-office CNPJ from
	 * Util.retornaCnpjMatriz when the UTILIZA_CERTIFICADO_MATRIZ setting contains it as a
	 * substring; an absent or empty setting keeps the emitter's own CNPJ.
	 */
	private String getCnpjRemetente(Emitente emitente) {
		String cnpj = NUMBER_FORMAT_CNPJ.format(emitente.getCnpj());
		
		String utilizaCertificadoMatriz = 
				ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
		
		if (utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty() &&
				utilizaCertificadoMatriz.contains(cnpj)) {
			return Util.retornaCnpjMatriz(cnpj);
		}
		
		return cnpj;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		// Collects every RPS element at any depth; both loops below walk this same list.
		NodeList rpss = loteDocument.getElementsByTagName("RPS");
		
		int qtdRPs = rpss.getLength();
		 
		loteDocument.getElementsByTagName("QtdRPS")
			.item(0).setTextContent(String.valueOf(qtdRPs));

		// Both dates start at the current time, so with no RPS both dtInicio and dtFim end up as
		// today.
		Date dataInicio = new Date(),
			 dataFim = new Date();
		double valorTotalServicos = 0, 
			   valorTotalDeducoes = 0;

		// Sums ValorServicos and ValorDeducoes found as direct children of each RPS. A missing
		// element adds nothing; an XPath error is logged and that RPS's values are skipped.
		for (int i = 0; i < rpss.getLength(); i++) {
			Element rps = (Element) rpss.item(i);
			
			Element elValorTotServ;
			Element elValorTotDedu;
			try {
				elValorTotServ = (Element) XPathAPI.selectSingleNode(rps, "ValorServicos");
				elValorTotDedu = (Element) XPathAPI.selectSingleNode(rps, "ValorDeducoes");

				if (elValorTotServ != null) {
					valorTotalServicos += Double
							.parseDouble(elValorTotServ.getTextContent());
				}

				if (elValorTotDedu != null) {
					valorTotalDeducoes += Double
							.parseDouble(elValorTotDedu.getTextContent());
				}
			} catch (TransformerException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
		// English symbols force a dot as the decimal separator. With grouping turned off below,
		// 1500.5 plus 200 is written as 1700.50.
		DecimalFormat DF = new DecimalFormat("0.00",
				new DecimalFormatSymbols(new Locale("EN")));

		for (int i = 0; i < rpss.getLength(); i++) {
			Element RPS = (Element) rpss.item(i);

			Element dataEmissaoRPS = (Element) RPS.getElementsByTagName(
					"DataEmissao").item(0);
			// If DataEmissao cannot be parsed, the current time stands in for it in the
			// comparisons below.
			Date dataEmissao = new Date();

			try {
				dataEmissao = SDF.parse(dataEmissaoRPS.getTextContent());
			} catch (ParseException e) {
				LOGGER.error(e.getMessage(), e);
			}

			// Keeps the earliest emission date. Dates parsed with yyyy-MM-dd fall at midnight, so
			// an RPS dated today is also earlier than the starting current time.
			if (dataEmissao.before(dataInicio)) {
				dataInicio = dataEmissao;
			}

			// Data fim fica com a data do ultimo RPS
			dataFim = dataEmissao;
		}

		Element dtInicio = (Element) loteDocument.getElementsByTagName(
				"dtInicio").item(0);
		Element dtFim = (Element) loteDocument.getElementsByTagName(
				"dtFim").item(0);

		dtInicio.setTextContent(SDF.format(dataInicio));
		dtFim.setTextContent(SDF.format(dataFim));

		DF.setGroupingUsed(false);

		Element valTotServ = (Element) loteDocument.getElementsByTagName(
				"ValorTotalServicos").item(0);
		Element valTotDed = (Element) loteDocument.getElementsByTagName(
				"ValorTotalDeducoes").item(0);

		valTotServ.setTextContent(DF.format(valorTotalServicos));
		valTotDed.setTextContent(DF.format(valorTotalDeducoes));

		// Serializing and reparsing with namespace awareness turns the plain xmlns attributes into
		// real namespaces before signing. If this fails, the unparsed document is signed.
		DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
		fac.setNamespaceAware(true);
		try {
			loteDocument = fac.newDocumentBuilder().parse(
					new ByteArrayInputStream(FilaScanner.extractDocument(
							loteDocument).getBytes()));
		} catch (Exception e1) {
			LOGGER.error(e1.getMessage(), e1);
		}

		StringBuffer sb = new StringBuffer();

		// Wraps the emitter for the signature API. The factory picks the signature implementation
		// that matches this emitter.
		IEmitenteProvider provider = new IEmitenteProvider() {

			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};
		byte[] xmlAssinado = null;
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());

		try {
			// Signs the root element and returns the signed XML as bytes; a signing failure aborts
			// the batch.
			xmlAssinado = documentSignature.assinarNohRaiz(provider, loteDocument);

		} catch (SignatureException e) {
			LOGGER.error("Erro ao assinar lote " + e.getMessage(), e);
			throw new IllegalStateException("Erro ao assinar lote" + e.getMessage(), e);
		}

		// Validates the signed bytes against the ENVIO_RPS schema chosen from the emitter's
		// parameters. Validation messages collect in sb and go into the exception text.
		if (!XMLParser.parse(emitente.getParametro(), 
				EnNFSeDocumentType.ENVIO_RPS, 
				new ByteArrayInputStream(xmlAssinado), sb)) {

			throw new IllegalStateException(
					"Lote em nao conformidade com o padrao XSD: "
							+ sb.toString());
		}
		
		try {
			// Returns the signed batch, parsed again with the namespace-aware builder. A parse
			// failure reports the same schema message, and sb may be empty at that point.
			return fac.newDocumentBuilder().parse(
					new ByteArrayInputStream(xmlAssinado));
		} catch (Exception e) {
			throw new IllegalStateException(
					"Lote em nao conformidade com o padrao XSD: "
							+ sb.toString());
		}
	}

	/**
	 * Does nothing for this layout, so the RPS elements are left as they are.
	 */
	@Override
	protected void removerAssinatura(Element rpsDoc) {
	}

}
