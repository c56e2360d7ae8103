/*
 * Supplies the Prodata implementation of each web-service step of the NFS-e flow: status check,
 * batch assembly, batch reception, reception return, batch query, send-return processing,
 * single-document query and return task. Each getter builds a new object on every call and passes
 * on the URL and emitter wherever the constructor takes them.
 */
package com.evbenix.nfse.prodata.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.prodata.webservice.status.WSStatusServicoNFSeProdata;
import com.evbenix.nfse.webservice.NFSeWsFactory;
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

public class NFSeProdataWsFactory extends NFSeWsFactory
{
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente)
	{
		// The status check goes through the ConsultarLoteRps operation, the same operation name
		// the batch query below uses.
		return new WSStatusServicoNFSeProdata(url, emitente,"ConsultarLoteRps");
	}

	public MontarLoteTask<NFSe> getMontarLoteTask()
	{
		// The monitor that builds, signs and schema-checks the Prodata batch.
		return new MontarLoteNFSeProdataMonitor();
	}

	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente)
	{
		// Reception uses the generic WSRecepcaoLote with the RecepcionarLoteRps operation for all
		// NFS-e document types, not a Prodata subclass.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "Recepcionar Lote Rps Prodata", "RecepcionarLoteRps",
				Produto.NFSe.getModuleName());
	}

	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente)
	{
		return new WSRetRecepcaoNFSeProdata(url,emitente);
	}

	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente)
	{
		return new WsConsultaLoteRPsProdata(url, emitente, "ConsultarLoteRps");
	}

	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor()
	{
		return new RetornoEnvioLoteRPsProdataProcessor();
	}

	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente)
	{
		return new WsConsultaDocumentoNFSeProdata(url, emitente);
	}

	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan)
	{
		// The environment type and scan flag are passed through unchanged to the Prodata return
		// task.
		return new RetornoRpsTaskProdata(tipoAmbiente, scan);
	}

}
