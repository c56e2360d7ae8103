/*
 * Converts flat records into RPS XML types and prepares the resulting RPS documents. LOCAL_MAP_SP
 * maps record identifiers to Type instances, and ORDEM fixes the order of RPS child elements. init
 * edits a document and its extended copy in place: it adjusts MunicipioPrestacao, moves known
 * elements into ORDEM order and formats the municipal registration numbers. singn builds a
 * fixed-width key from the RPS fields, signs it with the issuer's attachment and writes the XML
 * with Assinatura first. criarDocumento packs both documents into an NFSeTO with municipality,
 * e-mail and boleto data, and getDadosEmail merges recipient addresses from several sources.
 */
package com.evbenix.nfse.sp.typefactory.documento;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.input.text.integracao.types.B2B;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.RPS;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcConstrucaoCivil;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcContato;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcDadosAuxiliares;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcDadosServico;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcDadosTomador;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcDataEmissao;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcEndereco;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcLocalPrestacao;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcOutrasInformacoes;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcRps;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcStatusRps;
import com.evbenix.nfse.sp.typefactory.documento.types.rps.TcValores;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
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
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.BoletoTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeSPTypeFactory extends NFSeTypeFactory{

    private static final Logger LOGGER = Logger.getLogger(NFSeSPTypeFactory.class);
    
    
    
    protected static final Map<String, Type> LOCAL_MAP = new HashMap<String, Type>();
    
    /**
     * Child element names of RPS in the order init arranges them, starting with Assinatura. Names
     * not listed here are left where they are by init.
     */
    protected static final List<String> ORDEM = new ArrayList<String>();
    
    /**
     * Mapa dos tipos por identificador de registro
     */
    private static final Map<String, Type> LOCAL_MAP_SP = new HashMap<String, Type>();

    static {
        // One shared Type instance is stored per identifier, so every lookup through getTypeFor
        // returns the same object for a given key.
        LOCAL_MAP_SP.put("RPS", new TcRps());
        LOCAL_MAP_SP.put("B", new RPS());
        LOCAL_MAP_SP.put("C", new TcDataEmissao());
        LOCAL_MAP_SP.put("H", new TcStatusRps());
        LOCAL_MAP_SP.put("J", new TcDadosServico());
        LOCAL_MAP_SP.put("J1", new TcLocalPrestacao());
        LOCAL_MAP_SP.put("K", new TcValores());
        LOCAL_MAP_SP.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_SP.put("M", new TcDadosTomador());
        LOCAL_MAP_SP.put("N", new TcEndereco());
        LOCAL_MAP_SP.put("O", new TcContato());
        LOCAL_MAP_SP.put("Q", new TcConstrucaoCivil());
        LOCAL_MAP_SP.put("X1", new TcDadosAuxiliares());
        LOCAL_MAP_SP.put("Z", new TcOutrasInformacoes());
        
        // The entries after the RPS groups cover integration data (ERP, B2B, EMAIL) and the
        // auxiliary document records, whose keys all start with DA or BL.
        LOCAL_MAP_SP.put("ERP", new TcERP("RPS"));
        LOCAL_MAP_SP.put("B2B", new B2B());
        LOCAL_MAP_SP.put("EMAIL", new Email());
        
        //Documento Auxiliar
        LOCAL_MAP_SP.put("DA", new DocumentoAuxiliar()); 	//DocumentoAuxiliar
        LOCAL_MAP_SP.put("BL", new Boleto()); 				//Boleto
        LOCAL_MAP_SP.put("BL5", new Titulo()); 				//Titulo
        LOCAL_MAP_SP.put("BL23", new Moeda()); 				//Moeda
        LOCAL_MAP_SP.put("BL27", new Instrucao()); 			//Instrucao
        // Linha is registered twice with different arguments: "instrucao" for BL28 and "marketing"
        // for BL46. Each one follows the group it belongs to, BL27 Instrucao or BL44 Marketing.
        LOCAL_MAP_SP.put("BL28", new Linha("instrucao"));
        LOCAL_MAP_SP.put("BL29", new Cedente()); 				//Cedente
        LOCAL_MAP_SP.put("BL35", new Sacado()); 				//Sacado
        LOCAL_MAP_SP.put("BL44", new Marketing()); 			//Marketing
        LOCAL_MAP_SP.put("BL46", new Linha("marketing"));
        
        ORDEM.add("Assinatura");
        ORDEM.add("ChaveRPS");
        ORDEM.add("TipoRPS");
        ORDEM.add("DataEmissao");
        ORDEM.add("StatusRPS");
        ORDEM.add("TributacaoRPS");
        ORDEM.add("ValorServicos");
        ORDEM.add("ValorDeducoes");
        ORDEM.add("ValorPIS");
        ORDEM.add("ValorCOFINS");
        ORDEM.add("ValorINSS");
        ORDEM.add("ValorIR");
        ORDEM.add("ValorCSLL");
        ORDEM.add("CodigoServico");
        ORDEM.add("AliquotaServicos");
        ORDEM.add("ISSRetido");
        ORDEM.add("CPFCNPJTomador");
        ORDEM.add("InscricaoMunicipalTomador");
        ORDEM.add("InscricaoEstadualTomador");
        ORDEM.add("RazaoSocialTomador");
        ORDEM.add("EnderecoTomador");
        ORDEM.add("EmailTomador");
        ORDEM.add("CPFCNPJIntermediario");
        ORDEM.add("InscricaoMunicipalIntermediario");
        ORDEM.add("ISSRetidoIntermediario");
        ORDEM.add("EmailIntermediario");
        ORDEM.add("Discriminacao");
        ORDEM.add("ValorCargaTributaria");
        ORDEM.add("PercentualCargaTributaria");
        ORDEM.add("FonteCargaTributaria");
        ORDEM.add("CodigoCEI");
        ORDEM.add("MatriculaObra");
        ORDEM.add("MunicipioPrestacao");
        
    }
    
    /**
     * Runs only when the extended document carries TomadorEstrangeiro with the text exactly "1".
     * In that case the buyer's CPF/CNPJ and municipal and state registrations are dropped from
     * both documents. Control always passes on to alterarDocumentosTomadorNaoIdentificado, even
     * after an XPath error.
     */
    public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
        
        // Se o tomador não é estrangeiro, não faz alteração
        Node elTomadorEstrangeiro;
        try {
            elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
            if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
                
                // Each field is removed from the main document and then from the extended one.
                // Only the first occurrence in each document is removed.
                Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//CPFCNPJTomador");            
                if (elIdentificacaoTomador != null)
                    elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
                
                elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//CPFCNPJTomador");            
                if (elIdentificacaoTomador != null)
                    elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
                
                Node elInscricaoMunicipalTomador = XPathAPI.selectSingleNode(documento, "*//InscricaoMunicipalTomador");            
                if (elInscricaoMunicipalTomador != null)
                    elInscricaoMunicipalTomador.getParentNode().removeChild(elInscricaoMunicipalTomador);
                
                elInscricaoMunicipalTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//InscricaoMunicipalTomador");            
                if (elInscricaoMunicipalTomador != null)
                    elInscricaoMunicipalTomador.getParentNode().removeChild(elInscricaoMunicipalTomador);
                
                Node elInscricaoEstadualTomador = XPathAPI.selectSingleNode(documento, "*//InscricaoEstadualTomador");            
                if (elInscricaoEstadualTomador != null)
                    elInscricaoEstadualTomador.getParentNode().removeChild(elInscricaoEstadualTomador);
                
                elInscricaoEstadualTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//InscricaoEstadualTomador");            
                if (elInscricaoEstadualTomador != null)
                    elInscricaoEstadualTomador.getParentNode().removeChild(elInscricaoEstadualTomador);
            }
        } catch (TransformerException e) {
            LOGGER.error(e);
        }
        // The arrays returned by both methods hold the same Document objects that were passed in,
        // now edited in place.
        return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
    }
    
    /**
     * Remove os dados do tomador do documento quando o Tomador é Não Identificado
     */
    protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
        try {
            // The flag is read only from the extended document, and only the text "1" counts.
            // Absent, empty or any other value leaves both documents untouched.
            Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
            if (elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {
                
                // Unlike the foreign-buyer case, these five removals touch only the main document.
                // RazaoSocialTomador, EnderecoTomador and EmailTomador stay in the extended copy.
                Node elCPFCNPJTomador = XPathAPI.selectSingleNode(documento, "*//CPFCNPJTomador");
                if (elCPFCNPJTomador != null) {
                    elCPFCNPJTomador.getParentNode().removeChild(elCPFCNPJTomador);
                }
                
                Node elInscricaoMunicipalTomador = XPathAPI.selectSingleNode(documento, "*//InscricaoMunicipalTomador");
                if (elInscricaoMunicipalTomador != null) {
                    elInscricaoMunicipalTomador.getParentNode().removeChild(elInscricaoMunicipalTomador);
                }
                
                Node elRazaoSocialTomador = XPathAPI.selectSingleNode(documento, "*//RazaoSocialTomador");
                if (elRazaoSocialTomador != null) {
                    elRazaoSocialTomador.getParentNode().removeChild(elRazaoSocialTomador);
                }
                
                Node elEnderecoTomador = XPathAPI.selectSingleNode(documento, "*//EnderecoTomador");
                if (elEnderecoTomador != null) {
                    elEnderecoTomador.getParentNode().removeChild(elEnderecoTomador);
                }
                
                Node elEmailTomador = XPathAPI.selectSingleNode(documento, "*//EmailTomador");
                if (elEmailTomador != null) {
                    elEmailTomador.getParentNode().removeChild(elEmailTomador);
                }
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao recuperar informação de Tomador Não Identificado.", e);
        }
        
        // The same two instances are returned, so callers can keep their own references.
        return new Document[]{documento, documentoExtendido};
    }
    
    /**
     * The steps below run in order: the superclass initialisation, then the MunicipioPrestacao
     * adjustment, then reordering, and last the formatting of the registration numbers. Both
     * documents are changed in place before they are returned.
     */
    @Override
    public Document[] init(Document documento, Document documentoExtendido) {
        super.init(documento, documentoExtendido);
    	// insereMunicipioPrestacao may remove MunicipioPrestacao from the main document, so this
    	// has to run before the reordering loop below.
    	Document[] docs = insereMunicipioPrestacao(documento, documentoExtendido);
    	documento = docs[0];
    	documentoExtendido = docs[1];
        
    	for (Document doc : new Document[] {documento, documentoExtendido}) {
            // doc.getFirstChild() is the root element only when nothing such as a comment or
            // processing instruction comes before it in the document.
            Node rps = doc.getFirstChild();
            List<Node> nodes = new ArrayList<Node>();
            // Each listed name is looked up as a direct child of the root. Its first match is
            // detached and collected, so with duplicate names only the first element moves.
            // Collection follows ORDEM, so the sort below keeps that order.
            for (String string : ORDEM) {
                try {
                    Node node = XPathAPI.selectSingleNode(rps, string);
                    if (node != null) {
                        rps.removeChild(node);
                        nodes.add(node);
                    }
                } catch (TransformerException e) {
                    e.printStackTrace();
                }
            }
            // The comparator ranks nodes by their index in ORDEM. Because every collected node
            // comes from ORDEM, no node gets index -1.
            Collections.sort(nodes, new Comparator<Node>() {
                @Override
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
                    } else {
                        return 0;
                    }
                }
            });
            
            // Collected nodes are appended after the children that stay in place. For example, a
            // root holding X, DataEmissao, ChaveRPS ends up as X, ChaveRPS, DataEmissao.
            for (Node node : nodes) {
                rps.appendChild(node);
            }
            
            try {
                // Inside ChaveRPS the three key fields are detached and re-appended in the fixed
                // order InscricaoPrestador, SerieRPS, NumeroRPS. Any other children of ChaveRPS
                // stay ahead of them.
                Element imPrestador = (Element) XPathAPI.selectSingleNode(rps, "ChaveRPS/InscricaoPrestador");
                Element serie = (Element) XPathAPI.selectSingleNode(rps, "ChaveRPS/SerieRPS");
                Element numero = (Element) XPathAPI.selectSingleNode(rps, "ChaveRPS/NumeroRPS");
                Element elChaveRPS = (Element) XPathAPI.selectSingleNode(rps, "ChaveRPS");
                // Absent fields are skipped in both passes, so a ChaveRPS with only NumeroRPS
                // still works. When ChaveRPS itself is absent, all three lookups return null and
                // nothing is touched.
                for (Element el : new Element[] {imPrestador, serie, numero}) {
                    if (el != null) {
                        elChaveRPS.removeChild(el);
                    }
                }
                for (Element el : new Element[] {imPrestador, serie, numero}) {
                    if (el != null) {
                        elChaveRPS.appendChild(el);
                    }
                }
            } catch (TransformerException e) {
                LOGGER.error("Erro ao ordenar os campos no grupo ChaveRPS", e);
            }
            
        }
    	
        
        // formatar inscricões municipais de acordo com o municipio.
        try {
            // The issuer's municipality code decides how the registration numbers are formatted.
            // Any failure in this block, including a failed issuer lookup, is logged and the
            // numbers keep their current text.
            Emitente emitente = getEmitente(documento, documentoExtendido);
            Node nodeImPrestador = XPathAPI.selectSingleNode(documento.getDocumentElement(), "ChaveRPS/InscricaoPrestador");
            Node nodeExtendidoImPrestador = XPathAPI.selectSingleNode(documentoExtendido.getDocumentElement(), "ChaveRPS/InscricaoPrestador");
            if (nodeImPrestador != null) {
                String inscricaoPrestador = nodeImPrestador.getTextContent();
                // The value read from the main document is formatted once and written to both
                // documents, overwriting whatever the extended copy held.
                inscricaoPrestador = Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(), inscricaoPrestador);
                nodeImPrestador.setTextContent(inscricaoPrestador);
                nodeExtendidoImPrestador.setTextContent(inscricaoPrestador);
            }
            Node nodeImTomador = XPathAPI.selectSingleNode(documento.getDocumentElement(), "InscricaoMunicipalTomador");
            Node nodeExtendidoImTomador = XPathAPI.selectSingleNode(documentoExtendido.getDocumentElement(), "InscricaoMunicipalTomador");
            if (nodeImTomador != null) {
                String inscricaoTomador = nodeImTomador.getTextContent();
                inscricaoTomador = Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(), inscricaoTomador);
                nodeImTomador.setTextContent(inscricaoTomador);
                nodeExtendidoImTomador.setTextContent(inscricaoTomador);
            }
        } catch (Exception e) {
            LOGGER.error(e);
        }

        return new Document[]{documento, documentoExtendido};
    }

    /**
     * Looks the issuer up by the registration number and the number read from
     * ChaveRPS/CPFCNPJTomador. It uses both values when both are present, otherwise whichever one
     * is present. It returns null when neither is present or when a lookup fails.
     */
    public Emitente getEmitente(Document document, Document documentExtendido) {
        try {
            Node nodeIE = XPathAPI.selectSingleNode(document.getDocumentElement(), "ChaveRPS/InscricaoPrestador");
            Node nodeCNPJ = XPathAPI.selectSingleNode(document.getDocumentElement(), "ChaveRPS/CPFCNPJTomador");
            
            EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO(); 

            // Long.parseLong accepts only digits with an optional sign. Formatted text such as
            // dots or slashes throws NumberFormatException, which is logged and leads to null.
            if (nodeIE != null && nodeCNPJ != null) {
                String inscricao = nodeIE.getTextContent();
                Long cnpj = Long.parseLong(nodeCNPJ.getTextContent());
                
                // Leading zeros are stripped by a round trip through Long, so "000123" becomes
                // "123". Non-numeric text that starts with "0" throws NumberFormatException.
                if (inscricao != null && inscricao.startsWith("0"))
                    inscricao = String.valueOf(Long.valueOf(inscricao));
                
                return emitenteDAO.getEmitente(inscricao, cnpj);
            } else if (nodeIE != null) {
                String inscricao = nodeIE.getTextContent();
                
                if (inscricao != null && inscricao.startsWith("0"))
                    inscricao = String.valueOf(Long.valueOf(inscricao));
                
                return emitenteDAO.getEmitenteByInscricao(inscricao);
            } else if (nodeCNPJ != null) {
                Long cnpj = Long.parseLong(nodeCNPJ.getTextContent());
                return emitenteDAO.getEmitenteByCNPJ(cnpj);
            }
        } catch (NumberFormatException e) {
            LOGGER.error("CNPJ do Emitente com formato incorreto");
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }
        // Reached when neither node exists or when one of the caught exceptions occurred.
        return null;
    }

    
    /**
     * Returns the raw text of the root's DataEmissao child, or null when it is absent. XPath
     * failures are rethrown unchecked rather than returned as null.
     */
    protected String getDataEmissao(Document doc, Document docExtendido) {
        try {
        	Node node = XPathAPI.selectSingleNode(doc.getDocumentElement(), "DataEmissao");
            if (node == null)
            	return null;

            return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
    }

    /**
     * Returns null for identifiers that are not registered.
     */
    public Type getTypeFor(String type) {
        return LOCAL_MAP_SP.get(type);
    }

    /**
     * Builds the RPS key string, signs it with the emitter's key and writes the document with
     * Assinatura as the first child of RPS. Any exception is logged and rethrown as ParseException.
     */
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
        // The key is read from the first child of the document, the same node that later receives
        // the Assinatura element.
        Node rps = doc.getFirstChild();
        
        try {
            Node inscricaoMunicipalPrestador = XPathAPI.selectSingleNode(rps, "ChaveRPS/InscricaoPrestador");
            Node serieRps = XPathAPI.selectSingleNode(rps, "ChaveRPS/SerieRPS");
            Node numeroRps = XPathAPI.selectSingleNode(rps, "ChaveRPS/NumeroRPS");
            Node dataEmissaoRps = XPathAPI.selectSingleNode(rps, "DataEmissao");
            Node tributacaoRps = XPathAPI.selectSingleNode(rps, "TributacaoRPS");
            Node situacaoRPS = XPathAPI.selectSingleNode(rps, "StatusRPS");
            Node issRetidoRps = XPathAPI.selectSingleNode(rps, "ISSRetido");
            Node valorServicos = XPathAPI.selectSingleNode(rps, "ValorServicos");
            Node valorDeducoes = XPathAPI.selectSingleNode(rps, "ValorDeducoes");
            Node codigoServico = XPathAPI.selectSingleNode(rps, "CodigoServico");
            Node cpfTomador = XPathAPI.selectSingleNode(rps, "CPFCNPJTomador/CPF");
            Node cnpjTomador = XPathAPI.selectSingleNode(rps, "CPFCNPJTomador/CNPJ");

            // Missing optional fields become empty strings. The padding below then fills them
            // entirely with zeros or spaces; an absent series, for example, becomes five spaces.
            String inscricaoPrestador = (inscricaoMunicipalPrestador == null) ? "" : inscricaoMunicipalPrestador.getTextContent();
            String serie = (serieRps == null) ? "" : serieRps.getTextContent();
            String numero = (numeroRps == null) ? "" : numeroRps.getTextContent();
            String dataEmissao = (dataEmissaoRps == null) ? "" : dataEmissaoRps.getTextContent();
            String tributacao = (tributacaoRps == null) ? "" : tributacaoRps.getTextContent();
            String sitRPS = (situacaoRPS == null) ? "" : situacaoRPS.getTextContent();
            // ISSRetido "true" or "false", in any letter case, becomes "S" or "N". Any other text,
            // such as "S" already, is copied unchanged.
            String issRetido = 
                (issRetidoRps == null)
                ? ""
                : (issRetidoRps.getTextContent().equalsIgnoreCase("true")
                    ? "S"
                    : (issRetidoRps.getTextContent().equalsIgnoreCase("false")
                        ? "N"
                        : issRetidoRps.getTextContent()
                    )
                 );
            
            // Dots and commas are removed, not parsed, so the digits become the field as written:
            // "1.234,50" gives "123450" and "1500.00" gives "150000", but "1500" stays "1500".
            // ValorServicos and ValorDeducoes must be present; without them the outer catch logs
            // and rethrows, and nothing is written.
            String valorDosServicos = valorServicos.getTextContent().replaceAll("[.]", "").replaceAll("[,]", "");
            String valorDasDeducoes = valorDeducoes.getTextContent().replaceAll("[.]", "").replaceAll("[,]", "");
            String codigoDoServico = (codigoServico == null) ? "" : codigoServico.getTextContent().replaceAll("[.]", "").replaceAll("[,]", "");

            // Buyer indicator: 1 when a CPF element exists (even if a CNPJ exists too), 2 when
            // only a CNPJ exists, 3 when neither exists. In case 3 fourteen zeros stand in for the
            // document number.
            Integer indCpfCnpjTomador = (cpfTomador == null && cnpjTomador == null) ? 3 : (cpfTomador == null && cnpjTomador != null ? 2 : 1);

            String cpfCnpjDoTomador = indCpfCnpjTomador == 3 ? "00000000000000" : (indCpfCnpjTomador == 2 ? cnpjTomador.getTextContent() : cpfTomador.getTextContent());

            StringBuffer buf = new StringBuffer();
            // Numeric parts are left-padded with zeros to their width: registration number 8, RPS
            // number 12, values 15, service code 5, buyer document 14. For example, registration
            // "123" gives "00000123". Text longer than its width is appended whole, because the
            // padding substring becomes empty.
            buf.append("00000000".substring(0, 8 - (inscricaoPrestador.length() > 8 ? 8 : inscricaoPrestador.length())) + inscricaoPrestador);
            // The series is right-padded with spaces to five characters, so "A" gives "A" followed
            // by four spaces. A longer series is appended unchanged.
            buf.append(serie + "     ".substring(serie.length() > 5 ? 5 : serie.length()));
            buf.append("000000000000".substring(0, 12 - (numero.length() > 12 ? 12 : numero.length())) + numero);
            // The emission date must be in year-month-day form with dashes. It is appended as
            // eight digits without separators.
            DateFormat dateParser = new SimpleDateFormat(("yyyy'-'MM'-'dd"));
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            try {
                Date date = dateParser.parse(dataEmissao);
                buf.append(dateFormat.format(date));
            } catch (java.text.ParseException e) {
                LOGGER.error(e.getMessage());
            }            buf.append(tributacao);
            buf.append(sitRPS);
            buf.append(issRetido);
            buf.append("000000000000000".substring(0, 15 - (valorDosServicos.length() > 15 ? 15 : valorDosServicos.length())) + valorDosServicos);
            buf.append("000000000000000".substring(0, 15 - (valorDasDeducoes.length() > 15 ? 15 : valorDasDeducoes.length())) + valorDasDeducoes);
            buf.append("00000".substring(0, 5 - (codigoDoServico.length() > 5 ? 5 : codigoDoServico.length())) + codigoDoServico);
            buf.append(String.valueOf(indCpfCnpjTomador));
            // A CPF of 11 digits gets three leading zeros so it fills the same 14 characters as a
            // CNPJ.
            buf.append("00000000000000".substring(0, 14 - (cpfCnpjDoTomador.length() > 14 ? 14 : cpfCnpjDoTomador.length())) + cpfCnpjDoTomador);

            String chave = buf.toString(); 
            Node ndAssinatura = doc.createElement("Assinatura");

            int codigoEmitente = provider.getEmitente().getCodigo();
            AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
                    .getAnexoEmitenteByCodigo(codigoEmitente);

            // The issuer comes from the provider, and its signing material comes from the
            // attachment DAO keyed by the issuer code. The signature result replaces the plain key
            // as the element text.
            chave = anexoEmitente.assinarSH1WithRSA(chave);

            ndAssinatura.setTextContent(chave);   

            // Inserting before the current first child puts Assinatura first, matching its
            // position at the head of ORDEM.
            rps.insertBefore(ndAssinatura, rps.getFirstChild());

            // Only the signed document is written to the stream. The caller owns the stream and
            // closes it.
            baos.write(FilaScanner.extractDocument(doc).getBytes());
            
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            // Every failure in this method, including a missing ValorServicos or ValorDeducoes, a
            // failed issuer lookup or a write error, reaches the caller as ParseException.
            throw new ParseException(e);
        }

    }
    
    /**
     * Rebuilds the auxiliary documents from scratch. Only children named "boleto" become entries;
     * text nodes such as whitespace are skipped.
     */
    protected void adicionarDocumentosAuxiliares(Document extendedDocument, IDocumento nfe) {
        // A null set is first replaced with an empty set. Then whatever the set holds is cleared,
        // so auxiliary documents from earlier calls never stay.
        if (nfe.getDocumentosAuxiliares() == null) {
            Set<IDocumentoAuxiliar> emptySet = Collections.emptySet();
            nfe.setDocumentosAuxiliares(emptySet);
        }
        nfe.getDocumentosAuxiliares().clear();
        
        try {
            // Auxiliary documents are read from the children of
            // RPS/extendedInfo/documentoAuxiliar. With no such element the document ends up with
            // an empty set.
            Node docAuxiliarN = XPathAPI.selectSingleNode(extendedDocument, "RPS/extendedInfo/documentoAuxiliar");
            if (docAuxiliarN == null)
                return;
            
            NodeList docAuxiliares = docAuxiliarN.getChildNodes();
            
            for (int i = 0; i < docAuxiliares.getLength(); i++) {
                try {   
                    // Whitespace text nodes between elements still count toward the index i, which
                    // matters for the default ordem below.
                    if (docAuxiliares.item(i).getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }
                    Element docAuxiliarNode = (Element) docAuxiliares.item(i);
                    
                    String nomeDocumento = docAuxiliarNode.getNodeName();
                    
                    // Element children with names other than "boleto" are passed over without
                    // creating anything.
                    if (nomeDocumento.equals("boleto")) {
                        Node febrabanNode = XPathAPI.selectSingleNode(docAuxiliarNode, "febraban");
                        Node modeloNode = XPathAPI.selectSingleNode(docAuxiliarNode, "modelo");
                        Node viasNode = XPathAPI.selectSingleNode(docAuxiliarNode, "vias");
                        Node ordemNode = XPathAPI.selectSingleNode(docAuxiliarNode, "ordem");
                        
                        // An absent or empty febraban or modelo becomes 0. Non-numeric text throws
                        // NumberFormatException, which escapes the per-item catch. The outer catch
                        // then logs it, and the remaining children are skipped.
                        Integer codFebraban = Integer.parseInt((febrabanNode == null) || (febrabanNode.getTextContent() == null) || (febrabanNode.getTextContent().equals("")) ? "0" : febrabanNode.getTextContent());
                        Integer modelo = Integer.parseInt((modeloNode == null) || (modeloNode.getTextContent() == null) || (modeloNode.getTextContent().equals("")) ? "0" : modeloNode.getTextContent());
                        // An absent or empty vias stays null instead of defaulting to a number.
                        Integer vias = ((viasNode == null) || (viasNode.getTextContent() == null) || (viasNode.getTextContent().equals("")) ? null : Integer.parseInt(viasNode.getTextContent()));
                        // An absent ordem falls back to the child index. With whitespace between
                        // elements, the children are text, boleto, text, boleto, so the two
                        // boletos get orders 1 and 3.
                        Integer ordem = ((ordemNode == null) || (ordemNode.getTextContent() == null) || (ordemNode.getTextContent().equals("")) ? i : Integer.parseInt(ordemNode.getTextContent()));
                        byte[] dados = null;
                        
                        try {
                            DocumentBuilder docBuilder =
                                    DocumentBuilderFactory.newInstance().newDocumentBuilder();
                            Document documentoAuxiliar = docBuilder.newDocument();
                            
                            // The boleto element is deep-copied into its own new document. Its
                            // serialized bytes are stored as the auxiliary document data, and they
                            // stay null if no builder can be created.
                            Node daImported = documentoAuxiliar.importNode(docAuxiliarNode, true);
                            
                            documentoAuxiliar.appendChild(daImported);
                            
                            dados = FilaScanner.extractDocument(documentoAuxiliar).getBytes();
                            
                        } catch (ParserConfigurationException e) {
                            LOGGER.error(e.getMessage(), e);
                        }
                        
                        // Each boleto starts unprinted and is linked back to the fiscal document
                        // it belongs to.
                        BoletoTO boleto = new BoletoTO();
                        boleto.setCodigoFebraban(codFebraban);
                        boleto.setDadosDocumentoAuxiliar(dados);
                        boleto.setDocumentoFiscal(nfe);
                        boleto.setImpresso(Boolean.FALSE);
                        boleto.setModelo(modelo);
                        boleto.setNroVias(vias);
                        boleto.setOrdem(ordem);
                        
                        nfe.adicionarDocumentoAuxiliar(boleto);
                    }                  
                    
                } catch (TransformerException e) {
                    LOGGER.error(e.getMessage(), e);
                } 
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Builds the NFSeTO from both documents. It holds the serialized main XML, the extended XML,
     * municipalities, recipient e-mails and boletos. The extended document is taken from a
     * re-parsed copy when re-parsing succeeds.
     */
    protected IDocumento criarDocumento(String chave, Emitente emitente, Document document, Document extendedDocument, DocumentoStatus status) {

        try {
            DocumentBuilder docBuilder =
                DocumentBuilderFactory.newInstance().newDocumentBuilder();
            
            // The extended document is serialized and parsed into a new DOM. On any failure the
            // error is logged and the original object is used as it is.
            extendedDocument = docBuilder.parse(new ByteArrayInputStream(FilaScanner.extractDocument(extendedDocument).getBytes()));
        } catch (Exception e1) {
            LOGGER.error(e1.getMessage(), e1);
        }
        
        // The issuer's municipality code is the default for the buyer municipality.
        String municipio = "";
        
        String codMunPrestacao = String.valueOf(emitente.getCodigoMunicipio());
        if (codMunPrestacao != null && !"".equals(codMunPrestacao))
            municipio = codMunPrestacao;
        
        // A non-empty DadosAuxiliares/MunicipioTomador in the extended document replaces that
        // default. MunicipioPrestacao, by contrast, stays empty when absent.
        String municipioTomador = "";
        try {
            Node nodeTomador = XPathAPI.selectSingleNode(extendedDocument, "RPS/DadosAuxiliares/MunicipioTomador");
            if (nodeTomador != null && !"".equals(nodeTomador.getTextContent()))
                municipioTomador = nodeTomador.getTextContent();
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        
        String municipioPrestacao = "";
        try {
            Node nodePrestacao = XPathAPI.selectSingleNode(extendedDocument, "RPS/DadosAuxiliares/MunicipioPrestacao");
            if (nodePrestacao != null && !"".equals(nodePrestacao.getTextContent()))
            	municipioPrestacao = nodePrestacao.getTextContent();
        } catch (TransformerException e) {
            LOGGER.error(e.getMessage(), e);
        }
        
        // The whole EmailTomador text is stored as one string here; no splitting into addresses
        // happens.
        String emailsTomador = "";
        try {
            Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, "RPS/EmailTomador");
            emailsTomador = nodeEmailTomador == null ? "" : nodeEmailTomador.getTextContent();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        // The main document is stored exactly as serialized at this point, including any edits
        // made by init and the tomador methods.
        byte[] data = FilaScanner.extractDocument(document).getBytes();        
        NFSeTO nfse = new NFSeTO(chave, emitente, data, getXmlRps(), status);
        nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
        
        byte[] extendedData = FilaScanner.extractDocument(extendedDocument).getBytes();
        nfse.setDadosExtendidos(extendedData);
        // Set twice on purpose of precedence: the issuer default first, then the extended value
        // when one was found.
        nfse.setMunicipioTomador(municipio);
        if (!"".equals(municipioTomador))
            nfse.setMunicipioTomador(municipioTomador);
        nfse.setMunicipioPrestacao(municipioPrestacao);
        nfse.setEmails(emailsTomador);
        
        nfse.setTipoIntegracao(getTipoIntegracaoNFSe());

        // Boletos are rebuilt from the re-parsed extended document and attached to the transfer
        // object before it is returned.
        adicionarDocumentosAuxiliares(extendedDocument, nfse);
        
        return nfse;
    }
    
    /**
     * Always throws, whatever the input.
     */
    public String export(byte[] data) {
        throw new UnsupportedOperationException("Recurso não implementado.");
    }
    
    /**
     * Returns an empty string.
     */
    protected String getInfNodeName() {
        return "";
    }

    /**
     * Gathers e-mail recipients, keyed by address, so each address appears once. B2B entries come
     * first and keep their attachment types; addresses added later get an empty attachment list.
     */
    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
        // The extended document is serialized and parsed again, so the lookups below run on a
        // separate copy.
        documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
        
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		try {
			// A root named NFe means an issued note. Its e-mails come from NFe/EmailTomador and
			// also from the stored NFSe. Any other root is read as an RPS from RPS/EmailTomador.
			Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido, "NFe");
			if(nohNFSe != null){
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "NFe/EmailTomador");
				if (node != null) {
					String emailsTomador = node.getTextContent();
					// An address already present from B2B or an earlier source is not replaced, so
					// its attachment types are kept.
					List<String> emails = getEnderecosEmail(emailsTomador);
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}				
					}
				}
				
				// The stored note is found by its number and by the issuer resolved from
				// InscricaoPrestador. The e-mails saved with that note are then merged in.
				Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "NFe/ChaveNFe/NumeroNFe");
				Node elInscricaoPrestador = XPathAPI.selectSingleNode(documentoExtendido, "NFe/ChaveNFe/InscricaoPrestador");
				DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractDAOFactory.getFactory();
				Long nroNFSe = new Long(elNroNFe.getTextContent());
				Emitente emitente = factory.getEmitenteDAO().getEmitenteByInscricao(elInscricaoPrestador.getTextContent());
				NFSe nfse = ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);
				
				// A missing stored note or an empty e-mail field adds nothing.
				String emailsTomador = nfse != null ? nfse.getEmails() : null;
				if(emailsTomador != null && !emailsTomador.isEmpty()){
					List<String> emails = getEnderecosEmail(emailsTomador);
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}				
					}
				}
			}else {
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "RPS/EmailTomador");
				if (node != null) {
					String emailsTomador = node.getTextContent();
					List<String> emails = getEnderecosEmail(emailsTomador);
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}				
					}
				}
			}
		} catch (TransformerException e) {
			// Each listed failure is logged, and the addresses gathered up to that point are still
			// returned.
			LOGGER.error(e, e.getCause());
		} catch (NumberFormatException e) {
			LOGGER.error(e, e.getCause());
		} catch (DOMException e) {
			LOGGER.error(e, e.getCause());
		} catch (SQLException e) {
			LOGGER.error(e, e.getCause());
		}
		
		// The list order follows the map's iteration order, not the order in which addresses were
		// read.
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		return ret;
    }
    
    /**
     * Obtém o Número da Nota Fiscal Final (igual ao número inicial).
     */
	public Long getNNFFin(Document doc, Document docExtendido) {
		 // The final number is the same as the first, so a range covers a single RPS.
		 return getNNFIni(doc, docExtendido);
	}
	
    /**
     * Reads RPS/ChaveRPS/NumeroRPS as a Long, so "000042" gives 42. Returns null when the element
     * is absent or XPath fails. Non-numeric text throws NumberFormatException to the caller.
     */
    public Long getNNFIni(Document doc, Document docExtendido) {
    	try {
			Node node = XPathAPI.selectSingleNode(doc, "RPS/ChaveRPS/NumeroRPS");
			if (node == null)
				return null;
			
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
    }
	
	/**
	 * Returns the SerieRPS text unchanged, or null when it is absent or XPath fails.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "RPS/ChaveRPS/SerieRPS");
			if (node == null)
				return null;

			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
    
	/**
	 * Ajusta ou remove o Municipio de Prestacao no Document
	 */
    private Document[] insereMunicipioPrestacao(Document documento, Document documentoEstendido) {
		
		// Any exception, including a missing TributacaoRPS, is logged with a hint about the J1 and
		// J records, and both documents are returned as they were at that point.
		try {
			// remove o municipio de prestacao, devido as tributacoes T,P,A,M,X
			Element municipioPrestacaoJ1 = (Element) XPathAPI.selectSingleNode(documentoEstendido, "//MunicipioPrestacao");
			Element municipioPrestacao = (Element) XPathAPI.selectSingleNode(documento, "//MunicipioPrestacao");
			Element tributacaoRps = (Element) XPathAPI.selectSingleNode(documento, "//TributacaoRPS");
			
			boolean removerMunicipio = false;
			// The tax type must be exactly one of the characters T, P, A, M or X. For example, "T"
			// matches, while "TT" or " T" do not.
			if (tributacaoRps.getTextContent().matches("[TPAMX]")) {
				removerMunicipio = true;
			} else {
				// For other tax types a non-empty extended value overwrites the main document's
				// MunicipioPrestacao. The main element has to exist already; none is created here.
				if (municipioPrestacaoJ1 != null && StringUtils.isNotEmpty(municipioPrestacaoJ1.getTextContent()) && municipioPrestacao != null) {
					municipioPrestacao.setTextContent(municipioPrestacaoJ1.getTextContent());
					LOGGER.warn("Municipio de prestação a ser enviado é: " + municipioPrestacao.getTextContent());
				}
				
				// An element that is still empty after the copy is removed instead of being sent
				// empty.
				if (municipioPrestacao != null && StringUtils.isEmpty(municipioPrestacao.getTextContent()))
					removerMunicipio = true;
			}
			
			if (removerMunicipio) {
				municipioPrestacao.getParentNode().removeChild(municipioPrestacao);
			}
		} catch (Exception e) {
			LOGGER.error("Não foi possível gerar a tag MunicipioPrestacao. Verifique os campos J1/CodigoMunicipio e J/CodigoMunicipio", e);
		}
		// The same two instances are returned; only the main document may have changed.
		return new Document[] {documento, documentoEstendido};
	}
}
