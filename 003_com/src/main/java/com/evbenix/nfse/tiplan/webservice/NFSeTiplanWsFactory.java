/*
 * Provides the clients for each NFSe webservice task of this provider. It pairs each task with an
 * operation name or with a provider-specific subclass. Batch submission, batch situation, batch
 * lookup, document lookup and service status each get their own client. The batch-assembly task is
 * the provider's own MontarLoteTiplanTask.
 */
package com.evbenix.nfse.tiplan.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tiplan.monitor.MontarLoteTiplanTask;
import com.evbenix.nfse.tiplan.webservice.status.WsStatusServicoNFSeTiplan;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeTiplanWsFactory extends NFSeWsFactory {

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String urlWs, Emitente emitente){
		// Submission uses the generic batch-reception client with operation RecepcionarLoteRps,
		// covering every NFSe document type through EnNFSeDocumentType.ALL.
		return new WSRecepcaoLote(urlWs, emitente, EnNFSeDocumentType.ALL, "WSRecepcaoLoteTiplan", "RecepcionarLoteRps", Produto.NFSe.getModuleName());
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(String urlWs, Emitente emitente) {
		// The return of a submission is queried through ConsultarSituacaoLoteRps, with the
		// subclass supplying the ABRASF body namespace.
		return new WSRetRecepcaoNFSeTiplan(urlWs, emitente, "ConsultarSituacaoLoteRps", "RetRecepcaoNFSeTiplan");
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteTiplanTask();
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String urlWs, Emitente emitente) {
	    // Document lookup reuses the generic NFSe client, passing the ABRASF schema namespace as a
	    // constructor argument.
	    return new WsConsultaDocumentoNFSe(urlWs, emitente, "ConsultaDocumentoNFSe", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
	}

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String urlWs, Emitente emitente) {
		// The status check reuses ConsultarSituacaoLoteRps with a fixed request body instead of a
		// dedicated status operation.
		return new WsStatusServicoNFSeTiplan(urlWs, emitente);
	}

	// Consulta de documentos de entrada não disponível para este provedor
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String urlWs, Emitente emitente) {
		return null;
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String urlWs, Emitente emitente) {
		// The full batch lookup uses the ConsultarLoteRps operation. The batch-situation query
		// above uses a different operation.
		return new WsConsultaLoteRPsTiplan(urlWs, emitente, "ConsultarLoteRps");
	}
}
