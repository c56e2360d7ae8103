/*
 * Validates an NFS-e request document against a CFPS × CST grade and a CNAE table, both read
 * lazily from the classpath text files cfps.txt and cnae.txt. validaRequisicao is the entry point:
 * it classifies the service taker's location with getFiltroCFPS and checks that the document's
 * CFPS is allowed for that class. It then checks each ItemServico with validaItemServico and
 * validaTotalItemServico, adds up totals, calculation bases and ISS by grade code, and compares
 * them with the header values. Errors go into a returned list of messages instead of being thrown,
 * so one call can report many problems.
 */
package com.evbenix.nfse.floripa.util.validator;

import com.evbenix.nfse.floripa.util.model.ClasseCFPS;
import com.evbenix.nfse.floripa.util.model.CnaeDTO;
import com.evbenix.nfse.floripa.util.model.FiltroCFPS;
import com.evbenix.nfse.floripa.util.model.FiltroCST;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Classe auxiliar que irá conter as regras de validação da grade CFPS X CST X
 * CNAE.
 * 
 */
public class ValidadorCodigosTributarios {

	private static Logger logger = Logger.getLogger(ValidadorCodigosTributarios.class);
	/**
	 * Maps the key pair (CFPS, CST) to the grade code from the third column of cfps.txt. It is
	 * filled only as a side effect of getFiltroCST, so getCodigoGrade finds nothing until
	 * getFiltroCST has run once on this instance.
	 */
	private final MultiKeyMap mapaGrade = new MultiKeyMap();
	/**
	 * One filter per run of consecutive cfps.txt lines with the same CFPS, holding the CSTs
	 * allowed for it; empty until the file is first loaded.
	 */
	private final List<FiltroCST> listaFiltroCST = new ArrayList<FiltroCST>(0);
	/**
	 * CNAE rows keyed by the seventh field of cnae.txt, loaded on the first lookup.
	 */
	private final Map<Integer, CnaeDTO> mapCnaeDTO = new HashMap<Integer, CnaeDTO>();

	public List<String> validaRequisicao(Document documento) {

		List<String> listaErros = new ArrayList<String>();

		try {

			FiltroCFPS filtroCFPS = getFiltroCFPS(documento);

			Node nodeCfps = XPathAPI.selectSingleNode(documento, "*//CFPS");
			// Integer.valueOf drops any formatting from the CFPS text, so "05" matches 5 in the
			// allowed list.
			if (filtroCFPS != null && !filtroCFPS.getListaCFPS().contains(Integer.valueOf(nodeCfps.getTextContent()))) {
				listaErros.add("CFPS " + nodeCfps.getTextContent() + " impróprio para tomador de " + filtroCFPS.getClasseCFPS().getDescricao());
			}

			BigDecimal total = BigDecimal.ZERO;
			BigDecimal base = BigDecimal.ZERO;
			BigDecimal baseSubst = BigDecimal.ZERO;
			BigDecimal iss = BigDecimal.ZERO;
			BigDecimal issSubst = BigDecimal.ZERO;

			/**
			 * Verificar se deve lançar valores, ISS, etc.
			 */
			NodeList listaItens = XPathAPI.selectNodeList(documento, "*//ItemServico");
			if (listaItens != null && listaItens.getLength() > 0) {
				Map<Integer, Integer> mapaIdCnaes = new HashMap<Integer, Integer>();
				for (int i = 0; i < listaItens.getLength(); i++) {
					Node nodeItem = listaItens.item(i);

					Node nodeIdCNAE = XPathAPI.selectSingleNode(nodeItem, "IdCNAE");
					// A repeated IdCNAE is reported, but the item is still validated and added to
					// the totals below.
					if (mapaIdCnaes.get(Integer.valueOf(nodeIdCNAE.getTextContent())) == null) {
						mapaIdCnaes.put(Integer.valueOf(nodeIdCNAE.getTextContent()), 1);
					} else {
						listaErros.add("O IdCNAE " + nodeIdCNAE.getTextContent() + " foi informado em mais de um item de serviço.");
					}

					// The returned grade code picks which accumulator the item feeds; -1 (no grade
					// entry or lookup error) matches no branch, so the item counts only toward the
					// services total.
					int codigo = validaItemServico(nodeItem, nodeCfps, listaErros);

					BigDecimal totalItem = BigDecimal.ZERO;
					totalItem = validaTotalItemServico(nodeItem, listaErros);

					total = total.add(totalItem);

					Node nodeAliquota = XPathAPI.selectSingleNode(nodeItem, "Aliquota");
					BigDecimal valorAliquota = nodeAliquota != null ? new BigDecimal(nodeAliquota.getTextContent()) : BigDecimal.ZERO;
					valorAliquota.setScale(2, RoundingMode.HALF_UP);

					if (codigo == 0) {
						base = base.add(totalItem);
						// ISS is summed unrounded per item and rounded once after the loop, e.g.
						// 100.00 × 0.05 = 5.0000, later 5.00.
						iss = iss.add(totalItem.multiply(valorAliquota));
					} else if (codigo == 1) {
						base = base.add(totalItem);
						iss = iss.add(totalItem.multiply(valorAliquota));
					} else if (codigo == 2) {
						// código 2 não compõe base de cálculo nem ISS
					} else if (codigo == 3) {
						baseSubst = baseSubst.add(totalItem);
						issSubst = issSubst.add(totalItem.multiply(valorAliquota));
					}

				}

				// Rounding only the sums to two places HALF_UP keeps per-item fractions from
				// adding up rounding error before the comparison.
				iss = iss.setScale(2, RoundingMode.HALF_UP);
				issSubst = issSubst.setScale(2, RoundingMode.HALF_UP);

				Node nodeValorTotalServicos = XPathAPI.selectSingleNode(documento, "*//ValorTotalServicos");
				BigDecimal valorTotalServicos = nodeValorTotalServicos != null ? new BigDecimal(nodeValorTotalServicos.getTextContent()) : BigDecimal.ZERO;
				valorTotalServicos.setScale(2, RoundingMode.HALF_UP);
				// compareTo ignores scale, so a declared "150.0" equals a computed 150.00.
				if (total.compareTo(valorTotalServicos) != 0) {
					listaErros.add("Valor total dos serviços inválido " + nodeValorTotalServicos.getTextContent() + ". Esperava-se " + total);
				}
				Node nodeBaseCalculo = XPathAPI.selectSingleNode(documento, "*//BaseCalculo");
				BigDecimal valorBaseCalculo = nodeBaseCalculo != null ? new BigDecimal(nodeBaseCalculo.getTextContent()) : BigDecimal.ZERO;
				valorBaseCalculo.setScale(2, RoundingMode.HALF_UP);
				if (base.compareTo(valorBaseCalculo) != 0) {
					listaErros.add("Base de cálculo inválida " + nodeBaseCalculo.getTextContent() + ". Esperava-se " + base);
				}
				Node nodeBaseCalculoSubstituicao = XPathAPI.selectSingleNode(documento, "*//BaseCalculoSubstituicao");
				BigDecimal valorBaseCalculoSubstituicao = nodeBaseCalculoSubstituicao != null ? new BigDecimal(nodeBaseCalculoSubstituicao.getTextContent()) : BigDecimal.ZERO;
				valorBaseCalculoSubstituicao.setScale(2, RoundingMode.HALF_UP);
				if (baseSubst.compareTo(valorBaseCalculoSubstituicao) != 0) {
					listaErros.add("Base de cálculo substituição inválida " + (nodeBaseCalculoSubstituicao != null ? nodeBaseCalculoSubstituicao.getTextContent() : valorBaseCalculoSubstituicao) + ". Esperava-se " + baseSubst);
				}

				Node nodeValorISSQN = XPathAPI.selectSingleNode(documento, "*//ValorISSQN");
				BigDecimal valorISSQN = nodeValorISSQN != null ? new BigDecimal(nodeValorISSQN.getTextContent()) : BigDecimal.ZERO;
				valorISSQN.setScale(2, RoundingMode.HALF_UP);
				if (iss.compareTo(valorISSQN) != 0) {
					listaErros.add("Valor do ISSQN inválido " + nodeValorISSQN.getTextContent() + ". Esperava-se " + iss);
				}

				// Unlike the other header fields, issSubst is matched by a lower-case element
				// name.
				Node nodeIssSubst = XPathAPI.selectSingleNode(documento, "*//issSubst");
				BigDecimal valorIssSubst = nodeIssSubst != null ? new BigDecimal(nodeIssSubst.getTextContent()) : BigDecimal.ZERO;
				valorIssSubst.setScale(2, RoundingMode.HALF_UP);
				if (issSubst.compareTo(valorIssSubst) != 0) {
					listaErros.add("Valor do ISSQN substituição inválido " + (nodeIssSubst != null ? nodeIssSubst.getTextContent() : valorIssSubst) + ". Esperava-se " + issSubst);
				}

			}

		} catch (TransformerException e) {
			// On an XPath failure the errors gathered so far are still returned.
			e.printStackTrace();
		}

		return listaErros;
	}

	/**
	 * Returns the grade code for the item's CFPS and CST, or -1 if an XPath lookup fails or the
	 * CFPS and CST are not in the grade. Rule
	 * violations are appended to listaErros rather than thrown.
	 */
	public int validaItemServico(Node itemServico, Node nodeCfps, List<String> listaErros) {

		// Reading the CFPS and every item field before any check means an item missing one of
		// these elements stops here with no message for it.
		try {
			String cfps = nodeCfps.getTextContent();
			String idCnae = XPathAPI.selectSingleNode(itemServico, "IdCNAE").getTextContent();
			String aliquota = XPathAPI.selectSingleNode(itemServico, "Aliquota").getTextContent();
			String cst = XPathAPI.selectSingleNode(itemServico, "CST").getTextContent();
			String codigoAtividade = XPathAPI.selectSingleNode(itemServico, "CodigoAtividade").getTextContent();

			// Calling this first also loads the CFPS file that fills mapaGrade, which
			// getCodigoGrade below depends on.
			FiltroCST filtroCST = getFiltroCST(Integer.valueOf(cfps));

			List<Integer> listaCst = filtroCST == null ? null : filtroCST.getListaCST();
			// With no filter for the CFPS, or an empty one, only CST 0 is accepted.
			if (listaCst == null || listaCst.isEmpty()) {
				listaCst = new ArrayList<Integer>(0);
				listaCst.add(0);
			}

			if (!listaCst.contains(Integer.valueOf(cst))) {
				listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com CST " + cst + " impróprio para o CFPS " + cfps);
			}

			CnaeDTO cnae = getTabelaCNAE(Integer.valueOf(idCnae));
			if (cnae == null) {
				listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com IdCNAE não encontrado na tabela CNAE");
			} else if (!cnae.getNumeroCNAE().equals(new Integer(codigoAtividade))) {
				listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com código da atividade inválido (" + codigoAtividade + "). Esperava-se " + cnae.getNumeroCNAE());
			}

			// A (CFPS, CST) pair absent from the grade returns -1 before any rate check, after the
			// CST and CNAE messages above are already recorded.
			Integer codigo = getCodigoGrade(Integer.valueOf(cfps), Integer.valueOf(cst));
			if (codigo == null) {
				return -1;
			}

			if (codigo == 0 && cnae != null) {
				// The CNAE rate is a percentage turned into a fraction, e.g. 5.0 gives 0.05;
				// compareTo ignores scale, so a declared "0.050" passes.
				BigDecimal aliquotaCNAE = BigDecimal.valueOf(cnae.getAliquota().doubleValue() / 100);
				if (new BigDecimal(aliquota).compareTo(aliquotaCNAE) != 0) {
					listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com alíquota inválida (" + aliquota + ") de acordo com a grade CFPS x CST. Esperava-se " + aliquotaCNAE);
				}
			} else if (codigo == 1) {
				// Both limits are inclusive: 0.02 and 0.05 pass, 0.019 and 0.051 fail.
				if (new BigDecimal(aliquota).compareTo(BigDecimal.valueOf(0.02)) == -1 || new BigDecimal(aliquota).compareTo(BigDecimal.valueOf(0.05)) == 1) {
					listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com alíquota inválida (" + aliquota + ") de acordo com a grade CFPS x CST. Esperava-se alíquota entre 2 e 5 por cento");
				}
			} else if (codigo == 2) {
				if (new BigDecimal(aliquota).compareTo(BigDecimal.ZERO) != 0) {
					listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com alíquota inválida (" + aliquota + ") de acordo com a grade CFPS x CST. Esperava-se alíquota zero");
				}
			} else if (codigo == 3 && cnae != null) {
				BigDecimal aliquotaCNAE = BigDecimal.valueOf(cnae.getAliquota().doubleValue() / 100);
				if (new BigDecimal(aliquota).compareTo(aliquotaCNAE) != 0) {
					listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com alíquota inválida (" + aliquota + ") de acordo com a grade CFPS x CST. Esperava-se " + aliquotaCNAE);
				}
			}

			return codigo;

		} catch (TransformerException e) {
			logger.error("Erro ao processar campos do item do serviço.", e);
		}

		// This value is reached only after a TransformerException here.
		return -1;

	}

	/**
	 * Recomputes an item's total as ValorUnitario × Quantidade and reports a mismatch with
	 * ValorTotal; returns null if an XPath lookup fails.
	 */
	private BigDecimal validaTotalItemServico(Node itemServico, List<String> listaErros) {
		BigDecimal totalItem = null;

		try {
			Node nodeValorUnitario = XPathAPI.selectSingleNode(itemServico, "ValorUnitario");
			Node nodeQuantidade = XPathAPI.selectSingleNode(itemServico, "Quantidade");
			Node nodeValorTotal = XPathAPI.selectSingleNode(itemServico, "ValorTotal");
			Node nodeIdCNAE = XPathAPI.selectSingleNode(itemServico, "IdCNAE");

			totalItem = new BigDecimal(nodeValorUnitario.getTextContent()).multiply(new BigDecimal(nodeQuantidade.getTextContent()));

			// Rounding HALF_UP to two places, e.g. 3.335 × 1 gives 3.34.
			totalItem = totalItem.setScale(2, RoundingMode.HALF_UP);

			// equals also compares scale, which is why both sides are set to scale 2 first.
			if (!totalItem.equals(new BigDecimal(nodeValorTotal.getTextContent()).setScale(2, RoundingMode.HALF_UP))) {
				listaErros.add("Valor total do item de serviço (IdCNAE = " + nodeIdCNAE.getTextContent() + ") inválido. Recebido " + nodeValorTotal.getTextContent() + " esperado " + (totalItem));
			}

		} catch (TransformerException e) {
			logger.error("Erro ao processar campos do item do serviço.", e);
		}

		return totalItem;
	}

	/**
	 * Classifies where the service taker is, checking country, then state, then municipality;
	 * every branch creates a filter, so the result is never null.
	 */
	public FiltroCFPS getFiltroCFPS(Document documento) throws TransformerException {
		Node nodePais = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Pais");
		Node nodeUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/UF");
		Node nodeCodigoIBGE = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Municipio/CodigoMunicipio");

		FiltroCFPS filtro = null;
		// Any Pais element, whatever its text, puts the taker in the other-country class.
		if (nodePais == null) {
			// The UF comparison ignores case; a missing UF counts as another state.
			if (nodeUf != null && nodeUf.getTextContent().toUpperCase().equals("SC")) {
				// Only the exact text 4205407 as municipality code gives the MUNICIPIO class.
				if (nodeCodigoIBGE != null && "4205407".equals(nodeCodigoIBGE.getTextContent())) {
					filtro = new FiltroCFPS(ClasseCFPS.MUNICIPIO);
				} else {
					// outro município de SC
					filtro = new FiltroCFPS(ClasseCFPS.OUTRO_MUNICIPIO_SC);
				}
			} else {
				// outro estado (todos
				// os demais
				// estados
				// excluindo SC)
				filtro = new FiltroCFPS(ClasseCFPS.OUTRO_ESTADO);
			}
		} else {
			// outro país
			filtro = new FiltroCFPS(ClasseCFPS.OUTRO_PAIS);
		}

		return filtro;
	}

	/**
	 * Returns the CNAE row for an IdCNAE, or null when it is not in the table.
	 */
	private CnaeDTO getTabelaCNAE(Integer idCnae) {
		// Loads once per instance; if reading fails the map stays empty and the next call tries
		// again.
		if (mapCnaeDTO.isEmpty()) {
			try {
				@SuppressWarnings("unchecked")
				List<String> linhas = IOUtils.readLines(ClassLoader.getSystemResourceAsStream("cnae.txt"));
				for (String linha : linhas) {
					String[] aux = linha.split("\\|");
					// Fields 3 and 4 are joined as the integer and fraction parts of one decimal,
					// e.g. "5" and "0" give 5.0; field 5 uses a comma as its decimal separator.
					mapCnaeDTO.put(Integer.valueOf(aux[6]), new CnaeDTO(Integer.valueOf(aux[6]), Integer.valueOf(aux[0]), aux[1], aux[2], Double.valueOf(aux[3] + "." + aux[4]), Double.valueOf(aux[5].replace(",", "."))));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return mapCnaeDTO.get(idCnae);
	}

	/**
	 * Returns the allowed-CST filter for a CFPS, or null if cfps.txt has no line for it.
	 */
	public FiltroCST getFiltroCST(Integer cfps) {

		// As with the CNAE table, a failed load leaves the list empty, so the file is read again
		// on the next call.
		if (listaFiltroCST.isEmpty()) {

			try {
				@SuppressWarnings("unchecked")
				List<String> linhas = IOUtils.readLines(ClassLoader.getSystemResourceAsStream("cfps.txt"));

				Integer controle_cfps = 0;
				FiltroCST filtro = null;
				for (String linha : linhas) {
					String[] aux = linha.split("\\|");

					Integer _cfps = Integer.valueOf(aux[0]);
					Integer _cst = Integer.valueOf(aux[1]);
					Integer _cd_nfe = Integer.valueOf(aux[2]);

					// A new filter starts whenever the CFPS differs from the previous line, so
					// lines for one CFPS must be consecutive; a CFPS that comes back later gets a
					// second filter that the lookup below never reaches.
					if (!controle_cfps.equals(_cfps)) {
						filtro = new FiltroCST();
						filtro.setCfps(_cfps);
						filtro.setListaCST(new ArrayList<Integer>(0));
						listaFiltroCST.add(filtro);
						controle_cfps = _cfps;
					}

					filtro.getListaCST().add(_cst);

					// Filling the grade map in the same pass keeps it in step with the CST lists.
					mapaGrade.put(_cfps, _cst, _cd_nfe);
				}

			} catch (IOException e) {
				logger.error("Erro ao carregar a grade do sistema padrão Floripa!", e);
			}
		}

		// A linear search that returns the first filter with this CFPS.
		for (FiltroCST filtro : listaFiltroCST) {
			if (filtro.getCfps().equals(cfps)) {
				return filtro;

			}
		}

		return null;
	}

	/**
	 * Returns the grade code for the pair, or null if the pair is absent or getFiltroCST has not
	 * yet loaded the grade.
	 */
	public Integer getCodigoGrade(Integer cfps, Integer cst) {
		return (Integer) mapaGrade.get(cfps, cst);
	}

}
