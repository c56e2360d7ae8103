/*
 * Asks an NFSe web service for the result of an earlier batch submission. sendData loads the batch
 * by its number and fills getBody's template with the city code, the sender CNPJ and the stored
 * receipt number through String.format. It sends the request with call, then re-parses the reply
 * into a DOM Document. getBody's output keeps its format placeholders, so it must be formatted
 * before it is sent.
 */
package com.evbenix.nfse.ub.webservice.retrecepcao;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsRetRecepcaoNFSeUB extends WSRetRecepcao {

	private static final Logger LOGGER = Logger.getLogger(WsRetRecepcaoNFSeUB.class);
	
	public WsRetRecepcaoNFSeUB(String url, Emitente emitente) {
		// Registers the service "NfseWSService" with operation "consultarLote" for all NFSe
		// document types.
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "NfseWSService", "consultarLote", Produto.NFSe.getModuleName());
	}
	
	protected String getBody(){
		try {
			
			// The namespace prefixes are declared as plain attributes on the root element created
			// by name, so the serialized text carries them.
			Document body = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element reqConsultaLote = body.createElement("ns1:ReqConsultaLote"); 
			reqConsultaLote.setAttribute("xmlns:ns1", "http://localhost:8080/WsNFe2/lote");
			reqConsultaLote.setAttribute("xmlns:tipos", "http://localhost:8080/WsNFe2/tp");
			reqConsultaLote.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
			reqConsultaLote.setAttribute("xsi:schemaLocation", "http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqConsultaLote.xsd");
			body.appendChild(reqConsultaLote);
			
			StringBuilder sb = new StringBuilder();
			
			// The %1$s, %2$s and %3$s placeholders survive parsing as text content, so the
			// returned string is a template for sendData.
			sb.append("<Cabecalho>");
				sb.append("<CodCidade>%1$s</CodCidade>");
				sb.append("<CPFCNPJRemetente>%2$s</CPFCNPJRemetente>");
				sb.append("<Versao>1</Versao>");
				sb.append("<NumeroLote>%3$s</NumeroLote>");
			sb.append("</Cabecalho>");
			String cabecalho = sb.toString();
			
			Document docCabec = FilaScanner.createDocument(cabecalho);
			// A deep importNode copies the whole Cabecalho subtree into body, because a node owned
			// by docCabec cannot be appended to another document directly.
			Node ndCabec = body.importNode(docCabec.getDocumentElement(), true);
			reqConsultaLote.appendChild(ndCabec);
			
			return FilaScanner.extractDocument(body);
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}
	
	private String getCnpjRemetente(Emitente emitente) {
		String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
		String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
		// This is a substring test: if the UTILIZA_CERTIFICADO_MATRIZ setting contains the
		// formatted CNPJ anywhere, the head-office CNPJ is sent in its place.
		if(utilizaCertificadoMatriz!= null && !utilizaCertificadoMatriz.isEmpty() && utilizaCertificadoMatriz.contains(cnpj)){
			return Util.retornaCnpjMatriz(cnpj);
		}
		return cnpj;
	}
	
	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number codLote) throws ServiceException,
			SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote "+codLote);
		String version = XMLParser.getDocumentVersion(EnNFSeDocumentType.ALL.getRetornoEnvio(), parametro); 
		// codLote must be an Integer at runtime, or the cast throws a ClassCastException. If no
		// batch is found, lote is null and the next line throws a NullPointerException.
		Lote<?> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(parametro.getEmitente(), (Integer) codLote);
		// The arguments follow the placeholder order: the city code converted from IBGE to SIAFI
		// numbering, the sender CNPJ, then the receipt number stored on the batch.
		String body = String.format(getBody(), Util.deParaCodigoCidades(parametro.getEmitente().getCodigoMunicipio(), "IBGE", "SIAFI"), getCnpjRemetente(parametro.getEmitente()), lote.getNumeroRecibo());
		String head = CabecMsg.getCabecalho(version, Produto.NFSe.getModuleName(), parametro.getEmitente().getUf());
		String ret = call(parametro.getEmitente(), head, body, getOperationName(), Produto.NFSe.getModuleName(), false, MessageType.RET_RECEPCAO, codLote.toString());
		LOGGER.info("Retorno do webService de retorno de recepção de lote " + "Lote " + codLote + " : "+ret);
		// The reply is parsed and serialized again, then parsed once more below. getBytes uses the
		// platform default charset.
		ret = FilaScanner.extractDocument(StringUtil.StringToXmlDocument(ret));
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
		Document document;
		// BUILDER is shared, and DocumentBuilder is not thread-safe, so parsing is serialized on
		// it.
		synchronized (BUILDER) {
			document = BUILDER.parse(bais);
		}
		return document;
	}
	
	protected String getXmlNs() {
		// Matches the ns1 namespace declared on the request root in getBody.
		return "http://localhost:8080/WsNFe2/lote";
	}
}
