/*
 * Each subclass supplies the URL and namespace, and the SOAP action is derived from the namespace;
 * every request uses the NFS-e module name and sends no header.
 */
package com.evbenix.sped.webservice.consultaurlvisualizacao;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Consulta da URL de visualização de uma NFS-e (operação ConsultarUrlVisualizacaoNfseSerie). Cada
 * provedor informa o namespace do seu serviço.
 */
public abstract class WsConsultaUrlVisualizacaoNfse extends WSUtils {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaUrlVisualizacaoNfse.class);

	private static final String OPERATION_NAME = "ConsultarUrlVisualizacaoNfseSerie";

	private final Emitente emitente;

	/**
	 * Used as the whole namespace, not appended to an inherited one, and also as the prefix of the
	 * SOAP action.
	 */
	private final String xmlns;

	public WsConsultaUrlVisualizacaoNfse(final Emitente emitente, final String url, final String xmlns) {
		super(url, emitente, Produto.NFSe.getModuleName());
		this.emitente = emitente;
		this.xmlns = xmlns;
	}

	@Override
	protected String getXmlNs() {
		return xmlns;
	}

	@Override
	protected String getSoapAction() {
		// For a namespace N the action is "N/ConsultarUrlVisualizacaoNfseSerie".
		return xmlns + "/" + OPERATION_NAME;
	}

	/**
	 * Envia a mensagem de consulta e devolve o retorno do serviço.
	 *
	 * @param body mensagem ConsultarUrlVisualizacaoNfseSerieEnvio
	 * @param chave chave do documento consultado, para o log
	 */
	public String consulta(final String body, final String chave) throws IOException {
		LOGGER.debug("Consultando a URL de visualização do documento " + chave);
		// chave only feeds the log line; the body goes unchanged to call, with a null header.
		return call(emitente, null, body, OPERATION_NAME, Produto.NFSe.getModuleName(), false, null, null);
	}
}
