/*
 * Applies this layout's rules when reading and preparing NFSe documents. Record codes map to
 * shared Type parsers. orderDocuments moves listed rps fields into a fixed order before the
 * parent's ordering runs. The remaining overrides read the emitter, series, RPS number and
 * emission date by XPath, and validation strips rgm prefixes before the parent checks the
 * document. Most failures are logged and a null or default value is returned instead of an
 * exception.
 */
package com.evbenix.nfse.quality.typefactory;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcDataEmissao;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcItem;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcItens;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.quality.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;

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
import org.w3c.dom.NodeList;

public final class NFSeQualityTypeFactory extends NFSeTypeFactory {
	
	private static Logger logger = Logger.getLogger(NFSeQualityTypeFactory.class);
	
	/**
	 * Record code to parser map, filled once at class load; every call receives the same Type
	 * instances, and an unknown code yields null from getTypeFor.
	 */
	private static final Map<String, Type> LOCAL_MAP_QUALITY = new HashMap<String, Type>();

	/**
	 * Child element names in their required output order; filled on the first orderDocuments call.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	
	static {
		LOCAL_MAP_QUALITY.put("RPS",new TcRPS());
		LOCAL_MAP_QUALITY.put("B",new TcIdentificacaoRPS());
		LOCAL_MAP_QUALITY.put("C",new TcDataEmissao());
		LOCAL_MAP_QUALITY.put("J",new TcDadosServico());
		LOCAL_MAP_QUALITY.put("K",new TcValores());
		LOCAL_MAP_QUALITY.put("KI",new TcItens());
		LOCAL_MAP_QUALITY.put("K2",new TcItem());
		LOCAL_MAP_QUALITY.put("L",new TcIdentificacaoPrestador());
		LOCAL_MAP_QUALITY.put("M",new TcDadosTomador());
		LOCAL_MAP_QUALITY.put("N",new TcEndereco());
		LOCAL_MAP_QUALITY.put("O",new TcContato());
		LOCAL_MAP_QUALITY.put("Z",new TcOutrasInformacoes());
	}
	
	public Type getTypeFor(final String type) {
		return LOCAL_MAP_QUALITY.get(type);
	}
	
	@Override
	public Document[] orderDocuments(Document documento,
			Document documentoExtendido) {
		
		// Children not named here keep their place, and the listed ones are moved after them. For
		// example, children [itens, x, numerorps] become [x, numerorps, itens].
		if(ORDEM.isEmpty()){
			ORDEM.add("numerorps");
			ORDEM.add("canceladorps");
			ORDEM.add("motivocancelado");
			ORDEM.add("dataemissaorps");
			ORDEM.add("cpfcnpjtomador");
			ORDEM.add("inscricaomunicipaltomador");
			ORDEM.add("inscricaoestadualtomador");
			ORDEM.add("razaosocialtomador");
			ORDEM.add("estrangeirotomador");
			ORDEM.add("tipologradourotomador");
			ORDEM.add("logradourotomador");
			ORDEM.add("numeroenderecotomador");
			ORDEM.add("bairrotomador");
			ORDEM.add("complementotomador");
			ORDEM.add("cidadetomadordescricao");
			ORDEM.add("estadotomadordescricao");
			ORDEM.add("fonetomador");
			ORDEM.add("ceptomador");
			ORDEM.add("emailtomador");
			ORDEM.add("tomadorpais");
			ORDEM.add("tomadorresptribut");
			ORDEM.add("codigoatividade");
			ORDEM.add("aliquotaatividade");
			ORDEM.add("tiporecolhimento");
			ORDEM.add("valortotalrps");
			ORDEM.add("valorservicosrps");
			ORDEM.add("valoriss");
			ORDEM.add("valorpis");
			ORDEM.add("valorcofins");
			ORDEM.add("valorinss");
			ORDEM.add("valorir");
			ORDEM.add("valorcsll");
			ORDEM.add("aliquotapis");
			ORDEM.add("aliquotacofins");
			ORDEM.add("aliquotainss");
			ORDEM.add("aliquotair");
			ORDEM.add("aliquotacsll");
			ORDEM.add("descricaorps");
			ORDEM.add("tributacaorps");
			ORDEM.add("localservico");
			
			ORDEM.add("itens");
		}
		
		// Both documents are reordered in the same way, and each document's root element is
		// treated as the rps record.
		for (Document doc : new Document[]{documento,documentoExtendido}) {
			Node rps = doc.getDocumentElement();
			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				try {
					// A bare name selects only the first direct child with that name, so any
					// repeat of the same element stays where it was.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if(node!=null){
						// The node is detached here and re-appended below, which moves it to the
						// end in list order.
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}
			// The nodes were already collected in list order, so sorting by list position keeps
			// that same sequence.
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {
					if(o1 == null && o2 == null)
						return 0;
					int i1 = ORDEM.indexOf(o1.getNodeName());
					int i2 = ORDEM.indexOf(o2.getNodeName());
					if(i1 > i2 ){
						return 1;
					} else if(i2 > i1){
						return -1;
					}
					return 0;
				}
			});
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}
		// The parent's ordering runs after the local reordering, on the same modified documents.
		return super.orderDocuments(documento, documentoExtendido);
	}
	
	/**
	 * Writes the serialized document unchanged, as default-charset bytes, then flushes and closes
	 * the caller's stream. An IOException is logged and not rethrown.
	 */
	public void singn(Document doc, IEmitenteProvider provider,OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	@Override
	public Emitente getEmitente(Document document,Document documentExtendido) {
		try {
			// The CNPJ comes from the extended document and must be plain digits for parseLong. A
			// value such as "12345678000195" is parsed, while one containing dots or a slash
			// raises NumberFormatException and returns null.
			Node node = XPathAPI.selectSingleNode(documentExtendido, "*//cnpjprestador");
			if(node == null || node.getTextContent().isEmpty()){
				return null;
			}
			NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
			EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
			Long cnpj = Long.parseLong(node.getTextContent());
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (SQLException e) {
			logger.error("Erro no acesso a base de dados", e);
		} catch (NumberFormatException e) {
			logger.error("Erro ao retornar CNPJ", e);
		} catch (TransformerException e) {
			logger.error("Erro ao retornar CNPJ", e);
		}
		return null;
	}
	
	@Override
	public String getSerie(Document doc,Document docExtendido) {
		try {
			// Searches the extended document; a missing node or an XPath error both fall back to
			// series "E".
			Node node = XPathAPI.selectSingleNode(docExtendido, "//serieRPS");
			if(node == null){
				return "E";
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(),e);
			return "E";
		}
	}
	
	@Override
	public Long getNNFIni(Document doc,Document docExtendido) {
		
		try {
			// Read from the main document. Empty or non-numeric text raises NumberFormatException,
			// which is not caught here and reaches the caller.
			Node node = XPathAPI.selectSingleNode(doc, "//numerorps");
			if(node == null){
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			logger.error(e.getMessage(),e);
			return null;
		}
	}
	
	@Override
	protected String getDataEmissao(Document doc,Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "*//dataemissaorps");
			if(node == null){
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(),e);
			return null;
		}
	}
	
	@Override
	protected boolean validate(ParametroEmitente parametro,Document document,EnDocumentType type,StringBuffer error) {
		boolean validate = false;
		 
		// Prefixes are removed by plain text replacement over the whole serialized document, text
		// content included, and the result is re-parsed before the parent validates it. The
		// original document is left unchanged.
		String strDoc = FilaScanner.extractDocument(document);
		strDoc = strDoc.replace("rgm:", "");
		strDoc = strDoc.replace("rgm1:", "");
		strDoc = strDoc.replace("rgm2:", "");
		
		validate = super.validate(parametro, FilaScanner.createDocument(strDoc), type, error);
		
		return validate;
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		try {
		
			// Every InformacoesAdicionais element in both documents has its text rewritten by Util
			// using the emitter's municipality code. Any failure, such as a null emitter, is only
			// logged.
			NodeList lista = XPathAPI.selectNodeList(documento, "*//InformacoesAdicionais");
			
			if(lista != null && lista.getLength() > 0) {
				
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}
			
			lista = XPathAPI.selectNodeList(documentoExtendido, "*//InformacoesAdicionais");
			
			if(lista != null && lista.getLength() > 0) {
				
				for (int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}
			
		} catch (Exception e) {
			logger.error("Erro ao adicionar quebra de linha para o padr\u00e3o E-Governe.", e);
		}
		
	}
}
