/*
 * A singleton NFSe type factory for ARISS municipalities. It maps record keys to shared Type
 * parsers and prepares the RPS XML documents. init first appends any missing ORDEM fields, then
 * moves those fields to the end of the root element in ORDEM order. It then blanks activity codes
 * according to the issuer's ARISS municipality code, found through a CNPJ and IBGE lookup, and
 * hands off to the parent init. Other methods read the note number and issue date, apply line
 * breaks, mask foreign tomador data, gather email recipients, and write the document unsigned to a
 * stream.
 */
package com.evbenix.nfse.ariss.typefactory;

import com.evbenix.sped.input.text.integracao.types.B2B;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcDataHoraEmissao;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.ariss.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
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
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Municipio;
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

public final class NFSeArissTypeFactory extends NFSeTypeFactory {

	private static Logger logger = Logger.getLogger(NFSeArissTypeFactory.class);

	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static final NFSeArissTypeFactory INSTANCE = new NFSeArissTypeFactory();

	/**
	 * Filled once in the static block below. Each key maps to a single Type instance, so every
	 * lookup of a key shares that same parser object.
	 */
	private static final Map<String,Type> LOCAL_MAP_ARISS;

	/**
	 * The field order for the RPS root element. orderDocuments moves matching children to the end
	 * in this order, and adicionaCamposExtras creates an empty element for each name that is
	 * missing. The comparator's ranks come from each name's index in this list.
	 */
	private static final List<String> ORDEM = new ArrayList<String>(Arrays.asList(
			"NUMERO_NOTA", "DATA_EMISSAO", "CODIGO_GERAL_ATIVIDADE", "CODIGO_ATIVIDADE",
			"OUTRAS_INFORMACOES", "DESCRICAO_SERVICOS", "VALOR_TOTAL_NOTA", "STATUS_ISS_NOTA",
			"IRRF", "INSS", "PIS", "COFINS", "CONTRIBUICAO_SOCIAL", "VALOR_LIQUIDO",
			"VALOR_DEDUCAO_MATERIAIS", "COD_MUNICIPIO_EXECUCAO_SERVICO", "LOCAL_EXECUCAO_SERVICO",
			"TOMADOR_ESTRANGEIRO", "TOMADOR_DOCUMENTO", "TOMADOR_RAZAO", "TOMADOR_LOGRADOURO",
			"TOMADOR_BAIRRO", "TOMADOR_CEP", "TOMADOR_INSCRICAO_ESTADUAL",
			"TOMADOR_INSCRICAO_MUNICIPAL", "TOMADOR_EMAIL", "TOMADOR_TELEFONE",
			"TOMADOR_MUNICIPIO", "ALIQUOTA", "PORCENTAGEM_REGIME_ESPECIAL"));

	static {

		LOCAL_MAP_ARISS = new HashMap<String,Type>();

		// The RPS, ERP and B2B types are built with the element name "NOTA", which is the root
		// that getNNFIni and getDataEmissao expect in their XPath.
		LOCAL_MAP_ARISS.put("RPS",new TcRPS("NOTA"));
		LOCAL_MAP_ARISS.put("B",new TcIdentificacaoRPS());
		LOCAL_MAP_ARISS.put("C",new TcDataHoraEmissao());
		LOCAL_MAP_ARISS.put("J",new TcDadosServico());
		LOCAL_MAP_ARISS.put("K",new TcValores());
		LOCAL_MAP_ARISS.put("L",new TcIdentificacaoPrestador());
		LOCAL_MAP_ARISS.put("M",new TcDadosTomador());
		LOCAL_MAP_ARISS.put("N",new TcEndereco());
		LOCAL_MAP_ARISS.put("O",new TcContato());
		LOCAL_MAP_ARISS.put("Z",new TcOutrasInformacoes());
		LOCAL_MAP_ARISS.put("ERP",new TcERP("NOTA"));
		LOCAL_MAP_ARISS.put("B2B",new B2B("NOTA"));
		LOCAL_MAP_ARISS.put("EMAIL",new Email());
		LOCAL_MAP_ARISS.put("DA",new DocumentoAuxiliar());

		// Boleto keys: BL28 and BL46 reuse the Linha type, told apart by the "instrucao" and
		// "marketing" argument.
		LOCAL_MAP_ARISS.put("BL",new Boleto());
		LOCAL_MAP_ARISS.put("BL5",new Titulo());
		LOCAL_MAP_ARISS.put("BL23",new Moeda());
		LOCAL_MAP_ARISS.put("BL27",new Instrucao());
		LOCAL_MAP_ARISS.put("BL28",new Linha("instrucao"));
		LOCAL_MAP_ARISS.put("BL29",new Cedente());
		LOCAL_MAP_ARISS.put("BL35",new Sacado());
		LOCAL_MAP_ARISS.put("BL44",new Marketing());
		LOCAL_MAP_ARISS.put("BL46",new Linha("marketing"));

	}

	public static NFSeArissTypeFactory getInstance() {
		return INSTANCE;
	}


       /**
        * A direct map lookup, so a key that is not registered gives null.
        */
       public Type getTypeFor(final String type) {
           return LOCAL_MAP_ARISS.get(type);
       }

	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {

		// ORDEM is filled when the class is loaded and kept for the life of the class.
		// adicionaCamposExtras walks the same list.

		for (Document doc : new Document[] {documento, documentoExtendido}) {

			Node  rps = doc.getDocumentElement();
			List<Node> nodes = new ArrayList<Node>();

			// selectSingleNode takes only the first child with each name. A second element with
			// the same name stays where it is, ahead of the moved fields.
			for (String campo : ORDEM) {
				try {
					Node node = XPathAPI.selectSingleNode(rps, campo);
					if (node != null) {
						// The node is detached before it goes into the list, so appending it again
						// below moves it rather than copying it.
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					// A failed XPath query skips only that field. The loop carries on with the
					// rest of ORDEM.
					e.printStackTrace();
				}
			}

			// Nodes are ranked by their name's position in ORDEM, so for example DATA_EMISSAO
			// (index 1) sorts before VALOR_TOTAL_NOTA (index 6).
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {					
					if(o1 == null && o2 == null) return 0;
					int index1 = ORDEM.indexOf(o1.getNodeName());
					int index2 = ORDEM.indexOf(o2.getNodeName());
					if(index1 > index2) return 1;
					if(index2 > index1) return -1;
					return 0;
				}
			});

			// The sorted fields are appended after any children that are not in ORDEM, so those
			// other children end up first.
			for (Node node : nodes) {
				rps.appendChild(node);
			}

		}

		return super.orderDocuments(documento, documentoExtendido);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {

		// Missing fields are added only to the main document, not the extended one, and this must
		// happen before ordering so the new elements get placed too.
		adicionaCamposExtras(documento);
		Document[] docs = orderDocuments(documento, documentoExtendido);
		documento = docs[0];
		documentoExtendido = docs[1];

		Emitente emitente = getEmitente(documento, documentoExtendido);

		// getEmitente returns null when the CNPJ is missing, empty, not a number, or the lookup
		// fails, and this is then treated as an unknown municipality.
		String municipioARISS = emitente == null ? "" : retornaCodigoMunicipio(Integer.toString(emitente.getCodigoMunicipio()));

		// For ARISS codes 0044 and 3159 the general activity code is emptied. The element is kept
		// with empty text rather than removed.
		if("0044".equals(municipioARISS) || "3159".equals(municipioARISS)) {
			try {
				Node node = XPathAPI.selectSingleNode(documento,"*//CODIGO_GERAL_ATIVIDADE");
				if(node != null) node.setTextContent("");
			} catch (TransformerException e) {
				logger.error("Erro ao modificar o campo CODIGO_GERAL_ATIVIDADE padrao ARISS",e);
			}
		}
		// Every other code except 3039 has CODIGO_ATIVIDADE emptied. Code 3039 keeps both fields,
		// 0044 keeps only CODIGO_ATIVIDADE, and an unknown municipality ("") keeps only
		// CODIGO_GERAL_ATIVIDADE.
		if(!"0044".equals(municipioARISS) && !"3159".equals(municipioARISS) && !"3039".equals(municipioARISS)) {
			try {
				Node node = XPathAPI.selectSingleNode(documento,"*//CODIGO_ATIVIDADE");
				if(node != null) node.setTextContent("");
			} catch (TransformerException e) {
				logger.error("Erro ao modificar o campo CODIGO_ATIVIDADE padrao ARISS",e);
			}
		}

		// Runs after the documents have been reordered and changed, so the parent sees the ARISS
		// layout.
		return super.init(documento, documentoExtendido);

	}

	public Emitente getEmitente(Document document, Document documentExtendido) {

		// Uses the first PRESTADOR_CNPJ anywhere in the extended document. The main document
		// argument is not read.
		Node node = documentExtendido.getElementsByTagName("PRESTADOR_CNPJ").item(0);

		if(node == null || node.getTextContent().isEmpty()) return null;

		try {
			NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
			EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
			// The CNPJ text must be plain digits that fit a long. Formatting characters such as
			// dots or slashes make parsing fail, and the method then returns null.
			java.lang.Long cnpj = java.lang.Long.parseLong(node.getTextContent());
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (SQLException e) {
			logger.error("Erro no acesso a base de dados", e);
			return null;
		} catch (java.lang.NumberFormatException e) {
			logger.error("Erro ao retornar CNPJ", e);
			return null;
		}
	}

	public java.lang.Long getNNFIni(Document doc, Document docExtendido) {

		try {
			// The path is relative to the document node, so it matches only when the root element
			// is NOTA. Non-numeric text throws NumberFormatException to the caller, because only
			// TransformerException is caught.
			Node node = XPathAPI.selectSingleNode(doc, "NOTA/NUMERO_NOTA");
			if(node == null) return null;
			return java.lang.Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}

		return null;
	}

	protected String getDataEmissao(Document doc, Document docExtendido) {

		try {
			// Unlike the note number, the issue date is read from the extended document and
			// returned as raw text without parsing.
			Node node = XPathAPI.selectSingleNode(docExtendido, "NOTA/DATA_EMISSAO");
			if(node == null) return null;
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}

		return null;
	}

	public String getSerie(Document doc, Document docExtendido) {
		// The series is fixed for every document, whatever the input.
		return "NFSe";
	}

	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {

		try {
			// The document is serialised and written as bytes in the platform default charset,
			// with no signature added. The stream is closed here, so the caller must not write to
			// it afterwards.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			// Write failures are only logged, so the caller gets no sign that output is
			// incomplete.
			logger.error(e.getMessage(), e);
		}

	}

    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
    	
    	// Starts from the B2B recipients, keyed by address. Tomador addresses are merged into this
    	// map.
    	Map<String,DadosEmail> dadosEmailMap  = getEmailsB2B(documentoExtendido);
    	
    	try {
			
    		Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//TOMADOR_EMAIL");
    		
    		if(node != null) {
    		
    			String emailsTomador = node.getTextContent();
    		
    			List<String> emails = getEnderecosEmail(emailsTomador);
    		
    			for (String endEmail : emails) {
    				// An address already in the B2B map keeps its existing entry and attachment
    				// types. A new address gets an empty attachment list, and repeated addresses
    				// collapse to one entry.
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
			logger.error(e);
		}
    	
    	ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
    	// Returns a fresh list of the map's values, in the map's iteration order.
    	ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[]{})));
    	
        return ret;
    }

	/**
	 * Retorna o Codigo da cidade ariss
	 *
	 * @param cidadeIBGE codigo IBGE do municipio
	 * @return Cidade ariss
	 */
	private String retornaCodigoMunicipio(String cidadeIBGE) {
		String codigoCidadeAriss;
		// The IBGE code string must be numeric, because Integer.valueOf throws on anything else.
		// The caller builds it from an int, so it always is.
		Municipio municipio = AbstractDAOFactory.getFactory().getMunicipioDAO().retornarMunicipioByCodigo(Integer.valueOf(cidadeIBGE));

		if(municipio != null) {
			// The ARISS code comes from the municipality record. An unknown IBGE code gives "",
			// which init treats as unknown.
			codigoCidadeAriss = municipio.getAriss();
			logger.debug("Codigo da cidade Ariss - " + codigoCidadeAriss);
		} else {
			codigoCidadeAriss = "";
			logger.info("Codigo da cidade Aris não encontrado para o municipio " + cidadeIBGE);
		}

		return codigoCidadeAriss;
	}

	private void adicionaCamposExtras(Document document) {

		try {

			// Only direct children of the root element are checked, so a field nested deeper still
			// counts as missing.
			Node  rps = document.getDocumentElement();

			for (String campo : ORDEM) {
				Node node = XPathAPI.selectSingleNode(rps, campo);
				// New elements are appended at the end with no text. orderDocuments then moves
				// them into ORDEM position.
				if (node == null) rps.appendChild(document.createElement(campo));
			}

		} catch (TransformerException e) {
			logger.error(e,e.getCause());
		}

	}

	/**
	 * Adicionar caracter de quebra de linha nos campos 'DESCRICAO_SERVICOS' e 'OUTRAS_INFORMACOES'
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {

		try {

			Node node = XPathAPI.selectSingleNode(documento,"*//OUTRAS_INFORMACOES");

			if(node != null) {
				// The same conversion, based on the issuer's municipality code, is applied to both
				// fields in both documents. emitente must be non-null whenever any of these
				// elements exists.
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}

			// Each document is handled on its own, so a field missing from one document does not
			// stop the update in the other.
			node = XPathAPI.selectSingleNode(documentoExtendido,"*//OUTRAS_INFORMACOES");

			if(node != null) {
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}

			node = XPathAPI.selectSingleNode(documento,"*//DESCRICAO_SERVICOS");

			if(node != null) {
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}

			node = XPathAPI.selectSingleNode(documentoExtendido,"*//DESCRICAO_SERVICOS");

			if(node != null) {
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}

		} catch (TransformerException e) {
			// If any query fails, the fields that follow it are left unchanged, but earlier
			// changes are kept.
			logger.error("Erro ao efetuar a quebra de linha padrão Ariss",e);
		}
	}

	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {

		try {

			// The flag is read only from the main document, but the replacements below go to both
			// documents.
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documento,"*//TOMADOR_ESTRANGEIRO");
			// The replacement happens only for the exact value "S". A tomador node that is
			// missing is skipped.
			if(elTomadorEstrangeiro != null && "S".equals(elTomadorEstrangeiro.getTextContent())) {

				Node node = XPathAPI.selectSingleNode(documento,"*//TOMADOR_DOCUMENTO");
				// Foreign tomadores get a placeholder document number and "EXTERIOR" as street and
				// district.
				if(node != null) node.setTextContent("99999999999");

				node = XPathAPI.selectSingleNode(documentoExtendido,"*//TOMADOR_DOCUMENTO");
				if(node != null) node.setTextContent("99999999999");

				node = XPathAPI.selectSingleNode(documento,"*//TOMADOR_LOGRADOURO");
				if(node != null) node.setTextContent("EXTERIOR");

				node = XPathAPI.selectSingleNode(documentoExtendido,"*//TOMADOR_LOGRADOURO");
				if(node != null) node.setTextContent("EXTERIOR");

				node = XPathAPI.selectSingleNode(documento,"*//TOMADOR_BAIRRO");
				if(node != null) node.setTextContent("EXTERIOR");

				node = XPathAPI.selectSingleNode(documentoExtendido,"*//TOMADOR_BAIRRO");
				if(node != null) node.setTextContent("EXTERIOR");

			}

		} catch (TransformerException e) {
			logger.error("Erro ao modificar documento tomador estrangeiro padrão Ariss",e);
		}

		// Runs every time, even when the tomador is not foreign or a query failed. Its result
		// becomes this method's return value.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);

	}

}
