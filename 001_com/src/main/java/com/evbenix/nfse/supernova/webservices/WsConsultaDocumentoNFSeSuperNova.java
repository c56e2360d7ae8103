/*
 * Builds an ABRASF ConsultarNfseRpsEnvio request for the Super Nova service and unwraps its reply.
 * getBody takes the RPS number and series from the key and the provider identity from the key or
 * the stored emitter, leaving format placeholders for the credentials. sendData fills those
 * placeholders, sends the request through the inherited call, and parses the reply twice before
 * passing it to extrairRetorno.
 */
package com.evbenix.nfse.supernova.webservices;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Classe responsável pela consulta do documento no webservice padrão
 * Super Nova.
 */
public class WsConsultaDocumentoNFSeSuperNova extends WsConsultaDocumentoNFSe {

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeSuperNova.class);

	/**
	 * Kept so getBody can fall back to the emitter's CNPJ and municipal registration when the key
	 * does not carry them.
	 */
	private final Emitente emitente;

	public WsConsultaDocumentoNFSeSuperNova(final String url, final Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}

	@Override
	public String getBody(final String chave) {

		String serie = super.getSerie(chave);
		String numero = super.getNumero(chave);
		StringBuilder sb = new StringBuilder();

		sb.append("<ConsultarNfseRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>").append(numero).append("</Numero>");
		sb.append("<Serie>").append(serie).append("</Serie>");
		sb.append("<Tipo>").append(1).append("</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		// A cnpjPrestador field in the key takes precedence over the emitter's numeric CNPJ.
		String cnpj = null != getCampoChave(chave, "cnpjPrestador") ? getCampoChave(chave, "cnpjPrestador")
				: Long.toString(emitente.getCnpj());
		// Left-pads with zeros to 14 digits: "12345" has length 5, so 9 zeros are prepended. A
		// value longer than 14 characters makes substring throw.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

		sb.append("<Cnpj>").append(cnpj).append("</Cnpj>");
		// As with the CNPJ, an imPrestador field in the key overrides the value derived from the
		// emitter.
		String inscricaoPrestador = null != getCampoChave(chave, "imPrestador") ? getCampoChave(chave, "imPrestador")
				: getInscricaoMunicipal(emitente);
		sb.append("<InscricaoMunicipal>").append(inscricaoPrestador).append("</InscricaoMunicipal>");
		// senha e frase secreta são preenchidas depois via String.format
		sb.append("<Senha>%2$s</Senha>");
		sb.append("<FraseSecreta>%3$s</FraseSecreta>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");
		logger.debug(sb.toString());
		return sb.toString();
	}

	@Override
	public Map<String, Object> sendData(final ParametroEmitente parametro, final String chave)
			throws ServiceException, SAXException, IOException {

		logger.info("Iniciando solicitação de webservice NfseWSService ");

		final String fraseSecreta = parametro.getUsuarioUrl();
		String senha = "";
		try {
			// If decoding fails, the error is only logged and the request goes out with an empty
			// password.
			senha = Cripto.decode(parametro.getSenhaUrl());
		} catch (Exception e) {
			logger.error(
					"Erro ao adicionar informações do prestador no xml de consulta documento padrão Super Nova", e);
		}

        // The environment type fills index 1, which the template never references, so only the
        // password and secret phrase change the body.
        final String body = String.format(this.getBody(chave), parametro.getTipoAmbiente(), senha.trim(), fraseSecreta.trim());

		final String ret = super.call(parametro.getEmitente(), null, body, "ConsultarNfsePorRps",
				Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);

		Document doc = StringUtil.StringToXmlDocument(ret);

		// The result XML is read from the root element's text; any remaining &lt; and &gt; are
		// turned back into angle brackets before it is parsed a second time.
		String r = doc.getDocumentElement().getTextContent();
		r = r.replace("&lt;", "<").replace("&gt;", ">");

		logger.info("Retorno do webService de sincronização do documento: "+r);

		Document document = StringUtil.StringToXmlDocument(r);
		// If the inner text does not parse into a document, sendData returns null instead of a
		// result map.
		return document != null ? extrairRetorno(document) : null;
	}
}
