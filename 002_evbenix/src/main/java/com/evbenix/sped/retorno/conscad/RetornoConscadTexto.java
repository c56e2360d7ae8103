/*
 * Turns a cadastral-consultation response DOM (root retConsCad, child infCons) into text made of
 * KEY|value pairs and hands it to the integration factory as a text-extension return for the
 * consulted CNPJ/CPF/IE. The constructor only forwards its arguments to RetornoConscad, and
 * retornar reads them back through the inherited getters. retornar first writes the infCons header
 * fields. It then writes a numbered INFCAD block for each infCad child, holding registration,
 * accreditation, name, date and address fields. Any exception while building or sending is caught
 * and printed, so nothing is sent when parsing fails partway.
 */
package com.evbenix.sped.retorno.conscad;

import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.retorno.RetornoConscad;
import com.evbenix.sped.retorno.RetornoTextoUtil;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoConscadTexto extends RetornoConscad {

	/**
	 * Construtor padrão.
	 * 
	 * @param documento
	 * @param erroXSD
	 * @param emitente
	 */
	public RetornoConscadTexto(Document documento, boolean erroXSD, Emitente emitente, String cnpjCpfIe) {
		super(documento, erroXSD, emitente, cnpjCpfIe);
	}

	/**
	 * Gera o documento de retorno no formato do tipo TEXTO.
	 */
	@Override
	protected void retornar() {
		try {
			
			// Holds the whole text; every pair except VERAPLIC is preceded by a call to
			// RetornoTextoUtil.novaLinha, so consecutive pairs are separated by whatever that
			// helper appends.
			StringBuilder retorno = new StringBuilder();
			
			Document doc = getDocumento();

			// Absolute path from the document root; the header fields and the infCad list are all
			// looked up relative to this element.
			Element infCons = (Element) XPathAPI.selectSingleNode(doc, "/retConsCad/infCons");
			
			Node verAplic = XPathAPI.selectSingleNode(infCons, "verAplic");
			// Each optional element is written only when present, so an absent element gives no
			// line rather than an empty KEY| pair. getTextContent yields the element's text, so
			// <cStat>123</cStat> becomes STATUS|123.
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
			
			// Every direct infCad child of infCons, in document order; an empty list leaves only
			// the header pairs.
			NodeList infCads = XPathAPI.selectNodeList(infCons, "infCad");
			
			for (int i=0; i < infCads.getLength(); i++) {
				
				Node infCad = infCads.item(i);
				
				if (infCad != null) {
					
					RetornoTextoUtil.novaLinha(retorno);
					// 1-based marker: the first record writes INFCAD|1, the second INFCAD|2, and
					// the pairs up to the next marker belong to that record.
					retorno.append("INFCAD|" + (i+1));
					
					// Relative to infCad, so IE, CNPJ and UF here come from the record, not from
					// the header read earlier.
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
					
					Node infCredNfe = XPathAPI.selectSingleNode(infCad, "indCredNFe");
					// Empty text is skipped because Integer.parseInt("") would throw. Any other
					// non-numeric text still throws NumberFormatException, which the outer catch
					// turns into a printed stack trace with nothing sent.
					if (infCredNfe != null && !infCredNfe.getTextContent().equals("")) {
						String credenciamentoNFe = "";
						
						Integer credNfe = Integer.parseInt(infCredNfe.getTextContent());
						
						// Maps the code to a description, e.g. text "2" gives
						// CREDENCIAMENTO_NFE|Credenciado com obrigatoriedade para todas as
						// operacoes. A code outside 0 to 4 falls to default and leaves the
						// description empty, giving a bare CREDENCIAMENTO_NFE| line.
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
						retorno.append("CREDENCIAMENTO_NFE|" + credenciamentoNFe);
						
						// Read inside the indCredNFe branch, so the CTe line is written only when
						// indCredNFe is present and non-empty; it uses the same empty-skip rule
						// and 0 to 4 mapping.
						Node infCredCTe = XPathAPI.selectSingleNode(infCad, "indCredCTe");
						if (infCredCTe != null && !infCredCTe.getTextContent().equals("")) {
							String credenciamentoCTe = "";
							
							Integer credCTe = Integer.parseInt(infCredCTe.getTextContent());
							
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
							retorno.append("CREDENCIAMENTO_CTE|" + credenciamentoCTe);
						}
					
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
						// The key is REGUMEAPURACAO exactly as written; any reader of this text
						// must match that spelling.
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
					// Written only when dBaixa has non-empty text, so an empty element produces no
					// BAIXA line.
					if (baixa != null && !baixa.getTextContent().equals("")) {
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
					
					// Address parts are read from the ender child and written as plain pairs
					// inside the current INFCAD block, with no marker of their own; without ender
					// none of them appear.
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
			
			// Sends the finished text with the emitter's parametro, the text extension constant
			// and the consulted CNPJ/CPF/IE; this is reached only when every earlier step ran
			// without throwing.
			IntegrationFactory.getFactory().sendConscadReturn(retorno.toString(), getEmitente().getParametro(), IntegrationFactory.EXTENSAO_TEXTO, getCnpjCpfIe());
			
		} catch (Exception e) {
			// Failures are only printed; retornar neither rethrows nor sends partial text, so the
			// caller gets no signal that the return was lost.
			e.printStackTrace();
		}
	}

}
