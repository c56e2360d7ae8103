/*
 * Supplies the BSIT-BR service clients and processors for NFSe: lot submission, RPS query, status
 * check, cancellation and cancellation-reply processing, plus the lot-building monitor. Each
 * getter creates a new object on every call. The SOAP clients are built with the BSIT-BR operation
 * name that each one invokes.
 */
package com.evbenix.nfse.bsitbr.webservice;

import com.evbenix.nfse.bsitbr.monitor.MontarLoteNFSeBsitBrMonitor;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeBsitBrWsFactory extends NFSeWsFactory {

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		// The status check reuses the consultarNfseRps operation. The raw cast adapts the
		// NFSe-specific class to the declared return type.
		return (WSStatusServico) new WsStatusServicoNFSe(url, emitente, "consultarNfseRps");
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeBsitBrMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// Lots go out through enviarLoteRpsSincrono and accept all document types.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Enviar lote RPS BSIT-BR", "enviarLoteRpsSincrono", Produto.NFSe.getModuleName());
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		// The query client validates against the ABRASF nfse.xsd schema location given here.
		return new WsConsultaDocumentoNFSeBsitBr(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "Consulta Documento NFSe BsitBr", "consultarNfseRps", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
	}

	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// An empty anonymous subclass is returned, so it behaves exactly like
		// WSCancelamentoBsitBr.
		return new WSCancelamentoBsitBr(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe BsitBr", "cancelarNfse", Produto.NFSe.getModuleName()) {
		};
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoBsitBrProcessor();
	}

}
