/*
 * Builds and prepares the Siappa NFSe envio XML from parsed text records. getTypeFor maps record
 * codes to shared Type parsers. init fills the prestador login, the senha, the ambiente flag and
 * the validation code into both the base and the extended document. orderDocuments then makes sure
 * every field named in ORDEM exists and moves those fields to the end of the root in ORDEM order.
 * Both methods finish by delegating to the superclass. The remaining methods read single fields by
 * XPath, merge e-mail recipients, write the document unsigned, and overwrite tomador fields for
 * foreign tomadores.
 */
package com.evbenix.nfse.siappa.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.siappa.input.text.nfse.rps.TcContatoTomador;
import com.evbenix.nfse.siappa.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.siappa.input.text.nfse.rps.TcDataEmissao;
import com.evbenix.nfse.siappa.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.siappa.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.siappa.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.siappa.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.siappa.input.text.nfse.rps.TcNaturezaOperacao;
import com.evbenix.nfse.siappa.input.text.nfse.rps.TcRps;
import com.evbenix.nfse.siappa.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.siappa.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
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
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class NFSeSiappaTypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(NFSeSiappaTypeFactory.class);

	/**
	 * Record code to parser. The instances are created once and shared by every factory instance
	 * and every call.
	 */
	private static final Map<String, Type> LOCAL_MAP_SIAPPA = new HashMap<String, Type>();

	/**
	 * Field names in the order Siappa expects. The list is filled on the first orderDocuments call
	 * and shared by all instances; adicionaCamposExtras walks this list, so it only adds fields
	 * once the list has been filled.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();

	static {
		LOCAL_MAP_SIAPPA.put("RPS", new TcRps());
		LOCAL_MAP_SIAPPA.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_SIAPPA.put("C", new TcDataEmissao());
		LOCAL_MAP_SIAPPA.put("D", new TcNaturezaOperacao());
		LOCAL_MAP_SIAPPA.put("J", new TcDadosServico());
		LOCAL_MAP_SIAPPA.put("K", new TcValores());
		LOCAL_MAP_SIAPPA.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_SIAPPA.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_SIAPPA.put("N", new TcEnderecoTomador());
		LOCAL_MAP_SIAPPA.put("O", new TcContatoTomador());

		//Informacoes adicionais
		LOCAL_MAP_SIAPPA.put("Z", new TcOutrasInformacoes("Sdt_ws_001_in_gera_nfse_x_pnfse"));
		LOCAL_MAP_SIAPPA.put("ERP", new TcERP("Sdt_ws_001_in_gera_nfse_x_pnfse"));
		LOCAL_MAP_SIAPPA.put("B2B", new B2B("Sdt_ws_001_in_gera_nfse_x_pnfse"));

		LOCAL_MAP_SIAPPA.put("EMAIL", new Email());
		LOCAL_MAP_SIAPPA.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_SIAPPA.put("BL", new Boleto());
		LOCAL_MAP_SIAPPA.put("BL5", new Titulo());
		LOCAL_MAP_SIAPPA.put("BL23", new Moeda());
		LOCAL_MAP_SIAPPA.put("BL27", new Instrucao());
		// The same Linha class serves two boleto codes: "instrucao" for lines under BL27 Instrucao
		// and "marketing" for lines under BL44 Marketing.
		LOCAL_MAP_SIAPPA.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_SIAPPA.put("BL29", new Cedente());
		LOCAL_MAP_SIAPPA.put("BL35", new Sacado());
		LOCAL_MAP_SIAPPA.put("BL44", new Marketing());
		LOCAL_MAP_SIAPPA.put("BL46", new Linha("marketing"));
	}

	/**
	 * Unknown codes return null. The returned Type is the shared instance from the static map, not
	 * a copy.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_SIAPPA.get(type);
	}

	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		// The list is filled only while it is empty, so later calls reuse it rather than adding
		// the names a second time.
		if (ORDEM.isEmpty()) {
			ORDEM.add("ws_001_in_prest_insc_seq");
			ORDEM.add("ws_001_in_prest_cnpj");
			ORDEM.add("ws_001_in_pnfse_senha");
			ORDEM.add("ws_001_in_pnfse_bloco_seq");
			ORDEM.add("ws_001_in_pnfse_det_seq");
			ORDEM.add("ws_001_in_pnfse_det_cod_val");
			ORDEM.add("ws_001_in_tom_nat");
			ORDEM.add("ws_001_in_tom_cpf_cnpj");
			ORDEM.add("ws_001_in_tom_nome_rso");
			ORDEM.add("ws_001_in_tom_end_log_tip");
			ORDEM.add("ws_001_in_tom_end_log_des");
			ORDEM.add("ws_001_in_tom_end_nro");
			ORDEM.add("ws_001_in_tom_end_compl");
			ORDEM.add("ws_001_in_tom_end_bairro");
			ORDEM.add("ws_001_in_tom_end_cidade");
			ORDEM.add("ws_001_in_tom_end_uf");
			ORDEM.add("ws_001_in_tom_end_cep");
			ORDEM.add("ws_001_in_tom_e_mail");
			ORDEM.add("ws_001_in_nfse_cod_atividade");
			ORDEM.add("ws_001_in_nfse_desc_resumida");
			ORDEM.add("ws_001_in_nfse_desc_detalhada");
			ORDEM.add("ws_001_in_nfse_valor_bruto");
			ORDEM.add("ws_001_in_nfse_valor_deducoes");
			ORDEM.add("ws_001_in_nfse_local_retencao");
			ORDEM.add("ws_001_in_nfse_aliquota_aplicada");
			ORDEM.add("ws_001_in_nfse_opcao_envio_e_mail");
			ORDEM.add("ws_001_in_opcao_execucao");
		}
		// Missing fields are added first as empty elements, so the reordering below finds every
		// ORDEM name in both documents.
		this.adicionaCamposExtras(documento);
		this.adicionaCamposExtras(documentoExtendido);
		for (Document doc : new Document[] { documento, documentoExtendido }) {
			// The root element is taken as the document's first child.
			Node rps = doc.getFirstChild();
			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				try {
					// The relative path matches a direct child with this name. Each match is
					// detached and collected, and only the first match per name is moved.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						rps.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}
			// The nodes are sorted by their index in ORDEM. They are already collected in that
			// order, so the sort only confirms it.
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {
					if (o1 == null && o2 == null)
						return 0;
					int index1 = ORDEM.indexOf(o1.getNodeName());
					int index2 = ORDEM.indexOf(o2.getNodeName());
					if (index1 > index2)
						return 1;
					if (index2 > index1)
						return -1;
					return 0;
				}
			});
			// Appending places the ordered fields after any children that are not in ORDEM.
			// Example: a root holding [x, ws_001_in_tom_nat, ws_001_in_prest_cnpj] ends up as x,
			// ws_001_in_prest_cnpj, ws_001_in_tom_nat, followed by the other ORDEM fields that
			// were added empty.
			for (Node node : nodes) {
				rps.appendChild(node);
			}
		}
		// Both documents were changed in place before the superclass receives them.
		return super.orderDocuments(documento, documentoExtendido);
	}

	/**
	 * Appends an empty element for each ORDEM name that is missing under the root. A
	 * TransformerException stops the loop and leaves the names after it unadded.
	 */
	private void adicionaCamposExtras(Document document) {
		try {
			Node root = document.getFirstChild();
			for (String string : ORDEM) {
				Node node = XPathAPI.selectSingleNode(root, string);
				if (node == null) {
					root.appendChild(document.createElement(string));
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e,e.getCause());
		}
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		Emitente emitente = this.getEmitente(documento, documentoExtendido);
		// With no prestador found, nothing is filled in and the documents go to the superclass as
		// they are.
		if (emitente == null) {
			LOGGER.error("Prestador não encontrado para preencher o xml de envio");
			return super.init(documento, documentoExtendido);
		}
		ParametroEmitente parametro = emitente.getParametro();
		String usuario = parametro.getUsuarioUrl();
		String senha = null;
		// If decoding fails the senha stays null, and the fields below are still written with it.
		try {
			senha = Cripto.decode(parametro.getSenhaUrl());
		} catch (Exception e) {
			LOGGER.error("Erro ao obter senha do portal",e);
		}
		// A single try block covers every field, so an exception part way through leaves the later
		// fields unfilled.
		try {
			Node node = XPathAPI.selectSingleNode(documento, "//ws_001_in_prest_insc_seq");
			if (node != null) {
				node.setTextContent(usuario);
			}
			node = XPathAPI.selectSingleNode(documentoExtendido, "//ws_001_in_prest_insc_seq");
			if (node != null) {
				node.setTextContent(usuario);
			}

			node = XPathAPI.selectSingleNode(documento, "//ws_001_in_pnfse_senha");
			if (node != null) {
				node.setTextContent(senha);
			}
			node = XPathAPI.selectSingleNode(documentoExtendido, "//ws_001_in_pnfse_senha");
			if (node != null) {
				node.setTextContent(senha);
			}

			node = XPathAPI.selectSingleNode(documento, "//ws_001_in_opcao_execucao");
			if (node != null) {
				// PRODUCAO writes "D"; any other ambiente writes "T".
				node.setTextContent(parametro.getTipoAmbiente() == TipoAmbiente.PRODUCAO ? "D" : "T");
			}
			node = XPathAPI.selectSingleNode(documentoExtendido, "//ws_001_in_opcao_execucao");
			if (node != null) {
				node.setTextContent(parametro.getTipoAmbiente() == TipoAmbiente.PRODUCAO ? "D" : "T");
			}

			// The validation code comes from the same Util call that the lote monitor uses to set
			// protocoloEnvio: the prestador is looked up again and combined with the RPS number
			// and the série.
			String protocolo = Util.getCodigoValidacaoPreNota(getEmitente(documento, documentoExtendido),getNNFIni(documento, documentoExtendido),getSerie(documento, documentoExtendido));


			node = XPathAPI.selectSingleNode(documento, "//ws_001_in_pnfse_det_cod_val");
			if (node != null) {
				node.setTextContent(protocolo);
			}
			node = XPathAPI.selectSingleNode(documentoExtendido, "//ws_001_in_pnfse_det_cod_val");
			if (node != null) {
				node.setTextContent(protocolo);
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao adicionar informações no xml de envio",e);
		}
		return super.init(documento, documentoExtendido);
	}

	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// Only the first document is read. The CNPJ text is parsed as a long, so non-numeric
			// text throws, is logged, and the method returns null; for example "12345678000190" is
			// looked up as 12345678000190L.
			Node node = XPathAPI.selectSingleNode(document,"//ws_001_in_prest_cnpj");
			if(node == null){
				return null;
			}
			return AbstractDAOFactory.getFactory().getEmitenteDAO()
					.getEmitenteByCNPJ(Long.parseLong(node.getTextContent()));
		} catch (Exception e) {
			LOGGER.error("Erro ao buscar informações do prestador.", e);
			return null;
		}
	}

	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc,"//ws_001_in_pnfse_bloco_seq");
			if(node == null){
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar informações da serie.", e);
			return null;
		}
	}

	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			// Only TransformerException is caught, so non-numeric text makes Long.valueOf throw
			// NumberFormatException to the caller.
			Node node = XPathAPI.selectSingleNode(doc,"//ws_001_in_pnfse_det_seq");
			if(node == null){
				return null;
			}
			return Long.valueOf(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar informações do numero do rps.", e);
			return null;
		}
	}

	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			// Unlike the other getters, this one reads the extended document.
			Node node = XPathAPI.selectSingleNode(docExtendido,"//ws_001_in_data_emissao");
			if(node == null){
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error("Erro ao buscar informações da data de emissão do rps.", e);
			return null;
		}
	}

	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// The B2B recipients come first, keyed by address. A tomador address that is already
		// present keeps its B2B entry and attachments; a new one is added with an empty attachment
		// list, so each address appears once.
		Map<String,DadosEmail> dadosEmailMap = this.getEmailsB2B(documentoExtendido);
		try {
			Node node = XPathAPI.selectSingleNode(documentoExtendido,"//ws_001_in_tom_e_mail");
			if(node != null) {
				String emailsTomador = node.getTextContent();
				List<String> emails = getEnderecosEmail(emailsTomador);
				for (String endEmail : emails) {
					DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
					if(dadosEmail == null) {
						dadosEmail = new DadosEmail();
						dadosEmail.setEmail(endEmail);
						dadosEmail.setTipoAnexo(new ArrayList<>(0));
						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		// The result order follows the map's values, not the order of the input.
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
		return ret;
	}

	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			// The extracted document text is written in the platform default charset and no
			// signature is added. The caller's stream is flushed and closed here, and an
			// IOException is logged rather than thrown.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		try {
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "//TomadorEstrangeiro");
			// Only the exact text "1" triggers the override. In both documents tom_nat is cleared,
			// cpf_cnpj is set to fourteen zeros, and the cidade is set to "Exterior"; otherwise
			// nothing changes.
			if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
				Node node = XPathAPI.selectSingleNode(documento, "//ws_001_in_tom_nat");
				if (node != null) {
					node.setTextContent("");
				}
				node = XPathAPI.selectSingleNode(documentoExtendido, "//ws_001_in_tom_nat");
				if (node != null) {
					node.setTextContent("");
				}

				node = XPathAPI.selectSingleNode(documento, "//ws_001_in_tom_cpf_cnpj");
				if (node != null) {
					node.setTextContent("00000000000000");
				}
				node = XPathAPI.selectSingleNode(documentoExtendido, "//ws_001_in_tom_cpf_cnpj");
				if (node != null) {
					node.setTextContent("00000000000000");
				}

				node = XPathAPI.selectSingleNode(documento, "//ws_001_in_tom_end_cidade");
				if (node != null) {
					node.setTextContent("Exterior");
				}
				node = XPathAPI.selectSingleNode(documentoExtendido, "//ws_001_in_tom_end_cidade");
				if (node != null) {
					node.setTextContent("Exterior");
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao processar informações do tomador extrangeiro padrão Siappa", e);
		}
		// The same two document objects are returned, changed in place or not.
		return new Document[]{documento, documentoExtendido};
	}

}
