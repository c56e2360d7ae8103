/*
 * Fills a cancellation record for Barueri offline NFS-e by running the parent class's offline fill
 * and then setting the status, receipt date and reason. A single shared instance is created
 * eagerly and handed out by getInstance. The static map holds one CancelamentoOffLine type under
 * the key "CANCELAMENTO".
 */
package com.evbenix.nfse.offline.typefactory.cancelamento;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

public class CancelamentoNFSeBarueriTypeFactory extends CancelamentoNFSeOffLineTypeFactory {

	private static final Map<String, Type> MAP_CANCELAMENTO_OFFLINE = new HashMap<String, Type>();
	
	static {
		MAP_CANCELAMENTO_OFFLINE.put("CANCELAMENTO", new CancelamentoOffLine());
	}
	
	private static CancelamentoNFSeBarueriTypeFactory instance = new CancelamentoNFSeBarueriTypeFactory();
	
	protected CancelamentoNFSeBarueriTypeFactory() {}

	public static CancelamentoNFSeBarueriTypeFactory getInstance() {
		return instance;
	}
	
	@Override
	protected void preencherCancelamento(Cancelamento<NFSe> cancelamento,
			IDocumento documento, String versaoXSD, Document doc, Document docEstendido, Fila fila) {
		// The parent fill runs first, so the three settings below take precedence over any status,
		// receipt date or reason it set.
		super.preencherCancelamento(cancelamento, documento, versaoXSD, doc, docEstendido, fila);
		cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
		cancelamento.setDataRecebimento(documento.getDataRecebimento());
		// The reason is read from the root element of doc, not from docEstendido.
		cancelamento.setMotivo(TypeUtils.getElementValue(doc.getDocumentElement(), "MotCancelamento"));
	}

}
