/*
 * Turns a parsed cancellation reply into a status. A Resultado value of exactly "1" means
 * authorized, and anything else is an error whose text is read from the DescricaoErro element. In
 * both cases the outcome text is appended to the caller's builder.
 */
package com.evbenix.nfse.sigiss.mogiguacu.webservices;

import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.status.CancelamentoStatus;

import org.w3c.dom.Document;

public class RetornoCancelamentoNFSeSigiss extends com.evbenix.nfse.sigiss.webservices.RetornoCancelamentoNFSeSigiss {

	private static final String SUCESSO = "1";
	private static final String CAMPO_RESULTADO = "*//Resultado";
	private static final String CAMPO_DESCRICAO_ERRO = "*//DescricaoErro";

	@Override
	protected CancelamentoStatus getResultadoStatus(Document documento, StringBuilder mensagem) {
		String resultado = getResultado(documento);
		CancelamentoStatus status;
		// Calling equals on the constant keeps a null result on the error branch without throwing.
		if (SUCESSO.equals(resultado)) {
			status = CancelamentoStatus.CANCELAMENTO_AUTORIZADO;
			mensagem.append("Cancelamento de NFs-e homologado");
		} else {
			status = CancelamentoStatus.CANCELAMENTO_COM_ERRO;
			mensagem.append(TypeUtils.xpathValue(documento, getCampoDescricaoErro()));
		}
		return status;
	}
	
	protected String getCampoResultado() {
		return CAMPO_RESULTADO;
	}
	
	protected String getCampoDescricaoErro() {
		return CAMPO_DESCRICAO_ERRO;
	}

}
