/*
 * Supplies the IPM implementations that the generic NFS-e web service flow asks for: status and
 * lot reception clients built for the given URL and emitter, the lot assembly task, and the
 * processors for lot send and cancellation replies. Each call creates a new instance. Lot query
 * and inbound document query return null, so callers must handle a missing service.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.ipm.monitor.MontarLoteNFSeIPMMonitor;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public final class NFSeIPMWsFactory extends NFSeWsFactory
{

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(final String _url, final Emitente emitente)
	{
		return new WsStatusServicoNFSeIPM(_url, emitente);
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(final String _url, final Emitente emitente)
	{
		return new WsRecepcaoLoteNFSeIPM(_url, emitente);
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(final String _url, final Emitente emitente)
	{
		//Consulta de lote nao utilizada
		return null;
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() 
	{
		return new MontarLoteNFSeIPMMonitor();
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() 
	{
		// Lot send replies are handled by this processor, which passes them on to
		// RetornoRPsIPMTask.
		return new RetornoEnvioLoteIPMProcessor();
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() 
	{
		return new RetornoCancelamentoNFSeIPMProcessor();
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(final String _url, final Emitente emitente) 
	{
		//Consulta de documento de entrada nao utilizada
		return null;
	}
    
}
