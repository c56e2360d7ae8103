/*
 * Builds and sends the batch-status query for the same municipal service, then parses the reply
 * into a DOM. getBody yields an XML template with positional placeholders %1$s, %2$s and %3$s.
 * sendData fills these with the city's SIAFI code, the sender CNPJ chosen by getCnpjRemetente, and
 * the receipt number of the stored batch found by its number. The reply is normalised to UTF-8 and
 * parsed with the shared BUILDER under a lock.
 */
package com.evbenix.nfse.saoluis.webservice.retrecepcao;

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

/**
 * Classe de webservice utilizada para realizar chamadas para ws de retorno de recepcao de lote
 */
public class WsRetRecepcaoNFSeSaoLuis extends WSRetRecepcao {

	private static final Logger LOGGER = Logger.getLogger(WsRetRecepcaoNFSeSaoLuis.class);

	/**
	 * Construtor
	 *
	 * @param url
	 * @param emitente
	 */
	public WsRetRecepcaoNFSeSaoLuis(String url, Emitente emitente) {
		// Registers the service name and the "consultarLote" operation with the inherited call
		// machinery.
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "NfseWSService", "consultarLote", Produto.NFSe.getModuleName());
	}

	/**
	 * Retorna o corpo base da requisição de consulta de lote, com marcadores
	 * para código da cidade, CNPJ do remetente e número do lote.
	 *
	 * @return corpo da requisição
	 */
	@Override
	protected String getBody() {
		try {
			// A new document is built on every call, so the template is rebuilt each time.
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element reqConsultaLote = document.createElement("ns1:ReqConsultaLote");
			// Namespace prefixes are set as plain attributes on the root so the serialized XML
			// declares them.
			reqConsultaLote.setAttribute("xmlns:ns1", "http://localhost:8080/WsNFe2/lote");
			reqConsultaLote.setAttribute("xmlns:tipos", "http://localhost:8080/WsNFe2/tp");
			reqConsultaLote.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
			reqConsultaLote.setAttribute("xsi:schemaLocation", "http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqConsultaLote.xsd");
			document.appendChild(reqConsultaLote);
			StringBuilder sb = new StringBuilder();
			// The header is written as text, parsed into its own document, then imported, because
			// DOM forbids appending nodes owned by another document.
			sb.append("<Cabecalho>");
			sb.append("<CodCidade>%1$s</CodCidade>");
			sb.append("<CPFCNPJRemetente>%2$s</CPFCNPJRemetente>");
			// Versao is fixed at 1 here; the version read in sendData only goes into the message
			// header.
			sb.append("<Versao>1</Versao>");
			sb.append("<NumeroLote>%3$s</NumeroLote>");
			sb.append("</Cabecalho>");
			String cabecalho = sb.toString();
			Document docCabec = FilaScanner.createDocument(cabecalho);
			Node ndCabec = document.importNode(docCabec.getDocumentElement(), true);
			reqConsultaLote.appendChild(ndCabec);
			// The returned XML still holds the placeholders; sendData fills them with
			// String.format.
			return FilaScanner.extractDocument(document);
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

    @Override
    protected String getXmlNs() {
        return "http://localhost:8080/WsNFe2/lote";
    }

	private String getCnpjRemetente(Emitente emitente) {
		// The CNPJ is formatted before the check, so the configured list must hold CNPJs in that
		// same format.
		String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
		String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
		// When UTILIZA_CERTIFICADO_MATRIZ contains this CNPJ as a substring, the head-office CNPJ
		// is sent instead.
		if (utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty()
		    && utilizaCertificadoMatriz.contains(cnpj)) {
			return Util.retornaCnpjMatriz(cnpj);
		} else {
			return cnpj;
		}
	}
	
	/**
	 * Método responsável por chamar o ws de consulta de lotes na DSF
	 * para buscar o protocolo do lote.
	 *
	 * @param parametro                 - parametro emitente para busca de confs.
	 * @param numeroRecibo - protocolo validação
	 * @param numeroLote                - número do lote consultado
	 * @return document document
	 */
	@Override
	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number numeroLote) throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + numeroLote);
		String version = XMLParser.getDocumentVersion(EnNFSeDocumentType.ALL.getRetornoEnvio(), parametro);

		// numeroLote must really be an Integer, or the cast throws ClassCastException.
		Lote<?> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(parametro.getEmitente(),(Integer) numeroLote);

		// Placeholder order: %1 is the city code mapped from IBGE to SIAFI, %2 the sender CNPJ, %3
		// the stored batch's receipt number rather than the numeroRecibo argument.
		String body = String.format(getBody(),Util.deParaCodigoCidades(parametro.getEmitente().getCodigoMunicipio(),"IBGE","SIAFI"),getCnpjRemetente(parametro.getEmitente()),lote.getNumeroRecibo());
		String head = CabecMsg.getCabecalho(version, Produto.NFSe.getModuleName(), parametro.getEmitente().getUf());
		String ret = call(parametro.getEmitente(), head, body, getOperationName(), Produto.NFSe.getModuleName(), false, MessageType.RET_RECEPCAO, numeroLote.toString());
		LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + numeroLote + " : " + ret);
		// The reply is parsed and re-serialized as UTF-8 so the bytes below match the encoding the
		// parser reads.
		ret = FilaScanner.extractDocument(StringUtil.StringToXmlDocument(ret), "UTF-8");
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes("UTF-8"));
		Document document;
		// BUILDER is shared and DocumentBuilder is not thread-safe, so parsing is serialized.
		synchronized (BUILDER) {
			document = BUILDER.parse(bais);
		}
		return document;
	}

}
