/*
 * Builds the São Paulo batch request (PedidoEnvioLoteRPS) for a list of RPS and signs it.
 * createLoteDocument must run first: it creates the root element with its namespace attributes and
 * a Cabecalho whose dates and totals are left empty. concluirMontagemLote later finds those header
 * elements by tag name. It recounts the RPS elements, fills the dates and totals from them, and
 * reparses the batch with namespace support. It then signs the root, validates the signed bytes
 * against the ENVIO_RPS schema and returns a new parse of them.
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

/**
 * Tarefa que monta e assina o lote de RPS (PedidoEnvioLoteRPS) no padrao da prefeitura de Sao Paulo.
 */
public class MontarLoteNFSeSPTask extends MontarLoteNFSeMonitor {

	/**
	 * Logger da classe
	 */
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSPTask.class);

	/** Formata o CNPJ com 14 digitos, completando com zeros a esquerda */
	private static NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");

	/** {@inheritDoc} */
	protected String getElementNodeName() {
		return "PedidoEnvioLoteRPS";
	}

	/** {@inheritDoc} */
	protected String getNameSpace() {
		return "http://www.prefeitura.sp.gov.br/nfe";
	}

	/** {@inheritDoc} */
	protected Element createLoteDocument(int loteNumber, 
			List<NFSe> documentosRecebidos, Document document, Emitente emi) throws SAXException, IOException, ParserConfigurationException {
		Element pedidoEnvioLoteRPS = document.createElement(getElementNodeName());
		// The namespace declarations are plain attributes on a document built without namespace
		// support, so they only take effect once the batch is serialized and parsed again in
		// concluirMontagemLote.
		pedidoEnvioLoteRPS.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		pedidoEnvioLoteRPS.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
		pedidoEnvioLoteRPS.setAttribute("xmlns", getNameSpace());
		document.appendChild(pedidoEnvioLoteRPS);
		
		criarCabecalho(documentosRecebidos, document, emi, pedidoEnvioLoteRPS);
		return pedidoEnvioLoteRPS;
	}

	/**
	 * Cria o cabecalho do lote. As datas e os valores totais sao preenchidos em concluirMontagemLote.
	 */
	private void criarCabecalho(List<NFSe> documentosRecebidos,
			Document document, Emitente emi, Element pedidoEnvioLoteRPS) {
		Element cabecalho = document.createElement("Cabecalho");
		cabecalho.setAttribute("Versao", "1");
		// An empty xmlns puts Cabecalho and its children outside the default namespace once the
		// batch is reparsed.
		cabecalho.setAttribute("xmlns", "");
		pedidoEnvioLoteRPS.appendChild(cabecalho);
		
		Element cpfCnpj = document.createElement("CPFCNPJRemetente");
		cabecalho.appendChild(cpfCnpj);
		
		Element CNPJ = document.createElement("CNPJ");
		CNPJ.setTextContent(getCnpjRemetente(emi));
		cpfCnpj.appendChild(CNPJ);
		
		Element transacao = document.createElement("transacao");
		transacao.setTextContent("false");
		cabecalho.appendChild(transacao);
		
		// dtInicio, dtFim and both value totals stay empty here and are filled by
		// concluirMontagemLote.
		Element dtInicio = document.createElement("dtInicio");
		cabecalho.appendChild(dtInicio);
		
		Element dtFim = document.createElement("dtFim");
		cabecalho.appendChild(dtFim);
		
		Element qtdRps = document.createElement("QtdRPS");
		// This count comes from the received list. concluirMontagemLote overwrites it with the
		// number of RPS elements actually present in the document.
		qtdRps.setTextContent(Integer.toString(documentosRecebidos.size()));
		cabecalho.appendChild(qtdRps);
		
		Element valTotServ = document.createElement("ValorTotalServicos");
		cabecalho.appendChild(valTotServ);
		
		Element valTotDed = document.createElement("ValorTotalDeducoes");
		cabecalho.appendChild(valTotDed);
	}

	/**
	 * Retorna o CNPJ do remetente, usando o CNPJ da matriz quando o emitente
	 * consta na configuracao UTILIZA_CERTIFICADO_MATRIZ.
	 */
	private String getCnpjRemetente(Emitente emi) {
		final String cnpj = NUMBER_FORMAT_CNPJ.format(emi.getCnpj());
		// The match is a plain substring test of the zero-padded 14-digit CNPJ against the whole
		// configuration value, so the value can list several CNPJs in any separated form.
		final String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
		if(utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty() 
				&& utilizaCertificadoMatriz.contains(cnpj)){
			return Util.retornaCnpjMatriz(cnpj);
		}
		return cnpj;
	}

	/** {@inheritDoc} */
	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emi) {
		//NodeList que contem todas as tags <RPS>
		NodeList rpss=loteDocument.getElementsByTagName("RPS");
		int qtdRPs=rpss.getLength();
		// Taking item(0) relies on the header created by criarCabecalho being in the document.
		loteDocument.getElementsByTagName("QtdRPS").item(0).setTextContent(String.valueOf(qtdRPs));
		// Both dates start at the current time. dataInicio only ever moves earlier, so if every
		// RPS is dated after today, dtInicio stays today.
		Date dataInicio=new Date();
		Date dataFim=new Date();
		
		double valorTotalServicos=0.0;
		double valorTotalDeducoes=0.0;
		//Soma os valores dos servicos e deducoes dos RPS para o cabecalho do lote
		for (int i=0;i<rpss.getLength();i++){
			Element rps=(Element) rpss.item(i);
			try {
				// The paths are relative to each RPS, so only its direct ValorServicos and
				// ValorDeducoes children are summed.
				Element elValorTotServ=(Element)XPathAPI.selectSingleNode(rps,"ValorServicos");
				Element elValorTotDedu=(Element)XPathAPI.selectSingleNode(rps,"ValorDeducoes");
				// A missing element adds nothing. Text that is not numeric throws
				// NumberFormatException, which this catch does not handle.
				if(elValorTotServ != null)
					valorTotalServicos+=Double.parseDouble(elValorTotServ.getTextContent());
				if(elValorTotDedu != null)
					valorTotalDeducoes+=Double.parseDouble(elValorTotDedu.getTextContent());
			} catch (TransformerException e) {
				LOGGER.error(e.getMessage(),e);
			}
		}
		
		//Pega a menor "DataEmissao" dos RPS para <dtInicio> e a do ultimo RPS para <dtFim>
		SimpleDateFormat SDF=new SimpleDateFormat("yyyy-MM-dd");
		// English symbols force a dot decimal separator, and with grouping turned off below, a
		// total of 1234.5 is written as "1234.50".
		DecimalFormat DF=new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));;
		for(int i=0;i<rpss.getLength();i++){
			Element RPS = (Element) rpss.item(i);
			Element dataEmissaoRPS = (Element) RPS.getElementsByTagName("DataEmissao").item(0);
			// If DataEmissao cannot be parsed, that RPS counts as dated now.
			Date dataEmissao = new Date();
			try {
				dataEmissao = SDF.parse(dataEmissaoRPS.getTextContent());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(dataEmissao.before(dataInicio))
				dataInicio=dataEmissao;
			// dtFim takes the date of the last RPS in document order, not the latest date. With
			// RPS dated day 10 and then day 5, both dtInicio (if earlier than today) and dtFim
			// become day 5.
			dataFim=dataEmissao;
			
		}
		//Pega os elements onde devem ser colocadas as datas
		Element dtInicio = (Element) loteDocument.getElementsByTagName("dtInicio").item(0);
		Element dtFim = (Element) loteDocument.getElementsByTagName("dtFim").item(0);
				
		//Coloca as datas nas tags
		dtInicio.setTextContent(SDF.format(dataInicio));
		dtFim.setTextContent(SDF.format(dataFim));
		
		//Coloca o valor total de taxas nas tags
		DF.setGroupingUsed(false);
		Element valTotServ=(Element) loteDocument.getElementsByTagName("ValorTotalServicos").item(0);
		Element valTotDed=(Element) loteDocument.getElementsByTagName("ValorTotalDeducoes").item(0);

		valTotServ.setTextContent(DF.format(valorTotalServicos));
		valTotDed.setTextContent(DF.format(valorTotalDeducoes));

		//Recarrega o lote como documento com suporte a namespaces
		DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
		fac.setNamespaceAware( true );
		try {
			// Serializing and reparsing gives a namespace-aware DOM for signing. If this fails,
			// the error is only logged and the non-namespace-aware document goes on to be signed.
			loteDocument = fac.newDocumentBuilder().parse(new ByteArrayInputStream(FilaScanner.extractDocument(loteDocument, "UTF-8").getBytes("UTF-8")));
		} catch (Exception e1) {
			LOGGER.error(e1.getMessage(),e1);
		}

		//Inicia a assinatura
		StringBuffer sb = new StringBuffer();
		// The provider just hands back the emitente received by this method.
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emi;
			}
		};
		
		byte[] xmlAssinado = null;
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// Any signing failure aborts the batch as an IllegalStateException instead of
			// returning an unsigned document.
			xmlAssinado = documentSignature.assinarNohRaiz(provider, loteDocument);
		} catch (SignatureException e) {
			LOGGER.error("Erro ao assinar lote " + e.getMessage(), e);
			throw new IllegalStateException("Erro ao assinar lote" + e.getMessage(), e);
		}

		// Validation runs on the signed bytes, so the signature element is checked too. sb
		// collects the validator's messages for the exception text.
		if (!XMLParser.parse(emi.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xmlAssinado), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}
		
		try {
			// The caller receives a fresh namespace-aware DOM of exactly the signed bytes.
			return fac.newDocumentBuilder().parse(new ByteArrayInputStream(xmlAssinado));
		} catch (Exception e) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}
	}
	
	/** {@inheritDoc} */
	protected void removerAssinatura(Element rpsDoc) {
		
	}
}
