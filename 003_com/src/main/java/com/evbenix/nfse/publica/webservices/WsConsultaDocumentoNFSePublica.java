/*
 * Looks up an issued NFS-e by its RPS. getBody takes the number, series and optional provider CNPJ
 * from the key and builds a ConsultarNfseRpsEnvio request. It signs the request with the emitente
 * held by this instance. sendData sends the result as the "ConsultarNfsePorRps" operation and
 * parses the root text of the reply as a second XML document. The superclass's extrairRetorno then
 * turns that document into a map.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSePublica extends WsConsultaDocumentoNFSe {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSePublica.class);

	/**
	 * The emitente is kept for the CNPJ fallback, the municipal registration and signing, whatever
	 * emitente later reaches sendData.
	 */
	private final Emitente emitente;

	public WsConsultaDocumentoNFSePublica(String endereco, Emitente emitente) {
		super(endereco, emitente);
		this.emitente = emitente;
	}

	/**
	 * Builds the request with IdentificacaoRps (Numero, Serie, Tipo) and Prestador (id set to the
	 * RPS number, Cnpj, InscricaoMunicipal), and signs the Prestador element. Any exception is
	 * logged and null is returned.
	 */
	public String getBody(String chave) {

		try {

			String serie = getSerie(chave);
			String numero = getNumero(chave);
			String cnpj;
			// A cnpjPrestador field in the key takes priority; otherwise the emitente's CNPJ is
			// used. Either value is left-padded to 14 digits, and one longer than 14 characters
			// throws.
			if (Objects.nonNull(getCampoChave(chave, "cnpjPrestador"))) {
				cnpj = getCampoChave(chave, "cnpjPrestador");
			} else {
				cnpj = Long.toString(emitente.getCnpj().longValue());
			}
			String cnpjEmitente = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			Document xmlPedido = docBuilder.newDocument();
			Element element = xmlPedido.createElement("ConsultarNfseRpsEnvio");
			element.setAttribute("xmlns", "http://www.publica.inf.br");
			xmlPedido.appendChild(element);

			Element elementorigem = xmlPedido.createElement("IdentificacaoRps");
			element.appendChild(elementorigem);

			Element elementnumero = xmlPedido.createElement("Numero");
			elementnumero.setTextContent(numero);
			elementorigem.appendChild(elementnumero);

			Element elementserie = xmlPedido.createElement("Serie");
			elementserie.setTextContent(serie);
			elementorigem.appendChild(elementserie);

			Element elementtipo = xmlPedido.createElement("Tipo");
			// The RPS type is always sent as "1".
			elementtipo.setTextContent("1");
			elementorigem.appendChild(elementtipo);

			Element elementInfPedidoCancelamento2 = xmlPedido.createElement("Prestador");
			elementInfPedidoCancelamento2.setAttribute("id", numero);
			element.appendChild(elementInfPedidoCancelamento2);

			Element elementCnpj = xmlPedido.createElement("Cnpj");
			elementCnpj.setTextContent(cnpjEmitente);
			elementInfPedidoCancelamento2.appendChild(elementCnpj);

			Element elementInscricaoMunicipal = xmlPedido.createElement("InscricaoMunicipal");
			elementInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
			elementInfPedidoCancelamento2.appendChild(elementInscricaoMunicipal);

			// Assinando o xml
			ByteArrayOutputStream resultOutputStream = new ByteArrayOutputStream();
			Document signDocument = DocumentSignature.assinarDocumento(new IEmitenteProvider() {
				@Override
				public Emitente getEmitente() {
					return emitente;
				}
			}, xmlPedido, resultOutputStream, elementInfPedidoCancelamento2.getNodeName(), element.getNodeName());

			String str = FilaScanner.extractDocument(signDocument);

			logger.debug(str);

			return str;

		} catch (Exception e) {
			logger.error(e,e.getCause());
		}

		return null;
	}

	@Override
	public Map<String, Object> sendData(ParametroEmitente parametroEmitente, String chave) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicita\u00E7\u00E3o de webservice NfseWSService ");

		// The signed XML is used as a format string with tipoAmbiente as its argument. A '%' in
		// the body is therefore read as a format specifier, and a null body from getBody makes
		// String.format throw NullPointerException.
		String body = String.format(getBody(chave), parametroEmitente.getTipoAmbiente());
		String retorno = call(parametroEmitente.getEmitente(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false);

		// The first parse unwraps the SOAP return; its root text is the service's own XML reply.
		String string = StringUtil.StringToXmlDocumentISO_8859_1(retorno).getDocumentElement().getTextContent();

		logger.info("Retorno do webService NfseWSService: " + string);


		Document document = StringUtil.StringToXmlDocumentISO_8859_1(string);
		// Returns null when the inner text cannot be turned into a document; otherwise the
		// superclass extracts the result map.
		if (document != null) {
			return extrairRetorno(document);
		}

		return null;
	}

}
