/*
 * Supplies the web service and monitor components for this NFSe provider, mostly by fixing
 * operation names on shared base classes. Generation and consultation use the provider namespace
 * held in xmlns. Status, cancellation, lot assembly and return polling come from their own
 * classes, or from base classes given set operation names.
 */
package com.evbenix.nfse.systempro.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.systempro.monitor.MontarLoteNFSeSystemProMonitor;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeSystemProWsFactory extends NFSeWsFactory {
	
	/**
	 * Returned by the reception lot's getXmlNs and passed to the consultation service.
	 */
	private final String xmlns = "http://NFSe.wsservices.systempro.com.br/";

	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
    	return new WSStatusServicoNFSeSystemPro(url, emitente);
	}

	public MontarLoteTask<NFSe> getMontarLoteTask() {    	
		return new MontarLoteNFSeSystemProMonitor();
	}

	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// The anonymous subclass exists only to override getXmlNs. The operation is GerarNfse, and
		// it accepts all document types.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Gerar NFSe SystemPro", "GerarNfse", Produto.NFSe.getModuleName()) {
			@Override
			protected String getXmlNs() {
				return xmlns;
			}					
		};
	}

	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		// Returns are handled by RetornoEnvioLoteRPSSincronoProcessor, which reads the result
		// straight from the reply document.
		return new RetornoEnvioLoteRPSSincronoProcessor();
	}

	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeSystemPro(url, emitente, xmlns);
	}

	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoRpsSystemProTask(tipoAmbiente, scan);
	}

	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// Cancellation uses the plain base class with CancelarNfse and no namespace override.
		return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNfse", Produto.NFSe.getModuleName());
	}	
	
}
