/*
 * Supplies the RJ NFS-e variants to the shared factory. Each method returns a new object
 * configured with this municipality's service name, operation and ABRASF namespace, or an
 * RJ-specific monitor task.
 */
package com.evbenix.nfse.rj.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.rj.monitor.MontarLoteRJTask;
import com.evbenix.nfse.rj.monitor.RetornoRpsRJTask;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeRJWsFactory extends NFSeWsFactory {
	
	public WSRecepcaoLote getWsRecepcaoLote(String estado,Emitente emitente){
		return new WsRecepcaoLoteNFSeRJ(estado,emitente);
	}
	
	public WSRetRecepcao getWsRetRecepcao(String estado,Emitente emitente) {
		// Lot status is queried through the ConsultarSituacaoLoteRps operation of the Nfse
		// service.
		return new WSRetRecepcaoNFSeRJ(estado,emitente,"ConsultarSituacaoLoteRps","Nfse");
	}
	
	public MontarLoteTask<NFSe> getMontarLoteTask(){
		return new MontarLoteRJTask();
	}
	
	public WSConsultaDocumento getWsConsultaDocumento(String estado,Emitente emitente){
        return new WsConsultaDocumentoNFSe(estado,emitente,"Nfse","http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
	}
	
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String estado,Emitente emitente){
		// No query for incoming documents is provided here; callers get null and must handle it.
		return null;
	}
	
	public WsConsultaLote getWsConsultaLote(String estado,Emitente emitente){
		// The namespace passed here ends in a slash, but WsConsultaLoteRPsRJ does not use its
		// xmlns argument and sets the namespace without the slash.
		return new WsConsultaLoteRPsRJ(estado,emitente,"ConsultarLoteRps","http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd/");
	}
	
	public WSStatusServico<NFSe> getWsStatusServico(String estado, Emitente emitente) {
	    return new WsStatusServicoNfseRJ(estado,emitente);
	}
	
	public RetornoTask<NFSe> getRetornoTask(final Integer numeroLote, final boolean regime) {
	    // numeroLote and regime are passed unchanged to the RJ return task.
	    return new RetornoRpsRJTask(numeroLote,regime);
	}
	
}
