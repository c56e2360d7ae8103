/*
 * Maps a cancellation reply XML to a status: a result value of "1" means authorized, with a fixed
 * message, and anything else means error, with the document's error description appended. The
 * superclass gets the XPath expressions for both fields from the overridden getters.
 */
package com.evbenix.nfse.sigiss.cianorte.webservices.cancelamento;

import com.evbenix.nfse.sigiss.webservices.RetornoCancelamentoNFSeSigiss;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.status.CancelamentoStatus;

import org.w3c.dom.Document;

public class NFSeSigissCianorteRetornoCancelamentoProcessor extends RetornoCancelamentoNFSeSigiss {
	private static final String SUCESSO = "1";

	/**
	 * Matches a Resultado element at any depth below the root element.
	 */
	private static final String CAMPO_RESULTADO = "*//Resultado";
	private static final String CAMPO_DESCRICAO_ERRO = "*//DescricaoErro";

	@Override
	protected CancelamentoStatus getResultadoStatus(Document documento, StringBuilder mensagem) {
		CancelamentoStatus status;
		String resultado = getResultado(documento);
		// With the constant first, a null result falls into the error branch instead of throwing.
		if (SUCESSO.equals(resultado)) {
			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			mensagem.append("Cancelamento de NFs-e homologado");
		} else {
			status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			mensagem.append(TypeUtils.xpathValue(documento, getCampoDescricaoErro()));
		}
		return status;
	}

	@Override
	protected String getCampoResultado() {
		return CAMPO_RESULTADO;
	}

	@Override
	protected String getCampoDescricaoErro() {
		return CAMPO_DESCRICAO_ERRO;
	}
}
