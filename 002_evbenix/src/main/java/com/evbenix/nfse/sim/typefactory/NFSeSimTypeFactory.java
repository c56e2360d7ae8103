/*
 * Builds and post-processes SIM-layout NFSe documents on top of the ABRASF 2 factory. getTypeFor
 * maps each record identifier of the input text to the Type that handles it. init may strip the
 * ISS value and rate from both the main and the extended XML, then passes them to the parent init.
 * orderDocuments rearranges the children of the Rps element, and singn signs the result.
 * getDadosEmail gathers unique recipient addresses from the B2B data, from the tomador's contact
 * e-mail and, for an issued note, from the e-mails stored with that NFSe in the database.
 */
package com.evbenix.nfse.sim.typefactory;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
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
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Collections;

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
import org.w3c.dom.Node;

public class NFSeSimTypeFactory extends NFSeAbrasf2TypeFactory {

	/**
	 * Keyed by record identifier. getTypeFor returns null for identifiers not registered here.
	 */
	private static final Map<String, Type> LOCAL_MAP_SIM = new HashMap<String, Type>(); 

	/**
	 * Empty until the first call to orderDocuments fills it. After that it is read both by the
	 * removal loop and by the sort comparator.
	 */
	private static final List<String> ORDEM = new ArrayList<String>(); 

	private static final Logger LOGGER = Logger.getLogger(NFSeSimTypeFactory.class);

	static {

		LOCAL_MAP_SIM.put("RPS", 	new TcRps());

		LOCAL_MAP_SIM.put("A", 	new TcInfDeclaracaoPrestacaoServico());

		LOCAL_MAP_SIM.put("B", 	new TcIdentificacaoRPS("IdentificacaoRps"));

		LOCAL_MAP_SIM.put("C", 	new TcDataEmissaoCompetencia());

		LOCAL_MAP_SIM.put("E", 	new TcRegimeEspecialTributacao("InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao"));

		LOCAL_MAP_SIM.put("F", 	new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));

		LOCAL_MAP_SIM.put("G", 	new TcIncentivoFiscal());

		LOCAL_MAP_SIM.put("H", 	new TcStatus());

		LOCAL_MAP_SIM.put("I", 	new TcIdentificacaoRPS("RpsSubstituido"));

		LOCAL_MAP_SIM.put("J", 	new TcDadosServico());

		LOCAL_MAP_SIM.put("K", 	new TcValoresServicos());

		LOCAL_MAP_SIM.put("L", 	new TcPrestador());

		LOCAL_MAP_SIM.put("M", 	new TcIdentificacaoTomador("InfDeclaracaoPrestacaoServico", "Tomador"));

		LOCAL_MAP_SIM.put("N", 	new TcEnderecoTomador());

		LOCAL_MAP_SIM.put("O", 	new TcContatoTomador());

		LOCAL_MAP_SIM.put("P", 	new TcIntermediario());

		LOCAL_MAP_SIM.put("Q", 	new TcConstrucaoCivil());

		LOCAL_MAP_SIM.put("Z", 	new TcOutrasInformacoes());

		LOCAL_MAP_SIM.put("ERP", 	new TcERP("InfDeclaracaoPrestacaoServico"));

		LOCAL_MAP_SIM.put("B2B", new B2B());

		LOCAL_MAP_SIM.put("EMAIL", new Email());

		LOCAL_MAP_SIM.put("DA", new DocumentoAuxiliar());

		// The boleto records share the BL prefix. BL28 and BL46 both use Linha, told apart only by
		// the section name passed in.
		LOCAL_MAP_SIM.put("BL", 	new Boleto());
		LOCAL_MAP_SIM.put("BL5", 	new Titulo());
		LOCAL_MAP_SIM.put("BL23", 	new Moeda());
		LOCAL_MAP_SIM.put("BL27", 	new Instrucao());
		LOCAL_MAP_SIM.put("BL28", 	new Linha("instrucao"));
		LOCAL_MAP_SIM.put("BL29", 	new Cedente());
		LOCAL_MAP_SIM.put("BL35", 	new Sacado());
		LOCAL_MAP_SIM.put("BL44", 	new Marketing());
		LOCAL_MAP_SIM.put("BL46", 	new Linha("marketing"));
	}


	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_SIM.get(type);
	}

	

	@Override
	public Document [] init(Document documento, Document documentoExtendido) {

		// If either document is null, no ISS check runs and the parent init receives them
		// untouched.
		if (documento != null && documentoExtendido != null) {
			try {
				// Set by either of the two rules below. When true, ValorIss and Aliquota are
				// removed from both documents.
				boolean retira = false;

				Node nodeOptanteSimplesNacional =  XPathAPI.selectSingleNode(documento, "*//OptanteSimplesNacional");
				Node nodeExigibilidadeISS =  XPathAPI.selectSingleNode(documento, "*//ExigibilidadeISS");
				Node nodeMunicipioIncidencia =  XPathAPI.selectSingleNode(documento, "*//MunicipioIncidencia");

				// First rule: OptanteSimplesNacional is "2", ExigibilidadeISS is "1", and the
				// emitter's municipality code equals MunicipioIncidencia. For example, code
				// 1234567 with MunicipioIncidencia "1234567" removes the fields, while "7654321"
				// keeps them.
				if (nodeOptanteSimplesNacional != null && "2".equals(nodeOptanteSimplesNacional.getTextContent()) &&
						nodeExigibilidadeISS != null && "1".equals(nodeExigibilidadeISS.getTextContent())) {
					Emitente emitente = getEmitente(documento, documentoExtendido);
					if (emitente != null && nodeMunicipioIncidencia != null && 
							String.valueOf(emitente.getCodigoMunicipio()).equals(nodeMunicipioIncidencia.getTextContent()))
						retira =  true;
				}

				// Second rule: any ExigibilidadeISS other than "1" removes the fields. If the
				// element is absent, this rule does not apply.
				if (nodeExigibilidadeISS != null && !"1".equals(nodeExigibilidadeISS.getTextContent())) {
					retira =  true;
				}

				if (retira) {
					
					// Only the first matching node is removed in each document.
					Node nodeValorIss =  XPathAPI.selectSingleNode(documento, "*//ValorIss");
					if (nodeValorIss != null)
						nodeValorIss.getParentNode().removeChild(nodeValorIss);
					
					Node nodeAliquota =  XPathAPI.selectSingleNode(documento, "*//Aliquota");
					if (nodeAliquota != null)
						nodeAliquota.getParentNode().removeChild(nodeAliquota);
					
					nodeValorIss =  XPathAPI.selectSingleNode(documentoExtendido, "*//ValorIss");
					if (nodeValorIss != null)
						nodeValorIss.getParentNode().removeChild(nodeValorIss);

					nodeAliquota =  XPathAPI.selectSingleNode(documentoExtendido, "*//Aliquota");
					if (nodeAliquota != null)
						nodeAliquota.getParentNode().removeChild(nodeAliquota);

				}
			} catch (TransformerException e) {
				// The error is logged and the parent init still runs, possibly on partly modified
				// documents.
				LOGGER.error("Erro ao fazer validações do xml SIM.", e);
			}
		}
		
		return super.init(documento, documentoExtendido);
	}

	/**
	 * Reordena os filhos do Rps conforme a lista ORDEM.
	 **/
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		// Lazy fill: the first call populates the list, and later calls reuse it.
		if (ORDEM.isEmpty()) {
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
			ORDEM.add("DadosAuxiliares");
			ORDEM.add("extendedInfo");
		}
		for (Document doc : new Document[] { documento, documentoExtendido }) {
			// The Rps element is taken to be the first child of the root's first child, in both
			// documents.
			Node rps = doc.getFirstChild().getFirstChild();
			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				try {
					// A bare name as the XPath selects the first direct child with that name. It
					// is detached now and re-attached below.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}

			// Orders by index in ORDEM, so names that appear earlier in the list come first.
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {
					if (o1 == null && o2 == null)
						return 0;

					int i1 = ORDEM.indexOf(o1.getNodeName());
					
					int i2 = ORDEM.indexOf(o2.getNodeName());

					if (i1 > i2)
						return 1;
					else if (i2 > i1)
						return -1;

					return 0;
				}
			});

			// appendChild adds at the end, so any children not named in ORDEM stay ahead of the
			// reordered ones. For example, [Servico, X, Rps, Competencia] becomes [X, Rps,
			// Competencia, Servico].
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}



		// Both documents are changed in place, and the same two instances are returned.
		return new Document [] { documento, documentoExtendido };
	}


	/**
	 * Assina o documento no nó indicado por getInfNodeName().
	 **/
	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		// The signature implementation is chosen from the provider's emitter. The signed output is
		// written to baos.
		DocumentSignature documentSignature =
				DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			documentSignature.assinarDocumento(provider, doc, baos, getInfNodeName());
		} catch (SignatureException e) {
			// Wrapped so that callers only have to handle ParseException.
			throw new ParseException(e);
		}
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {

		// The extended document is turned into a string and parsed again. Every lookup below works
		// on that re-parsed copy.
		String documentStr = FilaScanner.extractDocument(documentoExtendido);

		documentoExtendido = StringUtil.StringToXmlDocument(documentStr);

		// Keyed by address, so each recipient appears once. Entries that already come from B2B
		// keep their attachment settings and are never replaced.
		Map<String, DadosEmail > dadosEmailMap = getEmailsB2B(documentoExtendido);


		try {
			// A root element named CompNfse marks an issued note. Only in that case are the stored
			// NFSe e-mails also added.
			Node nohNFSe =  XPathAPI.selectSingleNode(documentoExtendido, "CompNfse");

			if (nohNFSe != null) {
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");


				if (node != null) {
					String emailsTomador = node.getTextContent();
					// Each address not yet in the map gets a new entry with an empty attachment
					// list.
					List<String> emails = getEnderecosEmail(emailsTomador);

					for (String endEmail : emails) {					
						DadosEmail dadosEmail =  dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<DadosEmail.TipoAnexo>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}				
				}

				// The note number and the provider CNPJ locate the stored NFSe, through the
				// emitter, so that its saved e-mail addresses can be added.
				Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/Numero");

				Node elCnpjEmitente = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/PrestadorServico/IdentificacaoPrestador/CpfCnpj/Cnpj");

				DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();

				Long nroNFSe = new Long(elNroNFe.getTextContent());

				Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(elCnpjEmitente.getTextContent()));

				NFSe nfse =  ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);

				String emailsTomador = nfse != null ? nfse.getEmails() : null;

				if (emailsTomador != null && !emailsTomador.isEmpty()) {
					List<String> emails = getEnderecosEmail(emailsTomador);
					for (String endEmail : emails) {					
						DadosEmail dadosEmail =  dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<DadosEmail.TipoAnexo>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}					
				}

			} else {

				// A document without a CompNfse root contributes only the tomador's contact
				// e-mail.
				Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");

				if (node != null) {
					String emailsTomador = node.getTextContent();
					List<String> emails = getEnderecosEmail(emailsTomador);
					for (String endEmail : emails) {					
						DadosEmail dadosEmail =  dadosEmailMap.get(endEmail);
						if (dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<DadosEmail.TipoAnexo>(0));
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

		// Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
		return Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[]{}));

	}
}
