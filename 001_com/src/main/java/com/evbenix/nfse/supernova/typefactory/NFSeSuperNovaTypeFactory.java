/*
 * Maps input record codes to XML type builders and post-processes each pair of RPS documents (main
 * and extended), applying every edit to both so they stay in step. init copies the RPS number into
 * the Id attribute, orderDocuments adds Producao, Senha and FraseSecreta and reorders the
 * declaration's children, and alteraDocumentosTomadorEstrangeiro rewrites foreign taker data.
 * getDadosEmail collects recipient addresses, and singn signs or writes the document unsigned
 * depending on the issuer's certificate. The static map is filled once at class load; ORDEM is
 * filled on the first orderDocuments call and shared by all instances.
 */
package com.evbenix.nfse.supernova.typefactory;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import g2ka.nfe.encode.cripto.Cripto;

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
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeSuperNovaTypeFactory extends NFSeAbrasf2TypeFactory {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeSuperNovaTypeFactory.class);
	
	/**
	 * Keyed by the record code; getTypeFor returns null for codes not put here.
	 */
	private static final Map<String, Type> LOCAL_MAP_SUPER_NOVA;
	
	private static final List<String> ORDEM;
	
	/**
	 * Parent tag handed to several types and to criarTagsComplementares.
	 */
	private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";
	
	static{
		LOCAL_MAP_SUPER_NOVA = new HashMap<String, Type>();
		ORDEM = new ArrayList<String>();
		
		LOCAL_MAP_SUPER_NOVA.put("RPS", new TcRps());
		LOCAL_MAP_SUPER_NOVA.put("A", new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd"));
		LOCAL_MAP_SUPER_NOVA.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		LOCAL_MAP_SUPER_NOVA.put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_SUPER_NOVA.put("E", new TcRegimeEspecialTributacao(NFSeSuperNovaTypeFactory.TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_SUPER_NOVA.put("F", new SingleType(NFSeSuperNovaTypeFactory.TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_SUPER_NOVA.put("G", new TcIncentivoFiscal());
		LOCAL_MAP_SUPER_NOVA.put("H", new TcStatus());
		LOCAL_MAP_SUPER_NOVA.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
		LOCAL_MAP_SUPER_NOVA.put("J", new TcDadosServico());
		LOCAL_MAP_SUPER_NOVA.put("K", new TcValoresServicos());
		LOCAL_MAP_SUPER_NOVA.put("L", new TcPrestador());
		LOCAL_MAP_SUPER_NOVA.put("M", new TcIdentificacaoTomador(NFSeSuperNovaTypeFactory.TAG_RAIZ, "Tomador"));
		LOCAL_MAP_SUPER_NOVA.put("N", new TcEnderecoTomador());
		LOCAL_MAP_SUPER_NOVA.put("O", new TcContatoTomador());
		LOCAL_MAP_SUPER_NOVA.put("P", new TcIntermediario());
		LOCAL_MAP_SUPER_NOVA.put("Q", new TcConstrucaoCivil());
		LOCAL_MAP_SUPER_NOVA.put("Z", new TcOutrasInformacoes());
		
		// Called after every entry above is in the map, with the same root tag.
		criarTagsComplementares(NFSeSuperNovaTypeFactory.LOCAL_MAP_SUPER_NOVA, NFSeSuperNovaTypeFactory.TAG_RAIZ);
	}
	
	public Type getTypeFor(final String type) {
		return NFSeSuperNovaTypeFactory.LOCAL_MAP_SUPER_NOVA.get(type);
	}
	
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		// Filled only once and shared statically; the order of the adds is the order the elements
		// end up in.
		if(ORDEM.isEmpty()) {
			ORDEM.add("Rps");
			ORDEM.add("Competencia");
			ORDEM.add("Servico");
			ORDEM.add("Prestador");
			ORDEM.add("Tomador");
			ORDEM.add("Intermediario");
			ORDEM.add("ConstrucaoCivil");
			ORDEM.add("RegimeEspecialTributacao");
			ORDEM.add("OptanteSimplesNacional");
			ORDEM.add("IncentivoFiscal");
			ORDEM.add("Producao");
			ORDEM.add("DadosAuxiliares");
			ORDEM.add("extendedInfo");
		}
		
		// When no issuer is found, Producao, Senha and FraseSecreta are not added, but the
		// reordering below still runs.
		final Emitente emitente = getEmitente(documento, documentoExtendido);
		
		if(emitente != null) {
			final Element elProducao = documento.createElement("Producao");
			
			elProducao.setTextContent(String.valueOf(emitente.getParametro().getTipoAmbiente().getCode()));
			
			// Appended under the root's first child, the same node the reorder loop uses. Its
			// final place, after IncentivoFiscal, comes from ORDEM.
			documento.getDocumentElement().getFirstChild().appendChild(elProducao);
			// A DOM node cannot be appended to a different Document, so an imported copy is used
			// in the extended document.
			documentoExtendido.getDocumentElement().getFirstChild().appendChild(documentoExtendido.importNode(elProducao, true));
			
			try{
				final Element elPrestador = (Element)XPathAPI.selectSingleNode(documento, "*//Prestador");
				final Element elPrestadorEx = (Element)XPathAPI.selectSingleNode(documentoExtendido, "*//Prestador");
				
				final Element elSenha = documento.createElement("Senha");
				
				// Holds the trimmed result of Cripto.decode applied to the stored URL password.
				elSenha.setTextContent(Cripto.decode(emitente.getParametro().getSenhaUrl()).trim());
				
				elPrestador.appendChild(elSenha);
				elPrestadorEx.appendChild(documentoExtendido.importNode(elSenha, true));
				
				final Element elFraseSecreta = documento.createElement("FraseSecreta");
				
				elFraseSecreta.setTextContent(emitente.getParametro().getUsuarioUrl().trim());
				
				elPrestador.appendChild(elFraseSecreta);
				elPrestadorEx.appendChild(documentoExtendido.importNode(elFraseSecreta, true));
			} catch(final Exception e){
				LOGGER.error("Erro ao adicionar informações do prestador no xml de envio padrão Super Nova", e);
			}
		}
		
		
		for(final Document doc : new Document[]{documento, documentoExtendido}) {
			final Node rps = doc.getFirstChild().getFirstChild();
			
			final List<Node> nodes = new ArrayList<Node>();
			
			for(final String nomeTag : NFSeSuperNovaTypeFactory.ORDEM) {
				try {
					// Only the first child with each name is moved. Unlisted children stay in
					// front. For example, [Servico, Rps, Foo, Producao] becomes [Foo] after the
					// removals and [Foo, Rps, Servico, Producao] after the appends.
					final Node node = XPathAPI.selectSingleNode(rps, nomeTag);
					
					if(node != null) {
						rps.removeChild(node);
						
						nodes.add(node);
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			
			// Ranks the nodes by their name's index in ORDEM. Because they were collected in ORDEM
			// sequence, this keeps that sequence.
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(final Node o1, final Node o2) {
					final Node no1 = o1;
					final Node no2 = o2;
					
					if(no1 == null && no2 == null) {
						return 0;
					}
					
					final int indice1 = NFSeSuperNovaTypeFactory.ORDEM.indexOf(no1.getNodeName());
					final int indice2 = NFSeSuperNovaTypeFactory.ORDEM.indexOf(no2.getNodeName());
					
					if(indice1 > indice2) {
						return 1;
					} else if(indice2 > indice1) {
						return -1;
					}
					
					return 0;
				}
			});
			
			for(final Node node : nodes) {
				rps.appendChild(node);
			}
		}
		
		return new Document[] { documento, documentoExtendido };
	}
	
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			final Node numeroRPS = XPathAPI.selectSingleNode(documento, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero");
			if(numeroRPS != null) {
				Node node = XPathAPI.selectSingleNode(documento, "Rps/InfDeclaracaoPrestacaoServico/Rps");
				if(node != null){
					node.getAttributes().getNamedItem("Id").setTextContent(numeroRPS.getTextContent());
				}
				node = XPathAPI.selectSingleNode(documentoExtendido, "Rps/InfDeclaracaoPrestacaoServico/Rps");
				if(node != null){
					node.getAttributes().getNamedItem("Id").setTextContent(numeroRPS.getTextContent());
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao deninir numeração do Id para Super Nova", e);
		}
		
		// super.init runs after the Id update, so it sees the new value.
		return super.init(documento, documentoExtendido);
	}
	
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// Works on a Document re-parsed from the serialized extended document.
		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		
		// Starts from the B2B map keyed by address. Addresses found below are added only when
		// absent, each with an empty attachment-type list, so a duplicate across sources stays one
		// entry.
		final Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		
		try {
			final Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido, "CompNfse");
			
			// A CompNfse root also brings in the e-mails stored with the NFSe record, looked up by
			// its number and the issuer's CNPJ.
			if(nohNFSe != null) {
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
				
				if (node != null) {
					final String emailsTomador = node.getTextContent();
					final List<String> emails = getEnderecosEmail(emailsTomador);
					
					for (final String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
				
				final Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/Numero");
				final Node elCnpjEmitente = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/PrestadorServico/IdentificacaoPrestador/CpfCnpj/Cnpj");
				
				final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				
				// A non-numeric number or CNPJ, like XPath, DOM and SQL errors, ends collection
				// silently. The addresses gathered so far are still returned.
				final Long nroNFSe = new Long(elNroNFe.getTextContent());
				final Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(elCnpjEmitente.getTextContent()));
				final NFSe nfse = ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);
				final String emailsTomador = (nfse != null ? nfse.getEmails() : null);
				
				if (emailsTomador != null && !emailsTomador.isEmpty()) {
					final List<String> emails = getEnderecosEmail(emailsTomador);
					
					for (final String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
			} else{
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
				
				if (node != null) {
					final String emailsTomador = node.getTextContent();
					final List<String> emails = getEnderecosEmail(emailsTomador);
					
					for (final String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
			}
		} catch (TransformerException e) {
		} catch (NumberFormatException e) {
		} catch (DOMException e) {
		} catch (SQLException e) {
		}
		
		// Returns a fixed-size list backed by an array of the map's values.
		return Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0]));
	}
	
	public Document[] alteraDocumentosTomadorEstrangeiro(final Document documento, final Document documentoExtendido) {
		try {
			// The flag is read from the extended document only, and it acts only when its text is
			// exactly "1".
			final Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
			
			if(elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				// Removes IdentificacaoTomador and Cep from both documents and sets
				// CodigoMunicipio to "9999999" and Uf to "EX" in both, where present.
				Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador");
				
				if(elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}
				
				elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador");
				
				if(elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
				}
				
				Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
				
				if(elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}
				
				elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
				
				if(elCep != null) {
					elCep.getParentNode().removeChild(elCep);
				}
				
				Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
				
				if(elCodigoMunicipio != null) {
					elCodigoMunicipio.setTextContent("9999999");
				}
				
				elCodigoMunicipio = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
				
				if(elCodigoMunicipio != null) {
					elCodigoMunicipio.setTextContent("9999999");
				}
				
				Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
				
				if(elUf != null) {
					elUf.setTextContent("EX");
				}
				
				elUf = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
				
				if(elUf != null) {
					elUf.setTextContent("EX");
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		
		// Always reached, even after an XPath error, so the handling of an unidentified taker
		// still runs.
		return alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}
	
	@Override
	public void singn(final Document doc, final IEmitenteProvider provider, final OutputStream baos) throws ParseException {
		final int codigoEmitente = provider.getEmitente().getCodigo();
		try {
			final AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(codigoEmitente);

			// Without a registered certificate the document is written unsigned as UTF-8 and the
			// stream is closed.
			if (anexoEmitente.hasCertificateRegisteredInTheSystem()) {
				super.singn(doc, provider, baos);
			} else {
				try {
					baos.write(FilaScanner.extractDocument(doc, "UTF-8").getBytes("UTF-8"));
					baos.flush();
					baos.close();
				} catch (IOException e) {
					LOGGER.error("Erro ao não assinar o documento padrão SuperNova!", e);
				}
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao recuperar anexo do emitente Padrão SuperNova.", e);
		}
	}
}
