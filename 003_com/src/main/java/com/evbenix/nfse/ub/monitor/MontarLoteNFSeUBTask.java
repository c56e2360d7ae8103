package com.evbenix.nfse.ub.monitor;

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
import com.sun.org.apache.xpath.internal.XPathAPI;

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
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Builds the ReqEnvioLoteRPS batch: createLoteDocument lays out the root, header and an empty
 * Lote, and concluirMontagemLote later fills the header from the RPS elements, checks the XSD and
 * signs.
 */
public class MontarLoteNFSeUBTask extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeUBTask.class);
	
	protected void removerAssinatura(Element ele) {
	}
	
	/** {@inheritDoc} */
	@Override
	protected String getElementNodeName() {
		return "ReqEnvioLoteRPS";
	}
	
	
	/**
	 * Returns the Lote element for the RPS to be appended into. Its Id is "lote:" plus prox, e.g.
	 * prox 7 gives "lote:7".
	 */
	protected Element createLoteDocument(int prox, List<NFSe> nfList, Document doc, Emitente emitente) 
																		throws SAXException, IOException, ParserConfigurationException {
		String nodeName = "ns1:" + getElementNodeName();
		Element rootNode = doc.createElement(nodeName);
		rootNode.setAttribute("xmlns:ns1", "http://localhost:8080/WsNFe2/lote");
		rootNode.setAttribute("xmlns:tipos", "http://localhost:8080/WsNFe2/tp");
		rootNode.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		rootNode.setAttribute("xsi:schemaLocation", "http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqEnvioLoteRPS.xsd");
		doc.appendChild(rootNode);
		
		// Cabecalho is appended before Lote, so it comes first under the root when the XSD check
		// runs.
		criarCabecalho(nfList, doc, emitente, rootNode);
		
		Element loteNode = doc.createElement("Lote");
		loteNode.setAttribute("Id","lote:" + prox);
		rootNode.appendChild(loteNode);
		return loteNode;
	}


	private void criarCabecalho(List<NFSe> nfList, Document doc,
			Emitente emitente, Element rootNode) {
		Element codeNode;
		
		Element cabecalho = doc.createElement("Cabecalho");
		rootNode.appendChild(cabecalho);
		
		codeNode = doc.createElement("CodCidade");
		
		// With no IBGE-to-SIAFI mapping, CodCidade is still appended, but empty.
		Integer codigoSiafi = Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE", "SIAFI");
		if (codigoSiafi != null) {
			codeNode.setTextContent(String.valueOf(codigoSiafi));
		}
		
		cabecalho.appendChild(codeNode);
		
		String cpfCnpjRemetente = Long.toString(emitente.getCnpj());
		// Left-pads the CNPJ to 14 digits, e.g. 1234567000189 becomes "01234567000189". More than
		// 14 digits makes substring throw.
		String prefix = "00000000000000".substring(0, 14 - cpfCnpjRemetente.length());
		cpfCnpjRemetente = prefix + cpfCnpjRemetente;
		codeNode = doc.createElement("CPFCNPJRemetente");
		cabecalho.appendChild(codeNode);
		codeNode.setTextContent(cpfCnpjRemetente);
		
		codeNode = doc.createElement("RazaoSocialRemetente");
		cabecalho.appendChild(codeNode);
		codeNode.setTextContent(emitente.getRazaoSocial());
		
		// These stay empty here and are filled by concluirMontagemLote, which finds each by tag
		// name and takes the first match.
		codeNode = doc.createElement("transacao");
		cabecalho.appendChild(codeNode);
		codeNode = doc.createElement("dtInicio");
		cabecalho.appendChild(codeNode);
		codeNode = doc.createElement("dtFim");
		cabecalho.appendChild(codeNode);
		codeNode = doc.createElement("QtdRPS");
		codeNode.setTextContent(Integer.toString(nfList.size()));
		cabecalho.appendChild(codeNode);
		codeNode = doc.createElement("ValorTotalServicos");
		cabecalho.appendChild(codeNode);
		codeNode = doc.createElement("ValorTotalDeducoes");
		cabecalho.appendChild(codeNode);
		codeNode = doc.createElement("Versao");
		codeNode.setTextContent("1");
		cabecalho.appendChild(codeNode);
		codeNode = doc.createElement("MetodoEnvio");
		codeNode.setTextContent("WS");
		cabecalho.appendChild(codeNode);
	}
	
	/** {@inheritDoc} */
	@SuppressWarnings("deprecation")
	@Override
	protected Document concluirMontagemLote(Document document, final Emitente emitente) {

		// QtdRPS is recounted from the RPS elements in the document, replacing the list size set
		// in the header.
		NodeList nList = document.getElementsByTagName("RPS");
		
		int nRps = nList.getLength();
		
		document.getElementsByTagName("QtdRPS").item(0).setTextContent(String.valueOf(nRps));
		
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        IEmitenteProvider emitenteProvider = new IEmitenteProvider() {
            public Emitente getEmitente() {
                return emitente;
            }
        };
        
        
        // Both ends start at the current moment, so the range always includes today. If every RPS
        // is older, dtFim is today.
        Date dataInicio = new Date();
        Date dataFim = new Date();
        double totalServicos = 0.0, totalDeducoes = 0.0;
        
        for (int i = 0; i < nList.getLength(); i++) {
        	Element rps = (Element) nList.item(i);
        	
        	try {
        		// An XPath failure on one RPS is only logged. That RPS adds nothing to the totals,
        		// and the loop goes on.
        		NodeList deducoes = XPathAPI.selectNodeList(rps, "Deducoes/Deducao");
        		NodeList servicos = XPathAPI.selectNodeList(rps, "Itens/Item");
        		
        		totalServicos += Util.getTotal(servicos, "ValorTotal");
        		totalDeducoes += Util.getTotal(deducoes, "ValorDeduzir");
        	} catch (TransformerException e) {
        		LOGGER.error(e.getMessage(), e);
        	}
        }
        
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // English symbols give a '.' decimal separator. With grouping off below, 1234.5 prints as
        // "1234.50".
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        
        for (int i = 0; i < nList.getLength(); i++) {
        	Element rps = (Element) nList.item(i);
        	Element dataEmissaoElm = (Element) rps.getElementsByTagName("DataEmissaoRPS").item(0);
        	// Only the leading yyyy-MM-dd is parsed, so a trailing time part is ignored. Text that
        	// fails to parse counts as the current moment.
        	Date dataEmissao = new Date();
			try {
				dataEmissao = sdf.parse(dataEmissaoElm.getTextContent());
			} catch (ParseException e) {
				e.printStackTrace();
			}
        	if (dataEmissao.before(dataInicio))
        		dataInicio = dataEmissao;
        	if (dataEmissao.after(dataFim))
        		dataFim = dataEmissao;
        }

        Element dtInicio = (Element) document.getElementsByTagName("dtInicio").item(0);
        Element dtFim = (Element) document.getElementsByTagName("dtFim").item(0);
        dtInicio.setTextContent(sdf.format(dataInicio));
        dtFim.setTextContent(sdf.format(dataFim));

        df.setGroupingUsed(false);
		Element valorTotalServicos = (Element) document.getElementsByTagName("ValorTotalServicos").item(0);
		Element valorTotalDeducoes = (Element) document.getElementsByTagName("ValorTotalDeducoes").item(0);
		valorTotalServicos.setTextContent(df.format(totalServicos));
		valorTotalDeducoes.setTextContent(df.format(totalDeducoes));
        
        //Validar XSD
        String strLote = FilaScanner.extractDocument(document);
        StringBuffer msgErroXSD = new StringBuffer();

		// The serialized batch must pass the ENVIO_RPS schema, otherwise an IllegalStateException
		// carries the collected messages.
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(strLote.getBytes()), msgErroXSD)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + msgErroXSD.toString());
		}
		
        // Runs last, so the counts, dates and totals set above are in place when the document is
        // signed.
        Document signedDoc;
        try {
        	signedDoc = DocumentSignatureFactory.getDocumentSignature(emitenteProvider.getEmitente()).assinarDocumento(emitenteProvider, document, stream, "Lote");
        } catch (SignatureException e) {
        	throw new com.evbenix.sped.exception.ParseException(e);
        }
        
        return signedDoc;
	}
}
