/*
 * Builds a batch-status query for an NFSe web service, sends it and parses the reply into a DOM
 * document. sendData looks up the stored batch for the issuer and batch number. It fills the
 * template from getBody with the converted city code, the 14-digit CNPJ and the batch's receipt
 * number. It then hands the request, with a header from CabecMsg, to the inherited call method.
 * The reply string is parsed with the inherited BUILDER inside a block synchronized on that
 * builder.
 */
package com.evbenix.nfse.ub.webservice.retrecepcao;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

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

	public WsRetRecepcaoNFSeUB(String urlWebService, Emitente emitente) {
		// Fixes the product as NFSe and passes the superclass the strings "NfseWSService" and
		// "consultarLote"; sendData reads the operation name back through getOperationName.
		super(urlWebService, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "NfseWSService","consultarLote",Produto.NFSe.getModuleName());
	}

	@Override
	protected String getBody() {
		try {
			// The namespaces are declared as plain attributes on a root in a fresh document, and
			// the parsed template is then placed under that root.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("ns1:ReqConsultaLote");
			root.setAttribute("xmlns:ns1", "http://localhost:8080/WsNFe2/lote");
			root.setAttribute("xmlns:tipos", "http://localhost:8080/WsNFe2/tp");
			root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");		
			root.setAttribute("xsi:schemaLocation", "http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqConsultaLote.xsd");		
			doc.appendChild(root);

			// Template filled later via String.format: city code, sender CNPJ, receipt number
			StringBuilder reqEnviLoteRPS = new StringBuilder();
			reqEnviLoteRPS.append("<Cabecalho>");
			reqEnviLoteRPS.append("<CodCidade>%1$s</CodCidade>");
			reqEnviLoteRPS.append("<CPFCNPJRemetente>%2$s</CPFCNPJRemetente>");		
			reqEnviLoteRPS.append("<Versao>1</Versao>");
			reqEnviLoteRPS.append("<NumeroLote>%3$s</NumeroLote>");
			reqEnviLoteRPS.append("</Cabecalho>");

			// Placeholders such as %1$s are ordinary text, so they survive parsing and
			// serialization. The node is imported with a deep copy because it belongs to another
			// document, and DOM rejects appending a foreign node.
			Node node = FilaScanner.createDocument(reqEnviLoteRPS.toString()).getDocumentElement();
			root.appendChild(doc.importNode(node, true));

			// The returned string still holds the format placeholders, so callers must pass it
			// through String.format before sending.
			return FilaScanner.extractDocument(doc);
		} catch (ParserConfigurationException e) {
			// Wrapped in an unchecked exception because getBody declares no checked exceptions.
			throw new RuntimeException(e);
		}
	}

	@Override
	protected String getXmlNs() {
		return "http://localhost:8080/WsNFe2/lote";
	}
	
	@Override
	public Document sendData(ParametroEmitente parametroEmitente, String urlWebService,	Number loteNumber) throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + loteNumber);
		String version = XMLParser.getDocumentVersion(EnNFSeDocumentType.ALL.getRetornoEnvio(), parametroEmitente);
		// Long.toString drops leading zeros, so a stored CNPJ of 191 gives "191", which the
		// padding turns into "00000000000191".
		String cnpj = Long.toString(parametroEmitente.getEmitente().getCnpj());
		// Left-pad the CNPJ with zeros to 14 digits
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		Emitente emitente = parametroEmitente.getEmitente();
		Lote lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(emitente, (Integer) loteNumber);
		// The argument order must match the indexes %1$s, %2$s and %3$s. The city code is mapped
		// from its IBGE form to its SIAFI form.
		String data = String.format(getBody(), Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE","SIAFI"), cnpj, lote.getNumeroRecibo());
		String cabecalho = CabecMsg.getCabecalho(version,Produto.NFSe.getModuleName(),emitente.getUf());
		String retorno = call(emitente, cabecalho, data, this.getOperationName(),Produto.NFSe.getModuleName(), false);
		LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + loteNumber + " : " + retorno);
		// getBytes uses the platform default charset.
		InputStream in = new ByteArrayInputStream(retorno.getBytes());
		
		Document document;
		// BUILDER is shared across instances and threads, and a DocumentBuilder must not parse
		// concurrently, so parsing is serialized on it.
		synchronized (BUILDER) {
			document = BUILDER.parse(in);
		}
		return document;
	}

}
