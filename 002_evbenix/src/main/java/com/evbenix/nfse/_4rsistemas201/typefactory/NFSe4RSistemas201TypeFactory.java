/*
 * Maps input record identifiers to the DOM builder types for this layout, reusing ABRASF 2
 * builders except for record "N", which uses the local address builder. After the records are
 * built, the documents are adjusted. init truncates the RPS dates to midnight timestamps before
 * delegating to the parent. orderDocuments moves selected children of the RPS element into a fixed
 * order in both documents. The tomador-not-identified hook fills placeholder tomador data.
 * getDadosEmail merges B2B recipients with the tomador contact addresses. The record map and the
 * order list are static, so all instances share them.
 */
package com.evbenix.nfse._4rsistemas201.typefactory;

import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcValoresServicos;
import com.evbenix.nfse._4rsistemas201.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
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
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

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
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSe4RSistemas201TypeFactory extends NFSeAbrasf2TypeFactory {
	
    /**
     * The map is filled once in the static block and only read afterwards. getTypeFor returns null
     * for any identifier not listed here.
     */
    private static final Map<String, Type> LOCAL_MAP_4R_SISTEMAS = new HashMap<>();
    /**
     * The list is filled on the first call to orderDocuments. The position of a name in it sets
     * where that element lands.
     */
    private static final List<String> ORDEM = new ArrayList<>();

    private static final Logger LOGGER = Logger.getLogger(NFSe4RSistemas201TypeFactory.class);

    static {
    	//Padrão abrasf2
        LOCAL_MAP_4R_SISTEMAS.put("RPS", new TcRps());
        
        // The builder is given the ABRASF namespace URI for the declaration element.
        LOCAL_MAP_4R_SISTEMAS.put("A", new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd"));
        // The same builder class serves records B and I, with different element names:
        // IdentificacaoRps here and RpsSubstituido for I.
        LOCAL_MAP_4R_SISTEMAS.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
        LOCAL_MAP_4R_SISTEMAS.put("C", new TcDataEmissaoCompetencia());
        LOCAL_MAP_4R_SISTEMAS.put("E", new TcRegimeEspecialTributacao("InfDeclaracaoPrestacaoServico","RegimeEspecialTributacao"));
        LOCAL_MAP_4R_SISTEMAS.put("F", new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));
        LOCAL_MAP_4R_SISTEMAS.put("G", new TcIncentivoFiscal());
        LOCAL_MAP_4R_SISTEMAS.put("H", new TcStatus());
        LOCAL_MAP_4R_SISTEMAS.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
        LOCAL_MAP_4R_SISTEMAS.put("J", new TcDadosServico());
        LOCAL_MAP_4R_SISTEMAS.put("K", new TcValoresServicos());
        LOCAL_MAP_4R_SISTEMAS.put("L", new TcPrestador());
        LOCAL_MAP_4R_SISTEMAS.put("M", new TcIdentificacaoTomador("InfDeclaracaoPrestacaoServico","Tomador"));
        ((Map) LOCAL_MAP_4R_SISTEMAS).put("N", new TcEnderecoTomador());
        LOCAL_MAP_4R_SISTEMAS.put("O", new TcContatoTomador());
        LOCAL_MAP_4R_SISTEMAS.put("P", new TcIntermediario());
        LOCAL_MAP_4R_SISTEMAS.put("Q", new TcConstrucaoCivil());
        LOCAL_MAP_4R_SISTEMAS.put("Z", new TcOutrasInformacoes());
        
        //ERP
        LOCAL_MAP_4R_SISTEMAS.put("ERP", new TcERP("InfDeclaracaoPrestacaoServico")); 
        
        //Dados B2B
        LOCAL_MAP_4R_SISTEMAS.put("B2B", new B2B());
        
        //Documento auxiliar
        LOCAL_MAP_4R_SISTEMAS.put("EMAIL", new Email());
        LOCAL_MAP_4R_SISTEMAS.put("DA", new DocumentoAuxiliar());
        LOCAL_MAP_4R_SISTEMAS.put("BL", new Boleto());
        LOCAL_MAP_4R_SISTEMAS.put("BL5", new Titulo());
        LOCAL_MAP_4R_SISTEMAS.put("BL23", new Moeda());
        LOCAL_MAP_4R_SISTEMAS.put("BL27", new Instrucao());
		// Records BL28 and BL46 share the Linha class and differ only by the parent name they are
		// given.
		LOCAL_MAP_4R_SISTEMAS.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_4R_SISTEMAS.put("BL29", new Cedente());
		LOCAL_MAP_4R_SISTEMAS.put("BL35", new Sacado());
		LOCAL_MAP_4R_SISTEMAS.put("BL44", new Marketing());
		LOCAL_MAP_4R_SISTEMAS.put("BL46", new Linha("marketing"));
    }

    /**
     * The lookup uses only this class's map.
     */
    @Override
    public Type getTypeFor(String type) {
        return LOCAL_MAP_4R_SISTEMAS.get(type);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		boolean retiraCamposISSQN = false;
        try {
            // Corrigir formato da data e hora do Rps
            Node nodeDataEmissao = XPathAPI.selectSingleNode(documento, "*//DataEmissao");
			if(nodeDataEmissao != null) {
				String data = nodeDataEmissao.getTextContent();
                // The method keeps the first ten characters and appends T00:00:00, so a date-time
                // value becomes that date at midnight. Text shorter than ten characters throws
                // StringIndexOutOfBoundsException, which the TransformerException catch does not
                // handle, so it leaves init.
                nodeDataEmissao.setTextContent(data.substring(0,10) + "T00:00:00");
            }
            
            Node nodeCompetencia = XPathAPI.selectSingleNode(documento, "*//Competencia");
			if(nodeCompetencia != null) {
				String data = nodeCompetencia.getTextContent();
                nodeCompetencia.setTextContent(data.substring(0,10) + "T00:00:00");
            }
            
            Node nodeMunicipioIncidencia = XPathAPI.selectSingleNode(documento, "*//MunicipioIncidencia");
            Emitente emitente = getEmitente(documento,documentoExtendido);
            if(emitente != null) {
            	// The emitente's municipality code is the default, and a MunicipioIncidencia
            	// element in the document overrides it.
            	String municipioIncidencia = String.valueOf(emitente.getCodigoMunicipio());
            	if(nodeMunicipioIncidencia != null) {
            		municipioIncidencia = nodeMunicipioIncidencia.getTextContent();
            	}
            	if(!String.valueOf(emitente.getCodigoMunicipio()).equals(municipioIncidencia)) {
                	retiraCamposISSQN = false;
                }
            }
            
            Node nodeOptanteSimplesNacional = XPathAPI.selectSingleNode(documento, "*//OptanteSimplesNacional");
			Node nodeIssRetido = XPathAPI.selectSingleNode(documento, "*//IssRetido");
			if(nodeOptanteSimplesNacional != null && nodeIssRetido != null && "1".equals(nodeOptanteSimplesNacional.getTextContent()) && "1".equals(nodeIssRetido.getTextContent())) {
        		retiraCamposISSQN = false;
        	}
			
			  // retira campo aliquota e ValorIss
	        if (retiraCamposISSQN) {
	        	retirarCamposIssqn(documento, documentoExtendido);
	        }
	        
		}catch (TransformerException e) {
			// Only XPath failures are caught here. They are logged, and the parent init still runs
			// on the document.
			LOGGER.error("Erro ao processar retirada do campo aliquota do xml do RPS padr\u00e3o 4R sistemas! ", e);
		}
		// The parent receives the same documento object, already modified in place.
		return super.init(documento,documentoExtendido);
	}

	@Override
    public Document[] orderDocuments(Document documento, Document documentoExtendido) {
        // The names are added only when the shared list is empty, so the list is built once.
        if(ORDEM.isEmpty()){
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
            ORDEM.add("DadosAuxiliares");
            ORDEM.add("extendedInfo");
        }
        
        // Both documents are reordered by the same rules.
        for (Document doc : new Document[]{documento, documentoExtendido}) {
            // The precondition is that the first child of the root element is the element whose
            // children get reordered. A leading text node there would make the lookups below run
            // against the wrong node.
            Node rps = doc.getFirstChild().getFirstChild();
            List<Node> nodes = new ArrayList<>();

            for(String string : ORDEM){
                try {
                    // A bare name is a child-axis XPath, so only the first direct child with that
                    // name is moved. Further children with the same name stay where they are.
                    Node node = XPathAPI.selectSingleNode(rps, string);
                    if (node != null){
                        rps.removeChild(node);
                        nodes.add(node);
                    }
                }
                catch (TransformerException e) {
                    // A failed lookup is logged and skipped, and the remaining names are still
                    // processed.
                    LOGGER.error(e.getMessage(), e);
                }
            }

            // The comparator ranks nodes by their index in ORDEM.
            Collections.sort(nodes, new Comparator<Node>() {
                @Override
                public int compare(Node o1, Node o2) {
                    if(o1 == null && o2 == null){
                        return 0;
                    }

                    int i1 = ORDEM.indexOf(o1.getNodeName());
                    int i2 = ORDEM.indexOf(o2.getNodeName());

                    if(i1 > i2){
                        return 1;
                    }else if(i2 > i1){
                        return -1;
                    }

                    return 0;
                }
            });

            // The moved nodes are appended after any children not named in ORDEM. For example,
            // children [X, Tomador, Rps] become [X, Rps, Tomador].
            for(Node node : nodes){
                rps.appendChild(node);
            }
        }
        return new Document[]{documento, documentoExtendido};
	}
	
	@Override
    protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
        try {
        	// The trigger is read only from the extended document, but both documents are
        	// rewritten. Only the exact texts "1" or "S" trigger it.
        	Node tomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido,"*//TomadorNaoIdentificado");
        	if (tomadorNaoIdentificado != null && ("1".equals(tomadorNaoIdentificado.getTextContent()) 
        			|| "S".equals(tomadorNaoIdentificado.getTextContent()))) {
        		organizaTomadorNaoIdentificado(documento);
        		organizaTomadorNaoIdentificado(documentoExtendido);
        	}
        } catch (TransformerException e) {
        	LOGGER.error("Erro ao carregar o campo TomadorNaoIdentificado do padr\u00e3o 4R Sistemas", e);
        }
		// The same two document objects are returned, changed in place.
		return new Document[]{documento, documentoExtendido};
    }

    @Override
    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
    	// The parameter is replaced by a new document parsed from the string that
    	// FilaScanner.extractDocument returns for it. All lookups below run on that copy.
    	documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
    	// The map is keyed by address and starts with the B2B recipients.
    	Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
        
        try {
        	Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
        	if(node != null) {
        		String emailsTomador = node.getTextContent();
				List<String> emails = getEnderecosEmail(emailsTomador);
				
				for (String endEmail : emails) {
					// An address already present from B2B keeps its existing entry. A new one gets
					// an entry with an empty attachment-type list. A repeated address maps to one
					// entry.
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					if (dadosEmail == null) {
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						dadosEmail.setTipoAnexo(new ArrayList<>(0));
						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
			}
        } catch (Exception e) {
			LOGGER.error("Erro ao recuperar a informa\u00e7\u00e3o do e-mail do xml padr\u00e3o 4R Sistemas.", e);
        }
        // The result is a fixed-size list built from the map's values.
        return Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0]));

    }

    //Removendo os campos Aliquota e ValorIss dos documentos documento e documentoEstendido
    public void retirarCamposIssqn(Document documento, Document documentoEstendido) {
		try {
			Node nodeAliquota = XPathAPI.selectSingleNode(documento, "*//Aliquota");
			if (nodeAliquota != null) {
				nodeAliquota.getParentNode().removeChild(nodeAliquota);
			}

			nodeAliquota = XPathAPI.selectSingleNode(documentoEstendido, "*//Aliquota");
			if (nodeAliquota != null) {
				nodeAliquota.getParentNode().removeChild(nodeAliquota);
			}

			Node nodeValorIss = XPathAPI.selectSingleNode(documento, "*//ValorIss");
			if (nodeValorIss != null) {
				nodeValorIss.getParentNode().removeChild(nodeValorIss);
			}

			nodeValorIss = XPathAPI.selectSingleNode(documentoEstendido, "*//ValorIss");
			if (nodeValorIss != null) {
				nodeValorIss.getParentNode().removeChild(nodeValorIss);
			}
		} catch (TransformerException e) {
			LOGGER.error("N\u00e3o foi poss\u00edvel remover o campo de Aliquota e/ ou ValorIss", e);
		}
	}

	private void organizaTomadorNaoIdentificado(Document documento) {
		try {
			// Each group below is changed only if its parent exists. Missing children are created
			// first, so each existing parent ends up with the placeholder values.
			Node tomador = XPathAPI.selectSingleNode(documento,"*//Tomador");
			if (tomador != null) {
				Node razaoSocial = carregarOuCriar(documento, tomador, "RazaoSocial");
				configurarTexto(razaoSocial, "PESSOA FISICA");
			}

			Node enderecoTomador = XPathAPI.selectSingleNode(documento,"*//Tomador/Endereco");
			if (enderecoTomador != null) {
				Node endereco = carregarOuCriar(documento, enderecoTomador, "Endereco");
				configurarTexto(endereco, "NAO INFORMADO");
				Node bairro = carregarOuCriar(documento, enderecoTomador, "Bairro");
				configurarTexto(bairro, "NAO INFORMADO");
				Node numero = carregarOuCriar(documento, enderecoTomador, "Numero");
				configurarTexto(numero, "0");
			}

			Node cpfCnpjTomador = XPathAPI.selectSingleNode(documento,"*//Tomador/IdentificacaoTomador/CpfCnpj");
			if (cpfCnpjTomador != null) {
				Node cnpj = carregarOuCriar(documento, cpfCnpjTomador, "Cnpj");
				// Cnpj is created when absent and then removed, so either way the CpfCnpj element
				// is left without its first Cnpj child.
				cpfCnpjTomador.removeChild(cnpj);
				Node cpf = carregarOuCriar(documento, cpfCnpjTomador, "Cpf");
				// Cpf is created if needed, and its text is set to an empty string.
				configurarTexto(cpf, "");
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao manipular dados para tomador n\u00e3o identificado do padr\u00e3o 4R Sistemas", e);
		}
	}

	/**
	 * A null node is ignored.
	 */
	private void configurarTexto(Node node, String text) {
		if (node != null) {
			node.setTextContent(text);
		}
	}

	/**
	 * The method returns the first child found by TypeUtils.xpathNode with the given name.
	 * Otherwise it creates that element through TypeUtils and adds it to nodePai, so callers
	 * always get a node to set.
	 */
	private Node carregarOuCriar(Document documento, Node nodePai, String nome) {
		Node node = TypeUtils.xpathNode(nodePai, nome);
		if (node == null) {
			node = TypeUtils.createElement(nome, documento, null, -1, true);
			TypeUtils.addElementToParent(node, nodePai, null, null);
		}
		return node;
	}

}
