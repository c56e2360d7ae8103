/*
 * Simulated-provider version of the RPS return task. It maps a lot-status response to a
 * LoteStatus, and it turns a lot-consultation response into one result map per NFSe in the lot.
 * For each document it stores the raw response on the NFSe. If that RPS has error messages, it
 * collects them into "historicos" and picks one code to report. If it has none, it finds the RPS's
 * CompNfse element and records the emission date, the verification code and the element XML as a
 * success with code "100". A success can also mark an earlier authorized NFSe as substituted.
 */
package com.evbenix.nfse.sim.webservices;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class RetornoRPSTaskSim extends RetornoRPSTask {
	public RetornoRPSTaskSim(Integer tipoAmbiente, boolean scan) {
        super(tipoAmbiente, scan);
    }

    /**
     * {@inheritDoc}
     */
    protected LoteStatus retornarStatusLote(Document doc) {
    	//Tenta capturar erro de processamento sim
		Node node;
		try {
			// A message code "E178" counts as a lot still being received and is checked before the
			// numeric status; an XPath failure is only logged, and the numeric path below still
			// runs.
			node = XPathAPI.selectSingleNode(doc, "//ListaMensagemRetorno/MensagemRetorno/Codigo");
			if (node != null && "E178".equals(node.getTextContent())) {
				return LoteStatus.RECEBIDO_COM_SUCESSO;
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao consultar a situação do lote padrão SIM.", e);
		}
    	
        // The text "erro", in any letter case, means a processing error; any other non-numeric or
        // empty code makes Integer.valueOf below throw NumberFormatException.
        if (!getCodigoStatus(doc).isEmpty() && getCodigoStatus(doc).equalsIgnoreCase("erro")) {
        	return LoteStatus.PROCESSADO_COM_ERRO;
        }
        int situacao = Integer.valueOf(getCodigoStatus(doc));
        LoteStatus status = null;
        // Code 1 maps to to-send, 2 to received, and 3 and 4 both to processed successfully; any
        // other number leaves status null.
        switch (situacao) {
        case 1:
            status = LoteStatus.A_ENVIAR;
            break;
        case 2:
            status = LoteStatus.RECEBIDO_COM_SUCESSO;
            break;
        case 3:
        case 4:
            status = LoteStatus.PROCESSADO_COM_SUCESSO;
            break;
        }
        return status;
	}

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {
    	List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

        Document doc = xml;

        Emitente emitente = lote.getEmitente();
        
        // The context selects the "consultaLote" service for this issuer; the locator resolves the
        // URL from it, and the factory builds the client from the same map.
        Map<String, Object> contexto = new HashMap<String, Object>();
    	contexto.put("serviceName", "consultaLote");
    	contexto.put("emitente", emitente);
    	
    	ServiceLocator locator = ServiceLocator.getInstance();
    	String url = locator.getURL(contexto);

    	WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);    	
        
        // When no client is available or the call returns null, doc stays as the document passed
        // in, so all later reads use that instead of a fresh response.
        if (wsConsultaLoteRPs != null) {            
            String consultaLote = wsConsultaLoteRPs.consultaLote(lote);

            // A response without an XML declaration gets one declaring ISO-8859-1. The parser
            // below reads the text as characters, so the declared encoding does not alter it.
            if (consultaLote != null && !consultaLote.startsWith("<?xml version")) {
                consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
            }
            
            LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);

            // Entidades externas desativadas no xml retornado pela prefeitura
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dbf.setExpandEntityReferences(false);
            doc = consultaLote == null ? doc : dbf.newDocumentBuilder().parse(new InputSource(new StringReader(consultaLote)));
        }
        
        // These three lists are read from the document passed in, not from the reparsed response,
        // and are paired by position: the i-th IdentificacaoRps goes with the i-th Codigo and the
        // i-th Mensagem.
        NodeList listaErrosLote_IdentificacaoRps = XPathAPI.selectNodeList(xml, "*//IdentificacaoRps");
        NodeList listaErrosLote_codigo = XPathAPI.selectNodeList(xml, "*//Codigo");
        NodeList listaErrosLote_mensagem = XPathAPI.selectNodeList(xml, "*//Mensagem");

        List<NFSe> documentos = lote.retornarDocumentos();

        for (NFSe nfse : documentos) {
            Map<String, Object> dados = new HashMap<String, Object>();
            // The map is added before it is filled, so the result holds one entry per NFSe in lot
            // order.
            ret.add(dados);

            long numeroDocumento = nfse.getNumeroDocumento();

            LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
            
            DocumentoDAO<NFSe> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
            // Each NFSe gets the full response text as its return data and is persisted before its
            // result is worked out.
            nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes()); 

            LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n"+FilaScanner.extractDocument(doc));
            
            documentoDao.update(nfse);

            List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
            // Messages are kept only for entries whose RPS Numero and Serie both equal this NFSe's
            // number and series.
            if (listaErrosLote_codigo != null && listaErrosLote_codigo.getLength() > 0) {
            	for (int i = 0; i < listaErrosLote_IdentificacaoRps.getLength(); i++) {
            		
            		Node identificacaoRps = listaErrosLote_IdentificacaoRps.item(i);
            		if (identificacaoRps != null) {
            			Node rps = XPathAPI.selectSingleNode(identificacaoRps, "Numero");
            			Node serie = XPathAPI.selectSingleNode(identificacaoRps, "Serie");
                		if (nfse.getNumeroDocumento() == Long.valueOf(rps.getTextContent()).longValue() && nfse.getSerie().equals(serie.getTextContent())) {
		            		String codigo = listaErrosLote_codigo.item(i).getTextContent();
		            		String mensagem = listaErrosLote_mensagem.item(i).getTextContent();
		            		Map<String, String> historico = new HashMap<String, String>();
		            		historico.put("cStat", codigo);
		            		historico.put("motivo", mensagem);
		            		historicos.add(historico);		            		
                		}
            		}
            	}
            }

            if(!historicos.isEmpty()) {
                String cStat = null;
                String motivo = null;

                // First choice is a message whose trimmed code, or its first character, is in the
                // duplicate-code list; for example, if that list held "E", the code "E160" would
                // match through its first character.
                for (Map<String, String> primeiraMensagem : historicos) {
                    String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";

                    List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());

                    Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();

                    if (cStatOk && (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1)))) {
                        cStat = primeiraMensagem.get("cStat");
                        motivo = primeiraMensagem.get("motivo");
                        break;
                    }
                }

                // Second choice is the first message whose code, or its first character, passes
                // isCodigoErro; with no match, the loop ends holding the last message's trimmed
                // code and text, since each pass assigns them.
                if (cStat == null) {
                    for (Map<String, String> primeiraMensagem : historicos) {
                    	cStat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
                        motivo = primeiraMensagem.get("motivo") != null && primeiraMensagem.get("motivo").length() > 0 ? primeiraMensagem.get("motivo").trim() : "";

                        Boolean cStatOk = cStat != null && !cStat.trim().isEmpty();

                        if (cStatOk && (isCodigoErro(cStat) || isCodigoErro(cStat.substring(0, 1)))) {
                            cStat = primeiraMensagem.get("cStat");
                            motivo = primeiraMensagem.get("motivo");
                            break;
                        }
                    }
                }

                if (cStat == null) {
                    cStat = historicos.get(0).get("cStat");
                    motivo = historicos.get(0).get("motivo");
                }

                // The chosen code fills both cStat and codigoMensagem.
                dados.put("cStat", cStat);
                dados.put("codigoMensagem", cStat);
                dados.put("motivo", motivo);

                // The return date comes from the response root and is added only when that text is
                // non-empty.
                String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
                Date dataEmissao = (dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty()) ? DATE_FORMAT.parse(dataEmissaoTxt) : null;
                if (dataEmissao != null) {
                	dados.put("dtRetorno", dataEmissao);
                }
            } else {
                LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: " + numeroDocumento + " no documento: \r\n" + FilaScanner.extractDocument(doc));
            
            	// No messages for this RPS means it should have been issued, so its CompNfse is
            	// looked up by RPS number; if none is found, the whole lot aborts with an
            	// exception that carries the response.
            	Element nfseElement = getNFSeElement(doc, String.valueOf(numeroDocumento));
                if (nfseElement == null) {
                    throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));
                }

                String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);
                Date dataEmissao = DATE_FORMAT.parse(dataEmissaoTxt);
                String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
                // The element is serialized with the platform charset name, then every "UTF-8"
                // label in any letter case becomes ISO-8859-1, so the text agrees with the
                // ISO-8859-1 bytes stored under dadosExtendidos.
                String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
                
                dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
                		

				// Verificar substituicao
				Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");
				// A non-empty NfseSubstituida names the replaced note. It is looked up by that
				// number among this issuer's AUTORIZADA documents, and when found it is set to
				// SUBSTITUIDA, logged in its history and saved. Long.parseLong throws on
				// non-numeric text.
				if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null && !elNroNFSeSubs.getTextContent().equals("")) {
	                long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
					DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
					NFSeDAO nfseDAO = (NFSeDAO)factory.getDocumentoDAO();
					NFSe nfseSubs = nfseDAO.getDocumento(Long.valueOf(nroNFSeSubs), nfse.getEmitente(), new DocumentoStatus[]{DocumentoStatus.AUTORIZADA});
					if (nfseSubs != null) {
						nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);						
						factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
						factory.getDocumentoDAO().update(nfseSubs);
					}
				}
                
                dados.put("dtRetorno", dataEmissao);
                // The verification code is reported as the protocol number.
                dados.put("numeroProtocolo", codigoVerificacao);
                dados.put("cStat", "100");
                dados.put("codigoMensagem", "100");
                dados.put("motivo", "NFSe emitida pela Prefeitura");

                dados.put("dadosExtendidos", dadosExtendidos.getBytes("ISO-8859-1"));
                dados.put("codigoMensagem", "100");
                
                
            }
            // The key, the collected messages (empty on success) and the response bytes are set
            // for every NFSe on both paths.
            dados.put("chave", nfse.getChave());
            dados.put("historicos", historicos);
            dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
        }

        return ret;
    }

    @Override
    protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
        // The RPS number is placed inside single quotes in the XPath expression; the first
        // CompNfse whose nested IdentificacaoRps Numero equals it is returned, or null if none
        // does.
        return (Element) XPathAPI.selectSingleNode(doc, "*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='" + numeroDocumento + "']");
    }

}
