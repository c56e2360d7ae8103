/*
 * Binds the lot-status query to the operation "ConsultarSituacaoLoteRPS" and supplies its ISSnet
 * request body as a format template.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSRetRecepcaoNFSeISSnet extends WSRetRecepcaoNFSe {

	public WSRetRecepcaoNFSeISSnet(final String url, final Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRPS");
	}

	
	/**
	 * Returns a String.format template, not finished XML. Positional arguments 3, 4 and 5 fill
	 * Protocolo, Cnpj and InscricaoMunicipal, and arguments 1 and 2 do not appear.
	 */
	public String getBody(){
		final StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_situacao_lote_rps_envio.xsd\" xmlns:tc=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd\">");
		sb.append("<Prestador>");
		sb.append("<tc:CpfCnpj>");
		sb.append("<tc:Cnpj>%4$s</tc:Cnpj>");
		sb.append("</tc:CpfCnpj>");
		sb.append("<tc:InscricaoMunicipal>%5$s</tc:InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		return sb.toString();
	}


	
}
