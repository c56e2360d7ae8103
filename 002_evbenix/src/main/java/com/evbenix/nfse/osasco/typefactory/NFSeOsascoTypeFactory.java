/*
 * Supplies the Osasco-specific handling that the generic NFSe flow calls on its pair of DOMs: the
 * main RPS document and the extended document. Record codes such as "B", "J1" or "BL28" resolve
 * through a static map to prototype Type objects. Other methods read the extended document for the
 * series, number, issue date, emitente CNPJ and e-mail recipients. Further methods reshape the
 * main document by dropping an unidentified taker, reordering root children, inserting a default
 * NotificarTomadorPorEmail and adjusting line breaks. Validation and serialization work on text
 * from which the rgm prefixes are stripped for validation only.
 */
package com.evbenix.nfse.osasco.typefactory;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.sped.input.text.integracao.types.B2B;
import com.evbenix.nfse.osasco.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.osasco.input.text.nfse.rps.TcDadosEnderecoPrestacaoServico;
import com.evbenix.nfse.osasco.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.osasco.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.osasco.input.text.nfse.rps.TcDataEmissao;
import com.evbenix.nfse.osasco.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.osasco.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.osasco.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.osasco.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.osasco.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.osasco.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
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
import com.evbenix.sped.model.ParametroEmitente;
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
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeOsascoTypeFactory extends NFSeTypeFactory {
	
	private static Logger logger = Logger.getLogger(NFSeOsascoTypeFactory.class);
	
	/**
	 * Maps each input record code to the single shared Type instance that handles it. Every lookup
	 * returns that same object, not a copy.
	 */
	private static final Map<String, Type> LOCAL_MAP_EGOVERNE = new HashMap<String, Type>();
	private static final List<String> ORDEM = new ArrayList<String>();

	static{
		((Map) LOCAL_MAP_EGOVERNE).put("RPS", new TcRPS());
		((Map) LOCAL_MAP_EGOVERNE).put("B", new TcIdentificacaoRPS());
		((Map) LOCAL_MAP_EGOVERNE).put("C", new TcDataEmissao());
		((Map) LOCAL_MAP_EGOVERNE).put("J", new TcDadosServico());
        ((Map) LOCAL_MAP_EGOVERNE).put("J1", new TcDadosEnderecoPrestacaoServico());
		((Map) LOCAL_MAP_EGOVERNE).put("K", new TcValores());
		((Map) LOCAL_MAP_EGOVERNE).put("L", new TcIdentificacaoPrestador());
		((Map) LOCAL_MAP_EGOVERNE).put("M", new TcDadosTomador());
		((Map) LOCAL_MAP_EGOVERNE).put("N", new TcEndereco());
		((Map) LOCAL_MAP_EGOVERNE).put("O", new TcContato());
		((Map) LOCAL_MAP_EGOVERNE).put("Z", new TcOutrasInformacoes());
		// ERP is bound to the prefixed element name rgm:NotaFiscal, which matches the prefixes
		// that validate and the batch monitor later strip.
		LOCAL_MAP_EGOVERNE.put("ERP", new TcERP("rgm:NotaFiscal"));
		
		((Map) LOCAL_MAP_EGOVERNE).put("B2B", new B2B());
		LOCAL_MAP_EGOVERNE.put("EMAIL", new Email());
		LOCAL_MAP_EGOVERNE.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_EGOVERNE.put("BL", new Boleto());
		LOCAL_MAP_EGOVERNE.put("BL5", new Titulo());
		LOCAL_MAP_EGOVERNE.put("BL23", new Moeda());
		LOCAL_MAP_EGOVERNE.put("BL27", new Instrucao());
		LOCAL_MAP_EGOVERNE.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_EGOVERNE.put("BL29", new Cedente());
		LOCAL_MAP_EGOVERNE.put("BL35", new Sacado());
		LOCAL_MAP_EGOVERNE.put("BL44", new Marketing());
		LOCAL_MAP_EGOVERNE.put("BL46", new Linha("marketing"));
	}
	
	/**
	 * Returns null for any code not registered in the static block.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_EGOVERNE.get(type);
	}
	
	/**
	 * This applies only when the extended document's TomadorNaoIdentificado text is exactly "1".
	 * In that case the first Tomador under the main document's root is detached and
	 * TomadorEstrangeiro is set to "false". XPath errors are logged, and the two documents are
	 * returned as given.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento,
			Document documentoExtendido)
	{
		try
		{
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
			
			if (elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent()))
			{
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				
				if (elTomador != null) {
					// REMOVE TOMADOR
					elTomador.getParentNode().removeChild(elTomador);
				}
				
				Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documento, "*//TomadorEstrangeiro");
				
				if (elTomadorEstrangeiro != null) {
					elTomadorEstrangeiro.setTextContent("false");
				}
			}
		} catch (TransformerException e) {
			logger.error("Erro ao recuperar informação de Tomador Não Identificado.", e);
		}
		
		return new Document[] {documento, documentoExtendido};
	}
	
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		
		// ORDEM is static and is filled only on the first call. Names listed twice are harmless:
		// the first lookup detaches the node, so a second lookup of the same name finds nothing.
		if(ORDEM.isEmpty()) {
			ORDEM.add("Aliquota");
			ORDEM.add("Atividade");
			ORDEM.add("CEPPrestacaoServico");
			ORDEM.add("ChaveAutenticacao");
			ORDEM.add("CidadePrestacaoServico");
			ORDEM.add("EnderecoPrestacaoServico");
			ORDEM.add("EstadoPrestacaoServico");
			ORDEM.add("Homologacao");
			ORDEM.add("InformacoesAdicionais");
			ORDEM.add("NotificarTomadorPorEmail");
			ORDEM.add("SubstituicaoTributaria");
			ORDEM.add("Tomador");
			ORDEM.add("TomadorEstrangeiro");
			ORDEM.add("Valor");
			ORDEM.add("ValorCSLL");
			ORDEM.add("ValorCofins");
			ORDEM.add("ValorDeducao");
			ORDEM.add("ValorINSS");
			ORDEM.add("ValorIR");
			ORDEM.add("ValorOutrosImpostos");
			ORDEM.add("ValorPisPasep");
			
			ORDEM.add("ValorCSLL");
			ORDEM.add("ValorOutrosImpostos");
			ORDEM.add("SubstituicaoTributaria");
			ORDEM.add("Homologacao");
			ORDEM.add("NotificarTomadorPorEmail");
			
			ORDEM.add("EnderecoPrestacaoServico");
			ORDEM.add("CidadePrestacaoServico");
			ORDEM.add("CEPPrestacaoServico");
			ORDEM.add("EstadoPrestacaoServico");
		}
		
		for (Document doc : new Document[] {documento, documentoExtendido}) {
			Node rps = doc.getDocumentElement();
			
			List<Node> nodes = new ArrayList<Node>();
			
			for(String campo : ORDEM) {
				try {
					// The relative XPath selects a direct child of the root with this exact name.
					// Each match is detached so that it can be re-appended in order below.
					Node node = XPathAPI.selectSingleNode(rps, campo);
					if(node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}
			
			// Sorts by the first position of a node's name in ORDEM. For example, Valor at index
			// 13 comes before ValorCSLL at index 14, even though ValorCSLL appears again at index
			// 21.
			Collections.sort(nodes, new Comparator<Node>() {
				
				@Override
				public int compare(Node o1, Node o2) {
					if(o1 == null && o2 == null) {
						return 0;
					}
					
					int indice1 = ORDEM.indexOf(o1.getNodeName());
					int indice2 = ORDEM.indexOf(o2.getNodeName());
					
					if(indice1 > indice2){
						return 1;
					} else if(indice2 > indice1) {
						return -1;
					}
					
					return 0;
				}
			});
			
			// Re-appended nodes go after every root child that is not in ORDEM, so the listed
			// fields always end up last, in ORDEM order.
			for(Node node : nodes) {
				rps.appendChild(node);
			}
		}
		
		return super.orderDocuments(documento, documentoExtendido);
	}
	
	/**
	 * Writes the document as UTF-8 text and closes the stream, without adding any signature. An
	 * IOException is only logged.
	 */
	public void singn(Document doc, IEmitenteProvider cfg, OutputStream baos) throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8"));
			baos.flush();
			baos.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Starts from the B2B recipients and adds each address found in the extended document's Email
	 * tag. Entries are keyed by address, so a taker address already present from B2B keeps its
	 * existing entry. New entries get an empty attachment-type list.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		Map<String, DadosEmail> dadosEmailMap = this.getEmailsB2B(documentoExtendido);
		
		try {
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Email");
			if(node != null) {
				String emailsTomador = node.getTextContent();
				List<String> emails = this.getEnderecosEmail(emailsTomador);
				
				for(String endEmail : emails) {
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					
					if(dadosEmail == null) {
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						dadosEmail.setTipoAnexo(new ArrayList<>(0));
						
						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
			}
		} catch (TransformerException e) {
			logger.error(e);
		}
		
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		return ret;
	}
	
	/**
	 * Reads Prestador/CNPJ under the extended root and looks up the emitente by its numeric value.
	 * For example, "01234567000189" becomes 1234567000189, because the leading zero is dropped. A
	 * missing, empty or non-numeric value and any SQL or XPath error all lead to null.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(documentExtendido, "*//Prestador/CNPJ");
			if(node == null  || node.getTextContent().isEmpty()) {
				return null;
			}
			
			NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
			EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
			
			Long cnpj = Long.parseLong(node.getTextContent());
			
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (SQLException e) {
			logger.error("Erro no acesso a base de dados", e);
			return null;
		} catch (NumberFormatException e) {
			logger.error("Erro ao retornar CNPJ", e);
			return null;
		} catch (TransformerException e) {
			logger.error("Erro ao retornar CNPJ", e);
			return null;
		}
	}
	
	/**
	 * Falls back to series "E" both when serieRPS is absent and when the XPath lookup fails.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		try
		{
			Node node = XPathAPI.selectSingleNode(docExtendido, "//serieRPS");
			if (node == null)
			{
				// SERIE PADRAO QUANDO A TAG NAO E INFORMADA
				return "E";
			}
			return node.getTextContent();
		} catch (TransformerException e)
		{
			logger.error(e.getMessage(), e);
			return "E";
		}
	}
	
	/**
	 * Returns null when numeroRPS is absent. A non-numeric value is not caught here and reaches
	 * the caller as a NumberFormatException.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, "//numeroRPS");
			if(node == null) {
				return null;
			}
			
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}
	
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, "*//dataEmissaoRPS");
			if(node == null) {
				return null;
			}
			
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Strips the rgm, rgm1 and rgm2 prefixes from a serialized copy and validates a new DOM built
	 * from it. The document passed in is not modified.
	 */
	@Override
	protected boolean validate(ParametroEmitente parametro, Document document, EnDocumentType type, StringBuffer error) {
		String strDoc = FilaScanner.extractDocument(document);
		
		strDoc = strDoc.replace("rgm:", "");
        strDoc = strDoc.replace("rgm1:", "");
        strDoc = strDoc.replace("rgm2:", "");
        
        return super.validate(parametro, FilaScanner.createDocument(strDoc), type, error);
	}
	
	/**
	 * Runs every InformacoesAdicionais text in both documents through Util with the emitente's
	 * municipality code. Any exception is logged and skips the nodes that remain.
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		try
		{
			NodeList lista = XPathAPI.selectNodeList(documento, "*//InformacoesAdicionais");
			
			if(lista != null && lista.getLength() > 0) {
				for(int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}
			
			lista = XPathAPI.selectNodeList(documentoExtendido, "*//InformacoesAdicionais");
			
			if(lista != null && lista.getLength() > 0) {
				for(int i = 0; i < lista.getLength(); i++) {
					Node node = lista.item(i);
					
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
				}
			}
		}
		catch(Exception e) {
			logger.error("Erro ao adicionar quebra de linha para o padrão Osasco.", e);
		}
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		Document[] docs = super.init(documento, documentoExtendido);
		
		try {
			Node node = XPathAPI.selectSingleNode(docs[0], "*//NotificarTomadorPorEmail");
			Node nodeSubstituicaoTributaria = XPathAPI.selectSingleNode(docs[0], "*//SubstituicaoTributaria");
			Node nodeNotaFiscal = docs[0].getFirstChild();
			
			if(node == null)
			{
				Element elNotificarTomadorPorEmail = docs[0].createElement("rgm1:NotificarTomadorPorEmail");
				elNotificarTomadorPorEmail.setTextContent("false");
				
				// The new element is inserted under the document's first child, just before
				// SubstituicaoTributaria. When that node is null, insertBefore appends the element
				// at the end instead.
				nodeNotaFiscal.insertBefore(elNotificarTomadorPorEmail, nodeSubstituicaoTributaria);
			}
		}
		catch (TransformerException e)
		{
			logger.error(e);
		}
		
		return docs;
	}
}
