/*
 * Checks whether the São Paulo NFS-e service is available. It sends a signed PedidoConsultaCNPJ
 * request and treats any non-null reply as the service being in operation. getBody writes the
 * request as literal XML under the namespace given at construction. consultar parses that body,
 * signs its root for the caller's emitter, posts it as the ConsultaCNPJ operation and turns the
 * outcome into a status map.
 */
package com.evbenix.nfse.sp.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class WsStatusServicoNFSeSP extends WsStatusServicoNFSe {

	private String namespace;
	private String namespaceSoapAction;

	public WsStatusServicoNFSeSP(String url, Emitente emitente,
			String namespace, String namespaceSoapAction) {
		super(url, emitente);
		this.namespace = namespace;
		this.namespaceSoapAction = namespaceSoapAction;

	}

	@Override
	protected String getBody(String url, int codigoMunicipio, byte certPaulista) {
		StringBuffer sb = new StringBuffer();
		sb.append("<p:PedidoConsultaCNPJ xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:p=\"")
				.append(namespace)
				.append("\" xmlns:tipos=\"")
				.append(namespace)
				.append("/tipos\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"")
				.append(namespace).append("/PedidoConsultaCNPJ_v01.xsd\">");
		sb.append("<Cabecalho Versao=\"1\">");

		// indicador do CPF/CNPJ do Remetente, este campo deve ser preenchido
		// somente com o CNPJ da pessoa jurídica Prestadora do Serviço.
		sb.append("<CPFCNPJRemetente><CNPJ>11222333000181</CNPJ></CPFCNPJRemetente>");
		sb.append("</Cabecalho>");
		sb.append("<CNPJContribuinte><CNPJ>11222333000181</CNPJ></CNPJContribuinte>");
		sb.append("</p:PedidoConsultaCNPJ>");
		return sb.toString();
	}

	@Override
	protected String getSoapAction() {
		return new StringBuilder().append(namespaceSoapAction)
				.append("/consultaCNPJ").toString();
	}

	@Override
	public Map<String, Object> consultar(final Emitente emitente) throws Exception {

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		dbFactory.setNamespaceAware(true);
		DocumentBuilder builder = dbFactory.newDocumentBuilder();

		// The arguments are ignored by this getBody. getBytes encodes with the platform default
		// charset before parsing.
		InputStream is = new ByteArrayInputStream(getBody(null, 2, (byte) 1).getBytes());
		Document doc = builder.parse(is);

		byte[] assinada = DocumentSignature.assinarNohRaiz(new IEmitenteProvider() {
			
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		}, doc);

		// The signed bytes are decoded back to a String with the platform default charset and sent
		// without waiting on any further check.
		String xmlRetorno = super.call(emitente, null, new String(assinada),
				"ConsultaCNPJ", Produto.NFSe.getModuleName(), false);

		// qualquer retorno não nulo é considerado serviço em operação
		if (xmlRetorno != null) {
			Map<String, Object> statusServico = new HashMap<String, Object>();
			// The reply content is never inspected. These fixed values mirror the
			// cStat/xMotivo/tMed keys of a status result, so callers read this service like the
			// others.
			statusServico.put("cStat", "107");
			statusServico.put("xMotivo", "Serviço em operação");
			statusServico.put("tMed", "1");
			return statusServico;
		}
		// A null reply from call yields null rather than a map with an error status.
		return null;
	}

}
