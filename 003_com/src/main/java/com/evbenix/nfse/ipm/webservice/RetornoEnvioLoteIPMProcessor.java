/*
 * Reads IPM batch-send responses with XPath. The status and reason come from the two halves of the
 * "codigo" text, split at its first hyphen. The reception time is rebuilt from separate date and
 * time nodes, and the verifier is used as the receipt number. process gives the whole response to
 * RetornoRPsIPMTask, together with the environment type and scan flag from the emitente
 * parameters.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class RetornoEnvioLoteIPMProcessor extends RetornoEnvioLoteProcessor<NFSe>{
	private static final Logger LOGGER = Logger.getLogger( RetornoEnvioLoteIPMProcessor.class );

	@Override
	protected String getCodigoStatus(final Element retorno) {
		String codigo = xpath( retorno, "*//retorno/mensagem/codigo" );
		
		// "00001 - Sucesso" gives "00001". Text without a hyphen makes indexOf return -1, so
		// substring throws.
		if (codigo != null)
			return codigo.substring(0, codigo.indexOf('-')).trim();	
		else
			return null;
	}

	@Override
	protected String getMotivo(final Element retorno, final String codigoStatus) {
		String codigo = xpath( retorno, "*//retorno/mensagem/codigo" );
		
		// The reason is everything after the first hyphen, trimmed. Without a hyphen, indexOf + 1
		// is 0 and the whole text is returned.
		if (codigo != null)
			return codigo.substring(codigo.indexOf('-') + 1).trim();	
		else
			return null;
	}

	@Override
	protected String getDataHoraRecebimento(final Element retorno) {
		String data = xpath( retorno, "*//retorno/data_nfse" );
		String hora = xpath( retorno, "*//retorno/hora_nfse" );
		
		if ( data != null && hora != null ) {
			try {
				// The date is read as dd/MM/yyyy and the time as HH:mm:ss, joined with a space.
				// The result is written as yyyy-MM-dd'T'HH:mm:ss with no zone. A parse failure is
				// logged and null is returned.
				Date instant = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(data + " " + hora);
				return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(instant);
			} catch (ParseException e) {
				LOGGER.error( e.getMessage() );
				e.printStackTrace();
			}
		}
		
		return null;
	}

	@Override
	protected String getNumeroRecibo(final Element retorno) {
		return xpath( retorno, "*//retorno/cod_verificador_autenticidade" );
	}
	
	
	/**
	 * Returns null when the expression matches nothing. XPath and DOM errors are wrapped in
	 * RuntimeException.
	 */
	private String xpath(final Element retorno, final String expression){
		try {
			Node node = XPathAPI.selectSingleNode( retorno, expression );
			
			if (node == null)
				return null;
			
			return node.getTextContent();
			
		} catch (DOMException e) {
			throw new RuntimeException( e );
		} catch (TransformerException e) {
			throw new RuntimeException( e );
		}
	}
	
	public void process( final Emitente emitente, final int codigoLote, final Document xmlRetorno, final DAOFactory<NFSe> factory)
			throws Exception {
		
		ParametroEmitente param = emitente.getParametro();
		// Environment type and scan flag are read from the emitente parameters and handed to a new
		// task for each response.
		int tipoAmbiente = param.getTipoAmbiente();
		boolean scan = param.isScan();
		new RetornoRPsIPMTask(tipoAmbiente, scan).processReturn(emitente, codigoLote, xmlRetorno);
	}
}
