/*
 * Adapts the generic NFSe text-to-XML pipeline to the E-Governe standard. getTypeFor resolves
 * record codes through a static map filled once at class load. orderDocuments moves fixed child
 * elements into a set order before the parent's own ordering. singn writes the XML without
 * signing, validate strips rgm prefixes before schema checks, and the getters read emitter,
 * number, date and e-mail from fixed XPaths in the sent document. ORDEM is static and filled on
 * the first orderDocuments call, so it is shared by every instance.
 */
package com.evbenix.nfse.egoverne.typefactory;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.egoverne.input.text.nfse.rps.B2B;
import com.evbenix.nfse.egoverne.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.egoverne.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.egoverne.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.egoverne.input.text.nfse.rps.TcDataEmissao;
import com.evbenix.nfse.egoverne.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.egoverne.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.egoverne.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.egoverne.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.egoverne.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.egoverne.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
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
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import edu.emory.mathcs.backport.java.util.Collections;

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
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeEGoverneTypeFactory extends NFSeTypeFactory {

	private static Logger logger = Logger.getLogger(NFSeEGoverneTypeFactory.class);

	/**
	 * Each record code maps to a single Type instance that every lookup returns; an unknown code
	 * yields null from getTypeFor.
	 */
	private static final Map<String, Type> LOCAL_MAP_EGOVERNE = new HashMap<String, Type>();		
	/**
	 * Position in this list sets where each element goes after orderDocuments; earlier names are
	 * appended first.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();

	static {
		//*RPS
		LOCAL_MAP_EGOVERNE.put("RPS", new TcRPS());
		LOCAL_MAP_EGOVERNE.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_EGOVERNE.put("C", new TcDataEmissao());
		LOCAL_MAP_EGOVERNE.put("J", new TcDadosServico());
		LOCAL_MAP_EGOVERNE.put("K", new TcValores());
		LOCAL_MAP_EGOVERNE.put("L", new TcIdentificacaoPrestador());   

		LOCAL_MAP_EGOVERNE.put("M", new TcDadosTomador());

		LOCAL_MAP_EGOVERNE.put("N", new TcEndereco());	

		LOCAL_MAP_EGOVERNE.put("O", new TcContato());  	

		LOCAL_MAP_EGOVERNE.put("Z", new TcOutrasInformacoes());

		//* B2B
		LOCAL_MAP_EGOVERNE.put("B2B", new B2B());

		//* DOCUMENTO AUXILIAR

		LOCAL_MAP_EGOVERNE.put("EMAIL", new Email());

		LOCAL_MAP_EGOVERNE.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_EGOVERNE.put("BL", new Boleto());
		LOCAL_MAP_EGOVERNE.put("BL5", new Titulo());
		LOCAL_MAP_EGOVERNE.put("BL23", new Moeda());
		LOCAL_MAP_EGOVERNE.put("BL27", new Instrucao());
		// The same Linha class serves two record codes, and the constructor argument marks each as
		// an instruction line or a marketing line.
		LOCAL_MAP_EGOVERNE.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_EGOVERNE.put("BL29", new Cedente());
		LOCAL_MAP_EGOVERNE.put("BL35", new Sacado());
		LOCAL_MAP_EGOVERNE.put("BL44", new Marketing());
		LOCAL_MAP_EGOVERNE.put("BL46", new Linha("marketing"));
	}

	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_EGOVERNE.get(type);
	}

	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro(Document nfse, Document tomador) {
		// E-Governe needs no rewrite for a foreign taker, so both documents are returned as given.
		return new Document[] {nfse, tomador};
	}

	@Override
	public Document[] orderDocuments(Document first, Document second) {
		if(ORDEM.isEmpty()) {
			ORDEM.add("Aliquota");
			ORDEM.add("Atividade");
			ORDEM.add("ChaveAutenticacao");
			ORDEM.add("Homologacao");
			ORDEM.add("InformacoesAdicionais");
			ORDEM.add("NotificarTomadorPorEmail");
			ORDEM.add("SubstituicaoTributaria");
			ORDEM.add("Tomador");
			ORDEM.add("TomadorEstrangeiro");
			ORDEM.add("Valor");
			ORDEM.add("ValorDeducao");
		}

		// In each document, the first direct child with each listed name is removed and appended
		// again at the end. For example, children Valor, X, Tomador, Aliquota become X, Aliquota,
		// Tomador, Valor. Unlisted children keep their relative order at the front, and later
		// duplicates of a listed name stay where they were.
		for(Document doc : new Document[] {first, second}) {
			Node nfse = doc.getDocumentElement();

			List<Node> nodes = new ArrayList<Node>();
			for(String tag : ORDEM) {
				try {
					Node node = XPathAPI.selectSingleNode(nfse, tag);
					if(node != null) {
						nfse.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}

			// This sort uses the backport Collections class; its comparator ranks nodes by their
			// index in ORDEM.
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {
					if(o1 == null && o2 == null)
						return 0;
					int i1 = ORDEM.indexOf(o1.getNodeName());
					int i2 = ORDEM.indexOf(o2.getNodeName());

					if(i1 > i2)
						return 1;
					else if(i2 > i1)
						return -1;

					return 0;
				}
			});

			for(Node node : nodes)
				nfse.appendChild(node);
		}

		// The parent's ordering runs on documents already rearranged here.
		return super.orderDocuments(first, second);
	}
	
	@Override
	public void singn(Document document, IEmitenteProvider emitenteProvider, OutputStream outputStream) throws ParseException {

		try {
			
			// The serialized XML is written unsigned in the platform default charset, and the
			// stream is closed. An IOException is only logged, so the caller gets no
			// ParseException for a failed write.
			String xml = FilaScanner.extractDocument(document);

			outputStream.write(xml.getBytes());
			outputStream.flush();
			outputStream.close();

		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document nfse) {
		// Addresses from the first Email element below the root are added only when absent from
		// the B2B map. That means a B2B entry and its attachment types take precedence, and a new
		// entry gets an empty attachment list.
		Map<String, DadosEmail> map = this.getEmailsB2B(nfse); 
		try {
			Node email = XPathAPI.selectSingleNode(nfse, "*//Email");
			if(email != null) {
				List<String> enderecos = this.getEnderecosEmail(email.getTextContent());
				for(String end : enderecos) {
					DadosEmail d = map.get(end);
					if(d == null) {
						d = new DadosEmail();
						d.setEmail(end);
						d.setTipoAnexo(new ArrayList<String>(0));
						map.put(end, d);
					}
				}
			}
		} catch (TransformerException e) {
			logger.error(e);
		}


		List<DadosEmail> dadosEmail = new ArrayList<DadosEmail>();
		// The result follows the map's iteration order, with one entry per address.
		dadosEmail.addAll(Arrays.asList(map.values().toArray(new DadosEmail[0])));
		return dadosEmail;
	}

	@Override
	public Emitente getEmitente(Document nfse, Document enviado) {
		try {
			// A missing or empty CNPJ returns null, as do a non-numeric value and any database
			// error, all of which are logged.
			Node cnpj = XPathAPI.selectSingleNode(enviado, "*//Prestador/CNPJ");
			if(cnpj != null && !cnpj.getTextContent().isEmpty())
				return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(cnpj.getTextContent()));
		} catch (SQLException e) {
			logger.error("Erro no acesso a base de dados", e);
		} catch(NumberFormatException e) {
			logger.error("Erro ao retornar CNPJ", e);
		} catch (TransformerException e) {
			logger.error("Erro ao retornar CNPJ", e);
		}
		return null;
	}

	@Override
	public String getSerie(Document nfse, Document enviado) {
		// Every E-Governe note reports the fixed series NFSe.
		return "NFSe";
	}

	@Override
	public Long getNNFIni(Document nfse, Document enviado) {
		try {

			Node numeroRPS = XPathAPI.selectSingleNode(enviado, "*//numeroRPS");
			if(numeroRPS == null)
				return null;

			// A non-numeric numeroRPS raises a NumberFormatException that is not caught here.
			return Long.parseLong(numeroRPS.getTextContent());
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}

		return null;
	}

	@Override
	protected String getDataEmissao(Document nfse, Document enviado) {
		try {

			String xpath2 = "*//dataEmissaoRPS";
			Node dataEmissao = XPathAPI.selectSingleNode(enviado, xpath2);
			if(dataEmissao == null)
				return null;
			
			// The date text is returned exactly as written in the sent document.
			return  dataEmissao.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
		}

		return null;
	}

	@Override
	protected boolean validate(ParametroEmitente parametroEmitente, Document nfse, EnDocumentType type, StringBuffer mensagem) {

		// The prefixes are removed as plain text from a copy, so the caller's document is
		// untouched. Any rgm: inside text content is also removed before validation.
		String data = FilaScanner.extractDocument(nfse);
		
		data = data.replace("rgm:", "");
		data = data.replace("rgm1:", "");
		data = data.replace("rgm2:", "");
		
		nfse = FilaScanner.createDocument(data);
		
		return super.validate(parametroEmitente, nfse, type, mensagem);
	}
	
	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document doc, Document docCanc) {
		
		try {
            
			// Line breaks are inserted in every InformacoesAdicionais of both documents, following
			// the emitter's municipality code. If an error occurs, it is logged, and changes made
			// before it stay in place.
			NodeList nodes = XPathAPI.selectNodeList(doc, "*//InformacoesAdicionais");
			if(nodes != null && nodes.getLength() > 0) {
				for (int i=0; i < nodes.getLength(); i++) {
					Node node = nodes.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
                }
			}
			
			nodes = XPathAPI.selectNodeList(docCanc, "*//InformacoesAdicionais");
			if(nodes != null && nodes.getLength() > 0) {
				for (int i=0; i < nodes.getLength(); i++) {
					Node node = nodes.item(i);
					node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
                }
			}
			
		} catch (Exception e) {
			logger.error("Erro ao adicionar quebra de linha para o padrão E-Governe.", e);
        }
	}
}
