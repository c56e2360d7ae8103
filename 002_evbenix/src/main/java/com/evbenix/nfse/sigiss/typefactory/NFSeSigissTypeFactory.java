/*
 * Adapts the shared NFS-e input pipeline to the SIGISS layout. It maps record identifiers to the
 * Type parsers that read each input line, and it rewrites the two parallel XML documents (the
 * plain one and the extended one) before they are sent. init derives situacao, base, tomador_tipo
 * and aliquota_simples from other fields. orderDocuments adds any missing fields and puts them in
 * the fixed ORDEM sequence. Most rewrites are applied to both documents at once so the two stay in
 * step. Helper getters read the series, RPS number, emission date, issuer and e-mail recipients
 * back out of the finished documents.
 */
package com.evbenix.nfse.sigiss.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcSimplesNacional;
import com.evbenix.nfse.sigiss.input.text.nfse.rps.TcValores;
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
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeSigissTypeFactory extends NFSeTypeFactory {
	
	private static final Logger LOGGER = Logger.getLogger( NFSeSigissTypeFactory.class );
	
	/**
	 * Keyed by record identifier; each key holds one shared Type instance, so every lookup of a
	 * key returns that same object.
	 */
	private static final Map<String, Type> LOCAL_MAP_SIGISS = new HashMap<String, Type>();
	
	static{
		LOCAL_MAP_SIGISS.put("RPS", new TcRPS());
		LOCAL_MAP_SIGISS.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_SIGISS.put("C", new TcDataEmissaoRPS());
		LOCAL_MAP_SIGISS.put("F", new TcSimplesNacional());
		LOCAL_MAP_SIGISS.put("J", new TcDadosServico());
		LOCAL_MAP_SIGISS.put("K", new TcValores());
		LOCAL_MAP_SIGISS.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SIGISS.put("M", new TcDadosTomador());
		LOCAL_MAP_SIGISS.put("N", new TcEndereco());
		LOCAL_MAP_SIGISS.put("O", new TcContato());
		LOCAL_MAP_SIGISS.put("Q", new TcDadosConstrucaoCivil());
		
		LOCAL_MAP_SIGISS.put("Z", new TcOutrasInformacoes("DescricaoRps"));
		LOCAL_MAP_SIGISS.put("ERP", new TcERP("DescricaoRps"));
		LOCAL_MAP_SIGISS.put("B2B", new B2B("DescricaoRps"));
		LOCAL_MAP_SIGISS.put("EMAIL", new Email());
		
		LOCAL_MAP_SIGISS.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_SIGISS.put("BL", new Boleto());
		LOCAL_MAP_SIGISS.put("BL5", new Titulo());
		LOCAL_MAP_SIGISS.put("BL23", new Moeda());
		LOCAL_MAP_SIGISS.put("BL27", new Instrucao());
		LOCAL_MAP_SIGISS.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_SIGISS.put("BL29", new Cedente());
		LOCAL_MAP_SIGISS.put("BL35", new Sacado());
		LOCAL_MAP_SIGISS.put("BL44", new Marketing());
		LOCAL_MAP_SIGISS.put("BL46", new Linha("marketing"));
	}
	/**
	 * Output sequence of the RPS fields under the root element, used both to create missing fields
	 * and to sort them. tipo_obra appears twice; indexOf and the existence check both resolve to
	 * its first position, so it is created once and sorted there.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	static {
		ORDEM.add("ccm");
		ORDEM.add("cnpj");
		ORDEM.add("senha");
		ORDEM.add("crc");
		ORDEM.add("crc_estado");
		ORDEM.add("aliquota_simples");
		ORDEM.add("id_sis_legado");
		ORDEM.add("servico");
		ORDEM.add("situacao");
		ORDEM.add("valor");
		ORDEM.add("base");
		ORDEM.add("tipo_obra");
		ORDEM.add("descricaoNF");
		ORDEM.add("tomador_tipo");
		ORDEM.add("tomador_cnpj");
		ORDEM.add("tomador_email");
		ORDEM.add("tomador_ie");
		ORDEM.add("tomador_im");
		ORDEM.add("tomador_razao");
		ORDEM.add("tomador_fantasia");
		ORDEM.add("tomador_endereco");
		ORDEM.add("tomador_numero");
		ORDEM.add("tomador_complemento");
		ORDEM.add("tomador_bairro");
		ORDEM.add("tomador_CEP");
		ORDEM.add("tomador_cod_cidade");
		ORDEM.add("tomador_fone");
		ORDEM.add("tomador_ramal");
		ORDEM.add("tomador_fax");
		ORDEM.add("rps_num");
		ORDEM.add("rps_serie");
		ORDEM.add("rps_dia");
		ORDEM.add("rps_mes");
		ORDEM.add("rps_ano");
		ORDEM.add("outro_municipio");
		ORDEM.add("cod_outro_municipio");
		ORDEM.add("retencao_iss");
		ORDEM.add("pis");
		ORDEM.add("cofins");
		ORDEM.add("inss");
		ORDEM.add("irrf");
		ORDEM.add("csll");
		ORDEM.add("tipo_obra");
		ORDEM.add("dia_emissao");
		ORDEM.add("mes_emissao");
		ORDEM.add("ano_emissao");
	}
	
	/**
	 * Values written into tomador_tipo; which one is chosen is decided in init and in the two
	 * tomador rewrite methods.
	 */
	private static final String PFNI = "1"; 
	private static final String PESSOA_FISICA = "2";
	private static final String JURIDICA_DO_MUNICIPIO = "3";
	private static final String JURIDICA_DE_FORA = "4";
	private static final String JURIDICA_DE_FORA_DO_PAIS ="5";
	
	
	/**
	 * Returns null for an identifier that has no entry in the map.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_SIGISS.get(type);
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(documento, "*//situacao");
			Node nodeExtendido = XPathAPI.selectSingleNode(documentoExtendido, "*//situacao");
			Node nodeValorIssRetidoExt = XPathAPI.selectSingleNode(documentoExtendido, "*//retencao_iss");
			Node nodeValorIssRetido = XPathAPI.selectSingleNode(documento, "*//retencao_iss");
			// Only the literal TRIBUTACAO_NORMAL is translated; any other situacao is left as it
			// came. The IssRetido flag is read from the extended document only.
			if (node != null && node.getTextContent().equals("TRIBUTACAO_NORMAL")) {
				/*
				 * Quando IssRetido estiver preenchido com 1, a situação da nota passa a ser tt;
				 * caso contrário, passa a ser tp.
				 */
				if (isIssRetido(documentoExtendido)) {
					node.setTextContent("tt");
					nodeExtendido.setTextContent("tt");
				} else {
					node.setTextContent("tp");
					nodeExtendido.setTextContent("tp");
					/*
					 * Limpa o Campo Valor do ISS Retido
					 */
					if (nodeValorIssRetido != null) {
						nodeValorIssRetidoExt.setTextContent("");
						nodeValorIssRetido.setTextContent("");
					}	
				}	
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao manipular a situação da nota padrão SIGISS", e);
		}
		
		
		try {
			Node node = XPathAPI.selectSingleNode(documento, "*//situacao");
			// This runs after the first block, so it sees the translated situacao. For tf or is,
			// base becomes "0,00" in whichever documents contain it.
			if(node != null && ("tf".equals(node.getTextContent()) || "is".equals(node.getTextContent()))){
				Node base = XPathAPI.selectSingleNode(documento, "*//base");
				if (base != null) base.setTextContent("0,00");
				base = XPathAPI.selectSingleNode(documentoExtendido, "*//base");
				if (base != null) base.setTextContent("0,00");
			}
			Node elTipoTomador = XPathAPI.selectSingleNode(documento, "*//tomador_tipo");
			Node elTipoTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_tipo");
			
			Node elCpfCnpj = XPathAPI.selectSingleNode(documento, "*//tomador_cnpj");
			Node elCodMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//tomador_cod_cidade");			
			
			Emitente emitente = getEmitente(documento, documentoExtendido);
			
			
			// Null when the issuer cannot be resolved. In that case no tomador_cod_cidade equals
			// it, and a 14-digit document falls to JURIDICA_DE_FORA.
			String codMunicipioPrestador = emitente != null ? emitente.getCodigoMunicipio().toString() : null;
			
			if (elCpfCnpj != null) {
				// Classification is by length only. For example, 11 characters gives "2", and 14
				// characters gives "3" when tomador_cod_cidade matches the issuer's municipality
				// or "4" otherwise. Any other length, including an empty value, leaves
				// tomador_tipo unchanged.
				int lengthCpfCnpj = elCpfCnpj.getTextContent().length();
				if(lengthCpfCnpj == 11){
					elTipoTomador.setTextContent(PESSOA_FISICA);
					elTipoTomadorEx.setTextContent(PESSOA_FISICA);
				}else if( lengthCpfCnpj == 14){
					if(elCodMunicipioTomador != null && elCodMunicipioTomador.getTextContent().equals(codMunicipioPrestador)){
						elTipoTomador.setTextContent(JURIDICA_DO_MUNICIPIO);
						elTipoTomadorEx.setTextContent(JURIDICA_DO_MUNICIPIO);
					} else {
						elTipoTomador.setTextContent(JURIDICA_DE_FORA);
						elTipoTomadorEx.setTextContent(JURIDICA_DE_FORA);
					}	
				}
			}
			Node aliquotaSn = XPathAPI.selectSingleNode(documento, "*//aliquota_simples");
			Node aliquotaSnEx = XPathAPI.selectSingleNode(documentoExtendido, "*//aliquota_simples");
			// aliquota_simples is kept only when simples_nacional in the extended document is
			// exactly "1"; otherwise it is blanked in both documents.
			if(!isOptanteSimples(documentoExtendido)){
				if (aliquotaSn != null) {
					aliquotaSn.setTextContent("");
				}	
				if (aliquotaSnEx != null) {
					aliquotaSnEx.setTextContent("");
				}	
			}	
						
		} catch (TransformerException e) {
			LOGGER.error("Erro ao manipular aliquota padrão SIGISS", e);
		}
		
		return super.init(documento, documentoExtendido);
	}
	
	/**
	 * When TomadorEstrangeiro is "1", tomador_tipo becomes "5" and the CPF/CNPJ and city code are
	 * blanked in both documents. The call always continues into the not-identified check. If both
	 * flags are "1", that later step runs last and its "1" overwrites the "5".
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {	 
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if(elTomadorEstrangeiro != null && elTomadorEstrangeiro.getTextContent().equals("1")){
				Node elTipoTomador = XPathAPI.selectSingleNode(documento, "*//tomador_tipo");
				Node elTipoTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_tipo");
				elTipoTomador.setTextContent(JURIDICA_DE_FORA_DO_PAIS);	
				elTipoTomadorEx.setTextContent(JURIDICA_DE_FORA_DO_PAIS);
				Node elCpfCnpj = XPathAPI.selectSingleNode(documento, "*//tomador_cnpj");
				Node elCpfCnpjEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cnpj");
				elCpfCnpj.setTextContent("");	
				elCpfCnpjEx.setTextContent("");
				Node elCodMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//tomador_cod_cidade");
				Node elCodMunicipioTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cod_cidade");
				elCodMunicipioTomador.setTextContent("");	
				elCodMunicipioTomadorEx.setTextContent("");
			}	
						
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível validar tomador estrangeiro", e);
		}		
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
	/**
	 * When TomadorNaoIdentificado is "1", tomador_tipo becomes PFNI and the CPF/CNPJ and city code
	 * are blanked. The edits happen in place, and the returned array holds the same two documents.
	 */
	protected  Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {	 
		try {
			Node elTomadorNaodIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
			if(elTomadorNaodIdentificado != null && elTomadorNaodIdentificado.getTextContent().equals("1")){
				Node elTipoTomador = XPathAPI.selectSingleNode(documento, "*//tomador_tipo");
				Node elTipoTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_tipo");
				elTipoTomador.setTextContent(PFNI);	
				elTipoTomadorEx.setTextContent(PFNI);
				Node elCpfCnpj = XPathAPI.selectSingleNode(documento, "*//tomador_cnpj");
				Node elCpfCnpjEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cnpj");
				elCpfCnpj.setTextContent("");	
				elCpfCnpjEx.setTextContent("");
				Node elCodMunicipioTomador = XPathAPI.selectSingleNode(documento, "*//tomador_cod_cidade");
				Node elCodMunicipioTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//tomador_cod_cidade");
				elCodMunicipioTomador.setTextContent("");	
				elCodMunicipioTomadorEx.setTextContent("");
			}	
						
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível validar tomador nao identificado", e);
		}		
		return new Document[]{documento,documentoExtendido};
	}
	
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		// Reassigning doc affects only this loop variable. addCamposExtras edits the document in
		// place and returns it, so the changes reach the caller's documents.
		for (Document doc : new Document[] {documento, documentoExtendido }) {
			doc = addCamposExtras(doc);
			Node rps = doc.getDocumentElement();
			List<Node> nodes = new ArrayList<Node>();
			// Each ORDEM field is detached from the root and collected. Children whose names are
			// not in ORDEM stay where they are, ahead of the re-appended fields.
			for (String string : ORDEM) {
				try {
					Node node = XPathAPI.selectSingleNode(rps, string);
					if(node != null){
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}
			// Sorts by each node's first position in ORDEM. The nodes are already collected in
			// that order, so re-appending yields the ORDEM sequence.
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
					}
					if(i2 > i1){
						return -1;
					}
					return 0;
				}
			});
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}
		return super.orderDocuments(documento, documentoExtendido);
	}
	
	/**
	 * A bare name as the XPath matches only direct children of the root. Every ORDEM field missing
	 * there is appended as an empty element, so after this call all of them exist.
	 */
	private Document addCamposExtras(Document doc){
		try {
			for (String campo : ORDEM) {
				Node node = XPathAPI.selectSingleNode(doc.getDocumentElement(), campo);
				if(node == null){
					doc.getDocumentElement().appendChild(doc.createElement(campo));
				}
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return doc;
	}
	
	
	/**
	 * Reads the first cnpj element anywhere in the plain document and looks the issuer up by its
	 * numeric value. The result is null when that element is missing or empty, when its text is
	 * not a number, or when the database lookup fails.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido){
		Node node = document.getElementsByTagName("cnpj").item(0);
		if(node == null || node.getTextContent().isEmpty()){
			return null;
		}
		try {
			Long cnpj = Long.parseLong(node.getTextContent());
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		} catch (SQLException e) {
			LOGGER.error("Erro no acesso a base de dados", e);
			return null;
		} catch (NumberFormatException e) {
			LOGGER.error("Erro ao retornar CNPJ", e);
			return null;
		} 
	}

	/**
	 * The path is relative to the document node, so it matches only when the root element is
	 * DescricaoRps.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "DescricaoRps/rps_serie");
			if(node == null){
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(),e);
			return null;
		}
	}
	
	/**
	 * Unlike the other getters, this one reads the extended document and turns an XPath failure
	 * into an unchecked exception instead of returning null.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido){
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, "DescricaoRps/dataemissao");
			if(node == null){
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}		
	}
	
	/**
	 * Only TransformerException is caught. A non-numeric rps_num therefore propagates as
	 * NumberFormatException rather than yielding null.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "DescricaoRps/rps_num", doc); 
			if(node == null){
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(),e);
			return null;
		}
	}
	

	
	/**
	 * Writes the document's text form unsigned, as platform-default-charset bytes. The stream is
	 * closed here, so callers must not write to it afterwards.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {

			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(),e);
		}
	}
	
	/**
	 * Rewrites every descricaoNF in both documents using the issuer's municipality code. Any
	 * failure, including a null emitente, is logged and leaves the remaining nodes unchanged.
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		try {
			NodeList lista = XPathAPI.selectNodeList(documento, "*//descricaoNF");
			if(lista != null && lista.getLength() > 0){
				for(int i = 0; i<lista.getLength(); i++){
					Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}
			
			lista = XPathAPI.selectNodeList(documentoExtendido, "*//descricaoNF");
			if(lista != null && lista.getLength() > 0){
				for(int i = 0; i<lista.getLength(); i++){
					Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}			
		} catch (Exception e) {
			LOGGER.error("Erro ao adicionar quebra de linha para o padrão Sigiss.",e);
		}		
	}
	
	/**
	 * Starts from the B2B recipients and adds each tomador_email address that is not already a
	 * key. Existing entries are left untouched, so B2B recipients keep their attachment types. New
	 * ones get an empty attachment list.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido){
		 Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		 try {
			// A single slash means tomador_email must be a direct child of the root element.
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "*/tomador_email");
			if(node != null){
				String emailsTomador = node.getTextContent();
				List<String> emails = getEnderecosEmail(emailsTomador);
				for (String endEmail : emails) {
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					if(dadosEmail == null){
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						dadosEmail.setTipoAnexo(new ArrayList<String>(0));
						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		// Copies the map values into a new list that the caller owns.
		ArrayList<DadosEmail> ret = new ArrayList<>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		return ret;
	}
	
	
	/**
	 * True only for the exact text "1". A missing node or an XPath failure counts as not withheld.
	 */
	private boolean isIssRetido(Document documentoExtendido) {
		Node nodeIssRetido = null;
		try {
			nodeIssRetido = XPathAPI.selectSingleNode(documentoExtendido, "*//IssRetido");
		} catch (TransformerException e) {
			LOGGER.error("Não foi possivel verificar se o documento possui IssRetido");
			return false;
		}
		if(nodeIssRetido != null && "1".equals( nodeIssRetido.getTextContent())){
			return true;
		}
		return false;
	}

	/**
	 * An XPath failure is logged and leaves the node null, so the method returns false as if the
	 * issuer were not a Simples Nacional optant.
	 */
	public boolean isOptanteSimples(Document documentoExtendido){
		Node nodeOptanteSimples = null;
		try {
			nodeOptanteSimples = XPathAPI.selectSingleNode(documentoExtendido, "*//simples_nacional");
		} catch (TransformerException e) {
			LOGGER.error("Erro ao validar se o emitente é Optante do Simples Nacional" , e);
		}
		if(nodeOptanteSimples != null && nodeOptanteSimples.getTextContent().equals("1")){
			return true;
		}
		return false;
	}
	
}
