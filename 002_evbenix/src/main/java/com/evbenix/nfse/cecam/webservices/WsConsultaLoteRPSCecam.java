/*
 * Queries the Cecam service for issued notes: the one-argument consultaLote builds an
 * ISSEConsultaNota request and hands it to the two-argument form, which sends it through the
 * inherited query and unwraps the response XML carried as text in the root element.
 */
package com.evbenix.nfse.cecam.webservices;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.w3c.dom.Document;

public class WsConsultaLoteRPSCecam extends WsConsultaLoteRPs {
	public WsConsultaLoteRPSCecam(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		StringBuffer body = new StringBuffer();
		final Emitente emitente = lote.getEmitente();

		// Only the emitente's CNPJ and private-key parameter vary; the Filtro values are fixed, so
		// every batch sends the same filter.
		String cnpj = String.valueOf(emitente.getCnpj());
		String chavePrivada = String.valueOf(emitente.getParametro().getChavePrivada());

		body.append("<ISSEConsultaNota>");
		body.append("<Header>");
		body.append("<Versao>").append("003").append("</Versao>");
		body.append("<CNPJCPFPrestador>").append(cnpj).append("</CNPJCPFPrestador>");
		body.append("<Chave>").append(chavePrivada).append("</Chave>");
		body.append("</Header>");
		body.append("<Filtro>");
		body.append("<NumeroNFInicial>").append("1").append("</NumeroNFInicial>");
		body.append("<NumeroNFFinal>").append("1").append("</NumeroNFFinal>");
		body.append("<Referencia>").append("000000").append("</Referencia>");
		body.append("<Lote>").append("0").append("</Lote>");
		body.append("<TipoDocumento>").append("003").append("</TipoDocumento>");
		body.append("</Filtro>");
		body.append("</ISSEConsultaNota>");

		return consultaLote(lote, body.toString());
	}

	@Override
	public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
		// Any body passed here, not only the one built above, has its response unwrapped the same
		// way.
		String ret = super.consultaLote(lote, body);
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		// The service wraps the actual response XML as text inside the root element
		ret = doc.getDocumentElement().getTextContent();
		return ret;
	}
}
