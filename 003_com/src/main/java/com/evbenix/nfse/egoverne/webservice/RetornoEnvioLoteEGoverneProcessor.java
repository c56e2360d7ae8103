/*
 * Applies an E-Governe batch-emission response to the batch and to each of its NFSe. Status and
 * motive are read once from the response root, and the batch is marked processed with the response
 * stored as its receipt. Every document gets the same status, motive and XML, and authorized
 * documents also get a number, protocol, receipt date and generated key. Each document is saved
 * and its return built inside its own try, and the batch is saved after the loop.
 */
package com.evbenix.nfse.egoverne.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RetornoEnvioLoteEGoverneProcessor extends RetornoEnvioLoteRPsProcessor {

	public RetornoEnvioLoteEGoverneProcessor() {
		super();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void process(final Emitente emitente, final int numeroLote, final Document document, final DAOFactory<NFSe> daoFactory) throws Exception {
		final Element documentRoot = document.getDocumentElement();
		final String codigoStatus = this.getCodigoStatus(documentRoot);
		final String motivo = this.getMotivo(documentRoot, codigoStatus);
		final DocumentoDAO documentoDAO = daoFactory.getDocumentoDAO();
		final LoteDAO loteDAO = daoFactory.getLoteDAO();
		// The batch is looked up by issuer and batch number.
		final Lote lote = loteDAO.getLoteByNumero(emitente, numeroLote);
		    lote.setEmitente(emitente);
			lote.setStatusSefaz(codigoStatus);
		    
		    final HistoricoDAO historicoDAO = daoFactory.getHistoricoDAO();
		    // The batch is marked as processed successfully whatever code the response carries,
		    // and the whole response XML becomes its receipt.
		    lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
			lote.setMotivo(motivo);
			lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());
			
			// The cast turns the raw list from retornarDocumentos into List<NFSe>.
			for(final NFSe rPS : (List<NFSe> ) lote.retornarDocumentos()){
				// Anything thrown for one document is logged, and the loop goes on to the next one
				// before loteDAO.update is reached.
				try {
					rPS.setStatusSefaz(codigoStatus);
					rPS.setMotivo(motivo);
					rPS.setXmlDadosNFSe(FilaScanner.extractDocument(document).getBytes());
					
					if(codigoStatus.equals("100")){
						rPS.setStatus(DocumentoStatus.AUTORIZADA);
						// The number comes from the first Numero element; text that is not a plain
						// long throws NumberFormatException, so that document skips its update.
						rPS.setNumeroNFSe(Long.parseLong(getNumeroNFSe(documentRoot)));
						rPS.setProtocoloEnvio(getProtocolo(documentRoot));
						// The same Autenticador value is stored as both the send protocol and the
						// receipt protocol.
						rPS.setProtocoloRecebimento(getProtocolo(documentRoot));
						rPS.setDataRecebimento(new Date());
						rPS.setChaveNFSe(getChaveNFSe(emitente, documentRoot));
						
						historicoDAO.log(rPS.getChave(), emitente, String.format("Documento autorizado pela prefeitura no lote %1s", numeroLote), HistoricoStatus.SUCESSO);
					}else if(!codigoStatus.equals("100")){
						rPS.setStatus(DocumentoStatus.REJEITADA);
						historicoDAO.log(rPS.getChave(), emitente, codigoStatus+"- "+motivo, HistoricoStatus.ERRO);
					}
					 
					documentoDAO.update(rPS);
					RetornoFactory.getRetornoDocumento(rPS, false).run();
				} catch (final Throwable e) {
					LOGGER.error(e.getMessage(), e);
				}
				
			}

			loteDAO.update(lote);
	}
		
		/**
		 * Gerar chave da NFSe
		 * */
		
		 private String getChaveNFSe (  final Emitente emitente 	, final Element documentRoot )
	     {
           
			// Stays empty when the issuer is null.
			String chaveNFSe 	 = "";
			
			if (emitente != null ){
				
				// The UF code is left-padded with zeros to two characters, so 5 gives "05"; a code
				// longer than two characters makes substring throw.
				final String regiao = Byte.toString(emitente.getUf());
		        final String siglaUf = new StringBuilder (
		        		String.valueOf("00".substring(0, 2 - regiao.length()))).append(regiao) .toString();

		        // The CNPJ is left-padded with zeros to 14 digits, so a 13-digit CNPJ gets one
		        // leading zero.
		        final String strCnpjEmitente = Long.toString(emitente.getCnpj());
		        final String cnpjEmitente = new StringBuilder (
		        		String.valueOf("00000000000000".substring(0, 14 - strCnpjEmitente.length()))).append(strCnpjEmitente) .toString();
		        final Date dataemissao = new Date();
		        // Year and month come from the current clock as a two-digit year, a hyphen and a
		        // two-digit month, not from any issue date in the response.
		        final String anoMes = new SimpleDateFormat("yy'-'MM").format(dataemissao);
		        
		        final String modelo = "NFSe";	
		        // "NFSe" is padded to five characters as "0NFSe".
		        final String modeloTrunc = (modelo != null) ? new StringBuilder (
		        		String.valueOf("00000".substring(0, 5 - modelo.length()))).append(modelo) .toString() : "00000";

		       
		        final String strNumreoNf =  getNumeroNFSe(documentRoot);
		        // The NFSe number is padded to 15 digits, so "123" gives twelve zeros followed by
		        // "123".
		        final String numeroNF = new StringBuilder ( 
		        		String.valueOf("000000000000000".substring(0, 15 - strNumreoNf.length()))).append(strNumreoNf) .toString();
		        
		        // The parts join in the order UF, year-month, CNPJ, model, number, giving 2 + 5 +
		        // 14 + 5 + 15 = 41 characters.
		        chaveNFSe = new StringBuilder ( String.valueOf(siglaUf)	)
					 .append (anoMes )	
			         .append (cnpjEmitente) 
			         .append (modeloTrunc) 
			         .append (numeroNF)
			         .toString();

			}
			 
			 return chaveNFSe;
			 
	     }
		
	@Override
	protected String getCodigoStatus(final Element documentoRoot) {
		// Any Erro text other than "true" in some letter case counts as success and gives "100";
		// "true" gives "E999".
		final Boolean isErro = Boolean.valueOf(xpath(documentoRoot, "Erro"));
        return isErro ? "E999" : "100";
	}

	@Override
	protected String getMotivo(final Element documentoRoot, final String codigoStatus) {
		// Returns the MensagemErro text whatever the status code, so successful responses also
		// carry whatever that element holds.
		return xpath(documentoRoot, "MensagemErro");
	
	}

	protected String getNumeroNFSe(final Element documentRoot) {
		return xpath(documentRoot, "*//Numero");
	}

	protected String getProtocolo(final Element documentRoot) {
		return xpath(documentRoot, "*//Autenticador");
	}

}
