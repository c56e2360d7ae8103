/*
 * Interprets the Generativa provider's replies to an RPS lot query for the monitor task it
 * extends. getCodigoStatus reduces a reply to "100" when the first Retorno reads true, "000" when
 * a Description reports the protocol still pending, and "999" otherwise. retornarStatusLote,
 * getMotivo and getListMensagensErro all branch on that code. When a lot ends with error, every
 * document in it is rejected with the reply's Message entries added to its reason. The other
 * methods read the note, its issue date, its verification code and each message's Id and
 * Description from Reg20 and Message elements.
 */
package com.evbenix.nfse.generativa.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSTaskGenerativa extends RetornoRPSTask{
	
	private static Logger LOGGER = Logger.getLogger(RetornoRPSTaskGenerativa.class);

	public RetornoRPSTaskGenerativa(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * The pending texts are checked before the status code, so a reply whose Description says the
	 * protocol is waiting or in processing counts as received even if its Retorno reads true. Only
	 * exact text matches count.
	 */
	@Override
	protected LoteStatus retornarStatusLote(Document doc, Lote<NFSe> lote) {
		
		NodeList listDescription = doc.getElementsByTagName("Description");
		for (int i=0;i<listDescription.getLength();i++){
			Node description = listDescription.item(i);
			if ("Status do Protocolo: Aguardando Processamento".equals(description.getTextContent())){
				return LoteStatus.RECEBIDO_COM_SUCESSO;
			} else if ("Status do Protocolo: Em Processamento".equals(description.getTextContent())){
				return LoteStatus.RECEBIDO_COM_SUCESSO;
			}
		}
		
		// Reached only when no Description is pending, so getCodigoStatus gives "100" or "999"
		// here and any reply without Retorno true ends as processed with error.
		if ("100".equals(getCodigoStatus(doc))){
			return LoteStatus.PROCESSADO_COM_SUCESSO;
		}
		
		return LoteStatus.PROCESSADO_COM_ERRO;
	}

	@Override
	protected String getCodigoStatus(Document doc) {
		try {
			// Only the first Retorno in document order is tested, ignoring case, so TRUE also
			// counts.
			Node node = XPathAPI.selectSingleNode(doc, "//Retorno");
			if ((node!=null) && ("true".equalsIgnoreCase(node.getTextContent()))){
				return "100";
			}

			NodeList lista = doc.getElementsByTagName("Description");
			for (int i=0;i<lista.getLength();i++){
				Node item = lista.item(i);
				if ("Status do Protocolo: Em Processamento".equals(item.getTextContent())){
					return "000";
				} else if ("Status do Protocolo: Aguardando Processamento".equals(item.getTextContent())){
					return "000";
				}
			}
			return "999";
		} catch (TransformerException e) {
			// An XPath failure is logged and falls through to "999", the same code as an
			// unrecognized reply.
			LOGGER.error("Erro ao obter status do documento.", e);
		}
		return "999";
	}

	/**
	 * Each document is handled inside its own try, so a failure while updating or returning one is
	 * logged and the loop goes on to the next. With two Message entries the reason becomes
	 * xMotivo[quebra]first[quebra]second, and each message is written to the history once per
	 * document.
	 */
	@Override
	protected void atualizarLoteProcessadoComErro(Document retDocument, Emitente emitente, String xMotivo, String codStatus, DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO, Lote<NFSe> lote) throws SQLException {
		List<String> listaErros = getMensagensErro(retDocument);		
		for (NFSe documento: lote.retornarDocumentos()){
			try {
				// The reason restarts from xMotivo for every document, so messages do not pile up
				// across documents.
				String motivo = xMotivo;
				for (String msgErro: listaErros){
					motivo += "[quebra]" + msgErro;
					historicoDAO.log(documento.getChave(), emitente, msgErro, HistoricoStatus.ERRO);
				}
				documento.setDataRecebimento(new Date());
				documento.setStatusSefaz(codStatus);
				documento.setStatus(DocumentoStatus.REJEITADA);
				documento.setMotivo(motivo);
				// The whole reply XML is stored on each document as bytes in the platform default
				// charset.
				documento.setDadosRetorno(FilaScanner.extractDocument(retDocument).getBytes());
				// The update runs before the synchronization check, so the rejected state is saved
				// on either branch.
				documentoDAO.update(documento);
				// Se for um sincronismo, agenda a sincronização automática
				String codigoErro = getCodigoErro(retDocument);
				if (SincronizacaoAutomaticaUtil.isSincronismo(codigoErro, emitente)) {
					SincronizacaoAutomaticaUtil.agendaSincronismo(documento);
				} else {
					// Realiza o retorno do documento
					RetornoFactory.getRetornoDocumento(documento, false).run();
				}
			} catch (final Exception e) {
				LOGGER.error(e.getMessage(), e);
			}			
		}
	}

	/**
	 * Builds one "Id - Description" string per Message element, in document order. The paths are
	 * relative to each Message, so only its direct Id and Description children are read. An XPath
	 * failure skips that message after logging it.
	 */
	private List<String> getMensagensErro(Document document) {
		List<String> listaErros = new ArrayList<String>();
		NodeList messages = document.getElementsByTagName("Message");
		for (int i=0;i<messages.getLength();i++){
			Node message = messages.item(i);
			try {
				Node id = XPathAPI.selectSingleNode(message, "Id");
				Node description = XPathAPI.selectSingleNode(message, "Description");
				listaErros.add(id.getTextContent() + " - " +description.getTextContent());
			} catch (TransformerException e) {
				LOGGER.error(e.getMessage(), e);
			}
			
		}
		return listaErros;
	}

	@Override
	protected String getMotivo(Document retDocument) {
		// getCodigoStatus may run twice here; "100" and "000" give fixed texts, and any other code
		// gives the rejection text.
		if ("100".equals(getCodigoStatus(retDocument))){
			return "Documento autorizado com sucesso!";
		}
		if ("000".equals(getCodigoStatus(retDocument))){
			return "Documento em processamento!";
		}
		return "Documemnto rejeitado!";
	}

	@Override
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		try {
			// Returns the Reg20 element holding the given NumRps, or null when none matches or when the search fails.
			// The number is placed inside the XPath expression as written.
			Node node = XPathAPI.selectSingleNode(doc, "*//Reg20[.//NumRps='" + numeroDocumento + "']");
			if (node==null){
				return null;
			}
			return (Element) node;
		} catch (Exception e) {
			LOGGER.error("Erro ao encontrar o xml das notas padrão Generativa", e);
		}
		return null;
	}

	@Override
	protected String getDataEmissaoNFSe(Element nfseElement) {
		try {
			// The search is limited to nfseElement and its descendants.
			Node node = XPathAPI.selectSingleNode(nfseElement, ".//DtHrGerNf");
			if (node==null){
				return null;
			}
			String dataHoraEmissao = node.getTextContent();
			// Reorders text of the form DD/MM/YYYY hh:mm:ss into YYYY-MM-DDThh:mm:ss by position,
			// dropping the characters at indexes 2, 5 and 10. Text shorter than 11 characters
			// throws, which is logged and gives null.
			return dataHoraEmissao.substring(6, 10) + "-" + dataHoraEmissao.substring(3,5) + "-" + dataHoraEmissao.substring(0,2) + "T" + dataHoraEmissao.substring(11);
		} catch (Exception e) {
			LOGGER.error("Erro ao encontrar a data de emissão da nota padrão Generativa", e);
		}
		return null;
	}

	@Override
	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		try {
			Node node = XPathAPI.selectSingleNode(nfseElement, ".//CodVernf");
			if (node==null){
				return null;
			}
			return node.getTextContent();
		} catch (Exception e) {
			LOGGER.error("Erro ao encontrar o codigo de verificação da nota padrão Generativa", e);
		}
		return null;
	}
	
	/**
	 * nfseElement is ignored; the value is the current local time as yyyy-MM-ddTHH:mm:ss, taken
	 * when the reply is processed.
	 */
	@Override
	protected String getDataRecebimento(Element nfseElement) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}
	
	@Override
	protected NodeList getListMensagensErro(Document doc, String strNumeroRps) throws TransformerException {
		
		// On code "100" the superclass's error lookup is skipped and the document's noNameTag
		// elements are returned instead. That list is empty unless the reply contains such a tag.
		if ("100".equals(getCodigoStatus(doc))){
			return doc.getElementsByTagName("noNameTag");
		}
		
		return super.getListMensagensErro(doc, strNumeroRps);
	}

	@Override
	protected String getMensagemRetornoLoteXPath(String numeroDocumento) {
		return "//Message";
	}

	@Override
	protected String getCodigoEvento(Element evento) {
		try {
			// Takes the Id of this message. A missing Id or a failed lookup gives
			// "999".
			Node node = XPathAPI.selectSingleNode(evento, ".//Id");
			if (node==null){
				return "999";
			}
			return node.getTextContent();
		} catch (Exception e) {
			LOGGER.error("Erro ao encontrar Id da mensagem de erro da nota padrão Generativa", e);
		}
		return "999";
	}

	@Override
	protected String getMensagemEvento(Element evento) {
		try {
			// Takes the Description of this message, with a fixed fallback text.
			Node node = XPathAPI.selectSingleNode(evento, ".//Description");
			if (node==null){
				return "Erro desconhecido!";
			}
			return node.getTextContent();
		} catch (Exception e) {
			LOGGER.error("Erro ao encontrar a mensagem de erro da nota padrão Generativa", e);
		}
		return "Erro desconhecido!";
	}
	
	protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
		return XPathAPI.selectSingleNode(dadosExtendidos, "//NumNf");
	}	
}
