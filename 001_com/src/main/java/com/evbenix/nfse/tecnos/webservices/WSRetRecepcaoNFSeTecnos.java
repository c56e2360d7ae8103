/*
 * Builds a fixed lot-status answer locally instead of calling a service: a
 * ConsultarSituacaoLoteRpsResposta in the ABRASF namespace holding the lot number and Situacao 4,
 * parsed into a DOM Document. The operation name passed to the parent constructor is
 * ConsultarSituacaoLoteRps.
 */
package com.evbenix.nfse.tecnos.webservices;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WSRetRecepcaoNFSeTecnos extends WSRetRecepcaoNFSe {
	public WSRetRecepcaoNFSeTecnos(String url, Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRps");
	}

	protected String getXmlNsBody() {
		return "http://www.abrasf.org.br/nfse.xsd";
	}

	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarSituacaoLoteRpsResposta xmlns=\"" + getXmlNsBody() + "\" >");
		sb.append("<NumeroLote>" + number + "</NumeroLote>");
		sb.append("<Situacao>4</Situacao>");
		sb.append("</ConsultarSituacaoLoteRpsResposta>");
		// The first try converts the XML with the platform default charset.
		ByteArrayInputStream bais = new ByteArrayInputStream(sb.toString().getBytes());
		try {
			return XMLUtils.parse(bais);
		} catch (Exception e) {
			// Only a parse error whose message mentions utf-8 is retried with explicit UTF-8
			// bytes; any other error becomes a ParseException.
			if (e.getMessage().toLowerCase().contains("utf-8")) {
				bais = new ByteArrayInputStream(sb.toString().getBytes("UTF-8"));
				return XMLUtils.parse(bais);
			}
			throw new ParseException(e);
		}

	}
}
