/*
 * Supplies the Memory-standard objects for each NFS-e step: service status, batch assembly, batch
 * reception, batch lookup, reply processing, cancellation and document lookup. The operation names
 * given here are the ones the call factory switches on when it builds the request body. Status,
 * batch lookup and cancellation are anonymous subclasses that change what body is sent.
 */
package com.evbenix.nfse.memory.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.memory.monitor.MontarLoteNFSeMemoryMonitor;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.MontarLoteTask;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.recepcao.RetornoEnvioLoteProcessor;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.status.WSStatusServico;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;

public final class NFSeMemoryWsFactory extends NFSeWsFactory {

	private static Logger logger = Logger.getLogger(NFSeMemoryWsFactory.class);

	public WSStatusServico<NFSe> getWsStatusServico( String url, Emitente emitente ) {
		// The status check calls importarLoteRPS with the fixed body 1234; that operation falls to
		// the call factory's default branch, so 1234 is sent as the text of the xml element.
		return new WsStatusServicoNFSe( url, emitente, "tm_lote_rps_service.importarLoteRPS" ) {

				@Override
				protected String getBody( String versao, int tipoAmbiente, byte uf ) {
					return "1234";
				}

			};
	}

	public MontarLoteTask<NFSe> getMontarLoteTask( ) {
		return new MontarLoteNFSeMemoryMonitor( );
	}

	public WSRecepcaoLote getWsRecepcaoLote( String url, Emitente emitente ) {
		// Reception also uses importarLoteRPS, so the batch XML goes escaped inside the xml
		// element of the request.
		return new WSRecepcaoLote( url, emitente, EnNFSeDocumentType.ALL, "RecebeLoteRPS Memory", "tm_lote_rps_service.importarLoteRPS", Produto.NFSe.getModuleName( ) );
	}

	public WSRetRecepcao getWsRetRecepcao( String url, Emitente emitente ) {
		return new WSRetRecepcaoNFSe( url, emitente, "tm_lote_rps_service.consultarLoteRPS", "ConsultarSituacaoLoteRps Memory" ) {

				@Override
				protected String getBody( ) {
					// %3$s is a java.util.Formatter pattern that selects only the third format
					// argument; whatever lands there is sent, and the call factory wraps it in
					// protocolo.
					return "%3$s";
				}

			};

	}

	public RetornoEnvioLoteProcessor<NFSe> getRetornoEnvioLoteProcessor( ) {
		return new RetornoEnvioLoteRpsMemoryProcessor( );
	}

	public RetornoTask<NFSe> getRetornoTask( Integer tipoAmbiente, boolean scan ) {
		return new RetornoRpsTaskMemory( tipoAmbiente, scan );
	}

	public WSCancelamento getWsCancelamento( String url, Emitente emitente ) {

		return new WSCancelamento( url, emitente, EnNFSeDocumentType.CANCELAMENTO_NFE, "Cancelar Documento NFSe Memory", "tm_lote_rps_service.cancelarNFSE", Produto.NFSe.getModuleName( ) ) {

				@Override
				public String sendCancelamento( Cancelamento cancelamento, String header, String body ) throws ServiceException, IOException {

					// Stays 0 when the body has no Numero element; otherwise the first Numero
					// anywhere in the document wins, e.g. Numero 15 sends 15, which the call
					// factory wraps in numeroNFSE.
					String numeroNFSe = "0";
					
					Node node = FilaScanner.createDocument( body ).getElementsByTagName( "Numero" ).item( 0 );
					
					if(node != null){
						numeroNFSe = node.getTextContent();
					}

					logger.info("Iniciando solicitação de webservice de cancelamento padrão Memory.");

					// o body enviado é o número da NFSe
					String ret = super.call( cancelamento.getEmitente(), header, numeroNFSe, getOperationName( ), getModuleName( ), false, MessageType.CANCELAMENTO, cancelamento.getChave( ) );

					logger.info("Retorno do webService de cancelamento padrão Memory: " + ret);

					return ret;
				}
			};
	}
	
	public WSConsultaDocumento getWsConsultaDocumento(String url, Emitente emitente) {
		return new WsConsultaDocumentoNFSeMemory( url, emitente );
	}
}
