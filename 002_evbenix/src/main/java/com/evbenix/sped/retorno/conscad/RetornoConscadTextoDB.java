/*
 * Turns a cadastral-consultation response DOM (retConsCad/infCons) into text made of KEY|value
 * pairs and stores it as a database record instead of sending it out. retornar writes the infCons
 * header fields. It then writes a numbered INFCAD block for each infCad child, holding
 * registration, accreditation, name, date and address fields. The text is saved through the DAO
 * from AbstractDAOFactory as a not-yet-read CONSCAD record keyed by the emitter's CNPJ. Any
 * exception is caught and printed, and in that case no record is persisted.
 */
package com.evbenix.sped.retorno.conscad;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.RetornoDocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.RetornoDocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;
import com.evbenix.sped.retorno.RetornoConscad;
import com.evbenix.sped.retorno.RetornoTextoUtil;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoConscadTextoDB extends RetornoConscad {

	/**
	 * Construtor padrão.
	 * 
	 * @param documento
	 * @param erroXSD
	 * @param emitente
	 */
	public RetornoConscadTextoDB(Document documento, boolean erroXSD,
			Emitente emitente, String cnpjCpfIe) {
		// Forwards all four arguments to RetornoConscad; retornar reads the document and emitter
		// back through getDocumento and getEmitente.
		super(documento, erroXSD, emitente, cnpjCpfIe);
	}

	/**
	 * Gera o documento de retorno no formato do tipo TEXTO.
	 */
	@Override
	protected void retornar() {
		try {

			StringBuilder retorno = new StringBuilder();

			Document doc = getDocumento();

			// Absolute path from the document root; every later lookup, including the infCad list,
			// is relative to this element.
			Element infCons = (Element) XPathAPI.selectSingleNode(doc,
					"/retConsCad/infCons");

			Node verAplic = XPathAPI.selectSingleNode(infCons, "verAplic");
			// Fields are written only when the element exists, so missing ones produce no line.
			// VERAPLIC opens the text without a novaLinha call, while each later pair calls it
			// first.
			if (verAplic != null) {
				retorno.append("VERAPLIC|" + verAplic.getTextContent());
			}

			Node cStat = XPathAPI.selectSingleNode(infCons, "cStat");
			if (cStat != null) {
				RetornoTextoUtil.novaLinha(retorno);
				retorno.append("STATUS|" + cStat.getTextContent());
			}

			Node xMotivo = XPathAPI.selectSingleNode(infCons, "xMotivo");
			if (xMotivo != null) {
				RetornoTextoUtil.novaLinha(retorno);
				retorno.append("MOTIVO|" + xMotivo.getTextContent());
			}

			Node UF = XPathAPI.selectSingleNode(infCons, "UF");
			if (UF != null) {
				RetornoTextoUtil.novaLinha(retorno);
				retorno.append("UF|" + UF.getTextContent());
			}

			Node IE = XPathAPI.selectSingleNode(infCons, "IE");
			if (IE != null) {
				RetornoTextoUtil.novaLinha(retorno);
				retorno.append("IE|" + IE.getTextContent());
			}

			Node CNPJ = XPathAPI.selectSingleNode(infCons, "CNPJ");
			if (CNPJ != null) {
				RetornoTextoUtil.novaLinha(retorno);
				retorno.append("CNPJ|" + CNPJ.getTextContent());
			}

			Node dhCons = XPathAPI.selectSingleNode(infCons, "dhCons");
			if (dhCons != null) {
				RetornoTextoUtil.novaLinha(retorno);
				retorno.append("DATAHORACONS|" + dhCons.getTextContent());
			}

			Node cUF = XPathAPI.selectSingleNode(infCons, "cUF");
			if (cUF != null) {
				RetornoTextoUtil.novaLinha(retorno);
				retorno.append("CUF|" + cUF.getTextContent());
			}

			// Every direct infCad child in document order; with none, the text holds only the
			// header pairs.
			NodeList infCads = XPathAPI.selectNodeList(infCons, "infCad");

			for (int i = 0; i < infCads.getLength(); i++) {

				Node infCad = infCads.item(i);

				if (infCad != null) {

					RetornoTextoUtil.novaLinha(retorno);
					// 1-based record marker: the first infCad writes INFCAD|1, and the pairs after
					// it, up to the next marker, belong to that record.
					retorno.append("INFCAD|" + (i + 1));

					Node IEinfCad = XPathAPI.selectSingleNode(infCad, "IE");
					if (IEinfCad != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("IE|" + IEinfCad.getTextContent());
					}

					Node CNPJinfCad = XPathAPI.selectSingleNode(infCad, "CNPJ");
					if (CNPJinfCad != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("CNPJ|" + CNPJinfCad.getTextContent());
					}

					Node UFinfCad = XPathAPI.selectSingleNode(infCad, "UF");
					if (UFinfCad != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("UF|" + UFinfCad.getTextContent());
					}

					Node situacao = XPathAPI.selectSingleNode(infCad, "cSit");
					if (situacao != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("SITUACAO|" + situacao.getTextContent());
					}

					Node infCredNfe = XPathAPI.selectSingleNode(infCad,
							"indCredNFe");
					// Empty text is skipped because Integer.parseInt("") would throw. Other
					// non-numeric text throws NumberFormatException, which the outer catch
					// handles, so no record is stored.
					if (infCredNfe != null
							&& !infCredNfe.getTextContent().equals("")) {
						String credenciamentoNFe = "";

						Integer credNfe = Integer.parseInt(infCredNfe
								.getTextContent());

						// Example: text "3" gives CREDENCIAMENTO_NFE|Credenciado com
						// obrigatoriedade parcial; a code outside 0 to 4 hits default and leaves a
						// bare CREDENCIAMENTO_NFE| line.
						switch (credNfe) {
						case 0:
							credenciamentoNFe = "Nao credenciado para emissao de NF-e";
							break;
						case 1:
							credenciamentoNFe = "Credenciado";
							break;
						case 2:
							credenciamentoNFe = "Credenciado com obrigatoriedade para todas as operacoes";
							break;
						case 3:
							credenciamentoNFe = "Credenciado com obrigatoriedade parcial";
							break;
						case 4:
							credenciamentoNFe = "Sefaz nao fornece a informacao.";
							break;
						default:
							break;
						}

						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("CREDENCIAMENTO_NFE|"
								+ credenciamentoNFe);

					}

					// Checked independently of indCredNFe, so either accreditation line can appear
					// without the other; it uses the same empty-skip rule and 0 to 4 mapping.
					Node infCredCTe = XPathAPI.selectSingleNode(infCad,
							"indCredCTe");
					if (infCredCTe != null
							&& !infCredCTe.getTextContent().equals("")) {
						String credenciamentoCTe = "";

						Integer credCTe = Integer.parseInt(infCredCTe
								.getTextContent());

						switch (credCTe) {
						case 0:
							credenciamentoCTe = "Nao credenciado para emissao de CT-e";
							break;
						case 1:
							credenciamentoCTe = "Credenciado";
							break;
						case 2:
							credenciamentoCTe = "Credenciado com obrigatoriedade para todas as operacoes";
							break;
						case 3:
							credenciamentoCTe = "Credenciado com obrigatoriedade parcial";
							break;
						case 4:
							credenciamentoCTe = "Sefaz nao fornece a informacao";
							break;
						default:
							break;
						}

						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("CREDENCIAMENTO_CTE|"
								+ credenciamentoCTe);
					}

					Node nome = XPathAPI.selectSingleNode(infCad, "xNome");
					if (nome != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("NOME|" + nome.getTextContent());
					}

					Node fantasia = XPathAPI.selectSingleNode(infCad, "xFant");
					if (fantasia != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("FANTASIA|" + fantasia.getTextContent());
					}

					Node regimeApuracao = XPathAPI.selectSingleNode(infCad, "xRegApur");
					if (regimeApuracao != null) {
						RetornoTextoUtil.novaLinha(retorno);
						// The key is REGUMEAPURACAO exactly as written; consumers of the stored
						// text must match that spelling.
						retorno.append("REGUMEAPURACAO|" + regimeApuracao.getTextContent());
					}
					
					Node CNAE = XPathAPI.selectSingleNode(infCad, "CNAE");
					if (CNAE != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("CNAE|" + CNAE.getTextContent());
					}
					
					Node inicioAtividade = XPathAPI.selectSingleNode(infCad, "dIniAtiv");
					if (inicioAtividade != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("INICIOATIVIDADE|" + inicioAtividade.getTextContent());
					}
					
					Node ultimaModificacao = XPathAPI.selectSingleNode(infCad, "dUltSit");
					if (ultimaModificacao != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("ULTIMAMODIFICACAO|" + ultimaModificacao.getTextContent());
					}
					
					Node baixa = XPathAPI.selectSingleNode(infCad, "dBaixa");
					// Written whenever the element exists, so an empty dBaixa yields a bare BAIXA|
					// line.
					if (baixa != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("BAIXA|" + baixa.getTextContent());
					}
					
					Node IEunica = XPathAPI.selectSingleNode(infCad, "IEUnica");
					if (IEunica != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("IEUNICA|" + IEunica.getTextContent());
					}
					
					Node IEAtual = XPathAPI.selectSingleNode(infCad, "IEAtual");
					if (IEAtual != null) {
						RetornoTextoUtil.novaLinha(retorno);
						retorno.append("IEATUAL|" + IEAtual.getTextContent());
					}
					
					
					// Address parts come from the ender child and are written as plain pairs
					// inside the current INFCAD block, with no marker of their own; without ender
					// none are written.
					Node ender = XPathAPI.selectSingleNode(infCad, "ender");
					if (ender != null) {
						
						Node logradouro = XPathAPI.selectSingleNode(ender, "xLgr");
						if (logradouro != null) {
							RetornoTextoUtil.novaLinha(retorno);
							retorno.append("LOGRADOURO|" + logradouro.getTextContent());
						}
						
						Node numero = XPathAPI.selectSingleNode(ender, "nro");
						if (numero != null) {
							RetornoTextoUtil.novaLinha(retorno);
							retorno.append("NUMERO|" + numero.getTextContent());
						}
						
						Node complemento = XPathAPI.selectSingleNode(ender, "xCpl");
						if (complemento != null) {
							RetornoTextoUtil.novaLinha(retorno);
							retorno.append("COMPLEMENTO|" + complemento.getTextContent());
						}
						
						Node bairro = XPathAPI.selectSingleNode(ender, "xBairro");
						if (bairro != null) {
							RetornoTextoUtil.novaLinha(retorno);
							retorno.append("BAIRRO|" + bairro.getTextContent());
						}
						
						Node codigoMunicipio = XPathAPI.selectSingleNode(ender, "cMun");
						if (codigoMunicipio != null) {
							RetornoTextoUtil.novaLinha(retorno);
							retorno.append("CODIGOMUNICIPIO|" + codigoMunicipio.getTextContent());
						}
						
						Node nomeMunicipio = XPathAPI.selectSingleNode(ender, "xMun");
						if (nomeMunicipio != null) {
							RetornoTextoUtil.novaLinha(retorno);
							retorno.append("NOMEMUNICIPIO|" + nomeMunicipio.getTextContent());
						}
						
						Node CEP = XPathAPI.selectSingleNode(ender, "CEP");
						if (CEP != null) {
							RetornoTextoUtil.novaLinha(retorno);
							retorno.append("CEP|" + CEP.getTextContent());
						}
			
					}

				}
			}

			RetornoDocumentoDAO retornoDAO = AbstractDAOFactory.getFactory()
					.getRetornoDAO();

			// A fresh record from the DAO, filled before persisting; its CNPJ comes from the
			// emitter, not from the consulted CNPJ/CPF/IE.
			RetornoDocumentoDB retDoc = retornoDAO.newInstance();

			retDoc.setRetorno(retorno.toString());
			retDoc.setCnpj(getEmitente().getCnpj());
			// NAO_LIDO marks the record as not yet read, and CONSCAD tags it as a
			// cadastral-consultation return.
			retDoc.setStatus(DocumentoIntegracaoStatus.NAO_LIDO);
			retDoc.setTipoDocumentoIntegracao(TipoDocumentoIntegracao.CONSCAD);

			// Locks on the DAO instance, so returns that share the same DAO object persist one at
			// a time; the record itself is built outside the lock.
			synchronized (retornoDAO) {
				retornoDAO.persistir(retDoc);
			}

		} catch (Exception e) {
			// Errors are only printed; no record is stored and the caller is not told.
			e.printStackTrace();
		}
	}

}
