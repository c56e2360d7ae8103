/*
 * Queries the status of a submitted RPS lot through the ConsultarLoteRps operation. The
 * one-argument consultaLote builds the request body from the issuer's padded CNPJ and municipal
 * registration and the lot's receipt number. It then hands the body to the two-argument form,
 * which sends it with a generic header, strips xs:nil from the first Aliquota under ValoresNfse
 * and returns the reply text.
 */
package com.evbenix.nfse.na.retorno;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.IOException;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsConsultaLoteRPsNA extends WsConsultaLoteRPs {
	private static final Logger	LOGGER	= Logger.getLogger(WsConsultaLoteRPsNA.class);

	public WsConsultaLoteRPsNA(String url, Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");
	}

	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();
		StringBuilder sb = new StringBuilder();

		sb.append("<ConsultarLoteRpsEnvio xmlns=\"" + xmlNs + "\">");
		sb.append("<Prestador>");
		// Sempre incluie o cnpj
		sb.append("<CpfCnpj>");

		sb.append("<Cnpj>");
		String cnpj = Long.toString(emitente.getCnpj().longValue());
		// Left-pads the CNPJ with zeros to 14 digits, e.g. 1234567000189 becomes 01234567000189; a
		// value over 14 digits makes substring throw.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		sb.append(cnpj);
		sb.append("</Cnpj>");
		sb.append("</CpfCnpj>");

		sb.append("<InscricaoMunicipal>");
		sb.append(emitente.getInscricaoEstadual());
		sb.append("</InscricaoMunicipal>");

		sb.append("</Prestador>");
		sb.append("<Protocolo>");
		// The lot's receipt number serves as the protocol being queried.
		sb.append(lote.getNumeroRecibo());
		sb.append("</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		
		return consultaLote(lote, sb.toString());
	}

	@Override
	public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {
		Emitente emitente = lote.getEmitente();

		String head = CabecMsg.getCabecalho(null, Produto.getActiveProduct().getModuleName(), null);
		
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote "+lote.getNumber());
		// The module name passed here is always NFSe's, while the header above uses the active
		// product's.
		String ret = call(emitente, head, body, "ConsultarLoteRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
		
		// Retira atributo indevido da aliquota
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret); 
		
		try {
			Element ndAliquota = (Element) XPathAPI.selectSingleNode(doc, "*//ValoresNfse/Aliquota");
			if(ndAliquota != null) {
				// The document is reserialized only when an Aliquota was found; otherwise ret
				// stays the raw reply.
				ndAliquota.removeAttribute("xs:nil");
				ret = FilaScanner.extractDocument(doc);
			}
		} catch (TransformerException e) {
			// A lookup failure is logged and the unmodified reply is returned.
			LOGGER.error("Erro ao retirar atributo indesejado",e);
		}
		LOGGER.info("Retorno do webService de consulta do lote "+lote.getNumber()+" : "+ret);
		return ret;
	}

	@Override
	protected String getSoapAction() {
		return "ConsultarLoteRpsEnvio";
	}
}
