/*
 * Maps record codes from integration input to the type handlers that build ABRASF 2 RPS XML, plus
 * auxiliary document and boleto codes, and prepares the parsed documents around them. init strips
 * the ISS rate and value fields when tax is due in the issuer's own municipality, then delegates
 * to the parent. orderDocuments moves known child elements of the RPS node into a fixed order in
 * both the main and extended documents. getDadosEmail merges B2B recipients with the service
 * taker's contact addresses.
 */
package com.evbenix.nfse.coplan.typefactory;

import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcValoresServicos;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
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
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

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
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeCoplanTypeFactory extends NFSeAbrasf2TypeFactory {

	/**
	 * Static and filled once, so every instance hands out the same Type objects.
	 */
	private static final Map<String, Type> LOCAL_MAP_COPLAN = new HashMap<String, Type>();
	/**
	 * Filled on the first orderDocuments call; list position is the sort rank.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	private static final Logger LOGGER = Logger.getLogger(NFSeCoplanTypeFactory.class);

	static {
		// Record code to handler. There is no "D" entry, so getTypeFor returns null for it and for
		// any unlisted code.
		LOCAL_MAP_COPLAN.put("RPS", new TcRps());
		LOCAL_MAP_COPLAN.put("A", new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd"));
		LOCAL_MAP_COPLAN.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		LOCAL_MAP_COPLAN.put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_COPLAN.put("E",
				new TcRegimeEspecialTributacao("InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao"));
		LOCAL_MAP_COPLAN.put("F", new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));
		LOCAL_MAP_COPLAN.put("G", new TcIncentivoFiscal());
		LOCAL_MAP_COPLAN.put("H", new TcStatus());
		LOCAL_MAP_COPLAN.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
		LOCAL_MAP_COPLAN.put("J", new TcDadosServico());
		LOCAL_MAP_COPLAN.put("K", new TcValoresServicos());
		LOCAL_MAP_COPLAN.put("L", new TcPrestador());
		LOCAL_MAP_COPLAN.put("M", new TcIdentificacaoTomador("InfDeclaracaoPrestacaoServico", "Tomador"));
		LOCAL_MAP_COPLAN.put("N", new TcEnderecoTomador());
		LOCAL_MAP_COPLAN.put("O", new TcContatoTomador());
		LOCAL_MAP_COPLAN.put("P", new TcIntermediario());
		LOCAL_MAP_COPLAN.put("Q", new TcConstrucaoCivil());
		LOCAL_MAP_COPLAN.put("Z", new TcOutrasInformacoes());
		LOCAL_MAP_COPLAN.put("ERP", new TcERP("InfDeclaracaoPrestacaoServico"));
		LOCAL_MAP_COPLAN.put("B2B", new B2B());
		LOCAL_MAP_COPLAN.put("EMAIL", new Email());

		// Auxiliary document and boleto codes; Linha is registered twice with different section
		// names, for instructions and marketing lines.
		LOCAL_MAP_COPLAN.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_COPLAN.put("BL", new Boleto());
		LOCAL_MAP_COPLAN.put("BL5", new Titulo());
		LOCAL_MAP_COPLAN.put("BL23", new Moeda());
		LOCAL_MAP_COPLAN.put("BL27", new Instrucao());
		LOCAL_MAP_COPLAN.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_COPLAN.put("BL29", new Cedente());
		LOCAL_MAP_COPLAN.put("BL35", new Sacado());
		LOCAL_MAP_COPLAN.put("BL44", new Marketing());
		LOCAL_MAP_COPLAN.put("BL46", new Linha("marketing"));

	}

	/**
	 * Looks only in this map.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_COPLAN.get(type);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {

		// Removal is the default; the municipality check and the Simples Nacional check below can
		// switch it off.
		boolean retiraCamposISSQN = true;
		try {
			Node nodeMunicipioIncidencia = XPathAPI.selectSingleNode(documento, "*//MunicipioIncidencia");
			// If MunicipioIncidencia is absent, the issuer's own code is used, so the comparison
			// matches and removal stays on. With issuer code 1234567 and MunicipioIncidencia
			// 7654321 the fields are kept. A null issuer skips this check.
			Emitente emitente = getEmitente(documento, documentoExtendido);
			if (emitente != null) {
				String municipioIncidencia = String.valueOf(emitente.getCodigoMunicipio());
				if (nodeMunicipioIncidencia != null) {
					municipioIncidencia = nodeMunicipioIncidencia.getTextContent();
				}
				if (!String.valueOf(emitente.getCodigoMunicipio()).equals(municipioIncidencia)) {
					retiraCamposISSQN = false;
				}
			}
			// Caso o prestador seja optante do Simples Nacional e o ISS seja retido,
			// os campos referentes ao imposto não podem ser retirados.
			Node nodeOptanteSimplesNacional = XPathAPI.selectSingleNode(documento, "*//OptanteSimplesNacional");
			Node nodeIssRetido = XPathAPI.selectSingleNode(documento, "*//IssRetido");
			// Both values must be exactly "1" to keep the fields.
			if (nodeOptanteSimplesNacional != null && nodeIssRetido != null
					&& "1".equals(nodeOptanteSimplesNacional.getTextContent()) && "1".equals(nodeIssRetido.getTextContent())) {
				retiraCamposISSQN = false;
			}

			if (retiraCamposISSQN) {
				// Only the first Aliquota and first ValorIss are removed, in both
				// documentoExtendido and documento.
				Node nodeAliquota = XPathAPI.selectSingleNode(documento, "*//Aliquota");
				if (nodeAliquota != null) {
					nodeAliquota.getParentNode().removeChild(nodeAliquota);
				}
				nodeAliquota = XPathAPI.selectSingleNode(documentoExtendido, "*//Aliquota");
				if (nodeAliquota != null) {
					nodeAliquota.getParentNode().removeChild(nodeAliquota);
				}
				Node nodeValorIss = XPathAPI.selectSingleNode(documento, "*//ValorIss");
				if (nodeValorIss != null) {
					nodeValorIss.getParentNode().removeChild(nodeValorIss);
				}
				nodeValorIss = XPathAPI.selectSingleNode(documentoExtendido, "*//ValorIss");
				if (nodeValorIss != null) {
					nodeValorIss.getParentNode().removeChild(nodeValorIss);
				}
			}
		} catch (TransformerException e) {
			// An XPath failure is only logged; any removals already done stay and init still
			// delegates.
			LOGGER.error("Erro ao processar retirada do campo aliquota do xml do RPS padrão Orion Software! ", e);
		}

		return super.init(documento, documentoExtendido);
	}

	/**
	 * The two documents are reordered independently and returned as the same objects.
	 */
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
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

			// The root's first child's first child is treated as the RPS node. Each name in ORDEM
			// selects only the first direct child with that name, which is detached and collected.
			Node rps = doc.getFirstChild().getFirstChild();
			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				try {
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					// A failed lookup skips only that name.
					e.printStackTrace();
				}
			}

			// Nodes are already collected in ORDEM order, so the sort leaves them as they are.
			Collections.sort(nodes, new Comparator<Node>() {

				public int compare(Node o1, Node o2) {
					if (o1 == null && o2 == null) {
						return 0;
					}
					int index1 = ORDEM.indexOf(o1.getNodeName());
					int index2 = ORDEM.indexOf(o2.getNodeName());

					if (index1 > index2) {
						return 1;
					} else if (index2 > index1) {
						return -1;
					} else {
						return 0;
					}
				}
			});

			// Appending puts the moved nodes after any children not named in ORDEM: children
			// Servico, X, Rps become X, Rps, Servico.
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}
		return new Document[] { documento, documentoExtendido };
	}

	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// The extended document is re-extracted and reparsed before being read.
		documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
		// The map is keyed by address, so a taker address that already has a B2B entry keeps that
		// entry.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
		try {
			Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
			if (node != null) {
				String emailsTomador = node.getTextContent();
				// The contact text may hold several addresses; each missing one gets its own
				// entry.
				List<String> emails = getEnderecosEmail(emailsTomador);
				for (String endEmail : emails) {
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					if (dadosEmail == null) {
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						// Entries added here carry an empty attachment-type list.
						dadosEmail.setTipoAnexo(new ArrayList<>(0));
						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
			}
		} catch (Exception e) {
			// Any failure is logged and the entries gathered so far are still returned.
			LOGGER.error("Erro ao recuperar a informação do e-mail do xml padrão Orion Software.", e);
		}
		// Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
		return Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0]));
	}
}
