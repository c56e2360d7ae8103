/*
 * Turns parsed RPS input for one municipal service-invoice layout into XML and prepares it for
 * sending. Most methods work on a pair of documents, a main one and an extended one. Incoming
 * record codes resolve to parser types through a static map. `init` cleans the pair: it drops zero
 * deductions, adds default contact fields, fills the provider name, reorders the RPS children and
 * formats the customer's municipal registration. `singn` hashes a fixed-width digest of the RPS
 * and writes the signed XML. `criarDocumento` builds the stored invoice with its boleto
 * attachments. Other methods read the number and series, gather e-mail recipients and apply
 * default customer data.
 */
package com.evbenix.nfse.saoluis.typefactory.documento;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.input.text.integracao.types.B2B;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.RPS;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcContato;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcDadosServico;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcDadosTomador;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcDeducao;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcDeducoes;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcEndereco;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcItem;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcItens;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcOperacao;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcRps;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcRpsSubstituido;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcSituacaoRPS;
import com.evbenix.nfse.saoluis.typefactory.documento.types.rps.TcValores;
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
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.BoletoTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Layout-specific factory. The inherited parsing and persistence flow calls these overrides, and
 * the two static tables below are shared by every instance.
 */
public class NFSeSaoLuisTypeFactory extends NFSeTypeFactory {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeSaoLuisTypeFactory.class);
	
	/**
	 * Maps each record identifier of the input text to the Type that parses it. `getTypeFor` looks
	 * only here, so an identifier not listed resolves to null. Because the map is static, one Type
	 * instance per key serves every caller.
	 */
	protected static final Map<String, Type> LOCAL_MAP_SAO_LUIS = new HashMap<String, Type>();
	/**
	 * Names of the RPS child elements in the order `init` puts them. Listed elements are removed
	 * and re-appended in this order, so any child whose name is not listed ends up before all of
	 * them.
	 */
	protected static final List<String> ORDEM = new ArrayList<String>();
	
	
	static {
	
	    LOCAL_MAP_SAO_LUIS.put("RPS", new TcRps());
		LOCAL_MAP_SAO_LUIS.put("B", new RPS());
		LOCAL_MAP_SAO_LUIS.put("C", new TcDataEmissaoRPS());
		LOCAL_MAP_SAO_LUIS.put("D", new TcOperacao());
		LOCAL_MAP_SAO_LUIS.put("H", new TcSituacaoRPS());
		LOCAL_MAP_SAO_LUIS.put("I", new TcRpsSubstituido());
		LOCAL_MAP_SAO_LUIS.put("J", new TcDadosServico());
		LOCAL_MAP_SAO_LUIS.put("K", new TcValores());
		LOCAL_MAP_SAO_LUIS.put("KD", new TcDeducoes());
		LOCAL_MAP_SAO_LUIS.put("K1", new TcDeducao());
		LOCAL_MAP_SAO_LUIS.put("KI", new TcItens());
		LOCAL_MAP_SAO_LUIS.put("K2", new TcItem());
		LOCAL_MAP_SAO_LUIS.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SAO_LUIS.put("M", new TcDadosTomador());
		LOCAL_MAP_SAO_LUIS.put("N", new TcEndereco());
		LOCAL_MAP_SAO_LUIS.put("O", new TcContato());
		LOCAL_MAP_SAO_LUIS.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_SAO_LUIS.put("Z", new TcOutrasInformacoes("RPS"));
		LOCAL_MAP_SAO_LUIS.put("ERP", new TcERP("RPS"));
		LOCAL_MAP_SAO_LUIS.put("B2B", new B2B());
		LOCAL_MAP_SAO_LUIS.put("EMAIL", new Email());
	    LOCAL_MAP_SAO_LUIS.put("DA", new DocumentoAuxiliar());
	    // Keys starting with BL are boleto sub-records. `Linha` is registered twice, under BL28
	    // and BL46, each with its own constructor argument.
	    LOCAL_MAP_SAO_LUIS.put("BL", new Boleto());
	    LOCAL_MAP_SAO_LUIS.put("BL5", new Titulo());
	    LOCAL_MAP_SAO_LUIS.put("BL23", new Moeda());
	    LOCAL_MAP_SAO_LUIS.put("BL27", new Instrucao());
	    LOCAL_MAP_SAO_LUIS.put("BL28", new Linha("instrucao"));
	    LOCAL_MAP_SAO_LUIS.put("BL29", new Cedente());
	    LOCAL_MAP_SAO_LUIS.put("BL35", new Sacado());
	    LOCAL_MAP_SAO_LUIS.put("BL44", new Marketing());
	    LOCAL_MAP_SAO_LUIS.put("BL46", new Linha("marketing"));
		
	    // The position of each add is the element's position in the rebuilt RPS, so inserting a
	    // name here moves every later element one place down.
	    ORDEM.add("InscricaoMunicipalPrestador");
	    ORDEM.add("RazaoSocialPrestador");
	    ORDEM.add("TipoRPS");
	    ORDEM.add("SerieRPS");
	    ORDEM.add("NumeroRPS");
	    ORDEM.add("DataEmissaoRPS");
	    ORDEM.add("SituacaoRPS");
	    ORDEM.add("SerieRPSSubstituido");
	    ORDEM.add("NumeroRPSSubstituido");
	    ORDEM.add("NumeroNFSeSubstituida");
	    ORDEM.add("DataEmissaoNFSeSubstituida");
	    ORDEM.add("SeriePrestacao");
	    ORDEM.add("InscricaoMunicipalTomador");
	    ORDEM.add("CPFCNPJTomador");
	    ORDEM.add("RazaoSocialTomador");
	    ORDEM.add("TipoLogradouroTomador");
	    ORDEM.add("LogradouroTomador");
	    ORDEM.add("NumeroEnderecoTomador");
	    ORDEM.add("ComplementoEnderecoTomador");
	    ORDEM.add("TipoBairroTomador");
	    ORDEM.add("BairroTomador");
	    ORDEM.add("CidadeTomador");
	    ORDEM.add("CidadeTomadorDescricao");
	    ORDEM.add("CEPTomador");
	    ORDEM.add("EmailTomador");
	    ORDEM.add("CodigoAtividade");
	    ORDEM.add("CodigoServico");
	    ORDEM.add("AliquotaAtividade");
	    ORDEM.add("TipoRecolhimento");
	    ORDEM.add("MunicipioPrestacao");
	    ORDEM.add("MunicipioPrestacaoDescricao");
	    ORDEM.add("Operacao");
	    ORDEM.add("Tributacao");
	    ORDEM.add("ValorPIS");
	    ORDEM.add("ValorCOFINS");
	    ORDEM.add("ValorINSS");
	    ORDEM.add("ValorIR");
	    ORDEM.add("ValorCSLL");
	    ORDEM.add("AliquotaPIS");
	    ORDEM.add("AliquotaCOFINS");
	    ORDEM.add("AliquotaINSS");
	    ORDEM.add("AliquotaIR");
	    ORDEM.add("AliquotaCSLL");
	    ORDEM.add("DescricaoRPS");
	    ORDEM.add("DDDPrestador");
	    ORDEM.add("TelefonePrestador");
	    ORDEM.add("DDDTomador");
	    ORDEM.add("TelefoneTomador");
	    ORDEM.add("MotCancelamento");
	    ORDEM.add("CPFCNPJIntermediario");
	    // The group elements `Deducoes` and `Itens` are moved whole, children included, and always
	    // end the listed sequence.
	    ORDEM.add("Deducoes"); // Deducao
	    ORDEM.add("Itens"); // Item
		
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		super.init(documento, documentoExtendido);
		
		Emitente emitente = getEmitente(documento, documentoExtendido);
		
		try {
			if (emitente != null) {
				// The XPath runs on the main document only, so the extended document keeps all its
				// deductions.
				NodeList listaDeducoes = XPathAPI.selectNodeList(documento, "//Deducao/ValorDeduzir");
				
				for (int i = 0; i < listaDeducoes.getLength(); i++) {
					Node nodeValorDeduzir = listaDeducoes.item(i);
					
					// Remove as deduções com valor '0.0'
					if ("0.0".equals(nodeValorDeduzir.getTextContent())) {
						// The grandparent of `ValorDeduzir` is the `Deducoes` group. Its `Deducao`
						// child, the parent of the value, is the node removed.
						Node nodeDeducoes = nodeValorDeduzir.getParentNode().getParentNode(); 
						nodeDeducoes.removeChild(nodeValorDeduzir.getParentNode());
						
						// Remove o grupo de deduções quando ficar vazio
						if (!nodeDeducoes.hasChildNodes()) {
							nodeDeducoes.getParentNode().removeChild(nodeDeducoes);
						}
					}
				} 
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao processar valor deduções padrão DSF NET", e);
		}
		
		
		// Presence is checked in the main document only. When the element is missing, a copy with
		// "-" goes to the root of both documents. `importNode` is required because a node cannot
		// be appended to a document other than the one that created it.
		Node elEmailTomador = documento.getElementsByTagName("EmailTomador").item(0);
		if (elEmailTomador == null) {
			// The new element is appended at the end of the root. The reordering loop below moves
			// it to its `ORDEM` position.
			elEmailTomador = documento.createElement("EmailTomador");
			elEmailTomador.setTextContent("-");
			documento
				.getDocumentElement()
					.appendChild(elEmailTomador);
			
			documentoExtendido
					.getDocumentElement()
					.appendChild(
							documentoExtendido.importNode(elEmailTomador, true)
					);
		}
		
		// Same pattern as `EmailTomador`, using "000" as the default area code.
		Node elDDDTomador = documento.getElementsByTagName("DDDTomador").item(0);
		if (elDDDTomador == null) {
			elDDDTomador = documento.createElement("DDDTomador");
			elDDDTomador.setTextContent("000");
			documento
				.getDocumentElement()
					.appendChild(elDDDTomador);
			
			documentoExtendido
					.getDocumentElement()
					.appendChild(
							documentoExtendido.importNode(elDDDTomador, true)
					);
		}
		
		// Same pattern again, using "000000000" as the default phone number.
		Node elTelefoneTomador = documento.getElementsByTagName("TelefoneTomador").item(0);
		if (elTelefoneTomador == null) {
			elTelefoneTomador = documento.createElement("TelefoneTomador");
			elTelefoneTomador.setTextContent("000000000");
			documento
				.getDocumentElement()
					.appendChild(elTelefoneTomador);
			
			documentoExtendido
					.getDocumentElement()
					.appendChild(
							documentoExtendido.importNode(elTelefoneTomador, true)
					);
		}

		// Preenche a razão social do prestador com a do emitente quando vier vazia
        if (emitente != null) {
            Node elRazaoSocialPrestador = documento.getElementsByTagName("RazaoSocialPrestador").item(0);
            if (elRazaoSocialPrestador != null) {
                String content = elRazaoSocialPrestador.getTextContent();
                // Only an empty or whitespace-only name is replaced. Each document is checked on
                // its own, so a name present in one and blank in the other is filled only where it
                // is blank.
                if (content.trim().isEmpty()) {
                    elRazaoSocialPrestador.setTextContent(emitente.getRazaoSocial()); 
                }
            }

            elRazaoSocialPrestador = documentoExtendido.getElementsByTagName("RazaoSocialPrestador").item(0);
            if (elRazaoSocialPrestador != null) {
                String content = elRazaoSocialPrestador.getTextContent();
                if (content.trim().isEmpty()) {
                    elRazaoSocialPrestador.setTextContent(emitente.getRazaoSocial()); 
                }
            }
        }
        
        for (Document doc : new Document[]{documento, documentoExtendido}) {
            // The first child of the document is treated as the RPS root for reordering and for
            // the XPath lookups that follow.
            Node rps = doc.getFirstChild();
            List<Node> nodes = new ArrayList<Node>();
            for (String string : ORDEM) {
                try {
                    // A bare name selects the first direct child with that name. If a name occurs
                    // twice, only the first is moved and the other stays in place.
                    Node node = XPathAPI.selectSingleNode(rps, string);
                    if (node != null) {
                        rps.removeChild(node);
                        nodes.add(node);
                    }
                } catch ( TransformerException e ) {
                    LOGGER.error("Erro ao ordernar nodes do padrão SaoLuis.",  e);
                }
            }
            
            // Orders the collected nodes by their index in `ORDEM`, ascending. Equal indexes
            // return 0, and `Collections.sort` is stable, so ties keep their collected order.
            Collections.sort(nodes, new Comparator<Node>() {

                @Override
                public int compare(Node o1, Node o2) {
                    if (o1 == null && o2 == null) {
                        return 0;
                    }
                    
                    int i1 = ORDEM.indexOf(o1.getNodeName());
                    int i2 = ORDEM.indexOf(o2.getNodeName());
                    
                    if (i1 > i2) {
                        return  1;
                    } else if (i2 > i1) {
                        return -1;
                    } else {
                        return  0;
                    } 
                }
            });

            // Each node was detached above, so `appendChild` puts it back at the end of the root
            // in sorted order.
            for (Node node : nodes) {
                rps.appendChild(node);
            }
            
            try {
                // Ajustar incrição municipal para o tomador
                Node nohInscricaoTomador = XPathAPI.selectSingleNode(doc, "*//InscricaoMunicipalTomador");
                Node nohCidadeTomador    = XPathAPI.selectSingleNode(doc, "*//CidadeTomador");
                
                boolean inscricaoTomadorPreenchida = nohInscricaoTomador != null && !nohInscricaoTomador.getTextContent().isEmpty();
                boolean   cidadeTomadorPreenchida  = nohCidadeTomador != null && !nohCidadeTomador.getTextContent().isEmpty();
                
                if (inscricaoTomadorPreenchida && cidadeTomadorPreenchida) { 
                    String   inscricaoTomador = nohInscricaoTomador.getTextContent();
                    // A non-numeric city code throws `NumberFormatException`. Only
                    // `TransformerException` is caught here, so that exception leaves `init`.
                    // Leading zeros are dropped by the parse, so "0009999" becomes 9999.
                    Integer cidadeTomador = Integer.parseInt(nohCidadeTomador.getTextContent());
                    
                    // The city is read as a SIAFI code and converted to IBGE before the
                    // registration is formatted for that city.
                    cidadeTomador = Util.deParaCodigoCidades(cidadeTomador, "SIAFI", "IBGE");
                    
                    inscricaoTomador = Util.retornarInscricaoMunicipalFormatada(cidadeTomador, inscricaoTomador);
                    
                    doc
                    .getElementsByTagName("InscricaoMunicipalTomador")
                    .item(0)
                        .setTextContent(inscricaoTomador);
                }
            } catch ( TransformerException e ) {
                LOGGER.error(e.getMessage(), e);
            }
        }
		
        return new Document[]{documento, documentoExtendido};
	}
	
	/**
	 * Looks the emitente up by the provider's municipal registration, taken from the main root,
	 * and `CPFCNPJRemetente`, taken from the extended root. Returns null when either element is
	 * missing, and also when parsing, lookup or XPath fails; these errors are logged, not thrown.
	 * Each call queries the DAO again.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		Emitente emitente = null;
		
		try {
			Node node = XPathAPI.selectSingleNode(document.getDocumentElement(), "InscricaoMunicipalPrestador");
			Node nodeIdentificacaoPrestador = XPathAPI.selectSingleNode(documentExtendido.getDocumentElement(), "CPFCNPJRemetente");
			
			if (node != null && nodeIdentificacaoPrestador != null) { 
				String  inscricao             = node.getTextContent();
				String identificacaoPrestador = nodeIdentificacaoPrestador.getTextContent();
				
				// Leading zeros are removed by a round trip through `Long`. For example, "000123"
				// becomes 123 and then "123". A non-numeric value starting with 0 lands in the
				// `NumberFormatException` branch and null is returned.
				if (inscricao != null && inscricao.startsWith("0")) {
					// Remover os 0 a esquerda inscrição municipal.
					inscricao = String.valueOf(Long.valueOf(inscricao));
				}
				
				Long cnpjPrestador = null;
			    
				if (identificacaoPrestador != null) {
					// The identification must be all digits to fit a `Long`. Otherwise the
					// `NumberFormatException` branch returns null.
					cnpjPrestador = Long.valueOf(identificacaoPrestador);
				}
				
				EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
				
				emitente = emitenteDAO.getEmitente(inscricao, cnpjPrestador);
			}
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ do Emitente com formato incorreto");
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return emitente;
	}
	
	 /**
	  * Returns the raw text of the `DataEmissaoRPS` child of the root, or null when it is absent.
	  * XPath failures are rethrown unchecked here, while the number and series getters log them
	  * and return null.
	  */
	 protected String getDataEmissao(Document doc, Document docExtendido) {
	        try {
	            Node node = XPathAPI.selectSingleNode(doc.getDocumentElement(), "DataEmissaoRPS");
	            if ( node == null ) {
	                return null;
	            }
	            return node.getTextContent();
	        } catch ( TransformerException e ) {
	            throw new RuntimeException(e);
	        }
	    }
	 
	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_SAO_LUIS.get(type);
	}
	
	/**
	 * Assina o RPS com o hash SHA dos dados obtidos no próprio documento e grava o documento assinado na saída.
	 */
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		// The first child of the document is used as the RPS root, the same choice `init` makes
		// when reordering.
		Node rps = doc.getFirstChild();
		
		try {
			Node inscricaoMunicipalPrestador = XPathAPI.selectSingleNode(rps, "InscricaoMunicipalPrestador");
			Node serieRps = XPathAPI.selectSingleNode(rps, "SerieRPS");
			Node numeroRps = XPathAPI.selectSingleNode(rps, "NumeroRPS");
			Node dataEmissaoRps = XPathAPI.selectSingleNode(rps, "DataEmissaoRPS");
			Node tributacaoRps = XPathAPI.selectSingleNode(rps, "Tributacao");
			Node tipoRecolhimentoRps = XPathAPI.selectSingleNode(rps, "TipoRecolhimento");
			NodeList itens = XPathAPI.selectNodeList(rps, "Itens/Item");
			NodeList deducoes = XPathAPI.selectNodeList(rps, "Deducoes/Deducao");
			Node ndCodigoAtividade = XPathAPI.selectSingleNode(rps, "CodigoAtividade");
			Node cpfCnpjTomador = XPathAPI.selectSingleNode(rps, "CPFCNPJTomador");
			Node situacaoRPS = XPathAPI.selectSingleNode(rps, "SituacaoRPS");
			
			// Every missing element becomes an empty string, so the digest below is built even
			// from a partial RPS.
			String inscricaoMunicipal = inscricaoMunicipalPrestador == null ? "" : inscricaoMunicipalPrestador.getTextContent();
			String serie              = serieRps == null ? "" : serieRps.getTextContent();
			String numero			  = numeroRps == null ? "" : numeroRps.getTextContent();
			String dataEmissao		  = dataEmissaoRps == null? "" : dataEmissaoRps.getTextContent();
			String tributacao         = tributacaoRps == null ? "" : tributacaoRps.getTextContent();
			String sitRPS             = situacaoRPS == null ? "" : situacaoRPS.getTextContent();
			String tipoRecolhimento   = tipoRecolhimentoRps == null ? "" : tipoRecolhimentoRps.getTextContent();
			double valorTotalRPS      = Util.getTotal(itens, "ValorTotal");
			double valorTotalDeducoes = Util.getTotal(deducoes, "ValorDeduzir");
			String codigoAtividade    = ndCodigoAtividade == null ? "" : ndCodigoAtividade.getTextContent();
			String cpfCnpj            = cpfCnpjTomador == null ? "" : cpfCnpjTomador.getTextContent();
			
			
			// The digest is a fixed-width concatenation in this exact order. Changing any width or
			// the order changes every signature produced.
			StringBuffer buf = new StringBuffer();
			
			
			// The registration is left-padded with zeros to 11 characters; for example, "12345"
			// becomes "00000012345". A value longer than 11 is appended whole, with no cut.
			buf.append(("00000000000".substring(0, 11 - (inscricaoMunicipal.length() > 11 ? 11 : inscricaoMunicipal.length()))) + inscricaoMunicipal);
			// The series is right-padded with spaces to 5; for example, "NF" becomes "NF   ".
			buf.append(serie + ("     ".substring(serie.length() > 5 ? 5 : serie.length())));
			// The number is zero-padded to 12; for example, "7" becomes "000000000007". A value
			// longer than 12 gives a negative substring end and an unchecked
			// `StringIndexOutOfBoundsException` that leaves the method.
			buf.append(("000000000000".substring(0, 12 - numero.length()) + numero));
			
			DateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

			// Only the date part goes into the digest, as 8 digits. An empty or unparsable date
			// raises `java.text.ParseException`, which is logged below, and nothing is written to
			// the output.
			buf.append(dateFormat.format(dateParser.parse(dataEmissao)));
			buf.append(tributacao + ("  ".substring(2 - (tributacao.length() > 2 ? 2 : tributacao.length()))));
			// The RPS situation is appended exactly as given, without padding.
			buf.append(sitRPS);
			// Only "A", after trimming, yields "N". Every other value, including empty, yields
			// "S".
			buf.append(tipoRecolhimento.trim().equals("A") ? "N" : "S");
			
			// The pattern always gives 13 integer digits and 2 decimals. Removing the locale's
			// decimal separator leaves 15 digits. For example, 1500.5 becomes "0000000001500.50"
			// and then "000000000150050".
			DecimalFormat nf = new DecimalFormat("0000000000000.00");
			char decimalSeparator = nf.getDecimalFormatSymbols().getDecimalSeparator();
			
			// The first amount is the item total minus the deductions; the second is the
			// deductions alone.
			buf.append(nf.format(valorTotalRPS - valorTotalDeducoes).replace("" + decimalSeparator, ""));
			buf.append(nf.format(valorTotalDeducoes).replace("" + decimalSeparator, ""));
			// The activity code is zero-padded to 10 and the customer CPF/CNPJ to 14, both on the
			// left.
			buf.append(("0000000000".substring(0, 10 - (codigoAtividade.length() > 10 ? 10 : codigoAtividade.length()))) + codigoAtividade);
			buf.append(("00000000000000".substring(0, 14 - (cpfCnpj.length() > 14 ? 14 : cpfCnpj.length()))) + cpfCnpj);
			
			String concat = buf.toString();
			
			LOGGER.info("Assinatura do rps antes de criptografar:" + concat);
			
			// "SHA" selects SHA-1, a 160-bit digest. The string's bytes come from the platform
			// default charset, so the hash can differ between machines with different defaults.
			MessageDigest md = MessageDigest.getInstance("SHA");
			
			md.update(concat.getBytes());
			
			// Sign 1 makes the digest a non-negative number. Its hex form drops leading zeros,
			// which the loop below restores until it has 40 digits.
			BigInteger hash = new BigInteger(1, md.digest());
			
			String assinatura = hash.toString(16);
			
			while(assinatura.length() != 40) {
				assinatura = "0" + assinatura;
			}
			
			Node ndAssinatura = doc.createElement("Assinatura");
			ndAssinatura.setTextContent(assinatura);
			
			// `Assinatura` becomes the first child of the RPS, ahead of the elements ordered by
			// `init`.
			rps.insertBefore(ndAssinatura, rps.getFirstChild());
			
			// The signature element is already in the document before this write, so a failing
			// write still leaves `doc` changed.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			
		} catch ( TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (java.text.ParseException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (NoSuchAlgorithmException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
    /**
     * Rebuilds the invoice's attachment set from the `documentoAuxiliar` children of the extended
     * document. The set is cleared first, so repeated calls do not add duplicates. Only children
     * named `boleto` produce entries; any other element is ignored.
     */
    protected void adicionarDocumentosAuxiliares(Document extendedDocument, IDocumento nfe) {
        if ( nfe.getDocumentosAuxiliares() == null ) {
            Set<IDocumentoAuxiliar> emptySet = Collections.emptySet();
            nfe.setDocumentosAuxiliares(emptySet);
        }
        // After a null set is replaced by the empty set, `clear` has nothing to remove and returns
        // normally.
        nfe.getDocumentosAuxiliares().clear();

        NodeList docAuxiliares;
        try {
            Node docAuxiliarN = XPathAPI.selectSingleNode(extendedDocument, "RPS/extendedInfo/documentoAuxiliar");
            if ( docAuxiliarN == null ) {
                return;
            }
            docAuxiliares = docAuxiliarN.getChildNodes();

            for ( int i = 0 ; i < docAuxiliares.getLength() ; i++ ) {
                try {
                    // Text nodes such as whitespace between the elements are skipped.
                    if ( docAuxiliares.item(i).getNodeType() != Node.ELEMENT_NODE ) {
                        continue;
                    }
                    Element docAuxiliarNode = (Element) docAuxiliares.item(i);
                    String nomeDocumento = docAuxiliarNode.getNodeName();
                    if ( nomeDocumento.equals("boleto") ) {
                        Node febrabanNode = XPathAPI.selectSingleNode(docAuxiliarNode, "febraban");
                        Node modeloNode   = XPathAPI.selectSingleNode(docAuxiliarNode, "modelo");
                        Node viasNode     = XPathAPI.selectSingleNode(docAuxiliarNode, "vias");
                        Node ordemNode    = XPathAPI.selectSingleNode(docAuxiliarNode, "ordem");

                        // Missing or empty `febraban` and `modelo` default to 0.
                        Integer codFebraban = Integer.parseInt(febrabanNode == null || febrabanNode.getTextContent() == null
                                || febrabanNode.getTextContent().equals("") ? "0" : febrabanNode.getTextContent());
                        Integer modelo      = Integer.parseInt(modeloNode == null || modeloNode.getTextContent() == null
                                || modeloNode.getTextContent().equals("") ? "0" : modeloNode.getTextContent());
                        // Missing or empty `vias` stays null.
                        Integer vias      = viasNode == null || viasNode.getTextContent() == null
                                || viasNode.getTextContent().equals("") ? null : Integer.parseInt(viasNode.getTextContent());
                        // Missing or empty `ordem` falls back to the child index `i`, which counts
                        // text nodes as well. With whitespace before each element, the first
                        // boleto gets 1. Non-numeric text throws `NumberFormatException`, which
                        // only the outer catch handles, so the remaining children are skipped.
                        Integer ordem       = ordemNode == null || ordemNode.getTextContent() == null
                                || ordemNode.getTextContent().equals("") ? i : Integer.parseInt(ordemNode.getTextContent());

                        // `dados` holds the boleto element serialized as a document of its own. If
                        // the parser cannot be configured it stays null, and the boleto is still
                        // added.
                        byte[] dados = null;
                        try {
                            DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                            Document documentoAuxiliar = docBuilder.newDocument();
                            // Importa e anexa o nó do documento auxiliar ao novo documento
                            Node daImported = documentoAuxiliar.importNode(
                                    docAuxiliarNode, true);
                            documentoAuxiliar.appendChild(daImported);
                            
                            dados = FilaScanner.extractDocument(documentoAuxiliar).getBytes();
                        } catch ( ParserConfigurationException e ) {
                            LOGGER.error(e.getMessage(), e);
                        }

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
                } catch ( TransformerException e1 ) {
                    LOGGER.error(e1.getMessage(), e1);
                }

            }
        } catch ( Exception e ) {
            LOGGER.error(e.getMessage(), e);
        }

    }
	
	/**
	 * Hashes a fixed sample string with SHA and prints the hex. Unlike `singn`, it does not pad
	 * the result to 40 digits.
	 */
	public static void main(String[] args) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA");

			String concat = "32165732168432164231684321873216843246817681324684";
			
			md.update(concat.getBytes());
			
			BigInteger hash = new BigInteger(1, md.digest());
			
			String assinatura = hash.toString(16);
			
			System.out.println(assinatura);
		} catch (NoSuchAlgorithmException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

    @Override
    protected IDocumento criarDocumento(String chave, Emitente emitente, Document document, Document extendedDocument,
            DocumentoStatus status) {
        // The service municipality from the extended RPS is stored as the customer's municipality.
        // It stays null when the element is missing or empty.
        String municipio = null;
        try {
            Node node = XPathAPI.selectSingleNode(extendedDocument, "RPS/MunicipioPrestacao");
            if ( node != null && !"".equals(node.getTextContent()) ) {
                municipio = node.getTextContent();
            }
        } catch ( TransformerException e ) {
            LOGGER.error(e.getMessage(), e);
        }
        String emailsTomador = "";
        try {
            // When the documents have passed through `init`, a missing `EmailTomador` already
            // holds "-". That value is non-empty, so it reaches `setEmails` below.
            Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, "RPS/EmailTomador");
            emailsTomador = nodeEmailTomador == null ? "" : nodeEmailTomador.getTextContent();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);        
        }
        
        // The main document and the extended one are serialized separately; the first becomes the
        // invoice data and the second its extended data.
        byte[] data = FilaScanner.extractDocument(document).getBytes();
        
        NFSeTO nfse = new NFSeTO(chave, emitente, data, getXmlRps(), status);
        // The emitente must not be null, because its parameters supply the environment code.
        nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
        
        // Dados referente ao documento extendido
        byte[] extendedData = FilaScanner.extractDocument(extendedDocument).getBytes();
        nfse.setDadosExtendidos(extendedData);
        
        nfse.setTipoIntegracao(getTipoIntegracaoNFSe());
        nfse.setMunicipioTomador(municipio);
        if ( emailsTomador != null && !emailsTomador.isEmpty() ) {
            nfse.setEmails(emailsTomador);
        }
        // Boleto attachments are attached last, after all other fields of the transfer object are
        // set.
        adicionarDocumentosAuxiliares(extendedDocument, nfse);
        return nfse;
    }

    @Override
    public String export(byte[] data) {
        // Every call ends with `UnsupportedOperationException`.
        throw new UnsupportedOperationException("Recurso não implementado.");
    }

    @Override
    protected String getInfNodeName() {
        return "";
    }

    @Override
    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
        // The extended document is serialized and parsed again, so the copy used here is
        // independent of the caller's document.
        documentoExtendido = 
                StringUtil.StringToXmlDocument(
                        FilaScanner.extractDocument(documentoExtendido)
                );

        // Starts from the B2B recipients, keyed by address. Addresses added below that are already
        // present keep their existing entry, so each address appears once.
        Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);

        try {
            // A root named `Nota` marks an issued invoice; any other root is read as an RPS.
            Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido, "Nota");
            // Verificar se o XML é da NFSe
            if (nohNFSe != null) {
                Node node = XPathAPI.selectSingleNode(documentoExtendido, "Nota/EmailTomador");
                if (node != null) {
                    String emailsTomador = node.getTextContent();
                    List<String> emails = getEnderecosEmail(emailsTomador);
                    for (String endEmail : emails) {
                        DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
                        if (dadosEmail == null) {
                            // A new recipient starts with an empty attachment-type list.
                            dadosEmail = new DadosEmail();
                            dadosEmail.setEmail(endEmail);
                            dadosEmail.setTipoAnexo(new ArrayList<String>(0));
                            dadosEmailMap.put(endEmail, dadosEmail);
                        }
                    }
                }             
    
                // The stored invoice is found by its number and by the emitente matching the
                // provider's registration, and its saved e-mails are merged too. A missing
                // `NumeroNota` or registration throws `NullPointerException`, which is not among
                // the caught types. A non-numeric number is caught, and the recipients gathered so
                // far are still returned.
                Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "Nota/NumeroNota");
                Node elInscricaoMunicipalPrestador = XPathAPI.selectSingleNode(documentoExtendido, "Nota/InscricaoMunicipalPrestador");
                DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
                Long nroNFSe = new Long(elNroNFe.getTextContent());
                Emitente emitente = factory.getEmitenteDAO().getEmitenteByInscricao(elInscricaoMunicipalPrestador.getTextContent());
    
                NFSe nfse = ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);
                String emailsTomador = nfse != null ? nfse.getEmails() : null;
                
                // Verificar se tem emails no documento        
                if (emailsTomador != null && !emailsTomador.isEmpty()) {
                    List<String> emails = getEnderecosEmail(emailsTomador);
                    for (String endEmail : emails) {
                        DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
                        if (dadosEmail == null) {
                            dadosEmail = new DadosEmail();
                            dadosEmail.setEmail(endEmail);
                            dadosEmail.setTipoAnexo(new ArrayList<String>(0));
                            dadosEmailMap.put(endEmail, dadosEmail);
                        }
                    }
                }
            } else {
                // Trata o documento como um RPS normal 
                Node node = XPathAPI.selectSingleNode(documentoExtendido, "RPS/EmailTomador");
                if (node != null) {
                    String emailsTomador = node.getTextContent();
                    List<String> emails = getEnderecosEmail(emailsTomador);
                    for (String endEmail : emails) {
                        DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
                        if (dadosEmail == null) {
                            dadosEmail = new DadosEmail();
                            dadosEmail.setEmail(endEmail);
                            dadosEmail.setTipoAnexo(new ArrayList<String>(0));
                            dadosEmailMap.put(endEmail, dadosEmail);
                        }
                    }
                }        
            }
        } catch (TransformerException e) {
            LOGGER.error(e,e.getCause());
        } catch (NumberFormatException e) {
            LOGGER.error(e,e.getCause());
        } catch (DOMException e) {
            LOGGER.error(e,e.getCause());
        } catch (SQLException e) {
            LOGGER.error(e,e.getCause());
        }

        // Copies the map's values into a new list; the order follows the map's iteration order.
        ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
        ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
        return ret;
    }

    @Override
    public Long getNNFFin(Document doc, Document docExtendido) {
        // A document holds a single RPS, so the final number is the same `NumeroRPS` as the
        // initial one.
        return getNNFIni(doc, docExtendido);
    }
    
    public Long getNNFIni(Document doc, Document docExtendido) {
    	try {
    		Node node = XPathAPI.selectSingleNode(doc, "RPS/NumeroRPS");
    		if ( node == null ) {
    			return null;
    		}
    		// A non-numeric `NumeroRPS` throws `NumberFormatException`, which is not caught here.
    		return Long.parseLong(node.getTextContent());
    	} catch ( TransformerException e ) {
            LOGGER.error(e.getMessage(), e);
    		return null;
    	}
    }

    @Override
    public String getSerie(Document doc, Document docExtendido) {
        try {
            Node node = XPathAPI.selectSingleNode(doc, "RPS/SerieRPS");
            if ( node == null ) {
                return null;
            }
            return node.getTextContent();
        } catch ( TransformerException e ) {
            LOGGER.error(e.getMessage(), e);
            return null;
        }
    }
    
    @Override
    public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
        NodeList lista = documento.getElementsByTagName("DescricaoRPS");
        if (lista != null && lista.getLength() > 0) {
            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
            }
        }
        
        lista = documentoExtendido.getElementsByTagName("DescricaoRPS");
        if (lista != null && lista.getLength() > 0) {
            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
            }
        }
        
        lista = documento.getElementsByTagName("DiscriminacaoServico");
        if (lista != null && lista.getLength() > 0) {
            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
            }
        }
        
        lista = documentoExtendido.getElementsByTagName("DiscriminacaoServico");
        if (lista != null && lista.getLength() > 0) {
            for (int i = 0; i < lista.getLength(); i++) {
                Node node = lista.item(i);
                node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
            }
        }
    }

	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			
			if (elTomadorEstrangeiro != null) {
				if ("1".equals(elTomadorEstrangeiro.getTextContent())) {
					Node nodeCPFCNPJTomador = XPathAPI.selectSingleNode(documento, "*//CPFCNPJTomador");
					if (nodeCPFCNPJTomador != null) {
						nodeCPFCNPJTomador.setTextContent("77777777777");
					}

					Node nodeCidadeTomador = XPathAPI.selectSingleNode(documento, "*//CidadeTomador");
					if (nodeCidadeTomador != null) {
						nodeCidadeTomador.setTextContent("0009999");
					}

					Node nodeCEPTomador = XPathAPI.selectSingleNode(documento, "*//CEPTomador");
					if (nodeCEPTomador != null) {
						nodeCEPTomador.setTextContent("99999999");
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao recuperar dados do Tomador Estrangeiro.", e);
		}

		// If both flags are "1", the unidentified step runs second. It overwrites the CEP with
		// "00000000" and, when an emitente is found, replaces the city with the emitente's.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
	/**
	 * Preenche os dados do tomador com valores padrão quando o tomador não é identificado.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
			
			if (elTomadorNaoIdentificado != null) {
				if ("1".equals(elTomadorNaoIdentificado.getTextContent())) {
					Node nodeCPFCNPJTomador = XPathAPI.selectSingleNode(documento, "*//CPFCNPJTomador");
					if (nodeCPFCNPJTomador != null) {
						nodeCPFCNPJTomador.setTextContent("77777777777");
					}
					
					Node nodeRazaoSocialTomador = XPathAPI.selectSingleNode(documento, "*//RazaoSocialTomador");
					if (nodeRazaoSocialTomador != null) {
						nodeRazaoSocialTomador.setTextContent("Consumidor");
					}
					
					Node nodeTipoLogradouroTomador = XPathAPI.selectSingleNode(documento, "*//TipoLogradouroTomador");
					if (nodeTipoLogradouroTomador != null) {
						nodeTipoLogradouroTomador.setTextContent("-");
					}
					
					Node nodeLogradouroTomador = XPathAPI.selectSingleNode(documento, "*//LogradouroTomador");
					if (nodeLogradouroTomador != null) {
						nodeLogradouroTomador.setTextContent("-");
					}

					Node nodeNumeroEnderecoTomador = XPathAPI.selectSingleNode(documento, "*//NumeroEnderecoTomador");
					if (nodeNumeroEnderecoTomador != null) {
						nodeNumeroEnderecoTomador.setTextContent("0");
					}

					Node nodeComplementoEnderecoTomador = XPathAPI.selectSingleNode(documento, "*//ComplementoEnderecoTomador");
					if (nodeComplementoEnderecoTomador != null) {
						nodeComplementoEnderecoTomador.setTextContent("-");
					}

					Node nodeTipoBairroTomador = XPathAPI.selectSingleNode(documento, "*//TipoBairroTomador");
					if (nodeTipoBairroTomador != null) {
						nodeTipoBairroTomador.setTextContent("-");
					}

					Node nodeBairroTomador = XPathAPI.selectSingleNode(documento, "*//BairroTomador");
					if (nodeBairroTomador != null) {
						nodeBairroTomador.setTextContent("-");
					}

					Node nodeCEPTomador = XPathAPI.selectSingleNode(documento, "*//CEPTomador");
					if (nodeCEPTomador != null) {
						nodeCEPTomador.setTextContent("00000000");
					}

					Node nodeEmailTomador = XPathAPI.selectSingleNode(documento, "*//EmailTomador");
					if (nodeEmailTomador != null) {
						nodeEmailTomador.setTextContent("-");
					}
					
					// City fields change only when an emitente is found, which requires both the
					// provider registration and `CPFCNPJRemetente`.
					Emitente emitente = getEmitente(documento, documentoExtendido);
					
					if (emitente != null) {
						Node nodeCidadeTomador = XPathAPI.selectSingleNode(documento, "*//CidadeTomador");
						if (nodeCidadeTomador != null) {
							// The emitente's IBGE code is converted to SIAFI, the opposite
							// direction to the conversion `init` applies to `CidadeTomador`.
							nodeCidadeTomador.setTextContent(String.valueOf(Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE", "SIAFI")));
						}

						Node nodeCidadeTomadorDescricao = XPathAPI.selectSingleNode(documento, "*//CidadeTomadorDescricao");
						if (nodeCidadeTomadorDescricao != null) {
							nodeCidadeTomadorDescricao.setTextContent(emitente.getMunicipio());
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao recuperar dados do Tomador Não Identificado.", e);
		}
		
		// The same two document objects come back, modified in place.
		return new Document[] {documento, documentoExtendido};
	}

}
