/*
 * Builds the body of Generativa's protocol query for a lot and passes fixed service, operation and
 * module names to WSRetRecepcao.
 */
package com.evbenix.nfse.generativa.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;

public class WSRetRecepcaoGenerativa extends WSRetRecepcao{
	
	public WSRetRecepcaoGenerativa(String url, Emitente emitente){
		super(url,
			  emitente,
			  EnNFSeDocumentType.ALL,
			  Produto.NFSe,
			  "Consultar Protocolo Generativa",
			  "CONSULTAPROTOCOLO",
			  Produto.NFSe.getModuleName());
	}

	@Override
	protected String getBody() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Sdt_consultaprotocoloin>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("<Login>");
		sb.append("<CodigoUsuario>$CodigoUsuario</CodigoUsuario>");
		sb.append("<CodigoContribuinte>$CodigoContribuinte</CodigoContribuinte>");
		sb.append("</Login>");
		sb.append("</Sdt_consultaprotocoloin>");		
		return sb.toString();
	}
}
