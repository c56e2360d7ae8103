/*
 * Supplies the implementation used for each step of the NFSe exchange for this municipality:
 * sending lots, querying lot status and lot results, querying documents, building lots, and
 * processing returns. Each method creates a new object per call from the URL and emitente it
 * receives.
 */
package com.evbenix.nfse.ssa.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.ssa.monitor.MontarLoteNFSeSSATask;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSeSSA;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeSSAWsFactory extends NFSeWsFactory {

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeSSA(url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		return new WSRetRecepcaoNFSeSSA(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeSSATask();
	}

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		return new WsStatusServicoNFSeSSA(url, emitente);
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente){
		// The lot query is bound to the "ConsultarLoteRPS" operation.
		return new WsConsultaLoteRPsSSA(url, emitente,"ConsultarLoteRPS");
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan){
		// The environment type and scan flag pass unchanged to the task.
		return new RetornoRPSTaskSSA(tipoAmbiente, scan);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		// "ConsultarNfseRPS" is the operation name for which NFSeSSACallFactory.call wraps the
		// body in a consultaxml element instead of loteXML.
		return new WsConsultaDocumentoNFSeSSA(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "NfseWSService", "ConsultarNfseRPS", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente) {
		// No query for entry documents exists here, so callers receive null.
		return null;
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		// The returned processor reformats the receipt date coming back from a lot submission.
		return new RetornoEnvioLoteSSAProcessor();
	}

}
