/*
 * Reads NotaControl's lot-submission response. If the element's text starts with "Erro:" in any
 * case, the lot is marked as received with error and the text supplies the reason. Otherwise the
 * receipt number comes from codrecibo and the timestamp from datahora.
 */
package com.evbenix.nfse.notacontrol.webservices;

import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.model.status.LoteStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

public class RetornoEnvioLoteProcessorNotaControl extends RetornoEnvioLoteRPsProcessor {

	@Override
	protected String getCodigoStatus(Element root) {
		  String valor = root.getTextContent();		  
		  if(valor != null && !valor.trim().isEmpty()){
			  if(valor.toUpperCase().startsWith("ERRO:")){
				  return String.valueOf(LoteStatus.RECEBIDO_COM_ERRO.getCode());
			  }
		  }		  
		  // When the text has no error prefix, no status code is reported.
		  return null;
	}
	
	@Override
	protected String getMotivo(Element root, String preMotivo) {
		  String valor = root.getTextContent();
		  if(valor != null && !valor.trim().isEmpty()){
			  if(valor.toUpperCase().startsWith("ERRO:")){
				  if(valor.contains("\n")){
					  // Skips the five-character prefix and keeps only the first line: "Erro:Lote
					  // invalido\nDetalhe" gives "Lote invalido".
					  return valor.substring(5, valor.indexOf("\n"));
				  }else{
					  return valor.substring(5);
				  }
			  }
		  }		  
		return super.getMotivo(root, preMotivo);			
	}

	@Override
	protected String getNumeroRecibo(Element root) {
		return getString(root, "codrecibo");
	}

	@Override
	protected String getDataHoraRecebimento(Element root) {
		String dataHora = getString(root, "datahora");
		if(dataHora != null){
			try {
				// Converts text in dd/MM/yyyy HH:mm:ss form to yyyy-MM-dd'T'HH:mm:ss form. Text
				// that fails to parse is returned as it came.
				final Date parse = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(dataHora);
				dataHora = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(parse);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return dataHora;
	}

}
