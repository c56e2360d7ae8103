/*
 * Handles the response to an NFSe lot submission. process reads the status code, message, receipt
 * hash and receive date with XPath, loads the lot by emitente and number, copies these values onto
 * the lot and each of its documents, and saves them. With this class's retornarStatusLote, every
 * document takes the success path. There, comportamentoAoReceberComSucesso either resends the lot
 * through the ValidaRPS operation to collect error messages and rejects the document, or passes
 * the response to the configured RetornoTask.
 */
package com.evbenix.nfse.consist.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteConsistProcessor extends RetornoEnvioLoteRPsProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteConsistProcessor.class);
	/**
	 * These pieces let criarMensagem format each occurrence as "-- Erro: text | ".
	 */
	private static final String INICIO = "-- ";
	private static final String DELIMITADOR = " - ";
	private static final String DOIS_PONTOS = ": ";
	private static final String PIPE = " | ";
	
	@Override
	protected String getCodigoStatus(final Element documentElement) {
		// process stores this code as the lot's and each document's statusSefaz, and
		// verificaNotaComErro treats "1" or "2" here as an error.
		return xpath(documentElement, "//return/retorno");
	}

	@Override
	protected String getDataHoraRecebimento(final Element documentElement) {
		// The relative expression only matches a DataRecebimento child of the given element; no
		// match yields null, and process then leaves the receive date null.
		return xpath(documentElement, "DataRecebimento");
	}

	@Override
	protected String getMotivo(final Element documentElement, final String codigoStatus) {
		// Prefers the first return/mensagem text and falls back to the first MensagemErro
		// anywhere; the result is null when neither exists.
		String retorno = xpath(documentElement, "//return/mensagem");
        if (retorno == null) {
        	retorno = xpath(documentElement, "//MensagemErro");
        }
        return retorno;
	}

	@Override
	protected String getNumeroRecibo(final Element documentElement) {
		// The first rpsItem/hashCode serves as the lot's receipt number and as every document's
		// protocoloEnvio.
		return xpath(documentElement, "//rpsItem/hashCode");
	}

	@Override
	protected String getInformacoesRetorno(final Element documentElement) {
		// Nothing is read here or in getUF, so process stores null in infRec and uf.
		return null;
	}

	@Override
	protected Integer getUF(final Element documentElement) {
		return null;
	}

	@Override
    protected LoteStatus retornarStatusLote(final Lote<NFSe> lote, final String statusSefaz) {
        // Returns RECEBIDO_COM_SUCESSO for any lot and status, so process neither stops at
        // A_ENVIAR nor takes the error branch; rejection is decided in
        // comportamentoAoReceberComSucesso.
        return LoteStatus.RECEBIDO_COM_SUCESSO;
    }

	/**
     * Busca os dados/valores conforme o xpath passado.
     * 
     * @param element
     *            - Elemento passado para ser buscado o dado.
     * @param expression
     *            - Expressão pra buscar os itens.
     * @return Um texto contendo o valor alvo da busca.
     */
    protected String xpath(final Element element, final String expression) {
        // Only the first matching node is used and no match gives null. A DOM or XPath failure is
        // rethrown unchecked, whereas xpathList logs it and returns null.
        try {
            Node node = XPathAPI.selectSingleNode(element, expression);
            if (node == null) {
                return null;
            }
            return node.getTextContent();
        } catch (DOMException e) {
            throw new RuntimeException(e);
        } catch (TransformerException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void comportamentoAoReceberComSucesso(int loteNumber, Lote<NFSe> lote, NFSe documento, Document document, HistoricoDAO historicoDAO, Emitente emitente) throws DOMException, TransformerException, SQLException {
        String motivo = "";
        // Codes "1" and "2" mark a rejection; the stored lot is then resent with the ValidaRPS
        // operation to obtain detailed error messages.
        if(verificaNotaComErro(document)){
	        try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	            dbf.setNamespaceAware(true);
				
				Map<String, Object> contexto = new HashMap<String, Object>();
				contexto.put("serviceName", "recepcao");
				contexto.put("emitente", emitente);
				// The reception URL comes from ServiceLocator under the "recepcao" service name,
				// and the client from the factory resolved for this emitente.
				String url = getURL(contexto);
				byte[] data = lote.getData();
				contexto = new HashMap<String, Object>();
				contexto.put("emitente", emitente);
				WSRecepcaoLote wsRecepcaoLote = AbstractWsFactory.getFactory(contexto).getWsRecepcaoLote(url, emitente);
				String head = CabecMsg.getCabecalho("1.0", Produto.getActiveProduct().getModuleName(), emitente.getUf());
				// The stored lot bytes are decoded with the platform default charset and resent
				// unchanged; the reply is parsed as ISO-8859-1.
				String body = new String(data);
				String retEnvNfe = wsRecepcaoLote.sendDocumento(emitente.getParametro(), head, body, lote.getNumber(), "ValidaRPS");
				Document retDoc = StringUtil.StringToXmlDocumentISO_8859_1(retEnvNfe);
				
				StringBuilder listaMotivos = new StringBuilder();
				// Messages are appended without separator because each formatted occurrence
				// already ends with " | ", and each is also logged as an ERRO history entry.
				for (String mensagem : getMensagensErro(retDoc.getDocumentElement(), documento)) {
					listaMotivos.append(mensagem);
					historicoDAO.log(documento.getChave(), emitente, mensagem, HistoricoStatus.ERRO);
				}
				if(listaMotivos.length() == 0){
					listaMotivos.append(motivo);
				}

	            // The lot counts as processed with code "100", while the document is REJEITADA
	            // with the collected messages as its motivo.
	            lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
	            lote.setStatusSefaz("100");
				lote.setMotivo("Lote processado com sucesso.");
	            documento.setStatus(DocumentoStatus.REJEITADA);
	            documento.setMotivo(listaMotivos.toString());
			    historicoDAO.log(documento.getChave(), emitente, listaMotivos.toString(), HistoricoStatus.SUCESSO);
	            RetornoFactory.getRetornoDocumento(documento, false).run();
			} catch (ServiceException e) {
				LOGGER.error("Ocorreu um erro no acesso ao WebService para " + lote + ":" + e.getMessage());
				LOGGER.debug("Ocorreu um erro no acesso ao WebService para " + lote, e);
				ContingenciaMonitor.getInstance(emitente).setStatus(false);
			} catch (IOException e) {
				LOGGER.error("Erro de IO para " + lote + ":" + e.getMessage());
				LOGGER.debug("Erro de IO para " + lote, e);
				ContingenciaMonitor.getInstance(emitente).setStatus(false);
			}
	    } else {
	    	// Other codes hand the whole response to the RetornoTask for the emitente's
	    	// environment code and scan flag; a failure there is only logged, so process still
	    	// saves the lot.
	    	RetornoTask<IDocumento> retornoTask = AbstractWsFactory.getFactory(
			 	Collections.singletonMap("emitente", (Object) emitente))
			 	.getRetornoTask(emitente.getParametro().getTipoAmbiente().getCode(), emitente.getParametro().isScan()); 
			try {
				retornoTask.processReturn(emitente, loteNumber, document);
			} catch (Exception e) {
				LOGGER.error("Erro ao buscar a classe RetornoTask do padrão consist", e);
			} 
		}
    }
    
    /**
     * Returns true only for a return/retorno text of exactly "1" or "2"; "0", other values and
     * caught XPath or DOM errors give false.
     */
    private boolean verificaNotaComErro(Document document) {
    	boolean retorno = false;    	
        try {
        	String codigoAlerta = XPathAPI.selectSingleNode(document, "//return/retorno").getTextContent();
			if (codigoAlerta != null && codigoAlerta.equalsIgnoreCase("0")) {
        		retorno = false;
        	}
        	if (codigoAlerta != null && "1".equals(codigoAlerta) || "2".equals(codigoAlerta)) {
        		retorno = true;
        	}
		} catch (DOMException e) {
			LOGGER.error("Erro ao verificar status da nota.", e);
		} catch (TransformerException e) {
			LOGGER.error("Erro ao verificar status da nota.", e);
		}
        return retorno;
    }

    public String getURL(Map<String, Object> contexto) throws SQLException {
        return ServiceLocator.getInstance().getURL(contexto);
    }
    
    @Override
    protected List<String> getMensagensErro(Element documentElement, NFSe documento) {
    	List<String> mensagens = new ArrayList<String>();
    	NodeList elementos = xpathList(documentElement, "//return/ocorrencia");
    	if(elementos != null) {
	        int length = elementos.getLength();
	        for (int e = 0; e < length; e++) {
				Element elemento = (Element) elementos.item(e);
				if (elemento != null) {
					mensagens.add(this.criarMensagem(elemento.getTextContent()));
				}
			}
    	} 
    	try {
			Node erro = XPathAPI.selectSingleNode(documentElement, "//return/mensagem");
			if (erro != null) {
				mensagens.add(erro.getTextContent());
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar mensagens de erro do padrão consist.", e);
		}
        return mensagens;
    }
    
    /**
     * Example: "X" becomes "-- Erro: X | ", and a blank message gives just "--  | ".
     */
    private String criarMensagem(String mensagem) {
		StringBuilder corpo = new StringBuilder();
		corpo.append(INICIO);
		if (StringUtils.isNotBlank(mensagem)) {
			this.adicionarDescricao(corpo, "Erro", mensagem);			
		}
		corpo.append(PIPE);
		return corpo.toString();
	}
    
    private void adicionarDescricao(StringBuilder corpo, String etiqueta, String descricao) {
		// The delimiter is added only when text already follows the INICIO prefix; from
		// criarMensagem corpo holds only that prefix, so its single label gets no " - ".
		if (corpo.length() > INICIO.length()) {
			corpo.append(DELIMITADOR);
		}
		corpo.append(etiqueta + DOIS_PONTOS);
		corpo.append(descricao);
	}
    
    protected NodeList xpathList(final Element elemento, final String expressao) {
        NodeList elementos = null;
        try {
            elementos = XPathAPI.selectNodeList(elemento, expressao);
        } catch (DOMException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return elementos;
    }
    
    @Override
    public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {
        Element documentElement = document.getDocumentElement();
        String codigoStatus = this.getCodigoStatus(documentElement);
        String informacoesRetorno = this.getInformacoesRetorno(documentElement);
        String motivo = this.getMotivo(documentElement, codigoStatus);
        Integer uf = this.getUF(documentElement);
        String infRec = this.getInformacoesRetorno(documentElement);
        String nRec = this.getNumeroRecibo(documentElement);
        Date date = null;
        try {
            String s = this.getDataHoraRecebimento(documentElement);
            // Every "T" is replaced by a space before parsing with DATE_FORMAT, so a value with T
            // between date and time is parsed with a space there; null or empty gives a null date.
            date = (s != null && !s.equals("")) ? RetornoEnvioLoteRPsProcessor.DATE_FORMAT.parse(s.replaceAll("T", " ")) : null;
        }
        catch (ParseException e2) {
            throw new RuntimeException(e2);
        }
        DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
        LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
        // The response XML is stored on the lot as its receipt before the status decides anything.
        Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
        lote.setEmitente(emitente);
        lote.setStatusSefaz(codigoStatus);
        lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());
        LoteStatus status = this.retornarStatusLote(lote, codigoStatus);
        // An A_ENVIAR status returns without calling loteDAO.update, leaving the stored lot
        // unchanged.
        if (status.equals((Object)LoteStatus.A_ENVIAR)) {
            return;
        }
        HistoricoDAO historicoDAO = factory.getHistoricoDAO();
        lote.setStatus(status);
        lote.setMotivo(motivo);
        lote.setInfRec(informacoesRetorno);
        lote.setUf(uf);
        lote.setDataRecebimento(date);
        lote.setNumeroRecibo(nRec);
        lote.setInfRec(infRec);
        List<NFSe> documentos = lote.retornarDocumentos();
        for (NFSe documento : documentos) {
            // Each document first gets the receipt number, status code and motivo; the branch
            // below may then replace its status and motivo.
            documento.setProtocoloEnvio(nRec);
            documento.setStatusSefaz(codigoStatus);
            documento.setMotivo(motivo);
            if (status.equals((Object)LoteStatus.RECEBIDO_COM_ERRO)) {
                this.comportamentoAoReceberComErro(documento, document, motivo, historicoDAO, emitente);
            }
            else {
                if (!status.equals((Object)LoteStatus.RECEBIDO_COM_SUCESSO)) {
                    continue;
                }
                this.comportamentoAoReceberComSucesso(loteNumber, lote, documento, document, historicoDAO, emitente);
                // Documents still EM_LOTE are not written; the others are saved right after their
                // own processing.
                if (documento.getStatus() != DocumentoStatus.EM_LOTE) {
                    nfeDAO.update(documento);
                }
                lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);
                lote.setStatusSefaz("100");
				lote.setMotivo("Lote processado com sucesso.");
            }
        }
        // A single update persists the lot after the loop; with no documents it keeps the status
        // from retornarStatusLote instead of "100".
        loteDAO.update(lote);
    }  
}
