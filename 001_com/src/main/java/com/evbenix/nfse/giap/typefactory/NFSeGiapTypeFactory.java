/*
 * Maps each record code of the text input to the generator of its RPS elements, and post-processes
 * each generated pair of documents, plain and extended. orderDocuments puts the root's children
 * into ORDEM sequence and then those of DadosTomador into ORDEM_DADOS_TOMADOR sequence. The other
 * methods read the emitente, competence date, IdBloco number and e-mail recipients from the pair,
 * or they rewrite line breaks or serialize it. The map and both order lists are static, built once
 * in the static block and only read afterwards.
 */
package com.evbenix.nfse.giap.typefactory;

import com.evbenix.nfse.giap.input.text.nfse.rps.TcContatoTomador;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcDataEmissaoCompetencia;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcPrestador;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcRps;
import com.evbenix.nfse.giap.input.text.nfse.rps.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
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

public class NFSeGiapTypeFactory extends NFSeTypeFactory
{
	private final static Logger logger = Logger.getLogger(NFSeTypeFactory.class);

	/**
	 * Keyed by record identifier: RPS for the header and single letters for the detail records,
	 * and getTypeFor returns null for any other key. The map is filled before
	 * criarTagsComplementares receives it together with the root tag.
	 */
	private static final Map<String, Type> LOCAL_MAP_GIAP;
	
	/**
	 * A name's index in this list is the sort key for children of the root element, and names not
	 * listed are left where they are.
	 */
	private static final List<String> ORDEM;
	
	/**
	 * Plays the same role as ORDEM, but for the children of the DadosTomador element.
	 */
	private static final List<String> ORDEM_DADOS_TOMADOR;
	
	private static final String TAG_RAIZ;

	static 
	{
		TAG_RAIZ = "EmissaoNota";
		
		LOCAL_MAP_GIAP = new HashMap<String, Type>();
		LOCAL_MAP_GIAP.put("RPS", new TcRps());
		LOCAL_MAP_GIAP.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_GIAP.put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_GIAP.put("J", new TcDadosServico());
		LOCAL_MAP_GIAP.put("K", new TcValoresServicos());
		LOCAL_MAP_GIAP.put("L", new TcPrestador());
		LOCAL_MAP_GIAP.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_GIAP.put("N", new TcEnderecoTomador());
		LOCAL_MAP_GIAP.put("O", new TcContatoTomador());
		LOCAL_MAP_GIAP.put("Z", new TcOutrasInformacoes());
		
		criarTagsComplementares(LOCAL_MAP_GIAP, TAG_RAIZ);
		
		ORDEM = new ArrayList<String>();
		ORDEM.add("DescricaoObservacao");
		ORDEM.add("DataCompetencia");
		ORDEM.add("ValorNf");
		ORDEM.add("DescontosLegais");
		ORDEM.add("ValorInss");
		ORDEM.add("ValorIrrf");
		ORDEM.add("ValorCsll");
		ORDEM.add("ValorPis");
		ORDEM.add("ValorCofins");
		ORDEM.add("DadosTomador");
		ORDEM.add("NumeroCnaeAtividade");
		ORDEM.add("CnaeItemLista");
		ORDEM.add("AliquotaSimplesNascional");
		ORDEM.add("NomCidadePrestacao");
		ORDEM.add("NomUfPrestacao");
		ORDEM.add("IssPagoTomadorServico");
		
		ORDEM_DADOS_TOMADOR = new ArrayList<String>();
		ORDEM_DADOS_TOMADOR.add("NumCpf");
		ORDEM_DADOS_TOMADOR.add("NumCnpj");
		ORDEM_DADOS_TOMADOR.add("InscMunicipalTomador");
		ORDEM_DADOS_TOMADOR.add("RazaoSocial");
		ORDEM_DADOS_TOMADOR.add("Endereco");
		ORDEM_DADOS_TOMADOR.add("Numero");
		ORDEM_DADOS_TOMADOR.add("Complemento");
		ORDEM_DADOS_TOMADOR.add("Bairro");
		ORDEM_DADOS_TOMADOR.add("Cidade");
		ORDEM_DADOS_TOMADOR.add("Uf");
		ORDEM_DADOS_TOMADOR.add("Cep");
		ORDEM_DADOS_TOMADOR.add("Telefone");
		ORDEM_DADOS_TOMADOR.add("Fax");
		ORDEM_DADOS_TOMADOR.add("Email");
		ORDEM_DADOS_TOMADOR.add("InscricaoEstadual");
		ORDEM_DADOS_TOMADOR.add("StaEstrangeiro");
	}

	@Override
	public Type getTypeFor(String type)
	{
		return LOCAL_MAP_GIAP.get(type);
	}
	
	/**
	 * Reordena as tags filhas da raiz conforme ORDEM e, depois, as de DadosTomador.
	 */
	public Document[] orderDocuments(Document documento, Document documentoExtendido) 
	{
		for(Document doc : new Document[]{documento, documentoExtendido})
		{
			Node rps = doc.getDocumentElement();
			List<Node> nodes = new ArrayList<Node>();
			for(String string : ORDEM)
			{
				try { 
					// A bare name selects only the first direct child with that name, so later
					// duplicates and unlisted children stay in place.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if(node != null)
					{
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) { 
					// An XPath error for one name is logged, and only that name is skipped.
					logger.error(e.getMessage(), e);
				}				
			}
			
			// Sorts by position in ORDEM, e.g. ValorNf (index 2) comes before ValorPis (index 7).
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) 
				{
					if(o1 == null && o2 == null) 
						return 0;
					
					int i1, i2;
					i1 = ORDEM.indexOf(o1.getNodeName());
					i2 = ORDEM.indexOf(o2.getNodeName());
					
					if(i1 > i2)
						return 1;
					else if(i2 > i1)
						return -1;
					else
						return 0;
				}
			});
			
			// appendChild moves each node to the end, so the listed elements end up after every
			// unlisted child, in ORDEM sequence: a root holding [ValorPis, Foo, ValorNf] becomes
			// [Foo, ValorNf, ValorPis].
			for(Node node : nodes)
				rps.appendChild(node);			
		}
		
		// The DadosTomador pass runs on the documents already reordered here and returns the same
		// two objects.
		return orderDocumentsDadosTomador(documento, documentoExtendido);
	}
	
	private Document[] orderDocumentsDadosTomador(Document documento, Document documentoExtendido)
	{
		try
		{
			for(Document doc : new Document[]{documento, documentoExtendido})
			{
				// Only the first DadosTomador anywhere in the document is reordered, and a
				// document without one is skipped.
				Node tomador = XPathAPI.selectSingleNode(doc, "//DadosTomador");
				if(tomador == null)
					continue;
				
				List<Node> nodes = new ArrayList<Node>();
				for(String string : ORDEM_DADOS_TOMADOR)
				{
					try { 
						Node node = XPathAPI.selectSingleNode(tomador, string);
						if(node != null)
						{
							tomador.removeChild(node);
							nodes.add(node);
						}
					} catch (TransformerException e) { 
						logger.error(e.getMessage(), e);
					}				
				}
				
				Collections.sort(nodes, new Comparator<Node>() {
					@Override
					public int compare(Node o1, Node o2) 
					{
						if(o1 == null && o2 == null) 
							return 0;
						
						int i1, i2;
						i1 = ORDEM_DADOS_TOMADOR.indexOf(o1.getNodeName());
						i2 = ORDEM_DADOS_TOMADOR.indexOf(o2.getNodeName());
						
						if(i1 > i2)
							return 1;
						else if(i2 > i1)
							return -1;
						else
							return 0;
					}
				});
				
				for(Node node : nodes)
					tomador.appendChild(node);
			}
		} catch (TransformerException e) { 
			logger.error("Erro ao encontrar elemento tomador no xml para efetuar a ordenação das tags internas padrão Equiplano", e);
		}
		
		// With debug enabled, the ordered plain document is printed to standard output rather than
		// to the log.
		if(logger.isDebugEnabled())
			System.out.println(">> Ordenação dos campos : " + FilaScanner.extractDocument(documento));
		
		return new Document[]{documento, documentoExtendido};		
	}
	
	
	/**
	 * Looks the emitente up by the Cnpj attribute of the extended document's root. A missing or
	 * empty attribute gives null, and so does any exception (a non-numeric value, a DAO failure),
	 * which is logged first. Parsing to Long drops leading zeros, e.g. "01234567000189" becomes
	 * 1234567000189.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido)
	{
		Node node = documentExtendido.getDocumentElement().getAttributes().getNamedItem("Cnpj");
		
		if(node != null)
		{
			String cnpj = node.getTextContent();
			
			if(cnpj != null && !cnpj.isEmpty())
			{
				try
				{
					return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
				} catch(Exception e) { 
					logger.error(e);
				}
			}
		}
		
		return null;
	}
	
	@Override
	protected String getDataEmissao(Document doc, Document docExtendido)
	{
		try
		{
			// The path matches any DataCompetencia below the root element, and its text is
			// returned unchanged. An XPath error escapes as RuntimeException instead of being
			// logged.
			Node node = XPathAPI.selectSingleNode(docExtendido, "*//DataCompetencia");
			if(node == null)
				return null;
				
			return node.getTextContent();
		}
		catch (TransformerException e)
		{
			throw new RuntimeException(e);
		}
	}
	

	/**
	 * Reads the IdBloco attribute from the plain document's root, not from the extended one. A
	 * non-numeric value throws NumberFormatException to the caller, while a missing or empty one
	 * gives null.
	 */
	public Long getNNFIni(Document doc, Document docExtendido)
	{
		Node node = doc.getDocumentElement().getAttributes().getNamedItem("IdBloco");
		
		if(node != null)
		{
			String numeroRPS = node.getTextContent();
			
			if(numeroRPS != null && !numeroRPS.isEmpty()) 
				return Long.valueOf(numeroRPS);
		}
		
		return null;
	}

	/**
	 * The series is fixed as RPS for every document.
	 */
	public String getSerie(Document doc, Document docExtendido)
	{
		return "RPS";
	}

	/**
	 * No signature is produced: the serialized document is written and flushed and the stream is
	 * closed, so the caller cannot write to it afterwards. An IOException is only logged.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException 
	{
		try 
		{
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		}
		catch (IOException e)
		{
			logger.error(e.getMessage(), e);
		}
	}

	public List<DadosEmail> getDadosEmail(Document documentoExtendido)
	{
		// Starts from the B2B recipients and adds the tomador's addresses from the first Email
		// below the root. An address already in the map keeps its existing entry, so each address
		// appears once.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		
		try
		{
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Email");
			
			if(node != null)
			{
				String emailsTomador = node.getTextContent();
				List<String> emails = getEnderecosEmail(emailsTomador);
				
				for (String endEmail : emails)
				{
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					if(dadosEmail == null)
					{
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						// New recipients start with an empty attachment-type list.
						dadosEmail.setTipoAnexo(new ArrayList<>(0));
						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
			}
		}
		catch (TransformerException e)
		{
			// An XPath error is logged, and the B2B recipients are still returned.
			logger.error(e);
		}
		
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[]{})));
		
		return ret;
	}

	/**
	 * Rewrites every DescricaoObservacao text in both documents through
	 * Util.adicionarCaracterQuebraLinha, keyed by the emitente's municipality code. Changing text
	 * does not alter the live lists, so iterating forward visits each element.
	 */
	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido)
	{
		NodeList lista;
		
		lista = documento.getElementsByTagName("DescricaoObservacao");
		if(lista != null && lista.getLength() > 0)
		{
			for (int i = 0; i < lista.getLength(); i++)
			{
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		
		lista = documentoExtendido.getElementsByTagName("DescricaoObservacao");
		if(lista != null && lista.getLength() > 0)
		{
			for (int i = 0; i < lista.getLength(); i++)
			{
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
	}
}
