/*
 * Applies the municipality's reply to a submitted batch of RPS. The root element yields one status
 * and message, and that single outcome is written to every document in the batch. Authorized
 * documents get the NFS-e number, authenticator, a locally built key and an optional print link;
 * the others are marked rejected. Each document is saved and passed to its return hook on its own,
 * so one failure is logged without stopping the rest. The batch is stored after the loop.
 */
package com.evbenix.nfse.osasco.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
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
import com.sun.org.apache.xpath.internal.XPathAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoEnvioLoteOsascoProcessor extends RetornoEnvioLoteRPsProcessor {

	@Override
	public void process(Emitente emitente, int numeroLote, Document documentoRetorno, DAOFactory<NFSe> factory) throws Exception {
		
		Element documentElement = documentoRetorno.getDocumentElement();
		String modelo = this.getCodigoStatus(documentElement);
		String motivo = this.getMotivo(documentElement, modelo);
		
		DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, numeroLote);
		lote.setEmitente(emitente);
		lote.setStatusSefaz(modelo);

		HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		// The batch is marked as processed successfully whatever the status code; rejection is
		// recorded per document.
		lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
		lote.setMotivo(motivo);
		lote.setXmlRecibo(FilaScanner.extractDocument(documentoRetorno).getBytes());

		List<NFSe> documentos = lote.retornarDocumentos();
		for(NFSe documento : documentos){
			try	{
				String motivoDocumento;
				documento.setStatusSefaz(modelo);
				// Each document stores the whole reply, not a fragment of its own.
				documento.setXmlDadosNFSe(FilaScanner.extractDocument(documentoRetorno).getBytes());
		
				if (modelo.equals("100")) {
					documento.setStatus(DocumentoStatus.AUTORIZADA);
					
					// Long.parseLong throws on an empty or non-numeric Numero. The catch below
					// logs that, and this document is left unsaved.
					documento.setNumeroNFSe(Long.parseLong(this.getNumeroNFSe(documentElement)));
					// The same Autenticador value serves as both the send protocol and the receipt
					// protocol.
					documento.setProtocoloEnvio(this.getProtocolo(documentElement));
					documento.setProtocoloRecebimento(this.getProtocolo(documentElement));
					documento.setDataRecebimento(new Date());
					documento.setChaveNFSe(this.getChaveNFSe(emitente, documentElement));

					Node nodeLink = XPathAPI.selectSingleNode(documentoRetorno, "*//Link");
					if (nodeLink != null && nodeLink.getTextContent() != null && !nodeLink.getTextContent().isEmpty()) {
						documento.setUrlImp(nodeLink.getTextContent());
					}
					
					motivoDocumento = "Documento autorizado pela prefeitura";
					
					// %1s only sets a minimum width of one, so lot 42 reads as "no lote 42".
					historicoDAO.log(documento.getChave(), emitente, String.format("Documento autorizado pela prefeitura no lote %1s", numeroLote), HistoricoStatus.SUCESSO);
				} else {
					documento.setStatus(DocumentoStatus.REJEITADA);
					motivoDocumento = motivo + "[quebra]";
					
					historicoDAO.log(documento.getChave(), emitente, modelo + "- " + motivoDocumento, HistoricoStatus.ERRO);
				}
				
				documento.setMotivo(motivoDocumento);
				
				nfeDAO.update(documento);
				
				RetornoFactory.getRetornoDocumento(documento, false).run();
			}
			catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
		loteDAO.update(lote);
		
	}
	
	private String getChaveNFSe(final Emitente emitente, final Element documentElement) {
		
		if (emitente == null) {
			return "";
		}
		
		// The state code is left-padded to two digits, e.g. 5 becomes 05 while 35 stays 35.
		String uf = Byte.toString(emitente.getUf().byteValue());
		uf = ("00").substring(0, 2 - uf.length()) + uf;
		
		String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
		
		// Year and month come from the current clock, not from any date in the reply.
		String dataEmissao = new SimpleDateFormat("yy'-'MM").format(new Date());
		
		String serie = "NFSe";
		// The fixed series NFSe, four characters long, is padded to five as 0NFSe.
		serie = serie != null ? ("00000").substring(0, (5 - serie.length())) + serie : "00000";
		
		String numero = this.getNumeroNFSe(documentElement);
		// Numero is left-padded to fifteen digits, e.g. 123 becomes twelve zeros followed by 123.
		numero = ("000000000000000").substring(0, (15 - numero.length())) + numero;
		
		return uf + dataEmissao + cnpj + serie + numero;
		
	}
	
	@Override
	protected String getCodigoStatus(Element documentElement){
		// Only an Erro text of "true", in any letter case, yields E999; an absent or different
		// value counts as authorized with 100.
		if(Boolean.valueOf(this.xpath(documentElement, "Erro"))){ //se tiver um erro, entao a nfe nao foi autorizada
			return "E999";
		}
		else{
			return "100"; //se nao ocorreu erro, o documento foi autorizado.
		}	
	}

	@Override
	protected String getMotivo(Element documentElement, String codigoStatus) {
		// The status code is not consulted; the MensagemErro text is returned for success and
		// failure alike.
		return this.xpath(documentElement, "MensagemErro");
	}
	
	protected String getNumeroNFSe(Element documentElement) {
		return this.xpath(documentElement, "*//Numero");
	}
	
	protected String getProtocolo(Element documentElement) {
		return this.xpath(documentElement, "*//Autenticador");
	}
}
