/*
 * Reads IMAP NFS-e input on top of the ABRASF 2.01 reader. getTypeFor resolves record keys to the
 * parser types registered once in a static map, and init first reorders both DOM documents in
 * place, so the children of the first node under the root follow the fixed ORDEM sequence before
 * the inherited processing runs. getEmitente finds the provider CNPJ by trying several XPath
 * locations and loads the matching Emitente through the DAO factory. singn writes the serialized
 * document to the given stream as UTF-8 bytes and closes it.
 */
package com.evbenix.nfse.imap.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeAbrasf201TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.abrasf202.input.text.TcDataEmissaoCompetencia;
import com.evbenix.nfse.abrasf202.input.text.TcIdentificacaoTomador;
import com.evbenix.nfse.abrasf202.input.text.TcValoresServicos;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Extends the ABRASF 2.01 reader with the IMAP record layout; the map and order list are static
 * and shared by every instance.
 */
public class NFSeImapTypeFactory extends NFSeAbrasf201TypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeImapTypeFactory.class);
	
	/**
	 * Maps each record key of the input text to the Type that parses it; it is filled in the
	 * static block, and getTypeFor returns null for any key not put here.
	 */
	private static final Map<String, Type> LOCAL_MAP_IMAP = new HashMap<String, Type>();
	/**
	 * Element names in the order they must have under the RPS node; orderDocuments both selects
	 * and sorts by this list, so a name missing here stays where it was.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	
	/**
	 * Parent tag handed to the types for keys E and F and to criarTagsComplementares.
	 */
	private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";  

    static {
    	LOCAL_MAP_IMAP.put("RPS", new TcRps());
    	LOCAL_MAP_IMAP.put("A", new TcInfDeclaracaoPrestacaoServico(null, "Id", true, true));
    	LOCAL_MAP_IMAP.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
    	LOCAL_MAP_IMAP.put("C", new TcDataEmissaoCompetencia());
    	LOCAL_MAP_IMAP.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
    	LOCAL_MAP_IMAP.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
    	LOCAL_MAP_IMAP.put("G", new TcIncentivoFiscal());
    	LOCAL_MAP_IMAP.put("H", new TcStatus());
    	LOCAL_MAP_IMAP.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
    	LOCAL_MAP_IMAP.put("J", new TcDadosServico());
    	LOCAL_MAP_IMAP.put("K", new TcValoresServicos());
    	LOCAL_MAP_IMAP.put("L", new TcPrestador());
    	LOCAL_MAP_IMAP.put("M", new TcIdentificacaoTomador());
    	LOCAL_MAP_IMAP.put("N", new TcEnderecoTomador("Tomador"));
    	LOCAL_MAP_IMAP.put("O", new TcContatoTomador("Tomador"));
    	LOCAL_MAP_IMAP.put("P", new TcIntermediario());
    	LOCAL_MAP_IMAP.put("Q", new TcConstrucaoCivil());
        // Adds further entries to the same map under TAG_RAIZ; because it runs after the explicit
        // puts, an entry it adds with one of the same keys would replace the one above.
        criarTagsComplementares(LOCAL_MAP_IMAP, TAG_RAIZ);
        
        ORDEM.add("Rps");
        ORDEM.add("Competencia");
        ORDEM.add("Servico");
        ORDEM.add("Prestador");
        ORDEM.add("Tomador");
        ORDEM.add("Intermediario");
        ORDEM.add("ConstrucaoCivil");
        ORDEM.add("RegimeEspecialTributacao");
        ORDEM.add("OptanteSimplesNacional");
        ORDEM.add("IncentivoFiscal");
    }
    
	/**
	 * Answers only from LOCAL_MAP_IMAP without consulting super; an unknown key gives null.
	 */
	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_IMAP.get(type);
	}

	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		// Both documents are reordered the same way and in place; neither may be null, since
		// getDocumentElement is called on each.
		for (Document doc : new Document[]{ documento, documentoExtendido }) {
			// Only the first child of the root element is reordered; its matching children are
			// detached here and appended back afterwards.
			Node rps = doc.getDocumentElement().getFirstChild();
			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				Node node;
				try {
					// A relative XPath with a bare name selects the first direct child of that
					// name, so for a repeated element only its first occurrence is moved.
					node = XPathAPI.selectSingleNode(rps, string);
					if(node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					// A failed XPath is logged and only that name is skipped, so the rest of the
					// reordering still runs.
					LOGGER.error(e.getMessage(), e);
				} 
			}
			// Sorts by position in ORDEM; the nodes were collected in that order already, and a
			// name not in the list would get index -1 and sort first.
			Collections.sort(nodes, new Comparator<Node>() {
				public int compare(Node o1, Node o2) {
					if (o1 == null && o2 == null) {
						return 0;
					}
					int i1 = ORDEM.indexOf(o1.getNodeName());
					int i2 = ORDEM.indexOf(o2.getNodeName());
					if (i1 > i2) {
						return 1;
					} else if (i2 > i1) {
						return -1;
					}
					return 0;
				}
			});
			// Appending places the listed elements after any children not named in ORDEM; for
			// example Tomador, Servico, X, Rps becomes X, Rps, Servico, Tomador.
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}

		// The parent's ordering then runs on the documents already rearranged here.
		return super.orderDocuments(documento, documentoExtendido);
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// The returned array is ignored: the reordering acts on the DOM nodes themselves, which
		// super.init then receives.
		orderDocuments(documento, documentoExtendido);
		return super.init(documento, documentoExtendido);
	}
	
    /**
     * Writes the document, serialized by FilaScanner.extractDocument as UTF-8, to baos and closes
     * the stream, so the caller cannot write to it afterwards; an IOException is logged and not
     * rethrown, and provider is not read.
     */
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
        try {
        	baos.write(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8"));
            baos.flush();
            baos.close();
        } catch (IOException ex) {
        	LOGGER.error(ex.getMessage(), ex);
        }
    }
    
    public Emitente getEmitente(Document document, Document documentExtendido){
    	
    	try {
    		// The document is serialized and parsed again before searching, and documentExtendido
    		// is not consulted.
    		document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(document));
    		
    		Node node = XPathAPI.selectSingleNode(document, "Rps/InfRps/Prestador/Cnpj");
    		
    		if(node == null){
    			node = XPathAPI.selectSingleNode(document, "*//Prestador/CpfCnpj/Cnpj");
    		}
    		if(node == null){
    			node = XPathAPI.selectSingleNode(document, "*//IdentificacaoPrestador/Cnpj");
    		}
    		if(node == null){
    			node = XPathAPI.selectSingleNode(document, "*//L/Cnpj");
    		}
    			
    		// With no CNPJ found the result is null and no database lookup happens.
    		if(node == null){
    			return null;
    		}
    		
    		// Parsing as a number drops leading zeros, so 00123456000199 becomes 123456000199;
    		// punctuated text such as 12.345.678/0001-90 throws NumberFormatException and ends in
    		// null.
    		long cnpj = Long.parseLong(node.getTextContent());
    		
    		EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
    		return emitenteDAO.getEmitenteByCNPJ(cnpj);

    	} catch (NumberFormatException nfe) {
    		LOGGER.error("CNPJ do Emitente com formato incorreto");
    	} catch (TransformerException te) {
    		LOGGER.error(te.getMessage(), te);
		} catch (SQLException e1) {
			LOGGER.error("Erro ao retornar emitente: " + e1.getMessage(), e1);
		}
    	
    	// Reached only after one of the caught exceptions was logged, so callers must handle a
    	// null Emitente.
    	return null;
    }
}
