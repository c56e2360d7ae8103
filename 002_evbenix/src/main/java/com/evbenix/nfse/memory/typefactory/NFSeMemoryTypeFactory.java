/*
 * Resolves input record codes to the Type handlers that turn each text record into XML for the
 * Memory NFS-e layout, plus boleto, e-mail and B2B records. It also provides three post-processing
 * steps. singn writes the extracted document to a stream. getDadosEmail merges B2B recipients with
 * the Tomador's e-mail addresses. alteraDocumentosTomadorEstrangeiro replaces the Tomador's
 * identity and address with fixed placeholder values in both the base and the extended document
 * when the extended document flags a foreign or unidentified Tomador.
 */
package com.evbenix.nfse.memory.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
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
	 * Keyed by record code, for example "P" or "BL28". Each value is a single instance shared by
	 * every lookup, since the map is filled once in the static block and never changed afterwards.
	 */
	private static final Map<String, Type> LOCAL_MAP_MEMORY;
	private static final Logger LOGGER = Logger.getLogger(NFSeMemoryTypeFactory.class);
	
	static {
		
		LOCAL_MAP_MEMORY = new HashMap<String, Type>();
		LOCAL_MAP_MEMORY.put("RPS", new TcRPS());
		LOCAL_MAP_MEMORY.put("A", new TcInfRps(null));
		LOCAL_MAP_MEMORY.put("B", new TcIdentificacaoRPS("B","IdentificacaoRps"));
		LOCAL_MAP_MEMORY.put("C", new SingleType("InfRps","DataEmissao"));
		LOCAL_MAP_MEMORY.put("D", new SingleType("InfRps","NaturezaOperacao"));
		LOCAL_MAP_MEMORY.put("H", new SingleType("InfRps","Status"));
		LOCAL_MAP_MEMORY.put("J", new TcDadosServico());
		LOCAL_MAP_MEMORY.put("K", new TcValores());
		LOCAL_MAP_MEMORY.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_MEMORY.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_MEMORY.put("N", new TcEndereco());
		LOCAL_MAP_MEMORY.put("O", new TcContato());
		LOCAL_MAP_MEMORY.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_MEMORY.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_MEMORY.put("Z", new TcOutrasInformacoes());
		LOCAL_MAP_MEMORY.put("ERP", new TcERP("InfRps"));
		LOCAL_MAP_MEMORY.put("B2B", new B2B());
		LOCAL_MAP_MEMORY.put("EMAIL", new Email());
		LOCAL_MAP_MEMORY.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_MEMORY.put("BL", new Boleto());
		LOCAL_MAP_MEMORY.put("BL5", new Titulo());
		LOCAL_MAP_MEMORY.put("BL23", new Moeda());
		LOCAL_MAP_MEMORY.put("BL27", new Instrucao());
		LOCAL_MAP_MEMORY.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_MEMORY.put("BL29", new Cedente());
		LOCAL_MAP_MEMORY.put("BL35", new Sacado());
		LOCAL_MAP_MEMORY.put("BL44", new Marketing());
		LOCAL_MAP_MEMORY.put("BL46", new Linha("marketing"));
		
	}
	
	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_MEMORY.get(type);
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			// Writes the text that FilaScanner extracts from the document, using the platform
			// default charset. Any IOException is logged and not rethrown, so the caller cannot
			// detect a failed write.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			// The stream is closed here, so the caller cannot write to it after this call.
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(),e);
		}
	}
	
	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// Works on a freshly parsed copy of the extracted content, so reading it never touches the
		// extended document.
		Document doc = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		// Starts from the B2B recipients, keyed by address. Later Tomador addresses are merged
		// into this same map.
		Map<String, DadosEmail> dadosEmailMap = this.getEmailsB2B(doc);
		
		try {
			Node node = XPathAPI.selectSingleNode(doc, "*//Tomador/Email");
			
			if ( node != null ) {
				String emailsTomador = node.getTextContent();
				List<String> emails = this.getEnderecosEmail(emailsTomador);
				
				// An address already present from B2B keeps its existing entry and attachments. An
				// address found only on the Tomador gets a new entry with an empty attachment
				// list. Repeated addresses collapse into one entry.
				for (String endEmail : emails) {
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					
					if ( dadosEmail == null ) {
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						dadosEmail.setTipoAnexo(new ArrayList<String>(0));
						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar os dados do email",e);
		}
		
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		// The result follows HashMap iteration order, so the recipient order is not defined.
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		
		return ret;
	}
	
	/**
	 * Altera os documentos para atender tomadores estrangeiros; nesse padrão o código do município do tomador é 9999999
	 * 
	 */
	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido){
		try {
			// The flag is read only from the extended document. Only the exact text "1" triggers
			// the changes, and the changes are applied to both documents.
			Node tomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			if (tomadorEstrangeiro != null && "1".equals(tomadorEstrangeiro.getTextContent())) {
				alteraDadosTomador(documento, documentoExtendido);
				alteraEnderecoTomador(documento);
				alteraEnderecoTomador(documentoExtendido);
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao efetuar transformações para tomador estrangeiro do padrão Memory", e);
		}
		// This runs whatever the foreign check found. If both flags are "1", the same replacements
		// run twice and give the same result, because a Cpf already holding the placeholder is
		// just overwritten again.
		Document[] documentos = alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);  
		return documentos;  
	}
	
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
		try {
			Node tomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
			if (tomadorNaoIdentificado != null && "1".equals(tomadorNaoIdentificado.getTextContent())) {
				alteraDadosTomador(documento, documentoExtendido);
				alteraEnderecoTomador(documento);
				alteraEnderecoTomador(documentoExtendido);
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao efetuar transformações para tomador não identificado do padrão Memory", e);
		}
		return new Document[]{documento, documentoExtendido};
	}
	
	/**
	 * Three cases. In the first, a non-empty Cpf is overwritten with the placeholder in both
	 * documents. In the second, a non-empty Cnpj is removed from both documents and a placeholder
	 * Cpf is added. In the third, where neither has content, a placeholder Cpf is appended to
	 * both. For example, if Cnpj holds "12345678000195" and there is no Cpf, the result is
	 * CpfCnpj/Cpf = "99999999999".
	 */
	private void alteraDadosTomador(Document documento, Document documentoEstendido) throws TransformerException {
		Node cpf = XPathAPI.selectSingleNode(documento, "*//IdentificacaoTomador/CpfCnpj/Cpf");
		Node cnpj = XPathAPI.selectSingleNode(documento, "*//IdentificacaoTomador/CpfCnpj/Cnpj");
		if (cpf != null && StringUtils.isNotEmpty(cpf.getTextContent())) {
			cpf.setTextContent("99999999999");
			cpf = XPathAPI.selectSingleNode(documentoEstendido, "*//IdentificacaoTomador/CpfCnpj/Cpf");
			cpf.setTextContent("99999999999");
		} else if (cnpj != null && StringUtils.isNotEmpty(cnpj.getTextContent())) {
			// The parent CpfCnpj is looked up so the Cnpj can be detached through removeChild,
			// which requires the node's direct parent.
			Node cpfCnpj = XPathAPI.selectSingleNode(documento, "*//IdentificacaoTomador/CpfCnpj");
			cpfCnpj.removeChild(cnpj);
			
			// The extended document holds its own nodes, so its Cnpj must be found and removed
			// separately.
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
	
	/**
	 * Runs on one document at a time. Municipality code, Uf and Cep under the Tomador's Endereco
	 * are each overwritten if present, or created and appended if absent. If there is no Endereco
	 * element, the document is left unchanged. XPath errors are logged and not rethrown.
	 */
	private void alteraEnderecoTomador(Document documento) {
		try {
			Node endereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
			Node codigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
			Node cUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
			Node cep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
			
			if (endereco != null) {
				if (codigoMunicipio != null) {
					codigoMunicipio.setTextContent("9999999");
				} else {
					Element codMun = documento.createElement("CodigoMunicipio");
					codMun.setTextContent("9999999");
					endereco.appendChild(codMun);
				}
				
				if (cUf != null) {
					cUf.setTextContent("EX");
				} else {
					Element uf = documento.createElement("Uf");
					uf.setTextContent("EX");
					endereco.appendChild(uf);
				}
				
				if (cep != null) {
					cep.setTextContent("99999999");
				} else {
					Element cepTomador = documento.createElement("Cep");
					cepTomador.setTextContent("99999999");
					endereco.appendChild(cepTomador);
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao efetuar alterações no endereço do tomador estrangeiro/ não identificado", e);
		}
	}
	
	/**
	 * The placeholder Cpf is appended only when a CpfCnpj element exists. Otherwise the created
	 * element is discarded and the document stays unchanged.
	 */
	private void insereCpfTomadorEstrangeiro(Document documento) {
		try {
			Node cpfCnpj = XPathAPI.selectSingleNode(documento, "*//IdentificacaoTomador/CpfCnpj");
			Element elCpf = documento.createElement("Cpf");
			elCpf.setTextContent("99999999999");
			if (cpfCnpj != null) {
				cpfCnpj.appendChild(elCpf);
			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível inserir o Cpf de tomador estrangeiro para o padrão Memory", e);
		}
	}
}
