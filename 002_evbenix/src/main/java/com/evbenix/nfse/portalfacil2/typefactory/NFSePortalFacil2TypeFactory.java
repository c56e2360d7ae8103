/*
 * Maps the type keys used by the text input to the Type objects that build each part of the RPS
 * XML, and adds the steps that run on the resulting documents: issuer lookup, schema validation,
 * buyer rewriting and child reordering. The rewriting and ordering methods take the plain document
 * and its extended counterpart and edit both in place. alteraDocumentosTomadorEstrangeiro always
 * ends by calling alterarDocumentosTomadorNaoIdentificado, so one call applies both buyer rules.
 * The key map is filled once in a static block and shared by all instances. The ORDEM list is
 * filled on the first orderDocuments call and kept from then on.
 */
package com.evbenix.nfse.portalfacil2.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosServico;
import com.evbenix.nfse.portalfacil2.input.text._TcContato;
import com.evbenix.nfse.portalfacil2.input.text._TcDataEmissaoCompetencia;
import com.evbenix.nfse.portalfacil2.input.text._TcEnderecoTomador;
import com.evbenix.nfse.portalfacil2.input.text._TcIdentificacaoTomador;
import com.evbenix.nfse.portalfacil2.input.text._TcPrestador;
import com.evbenix.nfse.portalfacil2.input.text._TcValoresServicos;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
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
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Type Factory para Portal Facil versão 2.
 * 
 */
public class NFSePortalFacil2TypeFactory extends NFSeAbrasf2TypeFactory {

	private static Logger LOGGER = Logger.getLogger(NFSePortalFacil2TypeFactory.class);

	/**
	 * Child element names of the RPS node, in the order orderDocuments writes them back; empty
	 * until that method first runs.
	 */
	private static final List<String> ORDEM = new ArrayList<>();
	/**
	 * Static lookup from type key to Type; every getTypeFor call hands out the same instance, so
	 * any state a Type keeps is shared across documents and instances of this factory.
	 */
	private static final Map<String, Type> MAP_PORTAL_FISCAL2 = new HashMap<>();
	static{

		MAP_PORTAL_FISCAL2.put("RPS", new TcRPS());
		MAP_PORTAL_FISCAL2.put("A", new TcInfDeclaracaoPrestacaoServico());
		MAP_PORTAL_FISCAL2.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		MAP_PORTAL_FISCAL2.put("C", new _TcDataEmissaoCompetencia());
		MAP_PORTAL_FISCAL2.put("E", new TcRegimeEspecialTributacao("InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao"));
		MAP_PORTAL_FISCAL2.put("F", new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));
		MAP_PORTAL_FISCAL2.put("G", new TcIncentivoFiscal());
		MAP_PORTAL_FISCAL2.put("H", new TcStatus());
		MAP_PORTAL_FISCAL2.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
		MAP_PORTAL_FISCAL2.put("J", new TcDadosServico());
		MAP_PORTAL_FISCAL2.put("K", new _TcValoresServicos());
		MAP_PORTAL_FISCAL2.put("L", new _TcPrestador());
		MAP_PORTAL_FISCAL2.put("M", new _TcIdentificacaoTomador("InfDeclaracaoPrestacaoServico", "TomadorServico"));
		MAP_PORTAL_FISCAL2.put("N", new _TcEnderecoTomador());
		MAP_PORTAL_FISCAL2.put("O", new _TcContato());
		MAP_PORTAL_FISCAL2.put("P", new TcIdentificacaoIntermediarioServico());
		MAP_PORTAL_FISCAL2.put("Q", new TcDadosConstrucaoCivil());
		MAP_PORTAL_FISCAL2.put("Z", new TcOutrasInformacoes());
		MAP_PORTAL_FISCAL2.put("ERP", new TcERP("InfDeclaracaoPrestacaoServico"));

		// Geradores de Docs
		MAP_PORTAL_FISCAL2.put("B2B", new B2B());
		MAP_PORTAL_FISCAL2.put("EMAIL", new Email());
		MAP_PORTAL_FISCAL2.put("DA", new DocumentoAuxiliar());
		MAP_PORTAL_FISCAL2.put("BL", new Boleto());
		MAP_PORTAL_FISCAL2.put("BL5", new Titulo());
		MAP_PORTAL_FISCAL2.put("BL23", new Moeda());
		MAP_PORTAL_FISCAL2.put("BL27", new Instrucao());
		// BL28 and BL46 share the Linha class and differ only in the instrucao or marketing name
		// passed in.
		MAP_PORTAL_FISCAL2.put("BL28", new Linha("instrucao"));
		MAP_PORTAL_FISCAL2.put("BL29", new Cedente());
		MAP_PORTAL_FISCAL2.put("BL35", new Sacado());
		MAP_PORTAL_FISCAL2.put("BL44", new Marketing());
		MAP_PORTAL_FISCAL2.put("BL46", new Linha("marketing"));
	}

	/**
	 * Returns the shared Type registered under the key, or null for any key not put in the static
	 * block; the match is case sensitive, so RPS and Rps are different keys.
	 */
	public Type getTypeFor(String type) {
		return MAP_PORTAL_FISCAL2.get(type);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return super.init(documento, documentoExtendido);
	}
	
	/**
	 * Finds the issuer from the first Prestador/CpfCnpj/Cnpj element anywhere in the plain
	 * document; the extended document is not read. Returns null when that element is absent, or
	 * when the XPath or database lookup fails, in which case the failure is only logged.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(document, "//Prestador/CpfCnpj/Cnpj");

			if (node == null)
				return null;

			// The text is parsed as a number, so leading zeros are dropped (01234567000189 is
			// looked up as 1234567000189); whitespace or any non-digit makes parseLong throw
			// NumberFormatException, which this method does not catch.
			long cnpj = Long.parseLong(node.getTextContent());

			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (TransformerException e) {
			LOGGER.error("Erro ao encontrar o node CNPJ padrão Acticom !", e);
		} catch (SQLException e) {
			LOGGER.error("Erro ao encontrar o emitente na base de dados padrão Portal Facil !", e);
		}

		return null;
	}

	/**
	 * Serialises the DOM to bytes with an identity Transformer and passes the stream to
	 * XMLParser.parse with the schema name RPs, so validation sees the document as it would be
	 * written out. Only XMLParser writes to the error buffer; a failed serialisation is logged and
	 * returns false with the buffer unchanged.
	 */
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		String arquivoXSD = "RPs";
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(baos);
			
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(document);
			
			transformer.transform(source, result);
			
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			
			return XMLParser.parse(parametro, arquivoXSD, bais, error);
		} catch (TransformerException e) {
			LOGGER.error("Erro ao converter documento", e);
			return false;
		} 
	}
	
	/**
	 * Returns the same literal that both buyer rewrites below write into CodigoMunicipio.
	 */
	protected String getCodigoMunicipioTomadorEstrangeiro() {
		return "9999999";
	}
	
	/**
	 * When the extended document has TomadorEstrangeiro with text exactly 1, rewrites the buyer in
	 * both documents: Cnpj set to fourteen zeros, Cep removed, Endereco created if missing, and
	 * CodigoMunicipio and Uf set to fixed values. Whether or not the flag is set, and even after
	 * an XPath error, it then hands both documents to alterarDocumentosTomadorNaoIdentificado and
	 * returns that result.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {

		try {
			// The path starts at the root element and matches any descendant, taking the first in
			// document order; a value such as ' 1' or 'true' does not trigger the rewrite.
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");

			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				 
				// Each document is looked up on its own, so a Cnpj present in only one of them is
				// overwritten there and the other is left alone.
				Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");

				if(elIdentificacaoTomador != null) {
					elIdentificacaoTomador.setTextContent("00000000000000");
				}
				
				elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");

				if(elIdentificacaoTomador != null) {
					elIdentificacaoTomador.setTextContent("00000000000000");
				}
				
				Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
				 
				if(elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}
				
				elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
				
				if(elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}
				
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				Node elTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");
				
				Node elEndereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
				Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco");
				
				Node elContato = XPathAPI.selectSingleNode(documento, "*//Tomador/Contato");
				Node elContatoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato");
				
				// Whether Endereco must be created is decided from the plain document alone, and
				// the extended one gets a new Endereco at the same time; inserting before Contato
				// keeps Endereco ahead of it, otherwise it goes last under Tomador.
				if(elEndereco == null) {
					elEndereco = documento.createElement("Endereco");
					elEnderecoEx = documentoExtendido.createElement("Endereco");
					
					if(elContato != null) {
						elTomador.insertBefore(elEndereco, elContato);
						elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
					} else {
						elTomador.appendChild(elEndereco);
						elTomadorEx.appendChild(elEnderecoEx);
					}
				}
					
				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
				Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
				
				// Same lockstep rule: a CodigoMunicipio missing from the plain document is created
				// at the end of Endereco in both documents, and either way both get the same fixed
				// value.
				if(elCodigoMunicipio == null) {
					elCodigoMunicipio = documento.createElement("CodigoMunicipio");
					elEndereco.appendChild(elCodigoMunicipio);
					
					elCodigoMunicipioEx = documentoExtendido.createElement("CodigoMunicipio");
					elEnderecoEx.appendChild(elCodigoMunicipioEx);
				}
					
				elCodigoMunicipio.setTextContent("9999999");
				elCodigoMunicipioEx.setTextContent("9999999");
				
				Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
				Node elUfEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
				
				// Uf follows the same pattern, so when both had to be created it lands after
				// CodigoMunicipio.
				if(elUf == null) {
					elUf = documento.createElement("Uf");
					elEndereco.appendChild(elUf);
					
					elUfEx = documentoExtendido.createElement("Uf");
					elEnderecoEx.appendChild(elUfEx);
				}
				
				elUf.setTextContent("EX");
				elUfEx.setTextContent("EX");
			}

		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		
		// Called on every path so one call applies both the foreign-buyer and the
		// unidentified-buyer rules; the returned array holds the same Document objects that were
		// passed in.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	

	/**
	 * Same rewrite as the foreign-buyer case, triggered instead by TomadorNaoIdentificado with
	 * text exactly 1 in the extended document. If both flags are 1 the rewrite runs twice with the
	 * same result, since each step either sets a fixed value or acts only on missing or present
	 * nodes.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");

			if (elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {
				 
				Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");

				if(elIdentificacaoTomador != null) {
					elIdentificacaoTomador.setTextContent("00000000000000");
				}
				
				elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");

				if(elIdentificacaoTomador != null) {
					elIdentificacaoTomador.setTextContent("00000000000000");
				}
				
				Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
				 
				if(elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}
				
				elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
				
				if(elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}
				
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				Node elTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");
				
				Node elEndereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
				Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco");
				
				Node elContato = XPathAPI.selectSingleNode(documento, "*//Tomador/Contato");
				Node elContatoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato");
				
				if(elEndereco == null) {
					elEndereco = documento.createElement("Endereco");
					elEnderecoEx = documentoExtendido.createElement("Endereco");
					
					if(elContato != null) {
						elTomador.insertBefore(elEndereco, elContato);
						elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
					} else {
						elTomador.appendChild(elEndereco);
						elTomadorEx.appendChild(elEnderecoEx);
					}
				}
					
				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
				Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
				
				if(elCodigoMunicipio == null) {
					elCodigoMunicipio = documento.createElement("CodigoMunicipio");
					elEndereco.appendChild(elCodigoMunicipio);
					
					elCodigoMunicipioEx = documentoExtendido.createElement("CodigoMunicipio");
					elEnderecoEx.appendChild(elCodigoMunicipioEx);
				}
					
				elCodigoMunicipio.setTextContent("9999999");
				elCodigoMunicipioEx.setTextContent("9999999");
				
				Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
				Node elUfEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
				
				if(elUf == null) {
					elUf = documento.createElement("Uf");
					elEndereco.appendChild(elUf);
					
					elUfEx = documentoExtendido.createElement("Uf");
					elEnderecoEx.appendChild(elUfEx);
				}
				
				elUf.setTextContent("EX");
				elUfEx.setTextContent("EX");
			}

		} catch (TransformerException e) {
			// An XPath error is logged and the documents are returned with whatever edits were
			// made before it.
			LOGGER.error("Erro ao recuperar informação de Tomador Não Identificado.", e);
		}
		
		return new Document[] {documento, documentoExtendido};
	}

	/**
	 * Moves selected children of the RPS node to its end in ORDEM sequence, in both documents. For
	 * example, children [Servico, Rps, Outro] become [Outro, Rps, Servico]: names not in ORDEM
	 * stay in front in their old order.
	 */
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
	
		// ORDEM is static, so it is filled on the first call only and later calls reuse it.
		if(ORDEM.isEmpty()) {
			ORDEM.add("Rps");
			ORDEM.add("Competencia");
			ORDEM.add("Servico");
			ORDEM.add("Prestador");
			ORDEM.add("TomadorServico");
			ORDEM.add("Intermediario");
			ORDEM.add("ConstrucaoCivil");
			ORDEM.add("RegimeEspecialTributacao");
			ORDEM.add("OptanteSimplesNacional");
			ORDEM.add("IncentivoFiscal");
		}
		
		for(Document doc : new Document[]{documento, documentoExtendido}) {
			
			// Relies on the first child of the root element being the RPS element itself, with no
			// text or comment node before it.
			Node rps = doc.getFirstChild().getFirstChild();
			
			List<Node> nodes = new ArrayList<>();
			
			for(String string : ORDEM) {
				
				try {
					// A bare name is a child-axis path, so only direct children match, and only
					// the first child with each name is moved; a second child with that name stays
					// where it was.
					Node node = XPathAPI.selectSingleNode(rps, string);
					
					if(node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					// An XPath error skips that one name; the remaining names are still moved.
					e.printStackTrace();
				}
			}
			
			// Ranks nodes by their position in ORDEM; Collections.sort is stable, so nodes of
			// equal rank keep the order they were collected in.
			Collections.sort(nodes, new Comparator<Node>() {

				@Override
				public int compare(Node o1, Node o2) {
					
					if(o1 == null && o2 == null)
						return 0;
				
					int i1 = ORDEM.indexOf(o1.getNodeName());
					int i2 = ORDEM.indexOf(o2.getNodeName());
					
					if(i1 > i2)
						return +1;
					else if (i2 > i1)
						return -1;
					else 
						return 0;
				}
			});
			
			// appendChild puts each node after the children left in place, which yields the
			// trailing ORDEM sequence.
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}
		
		// Both documents were changed in place; the array only returns the same two objects.
		return new Document[] {documento, documentoExtendido};
	}
}
