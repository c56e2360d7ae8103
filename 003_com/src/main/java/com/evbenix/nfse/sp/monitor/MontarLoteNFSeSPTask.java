/*
 * Builds and finishes an RPS batch XML. createLoteDocument creates the PedidoEnvioLoteRPS root
 * with its namespace declarations and a Cabecalho header whose dates and totals are left empty.
 * concluirMontagemLote finds those header tags by name and fills in the RPS count, the date range
 * and the value totals. It then re-parses the tree with namespaces, signs the root, validates the
 * signed bytes against the ENVIO_RPS schema and returns them as a new Document.
 */
package com.evbenix.nfse.sp.monitor;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeSPTask extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSPTask.class);
	/**
	 * Default namespace for the root; createLoteDocument overwrites it whenever the emitente's
	 * municipality defines NAMESPACE, and the new value then stays for later calls on this
	 * instance.
	 */
	private String namespace = "http://www.prefeitura.sp.gov.br/nfe";
	@Override
	protected String getElementNodeName() {
		return "PedidoEnvioLoteRPS";
	}

	@Override
	protected Element createLoteDocument(int id_lote, List<NFSe> docs, Document doc, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
		String namespaceProp = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE");
		if (namespaceProp != null) {
			namespace = namespaceProp;
		}
		Element nohLoteRaiz = doc.createElement(getElementNodeName());
		nohLoteRaiz.setAttribute("xmlns:xsi", 	"http://www.w3.org/2001/XMLSchema-instance");
		nohLoteRaiz.setAttribute("xmlns:xsd", 	"http://www.w3.org/2001/XMLSchema");
		// setAttribute only writes xmlns attributes; the elements carry no real namespace until
		// concluirMontagemLote serializes the tree and parses it again with a namespace-aware
		// parser.
		nohLoteRaiz.setAttribute("xmlns", 		namespace);
		doc.appendChild(nohLoteRaiz);
		criarCabecalho(docs, doc, emitente, nohLoteRaiz);
		return nohLoteRaiz;
	}
	private void criarCabecalho(List<NFSe> docs, Document doc,	Emitente emitente, Element nohLoteRaiz) {
		Element cabecalho = doc.createElement("Cabecalho");
		cabecalho.setAttribute("Versao", 	"1");
		// An empty xmlns takes Cabecalho and its children out of the root's default namespace once
		// the document is re-parsed.
		cabecalho.setAttribute("xmlns", 	"");
		nohLoteRaiz.appendChild(cabecalho);
		
		Element tagCPFCNPJRemetente = doc.createElement("CPFCNPJRemetente");
		cabecalho.appendChild(tagCPFCNPJRemetente);
		String cnpjRemetente = Long.toString(emitente.getCnpj().longValue());
		Element nodeCNPJ = doc.createElement("CNPJ");
		// Left-pads the digits to 14 with zeros, restoring zeros lost in the Long conversion:
		// 1234567000190 (13 digits) becomes 01234567000190. A value longer than 14 digits makes
		// substring throw.
		nodeCNPJ.setTextContent("00000000000000".substring(0, 14 - cnpjRemetente.length()) + cnpjRemetente);
		tagCPFCNPJRemetente.appendChild(nodeCNPJ);
		
		Element tagTransacao = doc.createElement("transacao");
		tagTransacao.setTextContent("false");
		cabecalho.appendChild(tagTransacao);
		// dtInicio, dtFim and both value totals are empty placeholders that concluirMontagemLote
		// fetches with item(0) and fills without a null check.
		Node tagDtInicio = doc.createElement("dtInicio");
		cabecalho.appendChild(tagDtInicio);
		Node tagDtFim = doc.createElement("dtFim");
		cabecalho.appendChild(tagDtFim);
		Element tagQtdRPS = doc.createElement("QtdRPS");
		// Provisional count; concluirMontagemLote replaces it with the number of RPS elements
		// actually in the batch.
		tagQtdRPS.setTextContent(Integer.toString(docs.size()));
		cabecalho.appendChild(tagQtdRPS);
		Node tagValorTotalServicos = doc.createElement("ValorTotalServicos");
		cabecalho.appendChild(tagValorTotalServicos);
		Node tagValorTotalDeducoes = doc.createElement("ValorTotalDeducoes");
		cabecalho.appendChild(tagValorTotalDeducoes);
	}

	@Override
	protected Document concluirMontagemLote(Document lote, final Emitente emitente) {
		NodeList nodesRPS = lote.getElementsByTagName("RPS");
		int qtdRPS = nodesRPS.getLength();
		lote.getElementsByTagName("QtdRPS").item(0).setTextContent(String.valueOf(qtdRPS));
		
		Date inicio = new Date();
		Date fim 	= new Date();
		double valorTotalServicos = 0;
	    double valorTotalDeducoes = 0;
	    // Sums the direct ValorServicos and ValorDeducoes children of each RPS; a missing tag adds
	    // nothing, and an XPath failure is logged and skips that RPS. E.g. 100.00 and 50.5 give
	    // 150.5, written later as 150.50.
	    for (int i = 0; i < nodesRPS.getLength(); i++) {
			Element el = (Element) nodesRPS.item(i);
			Element vServicos = null;
	    	Element vDeducoes = null;
			try {
				vServicos = (Element) XPathAPI.selectSingleNode(el, "ValorServicos");
				vDeducoes = (Element) XPathAPI.selectSingleNode(el, "ValorDeducoes");
				if (vServicos != null) {
					valorTotalServicos += Double.parseDouble(vServicos.getTextContent());
				}
				if (vDeducoes != null) {
		    		valorTotalDeducoes += Double.parseDouble(vDeducoes.getTextContent());
		    	}
			} catch (TransformerException e1) {
				LOGGER.error(e1.getMessage(), e1);
			}
	    }
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    // Always two decimals with a dot separator whatever the default locale, so 1234.5 becomes
	    // 1234.50.
	    java.text.DecimalFormat df = new DecimalFormat("0.00",new java.text.DecimalFormatSymbols(Locale.ENGLISH));
	    // inicio starts at the current time and only moves to earlier emission dates, while fim
	    // takes the date of the last RPS in document order, not the latest one; a DataEmissao that
	    // fails to parse counts as the current time.
	    for (int i = 0; i < nodesRPS.getLength(); i++) {
	    	Element el = (Element) nodesRPS.item(i);
	    	Element dtEmissao = (Element) el.getElementsByTagName("DataEmissao").item(0);
	    	Date dtEmissaoData = new Date();
	    	try {
				dtEmissaoData = sdf.parse(dtEmissao.getTextContent());
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
	    	if (dtEmissaoData.before(inicio)) {
	    		inicio = dtEmissaoData;
			}
	    	fim = dtEmissaoData;
		}
	    Element tagDtInicio = (Element) lote.getElementsByTagName("dtInicio").item(0);
	    Element tagDtFim 	= (Element) lote.getElementsByTagName("dtFim").item(0);
	    tagDtInicio.setTextContent(sdf.format(inicio));
	    tagDtFim.setTextContent(sdf.format(fim));
	    df.setGroupingUsed(false);
	    Element tagValorTotalServicos = (Element) lote.getElementsByTagName("ValorTotalServicos").item(0);
	    Element tagValorTotalDeducoes = (Element) lote.getElementsByTagName("ValorTotalDeducoes").item(0);
	    tagValorTotalServicos.setTextContent(df.format(valorTotalServicos));
	    tagValorTotalDeducoes.setTextContent(df.format(valorTotalDeducoes));

	    // The round trip turns the xmlns attributes into real namespaces, which the signature and
	    // the schema check see; if it fails, the error is logged and the unparsed tree goes on to
	    // be signed.
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
        	String xmlToByte = FilaScanner.extractDocument(lote, "UTF-8");
        	lote = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xmlToByte.getBytes("UTF-8")));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

	    StringBuffer sb = new StringBuffer();
	    IEmitenteProvider prov = new IEmitenteProvider() {
	    	public Emitente getEmitente() {
	    		return emitente;
	    	}
	    };
        byte[] assinado = null;
        try {
        	// Signing failures are logged and rethrown as IllegalStateException, so no unsigned
        	// batch is returned.
        	assinado = DocumentSignature.assinarNohRaiz(prov, lote);
        } catch (Exception e) {
            LOGGER.error("Erro ao assinar lote " + e.getMessage(), e);
            throw new IllegalStateException("Erro ao assinar lote"+ e.getMessage() , e);
        }

		// Validates the signed bytes, not the DOM tree, against the ENVIO_RPS schema selected by
		// the emitente's parameters; sb collects the messages placed in the exception.
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(assinado), sb)) {
    		throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: "+sb.toString());
    	}

		// Returns a Document parsed from the signed bytes so the caller receives the signature
		// elements; a parse failure is reported with the same XSD message text.
		try {
			lote = factory
			        .newDocumentBuilder()
			        .parse(new ByteArrayInputStream(assinado));
        } catch (Exception e) {
            throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: "+sb.toString());
        }
		return lote;
	}

	/**
	 * No-op: the element passed in is left unchanged.
	 */
	@Override
	protected void removerAssinatura(Element e) {
	}

}
