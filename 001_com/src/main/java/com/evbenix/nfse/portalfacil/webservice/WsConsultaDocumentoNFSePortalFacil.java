/*
 * Builds the request body for looking up an NFS-e by its RPS through ConsultarNfseRpsEnvio. The
 * namespace is fixed when the object is created. getBody takes the series and number from the
 * document key with inherited helpers, adds the issuer's formatted CNPJ and registration, and logs
 * the result at debug level.
 */
package com.evbenix.nfse.portalfacil.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;

import org.apache.log4j.Logger;

public class WsConsultaDocumentoNFSePortalFacil extends WsConsultaDocumentoNFSe{
	
	private static Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSePortalFacil.class);

	private String xmlNs;
	
	public WsConsultaDocumentoNFSePortalFacil(String urlString, Emitente emitente, String xmlNs) {
		super(urlString, emitente);
		this.xmlNs = xmlNs;
	}

	@Override
	public String getBody(String chave){
		
		// Series and number are both taken from the same key by the inherited parsers.
		final String serie = getSerie(chave), numero = getNumero(chave);
		
		final StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarNfseRpsEnvio xmlns=\"").append(xmlNs).append("\">");
		sb.append("<IdentificacaoRps>");
		sb.append("<Numero>").append(numero).append("</Numero>");
		sb.append("<Serie>").append(serie).append("</Serie>");
		// The RPS type is fixed at 1 for every query.
		sb.append("<Tipo>1</Tipo>");
		sb.append("</IdentificacaoRps>");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		// The CNPJ is read as a long and formatted with CNPJFormatter, so a null CNPJ would fail
		// on longValue.
		sb.append("<Cnpj>").append(CNPJFormatter.formatCNPJ(getEmitente().getCnpj().longValue())).append("</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>").append(getEmitente().getInscricaoEstadual()).append("</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("</ConsultarNfseRpsEnvio>");
		
		String ret = sb.toString();
		
		LOGGER.debug(ret);
		
		return ret;
	}

}
