/*
 * Queries an NFS-e by the identity of its RPS. getBody turns the key into a ConsultarNfseRpsEnvio
 * request, and sendData sends it through the inherited call as operation ConsultarNfsePorRps,
 * parses the reply into a DOM document and passes it to the inherited extrairRetorno to get the
 * result map. Series and number come from the key through inherited helpers. The provider CNPJ and
 * municipal registration come from the key's fields when present, and otherwise from the emitter
 * held since construction.
 */
package com.evbenix.nfse.rps.webservices;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeRPS extends WsConsultaDocumentoNFSe{

	private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeRPS.class);
	
	/**
	 * Kept from the constructor as the fallback source of CNPJ and municipal registration when the
	 * key lacks those fields.
	 */
	private final Emitente emitente;
	
	public WsConsultaDocumentoNFSeRPS(String  url, Emitente emitente) {
		super(url, emitente);
		this.emitente = emitente;
	}
	
	@Override
	public String getBody(String chave) {
		String serie = this.getSerie(chave);
		String numero = this.getNumero(chave);
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfseRpsEnvio xmlns=\"http://betim.rps.com.br/sgm/zend/default/xsd/nfse?format=xml\">");
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>").append(numero).append("</Numero>");
		sb.append("<Serie>").append(serie).append("</Serie>");
		// The RPS type is always sent as 1.
		sb.append("<Tipo>").append(1).append("</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		// Long.toString drops leading zeros and the padding below restores them, so 1234567000190
		// (13 digits) becomes 01234567000190; a value longer than 14 characters makes the
		// substring call throw StringIndexOutOfBoundsException.
		String cnpj = this.getCampoChave(chave, "cnpjPrestador") != null ? this.getCampoChave(chave, "cnpjPrestador") : Long.toString(this.emitente.getCnpj().longValue());
		// completa o CNPJ com zeros à esquerda até 14 dígitos
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		sb.append("<Cnpj>").append(cnpj).append("</Cnpj>");
		String inscricaoPrestador = this.getCampoChave(chave, "imPrestador") != null ? this.getCampoChave(chave, "imPrestador") : this.getInscricaoMunicipal(this.emitente);
		sb.append("<InscricaoMunicipal>").append(inscricaoPrestador).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");
		WsConsultaDocumentoNFSeRPS.logger.debug(sb.toString());
		return sb.toString();
	}
	
	public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice NfseWSService ");
		// The built body is used as a format string, with the environment type as its argument.
		String body = String.format(this.getBody(chave), parametro.getTipoAmbiente());
		String ret = this.call(parametro.getEmitente(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
		Document document = StringUtil.StringToXmlDocument(ret);
		logger.info("Retorno do webService NfseWSService: " + ret);
        // When the parsed document is null, the method returns null rather than a map.
        if (document != null) {
            return this.extrairRetorno(document);
        }
        return null;
	}
	
	@Override
	protected String getSoapAction() {
		return "ConsultarNfseRpsEnvio";
	}
}
