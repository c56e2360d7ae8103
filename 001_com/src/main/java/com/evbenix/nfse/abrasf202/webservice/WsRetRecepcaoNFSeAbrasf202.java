/*
 * Answers the batch status check locally, since this standard has no web service call for it. The
 * answer is a built response holding the given batch number and a fixed Situacao of 4, so callers
 * go straight on to the batch query.
 */
package com.evbenix.nfse.abrasf202.webservice;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsRetRecepcaoNFSeAbrasf202 extends WSRetRecepcaoNFSe {

	private static final Logger LOGGER = Logger.getLogger(WsRetRecepcaoNFSeAbrasf202.class);

	public WsRetRecepcaoNFSeAbrasf202(String url, Emitente emitente) {
		super(url, emitente);
	}

	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
		/*
		 * Esse padrão não possui uma chamada para consulta de Situação do
		 * Lote. Sempre considerar lote processado.
		 */
		LOGGER.debug("Não há chamada de Consulta de Situação de Lote configurada para este padrão. A Consulta de Lote será efetuada.");
		StringBuilder stb = new StringBuilder();
		stb.append("<ConsultarSituacaoLoteRpsResposta>");
		stb.append("<NumeroLote>");
		// Number is appended through its string form, so a null batch number yields the text null
		// inside NumeroLote.
		stb.append(number);
		stb.append("</NumeroLote>");
		stb.append("<Situacao>4</Situacao>");
		stb.append("</ConsultarSituacaoLoteRpsResposta>");
		// getBytes() uses the platform default charset, which is why an encoding-related parse
		// failure is retried below.
		ByteArrayInputStream bais = new ByteArrayInputStream(stb.toString().getBytes());

		try {
			return XMLUtils.parse(bais);
		} catch (Exception e) {
			// Only errors whose message mentions utf-8 are retried with explicit UTF-8 bytes; any
			// other failure is wrapped in ParseException.
			if (e.getMessage().toLowerCase().contains("utf-8")) {
				bais = new ByteArrayInputStream(stb.toString().getBytes("UTF-8"));
				return XMLUtils.parse(bais);
			}
			throw new ParseException(e);
		}
	}

}
