/*
 * Adapts generic RPS processing to the MGM layout. A static map supplies the shared Type instance
 * for each input key, and the static list ORDEM fixes the order of the flat child elements under
 * the root of both the original and the extended document. init adds an empty element for each
 * ORDEM name that is missing, puts those elements in ORDEM order, and inserts the city hall CNPJ
 * when one is configured for the issuer found through usr. The remaining methods read serie, issue
 * date, ctr, email addresses and txt fields from these documents.
 */
package com.evbenix.nfse.mgm.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.mgm.input.nfse.rps.TcContato;
import com.evbenix.nfse.mgm.input.nfse.rps.TcDadosServico;
import com.evbenix.nfse.mgm.input.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.mgm.input.nfse.rps.TcDataHoraEmissao;
import com.evbenix.nfse.mgm.input.nfse.rps.TcEndereco;
import com.evbenix.nfse.mgm.input.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.mgm.input.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.mgm.input.nfse.rps.TcItemServico;
import com.evbenix.nfse.mgm.input.nfse.rps.TcOptanteSimplesNacional;
import com.evbenix.nfse.mgm.input.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.mgm.input.nfse.rps.TcRps;
import com.evbenix.nfse.mgm.input.nfse.rps.TcValores;
import com.evbenix.nfse.mgm.util.FGMGMUtil;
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
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.OutputStream;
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

public final class NFSeMGMTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeMGMTypeFactory.class);
	
	/**
	 * Filled once in the static block and only read afterwards; getTypeFor returns null for a key
	 * not put here, and each Type instance is shared by every caller.
	 */
	private static final Map<String, Type> LOCAL_MAP_MGM = new HashMap<String, Type>();
	
	private static final List<String> ORDEM = new ArrayList<String>();
	
	static{
		LOCAL_MAP_MGM.put("RPS", new TcRps());
		LOCAL_MAP_MGM.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_MGM.put("C", new TcDataHoraEmissao());
		LOCAL_MAP_MGM.put("F", new TcOptanteSimplesNacional());
		LOCAL_MAP_MGM.put("J", new TcDadosServico());
		LOCAL_MAP_MGM.put("K", new TcValores());
		LOCAL_MAP_MGM.put("KI", new SingleType("EnvNfe","TAG_NAO_UTILIZADA"));
		LOCAL_MAP_MGM.put("K2", new TcItemServico());
		LOCAL_MAP_MGM.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_MGM.put("M", new TcDadosTomador());
		LOCAL_MAP_MGM.put("N", new TcEndereco());
		LOCAL_MAP_MGM.put("O", new TcContato());
		LOCAL_MAP_MGM.put("Z", new TcOutrasInformacoes());
		
		LOCAL_MAP_MGM.put("ERP", new TcERP("EnvNfe"));
		LOCAL_MAP_MGM.put("B2B", new B2B("EnvNfe"));
		
		
		/*
		 * Estrutura de Documento Auxiliar
		 */
		LOCAL_MAP_MGM.put("EMAIL", new Email());
		LOCAL_MAP_MGM.put("DA", new DocumentoAuxiliar());
		
		/*
		 * Segmento Boleto Bancário
		 */
		LOCAL_MAP_MGM.put("BL", new Boleto());
		LOCAL_MAP_MGM.put("BL5", new Titulo());
		LOCAL_MAP_MGM.put("BL23", new Moeda());
		LOCAL_MAP_MGM.put("BL27", new Instrucao());
		LOCAL_MAP_MGM.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_MGM.put("BL29", new Cedente());
		LOCAL_MAP_MGM.put("BL35", new Sacado());
		LOCAL_MAP_MGM.put("BL44", new Marketing());
		LOCAL_MAP_MGM.put("BL46", new Linha("marketing"));
		
	}
	
	public Type getTypeFor(final String type) {
		return LOCAL_MAP_MGM.get(type);
	}
	
	/*
	 * Método para ordenar os documentos enviados a layout MGM
	 */
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		
		// ORDEM is static and filled on the first call only. init fills it before
		// adicionaCamposExtras reads it.
		if(ORDEM.isEmpty()){
			
			ORDEM.add("usuario");
			ORDEM.add("pass");
			ORDEM.add("prf");
			ORDEM.add("usr");
			ORDEM.add("ctr");
			
			ORDEM.add("cnpj");
			ORDEM.add("cnpjn");
			ORDEM.add("ie");
			ORDEM.add("im");
			ORDEM.add("lgr");
			ORDEM.add("num");
			ORDEM.add("cpl");
			ORDEM.add("bai");
			ORDEM.add("cid");
			ORDEM.add("est");
			ORDEM.add("cep");
			ORDEM.add("fon");
			ORDEM.add("mail");
			
			ORDEM.add("dat");
			
			ORDEM.add("f1n");
			ORDEM.add("f1d");
			ORDEM.add("f1v");
			ORDEM.add("f2n");
			ORDEM.add("f2d");
			ORDEM.add("f2v");
			ORDEM.add("f3n");
			ORDEM.add("f3d");
			ORDEM.add("f3v");
			ORDEM.add("f4n");
			ORDEM.add("f4d");
			ORDEM.add("f4v");
			ORDEM.add("f5n");
			ORDEM.add("f5d");
			ORDEM.add("f5v");
			ORDEM.add("f6n");
			ORDEM.add("f6d");
			ORDEM.add("f6v");
			ORDEM.add("item1");
			ORDEM.add("item2");
			ORDEM.add("item3");
			ORDEM.add("aliq1");
			ORDEM.add("aliq2");
			ORDEM.add("aliq3");
			ORDEM.add("val1");
			ORDEM.add("val2");
			ORDEM.add("val3");
			ORDEM.add("loc");
			ORDEM.add("ret");
			
			ORDEM.add("txt");
			ORDEM.add("val");
			ORDEM.add("valtrib");
			ORDEM.add("iss");
			ORDEM.add("issret");
			ORDEM.add("desci");
			ORDEM.add("desco");
			ORDEM.add("binss");
			ORDEM.add("birrf");
			ORDEM.add("bcsll");
			ORDEM.add("bpis");
			ORDEM.add("bcofins");
			ORDEM.add("ainss");
			ORDEM.add("airrf");
			ORDEM.add("acsll");
			ORDEM.add("apis");
			ORDEM.add("acofins");
			ORDEM.add("inss");
			ORDEM.add("irrf");
			ORDEM.add("csll");
			ORDEM.add("pis");
			ORDEM.add("cofins");
			
			ORDEM.add("item4");
			ORDEM.add("item5");
			ORDEM.add("item6");
			ORDEM.add("item7");
			ORDEM.add("item8");
			ORDEM.add("aliq4");
			ORDEM.add("aliq5");
			ORDEM.add("aliq6");
			ORDEM.add("aliq7");
			ORDEM.add("aliq8");
			ORDEM.add("val4");
			ORDEM.add("val5");
			ORDEM.add("val6");
			ORDEM.add("val7");
			ORDEM.add("val8");
			
			ORDEM.add("iteser1");
			ORDEM.add("iteser2");
			ORDEM.add("iteser3");
			ORDEM.add("iteser4");
			ORDEM.add("iteser5");
			ORDEM.add("iteser6");
			ORDEM.add("iteser7");
			ORDEM.add("iteser8");
			ORDEM.add("alqser1");
			ORDEM.add("alqser2");
			ORDEM.add("alqser3");
			ORDEM.add("alqser4");
			ORDEM.add("alqser5");
			ORDEM.add("alqser6");
			ORDEM.add("alqser7");
			ORDEM.add("alqser8");
			ORDEM.add("valser1");
			ORDEM.add("valser2");
			ORDEM.add("valser3");
			ORDEM.add("valser4");
			ORDEM.add("valser5");
			ORDEM.add("valser6");
			ORDEM.add("valser7");
			ORDEM.add("valser8");

		}
		
		// Both documents must be non-null and have a root element. Only the first child with each
		// ORDEM name is detached and collected; other names and repeats of a name stay in place,
		// ahead of the re-appended ones. Example: children dat, usuario, x end up as x, usuario,
		// dat.
		for (Document doc : new Document[] { documento, documentoExtendido }) {
			
			Node rps = doc.getDocumentElement();
			
			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				try {
					// The name is relative to the root, so it selects a direct child, not a deeper
					// element.
					Node node = XPathAPI.selectSingleNode(rps, string);
					
					if(node != null){
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			
			// Nodes were collected walking ORDEM and each name appears there once, so they are
			// already in ORDEM order and the sort leaves them as they are. Only non-null nodes are
			// added.
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {
					if(o1 == null && o2 == null){
						return 0;
					}
					int i1 =ORDEM.indexOf(o1.getNodeName());
					int i2 =ORDEM.indexOf(o2.getNodeName());
					
					if(i1 > i2){
						return 1;
					}
					else if(i2 > i1){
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
	
	@Override
	public Document[] init(final Document documento, final Document documentoExtendido){
		
		// This call runs only while ORDEM is still empty, to fill it before adicionaCamposExtras
		// walks it; it also reorders both documents, which the later call repeats.
		if(ORDEM.isEmpty()){
			orderDocuments(documento, documentoExtendido);
		}
		adicionaCamposExtras(documento);
		adicionaCamposExtras(documentoExtendido);
		
		// Run again so the empty elements just appended at the end move to their ORDEM positions.
		orderDocuments(documento, documentoExtendido);
		
		/* 
		 * Adiciona o CNPJ da prefeitura, quando configurado
		 */
		final Emitente emitente = getEmitente(documento, documentoExtendido);
		// With no emitente found, the empty string skips the CNPJ step below.
		String cnpjPrefeitura = emitente == null ? "" : FGMGMUtil.getCnpjPrefeitura(emitente.getCodigoMunicipio());
		
		if(! "".equals(cnpjPrefeitura)){
			cnpjPrefeitura = FGMGMUtil.formatCNPJ(cnpjPrefeitura);
			FGMGMUtil.adicionaCnpjPrefeituraXml(documento, documentoExtendido, cnpjPrefeitura);
		}
		
		return super.init(documento, documentoExtendido);
	}

	/**
	 * Appends an empty element for each ORDEM name not found as a child, e.g. a document without
	 * val gets an empty val at the end. getFirstChild is the container, which is the root element
	 * only when nothing precedes it. A TransformerException stops the loop, leaving later names
	 * unadded.
	 */
	private void adicionaCamposExtras(final Document document) {
		//Adicionando tag padriao caso nao exista...
		try {
			Node envNfe = document.getFirstChild();

			for (String string : ORDEM) {
				Node node = XPathAPI.selectSingleNode(envNfe, string);
				
				if(node == null){
					envNfe.appendChild(document.createElement(string));
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e,e.getCause());
		}
	}

	/**
	 * Localiza o emitente pelo CNPJ informado na tag usr
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// The first usr anywhere in the extended document holds the CNPJ digits. A non-numeric
			// value makes Long.valueOf throw, which the catch turns into a logged null; leading
			// zeros are dropped, so 00123 is looked up as 123.
			Node nodeCnpj = XPathAPI.selectSingleNode(documentExtendido, "//usr");
			
			if (nodeCnpj == null || nodeCnpj.getTextContent().isEmpty()) {
				return null;
			} else {
				
				return AbstractDAOFactory.getFactory().getEmitenteDAO()
						.getEmitenteByCNPJ(Long.valueOf(nodeCnpj.getTextContent()));
			}

		} catch (Exception e) {
			LOGGER.error("Erro ao localizar emitente padrão MGM", e);
		}
		return null;
	}
	
	/**
	 * Extrai Serie do Documento
	 *  
	 * @param doc - Documento original
	 * @param docExtendido - Documento extendido
	 * 
	 * @return String
	 */
	public String getSerie(Document doc, Document docExtendido) {
		String serie = "NFSe";

		try {
			Node elSerie = XPathAPI.selectSingleNode(docExtendido, "*//serie");
			
			if( elSerie != null){
				serie = elSerie.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível extrair a Serie do RPS a partir do RPS estendido para o padrão MGM",e);
		}
		
		return serie;
	}
	
	protected String getDataEmissao(Document doc, Document docExtendido) {
		
		Node node;
		try {
			// Null when there is no dataEmissao; unlike the other readers here, an XPath failure
			// is rethrown as a RuntimeException.
			node = XPathAPI.selectSingleNode(docExtendido, "//dataEmissao");
			
			if (node == null) {
				return null;
			}
			
			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}		
	}
	
	/**
	 * Extrai o Numero Inicial do RPS
	 * 
	 * @param doc - Documento original
	 * @param docExtendido - Documento extendido
	 * 
	 * @return Long - Numero inicial do RPS, ou null se a tag ctr nao existir
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		
		try {
			// Reads ctr from the original document, not the extended one. Only XPath errors are
			// caught: an empty or non-numeric ctr, such as the empty element adicionaCamposExtras
			// adds, makes parseLong throw NumberFormatException to the caller.
			final Node node = XPathAPI.selectSingleNode(doc, "//ctr");
			if (node == null) {
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Writes the serialized document unchanged, with no signature, in the platform default
	 * charset, then flushes and closes the caller's stream; write errors are only logged.
	 */
	public void singn(final Document doc, final IEmitenteProvider provider, final OutputStream baos) throws ParseException {
		
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	public void adicionarQuebraLinha(final Emitente emitente, final Document documento, final Document documentoExtendido) {
		try {
			// Each txt element in both documents has its text rewritten by the per-municipality
			// line-break rule. An exception stops the work and is logged, and elements already
			// rewritten keep their change.
			NodeList lista = XPathAPI.selectNodeList(documento, "//txt");
			
			if(lista != null && lista.getLength() > 0){
				
				for (int i = 0; i < lista.getLength(); i++) {
					
					final Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
							node.getTextContent()));					
				}
			}
			
			lista = XPathAPI.selectNodeList(documentoExtendido, "//txt");
			
			if(lista != null && lista.getLength() > 0){
				
				for (int i = 0; i < lista.getLength(); i++) {
					
					final Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(),
							node.getTextContent()));					
				}
			}
			
		} catch (Exception e) {
			LOGGER.error("Erro ao adicionar quebra de linha para o padrão MGM.", e);
		}
	}
	

	public List<DadosEmail> getDadosEmail(final Document documentoExtendido) {
		
		// Starts from the B2B recipients keyed by address. Addresses from the first mail element
		// are added only when absent, with an empty attachment-type list, so an address in both
		// sources appears once and keeps its B2B settings.
		final Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		
		try {
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "//mail");
		if(node != null){
			final String emailsTomador = node.getTextContent();
			final List<String> emails = this.getEnderecosEmail(emailsTomador);
			
			for (final String endEmail : emails) {
				DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
				if (dadosEmail == null) {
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
		
		
		final ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		// The result is a new list copied from the map values, in the map's iteration order.
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		
		return ret;
	}
}
