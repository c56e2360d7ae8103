/*
 * Wires the Tributos Municipais provider into the NFSe web-service framework. It returns this
 * provider's own lot-assembly monitor, return-polling task and cancellation processor, together
 * with the shared synchronous RPS lot-return processor. Every getter builds a new object on each
 * call. Reception uses the generic WSRecepcaoLote, and getWsConsultaLote returns null for every
 * url and emitente.
 */
package com.evbenix.nfse.tributosmunicipais.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tributosmunicipais.monitor.MontarLoteNFSeTributosMunicipaisMonitor;
import com.evbenix.nfse.tributosmunicipais.monitor.RetornoCancelamentoNFSeTributosMunicipaisProcessor;
import com.evbenix.nfse.tributosmunicipais.webservice.retorno.RetornoRPSTaskTributosMunicipais;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPSSincronoProcessor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

public class NFSeTributosMunicipaisWsFactory extends NFSeWsFactory {

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		return new MontarLoteNFSeTributosMunicipaisMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		// The reception service covers every NFSe document type, uses the operation name
		// RecepcionarLoteRps and takes the NFSe product module name.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Recepcionar Lote RPS", "RecepcionarLoteRps",
				Produto.NFSe.getModuleName());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		// A raw cast lets the synchronous processor be returned under the NFSe-typed return type
		// declared by the parent.
		return (RetornoEnvioLoteProcessor) new RetornoEnvioLoteRPSSincronoProcessor();
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		// tipoAmbiente and scan go unchanged to the return task.
		return new RetornoRPSTaskTributosMunicipais(tipoAmbiente, scan);
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeTributosMunicipaisProcessor();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		return null;
	}
}
