package com.evbenix.nfse.notadigital.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.notadigital.monitor.MontarLoteNotaDigitalTask;
import com.evbenix.nfse.notadigital.monitor.RetornoRpsNotaDigitalTask;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

/**
 * Implementação do factory que traz objetos de serviços de webservice da NFSe NotaDigital.
 * 
 */
public class NFSeNotaDigitalWsFactory extends NFSeWsFactory {

	/**
	 * Recupera objeto para montar o lote de NFSe.
	 * @return Objeto montador de lote.
	 */
	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		// A new task is built on every call. Each getter below does the same, so no instance is
		// shared between callers.
		return new MontarLoteNotaDigitalTask();
	}

	/**
	 * Objeto de execução do webservice de recepção de lote.
	 * @param url	Endereço webservice
	 * @param emitente Emitente
	 * @return {@link WsRecepcaoLoteNFSeNotaDigital} 
	 */
	@Override
	public WSRecepcaoLote getWsRecepcaoLote(String url, Emitente emitente) {
		return new WsRecepcaoLoteNFSeNotaDigital(url, emitente);
	}

	/**
	 * Objeto de execução do serviço de recepção de retorno de lote.
	 * @param url Endereço webservice
	 * @param emitente Emitente
	 * @return {@link WSRetRecepcaoNFSeNotaDigital} 
	 */
	@Override
	public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
		// The same namespace literal appears in several NotaDigital classes and as the default in
		// the call factory. Keep them all in step.
		return new WSRetRecepcaoNFSeNotaDigital(url, emitente, "ConsultarSituacaoLoteRps", "http://www.ws-nfsd-v001.gov.br/");
	}

	/**
	 * Objeto de execução do webservice de consulta de lote.
	 * @param url Endereço webservice
	 * @param emitente Emitente
	 * @return {@link WsConsultaLoteRpsNotaDigital} 
	 */
	@Override
	public WsConsultaLote getWsConsultaLote(String url, Emitente emitente) {
		// "ConsultarLoteRps" is both the operation name and the name used for the call.
		return new WsConsultaLoteRpsNotaDigital(url, emitente, "ConsultarLoteRps", "http://www.ws-nfsd-v001.gov.br/");
	}

	/**
	 * Objeto de execução do webservice de consulta de documento dado uma chave.
	 * @param url Endereço webservice
	 * @param emitente Emitente
	 * @return {@link WsConsultaDocumentoNFSeNotaDigital} 
	 */
	@Override
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeNotaDigital(url, emitente);
	}

	/**
	 * Objeto de execução do serviço de retorno que altera o status do documento e do lote no sistemas.
	 * @param tipoAmbiente Tipo de ambiente de execução.
	 * @param scan Define se as mensagens devem ser extraídas de uma tabela ou da pasta com arquivos xmls. 
	 * @return {@link RetornoRpsNotaDigitalTask}
	 */
	@Override
	public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
		return new RetornoRpsNotaDigitalTask(tipoAmbiente, scan);
	}

	/**
	 * Serviço de status de serviço, não disponível para esta implementação.
	 * @param url Endereço webservice
	 * @param emitente Emitente
	 * @return Sempre null.
	 */
	@Override
	public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
		// No status service exists for this integration, so callers must handle null.
		return null;
	}

	/**
	 * Objeto de execução do serviço de cancelamento de {@link NFSe}.
	 * @param url Endereço webservice
	 * @param emitente Emitente
	 * @return {@link WsCancelamentoNotaDigital}
	 */
	@Override
	public WSCancelamento getWsCancelamento(String url, Emitente emitente) {
		// The trailing braces create an anonymous subclass with no changes. The operation sent is
		// "CancelarNfsd", and "Cancelar NFSe NotaDigital" is the service label.
		return new WsCancelamentoNotaDigital(url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar NFSe NotaDigital", "CancelarNfsd", Produto.NFSe.getModuleName()) { };
	}

}
