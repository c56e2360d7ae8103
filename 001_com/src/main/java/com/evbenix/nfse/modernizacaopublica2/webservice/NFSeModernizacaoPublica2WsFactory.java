/*
 * Factory for the Modernização Pública 2 web-service pieces. It substitutes this standard's batch
 * builder, RPS result task and document query, creating a new instance on each call, and leaves
 * everything else to the parent factory.
 */
package com.evbenix.nfse.modernizacaopublica2.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.modernizacaopublica.webservice.NFSeModernizacaoPublicaWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;

public class NFSeModernizacaoPublica2WsFactory extends NFSeModernizacaoPublicaWsFactory {

	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeModernizacaoPublica2Monitor();
	};
	
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan){
    	return new RetornoRPSTaskModernizacaoPublica2(tipoAmbiente, scan);
    }
	
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente){
		return new WsConsultaDocumentoNfseModernizacaoPublica2(url, emitente);
	}

}
