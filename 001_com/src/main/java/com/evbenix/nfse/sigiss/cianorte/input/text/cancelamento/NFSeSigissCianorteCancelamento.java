/*
 * Builds the DOM nodes for one cancellation record from the split values of a text line. It
 * assembles a DescricaoCancelaNota element in the main document and copies it deeply into the
 * extended document. It then adds a chave element only to that copy and returns both roots, main
 * first.
 */
package com.evbenix.nfse.sigiss.cianorte.input.text.cancelamento;

import com.evbenix.nfse.sigiss.cianorte.enums.LayoutCancelamento;
import com.evbenix.nfse.tag.enums.LayoutCancelamentoV1;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeSigissCianorteCancelamento implements DocumentRecord {
	private static final String DESCRICAO_CANCELA_NOTA = "DescricaoCancelaNota";
	private static final String CHAVE = "chave";

	@Override
	public Node[] genNodes(final Document documento, final Document documentoExtendido, final String... values) {
		// ccm and senha receive no values here. The cancellation factory's init later fills them
		// from the issuer's stored user and password.
		final Node descricaoCancelaNota = TypeUtils.createElement(DESCRICAO_CANCELA_NOTA, documento, null, true);

		// CCM
		Element ccm = TypeUtils.createElement(LayoutCancelamento.CCM.getDescricao(), documento, null, LayoutCancelamento.CCM.isObrigatorio());
		TypeUtils.addElementToParent(ccm, descricaoCancelaNota, null, null);

		// CNPJ
		Element cnpj = TypeUtils.createElement(LayoutCancelamento.CNPJ.getDescricao(), documento, values,
				LayoutCancelamentoV1.CNPJ.getIndice(), LayoutCancelamento.CNPJ.isObrigatorio());
		// cnpj, nota and motivo are read at positions given by LayoutCancelamentoV1 indices, not
		// by this class's own layout, so the generic cancellation line format decides where they
		// come from.
		TypeUtils.addElementToParent(cnpj, descricaoCancelaNota, null, null);

		// SENHA
		Element senha = TypeUtils.createElement(LayoutCancelamento.SENHA.getDescricao(), documento, null, LayoutCancelamento.SENHA.isObrigatorio());
		TypeUtils.addElementToParent(senha, descricaoCancelaNota, null, null);

		// NOTA
		Element nota = TypeUtils.createElement(LayoutCancelamento.NOTA.getDescricao(), documento, values,
				LayoutCancelamentoV1.NUMERO.getIndice(), LayoutCancelamento.NOTA.isObrigatorio());
		TypeUtils.addElementToParent(nota, descricaoCancelaNota, null, null);

		// MOTIVO
		Element motivo = TypeUtils.createElement(LayoutCancelamento.MOTIVO.getDescricao(), documento, values,
				LayoutCancelamentoV1.CODIGO_CANCELAMENTO.getIndice(), LayoutCancelamento.MOTIVO.isObrigatorio());
		// motivo takes the value at the cancellation-code position.
		TypeUtils.addElementToParent(motivo, descricaoCancelaNota, null, null);

		// A node from one Document cannot be appended inside another, so importNode with deep set
		// to true copies the whole subtree into documentoExtendido. After this point, changes to
		// one copy do not reach the other.
		Node descricaoCancelaNotaExtendido = documentoExtendido.importNode(descricaoCancelaNota, true);

		// The RPS key is required and exists only in the extended copy, which is where the
		// factory's getChave and getDocumento read it.
		Element chave = TypeUtils.createElement(CHAVE, documentoExtendido, values, LayoutCancelamentoV1.CHAVE_RPS.getIndice(), true);
		TypeUtils.addElementToParent(chave, null, descricaoCancelaNotaExtendido, null);

		return new Node[]{descricaoCancelaNota, descricaoCancelaNotaExtendido};
	}

	/**
	 * Returns true for any parent, so the record is accepted wherever it appears.
	 */
	@Override
	public boolean isChildOf(Node parent) {
		return true;
	}
}
