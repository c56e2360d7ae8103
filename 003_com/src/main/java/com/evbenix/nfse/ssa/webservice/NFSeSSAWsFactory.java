/*
 * Supplies the web-service clients and monitor tasks for this NFSe variant. Each getter returns a
 * new object built from the given URL and emitente: batch reception, batch status and batch query
 * clients, service status, an RPS return task, a batch-assembly task and a document query. The
 * entry-document query getter returns null.
 */
package com.evbenix.nfse.ssa.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.ssa.monitor.MontarLoteNFSeSSATask;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSeSSA;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeSSAWsFactory extends NFSeWsFactory {

	public WSRecepcaoLote getWsRecepcaoLote(String urlWebService, Emitente emitente) {

		return new WsRecepcaoLoteNFSeSSA(urlWebService, emitente);
	}

	public WSRetRecepcao getWsRetRecepcao(String urlWebService, Emitente emitente) {
		
		return new WSRetRecepcaoNFSeSSA(urlWebService, emitente);
		
	}

	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeSSATask();
	}

	public WSStatusServico<NFSe> getWsStatusServico(String urlWebService, Emitente emitente) {
		return new WsStatusServicoNFSeSSA(urlWebService, emitente);
	}

	public WsConsultaLote getWsConsultaLote(String urlWebService, Emitente emitente) {
		// The batch query is bound to the ConsultarLoteRPS operation name.
		return new WsConsultaLoteRPsSSA(urlWebService, emitente, "ConsultarLoteRPS");
	}

	/**
	 * The Integer received here goes to the task constructor's numeroLote parameter, and
	 * isLoteSincrono goes to its incluirXml parameter.
	 */
	public RetornoTask<NFSe> getRetornoTask(Integer emitente, boolean isLoteSincrono) {
	
		return new RetornoRPSTaskSSA(emitente, isLoteSincrono);
	}

	public WSConsultaDocumento getWsConsultaDocumento(String urlWebService, Emitente emitente) {
		
		String nameSpace = "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
		
		// Queries use the ABRASF namespace and the ConsultarNfseRPS operation. The anonymous
		// subclass only swaps the SOAP action prefix.
		return new WsConsultaDocumentoNFSe(urlWebService, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "NfseWSService", "ConsultarNfseRPS", nameSpace){

			@Override
			protected String getSoapAction() {
				return "IConsultaNfseRPS/";
			}
			
		};
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String urlWebService, Emitente emitente) {
		// No entry-document query exists for this variant, so callers receive null.
		return null;
	}
	
}
