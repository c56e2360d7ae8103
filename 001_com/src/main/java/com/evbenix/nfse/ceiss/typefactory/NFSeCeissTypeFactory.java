/*
 * Maps record codes to CEISS input types and prepares two XML documents, the plain one and the
 * extended one, whose root is named params. The init override first fills modelo, a chave taken
 * from the emitente found by the prestador cpfcnpj, and a default tipo, then hands off to the
 * superclass. The tomador methods chain together: they drop the TomadorEstrangeiro and
 * TomadorNaoIdentificado flags, rewriting tomador fields when a flag is 1 or S, and end in
 * orderDocuments. orderDocuments moves the nodes named in the shared static ORDEM list to the end
 * of the root, in that list's order. Other methods read serie, the RPS number and the issue date
 * with fallbacks, and write the extracted XML text as ISO-8859-1 bytes.
 */
package com.evbenix.nfse.ceiss.typefactory;

import com.evbenix.nfse.ceiss.input.text.TcContatoTomador;
import com.evbenix.nfse.ceiss.input.text.TcDadosFatura;
import com.evbenix.nfse.ceiss.input.text.TcDataEmissao;
import com.evbenix.nfse.ceiss.input.text.TcDeducao;
import com.evbenix.nfse.ceiss.input.text.TcEnderecoPrestacaoServico;
import com.evbenix.nfse.ceiss.input.text.TcEnderecoPrestador;
import com.evbenix.nfse.ceiss.input.text.TcEnderecoTomador;
import com.evbenix.nfse.ceiss.input.text.TcIdentificacaoPrestador;
import com.evbenix.nfse.ceiss.input.text.TcIdentificacaoRps;
import com.evbenix.nfse.ceiss.input.text.TcIdentificacaoTomador;
import com.evbenix.nfse.ceiss.input.text.TcItemDeducao;
import com.evbenix.nfse.ceiss.input.text.TcItensServico;
import com.evbenix.nfse.ceiss.input.text.TcOptanteSimplesNacional;
import com.evbenix.nfse.ceiss.input.text.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.ceiss.input.text.TcServico;
import com.evbenix.nfse.ceiss.input.text.TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeCeissTypeFactory extends NFSeTypeFactory {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeCeissTypeFactory.class);
	
	/**
	 * Keyed by record code; filled once in the static block and read afterwards through
	 * getTypeFor.
	 */
	private final static Map<String,Type> LOCAL_MAP_CEISS;		
	/**
	 * Static and shared by all instances; filled lazily by popularOrdem, and a tag's position in
	 * it decides where that node ends up when reordering.
	 */
	private static final List<String> ORDEM;
	
	private static final String DOC_ELEMENT_NAME = "params";
	private static final String CHAVE = "chave";
	private static final String CPFCNPJ = "cpfcnpj";
	private static final String MODELO = "modelo";
	private static final String TOMADOR = "tomador";
	private static final String TIPO = "tipo";
	
	static{
		LOCAL_MAP_CEISS = new ConcurrentHashMap<String,Type>();
		ORDEM = new ArrayList<String>();
		
		LOCAL_MAP_CEISS.put("RPS",new TcRPS(DOC_ELEMENT_NAME));
		LOCAL_MAP_CEISS.put("B", new TcIdentificacaoRps(DOC_ELEMENT_NAME));
		LOCAL_MAP_CEISS.put("C",new TcDataEmissao(DOC_ELEMENT_NAME));
	    LOCAL_MAP_CEISS.put("F",new TcOptanteSimplesNacional(DOC_ELEMENT_NAME));
		LOCAL_MAP_CEISS.put("J1",new TcEnderecoPrestacaoServico(DOC_ELEMENT_NAME));
		LOCAL_MAP_CEISS.put("K",new TcValores(DOC_ELEMENT_NAME));
		LOCAL_MAP_CEISS.put("KD",new TcDeducao(DOC_ELEMENT_NAME));
		LOCAL_MAP_CEISS.put("K1", new TcItemDeducao());
		LOCAL_MAP_CEISS.put("KI", new TcServico(DOC_ELEMENT_NAME));
		LOCAL_MAP_CEISS.put("K2", new TcItensServico());
		LOCAL_MAP_CEISS.put("L",new TcIdentificacaoPrestador(DOC_ELEMENT_NAME));
		LOCAL_MAP_CEISS.put("L1",new TcEnderecoPrestador(DOC_ELEMENT_NAME));
		LOCAL_MAP_CEISS.put("M",new TcIdentificacaoTomador(DOC_ELEMENT_NAME));
		LOCAL_MAP_CEISS.put("N", new TcEnderecoTomador());
		LOCAL_MAP_CEISS.put("O", new TcContatoTomador());
		LOCAL_MAP_CEISS.put("Y", new TcDadosFatura(DOC_ELEMENT_NAME));
		LOCAL_MAP_CEISS.put("Z", new TcOutrasInformacoes(DOC_ELEMENT_NAME));
		// Called last, with the same map and the params root name.
		criarTagsComplementares(LOCAL_MAP_CEISS, DOC_ELEMENT_NAME);
	}

	/**
	 * Returns null for a code with no entry, since the map lookup is passed through unchanged.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_CEISS.get(type);
	}

	
	/**
	 * Popular uma lista de ordem que será utilizada para organizar os nodes dos documentos.
	 */
	private void popularOrdem(){
		// This guard fills the list only on the first call; without it every call would append the
		// 21 tags again and the list would keep growing.
		if (ORDEM.isEmpty()) {
			ORDEM.add("cpfcnpj");
			ORDEM.add("inscricao");
			ORDEM.add("chave");
			ORDEM.add("cep");
			ORDEM.add("data");
			ORDEM.add("modelo");
			ORDEM.add("serie");
			ORDEM.add("fatura");
			ORDEM.add("orcamento");
			ORDEM.add("vencimento");
			ORDEM.add("tipo");
			ORDEM.add("pis");
			ORDEM.add("csll");
			ORDEM.add("cofins");
			ORDEM.add("irff");
			ORDEM.add("situacao");
			ORDEM.add("optante");
			ORDEM.add("aliquota");
			ORDEM.add("texto");
			ORDEM.add("servicos");
			ORDEM.add(TOMADOR);
		}		
	}
	
	/**
	 * De acordo com a Lista ORDEM os dados do documento são reorganizados,
	 * movendo os nodes listados para o final do elemento raiz nessa ordem.
	 */
	public Document[] orderDocuments(Document documento, Document documentoExendido) {
		this.popularOrdem();
		
		// Both documents get the same reordering in place; the returned array holds the same two
		// references.
		for (Document doc : new Document[]{documento, documentoExendido}) {
			Node rps = doc.getDocumentElement();									
			List<Node> nodes = new ArrayList<Node>();
			
			for (String tag : ORDEM) {
				Node node;
				try {
					// The tag is a relative XPath from the root, so it finds only the first direct
					// child of that name; any duplicate child stays where it was.
					node = XPathAPI.selectSingleNode(rps, tag);
					if (node!=null){
						// Detaching each found node and appending it later puts it after every tag
						// not in ORDEM, e.g. root children cidade, tipo, cpfcnpj become cidade,
						// cpfcnpj, tipo.
						rps.removeChild(node);
						nodes.add(node);
					}					
				} catch (TransformerException e) {
					// An XPath failure for one tag is only logged; that tag stays in place and the
					// remaining tags are still moved.
					LOGGER.error(e.getMessage(),e);					
				}
			}
			
			// Nodes were collected in ORDEM order already, so sorting by each name's index in
			// ORDEM keeps that order.
			Collections.sort(nodes, new Comparator<Node>() {				
				public int compare(Node nodeOne, Node nodeTwo) {
					if (nodeOne != null && nodeTwo != null) {
						int iteratorOne = ORDEM.indexOf(nodeOne.getNodeName());
						int iteratorTwo = ORDEM.indexOf(nodeTwo.getNodeName());
						if (iteratorOne > iteratorTwo) {
							return 1;
						} else if (iteratorTwo > iteratorOne) {
							return -1;
						}
					}
					return 0;
				}
			});
			
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}
		return new Document[] { documento, documentoExendido };
	}
	
	@Override
	public Document[] init(Document documento, Document documentoEstendido) {
		// Extra fields are set before super.init runs, so the superclass sees modelo, chave and
		// tipo already filled.
		configurarCamposExtras(documento, documentoEstendido);
		return super.init(documento, documentoEstendido);
	}	
	
	/**
	 * Tratar as informações do tomador estrangeiro
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento,Document documentoEstendido) {
		final Node nodeTomador = Util.carregarOuCriar(documento, documento.getFirstChild(), TOMADOR);
		final Node nodeTomadorEs = Util.carregarOuCriar(documentoEstendido, documentoEstendido.getFirstChild(), TOMADOR);		
		
		final Node tomadorEstrangeiro = Util.carregarOuCriar(documento, nodeTomador, "TomadorEstrangeiro");
		// matches tests the whole text, so only exactly 1 or S marks a foreign tomador; 0, N,
		// empty or SIM leave the fields unchanged.
		if(tomadorEstrangeiro.getTextContent().matches("[1S]")){
			// The flag is read from the plain document only, yet both documents are rewritten.
			organizaDadosTomadorEstrangeiro(documento, nodeTomador);
			organizaDadosTomadorEstrangeiro(documentoEstendido, nodeTomadorEs);
		}
		
		// The flag element is removed from both documents whatever its value.
		nodeTomador.removeChild(tomadorEstrangeiro);
		
		final Node tomadorEstrangeiroEs = Util.carregarOuCriar(documentoEstendido, nodeTomadorEs, "TomadorEstrangeiro");
		nodeTomadorEs.removeChild(tomadorEstrangeiroEs);
		
		
		// Chains to the unidentified-tomador step, which ends in orderDocuments, so callers get
		// both documents reordered.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoEstendido);
	}
	
	/**
	 * Limpa a identificação do tomador estrangeiro e preenche os dados de
	 * endereço vazios com valores padrão
	 * 
	 * @param documento
	 * @param tomador
	 */
	private void organizaDadosTomadorEstrangeiro(Document documento, Node tomador){
		final Node inscricao = Util.carregarOuCriar(documento, tomador, "inscricao");
		// Identification is blanked rather than removed, so inscricao and cpfcnpj stay present but
		// empty.
		inscricao.setTextContent(StringUtils.EMPTY);

		final Node cpfCnpj = Util.carregarOuCriar(documento, tomador, CPFCNPJ);
		cpfCnpj.setTextContent(StringUtils.EMPTY);
		
		final Node cep = Util.carregarOuCriar(documento, tomador, "cep");
		// Each address field keeps a non-empty value and only an empty one gets the default, e.g.
		// an empty cep becomes 99999-999 while an existing cep stays.
		cep.setTextContent(StringUtils.isEmpty(cep.getTextContent())?"99999-999":cep.getTextContent());
		
		final Node cidade = Util.carregarOuCriar(documento, tomador, "cidade");
		cidade.setTextContent(StringUtils.isEmpty(cidade.getTextContent())?"Exterior":cidade.getTextContent());
		
		final Node estado = Util.carregarOuCriar(documento, tomador, "uf");
		estado.setTextContent(StringUtils.isEmpty(estado.getTextContent())?"EX":estado.getTextContent());
	}
	
	/**
	 * Modifica os dados quando tomador não identificado
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(
			Document documento, Document documentoEstendido) {
		final Node nodeTomador = Util.carregarOuCriar(documento, documento.getFirstChild(), TOMADOR);
		final Node nodeTomadorEs = Util.carregarOuCriar(documentoEstendido, documentoEstendido.getFirstChild(), TOMADOR);

		final Node tomadorNaoIdentificado = Util.carregarOuCriar(documento, nodeTomador, "TomadorNaoIdentificado");
		// Same whole-text 1-or-S test as the foreign case, again read only from the plain
		// document.
		if(tomadorNaoIdentificado.getTextContent().matches("[1S]")){
			organizaDadosTomadorNaoIdentificado(documento, nodeTomador);
			organizaDadosTomadorNaoIdentificado(documentoEstendido, nodeTomadorEs);
		}
		
		nodeTomador.removeChild(tomadorNaoIdentificado);
		
		final Node tomadorNaoIdentificadoEs = Util.carregarOuCriar(documentoEstendido, nodeTomadorEs, "TomadorNaoIdentificado");
		nodeTomadorEs.removeChild(tomadorNaoIdentificadoEs);
		
		// Reordering runs last, after both tomador flags are gone and the fields are set.
		return orderDocuments(documento, documentoEstendido);
	}
	
	/**
	 * Organizar os dados do tomador quando o mesmo não for identificado
	 * 
	 * @param documento
	 * @param tomador
	 */
	private void organizaDadosTomadorNaoIdentificado(Document documento,Node tomador) {
		final Node cpfCnpj = Util.carregarOuCriar(documento, tomador, CPFCNPJ);
		// Overwrites any existing cpfcnpj, unlike the foreign address defaults, which keep a
		// non-empty value.
		cpfCnpj.setTextContent("99999999999");
	}
	
	/**
	 * Sets modelo on both documents every time, chave only when an emitente is found, and tipo
	 * only when the plain document's tipo is blank.
	 */
	private void configurarCamposExtras(Document documento, Document extendedDocument) {
		final Node ndModelo = Util.carregarOuCriar(documento,documento.getFirstChild(), MODELO);
		ndModelo.setTextContent("Eletronica");
		final Node ndModeloEx = Util.carregarOuCriar(extendedDocument, extendedDocument.getFirstChild(), MODELO);
		ndModeloEx.setTextContent("Eletronica");
		
		 // A null emitente skips chave entirely, leaving any existing chave text untouched.
		 final Emitente emi = getEmitente(documento, extendedDocument);
		if (emi!=null){
			final String chaveAcesso = emi.getParametro().getChavePrivada();			
			final Node ndChave = Util.carregarOuCriar(documento, documento.getFirstChild(), CHAVE);
			final Node ndChaveEx = Util.carregarOuCriar(extendedDocument, extendedDocument.getFirstChild(), CHAVE);
			
			ndChave.setTextContent(chaveAcesso);
			ndChaveEx.setTextContent(chaveAcesso);
		}
		final Node ndTipo = Util.carregarOuCriar(documento, documento
				.getFirstChild(), TIPO);
		// True for empty or whitespace-only text, e.g. a tipo of two spaces becomes Valor; the
		// extended tipo is written only in that case and is otherwise left as it is.
		if(StringUtils.isBlank(ndTipo.getTextContent()) || StringUtils.isEmpty(ndTipo.getTextContent())){
			ndTipo.setTextContent("Valor");
			final Node ndTipoEx = Util.carregarOuCriar(extendedDocument, extendedDocument.getFirstChild(), TIPO);
			ndTipoEx.setTextContent("Valor");
		}
	}
	
	public String getSerie(Document doc, Document docExtendido) {
		final Node elSerie = Util.carregarOuCriar(doc, doc.getFirstChild(), "serie");
		// Defaults to A only when serie is empty; whitespace counts as a value because only
		// emptiness is tested.
		String serie = "A";
		if (StringUtils.isNotEmpty(elSerie.getTextContent())) {
			serie = elSerie.getTextContent();
		}
		return serie;
	}
	
	/**
	 * Obtem o Emitente responsavel pelo arquivo ceiss a partir do CNPJ do
	 * prestador, consultando a base de dados.
	 * 
	 * Retorna null caso o CNPJ não esteja presente, esteja em formato
	 * incorreto ou não seja possível consultar o Emitente.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// The XPath runs on a document parsed from the extracted text, and the absolute path
			// matches only when the root is named params.
			Document newDoc = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(document));
			final Node cnpjPrestador = XPathAPI.selectSingleNode(newDoc, "/params/cpfcnpj");
									
			if(cnpjPrestador==null){
				return null;
			}
			
			// Empty text or text with punctuation throws NumberFormatException and yields null;
			// leading zeros are dropped in the Long.
			Long cnpj = Long.parseLong(cnpjPrestador.getTextContent());
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		} catch (final TransformerException e) {
			LOGGER.error("Não foi possível carregar o CNPJ do prestador a partir do XML do documento", e);
		} catch (SQLException e) {
			LOGGER.error("Não foi possível carregar o Emitente na base de dados", e);
		}catch(NumberFormatException e){
			LOGGER.error("CNPJ informado está num formato incorreto", e);
		}
		// Reached only after one of the logged failures; other runtime exceptions are not caught
		// here.
		return null;
	}
	
	
	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {		
			// Finds the first orcamento at any depth below the root, unlike the root-level lookups
			// elsewhere.
			final Node ndRps  = XPathAPI.selectSingleNode(doc, "*//orcamento");
			if(ndRps!=null){
				// A missing tag or a parse failure falls through to the superclass value.
				return Long.parseLong(ndRps.getTextContent());	
			}				
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível carregar o número do RPS a partir da tag Orcamento no XML do documento", e);
		} catch (NumberFormatException e) {
			LOGGER.error("Número do RPS informado na tag Orcamento está num formato incorreto", e);
		}
		return super.getNNFIni(doc, docExtendido);
	}
	
	public void singn(Document doc,IEmitenteProvider provider, OutputStream baos) {
		try {
			final String xml = FilaScanner.extractDocument(doc);
			// Characters outside ISO-8859-1 are replaced during encoding; the stream is closed
			// here, so the caller must not write to it afterwards.
			baos.write(xml.getBytes(Charset.forName("ISO-8859-1")));
			baos.flush();
			baos.close();
		} catch (IOException e) {
			// A write failure is only logged, so the caller gets no exception and possibly a
			// partial or empty stream.
			LOGGER.error("Erro ao escrever o ByteArrayOutputStream durante a assinatura do documento", e);			
		}
	}
		
	@Override
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			// The date text is returned unvalidated, even when empty; only a missing element or an
			// XPath error falls back to the superclass.
			final Node ndData = XPathAPI.selectSingleNode(doc, "/params/data");
			if(ndData!=null){
				return ndData.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível obter a data de emissão do RPS a partir do XML do documento", e);
		}
		return super.getDataEmissao(doc, docExtendido);
	}
	
	public String[] getTagsTratarQuebraLinha() {
		// A new array is built on each call, so callers may change it.
		return new String[]{"texto","atividade"};
	}
}
