/*
 * Defines cancellation for Portal Facil as a singleton holding a single "CANCELAMENTO" type. That
 * type is built with the production namespace. When the emitter's environment is HOMOLOGACAO, init
 * first rewrites the xmlns attribute of both documents' root elements to the homologation
 * namespace. It does the same to their Pedido elements when the main document has one. Only then
 * does it hand both documents to the parent init, so the rewrite must happen before that call.
 */
package com.evbenix.nfse.portalfacil.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.Cancelamento;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CancelamentoNFSePortalFacilTypeFactory extends CancelamentoNFSeTypeFactory {

	private static CancelamentoNFSePortalFacilTypeFactory INSTANCE = new CancelamentoNFSePortalFacilTypeFactory();

	/**
	 * Filled once in the static block; getTypeFor returns null for any key other than
	 * "CANCELAMENTO".
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_NFSE_PORTAL_FACIL = new HashMap<String, Type>();

	private static final String NAMESPACE_PRODUCAO = "http://nfe.ipatinga.mg.gov.br/nfseserv/schema/nfse_v01.xsd";

	private static final String NAMESPACE_HOMOLOGACAO = "http://nfe.ipatinga.mg.gov.br/homologacao/schema/nfse_v01.xsd";

	private static final String XMLNS = "xmlns";

	static {
		// The type always carries the production namespace; homologation is handled later by
		// rewriting the attribute in init.
		MAP_CANCELAMENTO_NFSE_PORTAL_FACIL.put("CANCELAMENTO", new Cancelamento(NAMESPACE_PRODUCAO));
	}

	private CancelamentoNFSePortalFacilTypeFactory() {
		// Construtor privado usado no padrão de projeto Singleton
	}

	public static CancelamentoNFSePortalFacilTypeFactory getInstance() {
		return INSTANCE;
	}

	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_NFSE_PORTAL_FACIL.get(type);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		Emitente emitente = getEmitente(documento, documentoExtendido);
		// A null emitente leaves both documents untouched, so they keep the production namespace.
		if (emitente != null && emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO) {
			// Substitui o namespace do cancelamento
			substituirNamespaceCancelamento(documento.getDocumentElement());
			substituirNamespaceCancelamento(documentoExtendido.getDocumentElement());
			Node elPedido = TypeUtils.getElement(documento.getDocumentElement(), "Pedido");
			Node elPedidoEx = TypeUtils.getElement(documentoExtendido.getDocumentElement(), "Pedido");
			// The Pedido rewrite is keyed on the main document only; the extended document is
			// handled in the same branch.
			if (elPedido != null) {
				// Substitui o namespace do cancelamento
				substituirNamespaceCancelamento(elPedido);
				substituirNamespaceCancelamento(elPedidoEx);
			}
		}
		return super.init(documento, documentoExtendido);
	}

	private void substituirNamespaceCancelamento(Node item) {
		// The node must already carry an xmlns attribute, because getNamedItem returns null
		// without one and setTextContent would then throw NullPointerException.
		item.getAttributes().getNamedItem(XMLNS).setTextContent(NAMESPACE_HOMOLOGACAO);
	}

}
