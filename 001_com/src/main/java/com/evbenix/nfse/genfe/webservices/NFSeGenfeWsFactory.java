/*
 * Supplies the Genfe-specific web service objects: a status check through ConsultarLoteRps, the
 * Genfe batch assembler, batch reception through RecepcionarLoteRPS, document queries and return
 * processing. Every getter builds a new object on each call, so no state is shared between
 * callers.
 */
package com.evbenix.nfse.genfe.webservices;

import com.evbenix.nfse.genfe.monitor.MontarLoteNFSeGenfeMonitor;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeGenfeWsFactory extends NFSeWsFactory {

	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		// Queries the ConsultarLoteRps operation. The raw-type cast adapts the returned object to
		// WSStatusServico<NFSe> as an unchecked conversion.
		return (WSStatusServico) new WsStatusServicoNFSe(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeGenfeMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// Passes the ENVIO_RPS document type, a display label, the RecepcionarLoteRPS operation
		// name and the NFSe module name.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ENVIO_RPS, "Enviar Lote padrão Genfe", "RecepcionarLoteRPS",
				Produto.NFSe.getModuleName());
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeGenfe(url, emitente);
	}
	
	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRPsGenfeProcessor();
	}

}
