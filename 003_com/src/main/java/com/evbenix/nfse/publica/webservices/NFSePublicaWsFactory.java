/*
 * Maps each web-service role of the Publica NFS-e integration to its concrete client. Each getter
 * returns a new instance bound to the given address and emitente, except getMontarLoteTask, which
 * takes no arguments. The lot query is fixed to the "ConsultarLoteRps" operation. Cancellation is
 * fixed to the CANCELAMENTO_NFE document type, the "NfseWSService" service and the "CancelarNfse"
 * operation under the NFSe module. Queries for issued documents and for incoming (Entrada)
 * documents get separate classes.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.publica.monitor.MontarLoteNFSePublicaMonitor;
import com.evbenix.nfse.publica.webservices.status.WSStatusServicoNFSePublica;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSePublicaWsFactory extends NFSeWsFactory {

    public WSStatusServico<NFSe> getWsStatusServico(String endereco, Emitente emitente) {
        return new WSStatusServicoNFSePublica(endereco, emitente);
    }

    public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSePublicaMonitor();
	}

    public WSRecepcaoLote getWsRecepcaoLote(String endereco, Emitente emitente) {
		return new WsRecepcaoLoteNFSePublica(endereco, emitente);
	}

    public WsConsultaLote getWsConsultaLote(String endereco, Emitente emitente) {
    	// The operation name is passed explicitly, so the lot query client always calls
    	// "ConsultarLoteRps".
    	return new WsConsultaLoteRPsPublica(endereco, emitente, "ConsultarLoteRps");
	}

    public WSRetRecepcao getWsRetRecepcao(String endereco, Emitente emitente) {
    	return new WSRetRecepcaoNFSePublica(endereco, emitente);
    }

    public WSConsultaDocumento getWsConsultaDocumento(String endereco, Emitente emitente) {
    	return new WsConsultaDocumentoNFSePublica(endereco, emitente);
    }

    public WSConsultaDocumento getWsConsultaDocumentoEntrada(String endereco, Emitente emitente) {
    	return new WsConsultaDocumentoNFSePublicaEntrada(endereco, emitente);
    }

    public WSCancelamento getWsCancelamento(String endereco, Emitente emitente) {
    	// The module name comes from Produto.NFSe, the same module the document-query classes pass
    	// to their calls.
    	return new WsCancelamentoNFSePublica(endereco, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelarNfse", Produto.NFSe.getModuleName());
    }

}
