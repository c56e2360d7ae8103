/*
 * Interprets lot-status replies from the municipal service for RPS lots and applies them to the
 * documents of a lot. getCodigoStatus reads a status code from the reply XML, and makes up numeric
 * codes when there is no STATUS element. retornarStatusLote maps that code to a LoteStatus, and
 * getMotivo turns the status into a reason text whose separate errors are divided by a " [quebra]
 * " marker. atualizarLoteProcessadoComErro splits that reason on the marker to log one history
 * entry per error before rejecting each document. obterRetornoDocumentos builds one result map per
 * document of the lot from the NOTA element that matches it.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;

import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSAssessorPublicoTask extends RetornoRPSTask {

	private static final Logger LOGGER = Logger.getLogger(RetornoRPSAssessorPublicoTask.class);

	/**
	 * Returns a new array on each call, so a caller can change it without affecting later calls.
	 */
	public String[] getCodigosErro() {
		return new String[]{"E", "e", "L", "l", "B"};
	}	
	
	public RetornoRPSAssessorPublicoTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente,scan);
	}

	/**
	 * Builds the reason text from the status that retornarStatusLote derives. For
	 * PROCESSADO_COM_ERRO with an INCONSISTENCIA element, CHAVE and ERRO entries are paired by
	 * index: one CHAVE "K" and one ERRO "M" give " - K - M [quebra] ".
	 * atualizarLoteProcessadoComErro splits on that marker.
	 */
	protected String getMotivo(Document retDocument) {
		LoteStatus status = retornarStatusLote(retDocument);
		switch (status) {
			case A_ENVIAR:
				return "Lote não Recebido";
			case RECEBIDO_COM_SUCESSO:
				return "Lote não processado";
			case PROCESSADO_COM_ERRO:
				Element inconsistencias = (Element) retDocument.getElementsByTagName("INCONSISTENCIA").item(0);
				if (inconsistencias != null) {
					StringBuilder message = new StringBuilder();
					NodeList chaves = inconsistencias.getElementsByTagName("CHAVE");
					NodeList descricao = inconsistencias.getElementsByTagName("ERRO");
					if(chaves.getLength() > 0 || descricao.getLength() > 0){ 
						// The loop runs over the ERRO entries only, so CHAVE entries beyond the
						// ERRO count are left out. The null check covers a CHAVE list shorter than
						// the ERRO list.
						for (int i = 0; i < descricao.getLength(); i++) {
							if(chaves.item(i) != null){
								message.append(" - ");
								message.append(chaves.item(i).getTextContent());
							}
							if(descricao.item(i) != null){
								message.append(" - ");
								message.append(descricao.item(i).getTextContent());
							}
							
							message.append(" [quebra] ");
						}	
					}
					else {
						// When there is neither a CHAVE nor an ERRO, NOTA texts are joined with
						// the marker placed only between entries, so three notes give "a [quebra]
						// b [quebra] c".
						NodeList notas = inconsistencias.getElementsByTagName("NOTA");
						if(notas != null){
							for (int i = 0; i < notas.getLength(); i++) {
								message.append((notas.item(i) == null ? "" : notas.item(i).getTextContent()) + (i == notas.getLength()-1 ? "" : " [quebra] "));
							}
						}
					}
					return message.toString();
				} else {
					return "Lote Processado com erro";
				}
			case PROCESSADO_COM_SUCESSO:
				return "Lote Processado com sucesso";
			default:
				// Any other status falls back to the enum constant's name.
				return status.name();
		}
    }

    protected void atualizarLoteProcessadoComErro(final Document retDocument,
                                               final Emitente emitente, String xMotivo, String codStatus,
                                               final DocumentoDAO<NFSe> documentoDAO,
                                               final HistoricoDAO historicoDAO, Lote<NFSe> lote) throws SQLException {
        DocumentoStatus statusDoc = DocumentoStatus.REJEITADA;
        for (NFSe documento : lote.retornarDocumentos()) {
            try {
                // Each non-blank piece between markers becomes its own ERRO history entry,
                // prefixed with codStatus. With codStatus "3" and xMotivo " - K - M [quebra] ",
                // one entry "3 - K - M " is logged and the blank trailing piece is skipped.
                String[] motivos = xMotivo.split("\\[quebra\\]");
                for(int i = 0; i < motivos.length; i++){
                    if(StringUtils.isNotEmpty(motivos[i].trim())){
                        String mensagem = codStatus + motivos[i];
                        historicoDAO.log(documento.getChave(), emitente, mensagem, HistoricoStatus.ERRO);
                    }
                }

                if (statusDoc != null) {
                    documento.setDataRecebimento(new Date());
                    documento.setStatusSefaz(codStatus);
                    documento.setStatus(statusDoc);
                    documento.setMotivo(xMotivo);
                    // The full reply XML is stored with the rejected document, so the raw response
                    // is kept alongside the reason.
                    documento.setDadosRetorno(FilaScanner.extractDocument(retDocument).getBytes());
                    documentoDAO.update(documento);

                    // The error code taken from the reply decides between two paths: the document
                    // is queued for automatic synchronisation, or its return is run at once
                    // through RetornoFactory.
                    final String codigoErro = getCodigoErro(retDocument);
                    if (SincronizacaoAutomaticaUtil.isSincronismo(codigoErro, emitente)) {
                        SincronizacaoAutomaticaUtil.agendaSincronismo(documento);
                    } else {
                        RetornoFactory.getRetornoDocumento(documento, false).run();
                    }
                }
            } catch (Exception e) {
                /**
                 * Não abortar processo nas várias iterações, pois, 1 nota pode
                 * estar com erros. Não aborta o retorno da próxima nota.
                 */
                LOGGER.error(e.getMessage(), e);
            }
        }
    }
    
    /**
     * Checks in order: the STATUS text if present; "3" when INCONSISTENCIA has a direct child
     * named ERRO in any letter case; the first NOTA text when both INCONSISTENCIA and NOTA exist;
     * "4" when NOTA and COD both exist. A null document, or one that matches none of these, goes
     * to the superclass.
     */
    @Override
    protected String getCodigoStatus(Document doc) {
    	
    	if(doc != null){
	    	Node item1 = doc.getElementsByTagName("STATUS").item(0);
	        Node item2 = doc.getElementsByTagName("INCONSISTENCIA").item(0);
	        Node item3 = doc.getElementsByTagName("NOTA").item(0);	
	        Node item4 = doc.getElementsByTagName("COD").item(0);  
	        if(item1 != null){
	        	return item1.getTextContent();
	        }
	        if(item2 != null && item2.hasChildNodes()){
	        	// Tentando setar o código de status de erro somente quando a prefeitura disserde um <ERRO></ERRO>
	        	NodeList lista = item2.getChildNodes();
	        	// Only direct children are examined, so an ERRO nested deeper inside
	        	// INCONSISTENCIA does not yield "3".
	        	for(int i = 0; i < lista.getLength(); i++){
	        		Node node = lista.item(i);
	        		if(node != null && node.getNodeName().equalsIgnoreCase("ERRO")){
	        			return "3";
	        		}
	        	} 
	        }
	        if(item2 != null && item3 != null){
	        	return item3.getTextContent();
	        }else if(item3 != null && item4 != null){
	        	return "4";
	        }   
    	}

    	return super.getCodigoStatus(doc);
    }

    /**
     * Text codes are checked first. A code starting with "E" is an error, one ending in
     * "Encontrado" means the lot is still to be sent, and "Validando" or "Gravando" mean it was
     * received but not yet processed. For example, "4" matches none of these, parses as 4 and
     * gives PROCESSADO_COM_SUCESSO.
     */
    protected LoteStatus retornarStatusLote(final Document doc) {
        if (!getCodigoStatus(doc).isEmpty()) {
			if (getCodigoStatus(doc).startsWith("E")) {
				return LoteStatus.PROCESSADO_COM_ERRO;
			} else if (getCodigoStatus(doc).endsWith("Encontrado")) {
				return LoteStatus.A_ENVIAR;
			} else if (getCodigoStatus(doc).equals("Validando")) {
				return LoteStatus.RECEBIDO_COM_SUCESSO;
			} else if (getCodigoStatus(doc).equals("Gravando")) {
				return LoteStatus.RECEBIDO_COM_SUCESSO;
			}
		}
    	// Any other code that is not an integer means error. 1 to 3 mean
    	// error and 4 means success; "3" and "4" are the values getCodigoStatus synthesises. Other
    	// numbers give null.
    	final int situacao;
    	// An empty code skips the text checks and fails to parse here, so it also yields
    	// PROCESSADO_COM_ERRO.
    	try {
    		situacao = Integer.parseInt(getCodigoStatus(doc));
    	} catch (NumberFormatException e) {
    		return LoteStatus.PROCESSADO_COM_ERRO;
    	}
        LoteStatus status = null;

        switch (situacao) {
            case 1:
            case 2:
            case 3:
                status = LoteStatus.PROCESSADO_COM_ERRO;
                break;

            case 4:
                status = LoteStatus.PROCESSADO_COM_SUCESSO;
                break;
        }

        return status;
    }
    
    /**
     * Builds one map per document of the lot. Each map holds cStat and codigoMensagem "100", the
     * emission date, the RPS text as protocol number and the matching NOTA element as extended
     * data. Any exception propagates, and the whole list is lost.
     */
    public List<Map<String, Object>> obterRetornoDocumentos(Document docXmlParam, String moduleName, Lote<NFSe> lote)
            throws Exception {
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

        List<NFSe> documentos = lote.retornarDocumentos();
        for (NFSe nfse : documentos) {

            Map<String, Object> dados = new HashMap<String, Object>();
            ret.add(dados);
            long numeroDocumento = nfse.getNumeroDocumento();
            DocumentoDAO<IDocumento> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();

            // The reply is saved to the document before its NOTA element is looked up, so it stays
            // stored even when the lookup below throws.
            nfse.setDadosRetorno(FilaScanner.extractDocument(docXmlParam).getBytes());
            documentoDao.update(nfse);

            Element nfseElement = getNFSeElement(docXmlParam, String.valueOf(numeroDocumento));
            if (nfseElement == null) {
                throw new Exception("XML retornado pela prefeitura fora do padrao: "
                        + FilaScanner.extractDocument((docXmlParam)));
            }
            // DATA is expected as dd/MM/yyyy. Midnight is appended so the combined pattern can
            // parse it; HORA is not used here.
            String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);
            dataEmissaoTxt += "T00:00:00";
            Date dataEmissao = new SimpleDateFormat("dd/MM/yyyy'T'HH:mm:ss").parse(dataEmissaoTxt);
            String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
            // The element is serialised in the platform default charset. Any UTF-8 label, in any
            // letter case, is then rewritten to ISO-8859-1 so the declaration matches the
            // ISO-8859-1 bytes stored under dadosExtendidos.
            String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
            dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
            dados.put("dtRetorno", dataEmissao);
            dados.put("numeroProtocolo", codigoVerificacao);
            dados.put("cStat", "100");
            dados.put("codigoMensagem", "100");
            dados.put("motivo", "NFSe emitida pela Prefeitura");
            dados.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName("ISO-8859-1")));
            dados.put("codigoMensagem", "100");
            dados.put("chave", nfse.getChave());
            dados.put("dadosRetorno", FilaScanner.extractDocument(docXmlParam).getBytes());

        }
        return ret;
    }
    /**
     * Looks for the NOTA whose COD equals the document number and otherwise falls back to the
     * first NOTA, so a single-note reply still matches when its COD differs. The path is relative
     * to the document node, so the reply root must be NFSE.
     */
    protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
        Element elNumeroRps = (Element) XPathAPI.selectSingleNode(doc, "NFSE/NOTA[COD='" + numeroDocumento + "']");
        if (elNumeroRps != null) {
            return elNumeroRps;
        }
        return (Element) XPathAPI.selectSingleNode(doc, "NFSE/NOTA");
    }

    /**
     * Reads the text of the first DATA descendant of the NOTA element; the two getters below work
     * the same way for RPS and HORA.
     */
    protected String getDataEmissaoNFSe(Element nfseElement) {
        return nfseElement.getElementsByTagName("DATA").item(0).getTextContent();
    }

    protected String getCodigoVerificacaoNFSe(Element nfseElement) {
        return nfseElement.getElementsByTagName("RPS").item(0).getTextContent();
    }

    protected String getHoraEmissaoNFSe(Element nfseElement) {
        return nfseElement.getElementsByTagName("HORA").item(0).getTextContent();
    }

    /**
     * The absolute path expects a document whose root is NOTA itself, such as one parsed from the
     * extended data.
     */
    protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
        return XPathAPI.selectSingleNode(dadosExtendidos, "/NOTA/COD");
    }
}
