/*
 * Wires the Lexsom provider into the generic invoice workflow by returning its object for each
 * step. The steps are status check, lot assembly, lot submission and its response processing, lot
 * and document queries, return handling and cancellation. Several steps reuse the shared web
 * service classes, configured with Lexsom operation names and the ABRASF namespace; the others
 * return Lexsom subclasses. Each call builds a new object.
 */
package com.evbenix.nfse.lexsom.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.lexsom.monitor.MontarLoteNFSeLexsomMonitor;
import com.evbenix.nfse.lexsom.webservices.status.WSStatusServicoNFSeLexsom;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeLexsomWsFactory extends NFSeWsFactory {
	
	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url,
	        Emitente emitente) {
	    return new WSStatusServicoNFSeLexsom(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
	    return new MontarLoteNFSeLexsomMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
	    // RecebeLoteRPS is passed for two of the constructor arguments, and submission uses the
	    // ALL document type.
	    return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "RecebeLoteRPS", "RecebeLoteRPS", Produto.NFSe.getModuleName());
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
	    return new WSRetRecepcaoNFSeLexsom(url, emitente);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
	    return new RetornoEnvioLoteProcessorLexsom();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
        // Lot queries use ConsultarLoteRPS with the same ABRASF namespace that
        // MontarLoteNFSeLexsomMonitor sets on the lot root.
        return new WsConsultaLoteRPs(url, emitente, "ConsultarLoteRPS", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
	}
	
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
	    return new WsConsultaDocumentoNFSe(url, emitente, "ConsultarNfsePorRps", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
	    // Queries for incoming documents use the same operation and namespace as
	    // getWsConsultaDocumento.
	    return new WsConsultaDocumentoNFSe(url, emitente, "ConsultarNfsePorRps", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer codigo, boolean cancelamento) {
	    return new RetornoRpsTaskLexsom(codigo, cancelamento);
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
	    
		// An anonymous subclass with an empty body, so it acts as WSCancelamento with the
		// cancellation document type and these service and operation names.
		return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelamentoNFSE", Produto.NFSe.getModuleName()) {
		};
	}
	
}
