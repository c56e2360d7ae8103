/*
 * Variant of the NFS-e query for incoming documents. sendData follows the same steps as the
 * parent: it builds the body with getBody, sends the "ConsultarNfsePorRps" operation and unwraps
 * the reply twice before extrairRetorno. The difference is that it takes entry parameters and
 * calls with the emitente held in them.
 */
package com.evbenix.nfse.publica.webservices;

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

public class WsConsultaDocumentoNFSePublicaEntrada extends WsConsultaDocumentoNFSePublica {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSePublicaEntrada.class);

	public WsConsultaDocumentoNFSePublicaEntrada(String endereco, Emitente emitente) {
		super(endereco, emitente);
	}

	@Override
	public Map<String, Object> sendData(ParametroEmitenteEntrada parametroEntrada, String chave, Boolean validarAssinaturaConsultado) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicita\u00E7\u00E3o de webservice NfseWSService ");

		// As in the parent, the signed body is used as a format string, so a null body or a '%' in
		// it breaks the formatting.
		String body = String.format(getBody(chave), parametroEntrada.getTipoAmbiente());
		// The call uses the emitente from the entry parameters, but getBody still signs and fills
		// the CNPJ fallback and municipal registration from the emitente given to the constructor.
		String retorno = call(parametroEntrada.getEmitenteParametroEntrada(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false);

		String string = StringUtil.StringToXmlDocumentISO_8859_1(retorno).getDocumentElement().getTextContent();
		logger.info("Retorno do webService NfseWSService: " + string);

		// Convertendo o retorno (String) em um Document
		Document document = StringUtil.StringToXmlDocumentISO_8859_1(string);
		if (document != null) {
			return extrairRetorno(document);
		}

		return null;
	}


}
