/*
 * Maps IPM NFS-e text record identifiers to the Type objects that parse them, and reads issuer,
 * series, number and issue date from the parsed nfse XML. init removes a tributacao node from both
 * documents before the parent setup runs. criarDocumento builds an NFSeTO from the original and
 * expanded documents, copying the municipalities and the taker's e-mail and attaching auxiliary
 * documents. getDadosEmail merges B2B recipients with the taker's addresses. Most lookups read
 * docTratado, while getEmitente reads the untreated document; failures are mostly logged and
 * returned as null, but getDataEmissao rethrows.
 */
package com.evbenix.nfse.ipm.input.text.nfse;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Itens;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Lista;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Nf;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Nfse;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Prestador;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcDataEmissao;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.ipm.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.ipm.input.text.nfse.rps.Tomador;
import com.evbenix.nfse.ipm.input.text.nfse.rps._B2B;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.DocumentoAuxiliar;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.Email;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Boleto;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Cedente;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Instrucao;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Marketing;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Moeda;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Sacado;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Titulo;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao.Linha;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeIpmTypeFactory extends NFSeTypeFactory {
    private static final Logger LOGGER =  Logger.getLogger(NFSeIpmTypeFactory.class);
    
    
    /**
     * One instance per identifier, built once in the static block; getTypeFor hands out these same
     * instances to every caller, so any state they hold is shared.
     */
    private static final Map<String, Type> LOCAL_MAP_IPM = new HashMap<String, Type>();
    static {
	LOCAL_MAP_IPM.put("RPS", new Nfse());
	LOCAL_MAP_IPM.put("A", new Nf());
	LOCAL_MAP_IPM.put("B", new TcIdentificacaoRPS());
	LOCAL_MAP_IPM.put("C", new TcDataEmissao());
	LOCAL_MAP_IPM.put("J", new TcDadosServico());
	LOCAL_MAP_IPM.put("K", new TcValores());
	LOCAL_MAP_IPM.put("KI", new Itens());
	LOCAL_MAP_IPM.put("K2", new Lista());
	LOCAL_MAP_IPM.put("L", new Prestador());
	LOCAL_MAP_IPM.put("M", new Tomador());
	LOCAL_MAP_IPM.put("N", new TcEndereco());
	LOCAL_MAP_IPM.put("O", new TcContato());
	LOCAL_MAP_IPM.put("X1", new TcDadosAuxiliares());
	LOCAL_MAP_IPM.put("Z", new TcOutrasInformacoes());
	LOCAL_MAP_IPM.put("B2B", new _B2B());
	LOCAL_MAP_IPM.put("EMAIL", new Email ());
	
	// Identifiers from DA onward map to the generic auxiliary-document and boleto types; Linha is
	// registered twice, for BL28 and BL46, told apart only by the string passed to its
	// constructor.
	LOCAL_MAP_IPM.put("DA",  new DocumentoAuxiliar());
	LOCAL_MAP_IPM.put("BL", new Boleto());
	LOCAL_MAP_IPM.put("BL5", new Titulo());
	LOCAL_MAP_IPM.put("BL23",  new Moeda());
	LOCAL_MAP_IPM.put("BL27",  new Instrucao());
	LOCAL_MAP_IPM.put("BL28",  new Linha("instrucao"));
	LOCAL_MAP_IPM.put("BL29",  new Cedente());
	LOCAL_MAP_IPM.put("BL35",  new Sacado());
	LOCAL_MAP_IPM.put("BL44",  new Marketing());
	LOCAL_MAP_IPM.put("BL46",  new Linha("marketing"));
	}
    @Override
    public Type getTypeFor(String identificadorTipo) {
        // Lookup is case-sensitive, and an unknown identifier yields null, so callers must handle
        // a missing type.
        return LOCAL_MAP_IPM.get(identificadorTipo);
    }
    
    @Override
    public Emitente getEmitente(Document doc, Document docTratado) {
        try {
            // Unlike the other getters, this reads the untreated document.
            Node nCNPJ = XPathAPI.selectSingleNode(doc, "nfse/prestador/cpfcnpj");
            if (nCNPJ == null) {
                return null;
            }
            // The text is parsed as a long, so leading zeros are dropped ("00123" becomes 123),
            // and any dot, slash or space raises NumberFormatException, which is logged and
            // returned as null.
            return AbstractDAOFactory.getFactory().getEmitenteDAO().
                    getEmitenteByCNPJ(Long.parseLong(nCNPJ.getTextContent()));
        } catch (NumberFormatException e) {
            LOGGER.error("CNPJ do Emitente com formato incorreto");
            return null;
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        } catch (SQLException e) {
            LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
            return null;
        }        
    }
     /**
     * Retonar a série do documento
     * @return  a série do documento
     */
    @Override
    public String getSerie(Document doc, Document docTratado) {
        try {
            // Returns the raw text, whitespace included; a missing node gives null.
            Node n = XPathAPI.selectSingleNode(docTratado, "nfse/nf/serie");
            if (n == null) {
                return null;
            }
            return n.getTextContent();
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }
    
    /**
     * Retonar a data de emissão do documento
     * @return  a data de emissão do documento
     */
    @Override
    protected String getDataEmissao(Document doc, Document docTratado) {
        try {
            Node n = XPathAPI.selectSingleNode(docTratado, "nfse/nf/dataEmissao");
            if (n == null) {
                return null;
            }
            return n.getTextContent();
        } catch (TransformerException e) {
            // Unlike the other getters, an XPath error here is not swallowed but propagates as a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }
    /**
     * Retonar o número do documento
     * @return  Retonar o número do documento
     */  
    
    @Override
    public Long getNNFIni(Document doc, Document docTratado) {
        try {
            // The document itself is passed as the namespace node for resolving prefixes in the
            // path.
            Node n = XPathAPI.selectSingleNode(docTratado, "nfse/nf/numero", docTratado);
            if (n == null) {
                
                return null;
            }
            // The text is not trimmed, and a NumberFormatException is not caught here, so
            // non-numeric content reaches the caller as an exception.
            return  Long.parseLong(n.getTextContent());
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }
    
    /**
     * Serializes doc unchanged into semAssinatura through an identity Transformer; nothing is
     * added to the document, and any exception is printed to standard error while the method
     * returns normally.
     */
    public void singn(Document doc, IEmitenteProvider emitenteDB, OutputStream semAssinatura) throws ParseException{
    	Document signStagingDoc = doc;
		TransformerFactory xf = TransformerFactory.newInstance();

		try {
			// the null transform allows us to create a clean document
			Transformer transform = xf.newTransformer();

			DOMSource source = new DOMSource(signStagingDoc);
			StreamResult result = new StreamResult(semAssinatura);

			transform.transform(source, result);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    }
    
    @Override
    public Document[] init(Document doc, Document docTratado) {
	// remove o nó de tributação dos dois documentos
	try {
	    Node n = XPathAPI.selectSingleNode(doc, "*//tributacao");
	    if (n != null) {
		doc.getDocumentElement().removeChild(n);
	    }
	    n = XPathAPI.selectSingleNode(docTratado, "*//tributacao");
	    if (n != null) {
		docTratado.getDocumentElement().removeChild(n);
	    }
	} catch (TransformerException e) {
	    // An XPath failure is only logged, and the parent init still runs on both documents.
	    LOGGER.error(e, e.getCause());
	}
	
	return super.init(doc, docTratado);
    }

    /**
     * Synchronized on the factory instance. Blank municipality elements leave the field null, and
     * a TransformerException from the municipality lookups is logged and makes the method return
     * null.
     */
    protected synchronized IDocumento criarDocumento(String tipoAmbiente, Emitente emitente, Document documentoOriginal, Document documentoExpandido,
			DocumentoStatus statusDocumento) {

        	String municipioTomador = null;
        	String municipioPrestacao = null;

		NFSeTO doc = null;
        	try {

            		Node municipioTomadorNo = XPathAPI.selectSingleNode(documentoExpandido, "nfse/DadosAuxiliares/MunicipioTomador");
            		if (municipioTomadorNo != null && !"".equals(municipioTomadorNo.getTextContent())) {
                			municipioTomador = (municipioTomadorNo.getTextContent());
            		}

            		Node municipioPrestacaoNo = XPathAPI.selectSingleNode(documentoExpandido, "nfse/DadosAuxiliares/MunicipioPrestacao");
            		if (municipioPrestacaoNo != null && !"".equals(municipioPrestacaoNo.getTextContent())) {
                			municipioPrestacao = municipioPrestacaoNo.getTextContent();
            		}

                // Recuperar o Email do Tomador
    		Node emailNode = null;
    		String email = null;

    		// The e-mail lookup has its own try, so a failure only leaves email null and document
    		// creation continues.
    		try {
    		    emailNode = XPathAPI.selectSingleNode(documentoExpandido, "nfse/tomador/email");
    		    email = (emailNode == null ? null : emailNode.getTextContent().trim());
    		} catch (Exception e) {
    		    LOGGER.error(e.getMessage(), e);
    		}

            	// Both documents are serialized and stored as bytes in the platform default
            	// charset.
            	byte[] documentoByteExpandido = FilaScanner.extractDocument(documentoExpandido).getBytes();
            	byte[] documentoByteOriginal = FilaScanner.extractDocument(documentoOriginal).getBytes();
            	
            	doc = new NFSeTO(tipoAmbiente,
            			emitente,
            			documentoByteOriginal,
            			statusDocumento);
            	
                // The environment comes from the issuer's parameters rather than the tipoAmbiente
                // argument, and the same value is set again a few lines below; a null emitente or
                // parameter object throws here uncaught.
                doc.setAmbiente(emitente.getParametro().getTipoAmbiente());
            	doc.setDadosExtendidos(documentoByteExpandido);
	        doc.setMunicipioTomador(municipioTomador);
	        doc.setMunicipioPrestacao(municipioPrestacao);
                doc.setAmbiente(emitente.getParametro().getTipoAmbiente());
                doc.setTipoIntegracao(getTipoIntegracaoNFSe());
            	

            	// Only an address that is non-empty after trimming is stored on the document.
            	if ((email != null) && !email.isEmpty()) {
            	    doc.setEmails(email);
            	}
            	
		// Boleto and other auxiliary records are attached from the expanded document, not the
		// original.
		adicionarDocumentosAuxiliares(documentoExpandido, doc);
        	
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        
        return doc;
    }
    
    
    /**
     * Re-parses the cleaned original document and starts from the B2B map keyed by address. Each
     * taker address missing from that map is then added with an empty attachment-type list, so on
     * a duplicate the B2B entry wins. A caught failure keeps whatever map was built so far.
     */
    public List<DadosEmail> getDadosEmail(Document documentoOriginal) {
    	List<DadosEmail> dadosEmailList = null;
    	Map<String, DadosEmail> dadosEmailMap = null;
		try {
			Document xml = StringUtil.StringToXmlDocument(
				Util.cleanHTML(FilaScanner.extractDocument(documentoOriginal)));
			
	    	dadosEmailMap = getEmailsB2B(xml);
		    
		    Node emailTomadorNo = XPathAPI.selectSingleNode(xml,"nfse/tomador/email");
		    if (emailTomadorNo != null) {
		    	// The raw List from getEnderecosEmail is cast to List<String>, so each element
		    	// must be a String or the loop throws ClassCastException.
		    	for (String email : (List<String>) (List) getEnderecosEmail(emailTomadorNo.getTextContent())) {
		    	    if (dadosEmailMap.get(email) == null) {
		    		DadosEmail dadosEmail = new DadosEmail();
		    		dadosEmail.setEmail(email);
		    		dadosEmail.setTipoAnexo(new ArrayList<String>(0));
		    		dadosEmailMap.put(email, dadosEmail);
		    	    }
		    	}
		    }
		    
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		} catch (NumberFormatException e) {
			LOGGER.error(e, e.getCause());
		} catch (DOMException e) {
			LOGGER.error(e, e.getCause());
		} catch (IOException e) {
			LOGGER.error(e, e.getCause());
			e.printStackTrace();
		}
    	// A new list is built on every call and is never null; it stays empty when parsing failed
    	// before the map was obtained.
    	dadosEmailList = new ArrayList<DadosEmail>();
    	if (dadosEmailMap != null) {
    	    dadosEmailList.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
    	}
    	
		return dadosEmailList;
	}
            
}
