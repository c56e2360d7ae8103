/*
 * Adapts generic NFSe text input to one municipal layout. A static table maps record keys to Type
 * parsers, and init reshapes the original and converted documents before and after the parent's
 * own init. Within init, an empty emailtomador is added if missing, Descricao is copied into
 * observacao, the parent runs, then the known fields of the nfd element are moved to the end in
 * ORDEM order and codigocidade is overwritten. Other methods read issue data by XPath, look up the
 * emitente by municipal registration, gather recipient emails from two document layouts, and write
 * the document out unsigned.
 */
package com.evbenix.nfse.siltecnologia.typefactory;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcDataEmissaoRPS;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcItemServico;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcItensServico;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.siltecnologia.input.text.nfse.rps.TcValores;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.integracao.types.B2B;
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
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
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

public final class NFSeSilTecnologiaTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeSilTecnologiaTypeFactory.class);

	/**
	 * Keyed by the record identifier read from input lines. The instances are created once and
	 * shared by every factory and call, and a key not in the table gives null from getTypeFor.
	 */
	private static final Map<String, Type> LOCAL_MAP_SIL_TECNOLOGIA = new HashMap<String, Type>();
	static {
		LOCAL_MAP_SIL_TECNOLOGIA.put("RPS", new TcRPS());
		LOCAL_MAP_SIL_TECNOLOGIA.put("A", new TcInfRps());
		LOCAL_MAP_SIL_TECNOLOGIA.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_SIL_TECNOLOGIA.put("C", new TcDataEmissaoRPS());
		LOCAL_MAP_SIL_TECNOLOGIA.put("J", new TcDadosServico());
		LOCAL_MAP_SIL_TECNOLOGIA.put("K", new TcValores());
		LOCAL_MAP_SIL_TECNOLOGIA.put("KI", new TcItensServico());
		LOCAL_MAP_SIL_TECNOLOGIA.put("K2", new TcItemServico());
		LOCAL_MAP_SIL_TECNOLOGIA.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SIL_TECNOLOGIA.put("M", new TcDadosTomador());
		LOCAL_MAP_SIL_TECNOLOGIA.put("N", new TcEndereco());
		LOCAL_MAP_SIL_TECNOLOGIA.put("O", new TcContato());
		LOCAL_MAP_SIL_TECNOLOGIA.put("Z", new TcOutrasInformacoes());

		LOCAL_MAP_SIL_TECNOLOGIA.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_SIL_TECNOLOGIA.put("B2B", new B2B());
		LOCAL_MAP_SIL_TECNOLOGIA.put("EMAIL", new Email());

		LOCAL_MAP_SIL_TECNOLOGIA.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_SIL_TECNOLOGIA.put("BL", new Boleto());
		LOCAL_MAP_SIL_TECNOLOGIA.put("BL5", new Titulo());
		LOCAL_MAP_SIL_TECNOLOGIA.put("BL23", new Moeda());
		LOCAL_MAP_SIL_TECNOLOGIA.put("BL27", new Instrucao());
		LOCAL_MAP_SIL_TECNOLOGIA.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_SIL_TECNOLOGIA.put("BL29", new Cedente());
		LOCAL_MAP_SIL_TECNOLOGIA.put("BL35", new Sacado());
		LOCAL_MAP_SIL_TECNOLOGIA.put("BL44", new Marketing());
		LOCAL_MAP_SIL_TECNOLOGIA.put("BL46", new Linha("marketing"));
	}

	/**
	 * Target order for the children of the nfd element; children whose names are not listed keep
	 * their place ahead of the moved ones. For example, children [x, dataemissao, numeronfd] end
	 * up as [x, numeronfd, dataemissao].
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	static {
		ORDEM.add("numeronfd");
		ORDEM.add("codseriedocumento");
		ORDEM.add("codnaturezaoperacao");
		ORDEM.add("codigocidade");
		ORDEM.add("inscricaomunicipalemissor");
		ORDEM.add("dataemissao");
		ORDEM.add("razaotomador");
		ORDEM.add("nomefantasiatomador");
		ORDEM.add("enderecotomador");
		ORDEM.add("numeroendereco");
		ORDEM.add("cidadetomador");
		ORDEM.add("estadotomador");
		ORDEM.add("paistomador");
		ORDEM.add("fonetomador");
		ORDEM.add("faxtomador");
		ORDEM.add("ceptomador");
		ORDEM.add("bairrotomador");
		ORDEM.add("emailtomador");
		ORDEM.add("tppessoa");
		ORDEM.add("cpfcnpjtomador");
		ORDEM.add("inscricaoestadualtomador");
		ORDEM.add("inscricaomunicipaltomador");
		ORDEM.add("tbservico");
		ORDEM.add("observacao");
		ORDEM.add("pis");
		ORDEM.add("cofins");
		ORDEM.add("csll");
		ORDEM.add("irrf");
		ORDEM.add("inss");
		ORDEM.add("tributadonomunicipio");
		ORDEM.add("numerort");
		ORDEM.add("codigoseriert");
		ORDEM.add("dataemissaort");
	}

	/**
	 * adicionaCamposExtras runs before the reordering so that an added emailtomador is moved into
	 * its ORDEM slot along with the other fields. Both documents are changed in place and then
	 * returned.
	 */
	@Override
	public Document[] init(Document arquivoOriginal, Document arquivoConvertido) {
		// adiciono os campos extra
		adicionaCamposExtras(arquivoOriginal);

		// substitui as tags 
		substituiTag(arquivoOriginal, arquivoConvertido);
		
		super.init(arquivoOriginal, arquivoConvertido);

		for (Document doc : new Document[] { arquivoOriginal, arquivoConvertido }) {
			// Takes the first child of the document's first child as the element to reorder, so
			// this depends on that child being the element itself rather than a whitespace text
			// node.
			Node infNfd = doc.getFirstChild().getFirstChild();

			// recupero os campos que lhe interessam e removo
			List<Node> nodes = new ArrayList<Node>();
			for (String valor : ORDEM) {
				try {
					// A bare name selects the first direct child with that name, so only one node
					// per name is moved and any repeats stay where they were.
					Node aux = XPathAPI.selectSingleNode(infNfd, valor);
					if (aux != null) {
						infNfd.removeChild(aux);
						nodes.add(aux);
					}
				} catch (TransformerException e) {
					// An XPath failure for one name skips just that name.
					e.printStackTrace();
				}
			}

			// ordeno os campos conforme a lista ORDEM
			Collections.sort(nodes, new Comparator<Node>() {
				public int compare(Node o1, Node o2) {
					if (o1 == null && o2 == null)
						return 0;

					int valor1 = ORDEM.indexOf(o1.getNodeName());
					int valor2 = ORDEM.indexOf(o2.getNodeName());
					if (valor1 > valor2) {
						return 1;
					}
					if (valor2 > valor1) {
						return -1;
					}
					return 0;
				}
			});

			// adiciono novamente no fim
			for (Node node : nodes) {
				// appendChild moves each removed node to the end of nfd, after every child not
				// named in ORDEM.
				infNfd.appendChild(node);
			}
		}

		try{
			// The check uses only the original document; the first codigocidade below the root in
			// each document gets the text 3.
			if(XPathAPI.selectSingleNode(arquivoOriginal, "*//codigocidade"/*selectExpression*/) != null){
				XPathAPI.selectSingleNode(arquivoOriginal, "*//codigocidade"/*selectExpression*/).setTextContent("3");
				XPathAPI.selectSingleNode(arquivoConvertido, "*//codigocidade"/*selectExpression*/).setTextContent("3");
			}
		
		} catch (DOMException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		if (LOGGER.isDebugEnabled()) {
			// The reordered document is printed to standard output, though the print is gated on
			// the logger's debug level.
			System.out.println(">> Ordenação dos campos : " + FilaScanner.extractDocument(arquivoOriginal));
		}

		return new Document[] { arquivoOriginal, arquivoConvertido };
	}

	/**
	 * Adds an empty emailtomador child to the first element under the root of the original
	 * document, only when it has none, so the field is present when init reorders.
	 */
	private void adicionaCamposExtras(Document doc) {
		try {
			// Adiciona os campos que estão faltando
			Node node = doc.getFirstChild().getFirstChild();

			// verifico se existe o campo
			if (XPathAPI.selectSingleNode(node, "emailtomador") == null) {
				node.appendChild(doc.createElement("emailtomador"));
			}
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
	}

	/**
	 * Returns the shared instance from the static table, or null for a key not in it.
	 */
	@Override
	public Type getTypeFor(String key) {
		return LOCAL_MAP_SIL_TECNOLOGIA.get(key);
	}

	/**
	 * Reads inscricaomunicipalemissor from the first document only and looks the emitente up by
	 * that text; returns null when the field is missing or XPath fails.
	 */
	@Override
	public Emitente getEmitente(Document doc, Document doc2) {
		try {
			String selectExpression = "*//inscricaomunicipalemissor";
			Node node = XPathAPI.selectSingleNode(doc, selectExpression);
			if (node == null) {
				return null;
			}

			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(node.getTextContent());

		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
		return null;
	}

	@Override
	public Long getNNFIni(Document arquivoOriginal, Document arquivoConvertido) {
		try {
			String selectExpression = "*//numeronfd";
			Node node = XPathAPI.selectSingleNode(arquivoOriginal, selectExpression);
			if (node == null)
				return null;

			// Text that is empty or not a whole number throws NumberFormatException, which this
			// method does not catch.
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return null;
	}

	@Override
	public String getSerie(Document arquivoOriginal, Document arquivoConvertido) {
		try {
			String selectExpression = "*//codseriedocumento";
			Node node = XPathAPI.selectSingleNode(arquivoOriginal, selectExpression);
			if (node == null)
				return null;

			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return null;
	}

	@Override
	protected String getDataEmissao(Document arquivoOriginal, Document arquivoConvertido) {
		try {
			String selectExpression = "*//dataemissao";
			// Unlike the other readers, this one queries the converted document, and an XPath
			// error is rethrown unchecked instead of giving null.
			Node node = XPathAPI.selectSingleNode(arquivoConvertido, selectExpression);
			if (node == null)
				return null;

			return node.getTextContent();
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected String getInfNodeName() {
		// The same element name that substituiTag looks up to hold a new observacao.
		return "nfd";
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoXML) {
		// Serializing and reparsing gives a separate Document, so the queries below work on a copy
		// of the input.
		Document doc = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoXML));
		
		// Starts from the B2B addresses. The map is keyed by address, so each address below is
		// added only if not already present, and the first entry wins.
		Map<String, DadosEmail> mapDados = getEmailsB2B(doc);
		
		try{
			// A NOTA_FISCAL root takes addresses from ClienteEmail and from the stored NFSe; any
			// other layout takes them from emailtomador.
			if(XPathAPI.selectSingleNode(doc, "NOTA_FISCAL"/*selectExpression*/) != null){
				
				Node nodeEmail = XPathAPI.selectSingleNode(doc, "NOTA_FISCAL/ClienteEmail"/*selectExpression*/);
				if (nodeEmail != null) {
					for (String name : getEnderecosEmail(nodeEmail.getTextContent())) {
						if (mapDados.get(name) == null) {
							DadosEmail dados = new DadosEmail();
							dados.setEmail(name);
							dados.setTipoAnexo(new ArrayList<>(0));
							mapDados.put(name, dados);
						}
					}
				}
				
				Node nodeNumeroNota = XPathAPI.selectSingleNode(doc, "NOTA_FISCAL/NumeroNota"/*selectExpression*/);
				
				String strTimbre = XPathAPI.selectSingleNode(doc, "NOTA_FISCAL/TimbreContribuinteLinha4"/*selectExpression*/).getTextContent();
				
				// The label is stripped and the text before CPF/CNPJ is kept: Inscricao Municipal:
				// 123 CPF/CNPJ: 9 becomes 123 after the trim below.
				strTimbre = strTimbre.replace("Inscricao Municipal:", "");
				String inscricaoMunicipal = strTimbre.substring(0, strTimbre.indexOf("CPF/CNPJ"));
				
				DAOFactory factory = AbstractDAOFactory.getFactory();
				Long numero = new Long(nodeNumeroNota.getTextContent());
				Emitente emitente = factory.getEmitenteDAO().getEmitenteByInscricao(inscricaoMunicipal.trim());
				NFSeDAO dao = (NFSeDAO) factory.getDocumentoDAO();
				// The stored NFSe is found by note number and emitente; its emails field adds more
				// addresses when it is not empty.
				NFSe nfse = dao.getDocumento(numero, emitente);
				String email = nfse != null ? nfse.getEmails() : null;
				if (email != null && !email.isEmpty()) {
					for (String name : getEnderecosEmail(email)) {
						if (mapDados.get(name) == null) {
							DadosEmail dados = new DadosEmail();
							dados.setEmail(name);
							dados.setTipoAnexo(new ArrayList<>(0));
							mapDados.put(name, dados);
						}
					}
				}
				
			}else{
				
				Node nodeEmail = XPathAPI.selectSingleNode(doc, "*//emailtomador"/*selectExpression*/);
				if (nodeEmail != null) {
					for (String name : getEnderecosEmail(nodeEmail.getTextContent())) {
						if (mapDados.get(name) == null) {
							DadosEmail dados = new DadosEmail();
							dados.setEmail(name);
							dados.setTipoAnexo(new ArrayList<>(0));
							mapDados.put(name, dados);
						}
					}
				}
			}
		
		} catch (TransformerException e) {
			// Each caught error is logged, and the method goes on to return the addresses gathered
			// up to that point.
			LOGGER.error(e, e.getCause());
		
		} catch (NumberFormatException e) {
			LOGGER.error(e, e.getCause());
			
		} catch (DOMException e) {
			LOGGER.error(e, e.getCause());
		
		} catch (SQLException e) {
			LOGGER.error(e, e.getCause());
			
		}
		
		List<DadosEmail> dados = new ArrayList<DadosEmail>();
		// The list follows the HashMap's iteration order, not the order in which the addresses
		// were found.
		dados.addAll(Arrays.asList(mapDados.values().toArray(new DadosEmail[0])));
		return dados;
	}

	/**
	 * Writes the serialized document with the platform default charset and closes the caller's
	 * stream. No signature is applied, and an IOException is only logged.
	 */
	@Override
	public void singn(Document xmlDocument,
			IEmitenteProvider emitenteProvider, OutputStream outputStream)
			throws ParseException {
		
		try {
			outputStream.write(FilaScanner.extractDocument(xmlDocument).getBytes());
			outputStream.flush();
			outputStream.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
	}
	
	public void substituiTag(Document xmlDocument, Document doc2){
		
		// Only the first Descricao of the second document and the first observacao and nfd of the
		// first document are used; nothing changes when Descricao is missing or blank.
		Node DescricaoNode = doc2.getElementsByTagName("Descricao").item(0);
		
		if(DescricaoNode != null && !(DescricaoNode.getTextContent().trim().isEmpty())){
			
			Node observacaoNode = xmlDocument.getElementsByTagName("observacao").item(0);
	 		//adiciona campo caso não tenha
			if (observacaoNode == null) {
				//pega o no da tag 'nfd'
				Node infNode = xmlDocument.getElementsByTagName("nfd").item(0);
				//cria o no que sera add ao 'infNode'
				Node rootNode = xmlDocument.createElement("observacao");
				//seta o conteudo do no criado
				rootNode.setTextContent(DescricaoNode.getTextContent());
				//inclui o no criado como filho do 'infNode'
				infNode.appendChild(rootNode);
			} else {
				//se a tag observacao no xml estiver vazia, grava a descrição
				if(observacaoNode.getTextContent().equals("") && observacaoNode.getTextContent().trim().isEmpty())
					observacaoNode.setTextContent(DescricaoNode.getTextContent());
			}
			
		}
	}

}
