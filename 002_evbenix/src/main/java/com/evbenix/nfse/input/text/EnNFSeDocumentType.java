/*
 * Each constant carries a schema base name and answers the EnDocumentType navigation methods. For
 * example, RPS.getCancelamento() and ALL.getCancelamento() both give CANCELAMENTO_NFE, and every
 * constant gives ENVIO_RPS from getEnvioDocumento. Only getBody depends on the constant itself.
 */
package com.evbenix.nfse.input.text;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.TipoEvento;

/**
 * The NFS-e documents that are validated against a municipality's XSD package. Each one names
 * the schema file without its "_v<version>.xsd" end, the way XMLParser keys the package's files.
 * The accessors give the same related document from any constant; NFS-e has no DPEC, no
 * taxpayer query and no events, so those give null.
 */
public enum EnNFSeDocumentType implements EnDocumentType {

	/**
	 * ALL is the document type that the web-service clients in this program pass to their base
	 * classes.
	 */
	ALL("nfse"),
	RPS("rps"),
	CABECALHO("cabecalho"),
	ENVIO_RPS("servico_enviar_lote_rps_envio"),
	ENVIO_RPS_SINCRONO("servico_enviar_lote_rps_sincrono_envio"),
	RETORNO_ENVIO("servico_consultar_lote_rps_resposta"),
	CONSULTA_RETORNO_ENVIO("servico_consultar_lote_rps_envio"),
	STATUS_SERVICO("servico_consultar_situacao_lote_rps_envio"),
	CONSULTA_RPS("servico_consultar_nfse_rps_envio"),
	CONSULTA_NFE("servico_consultar_nfse_envio"),
	CANCELAMENTO_NFE("servico_cancelar_nfse_envio");

	/**
	 * The file name is fixed per constant and has no setter, so lookups by it stay stable.
	 */
	private final String fileName;

	private EnNFSeDocumentType(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public EnDocumentType getBody() {
		// Returns this, so CONSULTA_RPS.getBody() is CONSULTA_RPS and ALL.getBody() is ALL.
		return this;
	}

	@Override
	public EnDocumentType getCabecalho() {
		return CABECALHO;
	}

	@Override
	public EnDocumentType getCancelamento() {
		return CANCELAMENTO_NFE;
	}

	@Override
	public EnDocumentType getRetornoEnvio() {
		return RETORNO_ENVIO;
	}

	@Override
	public EnDocumentType getConsultaRetornoEnvio() {
		return CONSULTA_RETORNO_ENVIO;
	}

	@Override
	public EnDocumentType getEnvioDocumento() {
		return ENVIO_RPS;
	}

	@Override
	public EnDocumentType getStatusServico() {
		return STATUS_SERVICO;
	}

	@Override
	public EnDocumentType getConsultaDocumento() {
		return CONSULTA_RPS;
	}

	@Override
	public EnDocumentType getDPECRecebimento() {
		// Null from these accessors is a real answer, so code shared with other document families
		// must test for it before using the result.
		return null;
	}

	@Override
	public EnDocumentType getDPECConsulta() {
		return null;
	}

	@Override
	public EnDocumentType getConscad() {
		return null;
	}

	@Override
	public EnDocumentType getEvento(TipoEvento tipo) {
		// The event type is ignored, and every TipoEvento gives null.
		return null;
	}

	@Override
	public EnDocumentType getLoteEvento(TipoEvento tipo) {
		return null;
	}
}
