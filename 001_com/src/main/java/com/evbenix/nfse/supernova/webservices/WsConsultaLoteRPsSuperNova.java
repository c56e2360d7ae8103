/*
 * Queries the state of an RPS batch on the Super Nova service by its protocol. The one-argument
 * consultaLote builds a ConsultarLoteRpsEnvio body with the zero-padded CNPJ, decoded password and
 * secret phrase written in directly, then hands it to the two-argument overload. That overload
 * sends it through the superclass and returns the XML carried as the reply root's text.
 */
package com.evbenix.nfse.supernova.webservices;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.util.StringUtil;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Implements consulta lote Super Nova
 */
public final class WsConsultaLoteRPsSuperNova extends WsConsultaLoteRPs {

	private final static Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsSuperNova.class);

	public WsConsultaLoteRPsSuperNova(final String url, final Emitente emitente, final String operationName) {
		super(url, emitente, operationName);
	}

	@Override
	public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {

		final Emitente emitente = lote.getEmitente();
		String cnpj = Long.toString(emitente.getCnpj());
		// Pads to 14 digits, so "987654321" gets five leading zeros.
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

		String senha="";
		
		try {
			// A decode failure is only logged, and the body then carries an empty Senha.
			senha = Cripto.decode(emitente.getParametro().getSenhaUrl());
		}catch (Exception e) {
			LOGGER.error("Erro ao converter senha padrão SuperNova! ", e);
		}
		
		StringBuilder sb = new StringBuilder();

		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>").append(cnpj).append("</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</InscricaoMunicipal>");
		sb.append("<Senha>").append(senha.trim()).append("</Senha>");
		sb.append("<FraseSecreta>").append(emitente.getParametro().getUsuarioUrl().trim()).append("</FraseSecreta>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>");
		// The batch is identified by its receipt number rather than by its own number.
		sb.append(lote.getNumeroRecibo());
		sb.append("</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");

		// Dispatches to the overridden overload below, so the caller receives the unwrapped result
		// instead of the raw envelope.
		return consultaLote(lote, sb.toString());
	}

	/**
	 * Returns the result XML as a string, read from the root element's text with &lt; and &gt;
	 * restored; it is not parsed again here.
	 */
	@Override
	public String consultaLote(final Lote<?> lote, final String body) throws ServiceException, IOException {
				
		final String ret = super.consultaLote(lote, body);
		
		Document doc = StringUtil.StringToXmlDocument(ret);
		String r = doc.getDocumentElement().getTextContent();
		r = r.replace("&lt;", "<").replace("&gt;", ">");
		LOGGER.info("Retorno do webService de recepção de lote Lote " + lote.getNumber() + " : " + r);
		
		return r;
	}
}
