/*
 * Maps record codes of the text input to Type parsers and prepares the resulting XML documents for
 * sending. It finds the issuer by CNPJ, with fallback XPath paths, and inserts the issuer's
 * password and private key into the rps element. It then moves the rps children into a fixed
 * element order before the superclass ordering runs. It also reads the RPS number, series and
 * issue date, collects e-mail recipients and adds line breaks to description texts. init inserts
 * pass and key ahead of numero, and ORDEM lists both first, so the reordering keeps them at the
 * top.
 */
package com.evbenix.nfse.micromap.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.micromap.input.text.TcContato;
import com.evbenix.nfse.micromap.input.text.TcDadosServico;
import com.evbenix.nfse.micromap.input.text.TcDataEmissao;
import com.evbenix.nfse.micromap.input.text.TcEnderecoPrestador;
import com.evbenix.nfse.micromap.input.text.TcEnderecoTomador;
import com.evbenix.nfse.micromap.input.text.TcIdentificacaoPrestador;
import com.evbenix.nfse.micromap.input.text.TcIdentificacaoRPS;
import com.evbenix.nfse.micromap.input.text.TcIdentificacaoTomador;
import com.evbenix.nfse.micromap.input.text.TcOutrasInformacoes;
import com.evbenix.nfse.micromap.input.text.TcRPS;
import com.evbenix.nfse.micromap.input.text.TcValores;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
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

import edu.emory.mathcs.backport.java.util.Collections;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeMicroMapTypeFactory extends NFSeTypeFactory {

	/**
	 * Shared by every instance, filled once by the static block and only read afterwards through
	 * getTypeFor.
	 */
	private static final Map<String, Type> LOCAL_MAP_MICROMAP = new HashMap<String, Type>();
	private static final Logger LOGGER = Logger
			.getLogger(NFSeMicroMapTypeFactory.class);
	/**
	 * Element names in output order; a name's position in the list is its sort key in
	 * orderDocuments, which fills the list on its first call.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	static {
		// Codes up to ERP build the RPS sections; the codes from B2B on reuse the
		// auxiliary-document and boleto types from the sped integration package.
		LOCAL_MAP_MICROMAP.put("RPS", new TcRPS());
		LOCAL_MAP_MICROMAP.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_MICROMAP.put("C", new TcDataEmissao());
		LOCAL_MAP_MICROMAP.put("J", new TcDadosServico());
		LOCAL_MAP_MICROMAP.put("K", new TcValores());
		LOCAL_MAP_MICROMAP.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_MICROMAP.put("L1", new TcEnderecoPrestador());
		LOCAL_MAP_MICROMAP.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_MICROMAP.put("N", new TcEnderecoTomador());
		LOCAL_MAP_MICROMAP.put("O", new TcContato());
		LOCAL_MAP_MICROMAP.put("Z", new TcOutrasInformacoes());
		LOCAL_MAP_MICROMAP.put("ERP", new TcERP("InfRps"));
		
		LOCAL_MAP_MICROMAP.put("B2B", new B2B());
		LOCAL_MAP_MICROMAP.put("EMAIL", new Email());
		LOCAL_MAP_MICROMAP.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_MICROMAP.put("BL", new Boleto());
		LOCAL_MAP_MICROMAP.put("BL5", new Titulo());
		LOCAL_MAP_MICROMAP.put("BL23",new Moeda());
		LOCAL_MAP_MICROMAP.put("BL27", new Instrucao());
		LOCAL_MAP_MICROMAP.put("BL28",new Linha("instrucao"));
		LOCAL_MAP_MICROMAP.put("BL29", new Cedente());
		LOCAL_MAP_MICROMAP.put("BL35", new Sacado());
		LOCAL_MAP_MICROMAP.put("BL44", new Marketing());
		LOCAL_MAP_MICROMAP.put("BL46",new Linha("marketing"));
		
	}


	/**
	 * Returns null for any code not registered in the static block, so callers must handle unknown
	 * codes.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_MICROMAP.get(type);
	}

	/**
	 * Writes the extracted document text as bytes in the platform default charset, adding nothing
	 * to it. The stream is closed here, so callers cannot write to it afterwards. I/O errors are
	 * logged and not rethrown.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos)
			throws ParseException {
		try {
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
	
			baos.close();
	
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} 
	}

	/**
	 * Starts from the entries returned by getEmailsB2B, keyed by address, and adds each address
	 * found under rps/emailPrestador. If the XPath query fails, only the B2B entries are returned.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {

		// The XPath below runs on a fresh parse of the extracted document text, not on the tree
		// that was passed in.
		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		try {

			Node node = XPathAPI.selectSingleNode(documentoExtendido,
					"*//rps/emailPrestador");
			if (node != null) {
				String emailsTomador = node.getTextContent();
				List<String> emails = getEnderecosEmail(emailsTomador);
				for (String endEmail : emails) {
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					// Only addresses not already in the map get a new entry, with an empty
					// attachment list; an existing B2B entry keeps its own attachment types, and
					// repeated addresses collapse into one entry.
					if (dadosEmail == null) {
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						dadosEmail.setTipoAnexo(new ArrayList<String>(0));
						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar os dados do email", e);
		}
		// The list order follows the map's iteration over its values.
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(
				new DadosEmail[0])));
		return ret;
	}
	

	/**
	 * Re-parses the extracted document, then tries three CNPJ paths in order and looks the issuer
	 * up in the DAO with the first one found. Returns null when no path matches, when the text is
	 * not a number, or on XPath or SQL errors.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			document = StringUtil
					.StringToXmlDocument(FilaScanner.extractDocument(document));
			Node node = XPathAPI.selectSingleNode(document,
					"rps/cpfCnpjPrestador");
			if (node == null) {
				node = XPathAPI.selectSingleNode(document,
						"*//IdentificacaoPrestador/Cnpj");
			}
			if (node == null) {
				node = XPathAPI.selectSingleNode(document, "*//L/Cnpj");
			}
			if (node == null) {
				return null;
			}
			// The CNPJ is parsed as a long, so leading zeros are dropped: "01234567000189" becomes
			// 1234567000189 for the lookup.
			long cnpj = Long.parseLong(node.getTextContent());
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory()
					.getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ do Emitente com formato incorreto");
			return null;
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Queries the document as passed, without re-parsing it, using rps/numero and then B/Numero.
	 * Returns null when neither exists. A non-numeric value throws NumberFormatException to the
	 * caller.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "rps/numero", doc);
			if (node == null) {
				node = XPathAPI.selectSingleNode(doc, "*//B/Numero",
						doc);
			}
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
	 * The first lookup reads the extended document and the fallback reads the original one. The
	 * text is returned unchanged, and null is returned when neither node exists.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido,
					"rps/serieRPS");
			if (node == null) {
				node = XPathAPI.selectSingleNode(doc, "*//B/Serie",
						doc);
			}
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Parses the text with the Date(String) constructor and reformats it as "yyyy-MM-dd HH:mm:ss"
	 * in the default time zone. Unlike the other getters, an XPath error here is rethrown
	 * unchecked. Text that Date cannot parse throws IllegalArgumentException.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "rps/dataHoraEmissao");
			if (node == null) {
				return null;
			}
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(node.getTextContent()));
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Both paths end in alterarDocumentosTomadorNaoIdentificado. When no issuer is found, the
	 * credential insertion is skipped.
	 */
	public Document[] init(Document documento, Document documentoExtendido) {

		Emitente emitente = getEmitente(documento, documentoExtendido);
		if (emitente == null) {
			LOGGER.error("Emitente nao encontrado");
			return alterarDocumentosTomadorNaoIdentificado(documento,
					documentoExtendido);
		}

		// Any decoding or XPath failure is only logged, so the document continues without pass or
		// key.
		try {
			// Inserts the issuer's decoded password and private key before the RPS number
			Node elRps = XPathAPI.selectSingleNode(documento, "rps");
			Node elNumero = XPathAPI.selectSingleNode(documento, "rps/numero");
			Node elPass = documento.createElement("pass");
			// The password comes from the issuer's parameters and is passed through Cripto.decode
			// before being stored as text.
			String senha = Cripto.decode(emitente.getParametro().getSenhaUrl());
			elPass.setTextContent(senha);
			elRps.insertBefore(elPass, elNumero);

			Node elKey = documento.createElement("key");
			elKey.setTextContent(emitente.getParametro().getChavePrivada());
			// Both inserts use numero as the reference, so the result is pass, key, numero. If
			// numero is missing, insertBefore with a null reference appends both at the end of
			// rps.
			elRps.insertBefore(elKey, elNumero);

		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (InvalidKeyException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (NoSuchAlgorithmException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (NoSuchPaddingException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IllegalBlockSizeException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (BadPaddingException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return alterarDocumentosTomadorNaoIdentificado(documento,
				documentoExtendido);
	}

	/**
	 * Runs the same reordering on both documents and then hands them to the superclass ordering.
	 */
	@Override
	public Document[] orderDocuments(Document documento,
			Document documentoExtendido) {
		// The list is filled only while it is empty, so later calls reuse it.
		if(ORDEM.isEmpty()){
			ORDEM.add("pass");
			ORDEM.add("key");
			ORDEM.add("numero");
			ORDEM.add("dataHoraEmissao");
			ORDEM.add("descServico");
			ORDEM.add("cancelada");
			ORDEM.add("motivoCancelamento");
			ORDEM.add("retidoNaFonte");
			ORDEM.add("localExecucao");
			ORDEM.add("codigoServicoPrestado");
			ORDEM.add("servicoPrestado");
			ORDEM.add("valorIss");
			ORDEM.add("valorBaseCalculo");
			ORDEM.add("valorDeducoes");
			ORDEM.add("valorNota");
			ORDEM.add("aliquota");
			ORDEM.add("cpfCnpjPrestador");
			ORDEM.add("nomeRazaoPrestador");
			ORDEM.add("enderecoPrestador");
			ORDEM.add("cidadePrestador");
			ORDEM.add("imPrestador");
			ORDEM.add("ieRgPrestador");
			ORDEM.add("estadoPrestador");
			ORDEM.add("cepPrestador");
			ORDEM.add("emailPrestador");
			ORDEM.add("cpfCnpjTomador");
			ORDEM.add("nomeRazaoTomador");
			ORDEM.add("enderecoTomador");
			ORDEM.add("cidadeTomador");
			ORDEM.add("imTomador");
			ORDEM.add("ieRgTomador");
			ORDEM.add("cepTomador");
			ORDEM.add("estadoTomador");
			ORDEM.add("emailTomador");
		}
		
		// For each document, the first child of the root matching each listed name is detached and
		// collected. Children whose names are not in ORDEM stay where they are.
		for(Document doc:new Document[]{documento,documentoExtendido}){
			Node rps = doc.getDocumentElement();
			List<Node> nodes = new ArrayList<Node>();
			for(String string:ORDEM){
				try {
					Node node = XPathAPI.selectSingleNode(
							rps,string);
					if(node != null){
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}
			// The comparator ranks nodes by their index in ORDEM. Each collected node's name comes
			// from the list, so every index is found.
			Collections.sort(nodes,new Comparator<Node>() {

				@Override
				public int compare(Node o1, Node o2) {
					if(o1==null&&o2==null){
						return 0;
					}
					int i1 = ORDEM.indexOf(o1.getNodeName());
					int i2 = ORDEM.indexOf(o2.getNodeName());
					if(i1>i2){
						return 1;
					}else if(i2>i1){
						return -1;
					}else{
						return 0;
					}
				}
			});
			// Appending places the ordered nodes after any unlisted children: a root holding [x,
			// numero, pass] becomes [x, pass, numero].
			for(Node node:nodes){
				rps.appendChild(node);
			}
		}
		return super.orderDocuments(documento, documentoExtendido);
	}

	/**
	 * Rewrites the text of every descServico and OutrasInformacoes element, at any depth, in both
	 * documents through Util.adicionarCaracterQuebraLinha, keyed by the issuer's municipality
	 * code. Setting text content replaces any child elements of those nodes. emitente must be
	 * non-null whenever a matching element exists.
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document documento,
			Document documentoExtendido) {
		NodeList lista = documento.getElementsByTagName("descServico");
		if(lista != null&&lista.getLength()>0){
			for(int i=0;i<lista.getLength();i++){
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		lista = documentoExtendido.getElementsByTagName("descServico");
		if(lista != null&&lista.getLength()>0){
			for(int i=0;i<lista.getLength();i++){
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		lista = documento.getElementsByTagName("OutrasInformacoes");
		if(lista != null&&lista.getLength()>0){
			for(int i=0;i<lista.getLength();i++){
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		lista = documentoExtendido.getElementsByTagName("OutrasInformacoes");
		if(lista != null&&lista.getLength()>0){
			for(int i=0;i<lista.getLength();i++){
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
	}
}
