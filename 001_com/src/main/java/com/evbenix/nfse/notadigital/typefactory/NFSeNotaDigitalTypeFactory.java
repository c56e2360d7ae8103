/*
 * Supplies the type handlers for NFSe RPS text records and adjusts the Tomador block of the XML
 * before signing. A static map ties each record code to a Type that builds its part of the XML.
 * alteraDocumentosTomadorEstrangeiro runs first, and it always ends by calling
 * alterarDocumentosTomadorNaoIdentificado. Each pass reads its flag from the extended document,
 * fills the issuer's Uf, municipality and Cep into both documents, and reorders the Endereco
 * children. singn writes the XML unsigned when the issuer's attachment has no certificate.
 */
package com.evbenix.nfse.notadigital.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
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
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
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

public class NFSeNotaDigitalTypeFactory extends NFSeTypeFactory {
	/**
	 * Record code to handler, filled once in the static block; getTypeFor returns null for codes
	 * not put here.
	 */
	private static final Map<String, Type> LOCAL_MAP_NOTADIGITAL = new ConcurrentHashMap<String, Type>();
	private static final Logger LOGGER = Logger.getLogger(NFSeNotaDigitalTypeFactory.class);
	private static final String INFRPS = "InfRps";
	/**
	 * XPath for the first Tomador element anywhere below the root, in document order.
	 */
	private static final String TOMADOR = "*//Tomador";
	private static final String BAIRRO = "Bairro";
	private static final String CODIGOIBGE = "CodigoIbgeCidade";
	private static final String ENDERECO = "Endereco";
	private static final String LOGRADOURO = "Logradouro";
	private static final String NUMERO = "Numero";
	private static final String TIPOLOGRADOURO = "TipoLogradouro";

	static {
		// Keys are the record identifiers read from the input text: "RPS" and single letters from
		// "A" to "P".
		LOCAL_MAP_NOTADIGITAL.put("RPS", new TcRPS());
		LOCAL_MAP_NOTADIGITAL.put("A", new TcInfRps());
		LOCAL_MAP_NOTADIGITAL.put("B", new TcIdentificacaoRps());
		LOCAL_MAP_NOTADIGITAL.put("C", new SingleType(INFRPS, "DataEmissao"));
		LOCAL_MAP_NOTADIGITAL.put("D", new SingleType(INFRPS, "NaturezaOperacao"));
		LOCAL_MAP_NOTADIGITAL.put("E", new TcRegimeEspecialTributacao(INFRPS, "RegimeTributacao"));
		LOCAL_MAP_NOTADIGITAL.put("G", new SingleType(INFRPS, "IncentivadorCultural"));
		LOCAL_MAP_NOTADIGITAL.put("H", new SingleType(INFRPS, "Status"));
		LOCAL_MAP_NOTADIGITAL.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_NOTADIGITAL.put("J", new TcDadosServico());
		LOCAL_MAP_NOTADIGITAL.put("K", new TcValores());
		LOCAL_MAP_NOTADIGITAL.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_NOTADIGITAL.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_NOTADIGITAL.put("N", new TcEndereco());
		LOCAL_MAP_NOTADIGITAL.put("O", new TcContato());
		LOCAL_MAP_NOTADIGITAL.put("P", new TcIdentificacaoIntermediario());
		
		criarTagsComplementares(LOCAL_MAP_NOTADIGITAL, INFRPS);
	}

	
	/**
	 * Runs the foreign-tomador adjustments, then always passes both documents to the
	 * unidentified-tomador pass and returns its pair.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			// String.matches needs the whole text to match, so only exactly "1" or "S" turns the
			// flag on; " S" or "SIM" do not.
			if (elTomadorEstrangeiro != null && elTomadorEstrangeiro.getTextContent().matches("[1S]")) {
				Emitente emi = getEmitente(documento, documentoExtendido);
				// Without an issuer there are no Uf, municipality or Cep values to fill, so
				// neither document is touched.
				if(emi != null){
					Node elTomador = XPathAPI.selectSingleNode(documento, TOMADOR);
					if (elTomador != null) {
						organizaTomadorEstrangeiro(documento, elTomador, emi);
					}
					Node elTomadorEs = XPathAPI.selectSingleNode(documentoExtendido, TOMADOR);
					if (elTomadorEs != null) {
						organizaTomadorEstrangeiro(documentoExtendido, elTomadorEs, emi);
					}
				}
			} else {
				// When the tomador is not foreign, Pais is dropped from the main document's
				// Endereco only; the extended document keeps it.
				Node elTomador = XPathAPI.selectSingleNode(documento, TOMADOR);
				if (elTomador != null) {
					Node elEnderecoTomador = carregarOuCriar(documento, elTomador, ENDERECO);
					Node elPaisTomador = carregarOuCriar(documento, elEnderecoTomador, "Pais");
					elEnderecoTomador.removeChild(elPaisTomador);
				}
			}

		} catch (TransformerException e) {
			LOGGER.error("Erro ao carregar o elemento TomadorEstrangeiro do XML estendido" + e.getMessage(), e);
		}

		// Tomador não identificado
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}

	/**
	 * Fills a foreign tomador. The CPF is removed and the CNPJ is set to fourteen nines. Uf,
	 * municipality and Cep are taken from the issuer. The country text moves into Bairro. Street
	 * fields and contact details get placeholders only where they are blank.
	 */
	protected void organizaTomadorEstrangeiro(Document documento, Node nodeTomador, Emitente emi) {
		Node elIdentificacaoTomador = carregarOuCriar(documento, nodeTomador, "IdentificacaoTomador");
		Node cpfCnpjTomador = carregarOuCriar(documento, elIdentificacaoTomador, "CpfCnpj");
		Node cnpjTomador = carregarOuCriar(documento, cpfCnpjTomador, "Cnpj");
		Node cpfTomador = carregarOuCriar(documento, cpfCnpjTomador, "Cpf");
		cpfCnpjTomador.removeChild(cpfTomador);
		cnpjTomador.setTextContent("99999999999999");

		Node elEnderecoTomador = carregarOuCriar(documento, nodeTomador, ENDERECO);
		Node elUfTomador = carregarOuCriar(documento, elEnderecoTomador, "Uf");
		// Uf, municipality and Cep are overwritten unconditionally, unlike the placeholder fields
		// below.
		elUfTomador.setTextContent(Util.getDescricaoUF(emi.getUf()));
		Node elCidadeTomador = carregarOuCriar(documento, elEnderecoTomador, CODIGOIBGE);
		elCidadeTomador.setTextContent(emi.getCodigoMunicipio().toString());
		Node elCepTomador = carregarOuCriar(documento, elEnderecoTomador, "Cep");
		elCepTomador.setTextContent(emi.getCep().toString());
		// Bairro é pais
		Node bairroTomador = carregarOuCriar(documento, elEnderecoTomador, BAIRRO);
		Node paisTomador = carregarOuCriar(documento, elEnderecoTomador, "Pais");
		// Pais must be read before it is removed on the next line, or Bairro would receive
		// nothing.
		bairroTomador.setTextContent(paisTomador.getTextContent());
		elEnderecoTomador.removeChild(paisTomador);
		
		String strDummy = "SN";

		Node elNumeroTomador = carregarOuCriar(documento, elEnderecoTomador, NUMERO);
		// carregarTexto keeps an existing value, so a foreign address that was already filled in
		// is not replaced by "SN".
		carregarTexto(elNumeroTomador,strDummy);

		Node elLogradouroTomador = carregarOuCriar(documento, elEnderecoTomador, LOGRADOURO);
		carregarTexto(elLogradouroTomador,strDummy);

		Node elTipoLogradouroTomador = carregarOuCriar(documento, elEnderecoTomador, TIPOLOGRADOURO);
		carregarTexto(elTipoLogradouroTomador,strDummy);
		
		// Endereco is reordered before Contato is touched, because the reordering covers only the
		// address children.
		ordenarEnderecoTomador(documento);
		Node elContatoTomador = carregarOuCriar(documento, nodeTomador, "Contato");
		Node elEmailTomador = carregarOuCriar(documento, elContatoTomador, "Email");
		carregarTexto(elEmailTomador, "email@naoinformado.com.br");
		Node elDddTomador = carregarOuCriar(documento, elContatoTomador, "DddTelefone");
		carregarTexto(elDddTomador, "000");
		Node elTelefoneTomador = carregarOuCriar(documento, elContatoTomador, "Telefone");
		carregarTexto(elTelefoneTomador, "00000000");
	}

	/**
	 * Returns both documents, changed in place, whether or not the flag is set or an XPath error
	 * occurs.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido,"*//TomadorNaoIdentificado");

			if (elTomadorNaoIdentificado != null && elTomadorNaoIdentificado.getTextContent().matches("[1S]")) {
				Emitente emi = getEmitente(documento, documentoExtendido);
				if(emi != null){
					Node elTomador = XPathAPI.selectSingleNode(documento, TOMADOR);
					if (elTomador != null) {
						organizaTomadorNaoIdentificado(documento, elTomador, emi);
					}
					Node elTomadorEs = XPathAPI.selectSingleNode(documentoExtendido, TOMADOR);
					if (elTomadorEs != null) {
						organizaTomadorNaoIdentificado(documentoExtendido, elTomadorEs, emi);
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao carregar o elemento TomadorNaoIdentificado do XML estendido" + e.getMessage(), e);
		}
		return new Document[] { documento, documentoExtendido };
	}

	/**
	 * Fills an unidentified tomador. The CNPJ is set to fourteen zeros and a fixed company name is
	 * written. Uf, municipality and Cep come from the issuer. Bairro, Pais and Contato are
	 * removed, and the street fields are forced to "SN".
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
		Node elEnderecoTomador = carregarOuCriar(documento, nodeTomador, ENDERECO);

		Node elUfTomador = carregarOuCriar(documento, elEnderecoTomador, "Uf");
		elUfTomador.setTextContent(Util.getDescricaoUF(emi.getUf()));
		Node elCidadeTomador = carregarOuCriar(documento, elEnderecoTomador, CODIGOIBGE);
		elCidadeTomador.setTextContent(emi.getCodigoMunicipio().toString());

		Node elCepTomador = carregarOuCriar(documento, elEnderecoTomador, "Cep");
		elCepTomador.setTextContent(emi.getCep().toString());

		Node bairroTomador = carregarOuCriar(documento, elEnderecoTomador, BAIRRO);
		
		elEnderecoTomador.removeChild(bairroTomador);
		
		Node elTipoLogradouroTomador = carregarOuCriar(documento, elEnderecoTomador, TIPOLOGRADOURO);
		// Unlike the foreign case, "SN" overwrites any existing street values here.
		elTipoLogradouroTomador.setTextContent("SN");
		
		Node elLogradouroTomador = carregarOuCriar(documento, elEnderecoTomador, LOGRADOURO);
		elLogradouroTomador.setTextContent("SN");
		
		Node elNumeroTomador = carregarOuCriar(documento, elEnderecoTomador, NUMERO);
		elNumeroTomador.setTextContent("SN");
		
		Node paisTomador = carregarOuCriar(documento, elEnderecoTomador, "Pais");
		elEnderecoTomador.removeChild(paisTomador);
		//retirar contato
		Node elContatoTomador = carregarOuCriar(documento, nodeTomador, "Contato");
		// Contato is dropped from the Tomador itself, not from Endereco.
		nodeTomador.removeChild(elContatoTomador);
		ordenarEnderecoTomador(documento);
	}
	
	/**
	 * Moves the listed Endereco children to the end, in the order of ordem. Children not in the
	 * list stay in front. Example: X, Numero, Uf becomes X, Uf, Numero.
	 */
	private void ordenarEnderecoTomador(Document doc){
		final List<String> ordem = new ArrayList<String>();
		ordem.add("Uf");
		ordem.add(CODIGOIBGE);
		ordem.add("Cep");
		ordem.add(BAIRRO);
		ordem.add(TIPOLOGRADOURO);
		ordem.add(LOGRADOURO);
		ordem.add(NUMERO);
		ordem.add("Complemento");
		try {
			// Always uses the first Tomador/Endereco of doc, which is also the one the callers
			// edited.
			Node enderecoTomador = XPathAPI.selectSingleNode(doc, "*//Tomador/Endereco");
			List<Node> nodes = new ArrayList<Node>();
			//puxando os elementos do endereco do tomador e salvando em uma lista.
			for (String string : ordem) {
				Node node;
				try {
					// A relative path, so only a direct child with that name is taken, and only
					// the first one.
					node = XPathAPI.selectSingleNode(enderecoTomador, string);
					if(node != null){
						// Each node is detached before it is collected, so the append loop below
						// re-adds it rather than duplicating it.
						enderecoTomador.removeChild(node);
						nodes.add(node);
					}	
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			//ordenando os elementos
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node order1, Node order2) {
					if (order1 != null && order2 != null) {
						// Position in ordem is the sort key; for example Uf (0) sorts before
						// Numero (6).
						int iterator1 = ordem.indexOf(order1.getNodeName());
						int iterator2 = ordem.indexOf(order2.getNodeName());
						if (iterator1 > iterator2) {
							return 1;
						} else if (iterator2 > iterator1) {
							return -1;
						}
						return 0;
					}
					return 0;
				}
			});
			//reconstruindo o endereco do tomador na ordem correta.
			for (Node node : nodes) {
				enderecoTomador.appendChild(node);
			}
		} catch (TransformerException e1) {
			LOGGER.error(e1.getMessage(), e1);
		}
	}
	
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) {
		try {
			AnexoEmitente anexoEmi = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(provider.getEmitente().getCodigo());
			if (anexoEmi.getCertificate() == null) {
				removerAssinatura(doc, baos);
			}else{
				super.singn(doc, provider, baos);
			}
		} catch (SQLException e1) {
			LOGGER.error(e1.getMessage(), e1);
		}
	}
	
	private void removerAssinatura(Document doc, OutputStream baos) {
		try {
			// Writes the serialized document as ISO-8859-1, then flushes and closes the caller's
			// stream.
			baos.write(FilaScanner.extractDocument(doc).getBytes(Charset.forName("ISO-8859-1")));
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_NOTADIGITAL.get(type);
	}
	
	private void carregarTexto(Node node, String texto){
		// isBlank treats null, empty and whitespace-only text as missing, so only those get the
		// default.
		if(StringUtils.isBlank(node.getTextContent())){
			node.setTextContent(texto);
		}
	}
}
