/*
 * Queries an NFS-e by its RPS identification under the WebGoverno layout. sendData builds the
 * request through getBody, sends it through the inherited call as operation consultaNfsePorRps,
 * parses the reply into a DOM and hands it to extrairRetorno. getBody splits the key into series
 * and number with inherited helpers. It reads the provider's CNPJ and registration from the
 * emitente kept at construction.
 */
package com.evbenix.nfse.webgoverno.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class WsConsultaDocumentoNFSeWebGoverno extends WsConsultaDocumentoNFSe {

	private static Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeWebGoverno.class);
	/**
	 * Kept so getBody can fill the Prestador block without needing the request parameter.
	 */
	private final Emitente emitente;

	public WsConsultaDocumentoNFSeWebGoverno(String url, Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}

	@Override
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave)
			throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice 'consultaNfsePorRps' padrão WebGoverno");

		// The call takes its issuer from the parameter, while the body uses the constructor's
		// emitente; the key and CONSULTA_PROTOCOLO go along with the request.
		String ret = call(parametro.getEmitente(), null, getBody(chave), "consultaNfsePorRps", getModuleName(), false,
				MessageType.CONSULTA_PROTOCOLO, chave);

		LOGGER.info("Retorno do webService  'consultaNfsePorRps' padrão WebGoverno: " + ret);
		// The first parse uses the platform default charset. On a parse error the reply is
		// re-encoded as UTF-8 and parsed once more, and a second failure propagates to the caller.
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
		Document document = null;
		try {
			document = XMLUtils.parse(bais);
		} catch (SAXParseException e) {
			// Atualiza codificacao e tenta novamente
			bais = new ByteArrayInputStream(ret.getBytes("UTF-8"));
			document = XMLUtils.parse(bais);
		}
		// A null document makes sendData return null instead of an extracted map.
		if (document != null) {
			return extrairRetorno(document);
		}
		return null;
	}

	public String getBody(String chave) {
		String serie = getSerie(chave);
		String numero = getNumero(chave);
		
		StringBuilder sb = new StringBuilder();
		sb.append("<ns3:ConsultarNfseRpsEnvio xmlns=\"http://tempuri.org/tipos_complexos.xsd\" xmlns:ns2=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:ns3=\"http://tempuri.org/servico_consultar_nfse_rps_envio.xsd\">");
		sb.append("<ns3:IdentificacaoRps>");
		sb.append("<Numero>").append(numero).append("</Numero>");
		sb.append("<Serie>").append(serie).append("</Serie>");
		// The RPS type is fixed at 1 for every query.
		sb.append("<Tipo>1</Tipo>");			
		sb.append("</ns3:IdentificacaoRps>");
		sb.append("<ns3:Prestador>");
		// The CNPJ is held as a number, so it is formatted back to text; the municipal
		// registration element is filled from getInscricaoEstadual.
		sb.append("<Cnpj>").append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue())).append("</Cnpj>");
		sb.append("<InscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</InscricaoMunicipal>");
		sb.append("</ns3:Prestador>");
		sb.append("</ns3:ConsultarNfseRpsEnvio>");
		String ret = sb.toString();
		LOGGER.debug(ret);
		return ret;
	}

	protected String getSoapAction() {
		return "ConsultarNfsePorRpsEnvio";
	}
}
