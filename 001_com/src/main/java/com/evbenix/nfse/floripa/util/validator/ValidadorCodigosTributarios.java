/*
 * Checks a service-invoice XML request against tax rules and returns a list of error messages, one
 * per failed check. validaRequisicao drives the work. It classifies the tomador's address to check
 * the CFPS code, then runs validaItemServico and validaTotalItemServico on each ItemServico and
 * sums item totals, bases and ISS to compare with the header values. Two resources on the system
 * class path, cfps.txt and cnae.txt, are loaded into instance caches when those caches are empty
 * and are reused by later calls. The CFPS x CST grade is filled only by getFiltroCST, so
 * getCodigoGrade finds nothing until getFiltroCST has run once.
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.TransformerException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ValidadorCodigosTributarios {

	private static final Logger LOGGER = Logger.getLogger(ValidadorCodigosTributarios.class);

	/**
	 * Grade keyed by (CFPS, CST) that holds the integer from the third column of cfps.txt.
	 * validaItemServico uses the values 0 to 3 to pick the aliquota rule and the ISS sums that an
	 * item feeds.
	 */
	private final MultiKeyMap mapaGrade = new MultiKeyMap();
	/**
	 * One FiltroCST per run of consecutive equal CFPS values in cfps.txt; an empty list means the
	 * file is not loaded yet.
	 */
	private final List<FiltroCST> listaFiltroCST = new ArrayList<>(0);
	/**
	 * CNAE rows from cnae.txt keyed by IdCNAE. An empty map means the file is not loaded yet, so a
	 * failed read is tried again on the next lookup.
	 */
	private final Map<Integer, CnaeDTO> mapCnaeDTO = new ConcurrentHashMap<>();

	/**
	 * Collects every error instead of stopping at the first. A TransformerException from an XPath
	 * query is logged, and the errors gathered up to that point are returned. Only
	 * TransformerException is caught, so a non-numeric CFPS, IdCNAE or amount throws
	 * NumberFormatException out of this method.
	 */
	public List<String> validaRequisicao(Document documento) {

		List<String> listaErros = new ArrayList<>(); 

		try {

			// Validações do tomador

			FiltroCFPS filtroCFPS = getFiltroCFPS(documento);

			// Only the first CFPS element below the root is read. It serves the check below and
			// every item's CST and grade lookup.
			Node nodeCfps = 
					XPathAPI.selectSingleNode(documento, "*//CFPS");

			// Código de serviço prestado impróprio para a localização do tomador
			if (filtroCFPS != null && !filtroCFPS.getListaCFPS().contains(Integer.valueOf(nodeCfps.getTextContent()))) {
				// Each address class accepts exactly three CFPS codes. For example, a tomador with
				// no Pais and a UF other than SC gets OUTRO_ESTADO, so a CFPS of 9201 is reported
				// here.
				listaErros.add("CFPS " + nodeCfps.getTextContent()  + " impróprio para tomador de " 
						+ filtroCFPS.getClasseCFPS().getDescricao());
			}

			// Validações dos itens de serviço

			BigDecimal total = BigDecimal.ZERO;
			// base and iss sum the items whose grade code is 0 or 1, and baseSubst and issSubst
			// sum those with code 3. Items with code 2 or the -1 failure result add only to total.
			BigDecimal base = BigDecimal.ZERO;
			BigDecimal baseSubst = BigDecimal.ZERO;

			BigDecimal iss = BigDecimal.ZERO;
			BigDecimal issSubst = BigDecimal.ZERO;

			NodeList listaItens = 
					XPathAPI.selectNodeList(documento, "*//ItemServico");

			if (listaItens != null && listaItens.getLength() > 0) {

				// Used as a set of the IdCNAE values already seen, so the second and each later
				// repeat of an id adds one message.
				Map<Integer, Integer> mapaIdCnaes = new ConcurrentHashMap<>();
				
				for (int i = 0; i < listaItens.getLength(); i++) {

					Node nodeItem = listaItens.item(i);
					
					// Mais de um item de serviço do mesmo IdCNAE.
					Node nodeIdCNAE = XPathAPI.selectSingleNode(nodeItem, "IdCNAE");
					if (mapaIdCnaes.get(Integer.valueOf(nodeIdCNAE.getTextContent())) == null) {
						mapaIdCnaes.put(Integer.valueOf(nodeIdCNAE.getTextContent()), 1);
					} else {
						listaErros.add("O IdCNAE " + nodeIdCNAE.getTextContent() + " foi informado em mais de um item de serviço.");
					}
					
					
					// Valida dados dos itens de serviço
					int codigo = validaItemServico(nodeItem, nodeCfps, listaErros);

					// Valida o valor total do item de serviço
					BigDecimal totalItem = BigDecimal.ZERO;
					// The value returned here is the recomputed unit price times quantity, rounded
					// to cents, not the ValorTotal that was sent, so total sums the recomputed
					// values.
					totalItem = validaTotalItemServico(nodeItem, listaErros);

					total = total.add(totalItem);

					// Recupera valor da alíquota
					Node nodeAliquota = XPathAPI.selectSingleNode(nodeItem, "Aliquota");
					// A missing Aliquota counts as zero, so the item adds nothing to either ISS
					// sum.
					BigDecimal valorAliquota = (nodeAliquota == null ? BigDecimal.ZERO : new BigDecimal(nodeAliquota.getTextContent()));

					valorAliquota.setScale(2, RoundingMode.HALF_UP);

					// Example: an item of 30.00 with Aliquota 0.05 and code 0 adds 30.00 to base
					// and 1.5000 to iss, which is rounded to 1.50 after the loop.
					if (codigo == 0) {
						base = base.add(totalItem);
						iss = iss.add(totalItem.multiply(valorAliquota));
					} else if (codigo == 1) {
						base = base.add(totalItem);
						iss = iss.add(totalItem.multiply(valorAliquota));
					} else if (codigo  == 2) {
						//Não faz nada em se tratando do código 2
					} else if (codigo  == 3) {
						baseSubst = baseSubst.add(totalItem);
						issSubst = issSubst.add(totalItem.multiply(valorAliquota));
					}
				}

				//Formata ISS e ISS Substituição até a casa dos centavos.
				iss = iss.setScale(2, RoundingMode.HALF_UP);
				// Rounding is done once on the sums, not per item. Two items that each add 0.005
				// give 0.010, which rounds to 0.01 rather than 0.02.
				issSubst = issSubst.setScale(2, RoundingMode.HALF_UP);

				// Informações do serviço

				// Valor total dos serviços inválido.
				Node nodeValorTotalServicos = XPathAPI.selectSingleNode(documento, "*//ValorTotalServicos");
				// An absent header element is taken as zero, so a request without
				// ValorTotalServicos passes only when the item totals sum to zero.
				BigDecimal valorTotalServicos = (nodeValorTotalServicos == null ? BigDecimal.ZERO : new BigDecimal(nodeValorTotalServicos.getTextContent()));
				valorTotalServicos.setScale(2, RoundingMode.HALF_UP);
				// compareTo ignores scale, so a header of 30.0 matches a computed 30.00.
				if (total.compareTo(valorTotalServicos) != 0) {
					listaErros.add("Valor total dos serviços inválido " + valorTotalServicos + ". Esperava-se " + total);
				}

				// Base de cálculo inválida.
				Node nodeBaseCalculo = XPathAPI.selectSingleNode(documento, "*//BaseCalculo");
				BigDecimal valorBaseCalculo = (nodeBaseCalculo == null ? BigDecimal.ZERO : new BigDecimal(nodeBaseCalculo.getTextContent()));
				valorBaseCalculo.setScale(2, RoundingMode.HALF_UP);
				if (base.compareTo(valorBaseCalculo) != 0) {
					listaErros.add("Base de cálculo inválida " + valorBaseCalculo + ". Esperava-se " + base);
				}

				// Base de cálculo Substituição inválida.
				Node nodeBaseCalculoSubstituicao = XPathAPI.selectSingleNode(documento, "*//BaseCalculoSubstituicao");
				BigDecimal valorBaseCalculoSubstituicao = (nodeBaseCalculoSubstituicao == null ? BigDecimal.ZERO : new BigDecimal(nodeBaseCalculoSubstituicao.getTextContent()));
				valorBaseCalculoSubstituicao.setScale(2, RoundingMode.HALF_UP);
				// baseSubst grows only from code 3 items. Without such items,
				// BaseCalculoSubstituicao must be absent or zero.
				if (baseSubst.compareTo(valorBaseCalculoSubstituicao) != 0) {
					listaErros.add("Base de cálculo substituição inválida " + valorBaseCalculoSubstituicao + ". Esperava-se " + baseSubst);
				}

				// Valor do ISSQN inválido.
				Node nodeValorISSQN = XPathAPI.selectSingleNode(documento, "*//ValorISSQN");
				BigDecimal valorISSQN = (nodeValorISSQN == null ? BigDecimal.ZERO : new BigDecimal(nodeValorISSQN.getTextContent()));
				valorISSQN.setScale(2, RoundingMode.HALF_UP);
				if (iss.compareTo(valorISSQN) != 0) {
					listaErros.add("Valor do ISSQN inválido " + valorISSQN + ". Esperava-se " + iss);
				}

				// Valor do ISSQN Substituição inválido
				Node nodeIssSubst = XPathAPI.selectSingleNode(documento, "*//issSubst");
				BigDecimal valorIssSubst = (nodeIssSubst == null ? BigDecimal.ZERO : new BigDecimal(nodeIssSubst.getTextContent()));
				valorIssSubst.setScale(2, RoundingMode.HALF_UP);
				if (issSubst.compareTo(valorIssSubst) != 0) {
					listaErros.add("Valor do ISSQN substituição inválido " + valorIssSubst + ". Esperava-se " + issSubst);
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return listaErros;
	}

	/**
	 * Returns the grade code for the item's (CFPS, CST) pair, or -1 when the IdCNAE is not in
	 * cnae.txt, when the pair has no grade entry, or when an XPath query fails. validaRequisicao
	 * uses the result to route the item's total into the base or substitution sums. Problems found
	 * along the way are appended to listaErros. IdCNAE, Aliquota, CST and CodigoAtividade must all
	 * be present, since each element's text is read directly.
	 */
	public int validaItemServico(Node itemServico, Node nodeCfps, List<String> listaErros) {
		try {

			String cfps = nodeCfps.getTextContent();
			String idCnae = XPathAPI.selectSingleNode(itemServico, "IdCNAE").getTextContent();
			String aliquota = XPathAPI.selectSingleNode(itemServico, "Aliquota").getTextContent();

			String cst = XPathAPI.selectSingleNode(itemServico, "CST").getTextContent();
			String codigoAtividade = XPathAPI.selectSingleNode(itemServico, "CodigoAtividade").getTextContent();

			// Código de tributação inválido para o serviço prestado.
			FiltroCST filtroCST = getFiltroCST(Integer.valueOf(cfps));

			// Calling getFiltroCST also loads mapaGrade, which getCodigoGrade reads further down,
			// so this lookup must stay ahead of that call.
			List<Integer> listaCst = filtroCST == null ? null : filtroCST.getListaCST();

			// Sem CSTs na grade para o CFPS, aceita apenas o CST 0
			if (listaCst == null || listaCst.isEmpty()) {
				listaCst = new ArrayList<>(0);
				listaCst.add(0);
			}

			// Verifica se CST é impróprio para o CFPS
			if (!listaCst.contains(Integer.valueOf(cst))) {
				listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com CST " + cst +
						" impróprio para o CFPS " + cfps );
			}

			//Consulta o registro da tabela CNAE
			CnaeDTO cnae = this.getTabelaCNAE(Integer.valueOf(idCnae));
			if (cnae == null) {
				listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") não encontrado na tabela CNAE.");
				return -1;
			}

			// CodigoAtividade must equal the CNAE number from the first column of the row found
			// for this IdCNAE.
			if (!cnae.getNumeroCNAE().equals(Integer.valueOf(codigoAtividade))) {
				listaErros.add("Item de serviço (IdCNAE = " +  idCnae +
						") com código da atividade inválido ("+codigoAtividade+"). Esperava-se "+ cnae.getNumeroCNAE());
			}

			Integer codigo = getCodigoGrade(Integer.valueOf(cfps), Integer.valueOf(cst));
			// A pair that is missing from the grade returns -1 with no aliquota check and no extra
			// message.
			if (codigo == null) {
				return -1;
			}
			// Alíquota do serviço prestado inválida. 
			if (codigo == 0) {
				// The table holds percentages while Aliquota is a fraction. A table value of 5.0
				// becomes 0.05, and compareTo then accepts 0.05 or 0.050 but not 5.
				BigDecimal aliquotaCNAE = BigDecimal.valueOf(cnae.getAliquota()/100);

				if ( new BigDecimal(aliquota).compareTo(aliquotaCNAE) != 0) {
					listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com alíquota inválida (" 
							+ aliquota + ") de acordo com a grade CFPS x CST. Esperava-se " + aliquotaCNAE);
				}
			} else if (codigo == 1) {
				// Code 1 accepts any fraction from 0.02 to 0.05 inclusive, whatever the CNAE table
				// holds. A value of 0.019 or 0.051 is reported.
				if ((new BigDecimal(aliquota).compareTo(BigDecimal.valueOf(0.02)) == -1) 
						|| (new BigDecimal(aliquota).compareTo(BigDecimal.valueOf(0.05)) == 1)) {

					listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com alíquota inválida (" + 
							aliquota + ") de acordo com a grade CFPS x CST. Esperava-se alíquota entre 2 e 5 por cento");
				}
			} else if (codigo == 2) {
				// Code 2 requires an aliquota equal to zero, at any scale.
				if (new BigDecimal(aliquota).compareTo(BigDecimal.ZERO) != 0) {
					listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com alíquota inválida (" + 
							aliquota + ") de acordo com a grade CFPS x CST. Esperava-se alíquota entre 2 e 5 por cento");
				}
			} else if (codigo == 3) {
				// Code 3 uses the same table check as code 0; the two differ only in which sums
				// validaRequisicao adds the item to.
				BigDecimal aliquotaCNAE = BigDecimal.valueOf(cnae.getAliquota()/100);

				if ( new BigDecimal(aliquota).compareTo(aliquotaCNAE) != 0) {
					listaErros.add("Item de serviço (IdCNAE = " + idCnae + ") com alíquota inválida (" 
							+ aliquota + ") de acordo com a grade CFPS x CST. Esperava-se " + aliquotaCNAE);
				}
			} 

			return codigo;

		} catch (TransformerException e) {
			LOGGER.error("Erro ao processar campos do item do serviço.", e);

			return -1;
		}
	}

	/**
	 * Recomputes ValorUnitario times Quantidade, rounded HALF_UP to cents, and compares it with
	 * ValorTotal rounded the same way. equals is scale-sensitive, which is why both sides are set
	 * to scale 2 first. The recomputed value is returned even when the two differ. On a
	 * TransformerException it returns null.
	 */
	private BigDecimal validaTotalItemServico(Node itemServico, List<String> listaErros) {
		BigDecimal totalItem = null;
		try {
			Node nodeValorUnitario = XPathAPI.selectSingleNode(itemServico, "ValorUnitario");
			Node nodeQuantidade = XPathAPI.selectSingleNode(itemServico, "Quantidade");
			Node nodeValorTotal = XPathAPI.selectSingleNode(itemServico, "ValorTotal");
			Node nodeIdCNAE = XPathAPI.selectSingleNode(itemServico, "IdCNAE");

			// Example: 3.333 times 3 is 9.999, which rounds to 10.00. A ValorTotal of 9.99 is
			// therefore reported, while 9.995 rounds to 10.00 and is accepted.
			totalItem = new BigDecimal(nodeValorUnitario.getTextContent())
					.multiply(new BigDecimal(nodeQuantidade.getTextContent()));

			//Formata total do item até a casa dos centavos.
			totalItem = totalItem.setScale(2, RoundingMode.HALF_UP);

			// Valor total do item de serviço inválido.
			//Formata valor total até a casa dos centavos.
			if (!totalItem.equals(new BigDecimal(nodeValorTotal.getTextContent()).setScale(2, RoundingMode.HALF_UP))) {
				listaErros.add("Valor total do item de serviço (IdCNAE = " + nodeIdCNAE.getTextContent()
						+ ") inválido. Recebido " + nodeValorTotal.getTextContent()+" esperado " + totalItem);
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao processar campos do item do serviço.", e);
		}

		//Retorna valor total do item formatado até a casa dos centavos.
		return totalItem;
	}

	/**
	 * Any Pais element gives OUTRO_PAIS, whatever the UF says. Otherwise, a UF of SC
	 * (case-insensitive) gives MUNICIPIO when CodigoMunicipio exactly equals the one code tested,
	 * and OUTRO_MUNICIPIO_SC when it does not. A missing or different UF gives OUTRO_ESTADO. Every
	 * branch builds a filter, so the result is never null.
	 */
	public FiltroCFPS getFiltroCFPS(Document documento) throws TransformerException {
		Node nodePais = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Pais");
		Node nodeUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/UF");
		Node nodeCodigoIBGE = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Municipio/CodigoMunicipio");

		FiltroCFPS filtro = null;	

		if (nodePais == null) {
			if (nodeUf != null && "SC".equalsIgnoreCase(nodeUf.getTextContent())) {
				if ((nodeCodigoIBGE != null && "4205407".equals(nodeCodigoIBGE.getTextContent()))) {
					filtro = new FiltroCFPS(ClasseCFPS.MUNICIPIO);
				} else {
					filtro = new FiltroCFPS(ClasseCFPS.OUTRO_MUNICIPIO_SC);
				}
			} else {
				filtro = new FiltroCFPS(ClasseCFPS.OUTRO_ESTADO);
			}
		} else {
			filtro = new FiltroCFPS(ClasseCFPS.OUTRO_PAIS);
		}

		return filtro;
	}

	/**
	 * Loads cnae.txt into mapCnaeDTO when the map is empty. Each line needs at least seven fields
	 * separated by '|'. Field 6 is the IdCNAE key and field 0 the CNAE number; fields 1 and 2 are
	 * descriptions; fields 3 and 4 are joined with a dot into itemSubItem; field 5 is the aliquota
	 * with a comma decimal, so 2,5 gives 2.5. A later line with the same IdCNAE replaces the
	 * earlier one, and an unknown id returns null.
	 */
	private CnaeDTO getTabelaCNAE(Integer idCnae) {

		if (mapCnaeDTO.isEmpty()) {
			try {

				String[] aux;

				List<String> linhas = IOUtils.readLines(ClassLoader.getSystemResourceAsStream("cnae.txt"));
				for (String linha : linhas) {
					aux = linha.split("\\|");

					mapCnaeDTO.put(Integer.valueOf(aux[6]),new CnaeDTO(
							Integer.valueOf(aux[6]), 
							Integer.valueOf(aux[0]), 
							aux[1], 
							aux[2],
							Double.valueOf(aux[3]+ "." +aux[4]), 
							Double.valueOf(aux[5].replace(",", ".")) 
							));
				}

			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		return mapCnaeDTO.get(idCnae);
	}

	/**
	 * Returns the FiltroCST whose CFPS equals cfps, or null when cfps.txt has none, loading the
	 * file when the list is empty. Each line is CFPS|CST|code. Consecutive lines with the same
	 * CFPS are grouped into one filter, so the file must keep each CFPS's lines together;
	 * otherwise a later run creates a second filter that the search below never reaches. Every
	 * line also fills mapaGrade.
	 */
	public FiltroCST getFiltroCST(Integer cfps) {


		if (listaFiltroCST.isEmpty()) {
			try {

				// Starts at 0 so that the first line opens a new group for any nonzero CFPS.
				Integer controle_cfps = 0; 
				String[] aux;
				Integer cfps2;
				Integer cst2;
				Integer cdNfe;
				FiltroCST filtro = null;

				List<String> linhas = IOUtils.readLines(ClassLoader.getSystemResourceAsStream("cfps.txt"));
				for (String linha : linhas) {
					aux = linha.split("\\|");

					cfps2 = Integer.valueOf(aux[0]);
					cst2  = Integer.valueOf(aux[1]);
					cdNfe = Integer.valueOf(aux[2]);

					if (!controle_cfps.equals(cfps2)) {
						filtro = new FiltroCST();
						filtro.setCfps(cfps2);
						filtro.setListaCST(new ArrayList<Integer>(0));

						listaFiltroCST.add(filtro);

						controle_cfps = cfps2; 
					}

					filtro.getListaCST().add(cst2);
					mapaGrade.put(cfps2, cst2, cdNfe);
				}

			} catch (IOException e) {
				LOGGER.error("Erro ao carregar a grade do sistema padrão Floripa!", e);
			}
		}

		for (FiltroCST filtro : listaFiltroCST) {
			if (filtro.getCfps().equals(cfps)) {
				return filtro;
			}
		}

		return null;
	}

	/**
	 * Returns null when the pair is absent or when getFiltroCST has not yet loaded the grade.
	 */
	public Integer getCodigoGrade(Integer cfps, Integer cst) {
		return (Integer) mapaGrade.get(cfps, cst);
	}

}
