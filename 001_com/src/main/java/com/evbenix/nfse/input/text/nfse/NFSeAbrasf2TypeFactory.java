/*
 * Supplies the builders for the ABRASF 2 layout and prepares its RPS XML for issuing. getTypeFor
 * hands each type key to its Type builder. init and alteraDocumentosTomadorEstrangeiro drop or
 * fill tomador and service fields by fixed rules, and orderDocuments puts the RPS children into a
 * fixed sequence before the superclass runs. Every editing method takes a main and an extended DOM
 * document and makes the same change to both, so they stay in step. Other methods read identifiers
 * by XPath under the InfDeclaracaoPrestacaoServico tag, build the NFSeTO, gather e-mail recipients
 * and sign. The type map, root tag and order list are static and shared by all instances.
 */
package com.evbenix.nfse.input.text.nfse;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcValoresServicos;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeAbrasf2TypeFactory extends NFSeTypeFactory {

    private static final Logger LOGGER = Logger.getLogger(NFSeAbrasf2TypeFactory.class);
    
    /**
     * Maps each type key to the Type that builds its part of the XML. It is filled once in the
     * static block and only read afterwards.
     */
    private static final Map<String, Type> MAP_ABRASF2 = new HashMap<>();
    
    /**
     * Target sequence of the RPS child elements. It is filled on the first orderDocuments call and
     * reused by every later call and instance.
     */
    private static final List<String> ORDEM = new ArrayList<>();
    
    /**
     * Information tag under the Rps root. It is used in the XPath paths below, and getInfNodeName
     * returns it so that signing targets the same element.
     */
    private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";
    
    static {
        MAP_ABRASF2.put("RPS", new TcRps());
        MAP_ABRASF2.put("A", new TcInfDeclaracaoPrestacaoServico());
        MAP_ABRASF2.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
        MAP_ABRASF2.put("C", new TcDataEmissaoCompetencia());
        MAP_ABRASF2.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
        MAP_ABRASF2.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
        MAP_ABRASF2.put("G", new TcIncentivoFiscal());
        MAP_ABRASF2.put("H", new TcStatus());
        MAP_ABRASF2.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
        MAP_ABRASF2.put("J", new TcDadosServico());
        MAP_ABRASF2.put("K", new TcValoresServicos());
        MAP_ABRASF2.put("L", new TcPrestador());
        MAP_ABRASF2.put("M", new TcIdentificacaoTomador(TAG_RAIZ, "TomadorServico"));
        MAP_ABRASF2.put("N", new TcEnderecoTomador());
        MAP_ABRASF2.put("O", new TcContatoTomador());
        MAP_ABRASF2.put("P", new TcIntermediario());
        MAP_ABRASF2.put("Q", new TcConstrucaoCivil());
        // The key here is two characters, unlike the single letters above. getTypeFor matches the
        // whole string, so only "X1" finds this builder.
        MAP_ABRASF2.put("X1", new TcDadosAuxiliares());
        MAP_ABRASF2.put("Z", new TcOutrasInformacoes());

        // Runs only after every fixed entry is in place, handing the filled map and the root tag
        // to the inherited helper.
        criarTagsComplementares(MAP_ABRASF2, TAG_RAIZ);
    }
    
    @Override
    public Type getTypeFor(String type) {
        // A plain HashMap lookup, so a key that was never registered gives null, not an error.
        return MAP_ABRASF2.get(type);
    }
    
    @Override
    public Document[] orderDocuments(final Document documento, final Document documentoExtendido) {
        
        // The isEmpty check makes the first call fill the list and every later call reuse it as
        // is.
        if(ORDEM.isEmpty()) {
            ORDEM.add("Rps");
            ORDEM.add("ListaServicos");
            ORDEM.add("Competencia");
            ORDEM.add("Prestador");
            ORDEM.add("TomadorServico");
            ORDEM.add("Intermediario");
            ORDEM.add("ConstrucaoCivil");
            ORDEM.add("RegimeEspecialTributacao");
            ORDEM.add("OptanteSimplesNacional");
            ORDEM.add("IncentivoFiscal");
            ORDEM.add("ValoresServico");
            ORDEM.add("DadosAuxiliares");
            ORDEM.add("extendedInfo");
        }
        
        for(Document doc : new Document[] {documento, documentoExtendido}) {
            // Takes the first child of the document element as the parent whose children get
            // reordered. The document must therefore already hold that nesting.
            Node rps = doc.getFirstChild().getFirstChild();
            List<Node> nodes = new ArrayList<Node>();
            // Each listed name is looked up as a direct child, detached and collected in list
            // order. Only the first child of each name moves. Children whose names are not listed
            // stay where they were, so they end up before the reordered ones.
            for(String string : ORDEM) {
                try {
                    Node node = XPathAPI.selectSingleNode(rps, string);
                    if(node != null) {
                        rps.removeChild(node);
                        nodes.add(node);
                    }
                } catch (TransformerException e) {
                    // A failed lookup is only logged, and that element stays in its original
                    // place.
                    LOGGER.error(e.getMessage(), e);
                }
            }
            
            // Ranks nodes by their position in ORDEM. A name that is not listed gets index -1 and
            // sorts first.
            Collections.sort(nodes, new Comparator<Node>() {
                @Override
                public int compare(Node o1, Node o2) {
                    if(o1 == null && o2 == null) {
                        return 0;
                    }
                    
                    int i1 = ORDEM.indexOf(o1.getNodeName());
                    int i2 = ORDEM.indexOf(o2.getNodeName());
                    
                    if(i1 > i2) {
                        return 1;
                    } else if(i2 > i1) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
            
            // appendChild adds at the end. For children [ValoresServico, Prestador, Foo],
            // Prestador and ValoresServico are detached and re-appended, giving [Foo, Prestador,
            // ValoresServico].
            for(Node node : nodes) {
                rps.appendChild(node);
            }
        }
        
        // The superclass step always runs after the reordering, even if some lookups failed.
        return super.orderDocuments(documento, documentoExtendido);
    }
    
    @Override
    public Emitente getEmitente(Document document, Document documentExtendido) {
        try {
            // Re-reads the document from its extracted text before querying it. The path below is
            // relative to the document node, so the root element must be Rps.
            document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(document));
            // Reads only the Cnpj branch, so a provider identified by another CpfCnpj child makes
            // this method return null.
            Node node = XPathAPI.selectSingleNode(document, "Rps/" + TAG_RAIZ + "/Prestador/CpfCnpj/Cnpj");
            if(node == null) {
                return null;
            }
            
            // The text is parsed as a number, so leading zeros are lost. "01234567000189" becomes
            // 1234567000189, and the DAO lookup uses that long value.
            final long cnpj = Long.parseLong(node.getTextContent());
            final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
            return emitenteDAO.getEmitenteByCNPJ(cnpj);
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
     * synchronized serialises calls on the same factory instance. The emitente and its parametro
     * must be non-null, because the ambiente code is read from them.
     */
    @Override
    protected synchronized IDocumento criarDocumento(String chave,
            Emitente emitente, Document document, Document extendedDocument,
            DocumentoStatus status) {
        
        String municipioTomador = null;
        String municipioPrestacao = null;
        NFSeTO nfse = null;
        
        try {
            // Localiza Município do Tomador.
            Node nodeTomador = XPathAPI.selectSingleNode(extendedDocument, "Rps/" + TAG_RAIZ + "/TomadorServico/Endereco/CodigoMunicipio");
            // An empty CodigoMunicipio counts as absent, so the NFSeTO gets null rather than "".
            if(nodeTomador != null && !"".equals(nodeTomador.getTextContent())) {
                municipioTomador = nodeTomador.getTextContent();
            }
            
            // Localiza Município da Prestação.
            Node nodePrestacao = XPathAPI.selectSingleNode(extendedDocument, "Rps/" + TAG_RAIZ + "/DadosAuxiliares/MunicipioPrestacao");
            if(nodePrestacao != null && !"".equals(nodePrestacao.getTextContent())) {
                municipioPrestacao = nodePrestacao.getTextContent();
            }
            
            // Localiza e-mail do tomador
            String emailsTomador = null;
            // The e-mail lookup has its own catch, so any failure there leaves the address null
            // without stopping the invoice from being built.
            try {
                Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, "Rps/" + TAG_RAIZ + "/TomadorServico/Contato/Email");
                emailsTomador = nodeEmailTomador == null ? null : nodeEmailTomador.getTextContent().trim();
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
            }
            
            // Both documents are stored as bytes of their extracted text. String.getBytes() with
            // no argument uses the platform default charset.
            byte[] extendedData = FilaScanner.extractDocument(extendedDocument).getBytes();
            byte[] data = FilaScanner.extractDocument(document).getBytes();
            nfse = new NFSeTO(chave, emitente, data, getXmlRps(), getXmlTelnolia(), getXmlTotvs(), status);
            nfse.setDadosExtendidos(extendedData);
            nfse.setMunicipioTomador(municipioTomador);
            nfse.setMunicipioPrestacao(municipioPrestacao);
            nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
            nfse.setTipoIntegracao(getTipoIntegracaoNFSe());
            // A blank or missing address leaves the NFSeTO e-mail field untouched rather than
            // setting it to empty.
            if (emailsTomador != null && !emailsTomador.isEmpty()) {
                nfse.setEmails(emailsTomador);
            }
            adicionarDocumentosAuxiliares(extendedDocument, nfse);
        } catch (TransformerException e) {
            // If the first XPath lookups fail, nfse is still null and null is returned.
            LOGGER.error(e.getMessage(), e);
        }
        
        return nfse;
    }
    
    @Override
    protected String getInfNodeName() {
        return TAG_RAIZ;
    }
    
    @Override
    public Long getNNFIni(Document doc, Document docExtendido) {
        try {
            // Reads the inner Rps block under the information tag, not the outer root. The third
            // argument is the node that resolves namespace prefixes.
            Node node = XPathAPI.selectSingleNode(doc, 
                    "Rps/" + TAG_RAIZ + "/Rps/IdentificacaoRps/Numero",doc);
            
            if(node == null) {
                return null;
            }
            
            // Non-numeric text throws NumberFormatException, which is not caught here and reaches
            // the caller. Only a missing node or an XPath failure gives null.
            return Long.parseLong(node.getTextContent());
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }
    
    @Override
    public String getSerie(Document doc, Document docExtendido) {
        try {
            Node node = XPathAPI.selectSingleNode(doc, 
                    "Rps/" + TAG_RAIZ + "/Rps/IdentificacaoRps/Serie");
            
            if(node == null) {
                return null;
            }
            
            // Returns the raw text, untrimmed. An empty Serie element gives "" rather than null.
            return node.getTextContent();
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }

    @Override
    protected String getDataEmissao(Document doc, Document docExtendido) {
        try {
            // Data de emissão do RPS
            Node node = XPathAPI.selectSingleNode(doc, 
                    "Rps/" + TAG_RAIZ + "/Rps/DataEmissao");
            if (node == null) {
        		return null;
            }
            
            return node.getTextContent();
		} catch (TransformerException e) {
			// Unlike its sibling getters, this one turns an XPath failure into an unchecked
			// exception instead of returning null.
			throw new RuntimeException(e);
		}
    }

    @Override
    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
    	
    	// Works on a copy re-read from the extracted text. The B2B recipients from getEmailsB2B,
    	// keyed by address, seed the result.
    	documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
    	Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
        
        NFSe nfse = null;
        
        try {
        	
            // A CompNfse root marks an issued invoice, while any other root is treated as an RPS.
            // The two cases take their addresses from different places.
            Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido, "CompNfse");
            
            if (nohNFSe == null) {
            	
                Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorServico/Contato/Email");
                
                if (node == null) {
                	node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
                }
                
                if(node != null) {
                    String emailsTomador = node.getTextContent();
                    List<String> emails = getEnderecosEmail(emailsTomador);
                    for(String endEmail : emails) {
                        // Existing map entries are kept as they are, so a B2B recipient keeps its
                        // attachment types. New addresses get an empty attachment list, and an
                        // address that repeats ends up as a single entry.
                        DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
                        if(dadosEmail == null) {
                            dadosEmail = new DadosEmail();
                            dadosEmail.setEmail(endEmail);
                            dadosEmail.setTipoAnexo(new ArrayList<Integer>(0));
                            dadosEmailMap.put(endEmail, dadosEmail);
                        }
                    }
                }
            }
            else {
            	
            	// NFS-e já emitida: e-mail do tomador informado na própria nota
                Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/TomadorServico/Contato/Email");
                if(node != null) {
                    String emailsTomador = node.getTextContent();
                    List<String> emails = getEnderecosEmail(emailsTomador);
                    for(String endEmail : emails) {
                        DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
                        if(dadosEmail == null) {
                            dadosEmail = new DadosEmail();
                            dadosEmail.setEmail(endEmail);
                            dadosEmail.setTipoAnexo(new ArrayList<Integer>(0));
                            dadosEmailMap.put(endEmail, dadosEmail);
                        }
                        
                    }
                }
                
                // Inclui também os e-mails gravados na NFS-e do banco
                Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/Numero");
                // The union covers both places where the provider CNPJ may sit, and the first
                // match in document order is used.
                Node elCnpjEmitente = XPathAPI.selectSingleNode(documentoExtendido,
                		"*//InfNfse/PrestadorServico/IdentificacaoPrestador/CpfCnpj/Cnpj | *//InfNfse/PrestadorServico/IdentificacaoPrestador/Cnpj");
                DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
        		// The invoice number and the emitente found by CNPJ identify the stored NFS-e,
        		// whose saved addresses are merged in too. The same address from the XML and from
        		// the database still gives one entry.
        		Long nroNFSe = new Long(elNroNFe.getTextContent());
        		Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(elCnpjEmitente.getTextContent()));
        		
        		nfse = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);
        		
                String emailsTomador = nfse != null ? nfse.getEmails() : null;
                if(emailsTomador != null && !emailsTomador.isEmpty()) {
                    List<String> emails = getEnderecosEmail(emailsTomador);
                    for(String endEmail : emails) {
                        DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
                        if(dadosEmail == null) {
                            dadosEmail = new DadosEmail();
                            dadosEmail.setEmail(endEmail);
                            dadosEmail.setTipoAnexo(new ArrayList<Integer>(0));
                            dadosEmailMap.put(endEmail, dadosEmail);
                        }
                        
                    }
                }
            }
        } catch (TransformerException e) {
        	LOGGER.error(e, e.getCause());
		} catch (NumberFormatException e) {
			LOGGER.error(e, e.getCause());
        } catch (DOMException e) {
        	LOGGER.error(e, e.getCause());
        } catch (SQLException e) {
        	LOGGER.error(e, e.getCause());
		}
        
        // The list order is the iteration order of the map that getEmailsB2B returned.
        return Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0]));
    }

    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
        
        // The signer is chosen from the provider's emitente. The element signed is the information
        // tag inside the Rps root.
        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
        try {
            documentSignature.assinarDocumento(provider, doc, baos, "Rps", getInfNodeName(), 1);
        } catch (SignatureException e) {
            // A signing failure is rethrown as this parser's checked ParseException.
            throw new ParseException(e);
        }
        
    }
    
    @Override
    public Document[] init(Document documento, Document documentoExtendido) {
        
        try {
            // This value and the IssRetido value below are read from the main document only. The
            // matching removals are then applied to both documents.
            Node elExigibilidadeISS = XPathAPI.selectSingleNode(documento, "*//Servico/ExigibilidadeISS");
            
            // CodigoPais is kept only when ExigibilidadeISS is exactly "4". A missing element or
            // any other value removes it.
            if(elExigibilidadeISS == null || 
                    (elExigibilidadeISS != null && !"4".equals(elExigibilidadeISS.getTextContent()))) {
                Node elCodigoPais = XPathAPI.selectSingleNode(documento, "*//Servico/CodigoPais");
                if(elCodigoPais != null) {
                    elCodigoPais.getParentNode().removeChild(elCodigoPais);
                }
                
                elCodigoPais = XPathAPI.selectSingleNode(documentoExtendido, "*//Servico/CodigoPais");
                if(elCodigoPais != null) {
                    elCodigoPais.getParentNode().removeChild(elCodigoPais);
                }
            }
            
            Node elIssRetido = XPathAPI.selectSingleNode(documento, "*//Servico/IssRetido");
            // ResponsavelRetencao is dropped only when IssRetido reads "2". Any other value, or no
            // element, leaves it in place.
            if(elIssRetido != null && "2".equals(elIssRetido.getTextContent())) {
                
                Node elResponsavelRetencao = XPathAPI.selectSingleNode(documento, "*//Servico/ResponsavelRetencao");
                if(elResponsavelRetencao != null) {
                    elResponsavelRetencao.getParentNode().removeChild(elResponsavelRetencao);
                }
                
                elResponsavelRetencao = XPathAPI.selectSingleNode(documentoExtendido, "*//Servico/ResponsavelRetencao");
                if(elResponsavelRetencao != null) {
                    elResponsavelRetencao.getParentNode().removeChild(elResponsavelRetencao);
                }
            }
            
            // Removendo a Inscrição Municipal do Tomador, se estiver setada com um valor, e o número do municipio
            // no Tomador for diferente do emitente.
            Emitente emitente = getEmitente(documento, documentoExtendido);
            
            if(emitente != null) {
                Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//TomadorServico/Endereco/CodigoMunicipio | *//Tomador/Endereco/CodigoMunicipio");
                // Compares as text against the emitente's code turned into a string. "0123"
                // against a code of 123 counts as different, so the inscription is removed.
                if(elCodigoMunicipio != null && !elCodigoMunicipio.getTextContent().equals(String.valueOf(emitente.getCodigoMunicipio()))) {
                    
                    Node elInscricaoMunicipal = XPathAPI.selectSingleNode(documento, "*//IdentificacaoTomador/InscricaoMunicipal");
                    if(elInscricaoMunicipal != null) {
                        elInscricaoMunicipal.getParentNode().removeChild(elInscricaoMunicipal);
                    }
                    
                    elInscricaoMunicipal = XPathAPI.selectSingleNode(documentoExtendido, "*//IdentificacaoTomador/InscricaoMunicipal");
                    if(elInscricaoMunicipal != null) {
                        elInscricaoMunicipal.getParentNode().removeChild(elInscricaoMunicipal);
                    }
                }
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao validar regras Abrasf2.", e);
        }
        
        // Runs even after a logged XPath failure, so the superclass step always sees the documents
        // in their current state.
        return super.init(documento, documentoExtendido);
    }
    
    @Override
    public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
        try {
            // The flag is read from the extended document. Only the exact text "1" selects the
            // foreign-tomador branch.
            Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
            
            if(elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
                
                String tagNameTomador = "TomadorServico";
                // The tag name is chosen from the main document. TomadorServico is preferred, and
                // Tomador is used when it is absent. The same name is then used on both documents.
                Node elTomador = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador);
                if(elTomador == null) {
                    tagNameTomador = "Tomador";
                }
                
                elTomador = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador);
                Node elTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//" + tagNameTomador);
                
                Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador + "/IdentificacaoTomador");
                if(elIdentificacaoTomador != null) {
                    elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
                }
                
                elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//" + tagNameTomador + "/IdentificacaoTomador");
                if(elIdentificacaoTomador != null) {
                    elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
                }
                
                Node elCep = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador + "/Endereco/Cep");
                if(elCep != null) {
                    elCep.getParentNode().removeChild(elCep);
                }
                
                elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//" + tagNameTomador + "/Endereco/Cep");
                if(elCep != null) {
                    elCep.getParentNode().removeChild(elCep);
                }
                
                Node elEndereco = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador + "/Endereco");
                Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//" + tagNameTomador + "/Endereco");
                Node elContato = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador + "/Contato");
                Node elContatoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//" + tagNameTomador + "/Contato");
                // An Endereco is created in both documents only when the main document lacks one.
                // It goes before Contato when that exists and at the end otherwise.
                if(elEndereco == null) {
                    elEndereco = documento.createElement("Endereco");
                    elEnderecoEx = documentoExtendido.createElement("Endereco");
                    if(elContato != null) {
                        elTomador.insertBefore(elEndereco, elContato);
                        elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
                    } else {
                        elTomador.appendChild(elEndereco);
                        elTomadorEx.appendChild(elEnderecoEx);
                    }
                }
                
                Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador + "/Endereco/CodigoMunicipio");
                Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido, "*//" + tagNameTomador + "/Endereco/CodigoMunicipio");
                // A missing CodigoMunicipio is created in both documents. Whether newly created or
                // already present, it is then overwritten with the fixed text below.
                if(elCodigoMunicipio == null) {
                    elCodigoMunicipio = documento.createElement("CodigoMunicipio");
                    elEndereco.appendChild(elCodigoMunicipio);
                    elCodigoMunicipioEx = documentoExtendido.createElement("CodigoMunicipio");
                    elEnderecoEx.appendChild(elCodigoMunicipioEx);
                }
                elCodigoMunicipio.setTextContent("9999999");
                elCodigoMunicipioEx.setTextContent("9999999");
                
                Node elUf = XPathAPI.selectSingleNode(documento, "*//" + tagNameTomador + "/Endereco/Uf");
                Node elUfEx = XPathAPI.selectSingleNode(documentoExtendido, "*//" + tagNameTomador + "/Endereco/Uf");
                // The Uf element is created or reused in the same way and set to the fixed text
                // "EX" in both documents.
                if(elUf == null) {
                    elUf = documento.createElement("Uf");
                    elEndereco.appendChild(elUf);
                    elUfEx = documentoExtendido.createElement("Uf");
                    elEnderecoEx.appendChild(elUfEx);
                }
                elUf.setTextContent("EX");
                elUfEx.setTextContent("EX");
                
                //Reordenar o Endereço
                try {
                    // Target order of the address children. Children not listed here keep their
                    // place ahead of the reordered ones, as in orderDocuments.
                    final List<String> ordem = Arrays.asList("Endereco", "Numero", "Complemento", "Bairro", "CodigoMunicipio", "Uf", "CodigoPais", "Cep");
                    for(Document doc : new Document[]{documento, documentoExtendido}) {
                        Node endereco = XPathAPI.selectSingleNode(doc, "*//" + tagNameTomador + "/Endereco");
                        List<Node> nodes = new ArrayList<Node>();
                        for(String string : ordem) {
                            try {
                                Node node = XPathAPI.selectSingleNode(endereco, string);
                                if(node != null) {
                                    endereco.removeChild(node);
                                    nodes.add(node);
                                }
                            } catch (TransformerException e) {
                                LOGGER.error(e.getMessage(), e);
                            }
                        }
                        
                        // Ranks nodes by their index in ordem. An unlisted name would get -1 and
                        // sort first, but only listed names are collected.
                        Collections.sort(nodes, new Comparator<Node>() {
                            @Override
                            public int compare(Node o1, Node o2) {
                                if(o1 == null && o2 == null) {
                                    return 0;
                                }
                                
                                int i1 = ordem.indexOf(o1.getNodeName());
                                int i2 = ordem.indexOf(o2.getNodeName());
                                
                                if(i1 > i2) {
                                    return 1;
                                } else if(i2 > i1) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        
                        for(Node node : nodes) {
                            endereco.appendChild(node);
                        }
                    }
                } catch (TransformerException e) {
                    LOGGER.error("Erro ao ordenar informações do tomador Estrangeiro", e);
                }
            } else {
                // Tomador nacional: remove o código do país do endereço
                Node elCodigoPais = XPathAPI.selectSingleNode(documento, "*//TomadorServico/Endereco/CodigoPais");
                if(elCodigoPais != null) {
                    elCodigoPais.getParentNode().removeChild(elCodigoPais);
                }
                
                elCodigoPais = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorServico/Endereco/CodigoPais");
                if(elCodigoPais != null) {
                    elCodigoPais.getParentNode().removeChild(elCodigoPais);
                }
            }
        } catch (TransformerException e) {
            LOGGER.error(e);
        }
        // Both branches, and the path after a logged failure, end by passing the documents on to
        // the non-identified tomador step.
        return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
    }
    
}
