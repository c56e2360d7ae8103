/*
 * Supplies the Cetil2 subclasses for batch building, batch query, batch submission and document
 * query. Each call builds a new object from the given URL and emitter.
 */
package com.evbenix.nfse.cetil2.webservice;

import com.evbenix.nfse.abrasf202.webservice.NFSeAbrasf202WsFactory;
import com.evbenix.nfse.cetil2.monitor.MontarLoteNFSeCetil2Monitor;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeCetil2WsFactory extends NFSeAbrasf202WsFactory {
	
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask(){
		return new MontarLoteNFSeCetil2Monitor();
	}
	
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// The base query class is given the operation name ConsultarLoteRps.
		return new WsConsultaLoteNFSeCetil2(url, emitente, "ConsultarLoteRps");
	}
	
	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// RecepcionarLoteRps serves as both the service name and the operation name. Document type
		// ALL and the NFSe module name complete the arguments.
		return new WsRecepcaoLoteNFSeCetil2(url, emitente, EnNFSeDocumentType.ALL, "RecepcionarLoteRps", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeCetil2(url, emitente);
	}
}
