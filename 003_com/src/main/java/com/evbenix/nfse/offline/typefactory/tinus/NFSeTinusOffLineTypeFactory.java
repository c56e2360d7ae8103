/*
 * Builds and handles RPS service-invoice documents for an offline integration. A static table maps
 * record codes from the input text to Type parsers, and the factory hooks adjust, validate,
 * persist and export the resulting XML. init writes the RPS number into each document's Id and
 * clears the time of DataEmissao before delegating to the parent. validate strips the xmlns
 * attribute from InfRps and checks the XML against the municipality's template. Every distribution
 * path, including the export run after persistir, goes through montaLoteRPSNatal, which draws the
 * emitente's next lot number, signs an EnviarLoteRpsEnvio document and stores it as a Lote.
 */
package com.evbenix.nfse.offline.typefactory.tinus;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.offline.ConfiguracaoNfseOffLine;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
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
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.TipoDadoDistribuicao;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class NFSeTinusOffLineTypeFactory extends NFSeTypeFactory{

	private static Logger logger = Logger.getLogger(NFSeTinusOffLineTypeFactory.class);

	private static final Map<String, Type> MAP_TINUS = new HashMap<String, Type>();
	
	static {
		
		//Transacao RPS - CAMPOS ENTRADA
		MAP_TINUS.put("RPS", new TcRPS());
		MAP_TINUS.put("A", new TcInfRps("http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd"));
		MAP_TINUS.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		MAP_TINUS.put("C", new SingleType("InfRps", "DataEmissao"));
		MAP_TINUS.put("D", new SingleType("InfRps", "NaturezaOperacao"));
		MAP_TINUS.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
		MAP_TINUS.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
		MAP_TINUS.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		MAP_TINUS.put("H", new SingleType("InfRps", "Status"));
		MAP_TINUS.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		MAP_TINUS.put("J", new TcDadosServico());
		MAP_TINUS.put("K", new TcValores());
		MAP_TINUS.put("L", new TcIdentificacaoPrestador());
		MAP_TINUS.put("M", new TcDadosTomador());
		MAP_TINUS.put("N", new TcEndereco());
		MAP_TINUS.put("O", new TcContato());
		MAP_TINUS.put("P", new TcIdentificacaoIntermediarioServico());
		MAP_TINUS.put("Q", new TcDadosConstrucaoCivil());
		MAP_TINUS.put("X1", new TcDadosAuxiliares());
		MAP_TINUS.put("Z", new TcOutrasInformacoes());
		
		//Transacao B2B - CAMPOS ENTRADA
		MAP_TINUS.put("B2B", new B2B());
		
		//Transacao Email - CAMPOS ENTRADA
		MAP_TINUS.put("EMAIL", new Email());
		
		//Transacao DA - CAMPOS ENTRADA
		MAP_TINUS.put("DA", new DocumentoAuxiliar());

		//Transacao Boleto - CAMPOS ENTRADA
		MAP_TINUS.put("BL", new Boleto());
		MAP_TINUS.put("BL5", new Titulo());
		MAP_TINUS.put("BL23", new Moeda());
		MAP_TINUS.put("BL27", new Instrucao());
		// Linha serves both the instrucao and marketing lines; the constructor argument is what
		// tells the two instances apart.
		MAP_TINUS.put("BL28", new Linha("instrucao"));
		MAP_TINUS.put("BL29", new Cedente());
		MAP_TINUS.put("BL35", new Sacado());
		MAP_TINUS.put("BL44", new Marketing());
		MAP_TINUS.put("BL46", new Linha("marketing"));
		
	}

	/**
	 * Lookup ignores case: 'bl5' and 'BL5' both return the Titulo instance, an unknown code
	 * returns null, and a null tipo throws NullPointerException from toUpperCase. The map holds
	 * one object per code, so every call for a code returns that same instance.
	 */
	public Type getTypeFor(String tipo) {
		return MAP_TINUS.get(tipo.toUpperCase());
	}

	
	@Override
	protected IDocumento getDocumentoCriado(String tipo,
			Emitente emitente, Document documento, Document documentoExtendido, 
			Boolean erro) {
		
		// A true erro marks the document ERRO_GERACAO, otherwise it gets RECEBIDA_OFF_LINE; erro
		// is unboxed here, so it must not be null.
		return criarDocumento(tipo, emitente, documento, documentoExtendido, 
				erro ? DocumentoStatus.ERRO_GERACAO : DocumentoStatus.RECEBIDA_OFF_LINE);
	}	
	
	@Override
	protected TipoIntegracao getTipoIntegracaoNFSe() {
		
		// Reports this factory's NFSe integration as OFF_LINE to the parent class.
		return TipoIntegracao.OFF_LINE;
	}	

	public boolean validate(ParametroEmitente emitente, Document documento, StringBuffer messageError) {

		DocumentBuilderFactory dbFactory;
		try {
			dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document document = dBuilder.newDocument();
			// Works on a deep copy of the root element in a fresh document, so the xmlns removal
			// below does not alter the caller's documento.
			document.appendChild(document.importNode(documento.getDocumentElement(), true));
			// Remove o namespace do InfRps antes da validacao
			if (document != null) {
				// Only the first InfRps element loses its xmlns attribute; the copy is then
				// serialized so the parser reads namespace-free text.
				Element elem = (Element) document.getElementsByTagName("InfRps").item(0);
				elem.removeAttribute("xmlns");
			}

			ByteArrayOutputStream output = new ByteArrayOutputStream();
			StreamResult streamResult = new StreamResult(output);

			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer;

			transformer = tf.newTransformer();

			// The default identity Transformer writes the DOM copy as XML bytes into output, which
			// becomes the input stream for XMLParser.
			transformer.transform(new DOMSource(document), streamResult);

			ByteArrayInputStream inputStream = new ByteArrayInputStream(output.toByteArray());

			// The template is chosen by the emitente's municipality code through
			// ConfiguracaoNfseOffLine; the parser's boolean is returned as is, and messageError is
			// handed to it along with the bytes.
			boolean retorno = XMLParser.parse(
					emitente,
					ConfiguracaoNfseOffLine.getTemplateXSL(emitente
							.getEmitente().getCodigoMunicipio()), inputStream,
					messageError);

			return retorno;

		} catch (TransformerException e) {
			logger.error("Erro ao converter documento", e);
		} catch (ParserConfigurationException e) {
			logger.error("Erro ao criar o documento", e);
		}

		// Reached only when building or serializing the copy fails; those errors are logged and
		// reported as an invalid document.
		return false;
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		
		//Preenche o Id dos documentos com o numero do RPS
		try {

			// Each expression takes the first match in document order below the root element; in
			// the extended document only the Id attribute is looked up.
			Node documentoId = XPathAPI.selectSingleNode(documento, "*//@Id");
			Node numeroRps = XPathAPI.selectSingleNode(documento,
					"*//IdentificacaoRps/Numero");
			Node documentoExtendidoId = XPathAPI.selectSingleNode(
					documentoExtendido, "*//@Id");

			// The Id update happens only when the main document has both an Id attribute and an
			// RPS number; the trimmed number, e.g. ' 15 ' becoming '15', goes into both documents
			// so they carry the same identifier.
			if (documentoId != null && numeroRps != null) {
				documentoId.setTextContent(numeroRps.getTextContent().trim());
				documentoExtendidoId.setTextContent(numeroRps.getTextContent()
						.trim());
			}
		} catch (TransformerException e) {
			logger.error("Erro ao buscar Id do Rps: \r\n" + e.getMessage()
					+ " Documento: " + FilaScanner.extractDocument(documento)
					+ " Documento Extendido: "
					+ FilaScanner.extractDocument(documentoExtendido));
		}
		
		//Zera hh:mm:ss da Data de Emissão do Rps para compatibilidade com padrão Provedor Natal/RN
		try {
			Element elemento = (Element) XPathAPI.selectSingleNode(documento, "*//DataEmissao");
			if (elemento != null) {
				String dataEmissao = elemento.getTextContent();
				// Strings longer than 15 characters are treated as date-time values:
				// 'YYYY-MM-DDT14:22:05' splits at T and becomes 'YYYY-MM-DDT00:00:00', while a
				// plain 'YYYY-MM-DD' of 10 characters is left alone.
				if (dataEmissao != null && dataEmissao.length() > 15) {
					String[] partes = dataEmissao.split("T");
					partes[1] = "00:00:00";
					elemento.setTextContent(partes[0].concat("T" + partes[1]));
				}
			}
		} catch (TransformerException e) {
			logger.error("Erro ao zerar hh:mm:ss da Data de Emissão do Rps para compatibilidade com o padrão de Natal/RN \r\n" 
					+ e.getMessage() + " Documento: " + FilaScanner.extractDocument(documento)
					+ " Documento Extendido: "
					+ FilaScanner.extractDocument(documentoExtendido));
		}
		

		// Both adjustments run before the parent's init, so it sees the rewritten Id and date; a
		// TransformerException in either step is only logged and does not stop the other step.
		return super.init(documento, documentoExtendido);
	}
	
	@Override
	public void persistir(IDocumento documento) throws SQLException, DocumentoAutorizadoException {
		// Export runs after the parent persists, so a SQLException or DocumentoAutorizadoException
		// from persistence skips the file; file I/O failures during export are only logged.
		super.persistir(documento);
		
		geraArquivoExportacaoOffLine(documento);
	}
	
	/**
	 * Gera um arquivo contendo o documento no diretorio de exportacao off-line configurado no Emitente
	 */
	private void geraArquivoExportacaoOffLine(IDocumento documento) {
		
		// A null or empty export directory turns the whole export off, including the lot creation
		// it would trigger.
		String caminhoArquivoExportacao = documento.getEmitente().getParametro().getDiretorioExportacaoOffLine();
		
		if (caminhoArquivoExportacao != null && !caminhoArquivoExportacao.isEmpty()) {

			//Gera o XML unico da nota para ser exportado
			List<IDocumento> listaDocumentos = new ArrayList<IDocumento>(0);
			listaDocumentos.add(documento);
			
			// Goes through geraDocumentoDistribuicaoNatal, so each exported document also consumes
			// a lot number and stores a signed Lote.
			DadosDistribuicao dadosDistribuicao = geraDocumentoDistribuicaoNatal(listaDocumentos);
			
			if (dadosDistribuicao != null) {
				File diretorio = new File(caminhoArquivoExportacao);
				
				if(!diretorio.exists()) {
					diretorio.mkdirs();
				}
				
				// The file is named after the document key with the distribution type's extension,
				// which geraDocumentoDistribuicaoOffLine sets to XML; FileOutputStream overwrites
				// an existing file of that name.
				File arquivoExportacao = new File(caminhoArquivoExportacao + "/" + documento.getChave() + "." + dadosDistribuicao.getTipo().getExtensao());
				
				try {
					FileOutputStream stream = new FileOutputStream(arquivoExportacao);
					
					stream.write(dadosDistribuicao.getData());
					stream.close();
				} catch (FileNotFoundException e) {
					logger.error(e);
				} catch (IOException e) {
					logger.error(e);
				}				
			}			
		}		
	}	
	
	
	@Override
	public DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento) {
		// A null document yields null; otherwise it is wrapped as a one-element list and, like the
		// export path, creates and persists a new signed lot on every call.
		if (documento != null) {
			List<IDocumento> listaUnica = new ArrayList<IDocumento>(0);
			listaUnica.add(documento);
			return geraDocumentoDistribuicaoNatal(listaUnica);
		}
		
		return null;
	}

	/**
	 * Gera documento de distribuição para o Provedor Natal/RN
	 */
	public DadosDistribuicao geraDocumentoDistribuicaoNatal(List<IDocumento> listaDocumentos) {

		// Constrói dados do documento
		ArrayList<Document> rpss = new ArrayList<Document>();
		// Only documents with non-empty extended data contribute an RPS, and the XML added is
		// parsed from the send data; the others are skipped, so QuantidadeRps can be smaller than
		// the list size.
		for (IDocumento documento : listaDocumentos) {
			Document rps = null;
			if (documento.getDadosExtendidos() != null
					&& documento.getDadosExtendidos().length > 0) {
				rps = StringUtil.StringToXmlDocument(new String(documento.getDadosEnvio()));
				rpss.add(rps);
			}
		}

		// The emitente comes from the first list entry, so the list must hold at least one
		// document and all entries are batched under that one emitente.
		Document loteRps = montaLoteRPSNatal(rpss, listaDocumentos.get(0).getEmitente());

		// Retorna o documento de distribuição
		return geraDocumentoDistribuicaoOffLine(loteRps, listaDocumentos
				.get(0).getEmitente().getCodigo());
		
	}	
	
	public DadosDistribuicao geraDocumentoDistribuicaoOffLine(Document doc, Integer codigoEmitente) {
		
		DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();
		dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);
		// getBytes() encodes the serialized XML with the platform default charset.
		dadosDistribuicao.setData(FilaScanner.extractDocument(doc).getBytes());
		return dadosDistribuicao;

	}

	/**
	 * Monta e assina o lote de RPS para Natal/RN e persiste o lote gerado
	 */
	private Document montaLoteRPSNatal(List<Document> documentosRps,
			final Emitente emitente) {
		try {
			// Cria o documento.
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document document = dBuilder.newDocument();

			// The DAO both supplies the next lot number and stores the finished lot; the number is
			// read before any element is built because the Id and NumeroLote need it.
			LoteDAO loteDAO = AbstractDAOFactory.getFactory().getLoteDAO();

			// Gera elementos
			int number = loteDAO.getNextLoteNumber(emitente);

			// EnviarLoteRpsEnvio
			Element raiz = (Element) document
					.createElement("EnviarLoteRpsEnvio");
			// The root carries the ABRASF namespace as a plain xmlns attribute, since
			// createElement is not namespace-aware.
			raiz.setAttribute("xmlns",
					"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd");
			document.appendChild(raiz);

			// LoteRps
			Element loteRps = document.createElement("LoteRps");
			// The same number appears as the Id 'lote' + number, e.g. 'lote42', and as NumeroLote
			// '42'.
			loteRps.setAttribute("Id", "lote" + String.valueOf(number));
			raiz.appendChild(loteRps);

			// NumeroLote
			Element numeroLote = document.createElement("NumeroLote");
			numeroLote.setTextContent(String.valueOf(number));
			loteRps.appendChild(numeroLote);

			// Cnpj
			Element cnpj = document.createElement("Cnpj");
			// Left-pads the numeric CNPJ to 14 digits, restoring zeros lost in the Long: a
			// 13-digit value such as 1234567000190 keeps one zero from the template and becomes
			// 01234567000190.
			String cnpjConverted = "00000000000000";
			String cnpjStr = Long.toString(emitente.getCnpj().longValue());
			cnpjConverted = cnpjConverted
					.substring(0, 14 - cnpjStr.length()) + cnpjStr;
			cnpj.setTextContent(cnpjConverted);
			loteRps.appendChild(cnpj);

			// InscricaoMunicipal
			String insM = emitente.getInscricaoEstadual();
			// The inscription is read from getInscricaoEstadual; when it is null the element is
			// omitted, only an error is logged and the lot is still built.
			if (insM != null) {
				Element inscricaoMunicipal = document
						.createElement("InscricaoMunicipal");
				inscricaoMunicipal.setTextContent(insM);
				loteRps.appendChild(inscricaoMunicipal);
			} else {
				logger.error("Emitente sem inscrição municipal/estadual cadastrada");
			}
			// QuantidadeRps
			Element quantidadeRps = document.createElement("QuantidadeRps");
			quantidadeRps.setTextContent(String.valueOf(documentosRps.size()));
			loteRps.appendChild(quantidadeRps);

			// ListaRps
			Element listarps = document.createElement("ListaRps");
			loteRps.appendChild(listarps);

			// Adiciona os RPS ao lote
			for (Document document2 : documentosRps) {
				// Each RPS root is deep-copied into this document, because a node owned by another
				// Document cannot be appended directly.
				listarps.appendChild(document.importNode(
						document2.getDocumentElement(), true));
			}
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

			// The signer receives the captured final emitente through an anonymous
			// IEmitenteProvider, together with the unsigned document and the element name LoteRps.
			Document loteRPSAssinado = DocumentSignature.assinarDocumento(
					new IEmitenteProvider() {

						public Emitente getEmitente() {
							return emitente;
						}
					}, document, byteArrayOutputStream, "LoteRps");

			// The stored lot holds the signed XML, starts with zero send attempts and records the
			// current time as its generation date.
			Lote l = loteDAO.newIstance();
			l.setQtdTentativasEnvio(0);
			l.setNumber(number);
			l.setEmitente(emitente);
			l.setData(FilaScanner.extractDocument(loteRPSAssinado).getBytes());
			l.setDataGeracao(new Date());

			// Salvar o lote.
			loteDAO.persistLote(l);

			// Atualiza o número do lote do emitente
			loteDAO.setNextLoteNumber(number, emitente);

			// setNextLoteNumber is called only after persistLote returns, so a SQLException while
			// saving leaves it uncalled; callers receive the signed document, not the unsigned
			// one.
			return loteRPSAssinado;

		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage(), e);
			// Parser setup and DAO failures are logged and rethrown unchecked, so they escape
			// persistir and geraDocumentoDistribuicao as RuntimeException instead of a null
			// result.
			throw new RuntimeException(e);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}
	
}
