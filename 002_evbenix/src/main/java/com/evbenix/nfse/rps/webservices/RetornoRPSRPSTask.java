/*
 * Processes a municipality's reply to an RPS lot query and applies it to the stored lot, its
 * documents, their history and the emitter's contingency state. processReturn reads the status
 * code, reason and optional cUF and tMed from the reply. It branches on the lot status from
 * retornarStatusLote, then saves the lot, or removes it when auto-clean applies.
 * obterRetornoDocumentos builds one result map per document, either from MensagemRetorno errors or
 * from the issued CompNfse element. getCodigoStatus and isLoteProcessado first look for a Codigo
 * of 319 and defer to the parent otherwise; DAOs come from the inherited factory.
 */
package com.evbenix.nfse.rps.webservices;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.SistemaStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.logger.ProfilerLogger;

import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSRPSTask extends RetornoRPSTask{

	/**
	 * The two formats are tried in this order wherever a date is parsed: the ISO-style pattern
	 * first, then dd/MM/yyyy. The instances are static and shared by all tasks.
	 */
	protected static final DateFormat DATE_FORMAT_yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	protected static final DateFormat DATE_FORMAT_ddMMyyyy = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	public RetornoRPSRPSTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}
	
	public void processReturn(Emitente emitente, int numeroLote, Document retDocument) throws Exception {

		final String xMotivo = this.getMotivo(retDocument);
		String codStatus = this.getCodigoStatus(retDocument);
		
		// CASO NAO TENHA VINDO, DEIXA NULL
		Node cUFNode = retDocument != null &&  retDocument.getElementsByTagName("cUF") != null &&  
				retDocument.getElementsByTagName("cUF").item(0) != null ? retDocument.getElementsByTagName("cUF").item(0) : null;
		// Stays null when the reply has no cUF element, which leaves the lot's UF empty further
		// down.
		String cUF = cUFNode != null ? cUFNode.getTextContent() : null;
		
		final DocumentoDAO<NFSe> documentoDAO = factory.getDocumentoDAO();
		
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		final HistoricoDAO historicoDAO = factory.getHistoricoDAO();

		final Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, numeroLote);
		
		LoteStatus status = this.retornarStatusLote(retDocument);
		
		switch(status)
		{
		// If atualizarLoteProcessadoComSucesso throws LoteNaoProcessadoException, status is
		// lowered to RECEBIDO_COM_SUCESSO. The break below is then skipped, so control falls into
		// the next case and logs "Lote em processamento" for each document.
		case PROCESSADO_COM_SUCESSO:	
			long start = System.currentTimeMillis();
			try{
				this.atualizarLoteProcessadoComSucesso(retDocument, documentoDAO, historicoDAO, lote);
			}
			catch (LoteNaoProcessadoException ex) {
				status = LoteStatus.RECEBIDO_COM_SUCESSO;
			}
			ProfilerLogger.trace("Tempo para executar método atualizarLoteProcessadoComSucesso: " + (System.currentTimeMillis() - start));
			if(status == LoteStatus.PROCESSADO_COM_SUCESSO) break;
		case RECEBIDO_COM_SUCESSO:					
			for(NFSe documento: lote.retornarDocumentos())
			{
				historicoDAO.log(documento.getChave(), emitente, "Lote em processamento (" + xMotivo + ")", HistoricoStatus.ERRO);
			}
			break;
		case RECEBIDO_COM_ERRO:
		case PROCESSADO_COM_ERRO:
			start = System.currentTimeMillis();
			this.atualizarLoteProcessadoComErro(retDocument, emitente, xMotivo, codStatus, documentoDAO, historicoDAO, lote);
			ProfilerLogger.trace("Tempo para executar método atualizarLoteProcessadoComErro: " + (System.currentTimeMillis() - start));
			break;
		// Each document goes back to EM_LOTE and is saved, so it can be sent again in a lot.
		case A_ENVIAR:
			for(NFSe documento :lote.retornarDocumentos())
			{
				historicoDAO.log(documento.getChave(), emitente, "Lote não existe na sefaz, reenviando lote", HistoricoStatus.ERRO);
				documento.setStatus(DocumentoStatus.EM_LOTE);
				documentoDAO.update(documento);
			}
			break;
		// No lot fields are written for an unexpected status, because the method leaves here.
		default:
			throw new IllegalStateException("Tipo de Status de lote Inesperado: " + status);
		}
		
		// This saves the status after any downgrade made in the success case, not necessarily the
		// one from the reply.
		lote.setStatus(status);
		lote.setStatusSefaz(codStatus);	
		// The reason is chosen in this order: xMotivo from the reply, then the ErrorMessage text
		// for codStatus, then "Motivo Desconhecido".
		if(xMotivo != null)
			lote.setMotivo(xMotivo);
		else if(ErrorMessage.getString(codStatus)!=null)
			lote.setMotivo(ErrorMessage.getString(codStatus)); 
		else
			lote.setMotivo("Motivo Desconhecido");
		
		// For example, cUF "31" is stored as 31, while an absent or empty cUF gives null. Text
		// that is not numeric makes parseInt throw.
		lote.setUf(cUF != null && !cUF.isEmpty() ? Integer.parseInt(cUF) : null);
	
		
		// The lot is always saved first and then removed only when every document is AUTORIZADA
		// with tipoEnvio other than 'D'. A lot with no documents keeps tudoAutorizado true and is
		// removed.
		if(lote.getEmitente().getParametro().isLimparLotesAutomaticamente()){
			Boolean tudoAutorizado = true;
			for(NFSe doc: lote.retornarDocumentos()){
				if(!(doc.getStatus() == DocumentoStatus.AUTORIZADA && doc.getTipoEnvio() != 'D')){
					tudoAutorizado = false;
					break;
				}
			}
			loteDAO.update(lote);
			if(tudoAutorizado){
				lote.removerDocumentos();
				loteDAO.remover(lote);
			}
				
		}else
			loteDAO.update(lote);
		
		final Node tMedNode = retDocument != null &&  retDocument.getElementsByTagName("tMed") != null &&  
				retDocument.getElementsByTagName("tMed").item(0) != null ? retDocument.getElementsByTagName("tMed").item(0) : null;
				
		// For example, with tempoContingencia 30, a tMed of 45 switches contingency on through
		// setStatus(false). A tMed of 10 while the monitor is OFFLINE sets it back online. Without
		// tMed, contingency is left alone.
		if(tMedNode != null){
			int tempoLimite = emitente.getParametro().getTempoContingencia();
			int tempoMedio = Integer.parseInt(tMedNode.getTextContent());
			ContingenciaMonitor<?> contingencia = ContingenciaMonitor.getInstance(emitente);
			if(tempoMedio > tempoLimite){
				LOGGER.info("Tempo medio de processamento superior ao parametro do sistema, entrando em contingencia");		
				contingencia.setStatus(false);
			}
			else if(contingencia.getStatus() == SistemaStatus.OFFLINE)
				contingencia.setStatus(true);
		}
	}
	
	/**
	 * Returns one map per lot document, in lot order. Each map holds chave, historicos and
	 * dadosRetorno, plus either the error fields or the success fields.
	 */
	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName,	Lote<NFSe> lote)
			throws Exception {
			
		List<Map<String,Object>> ret = new ArrayList<Map<String, Object>>();
		
		List<NFSe> documentos = lote.retornarDocumentos();
		
		for (NFSe nfse : documentos) {
			Map<String,Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			long numeroDocumento = nfse.getNumeroDocumento();
			DocumentoDAO documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			
			// GRAVA O XML DO RETORNO
			nfse.setDadosRetorno(FilaScanner.extractDocument(xml).getBytes());
			documentoDao.update(nfse);
			
			List<Map<String, String>> historicos = new ArrayList<Map<String,String>>();
			
			// Messages are taken from the whole reply, so every document in the lot gets the same
			// historicos list.
			NodeList listaMensagens = XPathAPI.selectNodeList(xml, "*//MensagemRetorno");
			
			if(listaMensagens != null && listaMensagens.getLength() > 0){
				for(int i = 0; i < listaMensagens.getLength(); i++){
					Element mensagemRetorno = (Element) listaMensagens.item(i);
					if(mensagemRetorno != null){
						final String codigo = getCodigoEvento(mensagemRetorno);
						final String mensagem = getMensagemEvento(mensagemRetorno);
						Map<String, String> historico = new HashMap<String, String>();
						historico.put("cStat", codigo);
						historico.put("motivo", mensagem);
						historicos.add(historico);
						
						// A Correcao child adds a second entry with the same code and the
						// correction text as its reason.
						NodeList lista = mensagemRetorno.getElementsByTagName("Correcao");
						if(lista != null && lista.getLength() > 0){
							historico = new HashMap<String, String>();
							historico.put("cStat", codigo);
							historico.put("motivo", lista.item(0).getTextContent());
							historicos.add(historico);
						}
					}
				}
			}
			String cStat = null, motivo = null;
			
			// Picks one message: first one whose code, or its first character, is a duplicity
			// code; failing that, the first whose code or first character passes isCodigoErro;
			// failing that, the first entry. For example, if the only entry has an empty Codigo,
			// neither loop matches and the empty code is used.
			if(!historicos.isEmpty())
			{
				for (Map<String, String> primeiraMensagem : historicos) {
					String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
					List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());
					Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();
					// cStatOk is checked first, so substring(0,1) is never called on an empty
					// code.
					if(cStatOk && (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0,1)))){
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}
				}
				// CASO NÃO SEJA DE DUPLICIDADE PROCURAR O PRIMEIRO CODIGO VALIDO
				// SE NENHUM ENCONTRADO UTILIZAR O PRIMEIRO
				if(cStat == null){
					for (Map<String, String> primeiraMensagem : historicos) {
						String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
						Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();
						if(cStatOk && (isCodigoErro(cstat) || isCodigoErro(cstat.substring(0,1)))){
							cStat = primeiraMensagem.get("cStat");
							motivo = primeiraMensagem.get("motivo");
							break;
						}
					}
				}
				if(cStat == null){
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}
					
				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);
				
				// dtRetorno is set only when a receipt date is present. If neither format parses
				// it, the ParseException from the second parse is thrown out of the method.
				final String dataEmissaoTxt = getDataRecebimento(xml.getDocumentElement());
				
				if(dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty()){
					Date dataEmissao = null;
					try {
						dataEmissao = DATE_FORMAT_yyyyMMdd.parse(dataEmissaoTxt);
					} catch (ParseException e) {
						dataEmissao = DATE_FORMAT_ddMMyyyy.parse(dataEmissaoTxt);
					}
					if(dataEmissao != null)
						dados.put("dtRetorno", dataEmissao);
				}
			}else{
	
				// With no messages the reply is taken as success. The CompNfse whose RPS Numero
				// equals this document's number must exist, or the whole call fails with the reply
				// text.
				final Element nfseElement = getNFSeElement(xml, String.valueOf(numeroDocumento));
				
				if(nfseElement == null)
					throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(xml));
			
					
				final String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);
				
				Date dataEmissao = null;
				
				try {
					dataEmissao = DATE_FORMAT_yyyyMMdd.parse(dataEmissaoTxt);
				} catch (ParseException e) {
					dataEmissao = DATE_FORMAT_ddMMyyyy.parse(dataEmissaoTxt);
				}
				
				final String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
				
				String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
				// Rewrites any UTF-8 declaration, in any letter case, to ISO-8859-1 in the stored
				// text. The bytes are then encoded as ISO-8859-1.
				dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
							
				//Marca como substituida a NFSe informada em NfseSubstituida
				Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");
				// The substituted number must be numeric, or parseLong throws. Only an AUTORIZADA
				// document with that number for the same emitter is marked SUBSTITUIDA and logged.
				if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null  && ! elNroNFSeSubs.getTextContent().equals("")) { 
					long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
					DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractDAOFactory.getFactory();
					NFSe nfseSubs = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(nroNFSeSubs, nfse.getEmitente(), new DocumentoStatus[]{DocumentoStatus.AUTORIZADA});
					if (nfseSubs != null) {
						nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
						factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
						factory.getDocumentoDAO().update(nfseSubs);
					}
				}
				
				
				//Salva o protocolo de envio
				boolean controle = false;
				// The document is saved a second time only when the reply carries a Protocolo.
				Node nodeProtocoloEnvio = XPathAPI.selectSingleNode(xml, "*//Protocolo");
				if (nodeProtocoloEnvio != null) {
					nfse.setProtocoloEnvio(nodeProtocoloEnvio.getTextContent());
					controle = true;
				}
				
				if(controle){
					documentoDao.update(nfse);
				}
				
				
				// Success is reported as code "100", and numeroProtocolo carries the verification
				// code. The extended data is encoded as ISO-8859-1 to match the rewritten
				// declaration.
				dados.put("dtRetorno", dataEmissao);
				dados.put("numeroProtocolo", codigoVerificacao);
				dados.put("cStat", "100");
				dados.put("codigoMensagem", "100");
				dados.put("motivo", "NFSe emitida pela Prefeitura");
				dados.put("dadosExtendidos", dadosExtendidos.getBytes("ISO-8859-1"));
				dados.put("codigoMensagem", "100");
			}
		    // These keys are set in both the error branch and the success branch.
		    dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
			dados.put("dadosRetorno", FilaScanner.extractDocument(xml).getBytes());
		}
		return ret;
	}
	
	/**
	 * Any Codigo element with text 319 yields "2". Otherwise a non-empty CodigoVerificacao yields
	 * "3". In every other case, including an XPath failure, which is only logged, the parent
	 * decides.
	 */
	@Override
	protected String getCodigoStatus(Document doc) {
		final NodeList lista = doc.getElementsByTagName("Codigo");
		Node node;

		if (lista != null && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				node = lista.item(i);
				if (node != null && "319".equals(node.getTextContent())) 
					return "2";
			}	
		}
		
		try{
			node = XPathAPI.selectSingleNode(doc, "*//CodigoVerificacao");
			if (node != null &&   !"".equals(node.getTextContent()))
				return "3";	
		}
		catch(TransformerException e){
			LOGGER.error("Erro ao consultar a situação do lote.", e);	
		}
		
		return super.getCodigoStatus(doc);
	}	
	
	/**
	 * Letter codes are listed in both cases, and numeric codes appear as whole strings.
	 */
	public String[] getCodigosErro(){	
		return new String[]{"A","a","E","e","L","l","243","259","260","261","263","264","290","291","299","300","301","302",
				"304","306","307","308","309","313","315","316","317","318","319","320","321","322","323","324","325"};
	}
	
	/**
	 * Unlike getCodigosErro, this matches by prefix and is case-sensitive, and it also covers B
	 * and S. For example, "E12" and "2430" give REJEITADA, while "e12" and "" give AUTORIZADA.
	 */
	protected DocumentoStatus retornarStatusDocumento(String codigo)
	{
		if((codigo.startsWith("A")) || (codigo.startsWith("E")) || (codigo.startsWith("E")) || (codigo.startsWith("L"))
				|| (codigo.startsWith("B")) || (codigo.startsWith("S")) || (codigo.startsWith("243")) || (codigo.startsWith("259")) || (codigo.startsWith("260")) 
				|| (codigo.startsWith("261")) || (codigo.startsWith("263")) || (codigo.startsWith("264")) || (codigo.startsWith("290")) 
				|| (codigo.startsWith("291")) || (codigo.startsWith("299")) || (codigo.startsWith("300")) || (codigo.startsWith("301")) 
				|| (codigo.startsWith("302")) || (codigo.startsWith("304")) || (codigo.startsWith("306")) || (codigo.startsWith("307")) 
				|| (codigo.startsWith("308")) || (codigo.startsWith("309")) || (codigo.startsWith("313")) || (codigo.startsWith("315")) 
				|| (codigo.startsWith("316")) || (codigo.startsWith("317")) || (codigo.startsWith("318")) || (codigo.startsWith("319"))
				|| (codigo.startsWith("320")) || (codigo.startsWith("321")) || (codigo.startsWith("322")) || (codigo.startsWith("323"))
				|| (codigo.startsWith("324")) || (codigo.startsWith("325")))
			return DocumentoStatus.REJEITADA;
		else
			return DocumentoStatus.AUTORIZADA;
	}
	
	/**
	 * The document number is placed inside a quoted XPath literal. The first matching CompNfse is
	 * returned, or null when none matches.
	 */
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException
	{
		return (Element) XPathAPI.selectSingleNode(doc, "*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero='" + numeroDocumento + "']");
	}
	
	/**
	 * Only the first MensagemRetorno/Codigo in document order is checked. A 319 there makes the
	 * lot count as not processed, and any other value or an XPath error leaves the decision to the
	 * parent.
	 */
	@Override
	protected boolean isLoteProcessado(Document xml, Lote<NFSe> lote)
	{
		try{
			Node node = XPathAPI.selectSingleNode(xml, "//ListaMensagemRetorno/MensagemRetorno/Codigo");
	
			if (node != null && "319".equals(node.getTextContent())) 
				return false;
		}
		catch(TransformerException e){
			LOGGER.error("Erro ao consultar a situação do lote padrão BH.", e);	
		}

		return super.isLoteProcessado(xml, lote);
	}
}
