/*
 * Supplies the São Paulo-specific NFSe web-service clients, tasks and result processors. Four
 * client getters (cancelamento, ret-recepção, status and consulta lote) first look up NAMESPACE
 * and NAMESPACE_SOAP_ACTION for the emitter's municipality code in ConfiguracaoNFSe. When a value
 * is found, it overwrites the instance fields, so it stays in effect for later calls on the same
 * instance, even for a municipality that has no override. getWsRecepcaoLote reads only the
 * SOAP-action key. The remaining getters return new objects without consulting any configuration.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sp.monitor.MontarLoteNFSeSPTask;
import com.evbenix.nfse.sp.typefactory.cancelamento.RetornoCancelamentoNFSeSPProcessor;
import com.evbenix.nfse.sp.webservice.cancelamento.WSCancelamentoNfseSP;
import com.evbenix.nfse.sp.webservice.envio.RetornoEnvioLoteRpsSPProcessor;
import com.evbenix.nfse.sp.webservice.retorno.RetornoRPSSPTask;
import com.evbenix.nfse.sp.webservice.retrecepcao.WsRetRecepcaoNFSeSP;
import com.evbenix.nfse.sp.webservice.status.WsStatusServicoNFSeSP;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.cancelamento.RetornoCancelamentoProcessor;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeSPWsFactory extends NFSeWsFactory {

	/**
	 * XML namespace passed to the clients. It starts at this default and is replaced whenever a
	 * getter finds a NAMESPACE entry.
	 */
	private String namespace = "http://www.prefeitura.sp.gov.br/nfe";
	/**
	 * SOAP action base passed to the clients. It is replaced whenever a getter finds a
	 * NAMESPACE_SOAP_ACTION entry.
	 */
	private String namespaceSoapAction = "http://www.prefeitura.sp.gov.br/nfe/ws";
	@Override
	public WSCancelamento getWsCancelamento(final String requestUrl, final Emitente emitente) {
		// The lookup key is the municipality code as a decimal string, e.g. code 123 is looked up
		// as "123"; a null result leaves the current field value in place.
		final String tempNamespace = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE");
		final String tempNamespaceAction = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE_SOAP_ACTION");

		if(tempNamespace != null)
			this.namespace = tempNamespace;

		if(tempNamespaceAction != null)
			this.namespaceSoapAction = tempNamespaceAction;

		// The trailing {} creates an anonymous subclass of WSCancelamentoNfseSP. It is built for
		// the CancelamentoNFe operation under the NFSe module name, using the namespace values
		// held after the update above.
		return new WSCancelamentoNfseSP(requestUrl, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, this.namespace, "CancelamentoNFe", Produto.NFSe.getModuleName(), this.namespaceSoapAction) {};
	}

	@Override
	public WSRetRecepcao getWsRetRecepcao(final String requestUrl, final Emitente emitente) {
		final String tempNamespace = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE");
		final String tempNamespaceAction = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE_SOAP_ACTION");

		if(tempNamespace != null)
			this.namespace = tempNamespace;

		if(tempNamespaceAction != null)
			this.namespaceSoapAction = tempNamespaceAction;

		// Receives the field values as they stand after this call's optional override.
		return new WsRetRecepcaoNFSeSP(requestUrl, emitente, this.namespace, this.namespaceSoapAction);
	}

	@Override
	public MontarLoteTask<NFSe> getMontarLoteTask() {
		// Needs no municipality configuration, unlike the client getters.
		return new MontarLoteNFSeSPTask();
	}

	@Override
	public WSStatusServico<NFSe> getWsStatusServico(final String requestUrl, final Emitente emitente) {
		final String tempNamespace = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE");
		final String tempNamespaceAction = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE_SOAP_ACTION");

		if(tempNamespace != null)
			this.namespace = tempNamespace;

		if(tempNamespaceAction != null)
			this.namespaceSoapAction = tempNamespaceAction;

		// Same override-then-construct sequence as the other client getters.
		return new WsStatusServicoNFSeSP(requestUrl, emitente, this.namespace, this.namespaceSoapAction);
	}

	@Override
	public RetornoTask<NFSe> getRetornoTask(final Integer versao, final boolean requestFromThread) {
		// versao and requestFromThread are handed through unchanged.
		return new RetornoRPSSPTask(versao, requestFromThread);
	}

	@Override
	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor() {
		return new RetornoEnvioLoteRpsSPProcessor();
	}

	@Override
	public RetornoCancelamentoProcessor<NFSe> getRetornoCancelamentoProcessor() {
		return new RetornoCancelamentoNFSeSPProcessor();
	}

	@Override
	public WsConsultaLote getWsConsultaLote(final String requestUrl, final Emitente emitente) {
		final String tempNamespace = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE");
		final String tempNamespaceAction = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE_SOAP_ACTION");

		if(tempNamespace != null)
			this.namespace = tempNamespace;

		if(tempNamespaceAction != null)
			this.namespaceSoapAction = tempNamespaceAction;

		// Built for the ConsultaLote operation with the possibly overridden namespaces.
		return new WsConsultaLoteRPSSP(requestUrl, emitente, "ConsultaLote", this.namespace, this.namespaceSoapAction);
	}

	@Override
	public WSRecepcaoLote getWsRecepcaoLote(final String requestUrl, final Emitente emitente) {
		// Only the SOAP-action key is read here, so the namespace is the default or whatever an
		// earlier getter on this instance set.
		final String tempNamespaceAction = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "NAMESPACE_SOAP_ACTION");

		if(tempNamespaceAction != null)
			this.namespaceSoapAction = tempNamespaceAction;

		// The last argument is the freshly read value, so the client receives null when the
		// municipality has no NAMESPACE_SOAP_ACTION; the field update above affects only later
		// getters.
		return new WsRecepcaoLoteNFSeSP(requestUrl, emitente, EnNFSeDocumentType.ENVIO_RPS, this.namespace, "EnvioLoteRPS", Produto.NFSe.getModuleName(), tempNamespaceAction);
	}

	@Override
	public WSConsultaDocumento getWsConsultaDocumentoEntrada(String requestUrl, Emitente emitente) {
		return null;
	}

	@Override
	public SincronizarDocumento getSincronizador() {
		// A new Prodam synchronizer on each call.
		return new SincronizadorNFSeProdam();
	}
}
