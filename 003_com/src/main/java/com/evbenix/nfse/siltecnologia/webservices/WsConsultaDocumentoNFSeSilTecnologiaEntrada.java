/*
 * Queries an incoming NFSe by reusing the inherited getBody and extrairRetorno, but calls the
 * ConsultarNfsePorRps operation with the issuer from the incoming-note parameters and parses the
 * unwrapped answer as ISO-8859-1.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Client do webservice do sistema da SIL-Tecnologia para consultar NFSe de entrada
 */

public class WsConsultaDocumentoNFSeSilTecnologiaEntrada extends WsConsultaDocumentoNFSeSilTecnologia
{
	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeSilTecnologiaEntrada.class);

	public WsConsultaDocumentoNFSeSilTecnologiaEntrada(String urxlWsdl, Emitente emitente) {
		super(urxlWsdl, emitente);
	}

	/**
	 * Solicita a consulta via SOAP, analisa o xmlRetorno e devolve os dados
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Object> sendData(ParametroEmitenteEntrada parametroEmitenteEntrada, String identificacao, Boolean consultaDadosExtendidos) throws ServiceException, SAXException,
			IOException
	{
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		// getBody takes the registration from the issuer given to the constructor, not from
		// parametroEmitenteEntrada.
		String body = String.format(getBody(identificacao), parametroEmitenteEntrada.getTipoAmbiente());
		String strRetorno = call(parametroEmitenteEntrada.getEmitenteParametroEntrada(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false);

		strRetorno = StringUtil.StringToXmlDocumentISO_8859_1(strRetorno).getDocumentElement().getTextContent();

		logger.info("Retorno do webService NfseWSService: " + strRetorno);

		// Transforma a string em um documento XML
		Document xmlRetorno = StringUtil.StringToXmlDocumentISO_8859_1(strRetorno);

		// Analisa o xml
		Map<String, Object> retorno = null;
		// A null document makes the method return null instead of a map.
		if (xmlRetorno != null)
		{
			retorno = extrairRetorno(xmlRetorno);
		}

		return retorno;
	}

}
