/*
 * Maps record type codes to shared Type instances and post-processes generated NFSe documents. It
 * writes the unsigned XML to a stream, collects e-mail recipients, and rewrites taker data. The
 * code map is built once in the static block and shared by every instance, and getTypeFor only
 * reads it. alteraDocumentosTomadorEstrangeiro always finishes by calling
 * alterarDocumentosTomadorNaoIdentificado, so both flag checks run on each call. Both documents
 * are edited in place and returned as a pair. XPath failures in these methods are logged rather
 * than thrown.
 */
package com.evbenix.nfse.memory.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.memory.input.text.TcContato;
import com.evbenix.nfse.memory.input.text.TcDadosServico;
import com.evbenix.nfse.memory.input.text.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.memory.input.text.TcValores;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class NFSeMemoryTypeFactory extends NFSeTypeFactory {

	/**
	 * Holds the codes "RPS" and single letters filled in the static block, plus whatever
	 * criarTagsComplementares adds. Nothing in this class changes the map afterwards.
	 */
	private static final Map<String, Type> LOCAL_MAP_MEMORY;
	
	private static final Logger LOGGER = Logger.getLogger(NFSeMemoryTypeFactory.class);
	
	private static final String INFRPS = "InfRps";
	
	/**
	 * This value is written into Cpf elements of both documents whenever the taker's
	 * identification is replaced.
	 */
	private static final String DEFAULT_CPF = "99999999999"; 
	 
	static {
		
		LOCAL_MAP_MEMORY = new HashMap<>();
		
		LOCAL_MAP_MEMORY.put("RPS", new TcRPS());
		LOCAL_MAP_MEMORY.put("A", new TcInfRps(null));
		LOCAL_MAP_MEMORY.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		LOCAL_MAP_MEMORY.put("C", new SingleType(INFRPS, "DataEmissao"));
		LOCAL_MAP_MEMORY.put("D", new SingleType(INFRPS, "NaturezaOperacao"));
		LOCAL_MAP_MEMORY.put("H", new SingleType(INFRPS, "Status"));
		LOCAL_MAP_MEMORY.put("J", new TcDadosServico());
		LOCAL_MAP_MEMORY.put("K", new TcValores());
		LOCAL_MAP_MEMORY.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_MEMORY.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_MEMORY.put("N", new TcEndereco());
		LOCAL_MAP_MEMORY.put("O", new TcContato());
		LOCAL_MAP_MEMORY.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_MEMORY.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_MEMORY.put("Z", new TcOutrasInformacoes());
		// This runs after the fixed entries and works on the same map with INFRPS.
		criarTagsComplementares(LOCAL_MAP_MEMORY, INFRPS);
	}
	
	@Override
	public Type getTypeFor(String type) {
		
		// The result is null for any code not in the map. Callers receive the shared Type
		// instance, not a copy.
		return LOCAL_MAP_MEMORY.get(type);	
	}
	
	@Override
	public void singn(Document doc, IEmitenteProvider epr, OutputStream baos) {

		try {
			
			baos.write(FilaScanner.extractDocument(doc).getBytes());

			baos.flush();

			baos.close();

			
		} catch (IOException e1) {
		
			LOGGER.error(e1.getMessage(), e1);
		}
	}
	
	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		
		// The document is serialized and reparsed into a new Document, so the queries below run on
		// that copy and not on the caller's object.
		documentoExtendido = StringUtil.StringToXmlDocument(
				FilaScanner.extractDocument(documentoExtendido));
		
		// Addresses already in the B2B map keep their entry. New taker addresses get a DadosEmail
		// with an empty attachment-type list.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		
		
		try {
			// Only the first Tomador/Email node is read. getEnderecosEmail splits its text into
			// individual addresses.
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Email");
			
			if (node != null) {
				
				String emailsTomador = node.getTextContent();
				
				List<String> emails = getEnderecosEmail(emailsTomador);
					
				for (String endEmail : emails) {
						
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
							
					if (dadosEmail == null) {
							
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						dadosEmail.setTipoAnexo(new ArrayList<>(0));

						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
				
			}
			
			
		} catch (TransformerException e1) {
			
			LOGGER.error("Erro ao recuperar os dados do email", e1);
		}		
		
		ArrayList<DadosEmail> ret = new ArrayList<>();
		// Entries are keyed by address, so duplicate addresses appear once. The order follows
		// HashMap iteration and is not fixed.
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		
		return ret;
	}
	
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, 
            Document documentoExtendido) {
		
		try {
			
			Node tomadorEstrangeiro = 
					XPathAPI.selectSingleNode(documentoExtendido, 
							"*//TomadorEstrangeiro");
			
			// The check matches only when the text is exactly "1"; values such as "true" or " 1"
			// do not match. When it matches, the main document gets new identification and
			// address, and the extended document gets the same changes.
			if (tomadorEstrangeiro != null 
					&& "1".equals(tomadorEstrangeiro.getTextContent())
					) {
				alteraDadosTomador(documento, documentoExtendido);

				alteraEnderecoTomador(documento);
			
				alteraEnderecoTomador(documentoExtendido);
			}
		} catch (TransformerException e) {
			
			 LOGGER.error("Erro ao efetuar transformações para tomador estrangeiro " 
		                	+ "do padrão Memory", e);
		}
		
		// This step runs whether or not the foreign-taker branch matched or failed.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento,
            Document documentoExtendido) {
		
		try {
			
			Node tomadorNaoIdentificado = 
					XPathAPI.selectSingleNode(documentoExtendido, 
							"*//TomadorNaoIdentificado");
			
			// This is the same exact-"1" test as the foreign-taker check, applied to
			// TomadorNaoIdentificado.
			if (tomadorNaoIdentificado != null 
					&& "1".equals(tomadorNaoIdentificado.getTextContent())) {
				
				alteraDadosTomador(documento, documentoExtendido);
				
				alteraEnderecoTomador(documento);
				
				alteraEnderecoTomador(documentoExtendido);
			
			}
			
		} catch (TransformerException e) {
			
			LOGGER.error("Erro ao efetuar transformações para tomador não identificado "
					+ "do padrão Memory", e);			
		}
		
		// The array holds the same two objects that were passed in, now modified.
		return new Document[] {documento, documentoExtendido};	
	}
	
	/**
	 * The branch is chosen from the main document, and the extended document gets the same change.
	 * A non-empty Cpf is overwritten with DEFAULT_CPF. Otherwise a non-empty Cnpj is removed and a
	 * Cpf holding DEFAULT_CPF is appended. If neither exists or both are empty, a Cpf is appended.
	 * For example, a taker with only a Cnpj ends with CpfCnpj holding just a Cpf.
	 */
	private void alteraDadosTomador(Document documento, Document documentoEstendido) throws TransformerException{
		
		Node cpf = XPathAPI.selectSingleNode(documento, "*//IdentificacaoTomador/CpfCnpj/Cpf"); 
		Node cnpj = XPathAPI.selectSingleNode(documento, "*//IdentificacaoTomador/CpfCnpj/Cnpj"); 
		
		if (cpf != null && StringUtils.isNotEmpty(cpf.getTextContent())) {
			
			cpf.setTextContent(DEFAULT_CPF);
			// The node is looked up again because the extended document's nodes belong to a
			// different Document from the main one.
			cpf = XPathAPI.selectSingleNode(documentoEstendido, "*//IdentificacaoTomador/CpfCnpj/Cpf");
			cpf.setTextContent(DEFAULT_CPF);
		} else if(cnpj != null && StringUtils.isNotEmpty(cnpj.getTextContent())) {
			
			Node cpfCnpj = XPathAPI.selectSingleNode(documento, "*//IdentificacaoTomador/CpfCnpj");
			// removeChild needs the Cnpj's own parent, which is why CpfCnpj is selected just
			// before.
			cpfCnpj.removeChild(cnpj);
			
			Node cpfCnpjEx = XPathAPI.selectSingleNode(documentoEstendido, "*//IdentificacaoTomador/CpfCnpj");
			Node cnpjEx = XPathAPI.selectSingleNode(documentoEstendido, "*//IdentificacaoTomador/CpfCnpj/Cnpj");
			cpfCnpjEx.removeChild(cnpjEx);
			
			insereCpfTomadorEstrangeiro(documento);
			insereCpfTomadorEstrangeiro(documentoEstendido);
		} else {
			insereCpfTomadorEstrangeiro(documento);
			insereCpfTomadorEstrangeiro(documentoEstendido);
		}
		
	}
	
	private void alteraEnderecoTomador(Document documento) {
		
		try {
			
			// All four nodes are found before any edit is made. Each of CodigoMunicipio, Uf and
			// Cep is overwritten if present, or otherwise appended to the end of Endereco with the
			// same fixed text. Nothing changes when Tomador/Endereco is absent.
			Node endereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");	
			Node codigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
			Node cUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
			Node cep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
			
			if(endereco != null) {	
				
				if (codigoMunicipio != null) {
					codigoMunicipio.setTextContent("9999999");
				}else {
					Element codMun = documento.createElement("CodigoMunicipio");
					codMun.setTextContent("9999999");
					
					endereco.appendChild(codMun);
				}
				
				if (cUf != null) {
					cUf.setTextContent("EX");
				}else {
					Element uf = documento.createElement("Uf");
					uf.setTextContent("EX");
					
					endereco.appendChild(uf);
				}
				
				if (cep != null) {
					cep.setTextContent("99999999");
				}else {
					Element cepTomador = documento.createElement("Cep");
					cepTomador.setTextContent("99999999");
					
					endereco.appendChild(cepTomador);
				}
				
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao efetuar alterações no endereço do "
					+ "tomador estrangeiro/ não identificado", e);
		}
		
	}		
	
	/**
	 * Nothing is inserted when IdentificacaoTomador/CpfCnpj is absent.
	 */
	private void insereCpfTomadorEstrangeiro(Document documento) {
		
		try {
			
			Node cpfCnpj = XPathAPI.selectSingleNode(documento, "*//IdentificacaoTomador/CpfCnpj");
			
			// The new Cpf becomes the last child of CpfCnpj, after any elements already there.
			Element elCpf = documento.createElement("Cpf");
			elCpf.setTextContent(DEFAULT_CPF);
			
			if (cpfCnpj != null) {
				cpfCnpj.appendChild(elCpf);
			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível inserir o Cpf de tomador estrangeiro "
					+ "para o padrão Memory", e);
		}		
		
	}
}
