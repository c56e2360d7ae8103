/*
 * Builds and finishes a São Luís NFS-e batch request by filling in the hooks of
 * MontarLoteNFSeMonitor. createLoteDocument writes the root element and a Cabecalho header, then
 * returns an empty Lote element for the RPS entries. Several header fields start empty or
 * provisional. Once the RPS entries are in place, concluirMontagemLote recounts them, computes the
 * date range and money totals, validates the XML against the schema and signs the Lote. The header
 * is read back with getElementsByTagName(...).item(0), so concluirMontagemLote expects a document
 * built by createLoteDocument.
 */
package com.evbenix.nfse.saoluis.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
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
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeSaoLuisTask extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSaoLuisTask.class);
	
	/**
	 * The name is used with a "lot:" prefix as the root tag, so a change here changes the root
	 * element of every batch.
	 */
	@Override
	protected String getElementNodeName() {
		return "ReqEnvioLoteRPS";
	}
	
	/**
	 * Appends the root directly to the document, so the document must not have a root element yet,
	 * because DOM allows only one. The caller gets the Lote element, not the root. For example,
	 * loteNumber 7 gives Id "lote:7".
	 */
	@Override
	protected Element createLoteDocument(final int loteNumber, final List<NFSe> documentosRecebidos, Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element reqEnvioLote = document.createElement("lot:" + getElementNodeName());
		reqEnvioLote.setAttribute("xmlns:lot", "http://localhost:8080/WsNFe2/lote");
		reqEnvioLote.setAttribute("xmlns:tipos", "http://localhost:8080/WsNFe2/tp");
		reqEnvioLote.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		reqEnvioLote.setAttribute("xsi:schemaLocation", "http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqEnvioLoteRPS.xsd");
		document.appendChild(reqEnvioLote);
		

		// The header is built before Lote is appended, so Cabecalho comes before Lote in the
		// output.
		criarCabecalho(documentosRecebidos, document, emitente, reqEnvioLote);
		
		Element lote = document.createElement("Lote");
		lote.setAttribute("Id", "lote:"+loteNumber);
		reqEnvioLote.appendChild(lote);
		return lote;
	}
	
	/**
	 * QtdRPS is provisional here: concluirMontagemLote overwrites it with the real RPS count.
	 * transacao, dtInicio, dtFim and both value totals are left empty to be filled in later.
	 */
	private void criarCabecalho(List<NFSe> documentosRecebidos, Document document, final Emitente emitente, Element reqEnvioLote) {
		Element cabecalho = document.createElement("Cabecalho");
		reqEnvioLote.appendChild(cabecalho);
		
		Element codCidade = document.createElement("CodCidade");
		// Converts the emitter's IBGE municipal code to a SIAFI code. If there is no mapping
		// (null), CodCidade is still appended but left empty, so the element order stays fixed.
		Integer codigoCidadeSIAP = Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE", "SIAFI");
		if (codigoCidadeSIAP != null) {
			codCidade.setTextContent(String.valueOf(codigoCidadeSIAP));
		}
		cabecalho.appendChild(codCidade);
		
		Element cpfCnpj = document.createElement("CPFCNPJRemetente");
		cpfCnpj.setTextContent(getCnpjRemetente(emitente));
		cabecalho.appendChild(cpfCnpj);
		
		Element razaoSocial = document.createElement("RazaoSocialRemetente");
		cabecalho.appendChild(razaoSocial);
		razaoSocial.setTextContent(emitente.getRazaoSocial());
		
		Element transacao = document.createElement("transacao");
		cabecalho.appendChild(transacao);
		
		Element dtInicio= document.createElement("dtInicio");
		cabecalho.appendChild(dtInicio);
		
		Element dtFim= document.createElement("dtFim");
		cabecalho.appendChild(dtFim);
		
		Element qtdRps= document.createElement("QtdRPS");
		qtdRps.setTextContent(Integer.toString(documentosRecebidos.size()));
		cabecalho.appendChild(qtdRps);
		
		Element valTotServ = document.createElement("ValorTotalServicos");
		cabecalho.appendChild(valTotServ);
		
		Element valTotDed = document.createElement("ValorTotalDeducoes");
		cabecalho.appendChild(valTotDed);
		
		Element versaoXSD = document.createElement("Versao");
		versaoXSD.setTextContent("1");
		cabecalho.appendChild(versaoXSD);
		
		Element metodoEnvio = document.createElement("MetodoEnvio");
		metodoEnvio.setTextContent("WS");
		cabecalho.appendChild(metodoEnvio);
	}
	
	/**
	 * The config value is checked with contains(), so it can list several formatted CNPJs. A match
	 * returns the headquarters CNPJ from Util.retornaCnpjMatriz. A null or empty setting keeps the
	 * emitter's own CNPJ.
	 */
	private String getCnpjRemetente(final Emitente emitente) {
		String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
		String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
		if(utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty() && utilizaCertificadoMatriz.contains(cnpj)){
			return Util.retornaCnpjMatriz(cnpj);

		}
		return cnpj;
	}
	
	@Override
	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		final NodeList rpss = loteDocument.getElementsByTagName("RPS");
		final int qtdRPs = rpss.getLength(); 
		// Replaces the provisional count with the number of RPS elements actually present; for
		// example, a list of 3 with 2 RPS elements becomes "2".
		loteDocument.getElementsByTagName("QtdRPS").item(0).setTextContent(String.valueOf(qtdRPs));
		
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// Supplies the emitter to the signer at the end.
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};
		
		
		// Both bounds start at the current time, so dtInicio is never later than today and dtFim
		// never earlier than today.
		Date dataInicio = new Date(); 
		Date dataFim = new Date();
		
		double valorTotalServicos = 0;
		double valorTotalDeducoes = 0;
		
		
		
		// XPath paths are relative to each RPS element. A TransformerException is logged and that
		// RPS adds nothing to the totals.
		for (int i = 0; i < rpss.getLength(); i++) {
			Element rps = (Element) rpss.item(i);
						
			try {
				NodeList deducoes = XPathAPI.selectNodeList(rps, "Deducoes/Deducao");
				NodeList itens = XPathAPI.selectNodeList(rps, "Itens/Item");
				
				valorTotalServicos += Util.getTotal(itens, "ValorTotal");
				valorTotalDeducoes += Util.getTotal(deducoes, "ValorDeduzir");
			} catch (TransformerException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
		// English symbols give a dot decimal separator, and grouping is turned off further down;
		// for example, 1234.5 is written as "1234.50".
		DecimalFormat DF = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
		
		for (int i = 0; i < rpss.getLength(); i++) {
			Element RPS = (Element)rpss.item(i);
			Element dataEmissaoRPS = (Element)RPS.getElementsByTagName("DataEmissaoRPS").item(0);
			
			// If parsing fails, dataEmissao stays at the current time, so that RPS does not widen
			// the range. parse(String) reads a leading yyyy-MM-dd and ignores any trailing text.
			Date dataEmissao = new Date();
			
			try {
				dataEmissao = SDF.parse(dataEmissaoRPS.getTextContent());
			} catch (ParseException e) {
				e.printStackTrace();
			} 
			
			if(dataEmissao.before(dataInicio)){
				dataInicio = dataEmissao;
			}
			
			if(dataEmissao.after(dataFim)){
				dataFim = dataEmissao;
			}
		}
		
		Element dtInicio = (Element)loteDocument.getElementsByTagName("dtInicio").item(0);
		Element dtFim = (Element)loteDocument.getElementsByTagName("dtFim").item(0);
		
		dtInicio.setTextContent(SDF.format(dataInicio));
		dtFim.setTextContent(SDF.format(dataFim));
		
		DF.setGroupingUsed(false);
		
		Element valTotServ = (Element)loteDocument.getElementsByTagName("ValorTotalServicos").item(0);
		Element valTotDed = (Element)loteDocument.getElementsByTagName("ValorTotalDeducoes").item(0);
		
		valTotServ.setTextContent(DF.format(valorTotalServicos));
		valTotDed.setTextContent(DF.format(valorTotalDeducoes));
		
		
		// Serializes the batch and validates it against the ENVIO_RPS schema before signing. On
		// failure it throws with the validator messages collected in sb.
		String xml = FilaScanner.extractDocument(loteDocument);
		StringBuffer sb = new StringBuffer();

		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}
		
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(emitente);
		
		try {
			// Signs the Lote element. On a SignatureException the error is only logged and the
			// document is returned unsigned.
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "Lote");
		} catch (SignatureException e) {
			LOGGER.error(e);
		}
		return loteDocument;
	}
	
	/**
	 * Left empty so each RPS keeps its own signature inside the batch.
	 */
	@Override
	protected void removerAssinatura(Element rpsDoc) {
		//DOCUMENTO DEVE SER TOTALMENTE ASSINADO
	}
	
}
