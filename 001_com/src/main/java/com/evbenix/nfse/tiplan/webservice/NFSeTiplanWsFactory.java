/*
 * Supplies the Tiplan variants of the NFS-e webservice clients and monitor tasks. Each getter
 * builds a new object from the given URL and issuer. The batch send, lot query and situation query
 * are bound to the ABRASF operation names "RecepcionarLoteRps", "ConsultarLoteRps" and
 * "ConsultarSituacaoLoteRps". No client exists for the incoming-document query, so that getter
 * returns null, and callers must handle null.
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
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeTiplanWsFactory extends NFSeWsFactory
{
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente)
	{
		// Accepts every NFS-e document type (ALL) in the batch sent through RecepcionarLoteRps.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "WSRecepcaoLoteTiplan", "RecepcionarLoteRps",
				Produto.NFSe.getModuleName());
	}

	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente)
	{
		return new WSRetRecepcaoNFSeTiplan(url, emitente, "ConsultarSituacaoLoteRps", "RetRecepcaoNFSeTiplan");
	}

	public MontarLoteTask<NFSe> getMontarLoteTask()
	{
		return new MontarLoteTiplanTask();
	}

	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente)
	{
		// Reuses the generic NFS-e document query, with the ABRASF namespace passed in for its
		// body.
		return new WsConsultaDocumentoNFSe(url, emitente, "ConsultaDocumentoNFSe",
				"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
	}

	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente)
	{
		return new WsStatusServicoNFSeTiplan(url, emitente);
	}

	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente)
	{
		return null;
	}

	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente)
	{
		return new WsConsultaLoteRPsTiplan(url, emitente, "ConsultarLoteRps");
	}

	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan)
	{
		return new RetornoRPSTiplanTask(tipoAmbiente, scan);
	}
}
