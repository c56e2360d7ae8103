/*
 * Selects the objects that carry out each NFS-e web-service step for the Lexsom layout, returning
 * a new instance per call. Lexsom-specific classes handle status, lote building, lote result
 * query, send-return parsing, document queries and the return task. Generic classes configured
 * with Lexsom operation names handle lote reception, lote query and cancellation.
 */
package com.evbenix.nfse.lexsom.webservices;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.lexsom.monitor.MontarLoteNFSeLexsomMonitor;
import com.evbenix.nfse.lexsom.webservices.status.WSStatusServicoNFSeLexsom;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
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

public final class NFSeLexsomWsFactory extends NFSeWsFactory
{

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente)
	{
		return new WSStatusServicoNFSeLexsom(url, emitente);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask()
	{
		return new MontarLoteNFSeLexsomMonitor();
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente)
	{
		// Reception uses the document type ALL, passes RecebeLoteRPS for both operation-name
		// arguments and adds the NFSe module name.
		return new WSRecepcaoLote(url, emitente, EnNFSeDocumentType.ALL, "RecebeLoteRPS", "RecebeLoteRPS",
				Produto.NFSe.getModuleName());
	}

	/**
	 * @see com.evbenix.nfse.webservice.NFSeWsFactory#getWsRetRecepcao(java.lang.String,
	 *      com.evbenix.sped.model.Emitente)
	 */
	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente)
	{
		return new WSRetRecepcaoNFSeLexsom(url, emitente);
	}

	/**
	 * @see com.evbenix.nfse.webservice.NFSeWsFactory#getRetornoEnvioLoteProcessor()
	 */
	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor()
	{
		return new RetornoEnvioLoteProcessorLexsom();
	}

	/**
	 * @see com.evbenix.nfse.webservice.NFSeWsFactory#getWsConsultaLote(java.lang.String,
	 *      com.evbenix.sped.model.Emitente)
	 */
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente)
	{
		// The generic lote query is given the ConsultarLoteRPS operation and the same ABRASF
		// namespace string that the lote builder writes as the root xmlns.
		return new WsConsultaLoteRPs(url, emitente, "ConsultarLoteRPS", "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
	}

	/**
	 * @see com.evbenix.nfse.webservice.NFSeWsFactory#getWsConsultaDocumento(java.lang.String,
	 *      com.evbenix.sped.model.Emitente)
	 */
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente)
	{
		return new WsConsultaDocumentoNFSeLexsom(url, emitente);
	}

	/**
	 * @see com.evbenix.nfse.webservice.NFSeWsFactory#getWsConsultaDocumentoEntrada(java.lang.String,
	 *      com.evbenix.sped.model.Emitente)
	 */
	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String url, Emitente emitente)
	{
		// Output and input document queries share one implementation, so this method and the one
		// above build the same kind of object from the same arguments.
		return new WsConsultaDocumentoNFSeLexsom(url, emitente);
	}

	/**
	 * @see com.evbenix.nfse.webservice.NFSeWsFactory#getRetornoTask(java.lang.Integer, boolean)
	 */
	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan)
	{
		// tipoAmbiente and scan are passed unchanged to the Lexsom return task, which classifies
		// the service's return codes.
		return new RetornoRpsTaskLexsom(tipoAmbiente, scan);
	}

	/**
	 * @see com.evbenix.nfse.webservice.NFSeWsFactory#getWsCancelamento(java.lang.String, com.evbenix.sped.model.Emitente)
	 */
	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente)
	{
		// The empty braces create an anonymous subclass of WSCancelamento, built with the
		// CANCELAMENTO_NFE type, NfseWSService and CancelamentoNFSE.
		return new WSCancelamento(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "NfseWSService", "CancelamentoNFSE",
				Produto.NFSe.getModuleName())
		{};
	}

}
