/*
 * Maps record codes of a text layout (such as "RPS", "A" to "P", "ERP", "B2B", "EMAIL", "DA" and
 * the "BL" family) to the Type objects that handle them, and rewrites the Tomador part of a main
 * and an extended XML document. alteraDocumentosTomadorEstrangeiro runs first and always ends by
 * calling alterarDocumentosTomadorNaoIdentificado, which returns both documents. Each flag in the
 * extended document selects a rewrite that fills Tomador children from the Emitente, using
 * carregarOuCriar to find or create elements and ordenarEnderecoTomador to reorder the address.
 * singn either delegates signing to the superclass or writes the document unsigned, depending on
 * whether the emitente's anexo has a certificate.
 */
package com.evbenix.nfse.notadigital.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.notadigital.input.text.TcContato;
import com.evbenix.nfse.notadigital.input.text.TcDadosServico;
import com.evbenix.nfse.notadigital.input.text.TcEndereco;
import com.evbenix.nfse.notadigital.input.text.TcIdentificacaoIntermediario;
import com.evbenix.nfse.notadigital.input.text.TcIdentificacaoRps;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.notadigital.input.text.TcRegimeEspecialTributacao;
import com.evbenix.nfse.notadigital.input.text.TcValores;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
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
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeNotaDigitalTypeFactory extends NFSeTypeFactory {

	/**
	 * Static and filled once by the static block below, so every instance and every call to
	 * getTypeFor shares the same Type objects for a given code.
	 */
	private static final Map<String, Type> LOCAL_MAP_NOTADIGITAL = new HashMap<String, Type>();
	private static final Logger LOGGER = Logger.getLogger(NFSeNotaDigitalTypeFactory.class);

	static {
		// Each code maps to exactly one instance, and a later put with the same key would replace
		// an earlier one. A code that is not registered here makes getTypeFor return null.
		LOCAL_MAP_NOTADIGITAL.put("RPS", 					new TcRPS());
		LOCAL_MAP_NOTADIGITAL.put("A", 							new TcInfRps());
		LOCAL_MAP_NOTADIGITAL.put("B", 							new TcIdentificacaoRps());
		LOCAL_MAP_NOTADIGITAL.put("C", 							new SingleType("InfRps", "DataEmissao"));
		LOCAL_MAP_NOTADIGITAL.put("D", 							new SingleType("InfRps", "NaturezaOperacao"));
		LOCAL_MAP_NOTADIGITAL.put("E", 							new TcRegimeEspecialTributacao("InfRps", "RegimeTributacao"));
		LOCAL_MAP_NOTADIGITAL.put("G", 							new SingleType("InfRps", "IncentivadorCultural"));
		LOCAL_MAP_NOTADIGITAL.put("H", 							new SingleType("InfRps", "Status"));
		LOCAL_MAP_NOTADIGITAL.put("I", 							new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_NOTADIGITAL.put("J", 							new TcDadosServico());
		LOCAL_MAP_NOTADIGITAL.put("K", 							new TcValores());
		LOCAL_MAP_NOTADIGITAL.put("L", 							new TcIdentificacaoPrestador());
		LOCAL_MAP_NOTADIGITAL.put("M", 							new TcIdentificacaoTomador());
		LOCAL_MAP_NOTADIGITAL.put("N", 							new TcEndereco());
		LOCAL_MAP_NOTADIGITAL.put("O", 							new TcContato());
		LOCAL_MAP_NOTADIGITAL.put("P", 							new TcIdentificacaoIntermediario());
		LOCAL_MAP_NOTADIGITAL.put("ERP", 						new TcERP("InfRps"));
		LOCAL_MAP_NOTADIGITAL.put("B2B", 						new B2B());
		LOCAL_MAP_NOTADIGITAL.put("EMAIL", 					new Email());
		LOCAL_MAP_NOTADIGITAL.put("DA", 						new DocumentoAuxiliar());
		LOCAL_MAP_NOTADIGITAL.put("BL", 						new Boleto());
		LOCAL_MAP_NOTADIGITAL.put("BL5",		 				new Titulo());
		LOCAL_MAP_NOTADIGITAL.put("BL23",		 				new Moeda());
		LOCAL_MAP_NOTADIGITAL.put("BL27",		 				new Instrucao());
		// Linha is registered twice with different constructor arguments: "instrucao" under BL28
		// and "marketing" under BL46.
		LOCAL_MAP_NOTADIGITAL.put("BL28",		 				new Linha("instrucao"));
		LOCAL_MAP_NOTADIGITAL.put("BL29",		 				new Cedente());
		LOCAL_MAP_NOTADIGITAL.put("BL35",		 				new Sacado());
		LOCAL_MAP_NOTADIGITAL.put("BL44",		 				new Marketing());
		LOCAL_MAP_NOTADIGITAL.put("BL46",		 				new Linha("marketing"));
	}

	/**
	 * Only delegates to the superclass and does not call either of the tomador rewrites in this
	 * class.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return super.init(documento, documentoExtendido);
	}
	
	/**
	 * Returns the result of alterarDocumentosTomadorNaoIdentificado in every path, including after
	 * a logged TransformerException, so both flags are checked on every call.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			// matches needs the whole text to be exactly "1" or "S"; for example "s" or " S" fail
			// and take the else branch.
			if(elTomadorEstrangeiro != null && elTomadorEstrangeiro.getTextContent().matches("[1S]")) {
				// If no Emitente is found, neither document is changed for the foreign case.
				Emitente emi = this.getEmitente(documento, documentoExtendido);
				if(emi != null) {
					Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
					// Each document is edited with itself as the owner document, because nodes
					// created for one DOM cannot be appended to another.
					if(elTomador != null) this.organizaTomadorEstrangeiro(documento, elTomador, emi);
		
					Node elTomadorEs = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");
					if(elTomadorEs != null) this.organizaTomadorEstrangeiro(documentoExtendido, elTomadorEs, emi);
				}
			} else {
				// Only the main document is touched here. Because carregarOuCriar creates missing
				// nodes, a Tomador without Endereco ends up with an empty Endereco, and Pais is
				// absent afterwards in every case.
				Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
				if(elTomador != null) {
					Node elEnderecoTomador = carregarOuCriar(documento, elTomador, "Endereco");
					Node elPaisTomador = carregarOuCriar(documento, elEnderecoTomador, "Pais");
					elEnderecoTomador.removeChild(elPaisTomador);
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao carregar o elemento TomadorEstrangeiro do XML estendido" + e.getMessage(), e);
		}
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
	protected void organizaTomadorEstrangeiro(Document documento, Node nodeTomador, Emitente emi) {
		Node elIdentificacaoTomador = carregarOuCriar(documento, nodeTomador, "IdentificacaoTomador");
		
		Node cpfCnpjTomador = carregarOuCriar(documento, elIdentificacaoTomador, "CpfCnpj");
		Node cnpjTomador = carregarOuCriar(documento, cpfCnpjTomador, "Cnpj");
		
		// Cpf is fetched or created only so it can be removed, leaving CpfCnpj with just the fixed
		// Cnpj.
		Node cpfTomador = carregarOuCriar(documento, cpfCnpjTomador, "Cpf");
		cpfCnpjTomador.removeChild(cpfTomador);
		cnpjTomador.setTextContent("99999999999999");

		Node elEnderecoTomador = carregarOuCriar(documento, nodeTomador, "Endereco");
		
		Node elUfTomador = carregarOuCriar(documento, elEnderecoTomador, "Uf");
		elUfTomador.setTextContent(Util.getDescricaoUF(emi.getUf()));
		
		Node elCidadeTomador = carregarOuCriar(documento, elEnderecoTomador, "CodigoIbgeCidade");
		// toString on the municipio code and the CEP throws a NullPointerException if the emitente
		// has no value for them.
		elCidadeTomador.setTextContent(emi.getCodigoMunicipio().toString());
		
		Node elCepTomador = carregarOuCriar(documento, elEnderecoTomador, "Cep");
		elCepTomador.setTextContent(emi.getCep().toString());
		
		Node bairroTomador = carregarOuCriar(documento, elEnderecoTomador, "Bairro");
		Node paisTomador = carregarOuCriar(documento, elEnderecoTomador, "Pais");
		// Pais is read before it is removed. If Pais did not exist, it is created empty, so Bairro
		// becomes an empty string.
		bairroTomador.setTextContent(paisTomador.getTextContent());
		elEnderecoTomador.removeChild(paisTomador);
		
		String strDummy = "SN";
		Node elNumeroTomador = carregarOuCriar(documento, elEnderecoTomador, "Numero");
		// carregarTexto keeps any non-blank value: a Numero of "120" stays, while "" or "   "
		// becomes "SN".
		carregarTexto(elNumeroTomador, strDummy);
		
		Node elLogradouroTomador = carregarOuCriar(documento, elEnderecoTomador, "Logradouro");
		carregarTexto(elLogradouroTomador, strDummy);
		
		Node elTipoLogradouroTomador = carregarOuCriar(documento, elEnderecoTomador, "TipoLogradouro");
		carregarTexto(elTipoLogradouroTomador, strDummy);
		
		// This runs before Contato is handled; Contato is a sibling of Endereco, so the reordering
		// does not move it.
		this.ordenarEnderecoTomador(documento);
		
		Node elContatoTomador = carregarOuCriar(documento, nodeTomador, "Contato");
		
		Node elEmailTomador = carregarOuCriar(documento, elContatoTomador, "Email");
		carregarTexto(elEmailTomador, "email@naoinformado.com.br");
			
		Node elDddTomador = carregarOuCriar(documento, elContatoTomador, "DddTelefone");
		carregarTexto(elDddTomador, "000");
			
		Node elTelefoneTomador = carregarOuCriar(documento, elContatoTomador, "Telefone");
		carregarTexto(elTelefoneTomador, "00000000");
	}

	/**
	 * Same flag test as the foreign case, but with no else branch: if the flag is missing or not
	 * "1"/"S", both documents come back unchanged.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
			if(elTomadorNaoIdentificado!=null && elTomadorNaoIdentificado.getTextContent().matches("[1S]")) {
				Emitente emi = this.getEmitente(documento, documentoExtendido);
				if(emi != null) {
					Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
					if(elTomador != null) this.organizaTomadorNaoIdentificado(documento, elTomador, emi);
		
					Node elTomadorEs = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");
					if(elTomadorEs != null) this.organizaTomadorNaoIdentificado(documentoExtendido, elTomadorEs, emi);
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao carregar o elemento TomadorNaoIdentificado do XML estendido" + e.getMessage(), e);
		}
		return new Document[]{documento, documentoExtendido};
	}

	/**
	 * Unlike the foreign case, address fields are overwritten unconditionally with setTextContent,
	 * Bairro and Pais are dropped, and the whole Contato element is removed.
	 */
	protected void organizaTomadorNaoIdentificado(Document documento, Node nodeTomador, Emitente emi) {
		Node elIdentificacaoTomador = carregarOuCriar(documento, nodeTomador, "IdentificacaoTomador");
		
		Node cpfCnpjTomador = carregarOuCriar(documento, elIdentificacaoTomador, "CpfCnpj");
		Node cnpjTomador = carregarOuCriar(documento, cpfCnpjTomador, "Cnpj");
		
		Node cpfTomador = carregarOuCriar(documento, cpfCnpjTomador, "Cpf");
		cpfCnpjTomador.removeChild(cpfTomador);
		cnpjTomador.setTextContent("00000000000000");

		Node elRazaoSocialTomador = carregarOuCriar(documento, nodeTomador, "RazaoSocial");
		elRazaoSocialTomador.setTextContent("TOMADOR NAO IDENTIFICADO");

		Node elEnderecoTomador = carregarOuCriar(documento, nodeTomador, "Endereco");
		
		Node elUfTomador = carregarOuCriar(documento, elEnderecoTomador, "Uf");
		elUfTomador.setTextContent(Util.getDescricaoUF(emi.getUf()));
		
		Node elCidadeTomador = carregarOuCriar(documento, elEnderecoTomador, "CodigoIbgeCidade");
		elCidadeTomador.setTextContent(emi.getCodigoMunicipio().toString());
		
		Node elCepTomador = carregarOuCriar(documento, elEnderecoTomador, "Cep");
		elCepTomador.setTextContent(emi.getCep().toString());
		
		Node bairroTomador = carregarOuCriar(documento, elEnderecoTomador, "Bairro");
		// Creating and then removing guarantees Bairro is absent whether or not it existed before.
		elEnderecoTomador.removeChild(bairroTomador);

		Node elTipoLogradouroTomador = carregarOuCriar(documento, elEnderecoTomador, "TipoLogradouro");
		elTipoLogradouroTomador.setTextContent("SN");

		Node elLogradouroTomador = carregarOuCriar(documento, elEnderecoTomador, "Logradouro");
		elLogradouroTomador.setTextContent("SN");

		Node elNumeroTomador = carregarOuCriar(documento, elEnderecoTomador, "Numero");
		elNumeroTomador.setTextContent("SN");

		Node paisTomador = carregarOuCriar(documento, elEnderecoTomador, "Pais");
		elEnderecoTomador.removeChild(paisTomador);

		Node elContatoTomador = carregarOuCriar(documento, nodeTomador, "Contato");
		nodeTomador.removeChild(elContatoTomador);

		// Ordering runs last here, after all address children have been created.
		this.ordenarEnderecoTomador(documento);
	}

	/**
	 * Detaches the listed children of the first Tomador/Endereco found in the document and appends
	 * them back in list order. Children whose names are not listed, or a second element with a
	 * listed name, stay where they were, so they end up before the reordered ones.
	 */
	private void ordenarEnderecoTomador(Document doc) {
		List<String> ordem = new ArrayList<String>();
		ordem.add("Uf");
		ordem.add("CodigoIbgeCidade");
		ordem.add("Cep");
		ordem.add("Bairro");
		ordem.add("TipoLogradouro");
		ordem.add("Logradouro");
		ordem.add("Numero");
		ordem.add("Complemento");

		try {
			// The search runs on the whole document, not on a given Tomador node, so the first
			// match in document order is the one reordered.
			Node enderecoTomador = XPathAPI.selectSingleNode(doc, "*//Tomador/Endereco");

			List<Node> nodes = new ArrayList<Node>();
			for (String string : ordem) {
				try {
					// Only the first child with each name is selected and moved.
					Node node = XPathAPI.selectSingleNode(enderecoTomador, string);
					if (node != null) {
						enderecoTomador.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}

			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node order1, Node order2) {
					// A null on either side is treated as equal, which leaves that pair in its
					// current relative order.
					if (order1 == null || order2 == null)
						return 0;

					// Position in ordem decides the order: Cep has index 2 and Bairro index 3, so
					// Cep sorts first. A name missing from the list would give -1 and sort before
					// every listed name.
					int iterator1 = ordem.indexOf(order1.getNodeName());
					int iterator2 = ordem.indexOf(order2.getNodeName());

					if (iterator1 > iterator2)
						return 1;
					if (iterator2 > iterator1)
						return -1;
					return 0;
				}
			});

			for (Node node : nodes) {
				// appendChild adds at the end of Endereco, after any children that were not
				// detached.
				enderecoTomador.appendChild(node);
			}

		} catch (TransformerException e1) {
			LOGGER.error(e1.getMessage(), e1);
		}
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		// Assina o documento apenas se o emitente possuir um certificado
		try {
			// The certificate lookup decides between signing and writing the document unsigned. On
			// SQLException the error is logged and rethrown, and nothing is written to baos.
			AnexoEmitente anexoEmi = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(provider.getEmitente().getCodigo());
			// A null certificate selects the unsigned path; any other value hands the document to
			// the superclass for signing.
			if(anexoEmi.getCertificate() != null)
				super.singn(doc, provider, baos);
			else {
				try {
					// getBytes without a charset encodes the extracted text with the platform
					// default charset.
					baos.write(FilaScanner.extractDocument(doc).getBytes());
					baos.flush();
					// The stream is closed here, so the caller cannot write to baos afterwards. An
					// IOException is only logged, so the caller gets no error and may receive
					// partial output.
					baos.close();
				} catch (IOException e) {
					LOGGER.error(e.getMessage(),e);
				}
			}
		} catch (SQLException e1) {
			LOGGER.error(e1.getMessage(), e1);
			// Wraps the database error so callers see the declared ParseException.
			throw new ParseException(e1);
		}
	}

	/**
	 * Only the local map is consulted; for an unregistered code such as "F", the result is null.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_NOTADIGITAL.get(type);
	}

	/**
	 * Looks up a child by name relative to nodePai and, if none exists, creates an element owned
	 * by documento and attaches it to nodePai. It returns the existing or new node, so callers can
	 * set text or remove it without null checks.
	 */
	private Node carregarOuCriar(Document documento, Node nodePai, String nome) {
		Node node = TypeUtils.xpathNode(nodePai, nome);
		if (node == null) {
			node = TypeUtils.createElement(nome, documento, null, -1, true);
			TypeUtils.addElementToParent(node, nodePai, null, null);
		}
		return node;
	}

	/**
	 * Fills in a default value only when the node's current text is null, empty or whitespace, so
	 * existing data is never overwritten.
	 */
	private void carregarTexto(Node node, String texto) {
		if (StringUtils.isBlank(node.getTextContent()))
			node.setTextContent(texto);
	}
	

}
